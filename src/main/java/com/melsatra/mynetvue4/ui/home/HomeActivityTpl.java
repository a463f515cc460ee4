/*
 * Builds the home screen frame: a DrawerLayout holding a side drawer and a main content area,
 * where a subclass can swap in its own view by overriding getMainContainer. The scrim is
 * transparent, and while the drawer slides the main content is shifted sideways to follow it. The
 * drawer is refreshed when it opens and again on every resume. It receives activity results before
 * the superclass does, and its task is cancelled on destroy.
 */
package com.melsatra.mynetvue4.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.view.drawer.NVHomeDrawer;

public abstract class HomeActivityTpl extends HomeActivityBase {

    private DrawerLayout mDrawerLayout;
    private NVHomeDrawer mDrawer;
    private View         mMainContainer;

    @Override
    protected void onCreateImpl(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_home_tpl);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawer = (NVHomeDrawer) findViewById(R.id.drawer);

        // The placeholder from the layout stays in place unless a subclass returns its own view.
        View container = findViewById(R.id.main_container);
        View realContainer = getMainContainer();
        if (realContainer != null)
            replaceView(container, realContainer);

        // This is read after the swap, so if the placeholder was the drawer layout's first child,
        // this is the subclass view.
        mMainContainer = mDrawerLayout.getChildAt(0);

        mDrawerLayout.setScrimColor(Color.TRANSPARENT);
        mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                float moveX = mDrawer.getMeasuredWidth();
                float shadowA = getResources().getDimension(R.dimen.nv_home_drawer_shadow_width);
                // Example: with a 300px drawer and a 20px shadow, a half-open drawer (0.5) moves
                // the content (300 - 20) * 0.5 = 140px, and a fully open drawer moves it 280px.
                mMainContainer.setTranslationX((moveX - shadowA) * slideOffset);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                mDrawer.update();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mDrawer != null)
            mDrawer.update();
    }

    /**
     * The index is taken before removal so realView lands in the placeholder's slot. If originView
     * has no parent, nothing changes.
     */
    private void replaceView(View originView, View realView) {
        ViewGroup viewGroup = (ViewGroup) originView.getParent();
        if (viewGroup == null)
            return;

        int index = viewGroup.indexOfChild(originView);
        viewGroup.removeView(originView);
        // This removes realView only if it is already a child of the same parent, so that it is
        // not added twice.
        viewGroup.removeView(realView);
        viewGroup.addView(realView, index);
    }

    protected View getMainContainer() {
        return null;
    }

    public boolean isDrawerOpened() {
        return mDrawerLayout.isDrawerOpen(mDrawer);
    }

    public void openDrawer() {
        mDrawerLayout.openDrawer(mDrawer);
    }

    public void closeDrawer() {
        mDrawerLayout.closeDrawer(mDrawer);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // The drawer sees the result before the superclass handles it.
        if (mDrawer != null)
            mDrawer.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDrawer != null)
            mDrawer.cancelTask();
    }
}
