package com.melsatra.mynetvue4.di.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.AccountManager;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.DeviceNodeManager;
import com.melsatra.client.api.HistoryManager;
import com.melsatra.client.api.PaymentManager;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;
import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.base.NVApplication_MembersInjector;
import com.melsatra.mynetvue4.di.UserComponentManager;
import com.melsatra.mynetvue4.di.base.BaseDeviceBindingActivity;
import com.melsatra.mynetvue4.di.base.BaseMediaActivity;
import com.melsatra.mynetvue4.di.base.BaseMenuActivity;
import com.melsatra.mynetvue4.di.base.BaseUserActivity;
import com.melsatra.mynetvue4.di.base.BaseUserActivity_MembersInjector;
import com.melsatra.mynetvue4.di.module.AppModule_GetAccountManagerFactory;
import com.melsatra.mynetvue4.di.module.AppModule_GetAmazonClientManagerFactory;
import com.melsatra.mynetvue4.di.module.AppModule_GetDeviceManagerFactory;
import com.melsatra.mynetvue4.di.module.AppModule_GetDeviceNodeManagerFactory;
import com.melsatra.mynetvue4.di.module.AppModule_GetHistoryManagerFactory;
import com.melsatra.mynetvue4.di.module.AppModule_GetKeyManagerFactory;
import com.melsatra.mynetvue4.di.module.AppModule_GetOAuthManagerFactory;
import com.melsatra.mynetvue4.di.module.AppModule_GetPaymentManagerFactory;
import com.melsatra.mynetvue4.di.module.AppModule_GetUserComponentManagerFactory;
import com.melsatra.mynetvue4.di.module.DeviceBindingModule;
import com.melsatra.mynetvue4.di.module.MediaModule;
import com.melsatra.mynetvue4.di.module.MenuModule;
import com.melsatra.mynetvue4.di.module.UserModule_GetDataSetFactory;
import com.melsatra.mynetvue4.di.module.UserModule_GetDataSyncAdapterFactory;
import com.melsatra.mynetvue4.di.module.UserModule_GetDateTimeFactory;
import com.melsatra.mynetvue4.di.module.UserModule_GetDeviceBindingModuleFactory;
import com.melsatra.mynetvue4.di.module.UserModule_GetMediaModuleFactory;
import com.melsatra.mynetvue4.di.module.UserModule_GetUserCredentialFactory;
import com.melsatra.mynetvue4.di.module.UserModule_MenuModuleFactory;
import com.melsatra.mynetvue4.facebookapi.FacebookEntryActivityImpl;
import com.melsatra.mynetvue4.facebookapi.FacebookEntryActivityImpl_MembersInjector;
import com.melsatra.mynetvue4.service.oauth.OAuthManager;
import com.melsatra.mynetvue4.service.sync.NvDataSet;
import com.melsatra.mynetvue4.service.sync.NvDataSyncAdapter;
import com.melsatra.mynetvue4.service.sync.NvDataSyncService;
import com.melsatra.mynetvue4.ui.ad.AdvertiseActivity;
import com.melsatra.mynetvue4.ui.adddev.CamHelpFragment;
import com.melsatra.mynetvue4.ui.home.HomeActivityBase;
import com.melsatra.mynetvue4.ui.home.renviza.HomeActivityRenviZaImpl;
import com.melsatra.mynetvue4.ui.home.vuebell.HomeActivityVueBellImpl;
import com.melsatra.mynetvue4.ui.localmedia.LocalMediaPlayerActivity;
import com.melsatra.mynetvue4.ui.login.LoginActivity;
import com.melsatra.mynetvue4.ui.login.LoginActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.login2.Login2Activity;
import com.melsatra.mynetvue4.ui.login2.Login2Activity_MembersInjector;
import com.melsatra.mynetvue4.ui.login2.LoginOAuthActivity;
import com.melsatra.mynetvue4.ui.login2.LoginOAuthActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.menu2.acount.ChangePassActivity;
import com.melsatra.mynetvue4.ui.menu2.acount.ChangeUserNameActivity;
import com.melsatra.mynetvue4.ui.menu2.alexa.AlexaActivity;
import com.melsatra.mynetvue4.ui.menu2.discovery.DiscoveryActivity;
import com.melsatra.mynetvue4.ui.menu2.discovery.MyCouponActivity;
import com.melsatra.mynetvue4.ui.menu2.discovery.SelectCouponDeviceActivity;
import com.melsatra.mynetvue4.ui.menu2.more.MoreActivity;
import com.melsatra.mynetvue4.ui.menu2.more.UserTermsActivity;
import com.melsatra.mynetvue4.ui.menu2.order.OrderListActivity;
import com.melsatra.mynetvue4.ui.menu2.support.FAQActivity;
import com.melsatra.mynetvue4.ui.menu2.support.FeedBackActivity;
import com.melsatra.mynetvue4.ui.menu2.support.FeedBackActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.menu2.support.ReturnFixActivity;
import com.melsatra.mynetvue4.ui.menu2.support.SupportActivity;
import com.melsatra.mynetvue4.ui.menu2.support.SupportNoZendeskActivity;
import com.melsatra.mynetvue4.ui.pay.PayListActivity;
import com.melsatra.mynetvue4.ui.register.RegisterActivity;
import com.melsatra.mynetvue4.ui.register.RegisterActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.register2.Register2Activity;
import com.melsatra.mynetvue4.ui.register2.Register2Activity_MembersInjector;
import com.melsatra.mynetvue4.ui.reset.ResetPwdActivity;
import com.melsatra.mynetvue4.ui.reset.ResetPwdActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.reset2.Reset2Activity;
import com.melsatra.mynetvue4.ui.reset2.Reset2Activity_MembersInjector;
import com.melsatra.mynetvue4.ui.tests.BackDoorActivity;
import com.melsatra.mynetvue4.ui.tests.BackDoorActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.tests.LoginBackDoorActivity;
import com.melsatra.mynetvue4.ui.tests.LoginBackDoorActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.tests.PosternActivity;
import com.melsatra.mynetvue4.ui.tests.PosternActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.tests.funcsetting.TestFuncSettingDeviceListActivity;
import com.melsatra.mynetvue4.ui.transfer.DeviceTransferActivity;
import com.melsatra.mynetvue4.ui.transfer.UserTransferActivity;
import com.melsatra.mynetvue4.ui.welcome.WelcomeActivity;
import com.melsatra.mynetvue4.ui.welcome.WelcomeVideoActivity;
import com.melsatra.mynetvue4.ui.welcome2.WelcomeGifActivity;
import com.melsatra.mynetvue4.ui.welcome2.WelcomeGifActivity_MembersInjector;
import com.melsatra.mynetvue4.wxapi.WXEntryActivityImpl;
import com.melsatra.mynetvue4.wxapi.WXEntryActivityImpl_MembersInjector;
import com.melsatra.mynetvue4.wxapi.WXPayEntryActivityImpl;
import com.melsatra.mynetvue4.wxapi.WXPayEntryActivityImpl_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Root object graph for the app. Every manager provider here is memoized, so each manager is built
 * at most once for the life of this component and shared by every class injected from it. Per-user
 * objects live in UserComponentImpl, which reads these same providers rather than making its own.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<NVApplication> applicationProvider; 
  private Provider<NVKeyManager> getKeyManagerProvider; 
  private Provider<UserComponentManager> getUserComponentManagerProvider; 
  private Provider<DeviceNodeManager> getDeviceNodeManagerProvider; 
  private Provider<OAuthManager> getOAuthManagerProvider; 
  private Provider<AccountManager> getAccountManagerProvider; 
  private Provider<AmazonClientManager> getAmazonClientManagerProvider; 
  private Provider<DeviceManager> getDeviceManagerProvider; 
  private Provider<HistoryManager> getHistoryManagerProvider; 
  private Provider<PaymentManager> getPaymentManagerProvider; 
  private Provider<UserComponent.Builder> userComponentBuilderProvider; 

  /**
   * Private so that instances come only from Builder, which supplies the application and the
   * AppModule that initialize reads.
   */
  private DaggerAppComponent(Builder builder) {  
    initialize(builder); 
  } 

  /**
   * A new Builder on every call. Calling build on two of them gives two separate graphs, each with
   * its own set of managers.
   */
  public static AppComponent.Builder builder() {  
    return new Builder(); 
  } 


  /**
   * Order matters here. Each factory keeps the provider references it is given at create time, so
   * every provider must be assigned before any line that passes it on. A field passed while still
   * unassigned would be kept as null and fail on first use.
   */
  private void initialize(final Builder builder) { 
    // The application is supplied from outside rather than built, so this provider hands back that
    // one instance on every get.
    this.applicationProvider = InstanceFactory.create(builder.application); 
    this.getKeyManagerProvider = DoubleCheck.provider(AppModule_GetKeyManagerFactory.create(builder.appModule, applicationProvider)); 
    this.userComponentBuilderProvider = new javax.inject.Provider<UserComponent.Builder>() {
      @Override
      public UserComponent.Builder get() {
        return new UserComponentBuilder()
        ;
      }
    };
    // Depends on the builder provider and the key manager provider assigned above. Moving this
    // line above either of them would pass a null provider.
    this.getUserComponentManagerProvider = DoubleCheck.provider(AppModule_GetUserComponentManagerFactory.create(builder.appModule, applicationProvider, userComponentBuilderProvider, getKeyManagerProvider)); 
    this.getDeviceNodeManagerProvider = DoubleCheck.provider(AppModule_GetDeviceNodeManagerFactory.create(builder.appModule, applicationProvider)); 
    this.getOAuthManagerProvider = DoubleCheck.provider(AppModule_GetOAuthManagerFactory.create(builder.appModule, applicationProvider)); 
    this.getAccountManagerProvider = DoubleCheck.provider(AppModule_GetAccountManagerFactory.create(builder.appModule, applicationProvider)); 
    this.getAmazonClientManagerProvider = DoubleCheck.provider(AppModule_GetAmazonClientManagerFactory.create(builder.appModule, applicationProvider)); 
    this.getDeviceManagerProvider = DoubleCheck.provider(AppModule_GetDeviceManagerFactory.create(builder.appModule, applicationProvider)); 
    this.getHistoryManagerProvider = DoubleCheck.provider(AppModule_GetHistoryManagerFactory.create(builder.appModule, applicationProvider)); 
    this.getPaymentManagerProvider = DoubleCheck.provider(AppModule_GetPaymentManagerFactory.create(builder.appModule, applicationProvider)); 
  } 

  /**
   * Wires the application into the graph. See injectNVApplication for what it receives.
   */
  @Override
  public void inject(NVApplication application) { 
    injectNVApplication(application); 
  } 

  @Override
  public void inject(WelcomeGifActivity activity) { 
    injectWelcomeGifActivity(activity); 
  } 

  @Override
  public void inject(RegisterActivity activity) { 
    injectRegisterActivity(activity); 
  } 

  @Override
  public void inject(Register2Activity activity) { 
    injectRegister2Activity(activity); 
  } 

  @Override
  public void inject(ResetPwdActivity activity) { 
    injectResetPwdActivity(activity); 
  } 

  @Override
  public void inject(Reset2Activity activity) { 
    injectReset2Activity(activity); 
  } 

  @Override
  public void inject(LoginActivity activity) { 
    injectLoginActivity(activity); 
  } 

  @Override
  public void inject(Login2Activity activity) { 
    injectLogin2Activity(activity); 
  } 

  @Override
  public void inject(FeedBackActivity activity) { 
    injectFeedBackActivity(activity); 
  } 

  @Override
  public void inject(BackDoorActivity activity) { 
    injectBackDoorActivity(activity); 
  } 

  @Override
  public void inject(LoginBackDoorActivity activity) { 
    injectLoginBackDoorActivity(activity); 
  } 

  @Override
  public void inject(PosternActivity activity) { 
    injectPosternActivity(activity); 
  } 

  @Override
  public void inject(WXEntryActivityImpl impl) { 
    injectWXEntryActivityImpl(impl); 
  } 

  @Override
  public void inject(WXPayEntryActivityImpl impl) { 
    injectWXPayEntryActivityImpl(impl); 
  } 

  @Override
  public void inject(FacebookEntryActivityImpl impl) { 
    injectFacebookEntryActivityImpl(impl); 
  } 

  @Override
  public void inject(LoginOAuthActivity activity) { 
    injectLoginOAuthActivity(activity); 
  } 

  /**
   * No members are injected into this type or into the other types with empty inject methods that
   * follow. Calling inject on them does nothing, but the method must stay to satisfy AppComponent.
   */
  @Override
  public void inject(CamHelpFragment fragment) { 
  } 

  @Override
  public void inject(LocalMediaPlayerActivity activity) { 
  } 

  @Override
  public void inject(AlexaActivity activity) { 
  } 

  @Override
  public void inject(MoreActivity activity) { 
  } 

  @Override
  public void inject(UserTermsActivity activity) { 
  } 

  @Override
  public void inject(FAQActivity activity) { 
  } 

  @Override
  public void inject(ReturnFixActivity activity) { 
  } 

  @Override
  public void inject(SupportNoZendeskActivity activity) { 
  } 

  @Override
  public void inject(WelcomeActivity activity) { 
  } 

  @Override
  public void inject(WelcomeVideoActivity activity) { 
  } 

  /**
   * Fills only the fields that BaseUserActivity_MembersInjector knows about. Fields declared in
   * subclasses are not set by this call.
   */
  @Override
  public void inject(BaseUserActivity activity) { 
    injectBaseUserActivity(activity); 
  } 

  @Override
  public UserComponent.Builder userComponentBuilder() {
    return new UserComponentBuilder() 
    ;
  }

  @CanIgnoreReturnValue
  private NVApplication injectNVApplication(NVApplication instance) {
    // The application receives this component itself, so later code can reach the graph through
    // the application instance.
    NVApplication_MembersInjector.injectAppComponent(instance, DaggerAppComponent.this);
    // Because the providers are memoized, these are the same instances that every activity
    // injected from this component receives.
    NVApplication_MembersInjector.injectKeyManager(instance, getKeyManagerProvider.get());
    NVApplication_MembersInjector.injectUserComponentManager(instance, getUserComponentManagerProvider.get());
    NVApplication_MembersInjector.injectNodeManager(instance, getDeviceNodeManagerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private WelcomeGifActivity injectWelcomeGifActivity(WelcomeGifActivity instance) {
    WelcomeGifActivity_MembersInjector.injectOAuthManager(instance, getOAuthManagerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
    RegisterActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private Register2Activity injectRegister2Activity(Register2Activity instance) {
    Register2Activity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private ResetPwdActivity injectResetPwdActivity(ResetPwdActivity instance) {
    ResetPwdActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private Reset2Activity injectReset2Activity(Reset2Activity instance) {
    Reset2Activity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
    LoginActivity_MembersInjector.injectOAuthManager(instance, getOAuthManagerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private Login2Activity injectLogin2Activity(Login2Activity instance) {
    Login2Activity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private FeedBackActivity injectFeedBackActivity(FeedBackActivity instance) {
    FeedBackActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private BackDoorActivity injectBackDoorActivity(BackDoorActivity instance) {
    BackDoorActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
    BackDoorActivity_MembersInjector.injectKeyManager(instance, getKeyManagerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private LoginBackDoorActivity injectLoginBackDoorActivity(LoginBackDoorActivity instance) {
    LoginBackDoorActivity_MembersInjector.injectOAuthManager(instance, getOAuthManagerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private PosternActivity injectPosternActivity(PosternActivity instance) {
    PosternActivity_MembersInjector.injectClientManager(instance, getAmazonClientManagerProvider.get());
    PosternActivity_MembersInjector.injectNodeManager(instance, getDeviceNodeManagerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private WXEntryActivityImpl injectWXEntryActivityImpl(WXEntryActivityImpl instance) {
    WXEntryActivityImpl_MembersInjector.injectOAuthManager(instance, getOAuthManagerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private WXPayEntryActivityImpl injectWXPayEntryActivityImpl(WXPayEntryActivityImpl instance) {
    WXPayEntryActivityImpl_MembersInjector.injectOAuthManager(instance, getOAuthManagerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private FacebookEntryActivityImpl injectFacebookEntryActivityImpl(FacebookEntryActivityImpl instance) {
    FacebookEntryActivityImpl_MembersInjector.injectOAuthManager(instance, getOAuthManagerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private LoginOAuthActivity injectLoginOAuthActivity(LoginOAuthActivity instance) {
    LoginOAuthActivity_MembersInjector.injectOAuthManager(instance, getOAuthManagerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private BaseUserActivity injectBaseUserActivity(BaseUserActivity instance) {
    // The user component manager and the account manager are the app-wide instances. Every
    // BaseUserActivity shares them.
    BaseUserActivity_MembersInjector.injectUserManager(instance, getUserComponentManagerProvider.get());
    BaseUserActivity_MembersInjector.injectAccountManager(instance, getAccountManagerProvider.get());
    return instance;
  }

  /**
   * Inner, non-static class. It reads app-level providers through DaggerAppComponent.this, so app
   * managers are shared across all user graphs. Its own memoized providers hold one value per
   * UserComponentImpl, not one per app.
   */
  private final class UserComponentImpl implements UserComponent {
    private Provider<NvDataSyncAdapter> getDataSyncAdapterProvider; 
    private Provider<NVUserCredential> getUserCredentialProvider; 
    private Provider<DeviceBindingModule> getDeviceBindingModuleProvider; 
    private Provider<String> getDateTimeProvider; 
    private Provider<MediaModule> getMediaModuleProvider; 
    private Provider<NvDataSet> getDataSetProvider; 
    private Provider<MenuModule> menuModuleProvider; 

    private UserComponentImpl(UserComponentBuilder builder) {  
      initialize(builder); 
    } 


    private void initialize(final UserComponentBuilder builder) { 
      // The data sync adapter is cached per user graph. It is built from the app-wide application
      // and device node manager.
      this.getDataSyncAdapterProvider = DoubleCheck.provider(UserModule_GetDataSyncAdapterFactory.create(builder.userModule, DaggerAppComponent.this.applicationProvider, DaggerAppComponent.this.getDeviceNodeManagerProvider)); 
      this.getUserCredentialProvider = DoubleCheck.provider(UserModule_GetUserCredentialFactory.create(builder.userModule)); 
      this.getDeviceBindingModuleProvider = DoubleCheck.provider(UserModule_GetDeviceBindingModuleFactory.create(builder.userModule)); 
      this.getDateTimeProvider = DoubleCheck.provider(UserModule_GetDateTimeFactory.create(builder.userModule)); 
      // Depends on the date-time provider from the line above. The menu module is cached, so the
      // date-time string it gets is the one first produced in this user graph, not a new one on
      // each get.
      this.menuModuleProvider = DoubleCheck.provider(UserModule_MenuModuleFactory.create(builder.userModule, getDateTimeProvider)); 
      // The media module mixes app-wide dependencies (key manager, device manager) with per-user
      // caching. A new user graph gets a new media module over the same managers.
      this.getMediaModuleProvider = DoubleCheck.provider(UserModule_GetMediaModuleFactory.create(builder.userModule, DaggerAppComponent.this.applicationProvider, DaggerAppComponent.this.getKeyManagerProvider, DaggerAppComponent.this.getDeviceManagerProvider)); 
      this.getDataSetProvider = DoubleCheck.provider(UserModule_GetDataSetFactory.create(builder.userModule, DaggerAppComponent.this.applicationProvider)); 
    } 

    @Override
    public void inject(NvDataSyncService service) { 
      injectNvDataSyncService(service); 
    } 

    @Override
    public void inject(ChangeUserNameActivity activity) { 
      injectChangeUserNameActivity(activity); 
    } 

    @Override
    public void inject(HomeActivityBase base) { 
      injectHomeActivityBase(base); 
    } 

    @Override
    public void inject(HomeActivityRenviZaImpl impl) { 
      injectHomeActivityRenviZaImpl(impl); 
    } 

    @Override
    public void inject(HomeActivityVueBellImpl impl) { 
      injectHomeActivityVueBellImpl(impl); 
    } 

    @Override
    public void inject(AdvertiseActivity activity) { 
      injectAdvertiseActivity(activity); 
    } 

    @Override
    public void inject(DeviceTransferActivity activity) { 
      injectDeviceTransferActivity(activity); 
    } 

    @Override
    public void inject(UserTransferActivity activity) { 
      injectUserTransferActivity(activity); 
    } 

    @Override
    public void inject(DiscoveryActivity activity) { 
      injectDiscoveryActivity(activity); 
    } 

    @Override
    public void inject(MyCouponActivity activity) { 
      injectMyCouponActivity(activity); 
    } 

    @Override
    public void inject(SelectCouponDeviceActivity activity) { 
      injectSelectCouponDeviceActivity(activity); 
    } 

    @Override
    public void inject(PayListActivity activity) { 
      injectPayListActivity(activity); 
    } 

    @Override
    public void inject(OrderListActivity activity) { 
      injectOrderListActivity(activity); 
    } 

    @Override
    public void inject(BaseDeviceBindingActivity activity) { 
      injectBaseDeviceBindingActivity(activity); 
    } 

    @Override
    public void inject(BaseMenuActivity activity) { 
      injectBaseMenuActivity(activity); 
    } 

    @Override
    public void inject(BaseMediaActivity activity) { 
      injectBaseMediaActivity(activity); 
    } 

    @Override
    public void inject(TestFuncSettingDeviceListActivity activity) { 
      injectTestFuncSettingDeviceListActivity(activity); 
    } 

    @Override
    public void inject(ChangePassActivity activity) { 
      injectChangePassActivity(activity); 
    } 

    @Override
    public void inject(SupportActivity activity) { 
      injectSupportActivity(activity); 
    } 

    /**
     * Each plus call builds a new subcomponent around the module passed in. Nothing is cached
     * between calls, so two calls give two separate graphs.
     */
    @Override
    public DeviceBindingComponent plus(DeviceBindingModule module) {
      return new DeviceBindingComponentImpl(module);
    }

    @Override
    public MenuComponent plus(MenuModule module) {
      return new MenuComponentImpl(module);
    }

    @Override
    public MediaComponent plus(MediaModule module) {
      return new MediaComponentImpl(module);
    }
  }
}
