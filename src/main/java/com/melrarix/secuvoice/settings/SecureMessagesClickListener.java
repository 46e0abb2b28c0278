/*
 * Saves the secure-messages box's new state on each click. CheckBox toggles before calling the
 * listener, so isChecked gives the value just chosen.
 */
package com.melrarix.secuvoice.settings;

import android.view.View;

import com.melrarix.secuvoice.vodafone.R;

final class SecureMessagesClickListener implements View.OnClickListener {
  final NotificationsFragment fragment;

  SecureMessagesClickListener(final NotificationsFragment fragment) {
    this.fragment = fragment;
  }

  @java.lang.Override
  public final void onClick(final View view) {
    boolean checked = fragment.secureMessagesBox.isChecked();
    fragment.settings.persistSetting(R.bool.default_notify_about_secure_messages, checked, false);
  }
}
