/*
 * Opens a 24-hour time picker preset to the stored lock time. The fragment is the picker's
 * listener, so the chosen time arrives in its onTimeSet.
 */
package com.melrarix.secuvoice.settings;

import android.app.TimePickerDialog;
import android.view.View;

import java.util.concurrent.TimeUnit;

final class LockTimeoutClickListener implements View.OnClickListener {
  final SecuritySettingsFragment fragment;

  LockTimeoutClickListener(final SecuritySettingsFragment fragment) {
    this.fragment = fragment;
  }

  @java.lang.Override
  public final void onClick(final View view) {
    final long lockTime = fragment.settings.getLockTime();
    // The time is split the same way as the timeout text: 5,400,000 ms gives 1 hour with 30
    // minutes remaining.
    Long hours = TimeUnit.MILLISECONDS.toHours(lockTime);
    long ms = lockTime - TimeUnit.HOURS.toMillis(hours);
    Long minutes = TimeUnit.MILLISECONDS.toMinutes(ms);
    TimePickerDialog mTimePicker;
    mTimePicker = new TimePickerDialog(fragment.getActivity(), fragment, hours.intValue(), minutes.intValue(), true);

    mTimePicker.setTitle(fragment.pickerTitle);
    mTimePicker.show();
  }
}
