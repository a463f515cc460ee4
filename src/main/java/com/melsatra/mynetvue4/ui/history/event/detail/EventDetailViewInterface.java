/*
 * The view side of event detail: its context and a save-finished callback.
 */
package com.melsatra.mynetvue4.ui.history.event.detail;

import android.content.Context;

public interface EventDetailViewInterface {
    Context getContext();

    void onSaveToAlbumComplete();
}
