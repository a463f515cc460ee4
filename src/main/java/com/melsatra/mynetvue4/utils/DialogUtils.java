/*
 * Centralizes showing and dismissing NVDialogFragment instances on a BaseActivity's fragment
 * manager. Every show path requires a live activity that has not yet saved its state, a dialog
 * that is not already added, and no existing fragment under the same tag. After each show or
 * dismiss it flushes pending transactions, so the next tag lookup sees the change at once. On top
 * of these checks it builds the error, terms-of-service, missing-data and advertisement-banner
 * dialogs.
 */
package com.melsatra.mynetvue4.utils;

import android.app.Fragment;
import android.databinding.DataBindingUtil;
import android.support.annotation.StringRes;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.databinding.AdvertiseBannerViewBinding;
import com.melsatra.mynetvue4.pojo.Advertise;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.ad.AdvertiseActivity;
import com.melsatra.mynetvue4.ui.advertise.PicassoImageLoader;
import com.melsatra.mynetvue4.view.dialog.NVAdvertiseDialog;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DialogUtils {
    private static final Logger LOG = LoggerFactory.getLogger(DialogUtils.class.getSimpleName());

    /**
     * All error dialogs share one tag, so a second error raised while one is open is dropped
     * rather than stacked.
     */
    private static final String ERROR_DIALOG_TAG = "error";
    /**
     * The default tag used by the overloads that take no tag, so only one such dialog can be
     * visible at a time.
     */
    private static final String DIALOG_TAG = "dialog";

    private static final String MISS_DATA_DIALOG_TAG = "miss_data_tips_dialog";

    private DialogUtils() {
    }

    /**
     * Returns true only when the dialog was actually shown. It is synchronized on the class so
     * that concurrent callers cannot both pass the tag check.
     */
    public synchronized static boolean showDialogFragment(BaseActivity activity, NVDialogFragment dialogFragment) {
        if (isActivityValid(activity) && isDialogValidToShow(dialogFragment)
                && !hasDialogOnShow(activity, DIALOG_TAG)) {
            dialogFragment.show(activity.getFragmentManager(), DIALOG_TAG);
            // Committing the show immediately registers the fragment under its tag. Without this,
            // two quick calls could both find no dialog and show twice.
            activity.getFragmentManager().executePendingTransactions();
            return true;
        }
        return false;
    }

    /**
     * Returns the built dialog even when it was refused by the show checks, so callers cannot tell
     * from the result whether it appeared.
     */
    public synchronized static NVDialogFragment showTipDialog(BaseActivity activity, @StringRes int contentRes, @StringRes int btnRes) {
        NVDialogFragment dialogFragment = NVDialogFragment.newInstance(activity, contentRes)
                .setPositiveBtn(btnRes);
        showDialogFragment(activity, dialogFragment);
        return dialogFragment;
    }

    /**
     * Applies the same checks and steps as the two-argument overload but reports no result.
     */
    public synchronized static void showDialogFragment(BaseActivity activity, NVDialogFragment dialogFragment,
                                       @StringRes int title, @StringRes int text) {
        if (isActivityValid(activity) && isDialogValidToShow(dialogFragment)
                && !hasDialogOnShow(activity, DIALOG_TAG)) {
            dialogFragment.show(activity.getFragmentManager(), DIALOG_TAG);
            activity.getFragmentManager().executePendingTransactions();
        }
    }

    /**
     * Builds a dialog with a single neutral button that can also be closed with back or an outside
     * touch.
     */
    public synchronized static void showErrorDialog(final BaseActivity activity, final String message, final @StringRes int button) {
        final NVDialogFragment dialogFragment = NVDialogFragment.newInstanceWithStyleAndLayout(activity, message)
                .setNeutralButton(button)
                .setCanceledOnBackPressed(true)
                .setCanceledOnTouchOutside(true);

        showDialogFragment(activity, dialogFragment, ERROR_DIALOG_TAG);
    }

    public synchronized static void showErrorDialog(final BaseActivity activity, final @StringRes int title,
                                                    final @StringRes int message, final @StringRes int button) {
        final NVDialogFragment dialogFragment = NVDialogFragment.newInstanceWithStyleAndLayout(activity, title, message)
                .setNeutralButton(button)
                .setCanceledOnBackPressed(true)
                .setCanceledOnTouchOutside(true);

        showDialogFragment(activity, dialogFragment, ERROR_DIALOG_TAG);
    }

    /**
     * Dismisses only a dialog that is added and not detached, on a valid activity. Flushing
     * transactions frees its tag for the next show.
     */
    public static void dismissDialog(BaseActivity activity, NVDialogFragment dialogFragment) {
        if (isDialogValidToDismiss(dialogFragment) && isActivityValid(activity)) {
            dialogFragment.dismiss();
            activity.getFragmentManager().executePendingTransactions();
        }
    }

    /**
     * Performs the same checks and steps as dismissDialog.
     */
    public static void dismissDialogBackground(BaseActivity activity, NVDialogFragment dialogFragment) {
        if (isDialogValidToDismiss(dialogFragment) && isActivityValid(activity)) {
            dialogFragment.dismiss();
            activity.getFragmentManager().executePendingTransactions();
        }
    }

    private static boolean isDialogValidToShow(NVDialogFragment dialogFragment) {
        // An already added dialog is rejected so the same instance is never added to the fragment
        // manager twice.
        if (dialogFragment == null || dialogFragment.isAdded()) {
            return false;
        }
        return true;
    }

    private static boolean isDialogValidToDismiss(NVDialogFragment dialogFragment) {
        return !(dialogFragment == null || !dialogFragment.isAdded() || dialogFragment.isDetached());
    }

    public static boolean isActivityValid(BaseActivity activity){
        // An activity that has already saved its state is treated as invalid, because fragment
        // transactions committed after onSaveInstanceState are refused by the framework.
        if (activity == null || activity.isFinishing()
                || activity.isDestroyed() || activity.isSaveInstanceDone()) {
            return false;
        }
        return true;
    }

    private static boolean hasDialogOnShow(BaseActivity activity, String tag) {
        final Fragment fragment = activity.getFragmentManager().findFragmentByTag(tag);
        LOG.info("another dialog is on show:" + (fragment != null));
        return fragment != null;
    }

    // Only one dialog per tag is shown at a time.
    public synchronized static boolean showDialogFragment(BaseActivity activity, NVDialogFragment dialogFragment, String tag) {
        if (isActivityValid(activity) && isDialogValidToShow(dialogFragment)
                && !hasDialogOnShow(activity, tag)) {
            dialogFragment.show(activity.getFragmentManager(), tag);
            activity.getFragmentManager().executePendingTransactions();
            return true;
        }
        return false;
    }

    /**
     * With no agreement key and external terms enabled, the terms URL is opened in a browser and
     * null is returned. Otherwise a full-screen web view dialog is shown and returned; its confirm
     * button closes it and, when a key was given, records that agreement in preferences. The URL
     * serves as the tag, so the same terms page cannot stack.
     */
    public static NVDialogFragment showAgreementTips(final BaseActivity activity
            , final String agreementKey, int styleID) {

        final String opinionUrl = activity.getString(R.string.terms_url);
        LOG.info("key:{}, url:{}", agreementKey, opinionUrl);

        // The property must hold a Boolean, because the cast unboxes it directly.
        boolean isExternal = (boolean) NVPropertyManager.get(NVPropertyKey.EXTERNAL_TERMS_OF_SERVICE);

        if (agreementKey == null && isExternal) {
            IntentBuilder.browse(activity, opinionUrl, R.string.OAuth_Text_UserTerms);
            return null;
        } else {
            final NVDialogFragment userTermDialog = NVDialogFragment.newWebViewDialogInstance(activity, opinionUrl, styleID);

            userTermDialog.setNeedFullScreen(true);

            userTermDialog.setPositiveBtn(0, 0, () -> {
                DialogUtils.dismissDialog(activity, userTermDialog);
                if (agreementKey != null) {
                    PreferencesUtils.setAgreementVisible(activity, agreementKey, true);
                }
            }, false);
            DialogUtils.showDialogFragment(activity, userTermDialog, opinionUrl);
            return userTermDialog;
        }

    }

    /**
     * Uses its own tag, so a missing-data notice is shown once even if several loads fail. A null
     * dialog from an invalid activity is simply not shown.
     */
    public static void showMissNecessaryDataDialog(BaseActivity activity) {
        final NVDialogFragment dialogFragment = createNullParamTipsDialog(activity, activity.getString(R.string.fail_to_load_data));
        DialogUtils.showDialogFragment(activity, dialogFragment, MISS_DATA_DIALOG_TAG);
    }

    /**
     * The dialog cannot be cancelled, so its only exit is the button, which finishes the activity
     * if the activity is still valid. Returns null when the activity is already invalid.
     */
    public static NVDialogFragment createNullParamTipsDialog(final BaseActivity activity, final String content) {
        if (isActivityValid(activity)) {
            return NVDialogFragment
                    .newInstance(activity, content)
                    .setPositiveBtn(R.string.dialog_got_it, new NVDialogFragment.PositiveButtonClickListener() {
                        @Override
                        public void onClick() {
                            if (isActivityValid(activity)) {
                                activity.finish();
                            }
                        }
                    })
                    .setDialogCancelable(false)
                    .setCanceledOnTouchOutside(false);
        }else{
            LOG.info("activity is null or finishing, do not create dialog");
            return null;
        }
    }

    /**
     * Returns null if the activity is invalid or the list is null or empty; otherwise it returns
     * an unshown dialog for the caller to display.
     */
    public static NVDialogFragment createAdvertiseDialog(final BaseActivity activity, final List<Advertise> advertiseList, ViewPager.OnPageChangeListener pageChangeListener ){

              if(isActivityValid(activity) && advertiseList !=null && advertiseList.size()>0){

                  final List<File> srcFiles = new ArrayList<>();
                  final List<Advertise> shownAds = new ArrayList<>();

                  // Ads without an image path are skipped in both lists, keeping the lists
                  // parallel so that a banner position indexes the matching ad. For example,
                  // [a(null path), b, c] gives the files [b, c], and position 0 opens b's link.
                  for (Advertise a : advertiseList) {
                      final String url = a.getImagePath();
                      if(url == null) {
                          continue;
                      }
                      srcFiles.add(new File(url));
                      shownAds.add(a);
                  }

                  final NVDialogFragment bannerDialog  = NVAdvertiseDialog
                          .newNoMinWidthTransparentInstance(activity)
                          .hideBtnLayout();

                  final AdvertiseBannerViewBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater()
                          , R.layout.advertise_banner_view
                          , null
                          , false);

                  //获取到轮播图view后，设置轮播图适配器的动作
                  binding.banner.setImageLoader(new PicassoImageLoader())
                          .setImages(srcFiles)
                          .setOnBannerListener(position -> {
                              // Guards against a click position outside the list of shown ads.
                              if (position < shownAds.size()) {
                                  final String advertiseLink = shownAds.get(position).link;

                                  // An ad with an empty or null link is displayed but does nothing
                                  // when clicked.
                                  if(!TextUtils.isEmpty(advertiseLink)){
                                      LOG.info("go to link :{}",advertiseLink);
                                      AdvertiseActivity.start(activity,advertiseLink);
                                  } else {
                                      LOG.info("link is empty,do nothing");
                                  }
                              }
                          });

                  binding.closeBtn.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                          DialogUtils.dismissDialog(activity , bannerDialog);
                      }
                  });

                  // On dismiss the banner stops autoplay, drops its images and releases itself, so
                  // it does not keep cycling after the dialog is gone.
                  bannerDialog.setDismissCallback(new NVDialogFragment.DismissCallback() {
                      @Override
                      public void onDismiss() {
                          LOG.debug("dismiss banner dialog");
                          binding.banner.stopAutoPlay();
                          binding.banner.setImages(new ArrayList<File>());
                          binding.banner.releaseBanner();
                      }
                  });

                  if(pageChangeListener != null) {
                      binding.banner.setOnPageChangeListener(pageChangeListener);
                  }

                  //开启轮播图
                  binding.banner.start();

                  // The dialog's content is the whole inflated banner layout, including the close
                  // button wired above.
                  bannerDialog.setContentView(binding.getRoot());

                  return bannerDialog;
              }
              return null;
    }
}
