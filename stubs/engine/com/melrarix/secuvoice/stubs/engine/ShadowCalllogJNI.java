/*
 * Stand-in for the native engine: Robolectric shadow of the call log natives (CalllogJNI): the
 * entries the engine writes at the end of each call, newest first. The work is done by Engine.
 */
package com.melrarix.secuvoice.stubs.engine;

import com.melrarix.secuvoice.swig.calllog.CallLogEntry;
import com.melrarix.secuvoice.swig.calllog.CalllogController;
import com.melrarix.secuvoice.swig.calllog.CalllogCursor;
import com.melrarix.secuvoice.swig.common.IdentifierList;
import java.util.Collections;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Routes each call log native to Engine by handle, whichever controller handle it arrives on. The
 * upcasts return the handle unchanged, so one handle serves as both the derived and the base
 * entry. The contact and secure number of an entry are looked up again from its msisdn on every
 * call.
 */
@Implements(className = "com.melrarix.secuvoice.swig.calllog.CalllogJNI", isInAndroidSdk = false)
public class ShadowCalllogJNI {
    @Implementation
    protected static long CallLogEntry_SWIGUpcast(long p) {
        return p;
    }

    @Implementation
    protected static long CalllogCursor_SWIGUpcast(long p) {
        return p;
    }

    @Implementation
    protected static long CalllogCursor_getEntry(long p, CalllogCursor c) {
        return Engine.rowEntry(p);
    }

    @Implementation
    protected static long new_CallLogEntry__SWIG_0() {
        return Engine.handle(new Engine.LogEntry());
    }

    @Implementation
    protected static String CallLogEntry_getMsisdn(long p, CallLogEntry e) {
        return Engine.logEntry(p).msisdn;
    }

    @Implementation
    protected static long CallLogEntry_getStartTime(long p, CallLogEntry e) {
        return Engine.logEntry(p).start;
    }

    @Implementation
    protected static long CallLogEntry_getDuration(long p, CallLogEntry e) {
        return Engine.logEntry(p).duration;
    }

    @Implementation
    protected static int CallLogEntry_getEndReason(long p, CallLogEntry e) {
        return Engine.logEntry(p).reason;
    }

    @Implementation
    protected static boolean CallLogEntry_isOutgoing(long p, CallLogEntry e) {
        return Engine.logEntry(p).outgoing;
    }

    @Implementation
    protected static long CallLogEntry_getContactEntry(long p, CallLogEntry e) {
        return Engine.contactOf(Engine.logEntry(p).msisdn);
    }

    @Implementation
    protected static long CallLogEntry_getSecureNumber(long p, CallLogEntry e) {
        return Engine.secureNumberOf(Engine.logEntry(p).msisdn);
    }

    @Implementation
    protected static String CallLogEntry_store(long p, CallLogEntry e) {
        return Engine.store(p);
    }

    @Implementation
    protected static void CallLogEntry_restore(long p, CallLogEntry e, String data) {
        Engine.restore(p, data);
    }

    @Implementation
    protected static long CalllogController_getAllEntries(long p, CalllogController c) {
        return Engine.allCallLog();
    }

    @Implementation
    protected static long CalllogController_getEntryById(long p, CalllogController c, long id) {
        return Engine.logById(id);
    }

    @Implementation
    protected static int CalllogController_getUnreadMissedIncomingCallCount(long p, CalllogController c) {
        return Engine.unreadMissed();
    }

    @Implementation
    protected static void CalllogController_markAllEntriesAsRead(long p, CalllogController c) {
        Engine.markAllLogRead();
    }

    @Implementation
    protected static void CalllogController_deleteAll(long p, CalllogController c) {
        Engine.deleteAllLog();
    }

    @Implementation
    protected static void CalllogController_deleteEntriesByIds(long p, CalllogController c, long q, IdentifierList ids) {
        Engine.deleteLog(Engine.ids(q).ids);
    }

    @Implementation
    protected static void CalllogController_deleteEntry(long p, CalllogController c, long q, CallLogEntry e) {
        Engine.deleteLog(Collections.singletonList(Engine.logEntry(q).id));
    }
}
