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

    /** Launches the splash, lets its delay pass and opens the Home screen it starts. */
    public static TestApp launch() {
        RemoteSide.setSubscriber(OWN_NUMBER);
        services.clear();
        startServices();
        SplashScreenActivity_ splash = Robolectric.buildActivity(SplashScreenActivity_.class).setup().get();
        settle(4000);
        TestApp app = new TestApp();
        app.open(shadowOf(splash).getNextStartedActivity());
        return app;
    }

    /** Launches and passes the disclaimer and the first PIN: the screen that follows shows. */
    public static TestApp launchWithPin() {
        TestApp app = launch();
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

    public void open(Intent intent) {
        controller = Robolectric.buildActivity(HomeActivity_.class, intent).setup();
        home = controller.get();
        settle();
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

    public static void settle() {
        settle(0);
    }

    /** Runs the main looper and the background executor until both are quiet, at least for the given time. */
    public static void settle(long atLeastMillis) {
        long start = System.currentTimeMillis();
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() - start < atLeastMillis + 10000) {
            ShadowLooper.idleMainLooper();
            boolean busy = executor.getActiveCount() > 0 || !executor.getQueue().isEmpty()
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
