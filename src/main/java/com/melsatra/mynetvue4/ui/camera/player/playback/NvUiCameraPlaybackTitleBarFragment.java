/*
 * Title-bar fragment that inflates fragment_media_player_title_bar. Its component hook is empty
 * and onCreateView returns the inflated view unchanged, so the bar has no behaviour of its own.
 */
package com.melsatra.mynetvue4.ui.camera.player.playback;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.di.component.AppComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.ui.camera.player.NvUiCameraPlayerFragmentTpl;
import com.melsatra.mynetvue4.ui.camera.player.NvUiCameraPlayerTitleBarHelper;

public class NvUiCameraPlaybackTitleBarFragment extends NvUiCameraPlayerFragmentTpl {
    /**
     * Declared but never assigned in this class, so it stays null.
     */
    NvUiCameraPlayerTitleBarHelper helper;

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_media_player_title_bar;
    }

    @Override
    public void onAppComponentBuilt(AppComponent component, ExtrasParser parser) throws Exception {

    }

    @Override
    public View onCreateView(View view, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return view;
    }
}
