/*
 * Forwards reads, writes, removal and existence checks of string settings to a native controller
 * through SettingsJNI, each call passing the held pointer along with this object. The overloads
 * that take isSecure reach separate native entry points from the shorter ones. delete frees the
 * native controller only while this wrapper owns it.
 */
package com.melrarix.secuvoice.swig.settings;

public class SettingsController {
	private long swigCPtr;
	protected boolean swigCMemOwn;

	public SettingsController(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(SettingsController obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

  /**
   * Synchronized so an explicit call and the finalizer cannot both free the same pointer; a later
   * call finds the pointer at 0 and returns.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SettingsJNI.delete_SettingsController(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public String getValue(String key, boolean isSecure) {
    return SettingsJNI.SettingsController_getValue__SWIG_0(swigCPtr, this, key,
        isSecure);
  }

  public String getValue(String key) {
    return SettingsJNI.SettingsController_getValue__SWIG_1(swigCPtr, this, key);
  }

  public void persistValue(String key, String value, boolean isSecure) {
    SettingsJNI.SettingsController_persistValue__SWIG_0(swigCPtr, this, key,
        value, isSecure);
  }

  public void persistValue(String key, String value) {
    SettingsJNI.SettingsController_persistValue__SWIG_1(swigCPtr, this, key,
        value);
  }

  public void removeSetting(String key) {
    SettingsJNI.SettingsController_removeSetting(swigCPtr, this, key);
  }

  public void setListener(BaseSettingsListener listener) {
    // getCPtr turns a null listener into pointer 0, and the listener object is passed alongside
    // its pointer.
    SettingsJNI.SettingsController_setListener(swigCPtr, this,
        BaseSettingsListener.getCPtr(listener), listener);
  }

  public boolean settingExists(String key) {
    return SettingsJNI.SettingsController_settingExists(swigCPtr, this, key);
  }

}
