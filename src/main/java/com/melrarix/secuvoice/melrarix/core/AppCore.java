/*
 * Bridges the native SIP registrar to Java listeners and keeps registration paused or resumed to
 * match the running flag. The constructor passes itself to CoreHelper.createRegistrar, so the
 * registrar calls back into the on... methods. Each of these except onError forwards the event to
 * every registered RegistrationStateListener. start, stop, restart and onKeyActivityResumed set or
 * keep running and then call updateState. updateState resumes a paused registration when
 * reregistration is enabled, and otherwise pauses one that isn't paused yet.
 */
package com.melrarix.secuvoice.melrarix.core;

import com.melrarix.secuvoice.gcm.GcmRegistrar;
import com.melrarix.secuvoice.melrarix.NativeLibraryLoader;
import com.melrarix.secuvoice.swig.core.CoreHelper;
import com.melrarix.secuvoice.swig.sip.BaseRegistrationListener;
import com.melrarix.secuvoice.swig.sip.RegistrarController;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class AppCore extends BaseRegistrationListener
{
    private static final String TAG = AppCore.class.getSimpleName();
    GcmRegistrar gcmRegistrar;
    /**
     * Copy-on-write set, so callbacks can iterate a snapshot while other threads add or remove
     * listeners. A listener added twice is held once.
     */
    private Set listeners;
    public RegistrarController registrar;
    /**
     * Gate checked by resumeRegistrationIfPaused. It starts true, logout clears it and
     * enableReregistration sets it again.
     */
    public boolean reregistrationEnabled;
    /**
     * Whether the SIP session should run; updateState pauses or resumes registration to match.
     */
    public boolean running;

    public static void handleIpChange()
    {
        CoreHelper.handleIpChange();
    }

    public static void resume()
    {
        CoreHelper.resumeRegistration();
    }

    /**
     * Loads the native libraries when the class initialises, before the constructor or the static
     * helpers call CoreHelper.
     */
    static
    {
        NativeLibraryLoader.loadLibraries();
    }

    public AppCore()
    {
        reregistrationEnabled = true;
        listeners = new CopyOnWriteArraySet();
        // listeners is created before this call, so a callback fired while the registrar is being
        // created finds a non-null set.
        registrar = CoreHelper.createRegistrar(this);
    }

    @Override
    public void onAccountDeactivated()
    {
        RegistrationStateListener listener;
        // The update clause calls the listener fetched by the loop body, so each listener is
        // notified once, in set order.
        for (Iterator<RegistrationStateListener> iterator = listeners.iterator(); iterator.hasNext(); listener.onAccountDeactivated())
            listener = iterator.next();
    }

    @Override
    public void onClientOutdated()
    {
        RegistrationStateListener listener;
        for (Iterator<RegistrationStateListener> iterator = listeners.iterator(); iterator.hasNext(); listener.onClientOutdated())
            listener = iterator.next();
    }

    @Override
    public void onError()
    {
    }

    @Override
    public void onRegistered()
    {
        RegistrationStateListener listener;
        for (Iterator<RegistrationStateListener> iterator = listeners.iterator(); iterator.hasNext(); listener.onRegistered())
            listener = iterator.next();
    }

    @Override
    public void onRegistering()
    {
        RegistrationStateListener listener;
        for (Iterator<RegistrationStateListener> iterator = listeners.iterator(); iterator.hasNext(); listener.onRegistering())
            listener = iterator.next();
    }

    @Override
    public void onRegistrationDeclined()
    {
        RegistrationStateListener listener;
        for (Iterator<RegistrationStateListener> iterator = listeners.iterator(); iterator.hasNext(); listener.onRegistrationDeclined())
            listener = iterator.next();
    }

    @Override
    public void onUnregistered()
    {
        RegistrationStateListener listener;
        for (Iterator<RegistrationStateListener> iterator = listeners.iterator(); iterator.hasNext(); listener.onUnregistered())
            listener = iterator.next();
    }

    public final void addListener(RegistrationStateListener listener)
    {
        listeners.add(listener);
    }

    public final boolean isRegistered()
    {
        // Counts as registered if either the SIP registrar is registered or gcmRegistrar reports
        // that it is available.
        return registrar.isRegistered() || gcmRegistrar.isAvailable();
    }


    public final void resumeRegistrationIfPaused()
    {
        // Both conditions must hold: nothing happens unless registration is paused, and after
        // logout nothing resumes until enableReregistration.
        if (registrar.isRegistrationPaused() && isReregistrationEnabled())
            CoreHelper.resumeRegistration();
    }

    public final void removeListener(RegistrationStateListener listener)
    {
        listeners.remove(listener);
    }

    public final void pauseRegistration()
    {
        // Skips the call when already paused, so repeated stop or logout calls pause only once.
        if (!registrar.isRegistrationPaused())
            CoreHelper.pauseRegistration();
    }

    public final void enableReregistration()
    {
        reregistrationEnabled = true;
        // Resumes at once if paused, whatever running is, without waiting for the next
        // updateState.
        resumeRegistrationIfPaused();
    }

    public final boolean isReregistrationEnabled()
    {
        return reregistrationEnabled;
    }

    public final boolean isRunning()
    {
        return running;
    }

    public void start()
    {
        running = true;
        updateState();
    }

    public void stop()
    {
        running = false;
        updateState();
    }

    /**
     * After a connection change the engine learns the new address, then registration follows running.
     */
    public final void restart()
    {
        handleIpChange();
        updateState();
    }

    public void updateState()
    {
        // Example: stop() sets running to false, so a registration that isn't paused gets paused.
        // A later start() resumes it only if reregistration is still enabled.
        if (running)
            resumeRegistrationIfPaused();
        else
            pauseRegistration();
    }

    /**
     * Disables reregistration (until enableReregistration) and pauses registration.
     */
    public void logout()
    {
        reregistrationEnabled = false;
        pauseRegistration();
    }

    public final void onKeyActivityResumed()
    {
        // Starts only when not running, so repeated key-activity resumes don't call updateState
        // again.
        if (!running)
            start();
    }
}
