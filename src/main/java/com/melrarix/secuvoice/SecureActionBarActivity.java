/*
 * Base activity for screens whose window must be marked secure: onCreate stores the AppCompat
 * delegate in a public field, runs the normal creation and then sets the secure flag on the
 * window.
 */
package com.melrarix.secuvoice;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.AppCompatDelegate;
import android.view.Window;
import android.view.WindowManager;

public abstract class SecureActionBarActivity extends ActionBarActivity {
    public AppCompatDelegate actionBarHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        actionBarHelper = getDelegate();
        super.onCreate(savedInstanceState);
        // prevent screenshots and hide the content in the recent apps list
        Window w = getWindow();
        w.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }
}
