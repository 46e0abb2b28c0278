/*
 * Handles clicks on the allow-Bluetooth box by saving its state, and shows a warning when the box
 * is turned on.
 */
package com.melrarix.secuvoice.settings;

import android.view.View;

import com.melrarix.secuvoice.customui.MessageDialog;
import com.melrarix.secuvoice.customui.MessageDialogBuilder;
import com.melrarix.secuvoice.vodafone.R;

final class BluetoothClickListener implements View.OnClickListener {
  final SecuritySettingsFragment fragment;

  BluetoothClickListener(final SecuritySettingsFragment fragment) {
    this.fragment = fragment;
  }

  @java.lang.Override
  public final void onClick(final View view) {
    // A CheckBox toggles before its click listener runs, so isChecked here is the new state. The
    // warning appears only when Bluetooth is enabled, and placeholders in its text are resolved
    // first.
    if (fragment.bluetoothBox.isChecked()) {
      MessageDialogBuilder dialogBuilder = MessageDialog.builder()
          .setTitle(fragment.getResources().getString(R.string.warning));
      dialogBuilder.setMessage(fragment.placeholderResolver.resolvePlaceholders(
              fragment.placeholderResolver.context.getResources().getString(R.string.bluetooth_warning)))
          .build().show(fragment.getFragmentManager(), "");
    }
    // The state is saved in every case, whether or not the warning appeared.
    boolean checked = fragment.bluetoothBox.isChecked();
    fragment.settings.persistSetting(R.bool.default_allow_bluetooth, checked, true);
  }
}
