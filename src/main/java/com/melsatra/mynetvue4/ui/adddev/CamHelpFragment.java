/*
 * A help page with no behaviour of its own: the base class gets the layout from
 * getLayoutResourceId, and onCreateView hands the view it receives back unchanged.
 */
package com.melsatra.mynetvue4.ui.adddev;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseFragment;
import com.melsatra.mynetvue4.di.component.AppComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;

/** Static help page about getting a camera onto Wi-Fi. */
public class CamHelpFragment extends BaseFragment {

    /**
     * Injection hook. The extras parser is not used.
     */
    @Override
    public void onAppComponentBuilt(AppComponent c, @NonNull ExtrasParser p) throws Exception {
        c.inject(this);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_cam_help;
    }

    @Override
    public View onCreateView(View view, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return view;
    }
}
