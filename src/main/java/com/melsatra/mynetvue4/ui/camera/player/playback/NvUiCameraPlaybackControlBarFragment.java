/*
 * Control-bar fragment that inflates fragment_media_player_control_bar and gives its root view a
 * click handler that repaints the background.
 */
package com.melsatra.mynetvue4.ui.camera.player.playback;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.di.component.AppComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.ui.camera.player.NvUiCameraPlayerControlBarHelper;
import com.melsatra.mynetvue4.ui.camera.player.NvUiCameraPlayerFragmentTpl;

import java.util.Random;

public class NvUiCameraPlaybackControlBarFragment extends NvUiCameraPlayerFragmentTpl {
    NvUiCameraPlayerControlBarHelper helper;
    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_media_player_control_bar;
    }

    @Override
    public void onAppComponentBuilt(AppComponent component, ExtrasParser parser) throws Exception {

    }

    @Override
    public View onCreateView(View view, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view.findViewById(R.id.media_player_control_root).setOnClickListener((v) -> {
            // Each click seeds a new Random with the current nanoTime. Because nextInt spans every
            // int, the alpha byte is random too, so the root may turn partly or fully transparent.
            v.setBackgroundColor(new Random(System.nanoTime()).nextInt());
        });
        return view;
    }
}
