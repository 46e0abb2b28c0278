/*
 * Saves the autolock box's new state to the lock settings. It then redraws the timeout text, which
 * reads 00:00 when autolock is now off, and updates the timeout row's visibility.
 */
package com.melrarix.secuvoice.settings;

import android.view.View;

final class AutoLockClickListener implements View.OnClickListener {
  final SecuritySettingsFragment fragment;

  AutoLockClickListener(final SecuritySettingsFragment fragment) {
    this.fragment = fragment;
  }

  @java.lang.Override
  public final void onClick(final View view) {
    fragment.settings.setUseAutoLock(fragment.autolockBox.isChecked());
    fragment.showLockTimeout(fragment.settings.getLockTime());
    fragment.updateLockTimeoutVisibility();
  }
}
