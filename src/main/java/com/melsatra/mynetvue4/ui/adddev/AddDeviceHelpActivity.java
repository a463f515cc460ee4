/*
 * Shows a help screen during device setup where the user can play a success or failure sound on a
 * tapped view, with a looping frame animation, and then move on in the setup flow. Device type,
 * action, scanned key pair and Wi-Fi details come from the intent or saved state. They are read in
 * onCreate before the binding is filled, because the device image and the RENVIZA_II texts and
 * sounds depend on the type. The player and the animation are shared fields: playMusic replaces
 * both, and the completion callback and onPause reset them. The bottom button then routes by
 * action and type.
 */
package com.melsatra.mynetvue4.ui.adddev;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.google.common.base.Throwables;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.ActivityAddInfoHelpBinding;
import com.melsatra.mynetvue4.di.component.DeviceBindingComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.InstanceStateSaver;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.adddev.base.NvDeviceBindingActivityTplV1;
import com.melsatra.mynetvue4.ui.adddev.pojo.ActionType;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;
import com.melsatra.mynetvue4.ui.camera.preference.menu.DeviceSettingsMainActivity;
import com.melsatra.mynetvue4.ui.home.HomeActivity;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

public class AddDeviceHelpActivity extends NvDeviceBindingActivityTplV1 {

    /**
     * Replaced in loadIntentData with a new instance built from the status drawable, then given to
     * the layout binding in onCreate.
     */
    ScanQrCodeModel model;

    @Override
    protected void onDeviceBindingComponentBuilt(DeviceBindingComponent component, ExtrasParser extrasParser) throws Exception {
        component.inject(this);
    }

    /**
     * Filled by loadIntentData from saved state or the intent; type and action fall back to
     * VUEBELL and ADD_DEV when they are absent.
     */
    DeviceType type;
    ActionType action;
    String keyId;
    String keySecret;
    String ssid;
    String wifiPasss;
    Button nextBtn;
    private ActivityAddInfoHelpBinding mBinding;
    /**
     * Current sound; playMusic creates a new one for each tap, and cancelPlayer stops and releases
     * it.
     */
    MediaPlayer player;
    /**
     * Frame animation on the last tapped view; null when nothing is animating, which is how
     * onPause and the completion callback decide whether to reset a view.
     */
    AnimationDrawable animationDrawable;
    /**
     * Raw sound resource ids chosen by initForNetviewII; playSuccess and playError read them.
     */
    private int music_success;
    private int music_error;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.mBinding = (ActivityAddInfoHelpBinding) ActivityUtils.setContentViewWithBinding(this, R.layout.activity_add_info_help);

        // Must run before the binding is filled, because the model and the device image both
        // depend on fields it sets.
        loadIntentData(savedInstanceState);

        this.mBinding.setModel(model);
        int deviceDrawable = DeviceType.getDeviceDrawable(type);
        this.mBinding.deviceTypeImage.setImageResource(deviceDrawable);
        this.mBinding.bottomBtn.setOnClickListener(
            v -> AddDeviceHelpActivity.this.onBottomBtnClick(v));

        // Runs after the binding exists because, for RENVIZA_II, it overwrites text1 and text3.
        initForNetviewII();
    }

    /**
     * The generic sounds are set first and are overridden only for RENVIZA_II.
     */
    private void initForNetviewII(){
        music_success = R.raw.success;
        music_error = R.raw.fail;
        if (type == DeviceType.RENVIZA_II){
            mBinding.text1.setText(getString(R.string.add_dev_scan_qr_code_ii_tips));
            mBinding.text3.setText(getString(R.string.add_dev_scan_qr_code_error_ii_tips));
            music_success = R.raw.success_ii;
            music_error = R.raw.fail_ii;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sound and animation both stop when the activity leaves the foreground.
        cancelPlayer();
        if (animationDrawable != null) {
            animationDrawable.stop();
            // A drawable set as a view's background has that view as its callback, so this
            // restores the view's idle image voice_light_1.
            if (animationDrawable.getCallback() instanceof View) {
                ((View) animationDrawable.getCallback()).setBackgroundDrawable(getResources().getDrawable(R.drawable.voice_light_1));
            }
            // Null marks that nothing is animating, so the completion callback leaves the view
            // alone.
            animationDrawable = null;
        }
    }

    private void loadIntentData(Bundle savedInstanceState) {
        // Any exception from the parser is printed, and the fields keep whatever was set before
        // it; the checks below still give type and action a value.
        try {
            ExtrasParser parser = new ExtrasParser(savedInstanceState, this.getIntent());
            this.type = parser.deviceType();
            this.action = parser.actionType();
            this.keyId = parser.qrcodeKeyId();
            this.keySecret = parser.qrcodeKeySecret();
            this.ssid = parser.wifiSSID();
            this.wifiPasss = parser.wifiPasswd();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Example: an intent with no device type gives VUEBELL, so the VUEBELL image and the
        // generic texts and sounds are shown.
        if (this.type == null) {
            this.type = DeviceType.VUEBELL;
        }
        if (this.action == null) {
            this.action = ActionType.ADD_DEV;
        }

        this.model = new ScanQrCodeModel(NVUtils.getStatusDrawable(this));
    }

    /**
     * The RENVIZA_II description, or the generic one, fills the format argument of
     * cheerful_music_help.
     */
    public void needHelpClick(View v) {
        int detailTip = R.string.cheerful_music;
        if (this.type == DeviceType.RENVIZA_II){
            detailTip = R.string.cheerful_music_renviza_ii;
        }
        DialogUtils.showDialogFragment(AddDeviceHelpActivity.this, NVDialogFragment.newInstance(this,
                3,
                String.format(getString(R.string.cheerful_music_help), getString(detailTip)))
                .setPositiveBtn(R.string.dialog_got_it, null));
    }

    @Override
    public void onCancelClick(View v) {
        // Only ADD_DEV returns to the home screen; every other action goes to device settings.
        if (action == ActionType.ADD_DEV) {
            HomeActivity.startClearTop(v.getContext());
        } else {
            DeviceSettingsMainActivity.startClearTop(v.getContext());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(InstanceStateSaver outState) {
        super.onSaveInstanceState(outState);
        // Writes the values that loadIntentData reads back through ExtrasParser when the activity
        // is recreated.
        outState.deviceType(type)
            .actionType(action)
            .qrcodeKeyId(keyId)
            .qrcodeKeySecret(keySecret);
    }


    private void playMusic(int musicId,final View view){
        // Stops the animation left by an earlier tap before a new one starts.
        if(animationDrawable != null ){
            animationDrawable.stop();
            animationDrawable = null;
        }

        // Sets a fresh frame_aduio drawable as the background, then reads it back so the started
        // animation is the instance the view holds.
        view.setBackgroundDrawable((AnimationDrawable) this.getResources().getDrawable(R.drawable.frame_aduio));
        animationDrawable = (AnimationDrawable) view.getBackground();
        // Loops until playback completes or the activity pauses.
        animationDrawable.setOneShot(false);
        animationDrawable.start();
        // Releases the previous player so two sounds don't overlap.
        cancelPlayer();
        player = MediaPlayer.create(this, musicId);
        // When the sound ends, the animation is stopped and the idle image restored on the UI
        // thread, because views must be changed there.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Null when onPause has already reset the view.
                        if(animationDrawable != null){
                            animationDrawable.stop();
                            animationDrawable = null;
                            view.setBackgroundDrawable(AddDeviceHelpActivity.this.getResources().getDrawable(R.drawable.voice_light_1));
                        }
                    }
                });
            }
        });
        player.start();
    }

    /**
     * An IllegalStateException from stop or release is logged, not thrown.
     */
    public void cancelPlayer(){
        try {
            if(player != null){
                player.stop();
                player.release();
            }
        } catch (IllegalStateException e){
            LOG.warn(Throwables.getStackTraceAsString(e));
        }
    }

    /**
     * Plays the sound that initForNetviewII chose for success, animating the tapped view.
     */
    public void playSuccess(View v){
        playMusic(music_success,v);
    }

    public void playError(View v){
        playMusic(music_error,v);
    }

    /**
     * CONFIG_WIFI returns to settings whatever the type. RENVIZA_II goes to manual ID entry, and
     * every other type registers with the scanned key pair.
     */
    public void onBottomBtnClick(View v) {
        // Example: CONFIG_WIFI with RENVIZA_II still goes to settings, because the action is
        // checked before the type.
        if (this.action == ActionType.CONFIG_WIFI) {
            DeviceSettingsMainActivity.startClearTop(this);
        }
        else if (type == DeviceType.RENVIZA_II){
            EnterDeviceIdActivity.start(this, this.type);
        }
        else {
            RegisterDeviceActivity.start(v.getContext(), type, keyId, keySecret);
        }
    }

    /**
     * Packs every setup value into the intent; loadIntentData reads them back.
     */
    public static void start(Activity fromActivity,
                             DeviceType type,
                             String keyId,
                             String keySecret,
                             ActionType action,
                             String ssid,
                             String wifiPasswd) {
        new IntentBuilder(fromActivity, AddDeviceHelpActivity.class)
            .deviceType(type)
            .qrcodeKeyId(keyId)
            .qrcodeKeySecret(keySecret)
            .actionType(action)
            .wifiSSID(ssid)
            .wifiPasswd(wifiPasswd)
            .start(fromActivity);
    }
}
