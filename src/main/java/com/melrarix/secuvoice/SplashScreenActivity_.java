/*
 * Splash activity that does its work on creation: onCreate sets up helpers, a full-screen window
 * without title and the notifications, registers itself for view changes and sets the splash
 * layout, which triggers onViewChanged. There it applies typefaces and the saved theme, reads user
 * name, SIP password and server URL from the launch link, and opens home directly if the app was
 * already started, or marks it started and goes home through a background task.
 */
package com.melrarix.secuvoice;

import android.view.WindowManager;
import android.view.Window;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.melrarix.secuvoice.customui.AppTypefaceManager;
import com.melrarix.secuvoice.home.HomeActivity_;
import com.melrarix.secuvoice.notification.NotificationHelperSingleton;
import com.melrarix.secuvoice.vodafone.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SplashScreenActivity_ extends SplashScreenActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

  public static SplashScreenIntentBuilder builder(Context context) {
    return new SplashScreenIntentBuilder(context);
  }

  // lets DelayedSplashTask run the inherited startHome() on this instance
  static void runSuperStartHome(SplashScreenActivity_ activity) {
    activity.superStartHome();
  }

  @Override
  public final void onViewChanged(HasViews hasViews) {
    this.typefaceManager.applyTypefaces((ViewGroup)findViewById(android.R.id.content));
    ThemeUtils.setCurrentTheme(PreferenceManager.getDefaultSharedPreferences(this).getInt("selectedTheme", 0));
    Uri link = getIntent().getData();
    if (link != null) {
      // A param value holds a whole query string in Base64; it is decoded and parsed as "?" plus
      // that text, so e.g. param decoding to sca_user_name=u1 yields the user name u1.
      String b64Params = link.getQueryParameter("param");
      if (b64Params != null) {
        try {
          link = Uri.parse("?" + new String(Base64.decode(b64Params, Base64.DEFAULT)));
        } catch (IllegalArgumentException e) {
          // not Base64: the link's own query is read
        }
      }
      // Each value is null when its parameter is absent, and all three fields stay null when there
      // is no link.
      this.userName = link.getQueryParameter("sca_user_name");
      this.sipPassword = link.getQueryParameter("sca_sip_password");
      this.serverUrl = link.getQueryParameter("sca_server_url");
    }

    // A later launch in the same process goes straight to home with SINGLE_TOP only and no
    // background task; the first launch sets the flag and goes through startHome.
    if (SecuVOICE.isStarted()) {
      HomeActivity_.createIntentBuilder(this).serverUrl(this.serverUrl).sipPassword(this.sipPassword).userName(userName).flags(Intent.FLAG_ACTIVITY_SINGLE_TOP).start();
      finish();
    } else {
      SecuVOICE.markStarted();
      startHome();
    }
  }

  @Override
  public final void startHome()
  {
    // Does not open home itself; it only queues the task on the background executor.
    BackgroundExecutor.execute(new DelayedSplashTask(this, "", ""));
  }

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    // Swaps in this activity's notifier so the registration below attaches to it; the previous
    // notifier is restored right after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
    this.app = SecuVOICE_.getInstance();
    this.notificationHelper = NotificationHelperSingleton.getInstance(this);
    this.typefaceManager = AppTypefaceManager.getInstance(this);
    // Window flags and the no-title feature are set before any content view, since Android
    // requires features to be requested before setContentView.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    // Refreshes the missed-call and message notifications each time the splash is created.
    this.notificationHelper.updateMissedCallNotification();
    this.notificationHelper.updateMessageNotification(true);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout fires this activity's notifier and so runs onViewChanged, after the
    // global notifier has been restored.
    setContentView(R.layout.ac_splash);
  }

  @Override
  public final boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Only on SDK versions below 5 is the first back-key press routed to onBackPressed; the key
    // still goes on to the default handling.
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Every setContentView overload notifies listeners, so view setup runs whichever one is used.
    this.injectionHelper.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view) {
    super.setContentView(view);
    this.injectionHelper.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    this.injectionHelper.notifyViewChanged(this);
  }

  /**
   * Calls the base startHome directly; calling startHome here would only queue another task.
   */
  private void superStartHome()
  {
    super.startHome();
  }
}
