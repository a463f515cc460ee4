// Stand-in for the Zendesk SDK v1 (com.zendesk:sdk, not served): only the members this app calls.
package com.zendesk.sdk.requests;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zendesk.sdk.model.request.CreateRequest;
import com.zendesk.sdk.network.impl.ZendeskConfig;

/** Lists the requests this user created in this run. */
public class RequestActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder sb = new StringBuilder("My requests\n");
        for (CreateRequest request : ZendeskConfig.INSTANCE.getRequests()) {
            sb.append("\n#").append(request.getId()).append(' ').append(request.getSubject())
                    .append('\n').append(request.getDescription()).append('\n');
        }
        if (ZendeskConfig.INSTANCE.getRequests().isEmpty()) {
            sb.append("\nNo requests yet.");
        }
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setText(sb);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
