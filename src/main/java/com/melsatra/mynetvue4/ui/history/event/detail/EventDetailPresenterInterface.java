/*
 * Actions an event detail screen's presenter offers: load its image, share, save and replay.
 */
package com.melsatra.mynetvue4.ui.history.event.detail;

import android.content.Context;
import android.widget.ImageView;

public interface EventDetailPresenterInterface {
    void loadImage(Context context, ImageView iv);

    void shareImage();

    void saveToAlbum();

    void replay();
}
