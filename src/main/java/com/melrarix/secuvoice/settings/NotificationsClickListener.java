/*
 * Opens the notification settings on click. A new NotificationsFragment gets the argument bundle
 * of a fresh NotificationsFragmentBuilder and is shown through HomeNavigator from the main
 * settings fragment.
 */
package com.melrarix.secuvoice.settings;

import android.view.View;

import com.melrarix.secuvoice.home.HomeNavigator;

final class NotificationsClickListener implements View.OnClickListener {
  final SettingsFragment fragment;

  NotificationsClickListener(final SettingsFragment fragment) {
    this.fragment = fragment;
  }

  @java.lang.Override
  public final void onClick(final View view) {
    NotificationsFragmentBuilder builder = new NotificationsFragmentBuilder();
    NotificationsFragment notificationsFragment = new NotificationsFragment();
    notificationsFragment.setArguments(builder.args());
    HomeNavigator.showFragment(fragment, notificationsFragment);
  }
}
