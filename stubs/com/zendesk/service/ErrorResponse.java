// Stand-in for the Zendesk SDK v1 (com.zendesk:sdk, not served): only the members this app calls.
package com.zendesk.service;

public interface ErrorResponse {
    String getReason();
}
