/*
 * Hosts the main app screen: a navigation drawer whose items swap screen fragments into one
 * content container, a registration status strip under the action bar, and reactions to key-store
 * lock and registration events. setupInitialScreen picks the first screen (disclaimer, PIN setup,
 * version notice or the drawer home). It must run after the view, adapter and settings fields are
 * filled in. Listeners are added in onResume and removed in onPause. Back presses, the hardware
 * menu key and save/cancel bar buttons go to the fragment shown inside the single workflow
 * fragment's child manager, and showStatusBar gates every status strip message.
 */
package com.melrarix.secuvoice.home;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ListView;
import android.widget.TextView;

import com.melrarix.secuvoice.DisclaimerFragment;
import com.melrarix.secuvoice.DisclaimerFragmentBuilder;
import com.melrarix.secuvoice.MenuHost;
import com.melrarix.secuvoice.ThemeUtils;
import com.melrarix.secuvoice.VersionInfoFragment;
import com.melrarix.secuvoice.calllog.CachedCallLogManager;
import com.melrarix.secuvoice.calllog.CallLogFragment;
import com.melrarix.secuvoice.call.DialPadFragment;
import com.melrarix.secuvoice.call.InCallActivity_;
import com.melrarix.secuvoice.contacts.ContactListFragment;
import com.melrarix.secuvoice.customui.AppTypefaceManager;
import com.melrarix.secuvoice.customui.BaseMessageDialog;
import com.melrarix.secuvoice.customui.DialogResultListener;
import com.melrarix.secuvoice.customui.MessageDialog;
import com.melrarix.secuvoice.customui.MessageDialogBuilder;
import com.melrarix.secuvoice.customui.SpinnerOverlayDialog;
import com.melrarix.secuvoice.customui.buttonbar.ActionBarKeyActivity;
import com.melrarix.secuvoice.customui.buttonbar.ButtonBarListener;
import com.melrarix.secuvoice.messages.ConversationListFragment_;
import com.melrarix.secuvoice.messages.ConversationListFragmentBuilder;
import com.melrarix.secuvoice.pin.EnterPinActivity_;
import com.melrarix.secuvoice.pin.EnterPinFragment;
import com.melrarix.secuvoice.pin.LockTimer;
import com.melrarix.secuvoice.registration.RegisterFragment;
import com.melrarix.secuvoice.registration.RegisterFragmentBuilder;
import com.melrarix.secuvoice.melrarix.core.CallManager;
import com.melrarix.secuvoice.melrarix.core.LockSettings_;
import com.melrarix.secuvoice.melrarix.core.MainThreadRegistrationManager;
import com.melrarix.secuvoice.melrarix.core.RegistrationListener;
import com.melrarix.secuvoice.melrarix.core.RegistrationStateListener;
import com.melrarix.secuvoice.melrarix.core.RootChecker;
import com.melrarix.secuvoice.settings.SettingsFragment;
import com.melrarix.secuvoice.swig.common.Product;
import com.melrarix.secuvoice.swig.sca.RegistrationError;
import com.melrarix.secuvoice.swig.sca.RegistrationState;
import com.melrarix.secuvoice.vodafone.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Callbacks from DialogResultListener, RegistrationListener and RegistrationStateListener arrive
 * here; most registration callbacks only update the status strip, while a few switch to a blocking
 * screen.
 */
public class HomeActivity extends ActionBarKeyActivity implements DialogResultListener,
        RegistrationListener, RegistrationStateListener {

    private static final String TAG = HomeActivity.class.getSimpleName();

    /**
     * Bound from the layout in HomeActivity_.onViewChanged, as are drawerLayout and
     * registrationStateView; null until a content view has been set.
     */
    ListView leftDrawerList;

    DrawerLayout drawerLayout;

    TextView registrationStateView;

    /**
     * Drawer item id to open, read from the targetFragment intent extra. A value above zero
     * selects that item in setupInitialScreen, and any non-null value makes the conversation list
     * receive gotoUnreadDetails.
     */
    Integer targetFragment;

    /**
     * Filled from intent extras and handed on unchanged to the registration screen in
     * startRegistrationFlow, like the password and server URL below.
     */
    String scaUserName;

    String scaSipPassword;

    String scaServerUrl;

    /**
     * Passed to the conversation list once, then reset to false in selectDrawerItem.
     */
    Boolean gotoUnreadDetails;

    /**
     * Null until a registration result is seen. refreshRegistrationState does nothing while it is
     * null.
     */
    Boolean lastRegistrationResult;

    /**
     * When false the registration strip is hidden instead of showing text, in showStatusMessage
     * and refreshRegistrationState. The blocking screens (disclaimer, PIN, version info,
     * registration) turn it off.
     */
    private boolean showStatusBar = true;

    String productName;

    String nextLabel;

    String errorTitle;

    String insertSmartCardMessage;

    CachedCallLogManager callLogManager;

    DrawerMenuAdapter menuAdapter;

    AppTypefaceManager typefaceManager;

    LockTimer lockTimer;

    LockSettings_ lockSettings;

    CallManager callManager;

    MainThreadRegistrationManager registrationManager;

    RootChecker rootChecker;

    public ActionBarDrawerToggle drawerToggle;

    /**
     * Position of the last checked drawer item other than the exit item; it stays checked when
     * exit is picked.
     */
    private int _selectedMenuPosition;

    /**
     * Created on the first onUnlockInProgress and reused afterwards.
     */
    private SpinnerOverlayDialog progressDialog;

    /**
     * Fade used by onRegistered; its listener hides the strip when the fade ends.
     */
    Animation fadeAnimation;

    /**
     * Both groups come from the custom action bar view inflated in setupActionBar; if either id is
     * missing nothing changes, not even customer visibility.
     */
    public void showStandardHeader() {
        final View actionBarCustomView = getSupportActionBar().getCustomView();
        ViewGroup standardHeader = (ViewGroup) actionBarCustomView.findViewById(R.id.ll_standard_header);
        ViewGroup alternativeText = (ViewGroup) actionBarCustomView.findViewById(R.id.ll_alternative_text);
        if (standardHeader != null && alternativeText != null) {
            standardHeader.setVisibility(View.VISIBLE);
            alternativeText.setVisibility(View.GONE);
            setCustomerVisible(false);
        }
    }

    /**
     * Swaps the header for a single text line; unlike showStandardHeader, customer visibility is
     * left as it is.
     */
    public void showAlternativeText(String text) {
        final View actionBarCustomView = getSupportActionBar().getCustomView();
        ViewGroup standardHeader = (ViewGroup) actionBarCustomView.findViewById(R.id.ll_standard_header);
        ViewGroup alternativeText = (ViewGroup) actionBarCustomView.findViewById(R.id.ll_alternative_text);
        if (standardHeader != null && alternativeText != null) {
            standardHeader.setVisibility(View.GONE);
            TextView tvAlternativeText = (TextView) alternativeText.findViewById(R.id.tv_alternative_text);
            tvAlternativeText.setText(text);
            alternativeText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Forwarded to the fragment found by getCurrentFragment; if that fragment doesn't implement
     * ButtonBarListener the click is dropped. onCancelClicked works the same way.
     */
    @Override
    public final void onSaveClicked() {
        final Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof ButtonBarListener) {
            ((ButtonBarListener) currentFragment).onSaveClicked();
        }
    }

    @Override
    public final void onCancelClicked() {
        final Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof ButtonBarListener) {
            ((ButtonBarListener) currentFragment).onCancelClicked();
        }
    }

    /* Android Lifecycle Methods */

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggles
        drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Only applies the theme and sets up the action bar. HomeActivity_.onCreate fills the fields
     * before this call, and setupInitialScreen runs later, once the content view is set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.applyTheme(this);
        setupActionBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A spinner still shown by onUnlockInProgress is cancelled here.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // Only the hardware menu key is handled: it triggers the current fragment's submenu item
        // through its parent menu, as a tap on that item would. Both menu and submenu must be
        // non-null, and the event still goes to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_MENU) {

            final Fragment visibleFragment = getCurrentFragment();
            if (visibleFragment != null && visibleFragment instanceof MenuHost) {

                final MenuHost menuHost = (MenuHost) visibleFragment;

                final Menu menu = menuHost.getMenu();
                final SubMenu subMenu = menuHost.getSubMenu();

                if (menu != null && subMenu != null) {
                    menu.performIdentifierAction(subMenu.getItem().getItemId(), 0);
                }
            }
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The fields are re-read from the new extras. A drawer target (from a notification) opens
        // its screen while the home screen is in normal use.
        super.onNewIntent(intent);
        setIntent(intent);
        // While a blocking screen has turned the strip off, a target extra leaves that screen in
        // place; only the normal home screen unlocks the drawer and jumps to the target.
        if (showStatusBar && intent.hasExtra("targetFragment")) {
            enableDrawer(this);
            selectMenuItemById(targetFragment);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the two addListener calls in onResume, so callbacks stop while the activity is
        // not in front.
        registrationManager.removeListener(this);
        appCore.removeListener(this);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // drawerToggle exists here because setContentView in HomeActivity_.onCreate ran
        // setupInitialScreen, which creates it.
        drawerToggle.syncState();
    }

    @Override
    public void onResume() {
        super.onResume();

        // With a call in progress the in-call screen is brought forward. The CLEAR_TOP and
        // SINGLE_TOP flags reuse an existing instance and drop activities above it. The rest of
        // onResume still runs.
        if (callManager.isCallActive()) {
            final Intent intent = InCallActivity_.intentBuilder(this).setCallInfo(callManager.currentCall).get();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_FROM_BACKGROUND);
            startActivity(intent);
        }

        // Listeners are added again on each resume, paired with their removal in onPause.
        registrationManager.addListener(this);
        appCore.addListener(this);
        keyStoreManager.requestUnlock();
        menuAdapter.refresh();
        // The lock timeout is scheduled again here and on each user interaction.
        lockTimer.scheduleLockTimeout();

        // Compares the remembered result with the current one, so the strip is redrawn only when
        // registration changed while the activity was away.
        refreshRegistrationState();
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Every touch or key reschedules the timeout, so it counts from the last input.
        lockTimer.scheduleLockTimeout();
    }

    /* Listener Methods */

    public final void startRegistrationFlow() {
        // Turns the strip off and locks the drawer before showing the registration screen, which
        // gets the credential extras and enableNavigation false.
        showStatusBar = false;
        setStatusBarVisibility(View.GONE);
        disableDrawer(this);
        final RegisterFragmentBuilder builder = RegisterFragment.showSuccessDialog();
        builder.arg("scaServerUrl", scaServerUrl);
        builder.arg("scaSipPassword", scaSipPassword);
        builder.arg("scaUserName", scaUserName);
        builder.arg("enableNavigation", false);
        showFragment(builder.build());
    }

    @Override
    public final void onAccountDeactivated() {
        // The message is shown before showStatusBar is set, so it appears only if the strip was
        // already on; messages after this one show either way.
        showStatusMessage(R.string.account_deactivated, R.color.registaring_failed_color);
        showStatusBar = true;
    }

    @Override
    public final void onUnlockInProgress() {
        // Created once and reused by later unlock attempts.
        if (progressDialog == null) {
            progressDialog = new SpinnerOverlayDialog(this);
        }
        progressDialog.show();
    }

    @Override
    public final void onUnlocked() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // After unlock, a missing registration or a key store that isn't provisioned sends the
        // user to the registration screen.
        if (!registrationManager.scaController.isRegistered() || !keyStoreManager.keystoreController.isProvisioned()) {
            startRegistrationFlow();
        }
    }

    @Override
    public final void onRegistrationRevoked() {
        // A revocation restarts the flow only if the controller no longer reports a registration.
        if (!registrationManager.scaController.isRegistered()) {
            startRegistrationFlow();
        }
    }

    @Override
    public final void onRegistered() {

        // Recorded before the visibility check, so refreshRegistrationState sees the result even
        // while the strip is off.
        lastRegistrationResult = true;

        // Shows the connected text on the success colour and then fades it out; the end of the
        // fade hides the strip.
        if (showStatusBar) {
            registrationStateView.setVisibility(View.VISIBLE);
            registrationStateView.setText(R.string.registering_connected);
            registrationStateView.setBackgroundColor(getResources().getColor(R.color.registration_success_color));

            // Attaching Animation Listener

            fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // hide the status bar once it has faded out
                    setStatusBarVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            // Start Animation For View
            registrationStateView.startAnimation(fadeAnimation);
        } else {
            // With the strip off, only its visibility is reset.
            setStatusBarVisibility(View.GONE);
        }
    }

    @Override
    public final void onRequestManualUnlock() {
        // The spinner is cancelled in every case, but the PIN screen opens only when a passphrase
        // exists.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        if (keyStoreManager.keystoreController.hasPassphrase()) {
            EnterPinActivity_.builder(this).start();
        }
    }

    @Override
    public final void onLocked() {
        // Without a passphrase, a lock changes nothing here.
        if (keyStoreManager.keystoreController.hasPassphrase()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            boolean stayInForeground = false;

            // The visible fragment may opt out of hiding through HomeListener.shouldHideOnLock;
            // any other fragment sends the task to the background.
            if (getCurrentFragment() instanceof HomeListener) {
                stayInForeground = !((HomeListener) getCurrentFragment()).shouldHideOnLock();
            } else {
                stayInForeground = false;
            }

            if (!stayInForeground) {
                moveTaskToBack(true);
            }
        }
    }

    /**
     * distance is how many child back-stack entries to pop, and onBackPressed passes 1. An open
     * drawer is closed first, and then nothing else happens.
     */
    public final void handleBackPress(int distance) {
        final List<Fragment> activityFragments = getWorkflowFragments();

        if (drawerToggle.isDrawerIndicatorEnabled() && drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawers();
        } else if (activityFragments == null || activityFragments.isEmpty()) {
            // getWorkflowFragments never returns null; an empty list means no screen was shown
            // yet, so default back handling runs.
            super.onBackPressed();
        } else {
            handleChildFragmentBackNavigation(activityFragments, distance);
        }
    }

    @Override
    public void onBackPressed() {
        handleBackPress(1);
    }

    @Override
    public final void onResult(final int requestCode, final int resultCode) {
        // 123 is the smart-card dialog from setupInitialScreen and 321 is the rooted-device dialog
        // from HomeActivity_.onViewChanged. Any result from either one ends the process, and other
        // codes are ignored.
        if (123 == requestCode || 321 == requestCode) {
            System.exit(0);
        }
    }

    @Override
    public final void onRegistrationError(final RegistrationError error) {
        // ignore
    }

    @Override
    public final void onUnregistered() {
        // Records false, so a later refreshRegistrationState that finds the core registered
        // redraws the connected state.
        showStatusMessage(R.string.registering_fails, R.color.registaring_failed_color);
        lastRegistrationResult = false;
    }

    @Override
    public final void onRegistering() {
        showStatusMessage(R.string.registering_connecting, R.color.registaring_process_color);
    }

    @Override
    public final void onRegistrationComplete() {
        // ignore
    }

    @Override
    public final void onOtpRequested() {
        // ignore
    }

    @Override
    public final void onRegistrationCanceled() {
        // ignore
    }

    @Override
    public final void onRegistrationDeclined() {
        // Handled exactly like onUnregistered.
        showStatusMessage(R.string.registering_fails, R.color.registaring_failed_color);
        lastRegistrationResult = false;
    }

    @Override
    public final void onClientOutdated() {
        // Locks the drawer and replaces the screen with the version notice. The strip is turned
        // off afterwards, so messages stop from then on.
        disableDrawer(this);
        showFragment(VersionInfoFragment.builder().build());
        showStatusBar = false;
    }

    @Override
    public final void onRegistrationStateChanged(final RegistrationState state) {
        // ignore
    }

    final void selectDrawerItem(int position) {
        // The adapter's id for this position is matched, not the position itself, so each item
        // opens the same screen wherever it sits in the list.
        final long itemId = menuAdapter.getItemId(position);

        // drawer item ids
        if (itemId == 2131623941L) {
            showFragment(new DialPadFragment());
        } else if (itemId == 2131623940L) {
            showFragment(new ContactListFragment());
        } else if (itemId == 2131623939L) {
            showFragment(new CallLogFragment());
        } else if (itemId == 2131623944L) {
            ConversationListFragment_ list;
            // The list gets gotoUnreadMessageConversation only when the activity was opened with a
            // targetFragment extra. The flag is then cleared, so a later pick of the same item
            // opens the plain list.
            if (targetFragment != null) {
                final ConversationListFragmentBuilder builder = ConversationListFragment_.newBuilder();
                builder.arg("gotoUnreadMessageConversation", gotoUnreadDetails);
                list = new ConversationListFragment_();
                list.setArguments(builder.args());
                gotoUnreadDetails = false;
            } else {
                list = new ConversationListFragment_();
            }
            showFragment(list);
        } else if (itemId == 2131623947L) {
            showFragment(new SettingsFragment());
        } else if (itemId == 2131623943L) {
            // Exit item: sends the task back and finishes the activity.
            moveTaskToBack(true);
            finish();
        } else {
            // Unknown ids only log; the drawer is still closed and the remembered position is
            // checked.
            Log.wtf(HomeActivity.class.getSimpleName(), "Unknown menu position: " + itemId);
        }

        drawerLayout.closeDrawers();

        // The exit item is unchecked and not remembered, and then the remembered position is
        // checked again. Example: with contacts checked at 1, picking exit at 5 unchecks 5 and
        // keeps 1 checked.
        if (itemId == 2131623943L) {
            leftDrawerList.setItemChecked(position, false);
        } else {
            _selectedMenuPosition = position;
        }
        leftDrawerList.setItemChecked(_selectedMenuPosition, true);
    }

    /* Private & Internal Methods */

    private void showFragment(final Fragment fragment) {
        // The fragment isn't added directly. It is put into a new ContentTargetImpl, which
        // replaces whatever is in the content container, so the activity manager holds one
        // workflow fragment and screens live in its child manager. commit() applies the change
        // later, not at once.
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        final ContentTarget contentTarget = new ContentTargetImpl();
        contentTarget.fragment = fragment;
        transaction.replace(R.id.co_content_fragment, contentTarget).commit();
    }

    /**
     * Looks in the first workflow fragment's child manager. It returns the first visible child,
     * else the child at the index equal to the back-stack count, else null. Example: children [A,
     * B, C] with none visible and 2 back-stack entries gives C; with 3 entries it gives null.
     */
    private Fragment getCurrentFragment() {
        Fragment fragment = null;

        final List<Fragment> rootFragmentList = getWorkflowFragments();

        if (!rootFragmentList.isEmpty()) {

            final Fragment rootFragment = rootFragmentList.get(0);
            final FragmentManager manager = rootFragment.getChildFragmentManager();

            final List<Fragment> childFragmentList = new ArrayList<>();
            final List<Fragment> eventualChildFragmentList = manager.getFragments();

            // Null slots are dropped first, so the index fallback counts only live fragments.
            if (!eventualChildFragmentList.isEmpty()) {
                for (final Fragment childFragment : eventualChildFragmentList) {
                    if (null != childFragment) {
                        childFragmentList.add(childFragment);
                    }
                }
            }

            if (!childFragmentList.isEmpty()) {
                fragment = findVisibleFragment(childFragmentList);
                if (null == fragment) {
                    if (childFragmentList.size() > manager.getBackStackEntryCount()) {
                        fragment = childFragmentList.get(manager.getBackStackEntryCount());
                    }
                }
            }
        }
        return fragment;
    }

    /**
     * The fragments of the activity's manager without the null slots that replaced ones leave.
     */
    private List<Fragment> getWorkflowFragments() {
        final List<Fragment> fragments = new ArrayList<>();
        if (getSupportFragmentManager().getFragments() != null) {
            fragments.addAll(getSupportFragmentManager().getFragments());
            fragments.removeAll(java.util.Collections.singleton(null));
        }
        return fragments;
    }

    /**
     * Returns the first match in list order, or null when none is visible.
     */
    private static Fragment findVisibleFragment(final List<Fragment> fragmentList) {
        for (final Fragment fragment : fragmentList) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    private void handleChildFragmentBackNavigation(final List<Fragment> activityFragments, int distance) {

        // delegated ends true only when the current fragment is a BackPressConsumer that returned
        // false; it has then dealt with the press and nothing else runs.
        boolean delegated = false;

        final Fragment currentFragment = getCurrentFragment();
        if (currentFragment != null && currentFragment instanceof BackPressConsumer) {

            final BackPressConsumer consumer = (BackPressConsumer) currentFragment;
            delegated = !consumer.consumeBackPress();

        }

        if (!delegated) {

            //----------- one fragment in the stack for the activity container

            if (activityFragments.size() != 1) {
                // showFragment keeps exactly one fragment in the activity manager; any other count
                // throws.
                throw new IllegalStateException("Workflow Fragment Stack > 1");
            }

            //----------- one visible fragment, get the containing child fragment manager
            final Fragment workflowFragment = activityFragments.get(0);
            final FragmentManager fragmentManager = workflowFragment.getChildFragmentManager();

            if (fragmentManager.getBackStackEntryCount() > 0) {

                // Popping the last entry returns to a drawer root screen, so the drawer is
                // unlocked first.
                if (fragmentManager.getBackStackEntryCount() == 1) {
                    enableDrawer(this);
                }

                if (distance > 1) {

                    // Pops exactly distance entries. Example: with 5 entries and distance 2 the
                    // position is 5 - 2 - 1 = 2, and popping to that entry's id with flags 0 keeps
                    // it and removes entries 3 and 4. With distance 5 or more, the activity's own
                    // back handling runs instead.
                    if (fragmentManager.getBackStackEntryCount() > distance) {

                        final int backStackPosition = fragmentManager.getBackStackEntryCount() - distance - 1;

                        final FragmentManager.BackStackEntry backStackEntry = fragmentManager.getBackStackEntryAt(backStackPosition);

                        final int backStackEntryId = backStackEntry.getId();
                        fragmentManager.popBackStack(backStackEntryId, 0);

                    } else {
                        super.onBackPressed();
                    }

                } else {
                    // The default distance of 1 pops one entry.
                    fragmentManager.popBackStack();
                }
            } else {
                // When the child stack is empty, the activity's default back handling runs.
                super.onBackPressed();
            }
        }
    }

    /**
     * Runs from onCreate, so the custom view used by showStandardHeader and showAlternativeText
     * exists from then on. The title is hidden and the inflated in_action_bar layout is centred in
     * its place.
     */
    public final void setupActionBar() {

        getSupportActionBar().setIcon(R.drawable.ic_empty);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        View actionBar = getLayoutInflater().inflate(R.layout.in_action_bar, null);
        getSupportActionBar().setCustomView(actionBar, new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * The order of the checks picks the first screen: disclaimer not accepted, then no passphrase,
     * then client outdated, else the normal drawer home. Each blocking branch turns showStatusBar
     * off, so registration messages stay hidden behind it.
     */
    public final void setupInitialScreen() {
        leftDrawerList.setAdapter(menuAdapter);
        leftDrawerList.setVisibility(View.VISIBLE);

        drawerToggle = new NavigationDrawerToggle(this, this, drawerLayout,
                ThemeUtils.resolveThemeAttribute(this, R.attr.ic_navigation_drawer));

        // The toggle receives the drawer's open and close events.
        drawerLayout.setDrawerListener(drawerToggle);

        if (!lockSettings.getBooleanValue(R.bool.default_is_disclaimer_accepted, false)) {
            disableDrawer(this);
            final DisclaimerFragmentBuilder disclaimerBuilder = DisclaimerFragment.builder();
            final DisclaimerFragment disclaimer = new DisclaimerFragment();
            disclaimer.setArguments(disclaimerBuilder.args());
            showFragment(disclaimer);
            showStatusBar = false;
        } else if (!keyStoreManager.keystoreController.hasPassphrase()) {
            showStatusBar = false;
            showSaveCancelBar(nextLabel);
            // Product.valueOf throws IllegalArgumentException if the product string names no
            // constant. For CSEC a dialog asks for the smart card, and its result (code 123) ends
            // the process through onResult. Other products show the PIN entry screen with the
            // drawer locked.
            if (Product.valueOf(productName) == Product.CSEC) {
                final BaseMessageDialog messageDialog = MessageDialog.builder().setTitle(errorTitle)
                        .setMessage(insertSmartCardMessage).build();
                messageDialog.show(getSupportFragmentManager(), "");
                messageDialog.setResultListener(this, 123);
            } else {
                disableDrawer(this);
                showFragment(EnterPinFragment.newEnterPinArgs().build());
            }
            showStatusBar = false;
        } else if (appCore.registrar.isClientOutdated()) {
            disableDrawer(this);
            showFragment(VersionInfoFragment.builder().build());
            showStatusBar = false;
        } else {
            showStatusBar = true;
            enableDrawer(this);
            // Falls back to a fixed item id when no positive target was passed.
            if (targetFragment != null && targetFragment > 0) {
                selectMenuItemById(targetFragment);
            } else {
                selectMenuItemById(2131623940L);
            }

            // Seeds the strip from the current core state, because no registration callback may
            // have arrived yet.
            if (showStatusBar) {
                if (appCore.registrar.isDeactivated()) {
                    onAccountDeactivated();
                } else {
                    if (appCore.isRegistered()) {
                        onRegistered();
                    } else {
                        onUnregistered();
                    }
                }
            }
        }
    }

    /**
     * Linear search of the adapter ids; when none matches, -1 is passed on as the position.
     */
    private void selectMenuItemById(long id) {
        int pos = -1;
        for (int i = 0; i < menuAdapter.itemIds.length; i++) {
            if (menuAdapter.itemIds[i] == id) {
                pos = i;
                break;
            }
        }
        selectDrawerItem(pos);
    }

    /**
     * Shows the save/cancel bar with title as its label and makes the customer part of the header
     * visible.
     */
    public final void setTitleAndShowBar(String title) {
        showSaveCancelBar(title);
        setCustomerVisible(true);
    }

    /**
     * The padding placeholder takes the opposite state: a GONE bar makes the placeholder VISIBLE,
     * while VISIBLE or INVISIBLE makes it GONE. If the placeholder isn't in the layout, only the
     * bar changes.
     */
    private void setStatusBarVisibility(int visibility) {
        registrationStateView.setVisibility(visibility);

        View statusBarPadding = findViewById(R.id.status_bar_padding_placeholder);
        if (statusBarPadding != null) {
            if (visibility == View.GONE) {
                statusBarPadding.setVisibility(View.VISIBLE);
            } else {
                statusBarPadding.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The toggle is synced after each change so the home icon matches.
     */
    public static void disableDrawer(HomeActivity thisActivity) {
        // Locks the drawer closed, hides the indicator and disables the home button, so a home tap
        // does nothing.
        thisActivity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        thisActivity.drawerToggle.setDrawerIndicatorEnabled(false);
        thisActivity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_empty);
        thisActivity.getSupportActionBar().setHomeButtonEnabled(false);
        thisActivity.drawerToggle.syncState();
    }

    private void enableDrawer(HomeActivity thisActivity) {
        // Reverses disableDrawer: the drawer is unlocked and the themed drawer icon becomes the
        // home indicator.
        thisActivity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        thisActivity.drawerToggle.setDrawerIndicatorEnabled(true);
        thisActivity.getSupportActionBar().setHomeAsUpIndicator(ThemeUtils.resolveThemeAttribute(this, R.attr.ic_navigation_drawer));
        thisActivity.getSupportActionBar().setHomeButtonEnabled(true);
        thisActivity.drawerToggle.syncState();
    }

    public final void enableBackArrow(HomeActivity thisActivity) {
        // The drawer stays locked, but home is enabled with a left arrow. With the indicator off,
        // HomeActivity_.onOptionsItemSelected turns a home tap into onBackPressed.
        thisActivity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        thisActivity.drawerToggle.setDrawerIndicatorEnabled(false);
        thisActivity.getSupportActionBar().setHomeAsUpIndicator(ThemeUtils.resolveThemeAttribute(this, R.attr.ic_arrow_left));
        thisActivity.getSupportActionBar().setHomeButtonEnabled(true);
        thisActivity.drawerToggle.syncState();
    }

    private void showStatusMessage(int textId, int colorId) {
        if (showStatusBar) {
            // Stops a fade started by onRegistered before the new text is shown.
            registrationStateView.clearAnimation();
            registrationStateView.setText(getResources().getString(textId));
            registrationStateView.setBackgroundColor(getResources().getColor(colorId));
            setStatusBarVisibility(View.VISIBLE);
        } else {
            // With the strip off, the message is dropped and the bar stays hidden.
            setStatusBarVisibility(View.GONE);
        }
    }

    /**
     * HomeActivity_ runs this on the main thread through a posted Runnable.
     */
    void refreshRegistrationState() {
        if (!showStatusBar) {
            setStatusBarVisibility(View.GONE);
        } else if (appCore.registrar.isDeactivated()) {
            onAccountDeactivated();
        } else {
            if (lastRegistrationResult != null) {
                // Replays a callback only when the stored result differs from appCore. Example:
                // stored false and now registered calls onRegistered; stored true and still
                // registered changes nothing.
                if (lastRegistrationResult.booleanValue() != appCore.isRegistered()) {
                    if (appCore.isRegistered()) {
                        onRegistered();
                    } else {
                        onUnregistered();
                    }
                }
            }
        }
    }

}
