package com.renviza.jsbridge;

/** The web view side of the bridge: runs scripts in the page and exposes Java objects to it. */
interface NvJsEvaluator {
    void evaluateJs(String javaScript);

    void addJsObject(Object object, String name);
}
