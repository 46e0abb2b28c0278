/*
 * Declares the native entry points behind the settings wrappers, plus the static callback through
 * which native code reaches Java listener overrides. Instance methods take the native pointer
 * first and the wrapper object after it. The class initializer calls swig_module_init once, before
 * any other member of this class is used.
 */
package com.melrarix.secuvoice.swig.settings;

public class SettingsJNI {
  public final static native void delete_SettingsController(long jarg1);

  public final static native String SettingsController_getValue__SWIG_0(
      long jarg1, SettingsController jarg1_, String jarg2, boolean jarg3);

  public final static native String SettingsController_getValue__SWIG_1(
      long jarg1, SettingsController jarg1_, String jarg2);

  public final static native void SettingsController_persistValue__SWIG_0(
      long jarg1, SettingsController jarg1_, String jarg2, String jarg3,
      boolean jarg4);

  public final static native void SettingsController_persistValue__SWIG_1(
      long jarg1, SettingsController jarg1_, String jarg2, String jarg3);

  public final static native void SettingsController_removeSetting(long jarg1,
      SettingsController jarg1_, String jarg2);

  public final static native void SettingsController_setListener(long jarg1,
      SettingsController jarg1_, long jarg2, BaseSettingsListener jarg2_);

  public final static native boolean SettingsController_settingExists(
      long jarg1, SettingsController jarg1_, String jarg2);

  public final static native long new_BaseSettingsListener();

  public final static native void delete_BaseSettingsListener(long jarg1);

  public final static native void BaseSettingsListener_onSettingsChanged(
      long jarg1, BaseSettingsListener jarg1_);

  /**
   * Links a Java listener to its native object; the constructor passes the current ownership flag
   * and true for weak_global.
   */
  public final static native void BaseSettingsListener_director_connect(
      BaseSettingsListener obj, long cptr, boolean mem_own, boolean weak_global);

  public final static native void BaseSettingsListener_change_ownership(
      BaseSettingsListener obj, long cptr, boolean take_or_release);

  /**
   * Native code calls this when its onSettingsChanged fires; dispatching through self runs any
   * Java override.
   */
  public static void SwigDirector_BaseSettingsListener_onSettingsChanged(
      BaseSettingsListener self) {
    self.onSettingsChanged();
  }

  private final static native void swig_module_init();

  static {
    swig_module_init();
  }

}
