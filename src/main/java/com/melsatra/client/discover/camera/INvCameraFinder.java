/*
 * Starts and stops camera discovery by search or by listening for configuration replies.
 */
package com.melsatra.client.discover.camera;

import java.util.List;

public interface INvCameraFinder {
    void startSearch(int searchCount, List<String> idFilter) ;
    
    void startListenOnConfig(int timeoutInSeconds);
    
    void stop();
}
