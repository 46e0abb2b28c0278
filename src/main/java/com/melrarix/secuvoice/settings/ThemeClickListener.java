/*
 * Opens the theme switch screen on click. A new SwitchThemeFragment gets a fresh
 * ThemeFragmentBuilder's argument bundle and is shown through HomeNavigator from the main settings
 * fragment.
 */
package com.melrarix.secuvoice.settings;

import android.view.View;

import com.melrarix.secuvoice.home.HomeNavigator;

final class ThemeClickListener implements View.OnClickListener {
  final SettingsFragment fragment;

  ThemeClickListener(final SettingsFragment fragment) {
    this.fragment = fragment;
  }

  @java.lang.Override
  public final void onClick(final View view) {
    ThemeFragmentBuilder builder = new ThemeFragmentBuilder();
    SwitchThemeFragment themeFragment = new SwitchThemeFragment();
    themeFragment.setArguments(builder.args());
    HomeNavigator.showFragment(fragment, themeFragment);
  }
}
