/*
 * Runs the app's start as the host would under Robolectric and prints what each screen shows, for
 * a person to read rather than to assert. start installs a Play services package, starts the
 * services the application asked for while being created, launches the launcher activity, then
 * polls up to 10 s for the next activity it starts and launches that too. launch and startServices
 * share the services map, so a service that is asked for again after a later activity starts is
 * reused and not created twice. print writes the added fragments and the visible texts to standard
 * output.
 */
package com.melrarix.secuvoice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The host's part of starting the app, and no more: Robolectric creates the application from the
 * manifest, the launcher activity starts, the services the app asks for are started and bound, the
 * splash delay passes, and what shows is printed. Not run by default; see README.md, "Start".
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartExample {
    /**
     * Keyed by service class name in insertion order; it keeps each created service across
     * startServices calls, and its size becomes the start id.
     */
    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();

    @Test
    public void start() throws Exception {
        // the device has Play services before the app's process starts
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(((Context) ActivityThread.currentActivityThread().getSystemContext()).getPackageManager()).installPackage(gms);

        Application app = RuntimeEnvironment.getApplication();
        startServices(app);
        // Resolved from the manifest's launcher entry; launch needs an explicit component to build
        // the activity by class name.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity shown = launch(launcher);
        print(shown);

        Intent next = null;
        // Polls every 50 ms or so. After 10 s without a started activity next stays null, and
        // launch then fails on intent.getComponent().
        for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; ) {
            idle(50);
            next = shadowOf(app).getNextStartedActivity();
        }
        shown = launch(next);
        // Lets the work that the second activity's setup posted run before its screen is printed.
        idle(500);
        print(shown);
    }

    private Activity launch(Intent intent) throws Exception {
        // setup() takes the activity through create, start, resume and visible, so the printed
        // views exist.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // Setup may ask for more services; they are started here, against the same map.
        startServices(activity.getApplication());
        return activity;
    }

    /** Creates, binds and starts each service the app asked for (a start and a bind ask twice). */
    private void startServices(Application app) throws Exception {
        // Dedupes within one drain by filter equality, which ignores extras. A start and a bind of
        // the same intent are both queued, and only the first gets a start command.
        Set<Intent.FilterComparison> asked = new HashSet<>();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (!asked.add(new Intent.FilterComparison(intent))) {
                continue;
            }
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> service = services.get(name);
            if (service == null) {
                service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                services.put(name, service);
                // Only on first creation: later bindService calls for this intent then get this
                // component and binder.
                shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service.get().onBind(intent));
                System.out.println("service " + service.get().getClass().getSimpleName());
            }
            // Start id is the number of services created so far: with three services, each further
            // request, even for the first one, gets 3.
            service.withIntent(intent).startCommand(0, services.size());
        }
        // Runs the main-looper tasks that the start commands posted.
        idle(0);
    }

    private static void idle(long millis) throws InterruptedException {
        // Runs due main-looper tasks, sleeps real time for background threads, then runs what they
        // posted.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print(Activity activity) {
        StringBuilder out = new StringBuilder("activity ").append(activity.getClass().getSimpleName()).append("\nfragments");
        if (activity instanceof FragmentActivity) {
            fragments(((FragmentActivity) activity).getSupportFragmentManager(), out);
        }
        out.append("\ntexts");
        texts(activity.getWindow().getDecorView(), out);
        System.out.println(out);
    }

    private static void fragments(FragmentManager manager, StringBuilder out) {
        // A null fragment list is treated as empty.
        for (Fragment fragment : manager.getFragments() == null ? new java.util.ArrayList<Fragment>() : manager.getFragments()) {
            // Null entries and fragments no longer added are skipped; children are listed right
            // after their parent.
            if (fragment != null && fragment.isAdded()) {
                out.append(' ').append(fragment.getClass().getSimpleName());
                fragments(fragment.getChildFragmentManager(), out);
            }
        }
    }

    private static void texts(View view, StringBuilder out) {
        // A view that is not VISIBLE hides its whole subtree, so none of its texts print.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" | ").append(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
