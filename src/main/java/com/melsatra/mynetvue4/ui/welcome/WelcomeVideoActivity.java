/*
 * Plays a video on the shared welcome layout in place of the scrolling strip, reusing
 * WelcomePresenter for the buttons. onCreate hides the scroll view, shows the video view and
 * starts playback from the beginning; onResume starts it again if it is not already playing.
 */
package com.melsatra.mynetvue4.ui.welcome;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.WelcomeBinding;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.di.component.AppComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.utils.ActivityUtils;

public class WelcomeVideoActivity extends BaseActivity {
    WelcomeBinding binding;
    Uri uri;

    @Override
    public void onAppComponentBuilt(AppComponent appComponent, ExtrasParser extrasParser) throws Exception {
        appComponent.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_welcome);
        binding.setPresenter(new WelcomePresenter(this, binding));
        binding.videoView.setVisibility(View.VISIBLE);
        HorizontalScrollView scrollView = (HorizontalScrollView) binding.getRoot().findViewById(R.id.scrollView);
        scrollView.setVisibility(View.GONE);
        // Builds an android.resource URI under this app's package name with a fixed numeric path.
        uri = Uri.parse("android.resource://" + getPackageName()
                         + "/2131623975");
        binding.videoView.setVideoURI(uri);
        binding.videoView.seekTo(0);
        binding.videoView.requestFocus();
        binding.videoView.start();
    }

    private void displayMedia() {
        // Playback can stop while the activity is in the background; the isPlaying check keeps
        // onResume from restarting a video that is still running.
        if (binding.videoView != null && !binding.videoView.isPlaying()) {
            binding.videoView.start();
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        displayMedia();
    }
}
