// Stand-in for the Zendesk SDK v1 (com.zendesk:sdk, not served): only the members this app calls.
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.network.RequestProvider;

public interface ProviderStore {
    RequestProvider requestProvider();
}
