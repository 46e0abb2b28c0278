/*
 * Fills in the chooser's pickerType from the launching intent and tells view-change listeners
 * whenever a layout is set. onCreate installs its own notifier around the base onCreate, so
 * listeners registered meanwhile attach to this activity's notifier, and then sets the main
 * layout, which fires notifyViewChanged. Intent builders for a context or a fragment launch it.
 * The up button finishes it, and on old SDKs a back key press is routed to onBackPressed.
 */
package com.melrarix.secuvoice.contacts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import com.melrarix.secuvoice.vodafone.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContactChooserActivity_ extends ContactChooserActivity implements HasViews {
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    public static ContactChooserIntentBuilder intentBuilder(Context context) {
        return new ContactChooserIntentBuilder(context);
    }

    public static ContactChooserIntentBuilder intentBuilder(Fragment fragment) {
        return new ContactChooserIntentBuilder(fragment);
    }

    /**
     * Overwrites pickerType only when the key is present, so a new intent without the key keeps
     * the earlier mode.
     */
    private void injectExtras() {
        Bundle extras = this.getIntent().getExtras();
        if (extras != null && extras.containsKey("pickerType")) {
            this.pickerType = (PickerMode) extras.getSerializable("pickerType");
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        OnViewChangedNotifier originalHelper = OnViewChangedNotifier.replaceNotifier(this.annotationHelper);
        // Extras are read before the base onCreate, so pickerType is already set when it runs.
        this.injectExtras();
        super.onCreate(bundle);
        // Puts back whichever notifier was current before, confining the swap to the base
        // onCreate.
        OnViewChangedNotifier.replaceNotifier(originalHelper);
        this.setContentView(R.layout.ac_main);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back-key fallback for SDK below 5 only. Repeat count 0 ignores a held key.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean handled;
        // The action bar's up button closes the chooser without setting a result.
        if (menuItem.getItemId() == android.R.id.home) {
            this.finish();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(menuItem);
        }
        return handled;
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.annotationHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        this.annotationHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.annotationHelper.notifyViewChanged(this);
    }

    /**
     * A replaced intent is read again, so pickerType follows the latest intent.
     */
    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        this.injectExtras();
    }
}
