/*
 * Live player activity that reuses the template's window and layout and puts
 * NvUiCameraPlaybackMediaFragment into the player container. The static start method launches it
 * for a given device.
 */
package com.melsatra.mynetvue4.ui.camera.player.live;

import android.os.Bundle;

import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.di.component.MediaComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.camera.player.NvUiCameraPlayerActivityTpl;
import com.melsatra.mynetvue4.ui.camera.player.playback.NvUiCameraPlaybackMediaFragment;

public class NvUiCameraLivePlayerActivity extends NvUiCameraPlayerActivityTpl {

    @Override
    protected void onMediaComponentBuilt(MediaComponent component, ExtrasParser parser) throws Exception {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must come first, because it calls setContentView with the layout that
        // holds media_player_container.
        super.onCreate(savedInstanceState);
        // The media fragment hosts the MediaPlayerView, which plays live from its start.
        loadFragment(this, NvUiCameraPlaybackMediaFragment.class, R.id.media_player_container);
    }

    /**
     * A null context or node raises IllegalArgumentException naming which one was missing as "N".
     * For example, a null node with a valid caller gives "context: <caller class>, node:N".
     */
    public static void start(BaseActivity context, NVLocalDeviceNode node){
        if(context == null || node == null){
            throw new IllegalArgumentException(String.format("context: %s, node:%s",
                    context == null ? "N" : context.getClass().getSimpleName(), node == null ? "N" : node.getSerialNumber()));
        }
        // The device goes to the new activity as its serial number through
        // IntentBuilder.serialNum, not as an object.
        IntentBuilder.from(context, NvUiCameraLivePlayerActivity.class)
                .serialNum(node.getSerialNumber())
                .newTask()
                .clearTop()
                .start(context);
    }
}
