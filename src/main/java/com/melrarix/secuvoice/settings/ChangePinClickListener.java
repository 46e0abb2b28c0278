/*
 * Opens the change-PIN screen on click. A new ChangePinFragment receives the argument bundle of a
 * builder from ChangePinFragment.builder() and is shown through HomeNavigator from the security
 * settings fragment.
 */
package com.melrarix.secuvoice.settings;

import android.view.View;

import com.melrarix.secuvoice.home.HomeNavigator;
import com.melrarix.secuvoice.pin.ChangePinFragment;
import com.melrarix.secuvoice.pin.ChangePinFragmentBuilder;

final class ChangePinClickListener implements View.OnClickListener {
  final SecuritySettingsFragment fragment;

  ChangePinClickListener(final SecuritySettingsFragment fragment) {
    this.fragment = fragment;
  }

  @java.lang.Override
  public final void onClick(final View view) {
    ChangePinFragmentBuilder builder = ChangePinFragment.builder();
    ChangePinFragment changePinFragment = new ChangePinFragment();
    changePinFragment.setArguments(builder.args());
    HomeNavigator.showFragment(fragment, changePinFragment);
  }
}
