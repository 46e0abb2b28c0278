/*
 * Opens the security settings on click. A new SecuritySettingsFragment gets the argument bundle of
 * a builder from SecuritySettingsFragment.newBuilder() and is shown via HomeNavigator from the
 * main settings fragment.
 */
package com.melrarix.secuvoice.settings;

import android.view.View;

import com.melrarix.secuvoice.home.HomeNavigator;

final class SecurityClickListener implements View.OnClickListener {
  final SettingsFragment fragment;

  SecurityClickListener(final SettingsFragment fragment) {
    this.fragment = fragment;
  }

  @java.lang.Override
  public final void onClick(final View view) {
    SecuritySettingsFragmentBuilder builder = SecuritySettingsFragment.newBuilder();
    SecuritySettingsFragment securityFragment = new SecuritySettingsFragment();
    securityFragment.setArguments(builder.args());
    HomeNavigator.showFragment(fragment, securityFragment);
  }
}
