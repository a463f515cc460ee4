// Stand-in for the Zendesk SDK v1 (com.zendesk:sdk, not served): only the members this app calls.
package com.zendesk.sdk.network.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zendesk.sdk.model.access.JwtIdentity;
import com.zendesk.sdk.model.request.CreateRequest;
import com.zendesk.sdk.network.RequestProvider;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * No Zendesk server: requests created once the SDK is initialised and a user identity is set are kept in memory
 * (see getRequests) and answered on the main thread.
 */
public enum ZendeskConfig {
    INSTANCE;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<CreateRequest> mRequests = Collections.synchronizedList(new ArrayList<CreateRequest>());
    private volatile String mZendeskUrl;
    private volatile JwtIdentity mIdentity;
    private volatile Locale mDeviceLocale = Locale.getDefault();

    private final RequestProvider mRequestProvider = new RequestProvider() {
        @Override
        public void createRequest(final CreateRequest request, final ZendeskCallback<CreateRequest> callback) {
            final String error;
            if (!isInitialized()) {
                error = "Zendesk is not initialised";
            } else if (mIdentity == null) {
                error = "No identity is set";
            } else if (request == null || request.getDescription() == null || request.getDescription().trim().isEmpty()) {
                error = "A request needs a description";
            } else {
                error = null;
                synchronized (mRequests) {
                    // Ids here are a running count from 1, whereas Zendesk assigns them on its
                    // server.
                    request.setId(String.valueOf(mRequests.size() + 1));
                    mRequests.add(request);
                }
            }
            if (callback == null) {
                return;
            }
            mMainHandler.post(() -> {
                if (error == null) {
                    callback.onSuccess(request);
                } else {
                    callback.onError(new Error(error));
                }
            });
        }
    };

    private final ProviderStore mProviderStore = () -> mRequestProvider;

    /**
     * Only the URL is kept; the Zendesk SDK also uses the application id and OAuth client id to
     * authenticate.
     */
    public void init(Context context, String zendeskUrl, String applicationId, String oauthClientId) {
        if (zendeskUrl == null || zendeskUrl.isEmpty() || applicationId == null || applicationId.isEmpty()
                || oauthClientId == null || oauthClientId.isEmpty()) {
            return;
        }
        mZendeskUrl = zendeskUrl;
    }

    private boolean isInitialized() {
        return mZendeskUrl != null;
    }

    public void setIdentity(JwtIdentity identity) {
        mIdentity = identity;
    }

    /**
     * The locale is only stored in this stub; the Zendesk SDK uses it to localise its content.
     */
    public void setDeviceLocale(Locale locale) {
        mDeviceLocale = locale;
    }

    public ProviderStore provider() {
        return mProviderStore;
    }

    /** The requests created so far, oldest first. */
    public List<CreateRequest> getRequests() {
        synchronized (mRequests) {
            return new ArrayList<>(mRequests);
        }
    }

    private static final class Error implements ErrorResponse {
        private final String reason;

        Error(String reason) {
            this.reason = reason;
        }

        @Override
        public String getReason() {
            return reason;
        }
    }
}
