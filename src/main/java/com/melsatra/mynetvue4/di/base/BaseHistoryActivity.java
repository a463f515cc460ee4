/*
 * Activity base that adds a history subcomponent on top of the media component.
 * onMediaComponentBuilt injects this activity from the media component, which sets historyManager
 * and historyModule. It then hands mediaComponent.plus of historyModule to the subclass's
 * onHistoryComponentBuilt.
 */
package com.melsatra.mynetvue4.di.base;

import com.melsatra.client.api.HistoryManager;
import com.melsatra.mynetvue4.di.component.HistoryComponent;
import com.melsatra.mynetvue4.di.component.MediaComponent;
import com.melsatra.mynetvue4.di.module.HistoryModule;
import com.melsatra.mynetvue4.router.ExtrasParser;

import javax.inject.Inject;

public abstract class BaseHistoryActivity extends BaseMediaActivity {
    @Inject
    protected HistoryManager historyManager;

    @Inject
    HistoryModule historyModule;

    @Override
    protected void onMediaComponentBuilt(MediaComponent mediaComponent, ExtrasParser extrasParser) throws Exception {
        // Injection has to come before plus, or historyModule is still null at that point.
        mediaComponent.inject(this);
        onHistoryComponentBuilt(mediaComponent.plus(historyModule), extrasParser);
    }

    protected abstract void onHistoryComponentBuilt(HistoryComponent component, ExtrasParser extrasParser) throws Exception;
}
