/*
 * Click handler for the disclaimer's OK button: it persists the disclaimer-accepted setting
 * through the fragment's settings, then asks the fragment's home activity to set up its initial
 * screen.
 */
package com.melrarix.secuvoice;

import android.view.View;

import com.melrarix.secuvoice.vodafone.R;

final class AcceptClickListener
        implements View.OnClickListener {
    final DisclaimerFragment fragment;

    AcceptClickListener(DisclaimerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.settings.persistSetting(Integer.valueOf(R.bool.default_is_disclaimer_accepted), true, false);
        this.fragment.homeActivity.setupInitialScreen();
    }
}
