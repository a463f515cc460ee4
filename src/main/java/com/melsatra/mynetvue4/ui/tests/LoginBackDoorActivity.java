/*
 * Lets a tester edit the WeChat and Facebook app ids and the central and local server URLs, then
 * apply them after a confirmation dialog. onCreate fills four text fields from the current config
 * and REST client. The reset buttons only rewrite those fields. Nothing takes effect until the
 * dialog's OK action pushes the ids to the OAuth manager, saves the URLs in default shared
 * preferences and switches the REST factory to them.
 */
package com.melsatra.mynetvue4.ui.tests;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.melsatra.client.application.NVAppConfig;
import com.melsatra.client.connection.http.NvHttpConstants;
import com.melsatra.client.service.rest.NVRestFactory;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.di.component.AppComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.service.oauth.OAuthManager;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import javax.inject.Inject;

public class LoginBackDoorActivity extends BaseActivity {
    EditText                    face_id_et;
    EditText                    local_url_et;
    EditText                    center_url_et;
    EditText                    wechat_id_et;
    @Inject OAuthManager        oAuthManager;

    @Override
    public void onAppComponentBuilt(AppComponent component, ExtrasParser extrasParser) throws Exception {
        // Fills oAuthManager, which setClick's OK action dereferences, so injection must have run
        // before the dialog is confirmed.
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_back_door);
        face_id_et = (EditText) findViewById(R.id.face_id);
        local_url_et = (EditText) findViewById(R.id.local_url_et);
        center_url_et = (EditText) findViewById(R.id.center_url_et);
        wechat_id_et = (EditText) findViewById(R.id.wechat_id);
        face_id_et.setText(NVAppConfig.FACEBOOK_APP_ID+"");
        wechat_id_et.setText(NVAppConfig.WECHAT_APP_ID+"");
        // Shows the URLs the REST client is using now, so confirming without edits simply
        // reapplies the active servers.
        local_url_et.setText(NVRestFactory.getRestClient().getDefaultLocalUrl());
        center_url_et.setText(NVRestFactory.getRestClient().getCentralUrl());
    }

    public void setClick(View v) {
        // The dialog echoes the untrimmed field text, and trimming happens only when OK is
        // pressed. Cancel has no listener, so it just closes the dialog and leaves every setting
        // unchanged.
        DialogUtils.showDialogFragment(this, NVDialogFragment.newInstance(this,"center url: "+ center_url_et.getText().toString()
                +"\n local url:"+local_url_et.getText().toString()
                +"\n Wechat appid:"+ wechat_id_et.getText().toString()+"\n Facebook appid:"+face_id_et.getText().toString()+"\n Are these parameters determined ?")
                .setPositiveBtn(R.string.ok_str, () -> {
                    String wechat = wechat_id_et.getText().toString().trim(), face = face_id_et.getText().toString().trim()
                            , center = center_url_et.getText().toString().trim(), local = local_url_et.getText().toString().trim();
                    oAuthManager.changeWechatAppid(this, wechat);
                    oAuthManager.changeFacebookAppid(this, face);
                    // The URLs are stored under the test_server_* keys before the factory switch.
                    // commit writes synchronously, so the values are saved before finish() closes
                    // the screen.
                    SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit();
                    edit.putString("test_server_central_url",center);
                    edit.putString("test_server_local_url",local);
                    edit.commit();
                    // Rereads and trims the central field, which gives the same value as center.
                    NVRestFactory.useExternalURLs(center_url_et.getText().toString().trim(), local);
                    Toast.makeText(this, "参数修改成功", Toast.LENGTH_SHORT).show();
                    finish();
                }).setNegativeBtn(R.string.dialog_cancel, null));

    }
    public void cacnelClick(View v){
        finish();
    }

    public void wechatBtnClick(View v) {
        wechat_id_et.setText(NVAppConfig.WECHAT_APP_ID+"");
    }
    public void faceBtnClick(View v) {
        face_id_et.setText(NVAppConfig.FACEBOOK_APP_ID+"");
    }
    public void testBtnClick(View v) {
        // Only fills the fields; the test URLs are applied when setClick's dialog is confirmed.
        local_url_et.setText(NvHttpConstants.getLocalTestURL());
        center_url_et.setText(NvHttpConstants.getCentralTestURL());
    }
    public void produceBtnClick(View v) {
        local_url_et.setText(NvHttpConstants.getLocalURL());
        center_url_et.setText(NvHttpConstants.getCentralURL());
    }

    public static void  start(Context context){
        // A null context is ignored instead of building an intent.
        if (context != null){
            new IntentBuilder(context, LoginBackDoorActivity.class).newTask().clearTop().start(context);
        }
    }
}
