/*
 * Fragment that hosts the MediaPlayerView and drives it through the fragment lifecycle. Once the
 * view exists, it starts playback with the host's device node and parameters, then registers
 * listeners on the player's presenter. Resume and pause are forwarded to the player, and destroy
 * releases it and resets the device's ticket manager. Orientation changes reload the player layout
 * and update the presenter. A back press first leaves full screen before the base class sees it.
 */
package com.melsatra.mynetvue4.ui.camera.player.playback;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.client.packet.camera.cmd.params.plugin.NvCameraPluginParamLight;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.di.component.AppComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.ui.camera.player.NvUiCameraPlayerFragmentTpl;
import com.melsatra.mynetvue4.ui.camera.player.NvUiCameraPlayerMediaHelper;
import com.melsatra.mynetvue4.ui.camera.player.v1.MediaPlayerParam;
import com.melsatra.mynetvue4.view.player.MediaPlayerView;
import com.melsatra.mynetvue4.view.player.MediaPlayerViewModel;
import com.melsatra.mynetvue4.view.player.MediaPlayerViewPresenter;
import com.melsatra.mynetvue4.view.player.OnPlayStatesUpdateListener;

public class NvUiCameraPlaybackMediaFragment extends NvUiCameraPlayerFragmentTpl{
    private NvUiCameraPlayerMediaHelper helper;
    /**
     * Found in onViewCreated; stays null if the layout has no R.id.media_player, which is why
     * every use is guarded.
     */
    private MediaPlayerView mediaPlayer;

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_media_player;
    }

    @Override
    protected boolean isAutoRequestDataOnVisible() {
        return super.isAutoRequestDataOnVisible();
    }

    @Override
    protected boolean isAutoRequestDataOnResume() {
        return super.isAutoRequestDataOnResume();
    }

    @Override
    protected void autoRequestData() {
        super.autoRequestData();
    }

    @Override
    public void onAppComponentBuilt(AppComponent component, ExtrasParser parser) throws Exception {

    }

    @Override
    public View onCreateView(View view, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mediaPlayer = (MediaPlayerView) view.findViewById(R.id.media_player);
        // Both getters throw IllegalStateException if the host is not an
        // NvUiCameraPlayerActivityTpl, so a wrong host fails here before playback begins.
        final NVLocalDeviceNode device = getDevice();
        final MediaPlayerParam mediaParams = getParams();
        if (mediaPlayer != null) {
            // The cast needs the host to be a BaseActivity, and a different host raises
            // ClassCastException. The view is also passed to itself as an argument.
            mediaPlayer.playCamera((BaseActivity) getActivity(), device, mediaParams, mediaPlayer, 0);
        }
        // Runs even when the player view is missing; updatePlayParams then returns at once.
        updatePlayParams(device);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // super is called first, so the template's logging hook runs before the player is
        // adjusted. The layout is reloaded for the new orientation before the presenter is told
        // about it.
        super.onConfigurationChanged(newConfig);
        final int requestedOrientation = getActivity().getRequestedOrientation();
        // A null configuration is treated as portrait, as in the base class.
        final int orientation = newConfig != null ? newConfig.orientation : Configuration.ORIENTATION_PORTRAIT;
        if (mediaPlayer != null) {
            MediaPlayerViewPresenter presenter = mediaPlayer.getPresenter();
            mediaPlayer.reloadLayout(orientation);
            if (presenter != null) {
                LOG.info("update orientation");
                presenter.updateOrientation(getActivity(), orientation, requestedOrientation);
            }
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        MediaPlayerViewModel model = null;
        MediaPlayerViewPresenter presenter = null;
        if (mediaPlayer != null) {
            presenter = mediaPlayer.getPresenter();
            model = mediaPlayer.getModel();
        }
        // In full screen, a back press only leaves full screen and is consumed. When no model, no
        // presenter or no full screen is present, the base class handles it.
        if (model != null && presenter != null && model.isFullScreen.get()) {
            mediaPlayer.getPresenter().setFullScreen(false, true);
            return true;
        } else {
            return super.onBackPressedSupport();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mediaPlayer != null) {
            // Playback follows the fragment's visibility: it is resumed here and paused in
            // onPause.
            mediaPlayer.resume(0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            // The player is released before the device is touched, so no playback uses the ticket
            // manager after it is reset.
            mediaPlayer.release();
        }
        // getDevice throws rather than returning null when the host is wrong; the null check
        // covers a host that simply has no device node.
        final NVLocalDeviceNode device = getDevice();
        if(device != null){
            device.resetTicketManager();
        }
    }

    /**
     * Returns quietly if there is no player or presenter. A null node is only logged, and the
     * listeners are still installed.
     */
    protected void updatePlayParams(NVLocalDeviceNode node) {
        if (mediaPlayer == null) {
            return;
        }
        MediaPlayerViewPresenter presenter = mediaPlayer.getPresenter();
        if (presenter == null) {
            return;
        }
        if(node == null) {
            LOG.error("deviceNode null !");
        }
        // Registers this same method as the device-node listener, so each node update from the
        // presenter runs it again and installs the listeners anew.
        presenter.setOnDeviceNodeUpdateListener(this::updatePlayParams);
        // Both play-state callbacks are empty, so light changes and task-type changes are received
        // but ignored.
        presenter.setOnPlayStatesUpdateListener(new OnPlayStatesUpdateListener() {
            @Override
            public void onLightStatesUpdate(NvCameraPluginParamLight lightParam) {

            }

            @Override
            public void onPlayerTaskTypeChanged(boolean isDoorBell) {

            }
        });
    }
}
