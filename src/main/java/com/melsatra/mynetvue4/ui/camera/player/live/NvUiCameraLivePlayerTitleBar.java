/*
 * Title-bar fragment with no behaviour of its own. It reports layout id 0 instead of an R.layout
 * resource, its component hook is empty, and onCreateView hands back the view it receives
 * unchanged.
 */
package com.melsatra.mynetvue4.ui.camera.player.live;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.mynetvue4.di.component.AppComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.ui.camera.player.NvUiCameraPlayerFragmentTpl;

public class NvUiCameraLivePlayerTitleBar extends NvUiCameraPlayerFragmentTpl {
    @Override
    public int getLayoutResourceId() {
        return 0;
    }

    @Override
    public void onAppComponentBuilt(AppComponent component, ExtrasParser parser) throws Exception {

    }

    @Override
    public View onCreateView(View view, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return view;
    }
}
