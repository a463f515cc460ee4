/*
 * Shows the tracker's foreground flag and activity states as one text block inside a scroll view.
 * It renders once when built and again each time it is shown, and listens to the tracker only
 * while shown, so changes that happen while hidden appear at the next onShown.
 */
package com.melsatra.mynetvue4.ui.hover.appstate;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Map;

import io.mattcarroll.hover.Content;

/** Debug menu page: whether the app is in the foreground and the state of each live activity. */
public class AppStateContent extends ScrollView implements Content, AppStateTracker.Listener {
    private final AppStateTracker tracker;
    private final TextView text;

    public AppStateContent(@NonNull Context context, @NonNull AppStateTracker tracker, int accentColor, int baseColor) {
        super(context);
        this.tracker = tracker;
        setBackgroundColor(baseColor);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels, e.g. 32 px at density 2.0.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        text = new TextView(context);
        text.setTextColor(accentColor);
        layout.addView(text);
        addView(layout);
        render();
    }

    private void render() {
        StringBuilder sb = new StringBuilder();
        // Example output: "foreground", a blank line, then one "Name@hash: state" line per
        // activity.
        sb.append(tracker.isForeground() ? "foreground" : "background").append('\n');
        for (Map.Entry<String, String> e : tracker.getActivityStates().entrySet()) {
            sb.append('\n').append(e.getKey()).append(": ").append(e.getValue());
        }
        text.setText(sb.toString());
    }

    @Override
    public void onAppStateChanged(AppStateTracker tracker) {
        // Posted so the text is set on the view's UI thread rather than inside the tracker's
        // notification loop.
        post(this::render);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isFullscreen() {
        return true;
    }

    @Override
    public void onShown() {
        // Adding before rendering means a change arriving in between still triggers a later
        // render.
        tracker.addListener(this);
        render();
    }

    @Override
    public void onHidden() {
        tracker.removeListener(this);
    }
}
