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
import com.melrarix.secuvoice.swig.securecontacts.OrderBy;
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
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;

final class Engine {
    static final int REGISTRAR = 0, CALL = 1, SETTINGS = 2, CONTACTS = 3, KEYSTORE = 4, SCA = 5, MESSAGE = 6, CALLLOG = 7;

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
    static final class Contact extends Rec { String first = "", last = "", uuid = ""; }
    static final class Number extends Rec { String msisdn = "", e164 = "", cert = ""; int type; long contactId; }
    static final class Message extends Rec {
        String msisdn = "", e164 = "", text = "", identity = "";
        long time; int status, type, certResult; boolean outgoing, read;
    }
    static final class LogEntry extends Rec {
        String msisdn = "", identity = "";
        long start, duration; int reason, state, authenticity, encryption; boolean outgoing, read;
    }
    static final class Rows { final List<Long> handles = new ArrayList<>(); int pos = -1; }
    static final class Ids { final List<Long> ids = new ArrayList<>(); }
    static final class Fs { String persisted, temporary, imports, external, keystore; }
    static final class SipCfg { final Map<String, Object> values = new ConcurrentHashMap<>(); }
    static final class Config { long fs, sip; int product; String keystorePass; }
    static final class Ctl {
        final int kind; final Object listener;
        Ctl(int kind, Object listener) { this.kind = kind; this.listener = listener; }
    }
    static final class Call {
        State state = State.CS_NONE; EndReason reason = EndReason.ER_NONE;
        String number = "", cert = ""; boolean outgoing, muted; long startedAt, connectedAt = -1;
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
        if (handles.containsKey(h)) handles.put(h, o);
    }

    /** Lenient getters: an unknown handle yields a blank ("invalid") object. */
    static Rec rec(long h) { Rec r = at(h, Rec.class); return r != null ? r : new Rec(); }
    static Contact contact(long h) { Contact r = at(h, Contact.class); return r != null ? r : new Contact(); }
    static Number number(long h) { Number r = at(h, Number.class); return r != null ? r : new Number(); }
    static Message message(long h) { Message r = at(h, Message.class); return r != null ? r : new Message(); }
    static LogEntry logEntry(long h) { LogEntry r = at(h, LogEntry.class); return r != null ? r : new LogEntry(); }
    static Rows rows(long h) { Rows r = at(h, Rows.class); return r != null ? r : new Rows(); }
    static Ids ids(long h) { Ids r = at(h, Ids.class); return r != null ? r : new Ids(); }
    static Fs fs(long h) { Fs r = at(h, Fs.class); return r != null ? r : new Fs(); }
    static Config config(long h) { Config r = at(h, Config.class); return r != null ? r : new Config(); }
    static SipCfg sipCfg(long h) { SipCfg r = at(h, SipCfg.class); return r != null ? r : new SipCfg(); }
    static void sipSet(long h, String key, Object value) { if (value != null) sipCfg(h).values.put(key, value); }

    static long copyOf(Rec r) { return r == null ? 0 : handle(r.copy()); }

    static long cursor(Collection<? extends Rec> recs) {
        Rows rows = new Rows();
        for (Rec r : recs) rows.handles.add(handle(r.copy()));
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
    static <L> void fire(int kind, Consumer<L> event) {
        for (Ctl c : controllers) {
            if (c.kind == kind && c.listener != null) event.accept((L) c.listener);
        }
    }

    static <L> void later(int kind, Consumer<L> event) {
        post(() -> fire(kind, event));
    }

    /** Runs change under the engine lock on the main looper; fires the event when change says so. */
    static <L> void step(int kind, BooleanSupplier change, Consumer<L> event) {
        post(() -> {
            boolean fire;
            synchronized (Engine.class) {
                fire = change.getAsBoolean();
            }
            if (fire) fire(kind, event);
        });
    }

    static void idsEvent(int kind, Collection<Long> ids, int which) {
        if (ids.isEmpty()) return;
        final List<Long> copy = new ArrayList<>(ids);
        post(() -> {
            for (Ctl c : controllers) {
                if (c.kind != kind || c.listener == null) continue;
                long h = newIds(copy);
                if (kind == CONTACTS) {
                    BaseSecureContactsListener l = (BaseSecureContactsListener) c.listener;
                    if (which == INSERTED) SecureContactsHelperJNI.SwigDirector_BaseSecureContactsListener_onContactEntriesInserted(l, h);
                    else if (which == UPDATED) SecureContactsHelperJNI.SwigDirector_BaseSecureContactsListener_onContactEntriesUpdated(l, h);
                    else SecureContactsHelperJNI.SwigDirector_BaseSecureContactsListener_onContactEntriesDeleted(l, h);
                } else if (kind == MESSAGE) {
                    BaseMessageListener l = (BaseMessageListener) c.listener;
                    if (which == INSERTED) MessageJNI.SwigDirector_BaseMessageListener_onMessageEntriesInserted(l, h);
                    else if (which == UPDATED) MessageJNI.SwigDirector_BaseMessageListener_onMessageEntriesUpdated(l, h);
                    else MessageJNI.SwigDirector_BaseMessageListener_onMessageEntriesDeleted(l, h);
                } else {
                    BaseCalllogListener l = (BaseCalllogListener) c.listener;
                    if (which == INSERTED) CalllogJNI.SwigDirector_BaseCalllogListener_onCalllogEntriesInserted(l, h);
                    else if (which == UPDATED) CalllogJNI.SwigDirector_BaseCalllogListener_onCalllogEntriesUpdated(l, h);
                    else CalllogJNI.SwigDirector_BaseCalllogListener_onCalllogEntriesDeleted(l, h);
                }
            }
        });
    }

    static final int INSERTED = 0, UPDATED = 1, DELETED = 2;

    // ---- device state ----
    private static String dataDir;
    private static final Map<String, String> settings = new HashMap<>();
    private static String passphrase;
    private static boolean locked = true, provisioned, keysLoaded;
    private static RegistrationState scaState = RegistrationState.RS_IDLE;
    private static int scaRun;
    private static boolean scaRegistered;
    private static String pendingServer, otp, msisdn = "", scaHost = "", sipHost = "", sipDomain = "", sipUser = "", pushId;
    private static boolean sipRegistered, sipRegistering, paused;
    private static final TreeMap<Long, Contact> contacts = new TreeMap<>();
    private static final TreeMap<Long, Number> numbers = new TreeMap<>();
    private static final TreeMap<Long, Message> messages = new TreeMap<>();
    private static final TreeMap<Long, LogEntry> callLog = new TreeMap<>();
    private static long nextId = 1;
    private static Call call = new Call();
    private static boolean busy;

    /** Clears all device data; keeps the configuration and the controllers bound to their listeners. */
    static synchronized void wipe() {
        handles.values().removeIf(o -> !(o instanceof Ctl || o instanceof Config || o instanceof Fs || o instanceof SipCfg));
        settings.clear();
        passphrase = null;
        locked = true;
        provisioned = keysLoaded = scaRegistered = sipRegistered = sipRegistering = paused = busy = false;
        scaState = RegistrationState.RS_IDLE;
        scaRun++;
        otp = pushId = null;
        msisdn = scaHost = sipHost = sipDomain = sipUser = "";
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
        if (f == null || f.persisted == null) return false;
        if (!f.persisted.equals(dataDir)) wipe(); // another data directory: another device
        dataDir = f.persisted;
        new File(f.persisted).mkdirs();
        new File(keystorePath(f)).mkdirs();
        if (f.temporary != null) new File(f.temporary).mkdirs();
        locked = true; // a new process finds its keystore locked and its SIP account unregistered
        keysLoaded = sipRegistered = sipRegistering = paused = false;
        return true;
    }

    static String caPath(Fs f) {
        return f.persisted == null ? null : f.persisted + File.separator + "ca";
    }

    static String keystorePath(Fs f) {
        if (f.keystore != null) return f.keystore;
        return f.persisted == null ? null : f.persisted + File.separator + "keystore";
    }

    // ---- settings ----
    static synchronized boolean settingExists(String key) { return settings.containsKey(key); }
    static synchronized String getValue(String key) { String v = settings.get(key); return v == null ? "" : v; }
    static synchronized void persistValue(String key, String value) { settings.put(key, value == null ? "" : value); }
    static synchronized void removeSetting(String key) { settings.remove(key); }

    // ---- keystore ----
    static synchronized boolean hasPassphrase() { return passphrase != null; }
    static synchronized boolean isLocked() { return locked; }
    static synchronized boolean isProvisioned() { return provisioned; }

    static synchronized boolean setPassphrase(String pass) {
        if (pass == null || pass.isEmpty() || (passphrase != null && locked)) return false;
        passphrase = pass;
        return true;
    }

    static synchronized boolean changePassphrase(String old, String pass) {
        if (passphrase == null || !passphrase.equals(old) || pass == null || pass.isEmpty()) return false;
        passphrase = pass;
        return true;
    }

    static synchronized boolean unlock(String pass) {
        if (passphrase == null || !passphrase.equals(pass)) return false;
        locked = false;
        keysLoaded = true;
        later(KEYSTORE, (BaseKeystoreListener l) -> KeystoreJNI.SwigDirector_BaseKeystoreListener_onUnlockInProgress(l));
        later(KEYSTORE, (BaseKeystoreListener l) -> KeystoreJNI.SwigDirector_BaseKeystoreListener_onUnlocked(l));
        sipRegister();
        return true;
    }

    static synchronized void lock() {
        locked = true;
        later(KEYSTORE, (BaseKeystoreListener l) -> KeystoreJNI.SwigDirector_BaseKeystoreListener_onLocked(l));
    }

    static synchronized void requestUnlock() {
        if (locked) later(KEYSTORE, (BaseKeystoreListener l) -> KeystoreJNI.SwigDirector_BaseKeystoreListener_onRequestManualUnlock(l));
        else later(KEYSTORE, (BaseKeystoreListener l) -> KeystoreJNI.SwigDirector_BaseKeystoreListener_onUnlocked(l));
    }

    // ---- SCA registration ----
    static synchronized int scaState() { return scaState.swigValue(); }
    static synchronized boolean scaRegistered() { return scaRegistered; }
    static synchronized String msisdn() { return msisdn; }
    static synchronized String scaHost() { return scaHost; }
    static synchronized String sipHost() { return sipHost; }
    static synchronized String sipDomain() { return sipDomain; }
    static synchronized String sipUser() { return sipUser; }

    private static void scaStep(int run, RegistrationState state) {
        step(SCA, () -> {
            if (run != scaRun) return false;
            scaState = state;
            return true;
        }, (BaseSCARegistrationListener l) -> SCAJNI.SwigDirector_BaseSCARegistrationListener_onScaRegistrationStateChanged(l, state.swigValue()));
    }

    private static void scaError(int run, RegistrationError error, boolean toIdle) {
        step(SCA, () -> {
            if (run != scaRun) return false;
            if (toIdle) scaState = RegistrationState.RS_IDLE;
            return true;
        }, (BaseSCARegistrationListener l) -> SCAJNI.SwigDirector_BaseSCARegistrationListener_onScaRegistrationError(l, error.swigValue()));
    }

    static synchronized void startRegistration(String server, String password) {
        final int run = ++scaRun;
        otp = null;
        pendingServer = server;
        scaStep(run, RegistrationState.RS_INITIALIZING);
        scaStep(run, RegistrationState.RS_CONNECTING);
        post(() -> {
            RegistrationError error;
            synchronized (Engine.class) {
                if (run != scaRun) return;
                error = RemoteSide.checkRegistration(server, password);
                if (error == null) otp = RemoteSide.issueOtp();
            }
            if (error != null) {
                scaError(run, error, true);
                return;
            }
            scaStep(run, RegistrationState.RS_AUTHENTICATING);
            step(SCA, () -> run == scaRun, (BaseSCARegistrationListener l) -> SCAJNI.SwigDirector_BaseSCARegistrationListener_onScaOtpRequested(l));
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
        step(SCA, () -> {
            if (run != scaRun) return false;
            scaState = RegistrationState.RS_COMPLETE;
            scaRegistered = provisioned = true;
            msisdn = RemoteSide.subscriber();
            scaHost = server;
            sipHost = RemoteSide.sipHost != null ? RemoteSide.sipHost : server;
            sipDomain = RemoteSide.sipDomain != null ? RemoteSide.sipDomain : sipHost;
            sipUser = msisdn;
            return true;
        }, (BaseSCARegistrationListener l) -> SCAJNI.SwigDirector_BaseSCARegistrationListener_onScaRegistrationStateChanged(l, RegistrationState.RS_COMPLETE.swigValue()));
        step(SCA, () -> {
            if (run != scaRun) return false;
            sipRegister();
            return true;
        }, (BaseSCARegistrationListener l) -> SCAJNI.SwigDirector_BaseSCARegistrationListener_onScaRegistrationComplete(l));
    }

    static synchronized void cancelRegistration() {
        scaRun++;
        otp = null;
        scaState = RegistrationState.RS_IDLE;
        later(SCA, (BaseSCARegistrationListener l) -> SCAJNI.SwigDirector_BaseSCARegistrationListener_onScaRegistrationCanceled(l));
    }

    static synchronized void revoke() {
        scaRun++;
        otp = null;
        scaState = RegistrationState.RS_IDLE;
        scaRegistered = provisioned = false;
        msisdn = sipUser = "";
        sipUnregister();
        later(SCA, (BaseSCARegistrationListener l) -> SCAJNI.SwigDirector_BaseSCARegistrationListener_onScaRegistrationRevoked(l));
    }

    static String host(String server) {
        String s = server == null ? "" : server.trim().replaceFirst("^[a-zA-Z]+://", "");
        int cut = s.indexOf('/');
        s = cut < 0 ? s : s.substring(0, cut);
        cut = s.lastIndexOf(':');
        return cut < 0 ? s : s.substring(0, cut);
    }

    // ---- SIP registrar ----
    static synchronized boolean sipRegistered() { return sipRegistered; }
    static synchronized boolean paused() { return paused; }
    static synchronized void setPushId(String id) { pushId = id; }
    static synchronized String pushId() { return pushId; }

    /** Registers the SIP account once the SCA registration is complete and the keystore was unlocked. */
    static synchronized void sipRegister() {
        if (!scaRegistered || !keysLoaded || paused || sipRegistered || sipRegistering) return;
        sipRegistering = true;
        final int run = scaRun;
        step(REGISTRAR, () -> sipRegistering && run == scaRun,
                (BaseRegistrationListener l) -> SipJNI.SwigDirector_BaseRegistrationListener_onRegistering(l));
        post(() -> {
            int outcome;
            synchronized (Engine.class) {
                if (!sipRegistering || run != scaRun) return;
                sipRegistering = false;
                outcome = RemoteSide.clientOutdated ? 1 : RemoteSide.accountDeactivated ? 2 : 0;
                sipRegistered = outcome == 0;
            }
            if (outcome == 1) fire(REGISTRAR, (BaseRegistrationListener l) -> SipJNI.SwigDirector_BaseRegistrationListener_onClientOutdated(l));
            else if (outcome == 2) fire(REGISTRAR, (BaseRegistrationListener l) -> SipJNI.SwigDirector_BaseRegistrationListener_onAccountDeactivated(l));
            else fire(REGISTRAR, (BaseRegistrationListener l) -> SipJNI.SwigDirector_BaseRegistrationListener_onRegistered(l));
        });
    }

    static synchronized void sipUnregister() {
        boolean was = sipRegistered || sipRegistering;
        sipRegistered = sipRegistering = false;
        if (was) later(REGISTRAR, (BaseRegistrationListener l) -> SipJNI.SwigDirector_BaseRegistrationListener_onUnregistered(l));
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
        if (!sipRegistered) return;
        sipRegistered = false;
        if (outdated) later(REGISTRAR, (BaseRegistrationListener l) -> SipJNI.SwigDirector_BaseRegistrationListener_onClientOutdated(l));
        else later(REGISTRAR, (BaseRegistrationListener l) -> SipJNI.SwigDirector_BaseRegistrationListener_onAccountDeactivated(l));
    }

    // ---- secure contacts ----
    /** Compares phone numbers by digits, with a leading 00 read as +. */
    static String e164(String n) {
        if (n == null) return "";
        String s = n.trim();
        String digits = s.replaceAll("[^0-9]", "");
        if (s.startsWith("+")) return "+" + digits;
        return digits.startsWith("00") ? "+" + digits.substring(2) : digits;
    }

    static boolean sameNumber(String a, String b) {
        String x = e164(a);
        return !x.isEmpty() && x.equals(e164(b));
    }

    private static Number numberFor(String msisdn) {
        for (Number n : numbers.values()) if (sameNumber(n.msisdn, msisdn)) return n;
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
            n.e164 = e164(msisdn);
            numbers.put(n.id, n);
        }
        if (n.contactId == 0 || n.cert.isEmpty()) n.cert = cert == null ? "" : cert;
    }

    static String displayName(Contact c) {
        return (c.first + " " + c.last).trim();
    }

    static synchronized long allContacts(OrderBy order) {
        Comparator<Contact> byFirst = Comparator.comparing((Contact c) -> c.first.toLowerCase()).thenComparing(c -> c.last.toLowerCase());
        Comparator<Contact> byLast = Comparator.comparing((Contact c) -> c.last.toLowerCase()).thenComparing(c -> c.first.toLowerCase());
        List<Contact> list = new ArrayList<>(contacts.values());
        list.sort(order == OrderBy.LASTNAME_FIRSTNAME_ASC ? byLast : byFirst);
        return cursor(list);
    }

    static synchronized long contactById(long id) { return copyOf(contacts.get(id)); }
    static synchronized long contactForMsisdn(String m) { return copyOf(contactFor(m)); }
    static synchronized long numberForMsisdn(String m) { return copyOf(numberFor(m)); }
    static synchronized long numberById(long id) { return copyOf(numbers.get(id)); }
    static synchronized int contactCount() { return contacts.size(); }

    static synchronized long contactByName(String first, String last) {
        for (Contact c : contacts.values()) if (c.first.equals(first) && c.last.equals(last)) return copyOf(c);
        return 0;
    }

    static synchronized long numbersOf(long contactId) {
        List<Number> list = new ArrayList<>();
        for (Number n : numbers.values()) if (contactId != 0 && n.contactId == contactId) list.add(n);
        return cursor(list);
    }

    static synchronized void persistContact(long h) {
        Contact c = at(h, Contact.class);
        if (c == null) return;
        boolean insert = !contacts.containsKey(c.id);
        if (c.id == 0) c.id = nextId++;
        if (c.uuid == null || c.uuid.isEmpty()) c.uuid = UUID.randomUUID().toString();
        contacts.put(c.id, (Contact) c.copy());
        idsEvent(CONTACTS, List.of(c.id), insert ? INSERTED : UPDATED);
    }

    static synchronized void deleteContact(long id) {
        if (contacts.remove(id) == null) return;
        for (Number n : numbers.values()) if (n.contactId == id) n.contactId = 0;
        idsEvent(CONTACTS, List.of(id), DELETED);
    }

    static synchronized void persistNumber(long h) {
        Number n = at(h, Number.class);
        if (n == null) return;
        LinkedHashSet<Long> changed = new LinkedHashSet<>();
        Number old = numbers.get(n.id);
        if (old != null && old.contactId != 0) changed.add(old.contactId);
        if (n.id == 0) n.id = nextId++;
        n.e164 = e164(n.msisdn);
        if (n.cert == null || n.cert.isEmpty()) n.cert = RemoteSide.certificateOf(n.msisdn);
        numbers.put(n.id, (Number) n.copy());
        if (n.contactId != 0) changed.add(n.contactId);
        changed.retainAll(contacts.keySet());
        idsEvent(CONTACTS, changed, UPDATED);
    }

    static synchronized void deleteNumbers(Collection<Long> ids) {
        LinkedHashSet<Long> changed = new LinkedHashSet<>();
        for (Long id : ids) {
            Number n = numbers.remove(id);
            if (n != null && contacts.containsKey(n.contactId)) changed.add(n.contactId);
        }
        idsEvent(CONTACTS, changed, UPDATED);
    }

    // ---- messages ----
    private static final Comparator<Message> byTime = Comparator.comparingLong((Message m) -> m.time).thenComparingLong(m -> m.id);

    static synchronized long sendMessage(long h) {
        Message draft = message(h);
        Message m = new Message();
        m.id = nextId++;
        m.msisdn = draft.msisdn;
        m.e164 = e164(draft.msisdn);
        m.text = draft.text;
        m.time = System.currentTimeMillis();
        m.outgoing = m.read = true;
        m.status = MessageStatus.MS_SENDING.swigValue();
        messages.put(m.id, m);
        replace(h, m.copy());
        idsEvent(MESSAGE, List.of(m.id), INSERTED);
        idsEvent(MESSAGE, List.of(m.id), UPDATED); // stored and queued as MS_SENDING
        final long id = m.id;
        post(() -> {
            synchronized (Engine.class) {
                Message sent = messages.get(id);
                if (sent == null) return;
                String cert = RemoteSide.receive(sent.e164, sent.text);
                sent.status = (cert != null ? MessageStatus.MS_SENT : MessageStatus.MS_SEND_ERROR).swigValue();
                if (cert != null) learn(sent.msisdn, cert);
            }
            idsEvent(MESSAGE, List.of(id), UPDATED);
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
        idsEvent(MESSAGE, List.of(m.id), INSERTED);
        idsEvent(MESSAGE, List.of(m.id), UPDATED); // received and decrypted
        return m.id;
    }

    private static List<Message> conversation(String msisdn) {
        List<Message> list = new ArrayList<>();
        for (Message m : messages.values()) if (sameNumber(m.e164, msisdn)) list.add(m);
        list.sort(byTime);
        return list;
    }

    static synchronized long conversationCursor(String msisdn) { return cursor(conversation(msisdn)); }
    static synchronized long messageById(long id) { return copyOf(messages.get(id)); }

    static synchronized long latestPerConversation() {
        Map<String, Message> latest = new HashMap<>();
        for (Message m : messages.values()) latest.merge(m.e164, m, (a, b) -> byTime.compare(a, b) >= 0 ? a : b);
        List<Message> list = new ArrayList<>(latest.values());
        list.sort(byTime.reversed());
        return cursor(list);
    }

    static synchronized int unreadCount() {
        int n = 0;
        for (Message m : messages.values()) if (!m.read) n++;
        return n;
    }

    static synchronized int countIn(long entry, int read) {
        int n = 0;
        Message e = message(entry);
        for (Message m : conversation(e.e164.isEmpty() ? e.msisdn : e.e164)) if (read < 0 || m.read == (read == 1)) n++;
        return n;
    }

    static synchronized void markRead(long entry) {
        Message m = messages.get(message(entry).id);
        message(entry).read = true;
        if (m == null || m.read) return;
        m.read = true;
        idsEvent(MESSAGE, List.of(m.id), UPDATED);
    }

    static synchronized void deleteMessages(Collection<Long> ids) {
        List<Long> gone = new ArrayList<>();
        for (Long id : ids) if (messages.remove(id) != null) gone.add(id);
        idsEvent(MESSAGE, gone, DELETED);
    }

    static synchronized void deleteConversation(String msisdn) {
        List<Long> ids = new ArrayList<>();
        for (Message m : conversation(msisdn)) ids.add(m.id);
        deleteMessages(ids);
    }

    static synchronized void deleteAllMessages() { deleteMessages(new ArrayList<>(messages.keySet())); }

    /** An entry's contact and secure number, looked up by its number; blank (invalid) when unknown. */
    static synchronized long contactOf(String msisdn) {
        Contact c = contactFor(msisdn);
        return handle(c == null ? new Contact() : c.copy());
    }

    static synchronized long secureNumberOf(String msisdn) {
        Number n = numberFor(msisdn);
        return handle(n == null ? new Number() : n.copy());
    }

    // ---- call log ----
    static synchronized long allCallLog(boolean newestFirst) {
        List<LogEntry> list = new ArrayList<>(callLog.values());
        Comparator<LogEntry> c = Comparator.comparingLong((LogEntry e) -> e.start).thenComparingLong(e -> e.id);
        list.sort(newestFirst ? c.reversed() : c);
        return cursor(list);
    }

    static synchronized long logById(long id) { return copyOf(callLog.get(id)); }
    static synchronized int logCount() { return callLog.size(); }

    static boolean missed(LogEntry e) {
        return !e.outgoing && e.reason != EndReason.ER_HANGUP.swigValue();
    }

    static synchronized int unreadMissed() {
        int n = 0;
        for (LogEntry e : callLog.values()) if (!e.read && missed(e)) n++;
        return n;
    }

    static synchronized void markLogRead(Collection<Long> ids) {
        List<Long> changed = new ArrayList<>();
        for (Long id : ids) {
            LogEntry e = callLog.get(id);
            if (e != null && !e.read) {
                e.read = true;
                changed.add(id);
            }
        }
        idsEvent(CALLLOG, changed, UPDATED);
    }

    static synchronized void markAllLogRead() { markLogRead(new ArrayList<>(callLog.keySet())); }

    static synchronized void deleteLog(Collection<Long> ids) {
        List<Long> gone = new ArrayList<>();
        for (Long id : ids) if (callLog.remove(id) != null) gone.add(id);
        idsEvent(CALLLOG, gone, DELETED);
    }

    static synchronized void deleteAllLog() { deleteLog(new ArrayList<>(callLog.keySet())); }

    // ---- calls ----
    static synchronized Call call() { return call; }

    static boolean active(Call c) {
        return c.state != State.CS_NONE && c.state != State.CS_ENDED;
    }

    private static void fireCall() {
        fire(CALL, (BaseCallListener l) -> SecurecallJNI.SwigDirector_BaseCallListener_onCallControllerChanged(l));
    }

    /** Moves the call c to state when it is still the current call and ok says so; then fires. */
    private static void callStep(Call c, State state, Predicate<Call> ok, EndReason reason) {
        step(CALL, () -> {
            if (call != c || !ok.test(c)) return false;
            if (state == State.CS_ENDED) {
                end(c, reason);
            } else {
                c.state = state;
                if (state == State.CS_CONNECTED && c.connectedAt < 0) c.connectedAt = SystemClock.uptimeMillis();
            }
            return true;
        }, (BaseCallListener l) -> SecurecallJNI.SwigDirector_BaseCallListener_onCallControllerChanged(l));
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
        e.state = State.CS_ENDED.swigValue();
        e.outgoing = c.outgoing;
        e.read = !missed(e);
        e.authenticity = authenticity(c).swigValue();
        callLog.put(e.id, e);
        idsEvent(CALLLOG, List.of(e.id), INSERTED);
    }

    static synchronized AuthenticityLevel authenticity(Call c) {
        Number n = numberFor(c.number);
        if (n == null || c.cert.isEmpty() || !contacts.containsKey(n.contactId)) return AuthenticityLevel.AL_UNKNOWN;
        return n.cert.equals(c.cert) ? AuthenticityLevel.AL_TRUSTED : AuthenticityLevel.AL_CONFLICT;
    }

    static synchronized long callContact() {
        Contact c = contactFor(call.number);
        return copyOf(c);
    }

    static synchronized long callNumber() { return copyOf(numberFor(call.number)); }

    static synchronized void makeCall(String number) {
        if (active(call)) return;
        Call c = new Call();
        c.number = number == null ? "" : number.trim();
        c.outgoing = true;
        c.startedAt = System.currentTimeMillis();
        call = c;
        callStep(c, State.CS_CALLING, x -> x.state == State.CS_NONE, null);
        post(() -> {
            synchronized (Engine.class) {
                if (call != c || c.state != State.CS_CALLING) return;
                String cert = sipRegistered ? RemoteSide.certificateOf(c.number) : null;
                if (cert == null) {
                    end(c, sipRegistered ? EndReason.ER_NOT_FOUND : EndReason.ER_ERROR_NETWORK);
                } else {
                    c.cert = cert;
                    learn(c.number, cert);
                    c.state = State.CS_RINGING;
                }
            }
            fireCall();
        });
    }

    /** An incoming call from a peer; false when the phone cannot take it (unregistered, or in a call). */
    static synchronized boolean incomingCall(String from, String cert) {
        if (!sipRegistered) return false;
        if (active(call)) return false;
        Call c = new Call();
        c.number = from;
        c.cert = cert;
        c.startedAt = System.currentTimeMillis();
        call = c;
        learn(from, cert);
        if (busy) callStep(c, State.CS_ENDED, x -> true, EndReason.ER_BUSY);
        else callStep(c, State.CS_INCOMING, x -> true, null);
        return true;
    }

    static synchronized void accept() {
        Call c = call;
        if (c.state != State.CS_INCOMING) return;
        callStep(c, State.CS_CONNECTING, x -> x.state == State.CS_INCOMING, null);
        callStep(c, State.CS_CONNECTED, x -> x.state == State.CS_CONNECTING, null);
    }

    static synchronized void hangUp() {
        Call c = call;
        if (!active(c)) return;
        EndReason reason = c.state == State.CS_INCOMING ? EndReason.ER_DECLINED
                : c.connectedAt >= 0 ? EndReason.ER_HANGUP : EndReason.ER_REQUEST_TERMINATED;
        callStep(c, State.CS_ENDING, Engine::active, null);
        callStep(c, State.CS_ENDED, x -> x.state == State.CS_ENDING, reason);
    }

    static synchronized void answerBusy() {
        if (call.state == State.CS_INCOMING) callStep(call, State.CS_ENDED, x -> x.state == State.CS_INCOMING, EndReason.ER_BUSY);
    }

    static synchronized void setBusy(boolean b) { busy = b; }

    static synchronized void setMuted(boolean muted) {
        if (!active(call) || call.muted == muted) return;
        call.muted = muted;
        later(CALL, (BaseCallListener l) -> SecurecallJNI.SwigDirector_BaseCallListener_onCallControllerChanged(l));
    }

    static synchronized void dtmf(String key) {
        if (call.state == State.CS_CONNECTED && key != null) RemoteSide.dtmf(key);
    }

    /** The remote side acts on the current call. */
    static synchronized boolean remote(String action) {
        Call c = call;
        if (!active(c)) return false;
        boolean ringingOut = c.outgoing && c.state == State.CS_RINGING;
        switch (action) {
            case "answer":
                if (!ringingOut) return false;
                callStep(c, State.CS_CONNECTING, x -> x.state == State.CS_RINGING, null);
                callStep(c, State.CS_CONNECTED, x -> x.state == State.CS_CONNECTING, null);
                return true;
            case "reject":
                if (!ringingOut) return false;
                callStep(c, State.CS_ENDED, x -> x.state == State.CS_RINGING, EndReason.ER_DECLINED);
                return true;
            case "busy":
                if (!ringingOut) return false;
                callStep(c, State.CS_ENDED, x -> x.state == State.CS_RINGING, EndReason.ER_BUSY);
                return true;
            default:
                EndReason reason = c.connectedAt >= 0 ? EndReason.ER_HANGUP : c.outgoing ? EndReason.ER_NO_ANSWER : EndReason.ER_MISSED;
                callStep(c, State.CS_ENDED, Engine::active, reason);
                return true;
        }
    }
}
