// Stand-in for Hover (io.mattcarroll.hover:hover, not served): only the members this app calls.
package io.mattcarroll.hover;

import android.view.View;

/** What a menu section shows when it is selected. */
public interface Content {
    View getView();

    boolean isFullscreen();

    void onShown();

    void onHidden();
}
