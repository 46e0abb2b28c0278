/*
 * Keeps the app theme as a static index, 0 for MelrarixDark (the default) and 1 for MelrarixLight,
 * which applyTheme sets on an activity; any other value leaves the activity's theme unchanged.
 */
package com.melrarix.secuvoice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;

import com.melrarix.secuvoice.vodafone.R;

public final class ThemeUtils {
	
	private static int currentTheme;
	static {
		currentTheme = 0; // melrarix dark is default
	}
	
	public static int getCurrentTheme() {
		return currentTheme;
	}
	
	public static int resolveThemeAttribute(Context context, int resId) {
		TypedValue typedvalueattr = new TypedValue();
        context.getTheme().resolveAttribute(resId, typedvalueattr, true);
        // Returns the resource id the current theme's attribute resolves to, following references.
        return typedvalueattr.resourceId;
    }
	
	public static void setCurrentTheme(int theme) {
		currentTheme = theme;
	}
	
	public static void applyTheme(Activity activity) {
		switch (currentTheme) {
			case 0:
				activity.setTheme(R.style.MelrarixDark);
				break;
			case 1:
				activity.setTheme(R.style.MelrarixLight);
				break;
			default:
				break;
		}
	}
	
	public static void setThemeAndRecreate(Activity activity, int theme) {
		// set theme
		currentTheme = theme;
		
		// Finishing and starting a fresh instance of the same class recreates the activity so the
		// new index can be applied.
		activity.finish();
		activity.startActivity(new Intent(activity, activity.getClass()));
	}
	
	
}
