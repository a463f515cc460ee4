/*
 * Playback player activity that injects itself through the media component and fills the four
 * containers of activity_camera_media_player with the title bar, media, bottom bar and control bar
 * fragments. In landscape it also makes the bottom-bar container visible. The static start method
 * launches it for a given device by serial number.
 */
package com.melsatra.mynetvue4.ui.camera.player.playback;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.di.component.MediaComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.camera.player.NvUiCameraPlayerActivityTpl;

public class NvUiCameraPlaybackPlayerActivity extends NvUiCameraPlayerActivityTpl {

    @Override
    protected void onMediaComponentBuilt(MediaComponent component, ExtrasParser parser) throws Exception {
        // Injects this activity's fields through the component that BaseMediaActivity supplies.
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation is read once at creation. Later rotations reach only the
        // onConfigurationChanged hooks, so the bottom bar's visibility is not updated here.
        final Configuration cfg = getResources().getConfiguration();
        final boolean isLandscape = cfg.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // In portrait the bottom-bar container keeps whatever visibility the layout gives it.
        if(isLandscape){
            loadFragment(this, NvUiCameraPlaybackBottomBarFragment.class, R.id.media_bottom_bar);
            findViewById(R.id.media_bottom_bar).setVisibility(View.VISIBLE);
        }
        // These containers live in the layout set by super.onCreate, so they exist only after the
        // call above.
        loadFragment(this, NvUiCameraPlaybackTitleBarFragment.class, R.id.media_title_bar);
        loadFragment(this, NvUiCameraPlaybackMediaFragment.class, R.id.media_player_container);
        loadFragment(this, NvUiCameraPlaybackBottomBarFragment.class, R.id.media_bottom_bar);
        loadFragment(this, NvUiCameraPlaybackControlBarFragment.class, R.id.media_player_control_container);
    }

    /**
     * A null context or node raises IllegalArgumentException naming which one was missing as "N",
     * the same way as the live player's start.
     */
    public static void start(BaseActivity context, NVLocalDeviceNode node){
        if(context == null || node == null){
            throw new IllegalArgumentException(String.format("context: %s, node:%s",
                    context == null ? "N" : context.getClass().getSimpleName(), node == null ? "N" : node.getSerialNumber()));
        }
        IntentBuilder.from(context, NvUiCameraPlaybackPlayerActivity.class)
                .serialNum(node.getSerialNumber())
                .newTask()
                .clearTop()
                .start(context);
    }
}
