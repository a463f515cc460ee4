/*
 * Collects free-text feedback and sends it through AccountManager.feedback. onCreate wires the
 * text field's touch handling and the send button. onSendClick runs the call on an io thread and
 * shows a progress dialog meanwhile. On success it shows a dialog whose button closes the screen;
 * on error it dismisses the progress dialog and passes the exception to ExceptionUtils. Dagger
 * fills accountManager through FeedBackActivity_MembersInjector, called from onAppComponentBuilt.
 */
package com.melsatra.mynetvue4.ui.menu2.support;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.melsatra.client.api.AccountManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.di.component.AppComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedBackActivity extends BaseActivity {

    @Inject
    AccountManager accountManager;

    private EditText editText;
    /**
     * Holds the dialog created in doOnSubscribe, so both the success path and the error path
     * dismiss the same instance.
     */
    private NVDialogFragment progress;

    @Override
    public void onAppComponentBuilt(AppComponent component, ExtrasParser extras) throws Exception {
        component.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.setContentViewWithoutBinding(this, R.layout.activity_feedback);
        this.editText = (EditText) this.findViewById(R.id.feed_back_et);
        // Let the text field scroll inside a scrolling parent until the finger is lifted
        this.editText.setOnTouchListener((view, motionEvent) -> {
            if(view.getId() ==R.id.feed_back_et){
                // Stops the scrolling parent from taking over the gesture. ACTION_MASK strips the
                // pointer-index bits before the action is compared. Returning false still lets the
                // EditText handle the touch itself.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                switch (motionEvent.getAction()&MotionEvent.ACTION_MASK){
                    case MotionEvent.ACTION_UP:
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
            }
            return false;
        });

        findViewById(R.id.postion_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSendClick(view);
            }
        });

    }

    public void onSendClick(View v){
        // Empty text sends nothing. Text made only of spaces is not empty, so it is still sent.
        if(this.editText.getText().toString().isEmpty()) return;
        Observable.fromCallable(() -> {
            accountManager.feedback(this.editText.getText().toString());
            return null;
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(()->{
                    this.progress = NVDialogFragment.newProgressDialogBlack(this);
                    DialogUtils.showDialogFragment(this, this.progress);
                })
        .subscribe((reault)->{
            DialogUtils.dismissDialog(this, this.progress);
            NVDialogFragment dialogFragment = NVDialogFragment
                    .newInstanceWithStyleAndLayout(this, getString(R.string.success_str))
                    .setNeutralButton(R.string.dialog_got_it, (view)->finish(),true)
                    .setCanceledOnBackPressed(true)
                    .setCanceledOnTouchOutside(true);
            DialogUtils.showDialogFragment(this, dialogFragment);
        },(err)-> {
            DialogUtils.dismissDialog(this, progress);
            ExceptionUtils.handleException(this, err);
        });
    }

    public void onMoreClick(View view) {
        finish();
    }

    public static void start(Activity activity){
        Intent intent = new Intent(activity, FeedBackActivity.class);
        activity.startActivity(intent);
    }
}
