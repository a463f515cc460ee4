/*
 * Declares a Dagger subcomponent under UserScope, built through its nested Builder from a
 * UserModule, that injects the home, account, discovery, coupon, order, support, pay-list,
 * transfer and test screens, three base activities and a sync service. It also opens three
 * narrower child subcomponents for device binding, media and menu, each from its own module, and
 * those children can use every binding visible here. Objects bound with UserScope live as long as
 * one UserComponent instance, so building a new instance gives these screens fresh user-scoped
 * objects.
 */
package com.melsatra.mynetvue4.di.component;

import com.melsatra.mynetvue4.di.base.BaseDeviceBindingActivity;
import com.melsatra.mynetvue4.di.base.BaseMediaActivity;
import com.melsatra.mynetvue4.di.base.BaseMenuActivity;
import com.melsatra.mynetvue4.di.module.DeviceBindingModule;
import com.melsatra.mynetvue4.di.module.MediaModule;
import com.melsatra.mynetvue4.di.module.MenuModule;
import com.melsatra.mynetvue4.di.module.UserModule;
import com.melsatra.mynetvue4.di.scope.UserScope;
import com.melsatra.mynetvue4.service.sync.NvDataSyncService;
import com.melsatra.mynetvue4.ui.ad.AdvertiseActivity;
import com.melsatra.mynetvue4.ui.home.HomeActivityBase;
import com.melsatra.mynetvue4.ui.home.renviza.HomeActivityRenviZaImpl;
import com.melsatra.mynetvue4.ui.home.vuebell.HomeActivityVueBellImpl;
import com.melsatra.mynetvue4.ui.menu2.acount.ChangePassActivity;
import com.melsatra.mynetvue4.ui.menu2.acount.ChangeUserNameActivity;
import com.melsatra.mynetvue4.ui.menu2.discovery.DiscoveryActivity;
import com.melsatra.mynetvue4.ui.menu2.discovery.MyCouponActivity;
import com.melsatra.mynetvue4.ui.menu2.discovery.SelectCouponDeviceActivity;
import com.melsatra.mynetvue4.ui.menu2.order.OrderListActivity;
import com.melsatra.mynetvue4.ui.menu2.support.SupportActivity;
import com.melsatra.mynetvue4.ui.pay.PayListActivity;
import com.melsatra.mynetvue4.ui.tests.funcsetting.TestFuncSettingDeviceListActivity;
import com.melsatra.mynetvue4.ui.transfer.DeviceTransferActivity;
import com.melsatra.mynetvue4.ui.transfer.UserTransferActivity;

import dagger.Subcomponent;

@UserScope
@Subcomponent(modules = {UserModule.class})
public interface UserComponent {

    // Each plus call returns a new child subcomponent tied to this UserComponent; the module
    // passed in supplies the child's own bindings, so any state held in that module object is what
    // the child provides.
    DeviceBindingComponent plus(DeviceBindingModule module);
    MediaComponent plus(MediaModule module);
    MenuComponent plus(MenuModule module);

    // ---------------------- Activities and services -------------------------
    void inject(BaseDeviceBindingActivity activity);
    void inject(BaseMediaActivity activity);
    void inject(BaseMenuActivity activity);
    void inject(NvDataSyncService target);
    void inject(AdvertiseActivity target);
    void inject(HomeActivityBase target);
    void inject(HomeActivityRenviZaImpl target);
    void inject(HomeActivityVueBellImpl target);
    void inject(ChangePassActivity target);
    void inject(ChangeUserNameActivity target);
    void inject(DiscoveryActivity target);
    void inject(MyCouponActivity target);
    void inject(SelectCouponDeviceActivity target);
    void inject(OrderListActivity target);
    void inject(SupportActivity target);
    void inject(PayListActivity target);
    void inject(TestFuncSettingDeviceListActivity target);
    void inject(DeviceTransferActivity target);
    void inject(UserTransferActivity target);

    // Obtained from the parent component; setup hands over the UserModule whose bindings the built
    // component uses, and each build call yields a separate component with its own set of
    // UserScope instances.
    @Subcomponent.Builder
    interface Builder {
        Builder setup(UserModule module);
        UserComponent build();
    }

}
