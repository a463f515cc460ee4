/*
 * Root Dagger component for the app, scoped @Singleton and built from AppModule plus the
 * NVApplication instance handed to its builder. Code that holds it calls the inject overloads to
 * fill the @Inject fields of the listed application, activity and fragment classes. It calls
 * userComponentBuilder to start a child UserComponent that can also use these bindings.
 * Singleton-scoped bindings live as long as this one component instance, so creating a second
 * instance gives a second copy of each.
 */
package com.melsatra.mynetvue4.di.component;

import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.di.base.BaseUserActivity;
import com.melsatra.mynetvue4.di.module.AppModule;
import com.melsatra.mynetvue4.di.qualifier.AppQualifier;
import com.melsatra.mynetvue4.facebookapi.FacebookEntryActivityImpl;
import com.melsatra.mynetvue4.ui.adddev.CamHelpFragment;
import com.melsatra.mynetvue4.ui.localmedia.LocalMediaPlayerActivity;
import com.melsatra.mynetvue4.ui.login.LoginActivity;
import com.melsatra.mynetvue4.ui.login2.Login2Activity;
import com.melsatra.mynetvue4.ui.login2.LoginOAuthActivity;
import com.melsatra.mynetvue4.ui.menu2.alexa.AlexaActivity;
import com.melsatra.mynetvue4.ui.menu2.more.MoreActivity;
import com.melsatra.mynetvue4.ui.menu2.more.UserTermsActivity;
import com.melsatra.mynetvue4.ui.menu2.support.FAQActivity;
import com.melsatra.mynetvue4.ui.menu2.support.FeedBackActivity;
import com.melsatra.mynetvue4.ui.menu2.support.ReturnFixActivity;
import com.melsatra.mynetvue4.ui.menu2.support.SupportNoZendeskActivity;
import com.melsatra.mynetvue4.ui.register.RegisterActivity;
import com.melsatra.mynetvue4.ui.register2.Register2Activity;
import com.melsatra.mynetvue4.ui.reset.ResetPwdActivity;
import com.melsatra.mynetvue4.ui.reset2.Reset2Activity;
import com.melsatra.mynetvue4.ui.tests.BackDoorActivity;
import com.melsatra.mynetvue4.ui.tests.LoginBackDoorActivity;
import com.melsatra.mynetvue4.ui.tests.PosternActivity;
import com.melsatra.mynetvue4.ui.welcome.WelcomeActivity;
import com.melsatra.mynetvue4.ui.welcome.WelcomeVideoActivity;
import com.melsatra.mynetvue4.ui.welcome2.WelcomeGifActivity;
import com.melsatra.mynetvue4.wxapi.WXEntryActivityImpl;
import com.melsatra.mynetvue4.wxapi.WXPayEntryActivityImpl;

import dagger.BindsInstance;
import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder application(@AppQualifier NVApplication application);

        /**
         * Dagger's generated build throws IllegalStateException if application was not called
         * first, because the bound instance is required.
         */
        AppComponent build();

    }

    /**
     * A UserComponent built from this builder is a child of this component, with its own scoped
     * instances, and it can reach every binding visible here.
     */
    UserComponent.Builder userComponentBuilder();

    ////////////////////////////// inject application //////////////////////////////
    void inject(NVApplication application);

    ////////////////////////////// inject base activity //////////////////////////////
    void inject(BaseUserActivity activity);

    ////////////////////////////// inject entity //////////////////////////////
    void inject(FacebookEntryActivityImpl facebookEntryActivity);

    void inject(CamHelpFragment camHelpFragment);

    void inject(LocalMediaPlayerActivity localMediaPlayerActivity);

    void inject(LoginActivity loginActivity);

    void inject(Login2Activity login2Activity);

    void inject(LoginOAuthActivity loginOAuthActivity);

    void inject(AlexaActivity alexaActivity);

    void inject(MoreActivity moreActivity);

    void inject(UserTermsActivity userTermsActivity);

    void inject(FAQActivity faqActivity);

    void inject(FeedBackActivity feedBackActivity);

    void inject(ReturnFixActivity returnFixActivity);

    void inject(SupportNoZendeskActivity supportNoZendeskActivity);

    void inject(RegisterActivity registerActivity);

    void inject(Register2Activity register2Activity);

    void inject(ResetPwdActivity resetPwdActivity);

    void inject(Reset2Activity reset2Activity);

    void inject(BackDoorActivity backDoorActivity);

    void inject(LoginBackDoorActivity loginBackDoorActivity);

    void inject(PosternActivity posternActivity);

    void inject(WelcomeActivity welcomeActivity);

    void inject(WelcomeVideoActivity welcomeVideoActivity);

    void inject(WelcomeGifActivity welcomeGifActivity);

    void inject(WXEntryActivityImpl wxEntryActivity);

    void inject(WXPayEntryActivityImpl wxPayEntryActivity);
}
