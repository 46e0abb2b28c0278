/*
 * Lets Java subclasses receive settings-change callbacks from native code. The no-argument
 * constructor allocates the native listener and connects this instance as its director, so later
 * native calls reach onSettingsChanged. The pointer and the ownership flag decide whether delete
 * frees the native object, and the ownership methods move that duty between Java and native code.
 */
package com.melrarix.secuvoice.swig.settings;

public class BaseSettingsListener {
	private long swigCPtr;
	protected boolean swigCMemOwn;

	public BaseSettingsListener(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(BaseSettingsListener obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

  /**
   * Running it twice does nothing more: the first call zeroes the pointer, so a finalize after an
   * explicit delete skips the native free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SettingsJNI.delete_BaseSettingsListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public void onSettingsChanged() {
    SettingsJNI.BaseSettingsListener_onSettingsChanged(swigCPtr, this);
  }

  public BaseSettingsListener() {
    this(SettingsJNI.new_BaseSettingsListener(), true);
    SettingsJNI.BaseSettingsListener_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    SettingsJNI.BaseSettingsListener_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    SettingsJNI.BaseSettingsListener_change_ownership(this, swigCPtr, true);
  }
}
