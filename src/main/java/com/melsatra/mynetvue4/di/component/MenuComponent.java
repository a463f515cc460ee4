/*
 * Dagger subcomponent for the menu, about and account screens. Objects scoped with MenuScope in
 * MenuModule are shared by the screens injected from one instance of it.
 */
package com.melsatra.mynetvue4.di.component;

import com.melsatra.mynetvue4.di.module.MenuModule;
import com.melsatra.mynetvue4.di.scope.MenuScope;
import com.melsatra.mynetvue4.ui.about.AboutActivity;
import com.melsatra.mynetvue4.ui.menu.MenuActivity;
import com.melsatra.mynetvue4.ui.menu.acount.AccountActivity;
import com.melsatra.mynetvue4.ui.menu2.acount.UserInfoActivity;
import com.melsatra.mynetvue4.ui.menu2.event.RenvizaMotionActivity;

import dagger.Subcomponent;

@MenuScope
@Subcomponent(modules = {MenuModule.class})
public interface MenuComponent {
    void inject(AboutActivity aboutActivity);

    void inject(MenuActivity menuActivity);

    // These account screens share scoped objects only when both are injected through the same
    // component instance.
    void inject(AccountActivity accountActivity);

    void inject(UserInfoActivity userInfoActivity);

    void inject(RenvizaMotionActivity renvizaMotionActivity);
}
