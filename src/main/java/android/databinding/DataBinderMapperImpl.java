/*
 * Maps layout resource ids to data-binding classes and back, and maps numeric binding ids to their
 * names. getDataBinder switches on the layout id and reads the root view's tag. It builds the
 * matching binding only when the tag is exactly "layout/<layout name>_0"; a missing tag or any
 * other tag throws. InnerLayoutIdLookup holds the same 149 tag strings keyed to the same layout
 * ids, so getLayoutId inverts the switch, and InnerBrLookup turns an id into a name by array
 * position. The single-view lookup, getLayoutId and convertBrIdToString answer from these tables
 * first and defer to mTestOverride only when they have no answer; the view-array overload has no
 * table and only defers.
 */
package android.databinding;

import android.view.View;

import cn.bingoogolapple.baseadapter.databinding.BgaBaseadapterItemDatabindingDummyBinding;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.AccountBinding;
import com.melsatra.mynetvue4.CloudInfoBinding;
import com.melsatra.mynetvue4.CloudServiceBinding;
import com.melsatra.mynetvue4.DaySelectBinding;
import com.melsatra.mynetvue4.DeviceSettingsBinding;
import com.melsatra.mynetvue4.HomeBinding;
import com.melsatra.mynetvue4.Login2Binding;
import com.melsatra.mynetvue4.LoginBinding;
import com.melsatra.mynetvue4.MediaPlayerViewBinding;
import com.melsatra.mynetvue4.MenuBinding;
import com.melsatra.mynetvue4.MotionPhoneSwitchBinding;
import com.melsatra.mynetvue4.MotionPhoneTimeBinding;
import com.melsatra.mynetvue4.NVDrawerItemBinding;
import com.melsatra.mynetvue4.NVEditTextBinding;
import com.melsatra.mynetvue4.NotifySetBinding;
import com.melsatra.mynetvue4.NvGetExpressInstructionBinding;
import com.melsatra.mynetvue4.NvSetExpressInstructionBinding;
import com.melsatra.mynetvue4.PasswordBinding;
import com.melsatra.mynetvue4.PayInputBinding;
import com.melsatra.mynetvue4.PayListBinding;
import com.melsatra.mynetvue4.PhotoItemBinding;
import com.melsatra.mynetvue4.PhotoShowBinding;
import com.melsatra.mynetvue4.QrcodeImageShowBinding;
import com.melsatra.mynetvue4.Register2Binding;
import com.melsatra.mynetvue4.RegisterBinding;
import com.melsatra.mynetvue4.Reset2Binding;
import com.melsatra.mynetvue4.ResetBinding;
import com.melsatra.mynetvue4.SharedUserItemBinding;
import com.melsatra.mynetvue4.SharedUsersBinding;
import com.melsatra.mynetvue4.SmartGuardEventctivityBinding;
import com.melsatra.mynetvue4.UserInfoBinding;
import com.melsatra.mynetvue4.UserNameBinding;
import com.melsatra.mynetvue4.WebViewBinding;
import com.melsatra.mynetvue4.WelcomeBinding;
import com.melsatra.mynetvue4.databinding.ActivityAddDevBaseConnectBinding;
import com.melsatra.mynetvue4.databinding.ActivityAddDevConnectRouterBinding;
import com.melsatra.mynetvue4.databinding.ActivityAddDevProblemBinding;
import com.melsatra.mynetvue4.databinding.ActivityAddDevScanQrCodeImageBinding;
import com.melsatra.mynetvue4.databinding.ActivityAddDevScanQrcodeHelpBinding;
import com.melsatra.mynetvue4.databinding.ActivityAddDevSsidPwdBinding;
import com.melsatra.mynetvue4.databinding.ActivityAddDeviceHardwareInstallGuideBinding;
import com.melsatra.mynetvue4.databinding.ActivityAddDeviceNameSetBinding;
import com.melsatra.mynetvue4.databinding.ActivityAddDeviceV2MediaGuideBinding;
import com.melsatra.mynetvue4.databinding.ActivityAddDeviceV2ShowProductBinding;
import com.melsatra.mynetvue4.databinding.ActivityAddDeviceV2ShowStatusBinding;
import com.melsatra.mynetvue4.databinding.ActivityAddInfoHelpBinding;
import com.melsatra.mynetvue4.databinding.ActivityAdvertiseBinding;
import com.melsatra.mynetvue4.databinding.ActivityBankCardPayBinding;
import com.melsatra.mynetvue4.databinding.ActivityChangeDeviceNameBinding;
import com.melsatra.mynetvue4.databinding.ActivityChangeMotionCallPlanBinding;
import com.melsatra.mynetvue4.databinding.ActivityDevPowerInfoBinding;
import com.melsatra.mynetvue4.databinding.ActivityDeviceInfoBinding;
import com.melsatra.mynetvue4.databinding.ActivityFuncSettingTestBinding;
import com.melsatra.mynetvue4.databinding.ActivityLoginOauthBinding;
import com.melsatra.mynetvue4.databinding.ActivityMotionCallPurchaseHistoryBinding;
import com.melsatra.mynetvue4.databinding.ActivityMotionCallSettingBinding;
import com.melsatra.mynetvue4.databinding.ActivityMotionPhoneInputBinding;
import com.melsatra.mynetvue4.databinding.ActivityMotionPhoneInputRegisterBinding;
import com.melsatra.mynetvue4.databinding.ActivityMotionPhoneSettingsBinding;
import com.melsatra.mynetvue4.databinding.ActivityMyCouponBinding;
import com.melsatra.mynetvue4.databinding.ActivityMyMotionCallPackageBinding;
import com.melsatra.mynetvue4.databinding.ActivityOrderListBinding;
import com.melsatra.mynetvue4.databinding.ActivityPromotionBinding;
import com.melsatra.mynetvue4.databinding.ActivityReturnFixBinding;
import com.melsatra.mynetvue4.databinding.ActivitySelectCouponDeviceBinding;
import com.melsatra.mynetvue4.databinding.ActivitySelectDeviceClassifyBinding;
import com.melsatra.mynetvue4.databinding.ActivitySelectDeviceTypeBinding;
import com.melsatra.mynetvue4.databinding.ActivitySelectPayTypeBinding;
import com.melsatra.mynetvue4.databinding.ActivitySelectServiceTypeBinding;
import com.melsatra.mynetvue4.databinding.ActivityTestFuncSettingDeviceListBinding;
import com.melsatra.mynetvue4.databinding.ActivityThirdPartyPayBinding;
import com.melsatra.mynetvue4.databinding.ActivityWelcomeAnimationBinding;
import com.melsatra.mynetvue4.databinding.AddDevEnterDeviceIdActivityBinding;
import com.melsatra.mynetvue4.databinding.AddDevFindDevActivityBinding;
import com.melsatra.mynetvue4.databinding.AddDevImageGuideActivityBinding;
import com.melsatra.mynetvue4.databinding.AddDevScanQrCodeActivityBinding;
import com.melsatra.mynetvue4.databinding.AddDevSsidPwdActivityBinding;
import com.melsatra.mynetvue4.databinding.AddDeviceQrCodeMaxImageActivityBinding;
import com.melsatra.mynetvue4.databinding.AdvertiseBannerViewBinding;
import com.melsatra.mynetvue4.databinding.AdvertisePopupLayoutBinding;
import com.melsatra.mynetvue4.databinding.BankCardPayListFooterItemBinding;
import com.melsatra.mynetvue4.databinding.BankCardPayListItemBinding;
import com.melsatra.mynetvue4.databinding.CharacterSettingBinding;
import com.melsatra.mynetvue4.databinding.CheckAddDeviceStateItemBinding;
import com.melsatra.mynetvue4.databinding.CouponListItemBinding;
import com.melsatra.mynetvue4.databinding.DaySelectItemBinding;
import com.melsatra.mynetvue4.databinding.DialogSelectBellTypeHelpBinding;
import com.melsatra.mynetvue4.databinding.DialogUpdateContactBinding;
import com.melsatra.mynetvue4.databinding.EditDeviceNameViewBinding;
import com.melsatra.mynetvue4.databinding.EnableAutoChargeDialogBinding;
import com.melsatra.mynetvue4.databinding.EventDetailActivityBinding;
import com.melsatra.mynetvue4.databinding.EventListActivityBinding;
import com.melsatra.mynetvue4.databinding.EventListItemBinding;
import com.melsatra.mynetvue4.databinding.HistoryActivityBinding;
import com.melsatra.mynetvue4.databinding.HistoryDetailActivityBinding;
import com.melsatra.mynetvue4.databinding.HistoryFooterViewBinding;
import com.melsatra.mynetvue4.databinding.HistoryItemBinding;
import com.melsatra.mynetvue4.databinding.HistoryListFragmentBinding;
import com.melsatra.mynetvue4.databinding.ItemEventDetailViewBinding;
import com.melsatra.mynetvue4.databinding.ItemListEventBinding;
import com.melsatra.mynetvue4.databinding.LocalMediaPlayerBinding;
import com.melsatra.mynetvue4.databinding.MotionSensitivityBinding;
import com.melsatra.mynetvue4.databinding.MotionSetBinding;
import com.melsatra.mynetvue4.databinding.MotionTimeBinding;
import com.melsatra.mynetvue4.databinding.MotionZoneBinding;
import com.melsatra.mynetvue4.databinding.MotionZoneGridItemBinding;
import com.melsatra.mynetvue4.databinding.NVItemBinding;
import com.melsatra.mynetvue4.databinding.NVSeekItemBinding;
import com.melsatra.mynetvue4.databinding.RenvizaHomeItemBinding;
import com.melsatra.mynetvue4.databinding.RenvizaMotionActivityBinding;
import com.melsatra.mynetvue4.databinding.RenvizaMotionDateItemBinding;
import com.melsatra.mynetvue4.databinding.RenvizaMotionItemBinding;
import com.melsatra.mynetvue4.databinding.RenvizaMotionListFooterBinding;
import com.melsatra.mynetvue4.databinding.RenvizaXSettingBinding;
import com.melsatra.mynetvue4.databinding.NvUiCameraChimeDurationPreferenceBinding;
import com.melsatra.mynetvue4.databinding.NvUiCameraLightTimerManualBinding;
import com.melsatra.mynetvue4.databinding.NvUiCameraLightTimerPirBinding;
import com.melsatra.mynetvue4.databinding.NvUiCameraSpeakerVolumePreferenceBinding;
import com.melsatra.mynetvue4.databinding.NvUiCameraTimePreferenceBinding;
import com.melsatra.mynetvue4.databinding.NvUiCameraVideoFlipPreferenceBinding;
import com.melsatra.mynetvue4.databinding.OrderListItemBinding;
import com.melsatra.mynetvue4.databinding.PlayDoorbellEventActivityBinding;
import com.melsatra.mynetvue4.databinding.PosternActivityBinding;
import com.melsatra.mynetvue4.databinding.PromotionPopupLayoutBinding;
import com.melsatra.mynetvue4.databinding.ReconnectWifiActivityBinding;
import com.melsatra.mynetvue4.databinding.ScheduleDatePickerBinding;
import com.melsatra.mynetvue4.databinding.ScheduleDetailActivityBinding;
import com.melsatra.mynetvue4.databinding.ScheduleItemBinding;
import com.melsatra.mynetvue4.databinding.ScheduleListActivityBinding;
import com.melsatra.mynetvue4.databinding.ScheduleTimePickerBinding;
import com.melsatra.mynetvue4.databinding.SelectCouponDeviceListItemBinding;
import com.melsatra.mynetvue4.databinding.SelectDevTypeActivityBinding;
import com.melsatra.mynetvue4.databinding.SelectDeviceTypeV2ItemBinding;
import com.melsatra.mynetvue4.databinding.TestFuncSettingDeviceListItemBinding;
import com.melsatra.mynetvue4.databinding.ViewChangePassBinding;
import com.melsatra.mynetvue4.databinding.ViewInputDeviceIdBinding;
import com.melsatra.mynetvue4.databinding.ViewLightTimeInputBinding;
import com.melsatra.mynetvue4.databinding.ViewSelectBellTypeTipsBinding;
import com.melsatra.mynetvue4.databinding.WifiListActivityBinding;
import com.melsatra.mynetvue4.databinding.WifiListItemBinding;
import com.melsatra.mynetvue4.databinding.WifiPwdDialogContentBinding;
import com.melsatra.mynetvue4.databinding.ZxingCaptureBinding;
import com.melsatra.mynetvue4.ui.camera.player.playback.WindowCameraPlaybackTimePickerBinding;
import com.melsatra.mynetvue4.ui.home.renviza.HomeRenviZaBinding;
import com.melsatra.mynetvue4.ui.player.v1.ItemSelectMessageOnHangUpBinding;
import com.melsatra.mynetvue4.ui.player.v1.RecordingSavedDialogBinding;
import com.melsatra.mynetvue4.ui.player.v1.WindowFeedbackOnHangUpBinding;
import com.melsatra.mynetvue4.view.drawer.NVHomeDrawerBinding;

import java.util.HashMap;

class DataBinderMapperImpl extends DataBinderMapper {
  
  
  /**
   * Optional second mapper consulted after this class's own tables come up empty. It is static and
   * is written only by the static initializer below, so every instance shares it. When it is null,
   * unknown lookups end in null from getDataBinder and convertBrIdToString and in 0 from
   * getLayoutId.
   */
  static DataBinderMapperImpl mTestOverride;
  
  static {
    // Use a test mapper when one is present on the classpath; otherwise there is no override.
    try {
      // Loads the class by its fully qualified name through the loader that loaded this class,
      // creates it with its no-argument constructor and casts it to this type. The cast means the
      // loaded class has to be a DataBinderMapperImpl (or a subclass of it) to be used at all.
      mTestOverride = (DataBinderMapperImpl) DataBinderMapperImpl.class.getClassLoader().loadClass("android.databinding.TestDataBinderMapperImpl").newInstance();
    }
        catch (Throwable ignored) {
      // Because the catch takes Throwable, a missing class, a failed cast, a constructor that
      // throws or an access error all end here, and the mapper then runs without an override
      // rather than failing class initialization.
      mTestOverride = null;
    }
  }

  /**
   * Holds no per-instance state; all lookups read the static tables and the static override, so
   * separate instances behave the same.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Creates the binding for a single root view. The switch picks the case from layoutId alone;
   * inside the case the view's tag must confirm the same layout, so a wrong view passed with a
   * valid id throws instead of getting a mismatched binding. Every case ends in a return or a
   * throw, so the code after the switch runs only for ids with no case here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Case labels are R.layout constants, which Java accepts only as compile-time constants. The
    // order of the cases has no effect on which one runs.
    switch(layoutId) {
      // A view tagged "layout/activity_acount_0" yields an AccountBinding;
      // "layout/activity_acount_1" passes the null check and then throws the
      // IllegalArgumentException below.
      case R.layout.activity_acount: {
        // The tag is read once into a final local, so the null check, the equals test and the
        // error message all see the same value.
        final Object tag = view.getTag();
        if(tag == null) {
          // A null tag throws RuntimeException, while a present but wrong tag throws
          // IllegalArgumentException below, so callers can tell the two failures apart by type.
          throw new RuntimeException("view must have a tag");
        }
        // The literal is the receiver of equals, so a tag of any other type, such as an Integer,
        // simply compares false and reaches the IllegalArgumentException rather than a
        // ClassCastException.
        if ("layout/activity_acount_0".equals(tag)) {
          // The binding receives both the component and the tagged root view; this method keeps no
          // reference to either after returning.
          return new AccountBinding(component, view);
        }
        // The message appends the tag through string concatenation, so a tag "layout/foo_0"
        // produces "The tag for activity_acount is invalid. Received: layout/foo_0".
        throw new IllegalArgumentException("The tag for activity_acount is invalid. Received: " + tag);
      }
      // activity_add_card builds a PayInputBinding; the binding class name does not follow the
      // layout name, so a search by layout name will not find it.
      case R.layout.activity_add_card: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_add_card_0".equals(tag)) {
          return new PayInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_card is invalid. Received: " + tag);
      }
      // Accepts only the tag "layout/activity_add_dev_base_connect_0"; the binding comes from the
      // databinding subpackage.
      case R.layout.activity_add_dev_base_connect: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_add_dev_base_connect_0".equals(tag)) {
          return new ActivityAddDevBaseConnectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_dev_base_connect is invalid. Received: " + tag);
      }
      // activity_add_dev_connect_router follows the same three outcomes: null tag, exact "_0" tag,
      // or any other tag.
      case R.layout.activity_add_dev_connect_router: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_add_dev_connect_router_0".equals(tag)) {
          return new ActivityAddDevConnectRouterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_dev_connect_router is invalid. Received: " + tag);
      }
      // A view tagged "layout/activity_add_dev_problem_0" yields ActivityAddDevProblemBinding;
      // getLayoutId maps that same string back to this case's id.
      case R.layout.activity_add_dev_problem: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_add_dev_problem_0".equals(tag)) {
          return new ActivityAddDevProblemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_dev_problem is invalid. Received: " + tag);
      }
      // Distinct from the "_max" layout in the next case; the tag
      // "layout/activity_add_dev_scan_qr_code_image_0" does not equal the "_max_0" tag, so each
      // view reaches only its own binding.
      case R.layout.activity_add_dev_scan_qr_code_image: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_add_dev_scan_qr_code_image_0".equals(tag)) {
          return new ActivityAddDevScanQrCodeImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_dev_scan_qr_code_image is invalid. Received: " + tag);
      }
      // activity_add_dev_scan_qr_code_image_max builds AddDeviceQrCodeMaxImageActivityBinding, a
      // class name that does not follow the layout name.
      case R.layout.activity_add_dev_scan_qr_code_image_max: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_add_dev_scan_qr_code_image_max_0".equals(tag)) {
          return new AddDeviceQrCodeMaxImageActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_dev_scan_qr_code_image_max is invalid. Received: " + tag);
      }
      // The layout name has "qrcode" as one word while the cases above use "qr_code"; the tag
      // literal must match the layout name exactly.
      case R.layout.activity_add_dev_scan_qrcode_help: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_add_dev_scan_qrcode_help_0".equals(tag)) {
          return new ActivityAddDevScanQrcodeHelpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_dev_scan_qrcode_help is invalid. Received: " + tag);
      }
      // This layout is separate from add_dev_ssid_pwd_activity further down, which builds
      // AddDevSsidPwdActivityBinding; the two tags differ, so neither view can receive the other's
      // binding.
      case R.layout.activity_add_dev_ssid_pwd: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_add_dev_ssid_pwd_0".equals(tag)) {
          return new ActivityAddDevSsidPwdBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_dev_ssid_pwd is invalid. Received: " + tag);
      }
      // The layout name says "dev" and the binding class says "Device"; the tag test uses the
      // layout name.
      case R.layout.activity_add_dev_v2_media_guide: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_add_dev_v2_media_guide_0".equals(tag)) {
          return new ActivityAddDeviceV2MediaGuideBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_dev_v2_media_guide is invalid. Received: " + tag);
      }
      // A tag of "layout/activity_add_dev_v2_show_product_0" yields
      // ActivityAddDeviceV2ShowProductBinding; a null tag throws before any comparison.
      case R.layout.activity_add_dev_v2_show_product: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_add_dev_v2_show_product_0".equals(tag)) {
          return new ActivityAddDeviceV2ShowProductBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_dev_v2_show_product is invalid. Received: " + tag);
      }
      // activity_add_dev_v2_show_status builds ActivityAddDeviceV2ShowStatusBinding after the
      // exact tag match.
      case R.layout.activity_add_dev_v2_show_status: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_add_dev_v2_show_status_0".equals(tag)) {
          return new ActivityAddDeviceV2ShowStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_dev_v2_show_status is invalid. Received: " + tag);
      }
      // Only the "_0" tag variant is accepted; the same string is the key for this layout in
      // InnerLayoutIdLookup.
      case R.layout.activity_add_device_hardware_install_guide: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_add_device_hardware_install_guide_0".equals(tag)) {
          return new ActivityAddDeviceHardwareInstallGuideBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_device_hardware_install_guide is invalid. Received: " + tag);
      }
      // activity_add_device_name_set produces ActivityAddDeviceNameSetBinding for the tag
      // "layout/activity_add_device_name_set_0".
      case R.layout.activity_add_device_name_set: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_add_device_name_set_0".equals(tag)) {
          return new ActivityAddDeviceNameSetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_device_name_set is invalid. Received: " + tag);
      }
      // For activity_add_info_help, a view with no tag throws RuntimeException; any non-matching
      // tag throws IllegalArgumentException.
      case R.layout.activity_add_info_help: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_add_info_help_0".equals(tag)) {
          return new ActivityAddInfoHelpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_info_help is invalid. Received: " + tag);
      }
      // activity_advertise builds ActivityAdvertiseBinding; advertise_banner_view and
      // advertise_popup_layout below are separate cases with their own tags.
      case R.layout.activity_advertise: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_advertise_0".equals(tag)) {
          return new ActivityAdvertiseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_advertise is invalid. Received: " + tag);
      }
      // activity_bank_card_pay yields ActivityBankCardPayBinding; its list item and footer layouts
      // have their own cases further down.
      case R.layout.activity_bank_card_pay: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_bank_card_pay_0".equals(tag)) {
          return new ActivityBankCardPayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bank_card_pay is invalid. Received: " + tag);
      }
      // A view tagged "layout/activity_change_device_name_0" gets ActivityChangeDeviceNameBinding.
      case R.layout.activity_change_device_name: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_change_device_name_0".equals(tag)) {
          return new ActivityChangeDeviceNameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_device_name is invalid. Received: " + tag);
      }
      // activity_change_motion_call_plan accepts only its own "_0" tag.
      case R.layout.activity_change_motion_call_plan: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_change_motion_call_plan_0".equals(tag)) {
          return new ActivityChangeMotionCallPlanBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_motion_call_plan is invalid. Received: " + tag);
      }
      // activity_change_password builds PasswordBinding from the root package, a name that does
      // not follow the layout name.
      case R.layout.activity_change_password: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_change_password_0".equals(tag)) {
          return new PasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
      }
      // activity_change_user_name builds UserNameBinding from the root package.
      case R.layout.activity_change_user_name: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_change_user_name_0".equals(tag)) {
          return new UserNameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_user_name is invalid. Received: " + tag);
      }
      // activity_cloud_info builds CloudInfoBinding, one of the root-package bindings rather than
      // the databinding subpackage.
      case R.layout.activity_cloud_info: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_cloud_info_0".equals(tag)) {
          return new CloudInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cloud_info is invalid. Received: " + tag);
      }
      // activity_cloud_service builds CloudServiceBinding from the root package; the tag test is
      // the same as in the other cases.
      case R.layout.activity_cloud_service: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_cloud_service_0".equals(tag)) {
          return new CloudServiceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cloud_service is invalid. Received: " + tag);
      }
      // activity_dev_power_info yields ActivityDevPowerInfoBinding for an exact tag match.
      case R.layout.activity_dev_power_info: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_dev_power_info_0".equals(tag)) {
          return new ActivityDevPowerInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dev_power_info is invalid. Received: " + tag);
      }
      // A view tagged "layout/activity_device_info_0" yields ActivityDeviceInfoBinding.
      case R.layout.activity_device_info: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_device_info_0".equals(tag)) {
          return new ActivityDeviceInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_info is invalid. Received: " + tag);
      }
      // activity_device_settings builds DeviceSettingsBinding from the root package.
      case R.layout.activity_device_settings: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_device_settings_0".equals(tag)) {
          return new DeviceSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_settings is invalid. Received: " + tag);
      }
      // activity_func_setting_test yields ActivityFuncSettingTestBinding; a tag such as
      // "layout/activity_func_setting_test_1" throws.
      case R.layout.activity_func_setting_test: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_func_setting_test_0".equals(tag)) {
          return new ActivityFuncSettingTestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_func_setting_test is invalid. Received: " + tag);
      }
      // The layout name and the binding class NvUiCameraChimeDurationPreferenceBinding do not
      // share wording; only the layout name appears in the tag.
      case R.layout.activity_function_chime_duration_setting: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_function_chime_duration_setting_0".equals(tag)) {
          return new NvUiCameraChimeDurationPreferenceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_function_chime_duration_setting is invalid. Received: " + tag);
      }
      // activity_function_flip_setting builds NvUiCameraVideoFlipPreferenceBinding.
      case R.layout.activity_function_flip_setting: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_function_flip_setting_0".equals(tag)) {
          return new NvUiCameraVideoFlipPreferenceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_function_flip_setting is invalid. Received: " + tag);
      }
      // activity_function_timezone_setting builds NvUiCameraTimePreferenceBinding.
      case R.layout.activity_function_timezone_setting: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_function_timezone_setting_0".equals(tag)) {
          return new NvUiCameraTimePreferenceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_function_timezone_setting is invalid. Received: " + tag);
      }
      // activity_function_volume_setting builds NvUiCameraSpeakerVolumePreferenceBinding.
      case R.layout.activity_function_volume_setting: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_function_volume_setting_0".equals(tag)) {
          return new NvUiCameraSpeakerVolumePreferenceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_function_volume_setting is invalid. Received: " + tag);
      }
      // activity_history_oem builds DaySelectBinding from the root package; day_select_item below
      // builds the separate DaySelectItemBinding from the databinding subpackage.
      case R.layout.activity_history_oem: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_history_oem_0".equals(tag)) {
          return new DaySelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_history_oem is invalid. Received: " + tag);
      }
      // activity_home binds to HomeBinding. activity_home_renviza, next, binds to
      // HomeRenviZaBinding, imported from a ui subpackage rather than either binding package.
      case R.layout.activity_home: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // Here a tag of "layout/activity_home_0" returns HomeBinding;
        // "layout/activity_home_renviza_0" does not equal it and throws in this case, even though
        // it is valid for the next one.
        if ("layout/activity_home_0".equals(tag)) {
          return new HomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      case R.layout.activity_home_renviza: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // A view carrying "layout/activity_home_0" but passed with this layout id throws here,
        // because the tag must name activity_home_renviza.
        if ("layout/activity_home_renviza_0".equals(tag)) {
          return new HomeRenviZaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_renviza is invalid. Received: " + tag);
      }
      // activity_light_motion_set builds NvUiCameraLightTimerPirBinding, whose name does not
      // follow the layout name.
      case R.layout.activity_light_motion_set: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_light_motion_set_0".equals(tag)) {
          return new NvUiCameraLightTimerPirBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_light_motion_set is invalid. Received: " + tag);
      }
      // activity_light_set builds NvUiCameraLightTimerManualBinding; its tag differs from the
      // light_motion_set tag, so the two are never confused.
      case R.layout.activity_light_set: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_light_set_0".equals(tag)) {
          return new NvUiCameraLightTimerManualBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_light_set is invalid. Received: " + tag);
      }
      // activity_local_media_player yields LocalMediaPlayerBinding from the databinding
      // subpackage; media_player_view below builds a root-package MediaPlayerViewBinding instead.
      case R.layout.activity_local_media_player: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_local_media_player_0".equals(tag)) {
          return new LocalMediaPlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_local_media_player is invalid. Received: " + tag);
      }
      // activity_login builds LoginBinding; activity_login_oauth and activity_login_v2 have their
      // own cases and tags.
      case R.layout.activity_login: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_login_0".equals(tag)) {
          return new LoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      // A view tagged "layout/activity_login_oauth_0" yields ActivityLoginOauthBinding.
      case R.layout.activity_login_oauth: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_login_oauth_0".equals(tag)) {
          return new ActivityLoginOauthBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_oauth is invalid. Received: " + tag);
      }
      // activity_login_v2 builds Login2Binding from the root package.
      case R.layout.activity_login_v2: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_login_v2_0".equals(tag)) {
          return new Login2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_v2 is invalid. Received: " + tag);
      }
      // activity_motion_call_purchase_history yields ActivityMotionCallPurchaseHistoryBinding
      // after the exact tag match.
      case R.layout.activity_motion_call_purchase_history: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_motion_call_purchase_history_0".equals(tag)) {
          return new ActivityMotionCallPurchaseHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_motion_call_purchase_history is invalid. Received: " + tag);
      }
      // activity_motion_call_setting yields ActivityMotionCallSettingBinding.
      case R.layout.activity_motion_call_setting: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_motion_call_setting_0".equals(tag)) {
          return new ActivityMotionCallSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_motion_call_setting is invalid. Received: " + tag);
      }
      // activity_motion_phone_input and the "_register" layout below are separate ids with
      // separate tags.
      case R.layout.activity_motion_phone_input: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_motion_phone_input_0".equals(tag)) {
          return new ActivityMotionPhoneInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_motion_phone_input is invalid. Received: " + tag);
      }
      // A view tagged "layout/activity_motion_phone_input_register_0" yields
      // ActivityMotionPhoneInputRegisterBinding.
      case R.layout.activity_motion_phone_input_register: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_motion_phone_input_register_0".equals(tag)) {
          return new ActivityMotionPhoneInputRegisterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_motion_phone_input_register is invalid. Received: " + tag);
      }
      // activity_motion_phone_settings yields ActivityMotionPhoneSettingsBinding.
      case R.layout.activity_motion_phone_settings: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_motion_phone_settings_0".equals(tag)) {
          return new ActivityMotionPhoneSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_motion_phone_settings is invalid. Received: " + tag);
      }
      // activity_motion_phone_switch builds MotionPhoneSwitchBinding from the root package.
      case R.layout.activity_motion_phone_switch: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_motion_phone_switch_0".equals(tag)) {
          return new MotionPhoneSwitchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_motion_phone_switch is invalid. Received: " + tag);
      }
      // The layout name ends in "time_set" and the binding is MotionPhoneTimeBinding from the root
      // package.
      case R.layout.activity_motion_phone_time_set: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_motion_phone_time_set_0".equals(tag)) {
          return new MotionPhoneTimeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_motion_phone_time_set is invalid. Received: " + tag);
      }
      // activity_motion_set builds MotionSetBinding from the databinding subpackage.
      case R.layout.activity_motion_set: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_motion_set_0".equals(tag)) {
          return new MotionSetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_motion_set is invalid. Received: " + tag);
      }
      // activity_motion_time builds MotionTimeBinding; its tag differs from the
      // motion_phone_time_set tag above.
      case R.layout.activity_motion_time: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_motion_time_0".equals(tag)) {
          return new MotionTimeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_motion_time is invalid. Received: " + tag);
      }
      // activity_my_coupon yields ActivityMyCouponBinding for the tag
      // "layout/activity_my_coupon_0".
      case R.layout.activity_my_coupon: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_my_coupon_0".equals(tag)) {
          return new ActivityMyCouponBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_coupon is invalid. Received: " + tag);
      }
      // activity_my_motion_call_package yields ActivityMyMotionCallPackageBinding.
      case R.layout.activity_my_motion_call_package: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_my_motion_call_package_0".equals(tag)) {
          return new ActivityMyMotionCallPackageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_motion_call_package is invalid. Received: " + tag);
      }
      // The layout name is spelled "notfy" and the binding NotifySetBinding; the tag literal keeps
      // the layout's spelling, so it must stay as written.
      case R.layout.activity_notfy_set: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_notfy_set_0".equals(tag)) {
          return new NotifySetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notfy_set is invalid. Received: " + tag);
      }
      // activity_order_list yields ActivityOrderListBinding; order_list_item below is a separate
      // case.
      case R.layout.activity_order_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_order_list_0".equals(tag)) {
          return new ActivityOrderListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_list is invalid. Received: " + tag);
      }
      // activity_pay_list builds PayListBinding from the root package.
      case R.layout.activity_pay_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_pay_list_0".equals(tag)) {
          return new PayListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pay_list is invalid. Received: " + tag);
      }
      // activity_photo_show builds PhotoShowBinding; item_photo below builds PhotoItemBinding.
      case R.layout.activity_photo_show: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_photo_show_0".equals(tag)) {
          return new PhotoShowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_photo_show is invalid. Received: " + tag);
      }
      // activity_promotion yields ActivityPromotionBinding; promotion_popup_layout has its own
      // case further down.
      case R.layout.activity_promotion: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_promotion_0".equals(tag)) {
          return new ActivityPromotionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_promotion is invalid. Received: " + tag);
      }
      // activity_register builds RegisterBinding; the "_v2" layout below builds Register2Binding.
      case R.layout.activity_register: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_register_0".equals(tag)) {
          return new RegisterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
      }
      // The tag must be "layout/activity_register_v2_0"; a plain "layout/activity_register_0" tag
      // throws here.
      case R.layout.activity_register_v2: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_register_v2_0".equals(tag)) {
          return new Register2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register_v2 is invalid. Received: " + tag);
      }
      // activity_reset_pwd builds ResetBinding from the root package.
      case R.layout.activity_reset_pwd: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_reset_pwd_0".equals(tag)) {
          return new ResetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reset_pwd is invalid. Received: " + tag);
      }
      // activity_reset_v2 builds Reset2Binding; its tag differs from the reset_pwd tag.
      case R.layout.activity_reset_v2: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_reset_v2_0".equals(tag)) {
          return new Reset2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reset_v2 is invalid. Received: " + tag);
      }
      // activity_return_fix yields ActivityReturnFixBinding.
      case R.layout.activity_return_fix: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_return_fix_0".equals(tag)) {
          return new ActivityReturnFixBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_return_fix is invalid. Received: " + tag);
      }
      // activity_select_coupon_device yields ActivitySelectCouponDeviceBinding; its list item
      // layout is a separate case.
      case R.layout.activity_select_coupon_device: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_select_coupon_device_0".equals(tag)) {
          return new ActivitySelectCouponDeviceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_coupon_device is invalid. Received: " + tag);
      }
      // activity_select_device_classify yields ActivitySelectDeviceClassifyBinding.
      case R.layout.activity_select_device_classify: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_select_device_classify_0".equals(tag)) {
          return new ActivitySelectDeviceClassifyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_device_classify is invalid. Received: " + tag);
      }
      // activity_select_device_type builds ActivitySelectDeviceTypeBinding;
      // select_dev_type_activity further down builds SelectDevTypeActivityBinding under its own
      // tag.
      case R.layout.activity_select_device_type: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_select_device_type_0".equals(tag)) {
          return new ActivitySelectDeviceTypeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_device_type is invalid. Received: " + tag);
      }
      // activity_select_pay_type yields ActivitySelectPayTypeBinding.
      case R.layout.activity_select_pay_type: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_select_pay_type_0".equals(tag)) {
          return new ActivitySelectPayTypeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_pay_type is invalid. Received: " + tag);
      }
      // activity_select_service_type yields ActivitySelectServiceTypeBinding.
      case R.layout.activity_select_service_type: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_select_service_type_0".equals(tag)) {
          return new ActivitySelectServiceTypeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_service_type is invalid. Received: " + tag);
      }
      // activity_setting_character builds CharacterSettingBinding, with the name words in the
      // other order.
      case R.layout.activity_setting_character: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_setting_character_0".equals(tag)) {
          return new CharacterSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_character is invalid. Received: " + tag);
      }
      // activity_setting_get_express_instruction builds NvGetExpressInstructionBinding from the
      // root package.
      case R.layout.activity_setting_get_express_instruction: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_setting_get_express_instruction_0".equals(tag)) {
          return new NvGetExpressInstructionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_get_express_instruction is invalid. Received: " + tag);
      }
      // activity_setting_set_express_instruction builds NvSetExpressInstructionBinding; the get
      // and set tags differ only in one word, and the equals test still separates them.
      case R.layout.activity_setting_set_express_instruction: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_setting_set_express_instruction_0".equals(tag)) {
          return new NvSetExpressInstructionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_set_express_instruction is invalid. Received: " + tag);
      }
      // activity_test_func_setting_device_list yields ActivityTestFuncSettingDeviceListBinding;
      // its item layout has its own case.
      case R.layout.activity_test_func_setting_device_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_test_func_setting_device_list_0".equals(tag)) {
          return new ActivityTestFuncSettingDeviceListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_test_func_setting_device_list is invalid. Received: " + tag);
      }
      // activity_third_party_pay yields ActivityThirdPartyPayBinding.
      case R.layout.activity_third_party_pay: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_third_party_pay_0".equals(tag)) {
          return new ActivityThirdPartyPayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_third_party_pay is invalid. Received: " + tag);
      }
      // activity_user_info builds UserInfoBinding from the root package.
      case R.layout.activity_user_info: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_user_info_0".equals(tag)) {
          return new UserInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
      }
      // activity_webview builds WebViewBinding from the root package.
      case R.layout.activity_webview: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_webview_0".equals(tag)) {
          return new WebViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
      }
      // activity_welcome builds WelcomeBinding; the animation layout below is a separate case.
      case R.layout.activity_welcome: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_welcome_0".equals(tag)) {
          return new WelcomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
      }
      // activity_welcome_animation yields ActivityWelcomeAnimationBinding from the databinding
      // subpackage.
      case R.layout.activity_welcome_animation: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_welcome_animation_0".equals(tag)) {
          return new ActivityWelcomeAnimationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_welcome_animation is invalid. Received: " + tag);
      }
      // add_dev_enter_device_id_activity yields AddDevEnterDeviceIdActivityBinding.
      case R.layout.add_dev_enter_device_id_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/add_dev_enter_device_id_activity_0".equals(tag)) {
          return new AddDevEnterDeviceIdActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for add_dev_enter_device_id_activity is invalid. Received: " + tag);
      }
      // add_dev_find_dev_activity yields AddDevFindDevActivityBinding.
      case R.layout.add_dev_find_dev_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/add_dev_find_dev_activity_0".equals(tag)) {
          return new AddDevFindDevActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for add_dev_find_dev_activity is invalid. Received: " + tag);
      }
      // add_dev_image_guide_activity yields AddDevImageGuideActivityBinding.
      case R.layout.add_dev_image_guide_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/add_dev_image_guide_activity_0".equals(tag)) {
          return new AddDevImageGuideActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for add_dev_image_guide_activity is invalid. Received: " + tag);
      }
      // add_dev_scan_qr_code_activity yields AddDevScanQrCodeActivityBinding; the "_max" variant
      // below differs in its tag.
      case R.layout.add_dev_scan_qr_code_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/add_dev_scan_qr_code_activity_0".equals(tag)) {
          return new AddDevScanQrCodeActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for add_dev_scan_qr_code_activity is invalid. Received: " + tag);
      }
      // add_dev_scan_qr_code_max_activity builds QrcodeImageShowBinding from the root package, a
      // name that does not follow the layout name.
      case R.layout.add_dev_scan_qr_code_max_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/add_dev_scan_qr_code_max_activity_0".equals(tag)) {
          return new QrcodeImageShowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for add_dev_scan_qr_code_max_activity is invalid. Received: " + tag);
      }
      // add_dev_ssid_pwd_activity builds AddDevSsidPwdActivityBinding, separate from the
      // activity_add_dev_ssid_pwd case above.
      case R.layout.add_dev_ssid_pwd_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/add_dev_ssid_pwd_activity_0".equals(tag)) {
          return new AddDevSsidPwdActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for add_dev_ssid_pwd_activity is invalid. Received: " + tag);
      }
      // advertise_banner_view yields AdvertiseBannerViewBinding for the tag
      // "layout/advertise_banner_view_0".
      case R.layout.advertise_banner_view: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/advertise_banner_view_0".equals(tag)) {
          return new AdvertiseBannerViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for advertise_banner_view is invalid. Received: " + tag);
      }
      // advertise_popup_layout yields AdvertisePopupLayoutBinding.
      case R.layout.advertise_popup_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/advertise_popup_layout_0".equals(tag)) {
          return new AdvertisePopupLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for advertise_popup_layout is invalid. Received: " + tag);
      }
      // The binding class here is imported from a package outside the app's own, while the case
      // label and tag still use this app's R.layout constant and tag format.
      case R.layout.bga_baseadapter_item_databinding_dummy: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/bga_baseadapter_item_databinding_dummy_0".equals(tag)) {
          return new BgaBaseadapterItemDatabindingDummyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bga_baseadapter_item_databinding_dummy is invalid. Received: " + tag);
      }
      // bank_card_pay_list_footer_item yields BankCardPayListFooterItemBinding.
      case R.layout.bank_card_pay_list_footer_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/bank_card_pay_list_footer_item_0".equals(tag)) {
          return new BankCardPayListFooterItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bank_card_pay_list_footer_item is invalid. Received: " + tag);
      }
      // bank_card_pay_list_item yields BankCardPayListItemBinding; the footer above has a
      // different tag.
      case R.layout.bank_card_pay_list_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/bank_card_pay_list_item_0".equals(tag)) {
          return new BankCardPayListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bank_card_pay_list_item is invalid. Received: " + tag);
      }
      // check_add_device_state_item yields CheckAddDeviceStateItemBinding.
      case R.layout.check_add_device_state_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/check_add_device_state_item_0".equals(tag)) {
          return new CheckAddDeviceStateItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for check_add_device_state_item is invalid. Received: " + tag);
      }
      // coupon_list_item yields CouponListItemBinding.
      case R.layout.coupon_list_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/coupon_list_item_0".equals(tag)) {
          return new CouponListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for coupon_list_item is invalid. Received: " + tag);
      }
      // day_select_item builds DaySelectItemBinding from the databinding subpackage, not the
      // root-package DaySelectBinding used by activity_history_oem.
      case R.layout.day_select_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/day_select_item_0".equals(tag)) {
          return new DaySelectItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for day_select_item is invalid. Received: " + tag);
      }
      // dialog_recording_saved builds RecordingSavedDialogBinding, imported from a ui.player.v1
      // subpackage.
      case R.layout.dialog_recording_saved: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/dialog_recording_saved_0".equals(tag)) {
          return new RecordingSavedDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_recording_saved is invalid. Received: " + tag);
      }
      // dialog_select_bell_type_help yields DialogSelectBellTypeHelpBinding.
      case R.layout.dialog_select_bell_type_help: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/dialog_select_bell_type_help_0".equals(tag)) {
          return new DialogSelectBellTypeHelpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_bell_type_help is invalid. Received: " + tag);
      }
      // dialog_update_contact yields DialogUpdateContactBinding.
      case R.layout.dialog_update_contact: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/dialog_update_contact_0".equals(tag)) {
          return new DialogUpdateContactBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_update_contact is invalid. Received: " + tag);
      }
      // edit_device_name_view yields EditDeviceNameViewBinding.
      case R.layout.edit_device_name_view: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/edit_device_name_view_0".equals(tag)) {
          return new EditDeviceNameViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_device_name_view is invalid. Received: " + tag);
      }
      // enable_auto_charge_dialog yields EnableAutoChargeDialogBinding.
      case R.layout.enable_auto_charge_dialog: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/enable_auto_charge_dialog_0".equals(tag)) {
          return new EnableAutoChargeDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for enable_auto_charge_dialog is invalid. Received: " + tag);
      }
      // event_detail_activity yields EventDetailActivityBinding.
      case R.layout.event_detail_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/event_detail_activity_0".equals(tag)) {
          return new EventDetailActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for event_detail_activity is invalid. Received: " + tag);
      }
      // event_list_activity yields EventListActivityBinding; event_list_item is the next case.
      case R.layout.event_list_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/event_list_activity_0".equals(tag)) {
          return new EventListActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for event_list_activity is invalid. Received: " + tag);
      }
      // event_list_item yields EventListItemBinding.
      case R.layout.event_list_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/event_list_item_0".equals(tag)) {
          return new EventListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for event_list_item is invalid. Received: " + tag);
      }
      // history_activity yields HistoryActivityBinding; the history detail, footer, item and list
      // fragment layouts follow with their own tags.
      case R.layout.history_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/history_activity_0".equals(tag)) {
          return new HistoryActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for history_activity is invalid. Received: " + tag);
      }
      // history_detail_activity yields HistoryDetailActivityBinding.
      case R.layout.history_detail_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/history_detail_activity_0".equals(tag)) {
          return new HistoryDetailActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for history_detail_activity is invalid. Received: " + tag);
      }
      // history_footer_view yields HistoryFooterViewBinding.
      case R.layout.history_footer_view: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/history_footer_view_0".equals(tag)) {
          return new HistoryFooterViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for history_footer_view is invalid. Received: " + tag);
      }
      // history_item yields HistoryItemBinding.
      case R.layout.history_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/history_item_0".equals(tag)) {
          return new HistoryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for history_item is invalid. Received: " + tag);
      }
      // history_list_fragment yields HistoryListFragmentBinding.
      case R.layout.history_list_fragment: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/history_list_fragment_0".equals(tag)) {
          return new HistoryListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for history_list_fragment is invalid. Received: " + tag);
      }
      // item_event_detail_view yields ItemEventDetailViewBinding.
      case R.layout.item_event_detail_view: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_event_detail_view_0".equals(tag)) {
          return new ItemEventDetailViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_event_detail_view is invalid. Received: " + tag);
      }
      // item_list_event yields ItemListEventBinding, separate from event_list_item above despite
      // the similar words.
      case R.layout.item_list_event: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_list_event_0".equals(tag)) {
          return new ItemListEventBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_event is invalid. Received: " + tag);
      }
      // item_photo builds PhotoItemBinding from the root package.
      case R.layout.item_photo: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_photo_0".equals(tag)) {
          return new PhotoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_photo is invalid. Received: " + tag);
      }
      // item_select_message_on_hangup builds ItemSelectMessageOnHangUpBinding from the
      // ui.player.v1 subpackage.
      case R.layout.item_select_message_on_hangup: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_select_message_on_hangup_0".equals(tag)) {
          return new ItemSelectMessageOnHangUpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_message_on_hangup is invalid. Received: " + tag);
      }
      // media_player_view builds MediaPlayerViewBinding from the root package.
      case R.layout.media_player_view: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/media_player_view_0".equals(tag)) {
          return new MediaPlayerViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for media_player_view is invalid. Received: " + tag);
      }
      // activity_menu sits among the "m" layouts here and builds MenuBinding; its position in the
      // switch has no effect on dispatch.
      case R.layout.activity_menu: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_menu_0".equals(tag)) {
          return new MenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_menu is invalid. Received: " + tag);
      }
      // motion_sensitivity_activity builds MotionSensitivityBinding.
      case R.layout.motion_sensitivity_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/motion_sensitivity_activity_0".equals(tag)) {
          return new MotionSensitivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for motion_sensitivity_activity is invalid. Received: " + tag);
      }
      // motion_zone_activity builds MotionZoneBinding; the grid item below has its own tag.
      case R.layout.motion_zone_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/motion_zone_activity_0".equals(tag)) {
          return new MotionZoneBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for motion_zone_activity is invalid. Received: " + tag);
      }
      // motion_zone_grid_item yields MotionZoneGridItemBinding.
      case R.layout.motion_zone_grid_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/motion_zone_grid_item_0".equals(tag)) {
          return new MotionZoneGridItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for motion_zone_grid_item is invalid. Received: " + tag);
      }
      // renviza_home_item yields RenvizaHomeItemBinding from the databinding subpackage.
      case R.layout.renviza_home_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/renviza_home_item_0".equals(tag)) {
          return new RenvizaHomeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for renviza_home_item is invalid. Received: " + tag);
      }
      // renviza_motion_activity yields RenvizaMotionActivityBinding.
      case R.layout.renviza_motion_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/renviza_motion_activity_0".equals(tag)) {
          return new RenvizaMotionActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for renviza_motion_activity is invalid. Received: " + tag);
      }
      // renviza_motion_date_item yields RenvizaMotionDateItemBinding.
      case R.layout.renviza_motion_date_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/renviza_motion_date_item_0".equals(tag)) {
          return new RenvizaMotionDateItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for renviza_motion_date_item is invalid. Received: " + tag);
      }
      // renviza_motion_item yields RenvizaMotionItemBinding.
      case R.layout.renviza_motion_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/renviza_motion_item_0".equals(tag)) {
          return new RenvizaMotionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for renviza_motion_item is invalid. Received: " + tag);
      }
      // renviza_motion_list_footer yields RenvizaMotionListFooterBinding.
      case R.layout.renviza_motion_list_footer: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/renviza_motion_list_footer_0".equals(tag)) {
          return new RenvizaMotionListFooterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for renviza_motion_list_footer is invalid. Received: " + tag);
      }
      // netvuex_activity binds to RenvizaXSettingBinding.
      case R.layout.netvuex_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // The tag is built from the layout name, "layout/netvuex_activity_0", not from the binding
        // class name.
        if ("layout/netvuex_activity_0".equals(tag)) {
          return new RenvizaXSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for netvuex_activity is invalid. Received: " + tag);
      }
      // nv_drawer_item builds NVDrawerItemBinding from the root package.
      case R.layout.nv_drawer_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/nv_drawer_item_0".equals(tag)) {
          return new NVDrawerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nv_drawer_item is invalid. Received: " + tag);
      }
      // nv_edit_text builds NVEditTextBinding from the root package.
      case R.layout.nv_edit_text: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/nv_edit_text_0".equals(tag)) {
          return new NVEditTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nv_edit_text is invalid. Received: " + tag);
      }
      // nv_home_drawer builds NVHomeDrawerBinding, imported from a view.drawer subpackage.
      case R.layout.nv_home_drawer: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/nv_home_drawer_0".equals(tag)) {
          return new NVHomeDrawerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nv_home_drawer is invalid. Received: " + tag);
      }
      // nv_item_view builds NVItemBinding from the databinding subpackage.
      case R.layout.nv_item_view: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/nv_item_view_0".equals(tag)) {
          return new NVItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nv_item_view is invalid. Received: " + tag);
      }
      // nv_seek_item_view builds NVSeekItemBinding from the databinding subpackage.
      case R.layout.nv_seek_item_view: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/nv_seek_item_view_0".equals(tag)) {
          return new NVSeekItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nv_seek_item_view is invalid. Received: " + tag);
      }
      // order_list_item yields OrderListItemBinding.
      case R.layout.order_list_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/order_list_item_0".equals(tag)) {
          return new OrderListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_list_item is invalid. Received: " + tag);
      }
      // play_doorbell_event_activity yields PlayDoorbellEventActivityBinding.
      case R.layout.play_doorbell_event_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/play_doorbell_event_activity_0".equals(tag)) {
          return new PlayDoorbellEventActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for play_doorbell_event_activity is invalid. Received: " + tag);
      }
      // play_smart_guard_event_activity builds SmartGuardEventctivityBinding from the root
      // package; the class name is used as it stands.
      case R.layout.play_smart_guard_event_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/play_smart_guard_event_activity_0".equals(tag)) {
          return new SmartGuardEventctivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for play_smart_guard_event_activity is invalid. Received: " + tag);
      }
      // postern_activity yields PosternActivityBinding.
      case R.layout.postern_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/postern_activity_0".equals(tag)) {
          return new PosternActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for postern_activity is invalid. Received: " + tag);
      }
      // promotion_popup_layout yields PromotionPopupLayoutBinding.
      case R.layout.promotion_popup_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/promotion_popup_layout_0".equals(tag)) {
          return new PromotionPopupLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for promotion_popup_layout is invalid. Received: " + tag);
      }
      // reconnect_wifi_activity yields ReconnectWifiActivityBinding.
      case R.layout.reconnect_wifi_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/reconnect_wifi_activity_0".equals(tag)) {
          return new ReconnectWifiActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for reconnect_wifi_activity is invalid. Received: " + tag);
      }
      // schedule_date_picker yields ScheduleDatePickerBinding; schedule_time_picker is a separate
      // case.
      case R.layout.schedule_date_picker: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/schedule_date_picker_0".equals(tag)) {
          return new ScheduleDatePickerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for schedule_date_picker is invalid. Received: " + tag);
      }
      // schedule_detail_activity yields ScheduleDetailActivityBinding.
      case R.layout.schedule_detail_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/schedule_detail_activity_0".equals(tag)) {
          return new ScheduleDetailActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for schedule_detail_activity is invalid. Received: " + tag);
      }
      // schedule_item yields ScheduleItemBinding.
      case R.layout.schedule_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/schedule_item_0".equals(tag)) {
          return new ScheduleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for schedule_item is invalid. Received: " + tag);
      }
      // schedule_list_activity yields ScheduleListActivityBinding.
      case R.layout.schedule_list_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/schedule_list_activity_0".equals(tag)) {
          return new ScheduleListActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for schedule_list_activity is invalid. Received: " + tag);
      }
      // schedule_time_picker yields ScheduleTimePickerBinding.
      case R.layout.schedule_time_picker: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/schedule_time_picker_0".equals(tag)) {
          return new ScheduleTimePickerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for schedule_time_picker is invalid. Received: " + tag);
      }
      // select_coupon_device_list_item yields SelectCouponDeviceListItemBinding.
      case R.layout.select_coupon_device_list_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/select_coupon_device_list_item_0".equals(tag)) {
          return new SelectCouponDeviceListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for select_coupon_device_list_item is invalid. Received: " + tag);
      }
      // select_device_type_v2_item yields SelectDeviceTypeV2ItemBinding.
      case R.layout.select_device_type_v2_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/select_device_type_v2_item_0".equals(tag)) {
          return new SelectDeviceTypeV2ItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for select_device_type_v2_item is invalid. Received: " + tag);
      }
      // select_dev_type_activity yields SelectDevTypeActivityBinding, separate from
      // activity_select_device_type above.
      case R.layout.select_dev_type_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/select_dev_type_activity_0".equals(tag)) {
          return new SelectDevTypeActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for select_dev_type_activity is invalid. Received: " + tag);
      }
      // activity_shared_users sits out of the alphabetical run but dispatches like any other case,
      // building SharedUsersBinding.
      case R.layout.activity_shared_users: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_shared_users_0".equals(tag)) {
          return new SharedUsersBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_shared_users is invalid. Received: " + tag);
      }
      // shared_users_list_item builds SharedUserItemBinding, with "User" singular in the class
      // name.
      case R.layout.shared_users_list_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/shared_users_list_item_0".equals(tag)) {
          return new SharedUserItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for shared_users_list_item is invalid. Received: " + tag);
      }
      // test_func_setting_device_list_item yields TestFuncSettingDeviceListItemBinding.
      case R.layout.test_func_setting_device_list_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/test_func_setting_device_list_item_0".equals(tag)) {
          return new TestFuncSettingDeviceListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for test_func_setting_device_list_item is invalid. Received: " + tag);
      }
      // view_change_pass yields ViewChangePassBinding.
      case R.layout.view_change_pass: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_change_pass_0".equals(tag)) {
          return new ViewChangePassBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_change_pass is invalid. Received: " + tag);
      }
      // view_input_device_id yields ViewInputDeviceIdBinding.
      case R.layout.view_input_device_id: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_input_device_id_0".equals(tag)) {
          return new ViewInputDeviceIdBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_input_device_id is invalid. Received: " + tag);
      }
      // view_light_time_input yields ViewLightTimeInputBinding.
      case R.layout.view_light_time_input: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_light_time_input_0".equals(tag)) {
          return new ViewLightTimeInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_light_time_input is invalid. Received: " + tag);
      }
      // view_select_bell_type_tips yields ViewSelectBellTypeTipsBinding.
      case R.layout.view_select_bell_type_tips: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_select_bell_type_tips_0".equals(tag)) {
          return new ViewSelectBellTypeTipsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_select_bell_type_tips is invalid. Received: " + tag);
      }
      // wifi_list_activity yields WifiListActivityBinding.
      case R.layout.wifi_list_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/wifi_list_activity_0".equals(tag)) {
          return new WifiListActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for wifi_list_activity is invalid. Received: " + tag);
      }
      // wifi_list_item yields WifiListItemBinding.
      case R.layout.wifi_list_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/wifi_list_item_0".equals(tag)) {
          return new WifiListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for wifi_list_item is invalid. Received: " + tag);
      }
      // wifi_pwd_dialog_content yields WifiPwdDialogContentBinding.
      case R.layout.wifi_pwd_dialog_content: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/wifi_pwd_dialog_content_0".equals(tag)) {
          return new WifiPwdDialogContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for wifi_pwd_dialog_content is invalid. Received: " + tag);
      }
      // window_pick_camera_playback_time builds WindowCameraPlaybackTimePickerBinding, imported
      // from a ui.camera.player.playback subpackage.
      case R.layout.window_pick_camera_playback_time: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/window_pick_camera_playback_time_0".equals(tag)) {
          return new WindowCameraPlaybackTimePickerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for window_pick_camera_playback_time is invalid. Received: " + tag);
      }
      // window_feedback_on_hangup builds WindowFeedbackOnHangUpBinding from the ui.player.v1
      // subpackage.
      case R.layout.window_feedback_on_hangup: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/window_feedback_on_hangup_0".equals(tag)) {
          return new WindowFeedbackOnHangUpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for window_feedback_on_hangup is invalid. Received: " + tag);
      }
      // zxing_capture yields ZxingCaptureBinding; this is the last case, and any layout id not
      // listed falls through to the override check below.
      case R.layout.zxing_capture: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/zxing_capture_0".equals(tag)) {
          return new ZxingCaptureBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for zxing_capture is invalid. Received: " + tag);
      }
    }
    // Reached only for layout ids with no case above. The override gets the same component, view
    // and id, so its own tag rules apply rather than this class's.
    if(mTestOverride != null) {
      return mTestOverride.getDataBinder(component, view, layoutId);
    }
    // Null here means no mapper knows the layout, and callers must handle a missing binding.
    return null;
  }

  /**
   * Multi-view variant. This class has no case for any layout here, so the result comes only from
   * the override, or is null when there is none.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(mTestOverride != null) {
      return mTestOverride.getDataBinder(component, views, layoutId);
    }
    // Every call without an override returns null, whatever the layout id.
    return null;
  }

  /**
   * Inverse of the single-view switch: turns a root tag such as "layout/activity_home_0" into
   * R.layout.activity_home. A null tag returns 0 without consulting the override.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Only exact "_0" strings are keys, so "layout/activity_home_1" or "activity_home" misses and
    // leads to the override or 0.
    Integer boxedId = InnerLayoutIdLookup.sKeys.get(tag);
    int layoutId;
    // A missing key is folded into 0 here, so the check below treats "absent" and "mapped to 0"
    // the same way.
    if (boxedId == null) {
      layoutId = 0;
    } else {
      layoutId = boxedId;
    }
    // Zero is the not-found marker; a found id returns at once and the override is never asked.
    if(layoutId != 0) {
      return layoutId;
    }
    if(mTestOverride != null) {
      return mTestOverride.getLayoutId(tag);
    }
    // 0 is the final not-found result for any tag no mapper recognises.
    return 0;
  }

  /**
   * Turns a numeric binding id into its variable name by indexing InnerBrLookup.sKeys; for
   * example, id 0 gives "_all" and id 2 gives "adapter".
   */
  @Override
  public String convertBrIdToString(int id) {
    // Both bounds are checked, so a negative id or one at or past the array length (31 and up)
    // skips the array and reaches the override instead of throwing ArrayIndexOutOfBoundsException.
    if (id >= 0 && id < InnerBrLookup.sKeys.length) {
      return InnerBrLookup.sKeys[id];
    }
    if(mTestOverride != null) {
      return mTestOverride.convertBrIdToString(id);
    }
    // Null means neither this table nor an override names the id.
    return null;
  }
  /**
   * Holds the variable names used by convertBrIdToString; each name's index in the array is the id
   * it answers.
   */
  private static class InnerBrLookup {
    /**
     * Names are found by position only, so inserting, removing or reordering an entry changes the
     * name returned for every later id. "_all" is at index 0 and "viewHolder" is last at index 30.
     */
    static String[] sKeys = new String[]{
      "_all"
      ,"activity"
      ,"adapter"
      ,"autoChargeVisibility"
      ,"cardInfo"
      ,"coupon"
      ,"dataMap"
      ,"enable"
      ,"event"
      ,"guideImage"
      ,"guideTips"
      ,"guideTipsAbove"
      ,"guideTipsBelow"
      ,"index"
      ,"info"
      ,"isAllEventLoaded"
      ,"isGoneTips"
      ,"isInMotionCallTrial"
      ,"isOwner"
      ,"item"
      ,"itemEventHandler"
      ,"model"
      ,"order"
      ,"platform"
      ,"position"
      ,"presenter"
      ,"showRingEvent"
      ,"ssid"
      ,"title"
      ,"userId"
      ,"viewHolder"};
  }
  /**
   * Tag-to-layout-id table used by getLayoutId; its keys are the same strings the switch in
   * getDataBinder compares against, one per case.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The map holds 149 entries, one per switch case. HashMap rounds the requested capacity up to
     * 256 slots, so with the default 0.75 load factor all 149 entries fit without a resize.
     */
    static HashMap<String, Integer> sKeys = new HashMap<String, Integer>(149);
    static {
      // Each entry pairs "layout/<name>_0" with R.layout.<name>; adding a layout to the switch
      // without a matching entry here leaves getLayoutId unable to find it and sends that tag to
      // the override.
      sKeys.put("layout/activity_acount_0", R.layout.activity_acount);
      // The key follows the layout name even where the binding class does not, as here for the
      // layout that builds PayInputBinding.
      sKeys.put("layout/activity_add_card_0", R.layout.activity_add_card);
      sKeys.put("layout/activity_add_dev_base_connect_0", R.layout.activity_add_dev_base_connect);
      sKeys.put("layout/activity_add_dev_connect_router_0", R.layout.activity_add_dev_connect_router);
      sKeys.put("layout/activity_add_dev_problem_0", R.layout.activity_add_dev_problem);
      sKeys.put("layout/activity_add_dev_scan_qr_code_image_0", R.layout.activity_add_dev_scan_qr_code_image);
      sKeys.put("layout/activity_add_dev_scan_qr_code_image_max_0", R.layout.activity_add_dev_scan_qr_code_image_max);
      sKeys.put("layout/activity_add_dev_scan_qrcode_help_0", R.layout.activity_add_dev_scan_qrcode_help);
      sKeys.put("layout/activity_add_dev_ssid_pwd_0", R.layout.activity_add_dev_ssid_pwd);
      sKeys.put("layout/activity_add_dev_v2_media_guide_0", R.layout.activity_add_dev_v2_media_guide);
      sKeys.put("layout/activity_add_dev_v2_show_product_0", R.layout.activity_add_dev_v2_show_product);
      sKeys.put("layout/activity_add_dev_v2_show_status_0", R.layout.activity_add_dev_v2_show_status);
      sKeys.put("layout/activity_add_device_hardware_install_guide_0", R.layout.activity_add_device_hardware_install_guide);
      sKeys.put("layout/activity_add_device_name_set_0", R.layout.activity_add_device_name_set);
      sKeys.put("layout/activity_add_info_help_0", R.layout.activity_add_info_help);
      sKeys.put("layout/activity_advertise_0", R.layout.activity_advertise);
      sKeys.put("layout/activity_bank_card_pay_0", R.layout.activity_bank_card_pay);
      sKeys.put("layout/activity_change_device_name_0", R.layout.activity_change_device_name);
      sKeys.put("layout/activity_change_motion_call_plan_0", R.layout.activity_change_motion_call_plan);
      sKeys.put("layout/activity_change_password_0", R.layout.activity_change_password);
      sKeys.put("layout/activity_change_user_name_0", R.layout.activity_change_user_name);
      sKeys.put("layout/activity_cloud_info_0", R.layout.activity_cloud_info);
      sKeys.put("layout/activity_cloud_service_0", R.layout.activity_cloud_service);
      sKeys.put("layout/activity_dev_power_info_0", R.layout.activity_dev_power_info);
      sKeys.put("layout/activity_device_info_0", R.layout.activity_device_info);
      sKeys.put("layout/activity_device_settings_0", R.layout.activity_device_settings);
      sKeys.put("layout/activity_func_setting_test_0", R.layout.activity_func_setting_test);
      sKeys.put("layout/activity_function_chime_duration_setting_0", R.layout.activity_function_chime_duration_setting);
      sKeys.put("layout/activity_function_flip_setting_0", R.layout.activity_function_flip_setting);
      sKeys.put("layout/activity_function_timezone_setting_0", R.layout.activity_function_timezone_setting);
      sKeys.put("layout/activity_function_volume_setting_0", R.layout.activity_function_volume_setting);
      // Keyed by the layout name activity_history_oem; the binding class it pairs with in the
      // switch is DaySelectBinding.
      sKeys.put("layout/activity_history_oem_0", R.layout.activity_history_oem);
      // This key and the activity_home_renviza key on the next line are distinct strings, so each
      // resolves to its own layout id.
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_home_renviza_0", R.layout.activity_home_renviza);
      sKeys.put("layout/activity_light_motion_set_0", R.layout.activity_light_motion_set);
      sKeys.put("layout/activity_light_set_0", R.layout.activity_light_set);
      sKeys.put("layout/activity_local_media_player_0", R.layout.activity_local_media_player);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_login_oauth_0", R.layout.activity_login_oauth);
      sKeys.put("layout/activity_login_v2_0", R.layout.activity_login_v2);
      sKeys.put("layout/activity_motion_call_purchase_history_0", R.layout.activity_motion_call_purchase_history);
      sKeys.put("layout/activity_motion_call_setting_0", R.layout.activity_motion_call_setting);
      sKeys.put("layout/activity_motion_phone_input_0", R.layout.activity_motion_phone_input);
      sKeys.put("layout/activity_motion_phone_input_register_0", R.layout.activity_motion_phone_input_register);
      sKeys.put("layout/activity_motion_phone_settings_0", R.layout.activity_motion_phone_settings);
      sKeys.put("layout/activity_motion_phone_switch_0", R.layout.activity_motion_phone_switch);
      sKeys.put("layout/activity_motion_phone_time_set_0", R.layout.activity_motion_phone_time_set);
      sKeys.put("layout/activity_motion_set_0", R.layout.activity_motion_set);
      sKeys.put("layout/activity_motion_time_0", R.layout.activity_motion_time);
      sKeys.put("layout/activity_my_coupon_0", R.layout.activity_my_coupon);
      sKeys.put("layout/activity_my_motion_call_package_0", R.layout.activity_my_motion_call_package);
      sKeys.put("layout/activity_notfy_set_0", R.layout.activity_notfy_set);
      sKeys.put("layout/activity_order_list_0", R.layout.activity_order_list);
      sKeys.put("layout/activity_pay_list_0", R.layout.activity_pay_list);
      sKeys.put("layout/activity_photo_show_0", R.layout.activity_photo_show);
      sKeys.put("layout/activity_promotion_0", R.layout.activity_promotion);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_register_v2_0", R.layout.activity_register_v2);
      sKeys.put("layout/activity_reset_pwd_0", R.layout.activity_reset_pwd);
      sKeys.put("layout/activity_reset_v2_0", R.layout.activity_reset_v2);
      sKeys.put("layout/activity_return_fix_0", R.layout.activity_return_fix);
      sKeys.put("layout/activity_select_coupon_device_0", R.layout.activity_select_coupon_device);
      sKeys.put("layout/activity_select_device_classify_0", R.layout.activity_select_device_classify);
      sKeys.put("layout/activity_select_device_type_0", R.layout.activity_select_device_type);
      sKeys.put("layout/activity_select_pay_type_0", R.layout.activity_select_pay_type);
      sKeys.put("layout/activity_select_service_type_0", R.layout.activity_select_service_type);
      sKeys.put("layout/activity_setting_character_0", R.layout.activity_setting_character);
      sKeys.put("layout/activity_setting_get_express_instruction_0", R.layout.activity_setting_get_express_instruction);
      sKeys.put("layout/activity_setting_set_express_instruction_0", R.layout.activity_setting_set_express_instruction);
      sKeys.put("layout/activity_test_func_setting_device_list_0", R.layout.activity_test_func_setting_device_list);
      sKeys.put("layout/activity_third_party_pay_0", R.layout.activity_third_party_pay);
      sKeys.put("layout/activity_user_info_0", R.layout.activity_user_info);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/activity_welcome_0", R.layout.activity_welcome);
      sKeys.put("layout/activity_welcome_animation_0", R.layout.activity_welcome_animation);
      sKeys.put("layout/add_dev_enter_device_id_activity_0", R.layout.add_dev_enter_device_id_activity);
      sKeys.put("layout/add_dev_find_dev_activity_0", R.layout.add_dev_find_dev_activity);
      sKeys.put("layout/add_dev_image_guide_activity_0", R.layout.add_dev_image_guide_activity);
      sKeys.put("layout/add_dev_scan_qr_code_activity_0", R.layout.add_dev_scan_qr_code_activity);
      sKeys.put("layout/add_dev_scan_qr_code_max_activity_0", R.layout.add_dev_scan_qr_code_max_activity);
      sKeys.put("layout/add_dev_ssid_pwd_activity_0", R.layout.add_dev_ssid_pwd_activity);
      sKeys.put("layout/advertise_banner_view_0", R.layout.advertise_banner_view);
      sKeys.put("layout/advertise_popup_layout_0", R.layout.advertise_popup_layout);
      // The layout whose binding is imported from outside the app's packages is keyed in the same
      // tag format as the rest.
      sKeys.put("layout/bga_baseadapter_item_databinding_dummy_0", R.layout.bga_baseadapter_item_databinding_dummy);
      sKeys.put("layout/bank_card_pay_list_footer_item_0", R.layout.bank_card_pay_list_footer_item);
      sKeys.put("layout/bank_card_pay_list_item_0", R.layout.bank_card_pay_list_item);
      sKeys.put("layout/check_add_device_state_item_0", R.layout.check_add_device_state_item);
      sKeys.put("layout/coupon_list_item_0", R.layout.coupon_list_item);
      sKeys.put("layout/day_select_item_0", R.layout.day_select_item);
      sKeys.put("layout/dialog_recording_saved_0", R.layout.dialog_recording_saved);
      sKeys.put("layout/dialog_select_bell_type_help_0", R.layout.dialog_select_bell_type_help);
      sKeys.put("layout/dialog_update_contact_0", R.layout.dialog_update_contact);
      sKeys.put("layout/edit_device_name_view_0", R.layout.edit_device_name_view);
      sKeys.put("layout/enable_auto_charge_dialog_0", R.layout.enable_auto_charge_dialog);
      sKeys.put("layout/event_detail_activity_0", R.layout.event_detail_activity);
      sKeys.put("layout/event_list_activity_0", R.layout.event_list_activity);
      sKeys.put("layout/event_list_item_0", R.layout.event_list_item);
      sKeys.put("layout/history_activity_0", R.layout.history_activity);
      sKeys.put("layout/history_detail_activity_0", R.layout.history_detail_activity);
      sKeys.put("layout/history_footer_view_0", R.layout.history_footer_view);
      sKeys.put("layout/history_item_0", R.layout.history_item);
      sKeys.put("layout/history_list_fragment_0", R.layout.history_list_fragment);
      sKeys.put("layout/item_event_detail_view_0", R.layout.item_event_detail_view);
      sKeys.put("layout/item_list_event_0", R.layout.item_list_event);
      sKeys.put("layout/item_photo_0", R.layout.item_photo);
      sKeys.put("layout/item_select_message_on_hangup_0", R.layout.item_select_message_on_hangup);
      sKeys.put("layout/media_player_view_0", R.layout.media_player_view);
      // activity_menu is placed among the "m" entries; HashMap order does not matter, so its
      // position has no effect.
      sKeys.put("layout/activity_menu_0", R.layout.activity_menu);
      sKeys.put("layout/motion_sensitivity_activity_0", R.layout.motion_sensitivity_activity);
      sKeys.put("layout/motion_zone_activity_0", R.layout.motion_zone_activity);
      sKeys.put("layout/motion_zone_grid_item_0", R.layout.motion_zone_grid_item);
      sKeys.put("layout/renviza_home_item_0", R.layout.renviza_home_item);
      sKeys.put("layout/renviza_motion_activity_0", R.layout.renviza_motion_activity);
      sKeys.put("layout/renviza_motion_date_item_0", R.layout.renviza_motion_date_item);
      sKeys.put("layout/renviza_motion_item_0", R.layout.renviza_motion_item);
      sKeys.put("layout/renviza_motion_list_footer_0", R.layout.renviza_motion_list_footer);
      // Keyed by the layout name netvuex_activity, not by the name of the binding class it pairs
      // with.
      sKeys.put("layout/netvuex_activity_0", R.layout.netvuex_activity);
      sKeys.put("layout/nv_drawer_item_0", R.layout.nv_drawer_item);
      sKeys.put("layout/nv_edit_text_0", R.layout.nv_edit_text);
      sKeys.put("layout/nv_home_drawer_0", R.layout.nv_home_drawer);
      sKeys.put("layout/nv_item_view_0", R.layout.nv_item_view);
      sKeys.put("layout/nv_seek_item_view_0", R.layout.nv_seek_item_view);
      sKeys.put("layout/order_list_item_0", R.layout.order_list_item);
      sKeys.put("layout/play_doorbell_event_activity_0", R.layout.play_doorbell_event_activity);
      sKeys.put("layout/play_smart_guard_event_activity_0", R.layout.play_smart_guard_event_activity);
      sKeys.put("layout/postern_activity_0", R.layout.postern_activity);
      sKeys.put("layout/promotion_popup_layout_0", R.layout.promotion_popup_layout);
      sKeys.put("layout/reconnect_wifi_activity_0", R.layout.reconnect_wifi_activity);
      sKeys.put("layout/schedule_date_picker_0", R.layout.schedule_date_picker);
      sKeys.put("layout/schedule_detail_activity_0", R.layout.schedule_detail_activity);
      sKeys.put("layout/schedule_item_0", R.layout.schedule_item);
      sKeys.put("layout/schedule_list_activity_0", R.layout.schedule_list_activity);
      sKeys.put("layout/schedule_time_picker_0", R.layout.schedule_time_picker);
      sKeys.put("layout/select_coupon_device_list_item_0", R.layout.select_coupon_device_list_item);
      sKeys.put("layout/select_device_type_v2_item_0", R.layout.select_device_type_v2_item);
      sKeys.put("layout/select_dev_type_activity_0", R.layout.select_dev_type_activity);
      // activity_shared_users sits out of alphabetical order here as in the switch; lookups are by
      // key, so placement has no effect.
      sKeys.put("layout/activity_shared_users_0", R.layout.activity_shared_users);
      sKeys.put("layout/shared_users_list_item_0", R.layout.shared_users_list_item);
      sKeys.put("layout/test_func_setting_device_list_item_0", R.layout.test_func_setting_device_list_item);
      sKeys.put("layout/view_change_pass_0", R.layout.view_change_pass);
      sKeys.put("layout/view_input_device_id_0", R.layout.view_input_device_id);
      sKeys.put("layout/view_light_time_input_0", R.layout.view_light_time_input);
      sKeys.put("layout/view_select_bell_type_tips_0", R.layout.view_select_bell_type_tips);
      sKeys.put("layout/wifi_list_activity_0", R.layout.wifi_list_activity);
      sKeys.put("layout/wifi_list_item_0", R.layout.wifi_list_item);
      sKeys.put("layout/wifi_pwd_dialog_content_0", R.layout.wifi_pwd_dialog_content);
      sKeys.put("layout/window_pick_camera_playback_time_0", R.layout.window_pick_camera_playback_time);
      sKeys.put("layout/window_feedback_on_hangup_0", R.layout.window_feedback_on_hangup);
      // Last entry; the static block runs once when InnerLayoutIdLookup is first used, which is
      // the first getLayoutId call with a non-null tag.
      sKeys.put("layout/zxing_capture_0", R.layout.zxing_capture);
    }
  }
}
