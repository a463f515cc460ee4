/* The page side of the JS bridge: nvJsBridge.call(name, params[, callback]) reaches the app through nvJsBridgeStub. */
(function () {
    if (window.nvJsBridge || !window.nvJsBridgeStub) return;
    var seq = 0;
    window.nvJsFuncPool = window.nvJsFuncPool || {};
    window.nvJsBridge = {
        call: function (name, params, callback) {
            params = params || {};
            if (typeof callback === 'function') {
                var task = 'nvJsAsyncTask_' + (++seq);
                window[task] = function (result) { callback(result ? JSON.parse(result) : null); };
                params.nvJsAsyncTask = task;
            }
            var ret = window.nvJsBridgeStub.call(name, JSON.stringify(params));
            try { return ret ? JSON.parse(ret) : null; } catch (e) { return ret; }
        }
    };
    window.nvJsBridgeStub.init();
    if (typeof window.onNvJsBridgeReady === 'function') window.onNvJsBridgeReady(window.nvJsBridge);
})();
