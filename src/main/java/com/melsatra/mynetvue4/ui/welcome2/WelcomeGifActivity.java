/*
 * Runs the second-style welcome screen: it clears the user component, shows either the Lottie logo
 * or a static one, optionally shows third-party login buttons, and animates the background and a
 * logo-to-buttons slide. onCreate centres the logo container and pushes the buttons container just
 * below the screen, then registers a listener so that when the Lottie logo's animation ends, a
 * ValueAnimator moves the logo up and the buttons into view through AnimatorListener. The animator
 * field links that slide to onDestroy for cancellation, and debugServiceHelper, created last in
 * onCreate, is used on resume, pause, activity results and backDoor taps.
 */
package com.melsatra.mynetvue4.ui.welcome2;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import com.melsatra.client.packet.rest.business.enums.OAUTH_PLATFORM;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.databinding.ActivityWelcomeAnimationBinding;
import com.melsatra.mynetvue4.di.component.AppComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.service.oauth.OAuthManager;
import com.melsatra.mynetvue4.ui.login2.Login2Activity;
import com.melsatra.mynetvue4.ui.login2.LoginOAuthActivity;
import com.melsatra.mynetvue4.ui.register2.Register2Activity;
import com.melsatra.mynetvue4.ui.utils.NvUIDebugServiceHelper;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.NVUtils;

import javax.inject.Inject;

import org.slf4j.LoggerFactory;

public class WelcomeGifActivity extends BaseActivity {

    /**
     * Upper end of the animator's integer range; AnimatorListener divides each total move by this,
     * so the value counts steps, not frames per second.
     */
    private static final int FRAME_RATE = 300;
    /**
     * Length of the slide in milliseconds.
     */
    private static final int SCROLL_DURATION = 1000;

    private ValueAnimator animator;
    private NvUIDebugServiceHelper debugServiceHelper;

    @Inject
    OAuthManager oAuthManager;
    private ActivityWelcomeAnimationBinding binding;

    @Override
    public void onAppComponentBuilt(AppComponent appComponent, ExtrasParser extrasParser) throws Exception {
        appComponent.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NVApplication.get(this).clearUserComponent();
        binding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_welcome_animation);
        boolean supportLottie = (Boolean) NVPropertyManager.get(NVPropertyKey.WELCOME_LOTTIE_SUPPORT);
        // Exactly one of the animated and static logos is visible.
        binding.logoImage.setVisibility(supportLottie ? View.VISIBLE : View.GONE);
        binding.logoImageStatic.setVisibility(supportLottie ? View.GONE : View.VISIBLE);
        boolean support3rdParty = (Boolean) NVPropertyManager.get(NVPropertyKey.OAUTH_3RD_SUPPORT);
        // WeChat availability is checked only when third-party login is enabled; otherwise the
        // whole oauthLayout is hidden.
        if (support3rdParty) {
            checkSupportWeChat();
        }
        binding.oauthLayout.setVisibility(support3rdParty ? View.VISIBLE : View.GONE);
        // Must run before the slide, because AnimatorListener reads these top margins as its
        // starting points.
        initPosition();
        showLogoAnimation();
        showBackgroudAnimation();
        // Created after the layout; every method that uses it checks it for null first.
        debugServiceHelper = new NvUIDebugServiceHelper(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (debugServiceHelper != null) {
            debugServiceHelper.resumeLoading(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (debugServiceHelper != null) {
            debugServiceHelper.release(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (debugServiceHelper != null) {
            // The helper sees the result before the superclass handles it.
            debugServiceHelper.checkPermissionResult(this, requestCode, resultCode);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void checkSupportWeChat() {
        boolean supportWechat = oAuthManager.isWeChatAvailable();
        binding.wechatIm.setVisibility(supportWechat ? View.VISIBLE : View.GONE);
        binding.wechatCenterView.setVisibility(supportWechat ? View.VISIBLE : View.GONE);
    }

    private void initPosition() {
        int height = NVUtils.getScreenHeight(this);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.buttonsContainer.getLayoutParams();
        // A top margin equal to the screen height keeps the buttons just below the bottom edge
        // until the slide brings them up.
        params.topMargin = height;
        binding.buttonsContainer.setLayoutParams(params);
        params = (FrameLayout.LayoutParams) binding.logoImageContainer.getLayoutParams();
        float logoHeight = getResources().getDimension(R.dimen.welcome_lottie_height);
        // Centres the logo vertically: a 1920 px screen and a 400 px logo give (1920 - 400) / 2 =
        // 760.
        int topMargin = (int) ((height - logoHeight) / 2);
        params.topMargin = topMargin;
        binding.logoImageContainer.setLayoutParams(params);
    }

    private void showLogoAnimation() {
        // The slide starts only from onAnimationEnd of the Lottie view; nothing here starts the
        // logo animation itself.
        binding.logoImage.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                showBottomLayoutAnimator(binding.logoImageContainer, binding.buttonsContainer);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    public void weChatClick(View view) {
        // Both third-party buttons open the same screen, differing only in the platform passed.
        LoginOAuthActivity.start(this, OAUTH_PLATFORM.WECHAT);
    }

    public void facebookClick(View view) {
        LoginOAuthActivity.start(this, OAUTH_PLATFORM.FACEBOOK);
    }

    public void onBuy(View view) {
        Uri uri = Uri.parse(getString(R.string.shop_url));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    public void loginClick(View view) {
        Login2Activity.start(this);
    }

    public void rigisterClick(View view) {
        Register2Activity.start(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (animator != null) {
            animator.cancel();
        }
    }

    private void showBackgroudAnimation() {
        // Scales the background from 1x to 1.5x around its own centre; setFillAfter keeps it at
        // 1.5x after the animation ends.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1.5f, 1, 1.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(5000);// 设置动画持续时间
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.backgroundImageview.startAnimation(scaleAnimation);
    }

    private void showBottomLayoutAnimator(View logo, View buttons) {
        // Created only when the logo animation ends, so animator may still be null in onDestroy.
        animator = ValueAnimator.ofInt(0, FRAME_RATE);
        animator.setDuration(SCROLL_DURATION);

        AnimatorListener listener = new AnimatorListener(this, logo, buttons);
        animator.addUpdateListener(listener);
        animator.start();
    }

    /**
     * Static, so it keeps no reference to the activity; the context is used only in the
     * constructor.
     */
    private static class AnimatorListener implements ValueAnimator.AnimatorUpdateListener {
        private static final double DOWN_POSITION_RATE = 0.05;
        private static final double UP_POSITION_RATE = 0.12;
        private View logo;
        private double logoMarginTop;
        private double logoStep;
        private View buttons;
        private double buttonsMarginTop;
        private double buttonsStep;

        AnimatorListener(Context context, View logo, View buttons) {
            this.logo = logo;
            this.buttons = buttons;
            int height = NVUtils.getScreenHeight(context);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) logo.getLayoutParams();
            logoMarginTop = params.topMargin;
            // Per-step move taking the logo from its centred margin up to 12% of screen height:
            // height 1920 and start 760 give target 230 and step (760 - 230) / 300 ≈ 1.77.
            logoStep = (logoMarginTop - (int) (height * UP_POSITION_RATE)) / FRAME_RATE;
            params = (FrameLayout.LayoutParams) buttons.getLayoutParams();
            buttonsMarginTop = params.topMargin;
            // measure(0, 0) passes UNSPECIFIED specs, so the container reports its natural height
            // before layout.
            buttons.measure(0, 0);
            double buttonsHeight = buttons.getMeasuredHeight();
            double iconWidth = context.getResources().getDimension(R.dimen.welcome_third_icon_width);
            double iconMargin = context.getResources().getDimension(R.dimen.welcome_third_icon_margin);
            double lastButtonsMarginTop = height * (1 - DOWN_POSITION_RATE);
            double offset = context.getResources().getDimension(R.dimen.welcome_scoll_offset);
            // Final top margin puts the buttons plus one icon width and margin so that they end at
            // 95% of screen height: 1920 gives 1824, minus 300 + 100 + 24 gives 1400.
            lastButtonsMarginTop = lastButtonsMarginTop - (buttonsHeight + iconWidth + iconMargin);
            // The start margin is the screen height set by initPosition, so (1920 - 1400) / 300 ≈
            // 1.73 px per step.
            buttonsStep = (buttonsMarginTop - lastButtonsMarginTop) / FRAME_RATE;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            int val = (Integer) valueAnimator.getAnimatedValue();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) logo.getLayoutParams();
            // At value 0 both views sit at their start margins and at 300 they reach their
            // targets; the int cast drops the fractional pixel.
            params.topMargin = (int) (logoMarginTop - logoStep * val);
            logo.setLayoutParams(params);
            params = (FrameLayout.LayoutParams) buttons.getLayoutParams();
            params.topMargin = (int) (buttonsMarginTop - buttonsStep * val);
            buttons.setLayoutParams(params);
        }
    }

    public static void start(Context context) {
        LoggerFactory.getLogger(WelcomeGifActivity.class.getSimpleName()).info("start WelcomeGifActivity clear top");
        context.startActivity(new Intent(context, WelcomeGifActivity.class));
    }

    public static void clearTaskAndStart(Context context) {
        LoggerFactory.getLogger(WelcomeGifActivity.class.getSimpleName()).info("start WelcomeGifActivity clear top");
        Intent intent = new Intent(context, WelcomeGifActivity.class);
        // addFlags keeps any flags already on the intent; NEW_TASK with CLEAR_TASK empties the
        // current task before this screen starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public void backDoor(View view) {
        if (debugServiceHelper != null) {
            // Passes each tap to the helper's count method.
            debugServiceHelper.count(view);
        }
    }
}
