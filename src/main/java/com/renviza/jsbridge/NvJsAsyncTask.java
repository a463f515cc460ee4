package com.renviza.jsbridge;

/** The page's callback of an asynchronous native call: progress any number of times, then the result. */
public interface NvJsAsyncTask {
    void execute(String detailJsArgs);

    void updateProgress(String detailJsArgs);
}
