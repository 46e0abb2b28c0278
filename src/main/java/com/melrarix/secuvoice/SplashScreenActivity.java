/*
 * Splash screen base: it holds the login details taken from a launch link and forwards them to the
 * home activity, then closes itself. The subclass fills the fields and runs startHome through a
 * background task.
 */
package com.melrarix.secuvoice;

import android.content.Intent;
import android.support.v7.app.ActionBarActivity;

import com.melrarix.secuvoice.customui.TypefaceManager;
import com.melrarix.secuvoice.home.HomeActivity_;
import com.melrarix.secuvoice.notification.NotificationHelper;
import com.melrarix.secuvoice.melrarix.core.CoreService;

public class SplashScreenActivity extends ActionBarActivity {
    private static final String TAG = CoreService.class.getSimpleName();

    SecuVOICE app;

    NotificationHelper notificationHelper;

    void startHome() {
        HomeActivity_.createIntentBuilder(this)
            .serverUrl(serverUrl)
            .sipPassword(sipPassword)
            .userName(userName)
            .flags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
            .start();

        // Finishing removes the splash from the back stack, so back from home does not return
        // here.
        finish();
    }

    TypefaceManager typefaceManager;

    String userName;
    String sipPassword;
    String serverUrl;
}
