/*
 * Base activity on the Fragmentation SupportActivity. It logs each lifecycle step under the
 * runtime subclass's simple name, tracks whether state has been saved, and offers helpers to hide
 * or show the soft keyboard. The saved-state flag is raised in onSaveInstanceState and lowered
 * again in onStart and onResume, so callers can check it before committing fragment changes.
 */
package com.melsatra.android.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import me.yokeyword.fragmentation.SupportActivity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Basic behaviours for activities: lifecycle logging, soft input control and the debug layout
 * switch.
 */
public abstract class NvActivityTpl extends SupportActivity {
    /**
     * Named after the concrete subclass, so log lines from different screens can be told apart.
     */
    protected final Logger LOG = LoggerFactory.getLogger(this.getClass().getSimpleName());
    private boolean saveInstanceDone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LOG.info("{}: onCreate()", getClass().getSimpleName());
        // Subclasses turn this on by overriding isScalpelLayoutEnabled; the base only logs that it
        // is on.
        if (isScalpelLayoutEnabled(this)) {
            LOG.info("{}: debug layout enabled", getClass().getSimpleName());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The flag is reset in both onStart and onResume because either can follow a saved state
        // when the activity comes back.
        saveInstanceDone = false;
        LOG.info("{}: onStart()", getClass().getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        saveInstanceDone = false;
        LOG.info("{}: onResume()", getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        LOG.info("{}: onPause()", getClass().getSimpleName());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveInstanceDone = true;
    }

    /**
     * True between onSaveInstanceState and the next onStart/onResume, when fragment transactions
     * and dialogs can no longer be committed.
     */
    public boolean isSaveInstanceDone() {
        return saveInstanceDone;
    }

    @Override
    protected void onStop() {
        super.onStop();
        LOG.info("{}: onStop()", getClass().getSimpleName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LOG.info("{}: onDestroy()", getClass().getSimpleName());
    }

    /**
     * Whether the debug layout inspector is on; subclasses decide.
     */
    protected boolean isScalpelLayoutEnabled(Context context) {
        return false;
    }

    public void hideSoftInput() {
        // The keyboard is tied to the focused view's window; with no focus there is no token and
        // nothing is hidden.
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public void showSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && imm != null) {
            // Focus is requested first because the input method only shows for the view that has
            // focus.
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
