/*
 * Stand-in for the native engine: Robolectric shadow of the settings natives (SettingsJNI), one
 * key/value store kept for the run (the secure flag does not matter). The work is done by Engine.
 */
package com.melrarix.secuvoice.stubs.engine;

import com.melrarix.secuvoice.swig.settings.SettingsController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.melrarix.secuvoice.swig.settings.SettingsJNI", isInAndroidSdk = false)
public class ShadowSettingsJNI {
    @Implementation
    protected static String SettingsController_getValue__SWIG_0(long p, SettingsController s, String key, boolean secure) {
        return Engine.getValue(key);
    }

    @Implementation
    protected static void SettingsController_persistValue__SWIG_0(long p, SettingsController s, String key, String value,
            boolean secure) {
        Engine.persistValue(key, value);
    }

    @Implementation
    protected static boolean SettingsController_settingExists(long p, SettingsController s, String key) {
        return Engine.settingExists(key);
    }
}
