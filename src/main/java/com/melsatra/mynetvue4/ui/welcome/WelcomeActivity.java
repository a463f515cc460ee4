/*
 * Shows the welcome screen bound to WelcomePresenter, optionally auto-scrolling a horizontal
 * strip, and offers static entry points for opening it. onCreate inflates the layout, gives the
 * binding to the presenter for the buttons, blocks user touch on the scroll view and, when the
 * welcome-animation property is true, starts an animator whose updates drive scrollTo. The
 * animator field is shared by showAnimator and onDestroy so a running animation can be cancelled.
 * clearTaskAndStart opens WelcomeGifActivity instead when the GIF-support property is set.
 */
package com.melsatra.mynetvue4.ui.welcome;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.HorizontalScrollView;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.WelcomeBinding;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.di.component.AppComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.ui.welcome2.WelcomeGifActivity;
import com.melsatra.mynetvue4.utils.ActivityUtils;

import org.slf4j.LoggerFactory;

public class WelcomeActivity extends BaseActivity {
    /**
     * Set only when the welcome animation is enabled and null otherwise, hence the null check in
     * onDestroy.
     */
    private ValueAnimator animator;

    @Override
    public void onAppComponentBuilt(AppComponent appComponent, ExtrasParser extrasParser) throws Exception {
        appComponent.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final WelcomeBinding binding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_welcome);
        binding.setPresenter(new WelcomePresenter(this, binding));

        HorizontalScrollView scrollView = (HorizontalScrollView) binding.getRoot().findViewById(R.id.scrollView);
        // Returning true consumes every touch, so the user cannot scroll the strip; only the
        // animator moves it.
        scrollView.setOnTouchListener((view, motionEvent) -> true);
        if((Boolean) NVPropertyManager.get(NVPropertyKey.APP_CFG_WELCOME_ANIMATION_VISIBLE)){
            showAnimator(scrollView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further update callbacks, which would otherwise keep scrolling a view
        // of a destroyed activity.
        if (animator != null) {
            animator.cancel();
        }
    }

    private void showAnimator(HorizontalScrollView scrollView) {
        // Animates integer x offsets from 0 to 300 pixels over 8 seconds; with the default
        // ease-in-out interpolator the offset is near 150 halfway through.
        animator = ValueAnimator.ofInt(0, 300);
        animator.setDuration(8000);

        WelcomeAnimatorListener listener = new WelcomeAnimatorListener(scrollView);
        animator.addUpdateListener(listener);
        animator.start();
    }

    /**
     * Static nested class, so it holds a reference to the scroll view but not to the activity.
     */
    private static class WelcomeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
        private HorizontalScrollView mScrollView;

        public WelcomeAnimatorListener(HorizontalScrollView scrollView){
            mScrollView = scrollView;
        }
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            if (mScrollView != null) {
                int val = (Integer) valueAnimator.getAnimatedValue();
                // Only the horizontal position changes; y stays at 0.
                mScrollView.scrollTo(val, 0);
            }
        }
    }

    public static void start(Context context) {
        LoggerFactory.getLogger(WelcomeActivity.class.getSimpleName()).info("start WelcomeActivity");
        context.startActivity(new Intent(context, WelcomeActivity.class));
    }

    public static void clearTaskAndStart(Context context) {
        LoggerFactory.getLogger(WelcomeActivity.class.getSimpleName()).info("start WelcomeActivity clear top");
        Intent intent;
        // Same property the presenter checks, so the screen opened here matches the login and
        // register screens it leads to.
        if ((Boolean) NVPropertyManager.get(NVPropertyKey.APP_CFG_WELCOME_GIF_SUPPORT)) {
            intent = new Intent(context, WelcomeGifActivity.class);
        } else {
            intent = new Intent(context, WelcomeActivity.class);
        }
        // NEW_TASK with CLEAR_TASK removes every activity in the existing task before the welcome
        // screen starts, so Back cannot return to them; NEW_TASK also allows a non-Activity
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
