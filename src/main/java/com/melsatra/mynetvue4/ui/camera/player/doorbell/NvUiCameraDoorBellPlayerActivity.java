/*
 * Player activity that adds nothing to NvUiCameraPlayerActivityTpl: its own component hook is
 * empty and it loads no fragments of its own.
 */
package com.melsatra.mynetvue4.ui.camera.player.doorbell;

import com.melsatra.mynetvue4.di.component.MediaComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.ui.camera.player.NvUiCameraPlayerActivityTpl;

public class NvUiCameraDoorBellPlayerActivity extends NvUiCameraPlayerActivityTpl{

    @Override
    protected void onMediaComponentBuilt(MediaComponent component, ExtrasParser parser) throws Exception {

    }
}
