package com.melrarix.secuvoice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;
import android.view.ViewGroup;
import com.melrarix.secuvoice.home.HomeActivity_;
import com.melrarix.secuvoice.stubs.engine.RemoteSide;
import com.melrarix.secuvoice.vodafone.R;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import org.androidannotations.api.BackgroundExecutor;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Drives the app as a user and the host would, for the tests: start, first PIN, registration. */
public final class TestApp {
    public static final String PIN = "1357";
    public static final String OWN_NUMBER = "+491701111111";

    private static final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(2);

    static {
        BackgroundExecutor.setExecutor(executor);
    }

    public ActivityController<HomeActivity_> controller;
    public HomeActivity_ home;
    public static final List<Service> services = new ArrayList<>();

    /** The phone's active network becomes one of the given type (-1: none); Robolectric's default is a slow mobile one. */
    public static void connect(int type) {
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(type < 0 ? null : org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, type, 0, true, android.net.NetworkInfo.State.CONNECTED));
    }

    /** A party the network knows, with the test certificate (peer.pem). */
    public static void addPeer(String msisdn) {
        addPeer(msisdn, "/peer.pem");
    }

    public static void addPeer(String msisdn, String certificate) {
        try (java.io.InputStream pem = TestApp.class.getResourceAsStream(certificate)) {
            RemoteSide.addPeer(msisdn, new String(pem.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    public static TestApp launch() {
        return launch(null);
    }

    /**
     * Launches the splash, lets its delay pass and opens the Home screen it starts. A link (or null) is
     * opened as the system does: by the activity that the manifest registers for it.
     */
    public static TestApp launch(android.net.Uri link) {
        RemoteSide.setSubscriber(OWN_NUMBER);
        services.clear();
        startServices();
        Activity splash;
        if (link == null) {
            splash = Robolectric.buildActivity(SplashScreenActivity_.class).setup().get();
        } else {
            Intent view = new Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE);
            android.content.pm.ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
            try {
                splash = Robolectric.buildActivity(Class.forName(target.activityInfo.name).asSubclass(Activity.class), view).setup().get();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        settle(4000);
        TestApp app = new TestApp();
        app.open(shadowOf(splash).getNextStartedActivity());
        return app;
    }

    /** Launches and passes the disclaimer and the first PIN: the screen that follows shows. */
    public static TestApp launchWithPin() {
        return launchWithPin(null);
    }

    public static TestApp launchWithPin(android.net.Uri link) {
        TestApp app = launch(link);
        app.click(R.id.cbAgree);
        app.click(R.id.bt_ok);
        app.enterPin(PIN);
        app.enterPin(PIN);
        app.clickDialogButton();
        return app;
    }

    /** Launches, sets the PIN and registers with the OTP the server sends by SMS: Home shows contacts. */
    public static TestApp launchRegistered() {
        TestApp app = launchWithPin();
        app.register("sca.example.com");
        app.clickDialogButton();
        RemoteSide.deliverOtpSms();
        settle();
        app.home.onSaveClicked();
        settle();
        app.clickDialogButton();
        return app;
    }

    /** Creates and starts the services the app asked the system to start, as the host does. */
    public static void startServices() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                Service running = null;
                for (Service service : services) {
                    running = type.isInstance(service) ? service : running;
                }
                if (running == null) {
                    running = Robolectric.buildService(type, intent).create().get();
                    services.add(running);
                }
                running.onStartCommand(intent, 0, services.size());
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        settle();
    }

    /** Ends the app's process after a test (call it in @After): the app's static singletons and the engine's listeners go. */
    public static void endProcess() {
        RemoteSide.endProcess();
        try {
            String own = "com/melrarix/secuvoice/SecuVOICE.class", url = SecuVOICE.class.getClassLoader().getResource(own).toURI().getPath();
            java.nio.file.Path root = java.nio.file.Paths.get(url.substring(0, url.length() - own.length()));
            for (java.nio.file.Path file : (Iterable<java.nio.file.Path>) java.nio.file.Files.walk(root)::iterator) {
                String name = root.relativize(file).toString().replace(java.io.File.separatorChar, '.');
                if (!name.startsWith("com.melrarix.secuvoice.") || !name.endsWith(".class") || name.contains(".swig.") || name.contains(".stubs.")) {
                    continue;
                }
                for (java.lang.reflect.Field field : Class.forName(name.substring(0, name.length() - 6), false, TestApp.class.getClassLoader()).getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    Class<?> type = field.getType();
                    if (java.lang.reflect.Modifier.isStatic(modifiers) && !java.lang.reflect.Modifier.isFinal(modifiers) && (!type.isPrimitive() || type == boolean.class || type == int.class)) {
                        field.setAccessible(true);
                        field.set(null, type == boolean.class ? (Object) false : type == int.class ? (Object) 0 : null);
                    }
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public void open(Intent intent) {
        controller = Robolectric.buildActivity(HomeActivity_.class, intent).setup();
        home = controller.get();
        settle();
    }

    public ActivityController<com.melrarix.secuvoice.call.InCallActivity_> call;

    /**
     * Runs the main looper's due tasks one by one and shows each call screen request the app makes as
     * the system would: the first creates the screen (again once it finished), later ones reach it as
     * new intents, each with its extras parceled when it was made. Delayed tasks are not run.
     */
    public com.melrarix.secuvoice.call.InCallActivity_ callScreen() {
        org.robolectric.shadows.ShadowApplication started = shadowOf(RuntimeEnvironment.getApplication());
        ShadowLooper main = shadowOf(android.os.Looper.getMainLooper());
        for (int quiet = 0; ; ) {
            List<Intent> requests = new ArrayList<>();
            while (started.peekNextStartedActivity() != null && com.melrarix.secuvoice.call.InCallActivity_.class.getName()
                    .equals(started.peekNextStartedActivity().getComponent().getClassName())) {
                android.os.Parcel parcel = android.os.Parcel.obtain();
                started.getNextStartedActivity().writeToParcel(parcel, 0);
                parcel.setDataPosition(0);
                requests.add(0, Intent.CREATOR.createFromParcel(parcel)); // newest come first
                parcel.recycle();
            }
            for (Intent intent : requests) {
                if (call == null || call.get().isFinishing()) {
                    call = Robolectric.buildActivity(com.melrarix.secuvoice.call.InCallActivity_.class, intent).setup();
                } else {
                    call.pause().newIntent(intent).resume(); // the system pauses an activity for a new intent
                }
            }
            if (!main.isIdle()) {
                main.runOneTask();
                quiet = 0;
            } else if (executor.getActiveCount() > 0 || (!executor.getQueue().isEmpty()
                    && ((java.util.concurrent.Delayed) executor.getQueue().peek()).getDelay(java.util.concurrent.TimeUnit.MILLISECONDS) <= 0)) {
                sleep(10);
                quiet = 0;
            } else if (++quiet == 3) {
                return call == null ? null : call.get();
            } else {
                sleep(10);
            }
        }
    }

    /** Picks the drawer row with the given item id (R.id.drawer_*): its screen shows. */
    public void openDrawerItem(long itemId) {
        android.widget.ListView list = (android.widget.ListView) home.findViewById(R.id.lv_left_drawer);
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemIdAtPosition(i) == itemId) {
                list.performItemClick(null, i, itemId);
                settle();
                return;
            }
        }
        throw new AssertionError("no drawer item on " + shown(home));
    }

    public void register(String server) {
        TextView field = (TextView) home.findViewById(R.id.et_sca_server);
        field.setText(server);
        click(R.id.bt_register);
    }

    /** Types the digits on the shown keypad and presses the action bar's Save. */
    public void enterPin(String pin) {
        for (char digit : pin.toCharArray()) {
            click(home.getResources().getIdentifier("bt_" + digit, "id", home.getPackageName()));
        }
        home.onSaveClicked();
        settle();
    }

    public void click(int id) {
        View view = home.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + home.getResources().getResourceEntryName(id) + " on " + shown(home));
        }
        view.performClick();
        settle();
    }

    /** Presses the positive button of the dialog on top (message or yes/no dialog). */
    public void clickDialogButton() {
        for (Fragment fragment : fragments(home.getSupportFragmentManager())) {
            if (fragment instanceof android.support.v4.app.DialogFragment && fragment.getView() != null) {
                View ok = fragment.getView().findViewById(R.id.bt_ok);
                if (ok == null) {
                    ok = fragment.getView().findViewById(R.id.bt_yes);
                }
                ok.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no dialog on " + shown(home));
    }

    /** The texts of the dialogs the activity shows (message, yes/no). */
    public static String dialogText(android.support.v4.app.FragmentActivity activity) {
        StringBuilder out = new StringBuilder();
        for (Fragment fragment : fragments(activity.getSupportFragmentManager())) {
            if (fragment instanceof android.support.v4.app.DialogFragment && fragment.getView() != null) {
                texts(fragment.getView(), out);
            }
        }
        return out.toString();
    }

    /** Every fragment that shows, depth first. */
    public static List<Fragment> fragments(FragmentManager manager) {
        List<Fragment> all = new ArrayList<>();
        if (manager.getFragments() != null) {
            for (Fragment fragment : manager.getFragments()) {
                if (fragment != null && fragment.isAdded()) {
                    all.add(fragment);
                    all.addAll(fragments(fragment.getChildFragmentManager()));
                }
            }
        }
        return all;
    }

    public <T extends Fragment> T find(Class<T> type) {
        for (Fragment fragment : fragments(home.getSupportFragmentManager())) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** The activity, its fragments and the texts on screen. */
    public static String shown(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append(" [");
        if (activity instanceof android.support.v4.app.FragmentActivity) {
            for (Fragment fragment : fragments(((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager())) {
                out.append(' ').append(fragment.getClass().getSimpleName());
            }
        }
        out.append(" ]");
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void settle() {
        settle(0);
    }

    /** Runs the main looper and the background executor until both are quiet, at least for the given time. */
    /** A queued background task is due within 3 s (later ones, such as the contact list's 5 s header hide, are not waited for). */
    private static boolean dueSoon() {
        for (Runnable task : executor.getQueue()) {
            if (((java.util.concurrent.Delayed) task).getDelay(java.util.concurrent.TimeUnit.MILLISECONDS) <= 3000) {
                return true;
            }
        }
        return false;
    }

    public static void settle(long atLeastMillis) {
        long start = System.currentTimeMillis();
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() - start < atLeastMillis + 10000) {
            ShadowLooper.idleMainLooper();
            boolean busy = executor.getActiveCount() > 0 || dueSoon()
                    || System.currentTimeMillis() - start < atLeastMillis;
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
    }
}
