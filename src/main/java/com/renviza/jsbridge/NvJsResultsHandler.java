package com.renviza.jsbridge;

/** Receives what a script called from Java returned (through the bridge's returnValue). */
interface NvJsResultsHandler {
    void handleJsResults(String args);
}
