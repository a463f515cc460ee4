/*
 * Fragment that inflates fragment_media_player_bottom_bar and opens a time-picker popup below the
 * bar when btn_show_time_picker is clicked. It keeps a reference to the popup it opened so that a
 * back press, a repeat click or the fragment's destruction closes it. The remaining overrides only
 * delegate to the base class.
 */
package com.melsatra.mynetvue4.ui.camera.player.playback;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.di.component.AppComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.ui.camera.player.NvUiCameraPlayerBottomBarHelper;
import com.melsatra.mynetvue4.ui.camera.player.NvUiCameraPlayerFragmentTpl;

/**
 * 底部时间选择条
 */
public class NvUiCameraPlaybackBottomBarFragment extends NvUiCameraPlayerFragmentTpl {
    private NvUiCameraPlayerBottomBarHelper helper;
    /**
     * The picker from the latest click, or null before the first click. Kept so that later clicks,
     * back presses and onDestroy can close it.
     */
    private NvUiCameraPlaybackTimePickerWindow timePickerWindow;

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_media_player_bottom_bar;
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
        view.findViewById(R.id.btn_show_time_picker).setOnClickListener((v)->{
            // Closes the previous picker first, so repeated clicks leave at most one popup from
            // this fragment on screen.
            NvUiCameraPlaybackTimePickerWindow.dismiss(timePickerWindow);
            // 14 is passed as the picker's day limit. The time-changed callback is empty, so a
            // pick does not yet change playback.
            timePickerWindow = NvUiCameraPlaybackTimePickerWindow.create(getActivity(), 14, (self, year, month, days)->{

            }).showAt(view);
        });
        return view;
    }

    @Override
    public boolean onBackPressedSupport() {
        // The back press is consumed only when a showing picker was actually closed; otherwise the
        // base class handles it.
        if(NvUiCameraPlaybackTimePickerWindow.dismiss(timePickerWindow)){
            return true;
        }else {
            return super.onBackPressedSupport();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a picker still on screen so the popup does not outlive the fragment; dismiss
        // tolerates null.
        NvUiCameraPlaybackTimePickerWindow.dismiss(timePickerWindow);
    }
}
