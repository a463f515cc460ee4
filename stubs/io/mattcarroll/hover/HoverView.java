// Stand-in for Hover (io.mattcarroll.hover:hover, not served): only the members this app calls.
package io.mattcarroll.hover;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Collapsed, only the first tab shows (the floating button); tapping it expands the menu: all tabs in a row and,
 * below them, the content of the selected section. Tapping the selected tab again collapses.
 */
public class HoverView extends LinearLayout implements HoverViewController {
    private final LinearLayout mTabs;
    private final FrameLayout mContentContainer;
    private HoverMenu mMenu;
    private int mSelected;
    private boolean mExpanded;

    /**
     * This stub adds no dragging, docking or animation, so the collapsed tab stays where its
     * window puts it, unlike Hover's HoverView, whose collapsed tab can be dragged and docks to a
     * screen edge.
     */
    public HoverView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        mTabs = new LinearLayout(context);
        mTabs.setOrientation(HORIZONTAL);
        addView(mTabs, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mContentContainer = new FrameLayout(context);
        addView(mContentContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setMenu(HoverMenu menu) {
        hideContent();
        mMenu = menu;
        mSelected = 0;
        mTabs.removeAllViews();
        if (menu != null) {
            for (int i = 0; i < menu.getSectionCount(); i++) {
                final int index = i;
                View tab = menu.getSection(i).getTabView();
                if (tab.getParent() instanceof ViewGroup) {
                    ((ViewGroup) tab.getParent()).removeView(tab);
                }
                tab.setOnClickListener(v -> onTabClicked(index));
                mTabs.addView(tab);
            }
        }
        refresh();
    }

    public void expand() {
        mExpanded = true;
        refresh();
    }

    @Override
    public void collapse() {
        mExpanded = false;
        refresh();
    }

    private void onTabClicked(int index) {
        if (!mExpanded) {
            mSelected = index;
            expand();
        } else if (index == mSelected) {
            collapse();
        } else {
            hideContent();
            mSelected = index;
            refresh();
        }
    }

    private void refresh() {
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            mTabs.getChildAt(i).setVisibility(mExpanded || i == mSelected ? VISIBLE : GONE);
        }
        if (!mExpanded || mMenu == null || mSelected >= mMenu.getSectionCount()) {
            hideContent();
            return;
        }
        Content content = mMenu.getSection(mSelected).getContent();
        View view = content.getView();
        if (view.getParent() != mContentContainer) {
            hideContent();
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            int height = content.isFullscreen() ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            mContentContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            content.onShown();
        }
    }

    private void hideContent() {
        if (mContentContainer.getChildCount() == 0) {
            return;
        }
        mContentContainer.removeAllViews();
        if (mMenu != null && mSelected < mMenu.getSectionCount()) {
            mMenu.getSection(mSelected).getContent().onHidden();
        }
    }
}
