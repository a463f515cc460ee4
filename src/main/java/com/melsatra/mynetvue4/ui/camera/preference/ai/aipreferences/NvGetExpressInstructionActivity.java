/*
 * Screen that shows the express instruction currently stored on a device and links to the screen
 * that changes it. It inflates its layout with data binding and puts a placeholder in the text
 * field until data arrives. It then hands the binding, plus the deviceManager and deviceNode
 * inherited from its base class, to a presenter. The presenter fetches on every resume and cancels
 * on pause, so coming back from the edit screen reloads the value.
 */
package com.melsatra.mynetvue4.ui.camera.preference.ai.aipreferences;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.melsatra.mynetvue4.NvGetExpressInstructionBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.di.base.BaseRenviZaXActivity;
import com.melsatra.mynetvue4.di.component.RenviZaXComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.utils.ActivityUtils;

public class NvGetExpressInstructionActivity extends BaseRenviZaXActivity {
    private NvGetExpressInstructionPresenter presenter;

    @Override
    protected void onRenviZaXComponentBuilt(RenviZaXComponent component, ExtrasParser parser) throws Exception {
        component.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        NvGetExpressInstructionBinding binding = (NvGetExpressInstructionBinding) ActivityUtils.setContentViewWithBinding(this, R.layout.activity_setting_get_express_instruction);
        // Placeholder shown until the first fetch started by presenter.resume completes.
        binding.txtExpressInstruction.setText(R.string.devsetting_ai_preferences_no_message);
        // The presenter is set as the layout's binding variable on the next line.
        presenter = new NvGetExpressInstructionPresenter(this, binding, deviceManager, deviceNode);
        binding.setPresenter(presenter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(presenter != null) {
            presenter.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if(presenter != null) {
            presenter.pause();
        }
    }

    /**
     * Puts the serial number into the launching intent through IntentBuilder.
     */
    public static void start(Context context, String serialNumber) {
        new IntentBuilder(context, NvGetExpressInstructionActivity.class)
                .serialNum(serialNumber)
                .start(context);
    }
}
