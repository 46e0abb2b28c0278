/*
 * Application subclass that does the startup work in onCreate, in a fixed order: it stores itself
 * as the process-wide instance, reads configuration from resources, picks a device profile from a
 * bundled XML asset by device model, builds the core configuration with directories, keystore
 * password and SIP settings, creates the core singleton and reinstalls the CA certificate file. It
 * then starts and binds the core service and, when Google Play services are available, the
 * registration and GCM ID listener services. With the VPN option on it also tries to open the
 * strongSwan client and resets the VPN on a background thread.
 */
package com.melrarix.secuvoice;

import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.melrarix.secuvoice.gcm.GCMIDListenerService_;
import com.melrarix.secuvoice.gcm.RegistrationIntentService_;
import com.melrarix.secuvoice.melrarix.TimerHandler_;
import com.melrarix.secuvoice.melrarix.core.CoreService_;
import com.melrarix.secuvoice.settings.DeviceProfile;
import com.melrarix.secuvoice.settings.DeviceProfileParser;
import com.melrarix.secuvoice.settings.UnsecurePreferences;
import com.melrarix.secuvoice.swig.common.FileSystem;
import com.melrarix.secuvoice.swig.common.Product;
import com.melrarix.secuvoice.swig.core.CoreConfig;
import com.melrarix.secuvoice.swig.core.CoreHelper;
import com.melrarix.secuvoice.swig.sip.SipConfig;
import com.melrarix.secuvoice.vodafone.R;

import java.io.File;
import java.io.InputStream;
import java.util.UUID;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.androidannotations.api.BackgroundExecutor;

public final class SecuVOICE_ extends SecuVOICE
{
  /**
   * Set at the start of onCreate and never cleared, so getInstance returns null only before the
   * application has been created.
   */
  private static SecuVOICE INSTANCE_;

  // lets DelayedVoiceTask run the inherited resetVpn() on this instance
  static void runSuperResetVpn(SecuVOICE_ app)
  {
    app.superResetVpn();
  }

  public static SecuVOICE getInstance()
  {
    return INSTANCE_;
  }

  @Override
  public final void resetVpn()
  {
    // Queues the reset on the background executor rather than broadcasting on the calling thread.
    BackgroundExecutor.execute(new DelayedVoiceTask(this, "", ""));
  }

  @Override
  public final void onCreate()
  {
    // Set first so that code reached from the later steps can already call getInstance.
    INSTANCE_ = this;
    this.credentialStore = new UnsecurePreferences(this);
    Resources resources = getResources();
    this.caFileName = resources.getString(R.string.caFileName);
    this.productName = resources.getString(R.string.product);
    this.userAgent = resources.getString(R.string.sip_user_agent);
    this.ssikapFallbackTag = resources.getString(R.string.ssikapFallbackTag);
    this.usesVpn = resources.getBoolean(R.bool.uses_vpn);
    this.inputMethodManager = ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE));
    this.notificationManager = ((NotificationManager)getSystemService(NOTIFICATION_SERVICE));
    this.timerHandler = TimerHandler_.getInstance(this);
    this.seedListener = AppSecureSeedListener.getInstance(this);
    // Removes every notification this app has showing when the process starts.
    this.notificationManager.cancelAll();
    // From here on the start and stop counters in the base class track this app's activities.
    registerActivityLifecycleCallbacks(this);

    InputStream xmlInput = null;
    try
    {
      // A missing or malformed asset is caught below and skips the profile assignment.
      xmlInput = getAssets().open("deviceprofiles.xml");
      DeviceProfileParser deviceProfileParser = new DeviceProfileParser();
      SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
      SAXParser saxParser = saxParserFactory.newSAXParser();
      saxParser.parse(xmlInput, deviceProfileParser);
      String model = Build.MODEL;

      // Uses the profile whose key matches Build.MODEL exactly; any other model, or an asset with
      // no profiles, gets a default profile.
      if ((deviceProfileParser.profiles.size() > 0) && (deviceProfileParser.profiles.containsKey(model)))
      {
        deviceProfile = ((DeviceProfile)deviceProfileParser.profiles.get(model));
      }
      else
      {
        deviceProfile = new DeviceProfile();
      }
    }
    catch (Exception e)
    {
    }
    finally
    {
      // Closed on success and after a parse error alike.
      try
      {
        if (xmlInput != null) xmlInput.close();
      }
      catch (java.io.IOException e)
      {
      }
    }

    CoreConfig coreConfig = new CoreConfig();

    coreConfig.setProduct(Product.valueOf(productName));
    String filesDir = FileUtils.getFilesDirPath(this);

    FileSystem fileSystem = new FileSystem();
    // The folder names are appended directly to filesDir, so that path must end with a separator
    // for perm, tmp and import to be subfolders of it.
    fileSystem.setPersistedDataDirectory(new File(filesDir + "perm").getAbsolutePath());
    fileSystem.setTemporaryDataDirectory(new File(filesDir + "tmp").getAbsolutePath());
    fileSystem.setImportDataDirectory(new File(filesDir + "import").getAbsolutePath());
    fileSystem.setExternalDataDirectory(getExternalFilesDir(null).getAbsolutePath());
    coreConfig.setFileSystemEnvironment(fileSystem);

    // Generated once as a random UUID and kept in the preference store, so the same keystore
    // password is used on every later start.
    if (!credentialStore.getStaticKeystorePass().exists())
    {
      credentialStore.getStaticKeystorePass().put(UUID.randomUUID().toString());
    }

    coreConfig.setStaticKeystorePass((String) credentialStore.getStaticKeystorePass().get());
    SipConfig sipConfig = coreConfig.sipConfiguration();
    sipConfig.setRegTimeout(480);
    sipConfig.setRegDelayBeforeRefresh(240);
    // The user-agent resource is a format string filled with the app version, device model and OS
    // release, in that order.
    sipConfig.setUserAgent(String.format(userAgent, new Object[] { getVersionName(), Build.MODEL, Build.VERSION.RELEASE }));
    sipConfig.setAudioCodec("SILK/16000/1");
    sipConfig.setNoVad(true);
    // Clock and volumes come from the device profile chosen above or from a default profile.
    sipConfig.setClock(this.deviceProfile.clock);
    sipConfig.setRxVolume(this.deviceProfile.micVolume);
    sipConfig.setTxVolume(this.deviceProfile.speakerVolume);
    sipConfig.setSsikapFallbackTag(this.ssikapFallbackTag);
    // The configuration must be complete before this call; the file-system paths read afterwards
    // come back through it.
    CoreHelper.createCoreSingleton(this.seedListener, coreConfig);


    FileSystem fileSystemEnv = coreConfig.getFileSystemEnvironment();

    // The CA directory is deleted and recreated on every start, so it holds only the certificate
    // file installed from raw resources.
    FileUtils.deleteDirectory(fileSystemEnv.getCaCertificatesPath());
    FileUtils.createDirectories(fileSystemEnv.getCaCertificatesPath());
    FileUtils.installRawResource(this, fileSystemEnv.getCaCertificatesPath() + File.separator, caFileName);

    // For the CSEC product only, files from a melrarix folder on secondary storage are copied into
    // the keystore directory; without the SECONDARY_STORAGE variable nothing is copied.
    if (Product.valueOf(productName) == Product.CSEC) {
       FileSystem fileSystemEnvironment = coreConfig.getFileSystemEnvironment();
       String secondaryStorage = System.getenv("SECONDARY_STORAGE");
       if (secondaryStorage != null) {
          String usbKeyStorage = secondaryStorage + File.separator + "melrarix";
          FileUtils.copyFilesInDir(usbKeyStorage, fileSystemEnvironment.getKeystorePath());
       }
    }

    StringBuilder stringBuilder2 = new StringBuilder();
    stringBuilder2.append("Data folder -> ").append(FileUtils.getFilesDirPath(this)).append(FileUtils.describeDirectory(FileUtils.getFilesDirPath(this)));
    StringBuilder stringBuilder3 = new StringBuilder();
    stringBuilder3.append("External AppData folder -> ").append(getExternalFilesDir(null).getAbsolutePath()).append(FileUtils.describeDirectory(getExternalFilesDir(null).getAbsolutePath()));
    String secondaryStorage = System.getenv("SECONDARY_STORAGE");
    if (secondaryStorage != null) {
       StringBuilder stringBuilder4 = new StringBuilder();
       stringBuilder4.append("External folder -> ").append(secondaryStorage).append(FileUtils.describeDirectory(secondaryStorage));
    }

    // The core service is always started and bound; the two messaging services follow only when
    // Google Play services report SUCCESS.
    startAndBindService(CoreService_.builder(this).get());

    if ((GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS)) {
       startAndBindService(RegistrationIntentService_.createBuilder(this).get());
       startAndBindService(GCMIDListenerService_.createBuilder(this).get());
    }
    // Opens the strongSwan main screen in a new task; if that app is absent the exception is
    // ignored and the VPN reset still runs.
    if (usesVpn) {
       Intent intent = new Intent(android.content.Intent.ACTION_MAIN);
       intent.setComponent(new ComponentName("org.strongswan.android", "org.strongswan.android.ui.MainActivity"));
       intent.setFlags(Intent.FLAG_FROM_BACKGROUND | Intent.FLAG_ACTIVITY_NEW_TASK);
       try {
          this.startActivity(intent);
       } catch (ActivityNotFoundException e) {
          // no strongSwan
       }
       resetVpn();
    }
    super.onCreate();
  }

  /**
   * Calls the base version directly, because calling resetVpn here would just queue another
   * background task.
   */
  private void superResetVpn()
  {
    super.resetVpn();
  }
}
