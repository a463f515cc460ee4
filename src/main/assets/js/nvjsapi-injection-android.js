/* Injected into the promotions pages: the calls those pages make, over nvJsBridge. */
(function () {
    var b = window.nvJsBridge;
    if (!b || window.nvJsApi) return;
    window.nvJsApi = {
        getUserInfo: function () { return b.call('getUserInfo'); },
        getSignatureHeaders: function () { return b.call('getSignatureHeaders'); },
        getGeoLocation: function (callback) { b.call('getGeoLocation', {}, callback); },
        saveData: function (key, value, level) { b.call('saveData', {key: key, value: value, level: level || 0}); },
        readData: function (key, level) { return b.call('readData', {key: key, level: level || 0}); },
        showAlert: function (id, des, button) { b.call('showAlert', {alertResId: id, alertDes: des, neuButtonName: button}); },
        showLoading: function () { b.call('showLoading'); },
        hideLoading: function () { b.call('hideLoading'); },
        openRouter: function (method, routerURL, options) { b.call('openRouter', {method: method, routerURL: routerURL, options: options || {}}); },
        createCoupon: function (options) { this.openRouter('submit', '/menu/activities/comment', options); }
    };
})();
