/*
 * Application class holding app-wide configuration and services, which the subclass fills in at
 * startup. It counts activity starts and stops to tell whether any activity is visible, keeps a
 * process-wide started flag, loads native libraries when the class is loaded, and, when the VPN
 * option is on, sends broadcasts that switch the VPN client on or off.
 */
package com.melrarix.secuvoice;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import com.melrarix.secuvoice.melrarix.NativeLibraryLoader;
import com.melrarix.secuvoice.melrarix.TimerHandler;
import com.melrarix.secuvoice.settings.DeviceProfile;
import com.melrarix.secuvoice.settings.UnsecurePreferences;

public class SecuVOICE extends Application implements Application.ActivityLifecycleCallbacks {

   public DeviceProfile deviceProfile;
   
   SecureSeedListener seedListener;
   UnsecurePreferences credentialStore;
   InputMethodManager inputMethodManager;
   NotificationManager notificationManager;
   TimerHandler timerHandler;
   
   boolean usesVpn;
   String userAgent, productName, caFileName, ssikapFallbackTag;
   /**
    * Static, so it lasts as long as the process; the splash screen reads and sets it to tell a
    * first launch from a later one.
    */
   private static boolean appStarted = false;

   public int startedCount, stoppedCount;

	public static boolean isStarted() {
		return appStarted;
	}

	public static void markStarted() {
		appStarted = true;
	}

	/**
	 * Both counters only grow; e.g. after three starts and two stops one activity is still
	 * started, so the app counts as in the foreground.
	 */
	public final boolean isAppInForeground() {
		return startedCount > stoppedCount;
	}

   static final String TAG = SecuVOICE.class.getSimpleName();

   static {
	   // Runs once when the class is first loaded, before any instance exists.
	   NativeLibraryLoader.loadLibraries();
   }

   public final String getVersionName() {
      // Stays empty if the package manager cannot find this package.
      String version = "";
      try {
         PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
         version = pInfo.versionName;
      } catch (PackageManager.NameNotFoundException e) {
      }
      return version;
   }

   final void startAndBindService(Intent intent) {
      startService(intent);
      // Starting the service before binding means it keeps running even if this connection is
      // later unbound.
      bindService(intent, new VoiceServiceConnection(this), Context.BIND_IMPORTANT);
   }

   /**
    * Broadcasts on, then off; the subclass override hands this to a background task instead.
    */
   void resetVpn() {
      sendVpnOn();
      sendVpnOff();
   }

   // asks the VPN client to connect using profile 1
   public final void sendVpnOn() {
      if (usesVpn) {
         final Intent connectIntent = new Intent("android.custom.vpn.control");
         connectIntent.putExtra("vpn_command", "on");
         connectIntent.putExtra("vpn_profile_index", "1");
         sendBroadcast(connectIntent);
      }
   }

   /**
    * Does nothing unless usesVpn is set; unlike the on command it names no profile.
    */
   public final void sendVpnOff() {
      if (usesVpn) {
         final Intent disconnectIntent = new Intent("android.custom.vpn.control");
         disconnectIntent.putExtra("vpn_command", "off");
         sendBroadcast(disconnectIntent);
      }
   }

   @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
   }

   @Override public void onActivityDestroyed(Activity activity) {
   }

   @Override public void onActivityPaused(Activity activity) {
   }

   @Override public void onActivityResumed(Activity activity) {
   }

   @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
   }

   @Override public void onActivityStarted(Activity activity) {
      startedCount++;
   }

   @Override public void onActivityStopped(Activity activity) {
      stoppedCount++;
   }

}
