/*
 * Fills the fields of HomeActivity and connects it to its layout. onCreate loads strings, the fade
 * animation and the shared managers, copies intent extras into fields, calls HomeActivity.onCreate
 * and then sets the ac_main layout. Setting a content view notifies onViewChanged, which binds the
 * drawer and status views and runs setupInitialScreen. When settings forbid rooted devices, it
 * also checks for root and shows a blocking dialog. Header and status methods are re-posted to the
 * main looper, and the home button toggles the drawer or acts as back.
 */
package com.melrarix.secuvoice.home;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.melrarix.secuvoice.calllog.CachedCallLogManager;
import com.melrarix.secuvoice.customui.AppTypefaceManager;
import com.melrarix.secuvoice.customui.BaseMessageDialog;
import com.melrarix.secuvoice.customui.MessageDialog;
import com.melrarix.secuvoice.pin.LockTimer_;
import com.melrarix.secuvoice.melrarix.core.KeyStoreManager_;
import com.melrarix.secuvoice.melrarix.core.LockSettings_;
import com.melrarix.secuvoice.melrarix.core.CallManager_;
import com.melrarix.secuvoice.melrarix.core.AppCore_;
import com.melrarix.secuvoice.melrarix.core.MainThreadRegistrationManager;
import com.melrarix.secuvoice.melrarix.core.RootChecker;
import com.melrarix.secuvoice.vodafone.R;

import java.util.List;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeActivity_
        extends HomeActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Made the current notifier during onCreate, so registerOnViewChangedListener adds this
     * activity to it; each setContentView override then calls onViewChanged through it.
     */
    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

    /**
     * Only keys present in the extras are copied, and absent keys keep their old value, so a new
     * intent without targetFragment leaves the previous target in place. A value of another type
     * makes the cast throw ClassCastException.
     */
    private void injectExtras() {

        final Intent intent = getIntent();
        final Bundle extras = intent.getExtras();
        if (extras != null) {

            if (extras.containsKey("gotoUnreadDetails")) {
                this.gotoUnreadDetails = ((Boolean) extras.getSerializable("gotoUnreadDetails"));
            }

            if (extras.containsKey("targetFragment")) {
                this.targetFragment = ((Integer) extras.getSerializable("targetFragment"));
            }

            if (extras.containsKey("scaUserName")) {
                this.scaUserName = (extras.getString("scaUserName"));
            }

            if (extras.containsKey("scaSipPassword")) {
                this.scaSipPassword = (extras.getString("scaSipPassword"));
            }

            if (extras.containsKey("scaServerUrl")) {
                this.scaServerUrl = (extras.getString("scaServerUrl"));
            }
        }
    }

    @Override
    public final void onViewChanged(final HasViews hasViews) {

        // Views are looked up again each time the content view changes.
        leftDrawerList = ((ListView) hasViews.findViewById(R.id.lv_left_drawer));
        drawerLayout = ((DrawerLayout) hasViews.findViewById(R.id.co_drawer_layout));
        registrationStateView = ((TextView) hasViews.findViewById(R.id.tv_registaring_state));

        // Drawer taps go to selectDrawerItem by position.
        if (leftDrawerList != null) {
            leftDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    selectDrawerItem(position);
                }
            });
        }

        // Typefaces are applied to the whole content tree before the first screen is chosen.
        typefaceManager.applyTypefaces((ViewGroup) findViewById(android.R.id.content));
        // Needs menuAdapter, lockSettings and the drawer views, so it runs only after onCreate
        // has set them and the layout is inflated.
        setupInitialScreen();

        // root detection

        boolean allowedToRun;
        // Defaults to true, so the root check runs only when this setting is turned off.
        boolean rootedDeviceEnabled = rootChecker.preferences.getBooleanValue(R.bool.default_allow_run_on_rooted_devices, true);
        if (!rootedDeviceEnabled) {

            String tags = android.os.Build.TAGS;
            List suBinaries = RootChecker.findSuBinaries();
            // Any one of three signs counts as rooted: test-keys in the build tags, a superuser
            // app, or a non-empty list of su binaries.
            boolean rootDevice = (tags != null && tags.contains("test-keys"))
                    || RootChecker.hasSuperuserApk()
                    || (suBinaries != null && !suBinaries.isEmpty());

            allowedToRun = !rootDevice;
        } else {
            allowedToRun = true;
        }

        if (!allowedToRun) {
            BaseMessageDialog messageDialog = MessageDialog.builder()
                    .setTitle(errorTitle)
                    .setMessage(getString(R.string.not_allowed_on_rooted_device))
                    .build();

            // Request code 321 makes HomeActivity.onResult end the process once the dialog returns
            // a result.
            messageDialog.setResultListener(this, 321);
            messageDialog.show(getSupportFragmentManager(), "");
        }
    }

    @Override
    public final void showAlternativeText(final String text) {
        // Posted to the main looper, so this may be called from any thread; the change happens
        // later even when called on the main thread. showStandardHeader below works the same way.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                HomeActivity_.super.showAlternativeText(text);
            }
        });
    }

    @Override
    public final void showStandardHeader() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                HomeActivity_.super.showStandardHeader();
            }
        });
    }

    /**
     * Created with the instance and bound to the main looper whatever thread creates it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // The previous notifier is saved so it can be restored after setup.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        final Resources resources_ = this.getResources();

        // Strings read once here are used by setupInitialScreen and the root dialog.
        productName = (resources_.getString(R.string.product));
        nextLabel = (resources_.getString(R.string.next));
        errorTitle = (resources_.getString(R.string.error));
        insertSmartCardMessage = (resources_.getString(R.string.insert_smart_card));
        fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out_1);
        keyStoreManager = KeyStoreManager_.getInstance((Context) this);
        appCore = AppCore_.getInstance((Context) this);
        callLogManager = CachedCallLogManager.getInstance(this);
        menuAdapter = new DrawerMenuAdapter(this);
        typefaceManager = AppTypefaceManager.getInstance(this);
        lockTimer = LockTimer_.getInstance(this);
        callManager = CallManager_.getInstance(this);
        registrationManager = MainThreadRegistrationManager.getInstance((Context) this);

        // The root checker is one shared instance, built once with the application context. The
        // notifier is cleared while it is built and restored afterwards, so its setup doesn't join
        // this activity's notifier.
        if (RootChecker.instance == null) {
            OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
            RootChecker rootChecker = new RootChecker(getApplicationContext());
            RootChecker.instance = rootChecker;
            rootChecker.preferences = LockSettings_.getInstance(rootChecker.context);
            OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        }

        rootChecker = RootChecker.instance;
        lockSettings = LockSettings_.getInstance(this);
        // Extras are copied before the layout is set, so setupInitialScreen sees targetFragment
        // and the credentials.
        injectExtras();

        super.onCreate(savedInstanceState);

        // Restored before setContentView; the view notification goes through viewChangeNotifier
        // directly, so it still reaches onViewChanged.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged and with it setupInitialScreen, so drawerToggle exists by
        // onPostCreate.
        setContentView(R.layout.ac_main);
    }

    @Override
    public final boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Below SDK level 5 the platform doesn't call onBackPressed, so the first back key-down
        // calls it here; the event still goes to super.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                this.onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        boolean result_;
        switch (item.getItemId()) {

            // While the drawer indicator is shown, the home button opens or closes the drawer.
            // Once disableDrawer or enableBackArrow has turned the indicator off, it acts as back.
            case android.R.id.home:

                if (this.drawerToggle.isDrawerIndicatorEnabled()) {
                    if (!this.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                        this.drawerLayout.openDrawer(Gravity.LEFT);
                    } else {
                        this.drawerLayout.closeDrawers();
                    }
                } else {
                    onBackPressed();
                }

                // The drawer list is redrawn after any home tap.
                leftDrawerList.invalidateViews();
                result_ = true;
                break;
            // The settings item is consumed with no action.
            case R.id.action_settings:
                result_ = true;
                break;
            default:
                result_ = super.onOptionsItemSelected(item);
                break;
        }
        return result_;
    }

    @Override
    public final void refreshRegistrationState() {
        // Posted like the header methods, so the check reads appCore on the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                HomeActivity_.super.refreshRegistrationState();
            }
        });
    }

    @Override
    public final void setContentView(final int layoutResID) {
        // Every content view change binds the views again and repeats setupInitialScreen and the
        // root check; the two View overloads below do the same.
        super.setContentView(layoutResID);
        viewChangeNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(final View view) {
        super.setContentView(view);
        viewChangeNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(final View view, final ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangeNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setIntent(final Intent intent) {
        // onNewIntent relies on this to re-read the extras into the fields.
        super.setIntent(intent);
        injectExtras();
    }

    /**
     * Factory for a HomeActivityBuilder bound to the given context.
     */
    public static HomeActivityBuilder createIntentBuilder(final Context context) {
        return new HomeActivityBuilder(context);
    }

}
