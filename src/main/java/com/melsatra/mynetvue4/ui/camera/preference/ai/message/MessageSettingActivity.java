/*
 * Lists the voice messages that PreferencesUtils has stored locally, one plain text row each,
 * under a fixed title. The screen only reads the list and offers no way to edit or fetch it. start
 * opens the screen with the device serial number in the intent. The DI component injects the
 * activity's fields.
 */
package com.melsatra.mynetvue4.ui.camera.preference.ai.message;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.di.base.BaseRenviZaXActivity;
import com.melsatra.mynetvue4.di.component.RenviZaXComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages the assistant can play to a visitor when a call is hung up with a message (the
 * list synchronised from the server).
 */
public class MessageSettingActivity extends BaseRenviZaXActivity {

    public static void start(Context context, String serialNumber) {
        new IntentBuilder(context, MessageSettingActivity.class).serialNum(serialNumber).start(context);
    }

    @Override
    protected void onRenviZaXComponentBuilt(RenviZaXComponent component, ExtrasParser parser) throws Exception {
        component.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.setContentViewWithoutBinding(this, R.layout.activity_message_setting);
        ((TextView) findViewById(R.id.message_setting_title)).setText(R.string.renviza_x_message_setting);
        // May be null when nothing is stored, so the adapter gets an empty list instead.
        List<String> messages = PreferencesUtils.getVoiceMessages(this);
        ListView list = (ListView) findViewById(R.id.message_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                messages == null ? new ArrayList<String>() : messages));
        // With zero items the ListView hides itself and shows message_empty, which gets the "no
        // messages" text.
        list.setEmptyView(findViewById(R.id.message_empty));
        ((TextView) findViewById(R.id.message_empty)).setText(R.string.renviza_x_message_empty);
    }
}
