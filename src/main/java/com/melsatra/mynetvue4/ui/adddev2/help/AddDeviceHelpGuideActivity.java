package com.melsatra.mynetvue4.ui.adddev2.help;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.router.Router;
import com.melsatra.mynetvue4.ui.adddev2.base.BaseAddDeviceMediaGuideActivity;

/**
 * A picture-or-video guide screen of adding a device. It keeps the cancel tips the device's info asks
 * for and shows the previous step's title on the left. A step screen names the route of its next step:
 * the top button goes there, the bottom button opens the device's power-problem help. A tip screen
 * names no next step: its one button ("got it") closes it.
 */
public abstract class AddDeviceHelpGuideActivity extends BaseAddDeviceMediaGuideActivity {

    /** Route of the next step, or null for a tip screen. */
    protected abstract String nextStep();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (info != null) setNeedCancelTips(info.isShowCancelTips());
    }

    @Override
    public String getHelpTitleLeft() {
        return info.getLastTitle();
    }

    @Override
    public String topButtonText() {
        return getString(R.string.dialog_got_it);
    }

    @Override
    public void topButtonClick(View view) {
        if (nextStep() == null) {
            finish();
            return;
        }
        info.setLastTitleAndCount(getHelpTitle());
        Router.with(nextStep()).navigation();
    }

    @Override
    public String bottomButtonText() {
        return "";
    }

    @Override
    public void bottomButtonClick(View view) {
        if (nextStep() == null) {
            finish();
        } else {
            startHelp(info.getConnectPowerrGuideProblemUrl(), getHelpTitle());
        }
    }

    @Override
    public boolean needBottomButton() {
        return nextStep() != null;
    }

    /** The string the device's info names, or the fallback where it names none (0). */
    protected String stringOr(int configured, int fallback) {
        return getString(configured != 0 ? configured : fallback);
    }
}
