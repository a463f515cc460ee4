/*
 * Adds a menu scope on top of the user scope: once the user component is ready, it injects this
 * activity so menuModule is set, then passes a MenuComponent built from it to the subclass hook.
 */
package com.melsatra.mynetvue4.di.base;

import com.melsatra.mynetvue4.di.component.MenuComponent;
import com.melsatra.mynetvue4.di.component.UserComponent;
import com.melsatra.mynetvue4.di.module.MenuModule;
import com.melsatra.mynetvue4.router.ExtrasParser;

import javax.inject.Inject;

public abstract class BaseMenuActivity extends BaseUserActivity {
    @Inject
    MenuModule menuModule;

    @Override
    protected void onUserComponentBuilt(UserComponent appComponent, ExtrasParser parser) throws Exception {
        appComponent.inject(this);
        onMenuComponentBuilt(appComponent.plus(menuModule), parser);
    }

    protected abstract void onMenuComponentBuilt(MenuComponent appComponent, ExtrasParser parser) throws Exception;

}
