// Stand-in for Zopim chat (com.zopim.android:sdk, not served): only the members this app calls.
package com.zopim.android.sdk.prechat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.zopim.android.sdk.api.ZopimChat;
import com.zopim.android.sdk.model.VisitorInfo;

/** The chat screen; without a chat service it greets the visitor and says no agent is online. */
public class ZopimChatActivity extends Activity {
    public static void startActivity(Context context, ZopimChat.SessionConfig config) {
        Intent intent = new Intent(context, ZopimChatActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VisitorInfo visitor = ZopimChat.getVisitorInfo();
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        if (ZopimChat.getAccountKey() == null) {
            text.setText("Chat\n\nChat is not set up.");
        } else {
            text.setText("Chat\n\nHello" + (visitor != null && visitor.getName() != null ? " " + visitor.getName() : "")
                    + ".\nNo agent is online right now.");
        }
        setContentView(text);
    }
}
