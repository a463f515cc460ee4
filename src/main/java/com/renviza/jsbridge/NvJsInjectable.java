package com.renviza.jsbridge;

/** Something that puts its scripts into the page currently loaded. */
interface NvJsInjectable {
    void injectJs();
}
