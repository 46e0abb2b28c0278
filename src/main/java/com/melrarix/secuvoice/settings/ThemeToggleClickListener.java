/*
 * Flips the app theme between 0 and 1 on click. The choice is saved in default shared preferences
 * before the activity is recreated.
 */
package com.melrarix.secuvoice.settings;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.melrarix.secuvoice.ThemeUtils;

final class ThemeToggleClickListener implements View.OnClickListener {
  final SwitchThemeFragment fragment;

  ThemeToggleClickListener(final SwitchThemeFragment fragment) {
    this.fragment = fragment;
  }

  @java.lang.Override
  public final void onClick(final View view) {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(fragment.getActivity());
    // Switches between the two available themes
    if (ThemeUtils.getCurrentTheme() == 0) {
      // commit writes synchronously, so selectedTheme is stored before recreation. Any current
      // theme other than 0 falls into the else branch and becomes 0.
      preferences.edit().putInt("selectedTheme", 1).commit();
      ThemeUtils.setThemeAndRecreate(fragment.getActivity(), 1);
    } else {
      preferences.edit().putInt("selectedTheme", 0).commit();
      ThemeUtils.setThemeAndRecreate(fragment.getActivity(), 0);
    }
  }
}
