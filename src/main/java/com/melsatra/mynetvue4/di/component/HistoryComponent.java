/*
 * Dagger subcomponent for the history and event screens, created from MediaComponent through
 * plus(HistoryModule), so it can use MediaModule bindings as well as HistoryModule's. Objects
 * scoped with HistoryScope live for one instance of this component and are shared by the screens
 * injected from it.
 */
package com.melsatra.mynetvue4.di.component;

import com.melsatra.mynetvue4.di.module.HistoryModule;
import com.melsatra.mynetvue4.di.scope.HistoryScope;
import com.melsatra.mynetvue4.ui.history.HistoryActivity;
import com.melsatra.mynetvue4.ui.history.HistoryImageShowActivity;
import com.melsatra.mynetvue4.ui.history.event.EventListActivity;
import com.melsatra.mynetvue4.ui.history.event.PlayBaseEventActivity;
import com.melsatra.mynetvue4.ui.history.event.PlayDoorbellEventActivity;
import com.melsatra.mynetvue4.ui.history.event.PlaySmartGuardEventActivity;
import com.melsatra.mynetvue4.ui.history.event.detail.EventDetailActivity;
import com.melsatra.mynetvue4.ui.history.event.detail.EventDetailActivityOEMImpl;
import com.melsatra.mynetvue4.ui.menu2.event.MotionDaySelectActivity;

import dagger.Subcomponent;

@HistoryScope
@Subcomponent(modules = {HistoryModule.class})
public interface HistoryComponent {

    ////////////////////////////// inject entity //////////////////////////////
    void inject(HistoryActivity historyActivity);

    void inject(HistoryImageShowActivity historyImageShowActivity);

    void inject(EventListActivity eventListActivity);

    // An overload fills the fields of the named class and its superclasses. A subclass that
    // declares more @Inject fields needs an overload of its own.
    void inject(PlayBaseEventActivity playBaseEventActivity);

    void inject(PlayDoorbellEventActivity playDoorbellEventActivity);

    void inject(PlaySmartGuardEventActivity playSmartGuardEventActivity);

    void inject(EventDetailActivity eventDetailActivity);

    void inject(EventDetailActivityOEMImpl eventDetailActivityOEMImpl);

    void inject(MotionDaySelectActivity motionDaySelectActivity);
}
