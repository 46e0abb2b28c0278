/*
 * Shared base of the security screen. It holds the lock settings, the view references a subclass
 * fills in, and the lock-timeout display logic. showLockTimeout turns a millisecond lock time into
 * HH:MM text. onTimeSet is fed by a time picker with this fragment as listener and writes the
 * picked time back.
 */
package com.melrarix.secuvoice.settings;

import android.app.TimePickerDialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.melrarix.secuvoice.StringPlaceholderResolver;
import com.melrarix.secuvoice.customui.TypefaceManager;
import com.melrarix.secuvoice.melrarix.core.LockSettings;
import com.melrarix.secuvoice.vodafone.R;

import java.util.concurrent.TimeUnit;

public class BaseLockTimeoutFragment extends Fragment implements TimePickerDialog.OnTimeSetListener {

    LockSettings settings;

    StringPlaceholderResolver placeholderResolver;
    TypefaceManager typefaceManager;

    CheckBox autolockBox;

    RelativeLayout autolockLayout;
    RelativeLayout lockTimeoutLayout;
    RelativeLayout changePinLayout;
    TextView lockTimeoutText;
    CheckBox bluetoothBox;

    View lockTimeoutDivider;

    String pickerTitle;
    String timeFormat;

    /**
     * The timeout row and its divider show only while autolock is checked and the autolock row
     * itself is visible. Otherwise both are GONE and take no space.
     */
    final void updateLockTimeoutVisibility() {
        if (autolockBox.isChecked() && autolockLayout.getVisibility() == View.VISIBLE) {
            lockTimeoutLayout.setVisibility(View.VISIBLE);
            lockTimeoutDivider.setVisibility(View.VISIBLE);
        } else {
            lockTimeoutLayout.setVisibility(View.GONE);
            lockTimeoutDivider.setVisibility(View.GONE);
        }
    }

    final void showLockTimeout(long lockTimeMiliseconds) {
        if (!settings.isUseAutoLock()) {
            // Disabled autolocks should always be displayed as "0".
            lockTimeMiliseconds = 0;
        }

        // Hours come first, then minutes of the remainder, and seconds are dropped. 5,400,000 ms
        // gives 1 h, leaving 1,800,000 ms or 30 min, so 01:30 is placed into timeFormat.
        final Long hours = TimeUnit.MILLISECONDS.toHours(lockTimeMiliseconds);
        lockTimeMiliseconds -= TimeUnit.HOURS.toMillis(hours);
        final String lockTimeoutFormatted = String.format("%02d:%02d", hours, TimeUnit.MILLISECONDS.toMinutes(lockTimeMiliseconds));
        lockTimeoutText.setText(String.format(timeFormat, lockTimeoutFormatted));
        updateLockTimeoutVisibility();
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        Long hour = TimeUnit.HOURS.toMillis(hourOfDay);
        Long minutes = TimeUnit.MINUTES.toMillis(minute);
        Long miliseconds = hour + minutes;
        // A picked 00:00 switches autolock off without storing a new time. Any other value is
        // stored in milliseconds: 01:30 becomes 5,400,000, which fits an int since the picker
        // stops at 23:59.
        if (miliseconds == 0) {
            settings.setUseAutoLock(false);
            autolockBox.setChecked(false);
            showLockTimeout(miliseconds);
        } else {
            settings.persistSetting(R.integer.default_lock_time, miliseconds.intValue(), true);
            settings.setUseAutoLock(true);
            autolockBox.setChecked(true);
            showLockTimeout(miliseconds);
        }
    }
}
