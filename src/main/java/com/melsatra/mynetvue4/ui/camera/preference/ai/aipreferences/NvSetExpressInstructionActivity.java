/*
 * Screen for choosing one of a fixed set of instructions and saving it to a device. It binds its
 * layout and hides the title bar's right-hand text until a row is chosen. List setup, selection
 * tracking and saving are handed to a presenter built from the inherited deviceManager and
 * deviceNode. A configuration change reloads the list text, and destroy cancels any pending save.
 */
package com.melsatra.mynetvue4.ui.camera.preference.ai.aipreferences;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.NvSetExpressInstructionBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.di.base.BaseRenviZaXActivity;
import com.melsatra.mynetvue4.di.component.RenviZaXComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.utils.ActivityUtils;

public class NvSetExpressInstructionActivity extends BaseRenviZaXActivity {
    private NvSetExpressInstructionPresenter presenter;

    @Override
    protected void onRenviZaXComponentBuilt(RenviZaXComponent component, ExtrasParser parser) throws Exception {
        component.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        NvSetExpressInstructionBinding binding = (NvSetExpressInstructionBinding) ActivityUtils.setContentViewWithBinding(this, R.layout.activity_setting_set_express_instruction);
        // Hidden at start because nothing is selected yet; the presenter's selection listener
        // shows it again.
        binding.titleBar.setRightTextVisible(false);

        presenter = new NvSetExpressInstructionPresenter(this, binding, deviceManager, deviceNode);
        binding.setPresenter(presenter);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if(presenter != null) {
            // Re-reads the row strings from resources so they follow the new configuration.
            presenter.reloadListContent();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(presenter != null) {
            // Cancels a pending save so a result arriving after destroy is not delivered.
            presenter.stop();
        }
    }

    /**
     * Has the single View parameter Android uses for layout onClick handlers; the presenter
     * ignores the call while no instruction is selected.
     */
    public void saveExpressInstruction(View view) {
        if(presenter != null) {
            presenter.saveExpressInstruction();
        }
    }

    public static void start(Context context, String serialNumber) {
        new IntentBuilder(context, NvSetExpressInstructionActivity.class)
                .serialNum(serialNumber)
                .start(context);
    }
}
