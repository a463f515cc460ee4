package com.melsatra.mynetvue4.ui.tests;

/**
 * Holds the fragment's original and edited test server settings.
 */
class BackDoorModel {
    boolean enableTestServer;
    boolean testServerChanged   = false;
    String  originTestCentralUrl;
    String  originTestLocalUrl;
    String  testCentralUrl;
    String  testLocalUrl;

}
