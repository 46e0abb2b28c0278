/*
 * Builds the Intent that opens HomeActivity_. It adds the launch link's server URL, the SIP
 * credentials, the drawer screen to open first and the notification flag as extras. Each setter
 * returns the builder so calls chain, and startForResult then launches it.
 */
package com.melrarix.secuvoice.home;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * Intent builder for HomeActivity_. Each setter writes the extra that HomeActivity_ reads.
 */
public final class HomeActivityBuilder extends ActivityIntentBuilder<HomeActivityBuilder> {

    public HomeActivityBuilder(final Context context) {
        super(context, HomeActivity_.class);
    }

    @Override
    public final void startForResult(final int requestCode) {
        // Only an Activity can receive a result. Any other Context starts the intent normally, and
        // requestCode is dropped.
        if (context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
        } else {
            context.startActivity(intent, lastOptions);
        }
    }

    /**
     * The SCA server URL from the launch link.
     */
    public final HomeActivityBuilder serverUrl(final String serverUrl) {
        return extra("scaServerUrl", serverUrl);
    }

    public final HomeActivityBuilder sipPassword(final String sipPassword) {
        return extra("scaSipPassword", sipPassword);
    }

    public final HomeActivityBuilder userName(final String userName) {
        return extra("scaUserName", userName);
    }

    /**
     * A drawer item id (R.id.drawer_*) whose screen opens first.
     */
    public final HomeActivityBuilder menuItemId(final int menuItemId) {
        // The extra key is targetFragment, so the value is stored under that name rather than
        // menuItemId.
        return extra("targetFragment", menuItemId);
    }

    public final HomeActivityBuilder fromNotification(final boolean fromNotification) {
        // The extra key is gotoUnreadDetails, not fromNotification.
        return extra("gotoUnreadDetails", fromNotification);
    }
}
