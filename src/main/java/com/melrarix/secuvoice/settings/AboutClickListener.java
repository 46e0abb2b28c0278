/*
 * Opens the about screen on click. A new AboutFragment gets the argument bundle of a fresh
 * AboutFragmentBuilder and is handed to HomeNavigator with the settings fragment as origin.
 */
package com.melrarix.secuvoice.settings;

import android.view.View;

import com.melrarix.secuvoice.home.HomeNavigator;

final class AboutClickListener implements View.OnClickListener {
  final SettingsFragment fragment;

  AboutClickListener(final SettingsFragment fragment) {
    this.fragment = fragment;
  }

  @java.lang.Override
  public final void onClick(final View view) {
    AboutFragmentBuilder builder = new AboutFragmentBuilder();
    AboutFragment aboutFragment = new AboutFragment();
    aboutFragment.setArguments(builder.args());
    HomeNavigator.showFragment(fragment, aboutFragment);
  }
}
