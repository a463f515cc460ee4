// Stand-in for the Zendesk SDK v1 (com.zendesk:sdk, not served): only the members this app calls.
package com.zendesk.sdk.feedback.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

/** Hosts ContactZendeskFragment, tagged with this class's simple name. */
public class ContactZendeskActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        if (getSupportFragmentManager().findFragmentByTag(ContactZendeskActivity.class.getSimpleName()) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(container.getId(), new ContactZendeskFragment(), ContactZendeskActivity.class.getSimpleName())
                    .commit();
        }
    }
}
