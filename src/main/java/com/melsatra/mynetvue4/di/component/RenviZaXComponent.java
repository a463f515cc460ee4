/*
 * Dagger subcomponent for five preference screens in the ai package, covering message, schedule
 * and express-instruction settings. Objects scoped with RenviZaXScope live per instance of this
 * component. DeviceSettingModule and MediaModule bindings from its ancestors are available as
 * well.
 */
package com.melsatra.mynetvue4.di.component;

import com.melsatra.mynetvue4.di.module.RenviZaXModule;
import com.melsatra.mynetvue4.di.scope.RenviZaXScope;
import com.melsatra.mynetvue4.ui.camera.preference.ai.aipreferences.NvGetExpressInstructionActivity;
import com.melsatra.mynetvue4.ui.camera.preference.ai.aipreferences.NvSetExpressInstructionActivity;
import com.melsatra.mynetvue4.ui.camera.preference.ai.message.MessageSettingActivity;
import com.melsatra.mynetvue4.ui.camera.preference.ai.schedule.ScheduleDetailActivity;
import com.melsatra.mynetvue4.ui.camera.preference.ai.schedule.ScheduleListActivity;

import dagger.Subcomponent;

/**
 * Child of DeviceSettingComponent through plus(RenviZaXModule) and a sibling of
 * MotionCallComponent, so neither sees the other's bindings.
 */
@RenviZaXScope
@Subcomponent(modules = {RenviZaXModule.class})
public interface RenviZaXComponent {

    void inject(NvGetExpressInstructionActivity activity);

    void inject(NvSetExpressInstructionActivity activity);

    void inject(MessageSettingActivity activity);

    // ScheduleDetailActivity and ScheduleListActivity see the same scoped objects only when both
    // are injected from one component instance.
    void inject(ScheduleDetailActivity activity);

    void inject(ScheduleListActivity activity);

}
