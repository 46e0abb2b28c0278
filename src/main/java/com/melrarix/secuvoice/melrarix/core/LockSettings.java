/*
 * Reads and writes lock and display preferences through the native settings controller, using
 * Android resources both as defaults and as the source of setting names. A setting's key is the
 * resource entry name with "default_" removed. If the controller has a value under that key, it is
 * parsed; otherwise the resource default is returned. context must be set before any getter or
 * setter runs, because every key and default lookup goes through it.
 */
package com.melrarix.secuvoice.melrarix.core;

import android.content.Context;

import com.melrarix.secuvoice.melrarix.NativeLibraryLoader;
import com.melrarix.secuvoice.swig.core.CoreHelper;
import com.melrarix.secuvoice.swig.settings.BaseSettingsListener;
import com.melrarix.secuvoice.swig.settings.SettingsController;
import com.melrarix.secuvoice.vodafone.R;

public class LockSettings extends BaseSettingsListener {

    private final String TAG = LockSettings.class.getSimpleName();

    /**
     * Not set by this class's constructor. LockSettings_ assigns it after construction.
     */
    Context context;
    SettingsController settingsController = null;

    static {
        NativeLibraryLoader.loadLibraries();
    }

    public LockSettings() {
        // Registers this object as the listener of the new controller.
        this.settingsController = CoreHelper.createSettingsController(this);
    }

    @Override
    public void onSettingsChanged() {

    }

    private int getIntValue(Integer defaultResource) {
        String settingsKey = getSettingKey(defaultResource);

        // Both a missing setting and one that can't be parsed yield the resource default. Example:
        // stored "30" returns 30, stored "abc" returns the default.
        if (settingsController.settingExists(settingsKey)) {
            try {
                // Always read with isSecure true, whichever flag the value was persisted with.
                return Integer.valueOf(settingsController.getValue(settingsKey, true));
            } catch (NumberFormatException numEx) {
                // fallback to default value if parsing the value of the setting
                // doesn't work
                int defaultValue = this.context.getResources().getInteger(
                    defaultResource);
                return defaultValue;
            }
        }

        return this.context.getResources().getInteger(defaultResource);
    }

    private String getSettingKey(Integer defaultResource) {
        String resourceName = this.context.getResources()
            .getResourceEntryName(defaultResource); // e.g. default_lock_time
        // replace drops every occurrence of "default_", not only a leading one.
        resourceName = resourceName.replace("default_", ""); // e.g. lock_time
        return resourceName;
    }

    public final void persistSetting(Integer key, Object value, boolean isSecure)
    {
        String settingName = this.getSettingKey(key);
        // Booleans are written as "true" or "false". Any other value is written with toString; for
        // example, Integer 30 becomes "30".
        if (value instanceof Boolean)
            settingsController.persistValue(settingName, Boolean.toString((Boolean) value), isSecure);
        else
            settingsController.persistValue(settingName, value.toString(), isSecure);
    }

    public final void setUseAutoLock(boolean useAutoLock)
    {
        // Persisted as secure, matching isUseAutoLock, which reads it with isSecure true.
        persistSetting(Integer.valueOf(R.bool.default_use_auto_lock), Boolean.valueOf(useAutoLock), true);
    }

    public final boolean isUseAutoLock()
    {
        return getBooleanValue(Integer.valueOf(R.bool.default_use_auto_lock), true);
    }

    /**
     * Stored text is parsed with Boolean.valueOf, so anything other than "true" (in any case)
     * reads as false. isSecure is only passed on to getValue.
     */
    public final boolean getBooleanValue(Integer defaultResource, boolean isSecure)
    {
        String settingsKey = getSettingKey(defaultResource);
        if (settingsController.settingExists(settingsKey))
            return Boolean.valueOf(settingsController.getValue(settingsKey, isSecure));
        else
            return context.getResources().getBoolean(defaultResource);
    }

    public final long getLockTime()
    {
        // The int read through getIntValue is widened to long.
        return getIntValue(Integer.valueOf(R.integer.default_lock_time));
    }

    /**
     * Persisted as a setting that is not secure, unlike setUseAutoLock.
     */
    public final void setContactListNative(boolean nativeList)
    {
        persistSetting(Integer.valueOf(R.bool.default_contact_list_native), Boolean.valueOf(nativeList), false);
    }

    public final boolean isAllowBluetooth()
    {
        // Read with isSecure true, like isUseAutoLock. The remaining getters below read with
        // false.
        return getBooleanValue(Integer.valueOf(R.bool.default_allow_bluetooth), true);
    }

    public final boolean isNotifyAboutMissedCalls()
    {
        return getBooleanValue(Integer.valueOf(R.bool.default_notify_about_missed_calls), false);
    }

    public final boolean isNotifyAboutSecureMessages()
    {
        return getBooleanValue(Integer.valueOf(R.bool.default_notify_about_secure_messages), false);
    }

    public final boolean isContactListSortByLastname()
    {
        return getBooleanValue(Integer.valueOf(R.bool.default_contact_list_sort_by_lastname), false);
    }




}
