/*
 * Stand-in for the native engine (libsipenginewrapper), which cannot be had: the state the native
 * SWIG library keeps behind the swig/ wrappers (core config, settings, keystore, SCA registration,
 * SIP registrar, secure contacts, messages, the current call and the call log), written from the
 * app's calls into swig/. The Shadow*JNI classes beside it hand each reached native to this class;
 * RemoteSide plays the network beyond the phone.
 * Every native object is a long handle in one thread-safe table; events reach the app's listeners
 * on the main looper, after the call that caused them has returned.
 */
package com.melrarix.secuvoice.stubs.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import com.melrarix.secuvoice.swig.calllog.BaseCalllogListener;
import com.melrarix.secuvoice.swig.calllog.CalllogJNI;
import com.melrarix.secuvoice.swig.common.AuthenticityLevel;
import com.melrarix.secuvoice.swig.keystore.BaseKeystoreListener;
import com.melrarix.secuvoice.swig.keystore.KeystoreJNI;
import com.melrarix.secuvoice.swig.message.BaseMessageListener;
import com.melrarix.secuvoice.swig.message.MessageJNI;
import com.melrarix.secuvoice.swig.message.MessageStatus;
import com.melrarix.secuvoice.swig.sca.BaseSCARegistrationListener;
import com.melrarix.secuvoice.swig.sca.RegistrationError;
import com.melrarix.secuvoice.swig.sca.RegistrationState;
import com.melrarix.secuvoice.swig.sca.SCAJNI;
import com.melrarix.secuvoice.swig.securecall.BaseCallListener;
import com.melrarix.secuvoice.swig.securecall.EndReason;
import com.melrarix.secuvoice.swig.securecall.SecurecallJNI;
import com.melrarix.secuvoice.swig.securecall.State;
import com.melrarix.secuvoice.swig.securecontacts.BaseSecureContactsListener;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactsHelperJNI;
import com.melrarix.secuvoice.swig.sip.BaseRegistrationListener;
import com.melrarix.secuvoice.swig.sip.SipJNI;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

final class Engine {
    static final int REGISTRAR = 0;
    static final int CALL = 1;
    static final int SETTINGS = 2;
    static final int CONTACTS = 3;
    static final int KEYSTORE = 4;
    static final int SCA = 5;
    static final int MESSAGE = 6;
    static final int CALLLOG = 7;

    static final int INSERTED = 0;
    static final int UPDATED = 1;
    static final int DELETED = 2;

    // ---- native objects ----
    static class Rec implements Cloneable, Serializable {
        long id;

        Rec copy() {
            try {
                return (Rec) clone();
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static final class Contact extends Rec {
        String first = "";
        String last = "";
        String uuid = "";
    }

    static final class Number extends Rec {
        String msisdn = "";
        String cert = "";
        int type;
        long contactId;
    }

    static final class Message extends Rec {
        String msisdn = "";
        String e164 = "";
        String text = "";
        long time;
        int status;
        boolean outgoing;
        boolean read;
    }

    static final class LogEntry extends Rec {
        String msisdn = "";
        long start;
        long duration;
        int reason;
        boolean outgoing;
        boolean read;
    }

    static final class Rows {
        final List<Long> handles = new ArrayList<>();
        int pos = -1;
    }

    static final class Ids {
        final List<Long> ids = new ArrayList<>();
    }

    static final class Fs {
        String persisted;
        String temporary;
    }

    static final class SipCfg {
        final Map<String, Object> values = new ConcurrentHashMap<>();
    }

    static final class Config {
        long fs;
        long sip;
    }

    static final class Ctl {
        final int kind;
        final Object listener;

        Ctl(int kind, Object listener) {
            this.kind = kind;
            this.listener = listener;
        }
    }

    static final class Call {
        State state = State.CS_NONE;
        EndReason reason = EndReason.ER_NONE;
        String number = "";
        String cert = "";
        boolean outgoing;
        boolean muted;
        long startedAt;
        long connectedAt = -1;
    }

    private static final Map<Long, Object> handles = new ConcurrentHashMap<>();
    private static final List<Ctl> controllers = new CopyOnWriteArrayList<>();
    private static final AtomicLong nextHandle = new AtomicLong(0x10000);

    static long handle(Object o) {
        long h = nextHandle.getAndIncrement();
        handles.put(h, o);
        return h;
    }

    static <T> T at(long h, Class<T> c) {
        Object o = handles.get(h);
        return c.isInstance(o) ? c.cast(o) : null;
    }

    static void replace(long h, Object o) {
        if (handles.containsKey(h)) {
            handles.put(h, o);
        }
    }

    // Lenient getters: an unknown handle yields a blank ("invalid") object.
    static Rec rec(long h) {
        Rec r = at(h, Rec.class);
        return r != null ? r : new Rec();
    }

    static Contact contact(long h) {
        Contact r = at(h, Contact.class);
        return r != null ? r : new Contact();
    }

    static Number number(long h) {
        Number r = at(h, Number.class);
        return r != null ? r : new Number();
    }

    static Message message(long h) {
        Message r = at(h, Message.class);
        return r != null ? r : new Message();
    }

    static LogEntry logEntry(long h) {
        LogEntry r = at(h, LogEntry.class);
        return r != null ? r : new LogEntry();
    }

    static Rows rows(long h) {
        Rows r = at(h, Rows.class);
        return r != null ? r : new Rows();
    }

    static Ids ids(long h) {
        Ids r = at(h, Ids.class);
        return r != null ? r : new Ids();
    }

    static Fs fs(long h) {
        Fs r = at(h, Fs.class);
        return r != null ? r : new Fs();
    }

    static Config config(long h) {
        Config r = at(h, Config.class);
        return r != null ? r : new Config();
    }

    static SipCfg sipCfg(long h) {
        SipCfg r = at(h, SipCfg.class);
        return r != null ? r : new SipCfg();
    }

    static void sipSet(long h, String key, Object value) {
        if (value != null) {
            sipCfg(h).values.put(key, value);
        }
    }

    static long copyOf(Rec r) {
        return r == null ? 0 : handle(r.copy());
    }

    static long cursor(Collection<? extends Rec> recs) {
        Rows rows = new Rows();
        for (Rec r : recs) {
            rows.handles.add(handle(r.copy()));
        }
        return handle(rows);
    }

    static long rowEntry(long cursor) {
        Rows r = rows(cursor);
        return r.pos >= 0 && r.pos < r.handles.size() ? r.handles.get(r.pos) : 0;
    }

    static boolean moveToNext(long cursor) {
        Rows r = rows(cursor);
        r.pos = Math.min(r.pos + 1, r.handles.size());
        return r.pos < r.handles.size();
    }

    static long newIds(Collection<Long> ids) {
        Ids l = new Ids();
        l.ids.addAll(ids);
        return handle(l);
    }

    static String store(long h) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(rec(h));
            out.close();
            return Base64.getEncoder().encodeToString(bytes.toByteArray());
        } catch (Exception e) {
            return "";
        }
    }

    static void restore(long h, String data) {
        try {
            replace(h, new ObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(data))).readObject());
        } catch (Exception e) {
            // an unreadable string leaves the entry as it was
        }
    }

    // ---- controllers and events ----
    /** An event for the listeners of the controllers of one kind. */
    abstract static class Event<L> {
        final int kind;

        Event(int kind) {
            this.kind = kind;
        }

        abstract void to(L listener);
    }

    /** A change of the engine's state, made under its lock; true when its event is to be fired. */
    abstract static class Change {
        abstract boolean apply();
    }

    static long controller(int kind, Object listener) {
        Ctl c = new Ctl(kind, listener);
        controllers.add(c);
        return handle(c);
    }

    /** The app's process ended: its controllers' listeners hear no more events. */
    static void endProcess() {
        controllers.clear();
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    @SuppressWarnings("unchecked")
    static <L> void fire(Event<L> event) {
        for (Ctl c : controllers) {
            if (c.kind == event.kind && c.listener != null) {
                event.to((L) c.listener);
            }
        }
    }

    static void later(final Event<?> event) {
        post(new Runnable() {
            @Override
            public void run() {
                fire(event);
            }
        });
    }

    /** Makes the change on the main looper; fires the event when the change says so. */
    static void step(final Change change, final Event<?> event) {
        post(new Runnable() {
            @Override
            public void run() {
                boolean fire;
                synchronized (Engine.class) {
                    fire = change.apply();
                }
                if (fire) {
                    fire(event);
                }
            }
        });
    }

    static void idsEvent(final int kind, Collection<Long> ids, final int which) {
        if (ids.isEmpty()) {
            return;
        }
        final List<Long> copy = new ArrayList<>(ids);
        post(new Runnable() {
            @Override
            public void run() {
                for (Ctl c : controllers) {
                    if (c.kind == kind && c.listener != null) {
                        idsEvent(kind, c.listener, newIds(copy), which);
                    }
                }
            }
        });
    }

    private static void idsEvent(int kind, Object listener, long ids, int which) {
        if (kind == CONTACTS) {
            BaseSecureContactsListener l = (BaseSecureContactsListener) listener;
            if (which == INSERTED) {
                SecureContactsHelperJNI.SwigDirector_BaseSecureContactsListener_onContactEntriesInserted(l, ids);
            } else if (which == UPDATED) {
                SecureContactsHelperJNI.SwigDirector_BaseSecureContactsListener_onContactEntriesUpdated(l, ids);
            } else {
                SecureContactsHelperJNI.SwigDirector_BaseSecureContactsListener_onContactEntriesDeleted(l, ids);
            }
        } else if (kind == MESSAGE) {
            BaseMessageListener l = (BaseMessageListener) listener;
            if (which == INSERTED) {
                MessageJNI.SwigDirector_BaseMessageListener_onMessageEntriesInserted(l, ids);
            } else if (which == UPDATED) {
                MessageJNI.SwigDirector_BaseMessageListener_onMessageEntriesUpdated(l, ids);
            } else {
                MessageJNI.SwigDirector_BaseMessageListener_onMessageEntriesDeleted(l, ids);
            }
        } else {
            BaseCalllogListener l = (BaseCalllogListener) listener;
            if (which == INSERTED) {
                CalllogJNI.SwigDirector_BaseCalllogListener_onCalllogEntriesInserted(l, ids);
            } else if (which == UPDATED) {
                CalllogJNI.SwigDirector_BaseCalllogListener_onCalllogEntriesUpdated(l, ids);
            } else {
                CalllogJNI.SwigDirector_BaseCalllogListener_onCalllogEntriesDeleted(l, ids);
            }
        }
    }

    private static final Event<BaseKeystoreListener> UNLOCK_IN_PROGRESS = new Event<BaseKeystoreListener>(KEYSTORE) {
        @Override
        void to(BaseKeystoreListener listener) {
            KeystoreJNI.SwigDirector_BaseKeystoreListener_onUnlockInProgress(listener);
        }
    };

    private static final Event<BaseKeystoreListener> UNLOCKED = new Event<BaseKeystoreListener>(KEYSTORE) {
        @Override
        void to(BaseKeystoreListener listener) {
            KeystoreJNI.SwigDirector_BaseKeystoreListener_onUnlocked(listener);
        }
    };

    private static final Event<BaseKeystoreListener> LOCKED = new Event<BaseKeystoreListener>(KEYSTORE) {
        @Override
        void to(BaseKeystoreListener listener) {
            KeystoreJNI.SwigDirector_BaseKeystoreListener_onLocked(listener);
        }
    };

    private static final Event<BaseKeystoreListener> MANUAL_UNLOCK = new Event<BaseKeystoreListener>(KEYSTORE) {
        @Override
        void to(BaseKeystoreListener listener) {
            KeystoreJNI.SwigDirector_BaseKeystoreListener_onRequestManualUnlock(listener);
        }
    };

    private static final Event<BaseSCARegistrationListener> OTP_REQUESTED = new Event<BaseSCARegistrationListener>(SCA) {
        @Override
        void to(BaseSCARegistrationListener listener) {
            SCAJNI.SwigDirector_BaseSCARegistrationListener_onScaOtpRequested(listener);
        }
    };

    private static final Event<BaseSCARegistrationListener> SCA_COMPLETE = new Event<BaseSCARegistrationListener>(SCA) {
        @Override
        void to(BaseSCARegistrationListener listener) {
            SCAJNI.SwigDirector_BaseSCARegistrationListener_onScaRegistrationComplete(listener);
        }
    };

    private static final Event<BaseSCARegistrationListener> SCA_CANCELED = new Event<BaseSCARegistrationListener>(SCA) {
        @Override
        void to(BaseSCARegistrationListener listener) {
            SCAJNI.SwigDirector_BaseSCARegistrationListener_onScaRegistrationCanceled(listener);
        }
    };

    private static final Event<BaseSCARegistrationListener> SCA_REVOKED = new Event<BaseSCARegistrationListener>(SCA) {
        @Override
        void to(BaseSCARegistrationListener listener) {
            SCAJNI.SwigDirector_BaseSCARegistrationListener_onScaRegistrationRevoked(listener);
        }
    };

    private static Event<BaseSCARegistrationListener> scaStateChanged(final RegistrationState state) {
        return new Event<BaseSCARegistrationListener>(SCA) {
            @Override
            void to(BaseSCARegistrationListener listener) {
                int value = state.swigValue();
                SCAJNI.SwigDirector_BaseSCARegistrationListener_onScaRegistrationStateChanged(listener, value);
            }
        };
    }

    private static Event<BaseSCARegistrationListener> scaErrorEvent(final RegistrationError error) {
        return new Event<BaseSCARegistrationListener>(SCA) {
            @Override
            void to(BaseSCARegistrationListener listener) {
                int value = error.swigValue();
                SCAJNI.SwigDirector_BaseSCARegistrationListener_onScaRegistrationError(listener, value);
            }
        };
    }

    private static final Event<BaseRegistrationListener> REGISTERING = new Event<BaseRegistrationListener>(REGISTRAR) {
        @Override
        void to(BaseRegistrationListener listener) {
            SipJNI.SwigDirector_BaseRegistrationListener_onRegistering(listener);
        }
    };

    private static final Event<BaseRegistrationListener> REGISTERED = new Event<BaseRegistrationListener>(REGISTRAR) {
        @Override
        void to(BaseRegistrationListener listener) {
            SipJNI.SwigDirector_BaseRegistrationListener_onRegistered(listener);
        }
    };

    private static final Event<BaseRegistrationListener> UNREGISTERED = new Event<BaseRegistrationListener>(REGISTRAR) {
        @Override
        void to(BaseRegistrationListener listener) {
            SipJNI.SwigDirector_BaseRegistrationListener_onUnregistered(listener);
        }
    };

    private static final Event<BaseRegistrationListener> OUTDATED = new Event<BaseRegistrationListener>(REGISTRAR) {
        @Override
        void to(BaseRegistrationListener listener) {
            SipJNI.SwigDirector_BaseRegistrationListener_onClientOutdated(listener);
        }
    };

    private static final Event<BaseRegistrationListener> DEACTIVATED = new Event<BaseRegistrationListener>(REGISTRAR) {
        @Override
        void to(BaseRegistrationListener listener) {
            SipJNI.SwigDirector_BaseRegistrationListener_onAccountDeactivated(listener);
        }
    };

    private static final Event<BaseCallListener> CALL_CHANGED = new Event<BaseCallListener>(CALL) {
        @Override
        void to(BaseCallListener listener) {
            SecurecallJNI.SwigDirector_BaseCallListener_onCallControllerChanged(listener);
        }
    };

    // ---- device state ----
    private static String dataDir;
    private static final Map<String, String> settings = new HashMap<>();
    private static String passphrase;
    private static boolean locked = true;
    private static boolean provisioned;
    private static boolean keysLoaded;
    private static RegistrationState scaState = RegistrationState.RS_IDLE;
    private static int scaRun;
    private static boolean scaRegistered;
    private static String pendingServer;
    private static String otp;
    private static String msisdn = "";
    private static String scaHost = "";
    private static String sipHost = "";
    private static String sipDomain = "";
    private static String pushId;
    private static boolean sipRegistered;
    private static boolean sipRegistering;
    private static boolean paused;
    private static final TreeMap<Long, Contact> contacts = new TreeMap<>();
    private static final TreeMap<Long, Number> numbers = new TreeMap<>();
    private static final TreeMap<Long, Message> messages = new TreeMap<>();
    private static final TreeMap<Long, LogEntry> callLog = new TreeMap<>();
    private static long nextId = 1;
    private static Call call = new Call();
    private static boolean busy;

    /** Clears all device data; keeps the configuration and the controllers bound to their listeners. */
    static synchronized void wipe() {
        for (Iterator<Object> it = handles.values().iterator(); it.hasNext(); ) {
            Object o = it.next();
            if (!(o instanceof Ctl || o instanceof Config || o instanceof Fs || o instanceof SipCfg)) {
                it.remove();
            }
        }
        settings.clear();
        passphrase = null;
        locked = true;
        provisioned = false;
        keysLoaded = false;
        scaRegistered = false;
        sipRegistered = false;
        sipRegistering = false;
        paused = false;
        busy = false;
        scaState = RegistrationState.RS_IDLE;
        scaRun++;
        otp = null;
        pushId = null;
        msisdn = "";
        scaHost = "";
        sipHost = "";
        sipDomain = "";
        contacts.clear();
        numbers.clear();
        messages.clear();
        callLog.clear();
        call = new Call();
    }

    // ---- core, file system ----
    static synchronized boolean createCore(long configHandle) {
        Config c = at(configHandle, Config.class);
        Fs f = c == null ? null : at(c.fs, Fs.class);
        if (f == null || f.persisted == null) {
            return false;
        }
        if (!f.persisted.equals(dataDir)) {
            wipe(); // another data directory: another device
        }
        dataDir = f.persisted;
        new File(f.persisted).mkdirs();
        new File(keystorePath(f)).mkdirs();
        if (f.temporary != null) {
            new File(f.temporary).mkdirs();
        }
        // a new process finds its keystore locked and its SIP account unregistered
        locked = true;
        keysLoaded = false;
        sipRegistered = false;
        sipRegistering = false;
        paused = false;
        return true;
    }

    static String caPath(Fs f) {
        return f.persisted == null ? null : f.persisted + File.separator + "ca";
    }

    static String keystorePath(Fs f) {
        return f.persisted == null ? null : f.persisted + File.separator + "keystore";
    }

    // ---- settings ----
    static synchronized boolean settingExists(String key) {
        return settings.containsKey(key);
    }

    static synchronized String getValue(String key) {
        String v = settings.get(key);
        return v == null ? "" : v;
    }

    static synchronized void persistValue(String key, String value) {
        settings.put(key, value == null ? "" : value);
    }

    // ---- keystore ----
    static synchronized boolean hasPassphrase() {
        return passphrase != null;
    }

    static synchronized boolean isLocked() {
        return locked;
    }

    static synchronized boolean isProvisioned() {
        return provisioned;
    }

    static synchronized boolean setPassphrase(String pass) {
        if (pass == null || pass.isEmpty() || (passphrase != null && locked)) {
            return false;
        }
        passphrase = pass;
        return true;
    }

    static synchronized boolean changePassphrase(String old, String pass) {
        if (passphrase == null || !passphrase.equals(old) || pass == null || pass.isEmpty()) {
            return false;
        }
        passphrase = pass;
        return true;
    }

    static synchronized boolean unlock(String pass) {
        if (passphrase == null || !passphrase.equals(pass)) {
            return false;
        }
        locked = false;
        keysLoaded = true;
        later(UNLOCK_IN_PROGRESS);
        later(UNLOCKED);
        sipRegister();
        return true;
    }

    static synchronized void lock() {
        locked = true;
        later(LOCKED);
    }

    static synchronized void requestUnlock() {
        later(locked ? MANUAL_UNLOCK : UNLOCKED);
    }

    // ---- SCA registration ----
    static synchronized int scaState() {
        return scaState.swigValue();
    }

    static synchronized boolean scaRegistered() {
        return scaRegistered;
    }

    static synchronized String msisdn() {
        return msisdn;
    }

    static synchronized String scaHost() {
        return scaHost;
    }

    static synchronized String sipHost() {
        return sipHost;
    }

    static synchronized String sipDomain() {
        return sipDomain;
    }

    private static void scaStep(final int run, final RegistrationState state) {
        step(new Change() {
            @Override
            boolean apply() {
                if (run != scaRun) {
                    return false;
                }
                scaState = state;
                return true;
            }
        }, scaStateChanged(state));
    }

    private static void scaError(final int run, RegistrationError error, final boolean toIdle) {
        step(new Change() {
            @Override
            boolean apply() {
                if (run != scaRun) {
                    return false;
                }
                if (toIdle) {
                    scaState = RegistrationState.RS_IDLE;
                }
                return true;
            }
        }, scaErrorEvent(error));
    }

    static synchronized void startRegistration(final String server, final String password) {
        final int run = ++scaRun;
        otp = null;
        pendingServer = server;
        scaStep(run, RegistrationState.RS_INITIALIZING);
        scaStep(run, RegistrationState.RS_CONNECTING);
        post(new Runnable() {
            @Override
            public void run() {
                RegistrationError error;
                synchronized (Engine.class) {
                    if (run != scaRun) {
                        return;
                    }
                    error = RemoteSide.checkRegistration(server, password);
                    if (error == null) {
                        otp = RemoteSide.issueOtp();
                    }
                }
                if (error != null) {
                    scaError(run, error, true);
                    return;
                }
                scaStep(run, RegistrationState.RS_AUTHENTICATING);
                step(new Change() {
                    @Override
                    boolean apply() {
                        return run == scaRun;
                    }
                }, OTP_REQUESTED);
            }
        });
    }

    static synchronized void enterOtp(String code) {
        final int run = scaRun;
        if (otp == null || scaState != RegistrationState.RS_AUTHENTICATING) {
            scaError(run, RegistrationError.RE_PROTOCOL, false);
            return;
        }
        if (code == null || !otp.equals(code.trim())) {
            scaError(run, RegistrationError.RE_REJECTED_BY_SERVER, false);
            return;
        }
        otp = null;
        final String server = host(pendingServer);
        scaStep(run, RegistrationState.RS_CONNECTED);
        scaStep(run, RegistrationState.RS_REQUEST_CERTS);
        scaStep(run, RegistrationState.RS_REQUEST_SIPSETTINGS);
        step(new Change() {
            @Override
            boolean apply() {
                if (run != scaRun) {
                    return false;
                }
                scaState = RegistrationState.RS_COMPLETE;
                scaRegistered = true;
                provisioned = true;
                msisdn = RemoteSide.subscriber();
                scaHost = server;
                sipHost = RemoteSide.sipHost != null ? RemoteSide.sipHost : server;
                sipDomain = RemoteSide.sipDomain != null ? RemoteSide.sipDomain : sipHost;
                return true;
            }
        }, scaStateChanged(RegistrationState.RS_COMPLETE));
        step(new Change() {
            @Override
            boolean apply() {
                if (run != scaRun) {
                    return false;
                }
                sipRegister();
                return true;
            }
        }, SCA_COMPLETE);
    }

    static synchronized void cancelRegistration() {
        scaRun++;
        otp = null;
        scaState = RegistrationState.RS_IDLE;
        later(SCA_CANCELED);
    }

    static synchronized void revoke() {
        scaRun++;
        otp = null;
        scaState = RegistrationState.RS_IDLE;
        scaRegistered = false;
        provisioned = false;
        msisdn = "";
        sipUnregister();
        later(SCA_REVOKED);
    }

    static String host(String server) {
        String s = server == null ? "" : server.trim().replaceFirst("^[a-zA-Z]+://", "");
        int cut = s.indexOf('/');
        s = cut < 0 ? s : s.substring(0, cut);
        cut = s.lastIndexOf(':');
        return cut < 0 ? s : s.substring(0, cut);
    }

    // ---- SIP registrar ----
    static synchronized boolean sipRegistered() {
        return sipRegistered;
    }

    static synchronized boolean paused() {
        return paused;
    }

    static synchronized void setPushId(String id) {
        pushId = id;
    }

    static synchronized String pushId() {
        return pushId;
    }

    /** Registers the SIP account once the SCA registration is complete and the keystore was unlocked. */
    static synchronized void sipRegister() {
        if (!scaRegistered || !keysLoaded || paused || sipRegistered || sipRegistering) {
            return;
        }
        sipRegistering = true;
        final int run = scaRun;
        step(new Change() {
            @Override
            boolean apply() {
                return sipRegistering && run == scaRun;
            }
        }, REGISTERING);
        post(new Runnable() {
            @Override
            public void run() {
                Event<BaseRegistrationListener> outcome;
                synchronized (Engine.class) {
                    if (!sipRegistering || run != scaRun) {
                        return;
                    }
                    sipRegistering = false;
                    if (RemoteSide.clientOutdated) {
                        outcome = OUTDATED;
                    } else {
                        outcome = RemoteSide.accountDeactivated ? DEACTIVATED : REGISTERED;
                    }
                    sipRegistered = outcome == REGISTERED;
                }
                fire(outcome);
            }
        });
    }

    static synchronized void sipUnregister() {
        boolean was = sipRegistered || sipRegistering;
        sipRegistered = false;
        sipRegistering = false;
        if (was) {
            later(UNREGISTERED);
        }
    }

    static synchronized void pause() {
        paused = true;
        sipUnregister();
    }

    static synchronized void resume() {
        paused = false;
        sipRegister();
    }

    static synchronized void ipChanged() {
        sipRegistered = false;
        sipRegister();
    }

    /** The server refuses the account (outdated client or deactivated account). */
    static synchronized void refused(boolean outdated) {
        if (!sipRegistered) {
            return;
        }
        sipRegistered = false;
        later(outdated ? OUTDATED : DEACTIVATED);
    }

    // ---- secure contacts ----
    /** Compares phone numbers by digits, with a leading 00 read as +. */
    static String e164(String n) {
        if (n == null) {
            return "";
        }
        String s = n.trim();
        String digits = s.replaceAll("[^0-9]", "");
        if (s.startsWith("+")) {
            return "+" + digits;
        }
        return digits.startsWith("00") ? "+" + digits.substring(2) : digits;
    }

    static boolean sameNumber(String a, String b) {
        String x = e164(a);
        return !x.isEmpty() && x.equals(e164(b));
    }

    private static Number numberFor(String msisdn) {
        for (Number n : numbers.values()) {
            if (sameNumber(n.msisdn, msisdn)) {
                return n;
            }
        }
        return null;
    }

    private static Contact contactFor(String msisdn) {
        Number n = numberFor(msisdn);
        return n == null ? null : contacts.get(n.contactId);
    }

    /** The engine learns a peer's number and certificate when it talks to it. */
    static synchronized void learn(String msisdn, String cert) {
        Number n = numberFor(msisdn);
        if (n == null) {
            n = new Number();
            n.id = nextId++;
            n.msisdn = msisdn;
            numbers.put(n.id, n);
        }
        if (n.contactId == 0 || n.cert.isEmpty()) {
            n.cert = cert == null ? "" : cert;
        }
    }

    static String displayName(Contact c) {
        return (c.first + " " + c.last).trim();
    }

    /** Contacts by first name, then last name, ignoring case. */
    private static final Comparator<Contact> BY_NAME = new Comparator<Contact>() {
        @Override
        public int compare(Contact a, Contact b) {
            int first = a.first.toLowerCase().compareTo(b.first.toLowerCase());
            return first != 0 ? first : a.last.toLowerCase().compareTo(b.last.toLowerCase());
        }
    };

    static synchronized long allContacts() {
        List<Contact> list = new ArrayList<>(contacts.values());
        Collections.sort(list, BY_NAME);
        return cursor(list);
    }

    static synchronized long contactById(long id) {
        return copyOf(contacts.get(id));
    }

    static synchronized long contactForMsisdn(String m) {
        return copyOf(contactFor(m));
    }

    static synchronized long numberForMsisdn(String m) {
        return copyOf(numberFor(m));
    }

    static synchronized long contactByName(String first, String last) {
        for (Contact c : contacts.values()) {
            if (c.first.equals(first) && c.last.equals(last)) {
                return copyOf(c);
            }
        }
        return 0;
    }

    static synchronized long numbersOf(long contactId) {
        List<Number> list = new ArrayList<>();
        for (Number n : numbers.values()) {
            if (contactId != 0 && n.contactId == contactId) {
                list.add(n);
            }
        }
        return cursor(list);
    }

    static synchronized void persistContact(long h) {
        Contact c = at(h, Contact.class);
        if (c == null) {
            return;
        }
        boolean insert = !contacts.containsKey(c.id);
        if (c.id == 0) {
            c.id = nextId++;
        }
        if (c.uuid == null || c.uuid.isEmpty()) {
            c.uuid = UUID.randomUUID().toString();
        }
        contacts.put(c.id, (Contact) c.copy());
        idsEvent(CONTACTS, Collections.singletonList(c.id), insert ? INSERTED : UPDATED);
    }

    static synchronized void deleteContact(long id) {
        if (contacts.remove(id) == null) {
            return;
        }
        for (Number n : numbers.values()) {
            if (n.contactId == id) {
                n.contactId = 0;
            }
        }
        idsEvent(CONTACTS, Collections.singletonList(id), DELETED);
    }

    static synchronized void persistNumber(long h) {
        Number n = at(h, Number.class);
        if (n == null) {
            return;
        }
        LinkedHashSet<Long> changed = new LinkedHashSet<>();
        Number old = numbers.get(n.id);
        if (old != null && old.contactId != 0) {
            changed.add(old.contactId);
        }
        if (n.id == 0) {
            n.id = nextId++;
        }
        if (n.cert == null || n.cert.isEmpty()) {
            n.cert = RemoteSide.certificateOf(n.msisdn);
        }
        numbers.put(n.id, (Number) n.copy());
        if (n.contactId != 0) {
            changed.add(n.contactId);
        }
        changed.retainAll(contacts.keySet());
        idsEvent(CONTACTS, changed, UPDATED);
    }

    static synchronized void deleteNumbers(Collection<Long> ids) {
        LinkedHashSet<Long> changed = new LinkedHashSet<>();
        for (Long id : ids) {
            Number n = numbers.remove(id);
            if (n != null && contacts.containsKey(n.contactId)) {
                changed.add(n.contactId);
            }
        }
        idsEvent(CONTACTS, changed, UPDATED);
    }

    // ---- messages ----
    private static final Comparator<Message> BY_TIME = new Comparator<Message>() {
        @Override
        public int compare(Message a, Message b) {
            if (a.time != b.time) {
                return Long.compare(a.time, b.time);
            }
            return Long.compare(a.id, b.id);
        }
    };

    static synchronized long sendMessage(long h) {
        Message draft = message(h);
        Message m = new Message();
        m.id = nextId++;
        m.msisdn = draft.msisdn;
        m.e164 = e164(draft.msisdn);
        m.text = draft.text;
        m.time = System.currentTimeMillis();
        m.outgoing = true;
        m.read = true;
        m.status = MessageStatus.MS_SENDING.swigValue();
        messages.put(m.id, m);
        replace(h, m.copy());
        idsEvent(MESSAGE, Collections.singletonList(m.id), INSERTED);
        idsEvent(MESSAGE, Collections.singletonList(m.id), UPDATED); // stored and queued as MS_SENDING
        final long id = m.id;
        post(new Runnable() {
            @Override
            public void run() {
                synchronized (Engine.class) {
                    Message sent = messages.get(id);
                    if (sent == null) {
                        return;
                    }
                    String cert = RemoteSide.receive(sent.e164, sent.text);
                    sent.status = (cert != null ? MessageStatus.MS_SENT : MessageStatus.MS_SEND_ERROR).swigValue();
                    if (cert != null) {
                        learn(sent.msisdn, cert);
                    }
                }
                idsEvent(MESSAGE, Collections.singletonList(id), UPDATED);
            }
        });
        return m.id;
    }

    static synchronized long incomingMessage(String from, String cert, String textBase64) {
        learn(from, cert);
        Message m = new Message();
        m.id = nextId++;
        m.msisdn = from;
        m.e164 = e164(from);
        m.text = textBase64;
        m.time = System.currentTimeMillis();
        m.status = MessageStatus.MS_NEW_RECEIVED.swigValue();
        messages.put(m.id, m);
        idsEvent(MESSAGE, Collections.singletonList(m.id), INSERTED);
        idsEvent(MESSAGE, Collections.singletonList(m.id), UPDATED); // received and decrypted
        return m.id;
    }

    private static List<Message> conversation(String msisdn) {
        List<Message> list = new ArrayList<>();
        for (Message m : messages.values()) {
            if (sameNumber(m.e164, msisdn)) {
                list.add(m);
            }
        }
        Collections.sort(list, BY_TIME);
        return list;
    }

    static synchronized long conversationCursor(String msisdn) {
        return cursor(conversation(msisdn));
    }

    static synchronized long messageById(long id) {
        return copyOf(messages.get(id));
    }

    static synchronized long latestPerConversation() {
        Map<String, Message> latest = new HashMap<>();
        for (Message m : messages.values()) {
            Message other = latest.get(m.e164);
            if (other == null || BY_TIME.compare(other, m) < 0) {
                latest.put(m.e164, m);
            }
        }
        List<Message> list = new ArrayList<>(latest.values());
        Collections.sort(list, Collections.reverseOrder(BY_TIME));
        return cursor(list);
    }

    static synchronized int unreadCount() {
        int n = 0;
        for (Message m : messages.values()) {
            if (!m.read) {
                n++;
            }
        }
        return n;
    }

    /** The read, or the unread, messages of the entry's conversation. */
    static synchronized int countIn(long entry, boolean read) {
        int n = 0;
        Message e = message(entry);
        for (Message m : conversation(e.e164.isEmpty() ? e.msisdn : e.e164)) {
            if (m.read == read) {
                n++;
            }
        }
        return n;
    }

    static synchronized void markRead(long entry) {
        Message m = messages.get(message(entry).id);
        message(entry).read = true;
        if (m == null || m.read) {
            return;
        }
        m.read = true;
        idsEvent(MESSAGE, Collections.singletonList(m.id), UPDATED);
    }

    static synchronized void deleteMessages(Collection<Long> ids) {
        List<Long> gone = new ArrayList<>();
        for (Long id : ids) {
            if (messages.remove(id) != null) {
                gone.add(id);
            }
        }
        idsEvent(MESSAGE, gone, DELETED);
    }

    static synchronized void deleteConversation(String msisdn) {
        List<Long> ids = new ArrayList<>();
        for (Message m : conversation(msisdn)) {
            ids.add(m.id);
        }
        deleteMessages(ids);
    }

    static synchronized void deleteAllMessages() {
        deleteMessages(new ArrayList<>(messages.keySet()));
    }

    /** An entry's contact, looked up by its number; blank (invalid) when unknown. */
    static synchronized long contactOf(String msisdn) {
        Contact c = contactFor(msisdn);
        return handle(c == null ? new Contact() : c.copy());
    }

    /** An entry's secure number, looked up by its number; blank (invalid) when unknown. */
    static synchronized long secureNumberOf(String msisdn) {
        Number n = numberFor(msisdn);
        return handle(n == null ? new Number() : n.copy());
    }

    // ---- call log ----
    /** The call log, newest first. */
    static synchronized long allCallLog() {
        List<LogEntry> list = new ArrayList<>(callLog.values());
        Collections.sort(list, new Comparator<LogEntry>() {
            @Override
            public int compare(LogEntry a, LogEntry b) {
                if (a.start != b.start) {
                    return Long.compare(b.start, a.start);
                }
                return Long.compare(b.id, a.id);
            }
        });
        return cursor(list);
    }

    static synchronized long logById(long id) {
        return copyOf(callLog.get(id));
    }

    static boolean missed(LogEntry e) {
        return !e.outgoing && e.reason != EndReason.ER_HANGUP.swigValue();
    }

    static synchronized int unreadMissed() {
        int n = 0;
        for (LogEntry e : callLog.values()) {
            if (!e.read && missed(e)) {
                n++;
            }
        }
        return n;
    }

    static synchronized void markAllLogRead() {
        List<Long> changed = new ArrayList<>();
        for (LogEntry e : callLog.values()) {
            if (!e.read) {
                e.read = true;
                changed.add(e.id);
            }
        }
        idsEvent(CALLLOG, changed, UPDATED);
    }

    static synchronized void deleteLog(Collection<Long> ids) {
        List<Long> gone = new ArrayList<>();
        for (Long id : ids) {
            if (callLog.remove(id) != null) {
                gone.add(id);
            }
        }
        idsEvent(CALLLOG, gone, DELETED);
    }

    static synchronized void deleteAllLog() {
        deleteLog(new ArrayList<>(callLog.keySet()));
    }

    // ---- calls ----
    static synchronized Call call() {
        return call;
    }

    static boolean active(Call c) {
        return c.state != State.CS_NONE && c.state != State.CS_ENDED;
    }

    /**
     * Moves the call c to state when it is still the current call and in the state from (null: in any
     * active state); then fires.
     */
    private static void callStep(final Call c, final State state, final State from, final EndReason reason) {
        step(new Change() {
            @Override
            boolean apply() {
                if (call != c || (from == null ? !active(c) : c.state != from)) {
                    return false;
                }
                if (state == State.CS_ENDED) {
                    end(c, reason);
                } else {
                    c.state = state;
                    if (state == State.CS_CONNECTED && c.connectedAt < 0) {
                        c.connectedAt = SystemClock.uptimeMillis();
                    }
                }
                return true;
            }
        }, CALL_CHANGED);
    }

    private static void end(Call c, EndReason reason) {
        c.state = State.CS_ENDED;
        c.reason = reason;
        LogEntry e = new LogEntry();
        e.id = nextId++;
        e.msisdn = c.number;
        e.start = c.startedAt;
        e.duration = c.connectedAt < 0 ? 0 : SystemClock.uptimeMillis() - c.connectedAt;
        e.reason = reason.swigValue();
        e.outgoing = c.outgoing;
        e.read = !missed(e);
        callLog.put(e.id, e);
        idsEvent(CALLLOG, Collections.singletonList(e.id), INSERTED);
    }

    static synchronized AuthenticityLevel authenticity(Call c) {
        Number n = numberFor(c.number);
        if (n == null || c.cert.isEmpty() || !contacts.containsKey(n.contactId)) {
            return AuthenticityLevel.AL_UNKNOWN;
        }
        return n.cert.equals(c.cert) ? AuthenticityLevel.AL_TRUSTED : AuthenticityLevel.AL_CONFLICT;
    }

    static synchronized long callContact() {
        return copyOf(contactFor(call.number));
    }

    static synchronized long callNumber() {
        return copyOf(numberFor(call.number));
    }

    static synchronized void makeCall(String number) {
        if (active(call)) {
            return;
        }
        final Call c = new Call();
        c.number = number == null ? "" : number.trim();
        c.outgoing = true;
        c.startedAt = System.currentTimeMillis();
        call = c;
        callStep(c, State.CS_CALLING, State.CS_NONE, null);
        post(new Runnable() {
            @Override
            public void run() {
                synchronized (Engine.class) {
                    if (call != c || c.state != State.CS_CALLING) {
                        return;
                    }
                    String cert = sipRegistered ? RemoteSide.certificateOf(c.number) : null;
                    if (cert == null) {
                        end(c, sipRegistered ? EndReason.ER_NOT_FOUND : EndReason.ER_ERROR_NETWORK);
                    } else {
                        c.cert = cert;
                        learn(c.number, cert);
                        c.state = State.CS_RINGING;
                    }
                }
                fire(CALL_CHANGED);
            }
        });
    }

    /** An incoming call from a peer; false when the phone cannot take it (unregistered, or in a call). */
    static synchronized boolean incomingCall(String from, String cert) {
        if (!sipRegistered || active(call)) {
            return false;
        }
        Call c = new Call();
        c.number = from;
        c.cert = cert;
        c.startedAt = System.currentTimeMillis();
        call = c;
        learn(from, cert);
        if (busy) {
            callStep(c, State.CS_ENDED, State.CS_NONE, EndReason.ER_BUSY);
        } else {
            callStep(c, State.CS_INCOMING, State.CS_NONE, null);
        }
        return true;
    }

    static synchronized void accept() {
        Call c = call;
        if (c.state != State.CS_INCOMING) {
            return;
        }
        callStep(c, State.CS_CONNECTING, State.CS_INCOMING, null);
        callStep(c, State.CS_CONNECTED, State.CS_CONNECTING, null);
    }

    static synchronized void hangUp() {
        Call c = call;
        if (!active(c)) {
            return;
        }
        EndReason reason;
        if (c.state == State.CS_INCOMING) {
            reason = EndReason.ER_DECLINED;
        } else {
            reason = c.connectedAt >= 0 ? EndReason.ER_HANGUP : EndReason.ER_REQUEST_TERMINATED;
        }
        callStep(c, State.CS_ENDING, null, null);
        callStep(c, State.CS_ENDED, State.CS_ENDING, reason);
    }

    static synchronized void setBusy(boolean b) {
        busy = b;
    }

    static synchronized void setMuted(boolean muted) {
        if (!active(call) || call.muted == muted) {
            return;
        }
        call.muted = muted;
        later(CALL_CHANGED);
    }

    static synchronized void dtmf(String key) {
        if (call.state == State.CS_CONNECTED && key != null) {
            RemoteSide.dtmf(key);
        }
    }

    /** The remote side acts on the current call. */
    static synchronized boolean remote(String action) {
        Call c = call;
        if (!active(c)) {
            return false;
        }
        boolean ringingOut = c.outgoing && c.state == State.CS_RINGING;
        switch (action) {
            case "answer":
                if (!ringingOut) {
                    return false;
                }
                callStep(c, State.CS_CONNECTING, State.CS_RINGING, null);
                callStep(c, State.CS_CONNECTED, State.CS_CONNECTING, null);
                return true;
            case "reject":
                if (!ringingOut) {
                    return false;
                }
                callStep(c, State.CS_ENDED, State.CS_RINGING, EndReason.ER_DECLINED);
                return true;
            case "busy":
                if (!ringingOut) {
                    return false;
                }
                callStep(c, State.CS_ENDED, State.CS_RINGING, EndReason.ER_BUSY);
                return true;
            default:
                EndReason reason;
                if (c.connectedAt >= 0) {
                    reason = EndReason.ER_HANGUP;
                } else {
                    reason = c.outgoing ? EndReason.ER_NO_ANSWER : EndReason.ER_MISSED;
                }
                callStep(c, State.CS_ENDED, null, reason);
                return true;
        }
    }
}
