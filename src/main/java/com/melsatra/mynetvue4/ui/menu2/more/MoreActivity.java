/*
 * Screen at route "/menu/more" that shows the app version and, depending on a property flag, a
 * user-terms entry. Tapping that entry opens UserTermsActivity, and the back control finishes this
 * screen. The click methods take a View, which is the signature XML onClick bindings use, and
 * start lets another activity open the screen directly.
 */
package com.melsatra.mynetvue4.ui.menu2.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.di.component.AppComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.utils.NVUtils;

@Route(path = "/menu/more")
public class MoreActivity extends BaseActivity {

    @Override
    public void onAppComponentBuilt(AppComponent appComponent, ExtrasParser extrasParser) throws Exception {
        appComponent.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);

        // The property value is cast and auto-unboxed, so it must be a non-null Boolean. GONE
        // removes the entry from layout instead of leaving a blank gap.
        boolean userTermsEnable = (Boolean)NVPropertyManager.get(NVPropertyKey.MENU_MORE_USER_TERM_OF_SERVICE_ITEM_VISIBLE);
        findViewById(R.id.user_terms).setVisibility(userTermsEnable ? View.VISIBLE : View.GONE);

        // Shown as the version name followed by the code in parentheses, for example "4.1.0
        // (410)".
        String versionInfo = NVUtils.getAppVersionName(this) + " (" + NVUtils.getAppVersionCode(this) + ")";
        LOG.info("appVer:{}, termsOfService:{}", versionInfo, userTermsEnable);
        ((TextView)findViewById(R.id.app_version)).setText(versionInfo);
    }

    public void onBackClick(View view) {
        finish();
    }

    public void onUserTermsClick(View view) {
        UserTermsActivity.start(this);
    }

    public static void start(Activity activity){
        Intent intent = new Intent(activity, MoreActivity.class);
        activity.startActivity(intent);
    }
}
