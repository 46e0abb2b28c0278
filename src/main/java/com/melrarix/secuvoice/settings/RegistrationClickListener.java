/*
 * Opens the registration info screen when its settings row is clicked. A new
 * RegistrationInfoFragment receives the argument bundle of a fresh
 * RegistrationInfoFragmentBuilder. It is then shown through HomeNavigator with the main settings
 * fragment as the origin.
 */
package com.melrarix.secuvoice.settings;

import android.view.View;

import com.melrarix.secuvoice.home.HomeNavigator;
import com.melrarix.secuvoice.registration.RegistrationInfoFragment;
import com.melrarix.secuvoice.registration.RegistrationInfoFragmentBuilder;

final class RegistrationClickListener implements View.OnClickListener {
  final SettingsFragment fragment;

  RegistrationClickListener(final SettingsFragment fragment) {
    this.fragment = fragment;
  }

  @java.lang.Override
  public final void onClick(final View view) {
    RegistrationInfoFragmentBuilder builder = new RegistrationInfoFragmentBuilder();
    RegistrationInfoFragment registrationFragment = new RegistrationInfoFragment();
    registrationFragment.setArguments(builder.args());
    HomeNavigator.showFragment(fragment, registrationFragment);
  }
}
