/*
 * Shows one open-door schedule. The item comes from the intent extras and is null when a new
 * schedule is being created. onCreate builds a ScheduleDetailModel from the injected device node
 * and that item. It binds the model, the item and a ScheduleDetailPresenter to the layout. An
 * existing item gets the delete action at once. showDeleteView also refreshes the screen after the
 * presenter has a schedule to show.
 */
package com.melsatra.mynetvue4.ui.camera.preference.ai.schedule;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.ScheduleDetailActivityBinding;
import com.melsatra.mynetvue4.di.base.BaseRenviZaXActivity;
import com.melsatra.mynetvue4.di.component.RenviZaXComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;

/**
 * One open-door schedule: a visitor name and a time window. New ones are created here and get a
 * code to share with the visitor; existing ones can be shared again or deleted.
 */
public class ScheduleDetailActivity extends BaseRenviZaXActivity {
    private ScheduleDetailActivityBinding mBinding;
    private ScheduleListItem mItem;
    private ScheduleDetailPresenter mPresenter;

    public static void start(Context context, String serialNumber, ScheduleListItem item) {
        new IntentBuilder(context, ScheduleDetailActivity.class)
                .serialNum(serialNumber)
                .scheduleListItem(item)
                .start(context);
    }

    @Override
    protected void onRenviZaXComponentBuilt(RenviZaXComponent component, ExtrasParser parser) throws Exception {
        component.inject(this);
    }

    @Override
    public void onInstanceStateReadable(ExtrasParser parser) throws Exception {
        super.onInstanceStateReadable(parser);
        // Null means the screen creates a new schedule; onCreate builds the model from this value.
        mItem = parser.scheduleListItem();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a device node there is no time zone or serial number, so the screen shows an
        // error dialog and stops before binding. mBinding then stays null, and showDeleteView has
        // to check for that.
        if (deviceNode == null) {
            DialogUtils.showMissNecessaryDataDialog(this);
            return;
        }
        ScheduleDetailModel model = new ScheduleDetailModel(deviceNode, mItem);
        mBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.schedule_detail_activity);
        mBinding.setModel(model);
        mBinding.setItem(mItem);
        mPresenter = new ScheduleDetailPresenter(this, model, deviceManager);
        mBinding.setPresenter(mPresenter);
        mBinding.title.setOnLeftBtnClick(this::onBackPress);
        // Only existing schedules can be deleted from the start.
        if (mItem != null) showDeleteView();
    }

    /** The schedule now exists: show its code and the share and delete actions. */
    public void showDeleteView() {
        if (mBinding == null) return;
        // Re-evaluates every binding expression, so views bound to the model or item pick up
        // values set since the last binding.
        mBinding.invalidateAll();
        mBinding.title.setRightText(R.string.delete);
        // The title's right button now deletes the schedule through the presenter.
        mBinding.title.setOnRightBtnClick(v -> mPresenter.deleteSchedule());
    }

    public void onBackPress(View view) {
        // Leaving saves nothing; only the presenter's actions reach the device.
        finish();
    }
}
