/*
 * Stand-in for the native engine: Robolectric shadow of the secure contacts natives
 * (SecureContactsHelperJNI): contacts, their secure numbers and cursors over them. The work is done
 * by Engine.
 */
package com.melrarix.secuvoice.stubs.engine;

import com.melrarix.secuvoice.swig.common.IdentifierList;
import com.melrarix.secuvoice.swig.securecontacts.ContactCursor;
import com.melrarix.secuvoice.swig.securecontacts.NumberCursor;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactsController;
import com.melrarix.secuvoice.swig.securecontacts.SecureNumberEntry;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Maps the contact and number natives to Engine records addressed by handle, and the upcasts
 * return the handle itself. The string setters store an empty string for null. A contact is valid
 * only while its id is nonzero, and a number has a certificate when its certificate text is not
 * empty. Every entry type uses the same Engine store and restore routines.
 */
@Implements(className = "com.melrarix.secuvoice.swig.securecontacts.SecureContactsHelperJNI", isInAndroidSdk = false)
public class ShadowSecureContactsHelperJNI {
    @Implementation
    protected static long ContactCursor_SWIGUpcast(long p) {
        return p;
    }

    @Implementation
    protected static long NumberCursor_SWIGUpcast(long p) {
        return p;
    }

    @Implementation
    protected static long SecureContactEntry_SWIGUpcast(long p) {
        return p;
    }

    @Implementation
    protected static long SecureNumberEntry_SWIGUpcast(long p) {
        return p;
    }

    @Implementation
    protected static long ContactCursor_getEntry(long p, ContactCursor c) {
        return Engine.rowEntry(p);
    }

    @Implementation
    protected static long NumberCursor_getEntry(long p, NumberCursor c) {
        return Engine.rowEntry(p);
    }

    @Implementation
    protected static long new_SecureContactEntry() {
        return Engine.handle(new Engine.Contact());
    }

    @Implementation
    protected static String SecureContactEntry_getFirstName(long p, SecureContactEntry e) {
        return Engine.contact(p).first;
    }

    @Implementation
    protected static void SecureContactEntry_setFirstName(long p, SecureContactEntry e, String v) {
        Engine.contact(p).first = v == null ? "" : v;
    }

    @Implementation
    protected static String SecureContactEntry_getLastName(long p, SecureContactEntry e) {
        return Engine.contact(p).last;
    }

    @Implementation
    protected static void SecureContactEntry_setLastName(long p, SecureContactEntry e, String v) {
        Engine.contact(p).last = v == null ? "" : v;
    }

    @Implementation
    protected static String SecureContactEntry_getDisplayName(long p, SecureContactEntry e) {
        return Engine.displayName(Engine.contact(p));
    }

    @Implementation
    protected static String SecureContactEntry_getUUID(long p, SecureContactEntry e) {
        return Engine.contact(p).uuid;
    }

    @Implementation
    protected static boolean SecureContactEntry_isValid(long p, SecureContactEntry e) {
        return Engine.contact(p).id != 0;
    }

    @Implementation
    protected static String SecureContactEntry_store(long p, SecureContactEntry e) {
        return Engine.store(p);
    }

    @Implementation
    protected static void SecureContactEntry_restore(long p, SecureContactEntry e, String data) {
        Engine.restore(p, data);
    }

    @Implementation
    protected static long new_SecureNumberEntry__SWIG_0() {
        return Engine.handle(new Engine.Number());
    }

    @Implementation
    protected static String SecureNumberEntry_getMsisdn(long p, SecureNumberEntry e) {
        return Engine.number(p).msisdn;
    }

    @Implementation
    protected static int SecureNumberEntry_getType(long p, SecureNumberEntry e) {
        return Engine.number(p).type;
    }

    @Implementation
    protected static long SecureNumberEntry_getContactId(long p, SecureNumberEntry e) {
        return Engine.number(p).contactId;
    }

    @Implementation
    protected static void SecureNumberEntry_setContactId(long p, SecureNumberEntry e, long v) {
        Engine.number(p).contactId = v;
    }

    @Implementation
    protected static String SecureNumberEntry_getCertificateData(long p, SecureNumberEntry e) {
        return Engine.number(p).cert;
    }

    @Implementation
    protected static void SecureNumberEntry_setCertificateData(long p, SecureNumberEntry e, String v) {
        Engine.number(p).cert = v == null ? "" : v;
    }

    @Implementation
    protected static boolean SecureNumberEntry_hasCertificate(long p, SecureNumberEntry e) {
        return !Engine.number(p).cert.isEmpty();
    }

    @Implementation
    protected static String SecureNumberEntry_store(long p, SecureNumberEntry e) {
        return Engine.store(p);
    }

    @Implementation
    protected static void SecureNumberEntry_restore(long p, SecureNumberEntry e, String data) {
        Engine.restore(p, data);
    }

    @Implementation
    protected static long SecureContactsController_getAllEntries(long p, SecureContactsController c) {
        return Engine.allContacts();
    }

    @Implementation
    protected static long SecureContactsController_getEntryById(long p, SecureContactsController c, long id) {
        return Engine.contactById(id);
    }

    @Implementation
    protected static long SecureContactsController_getEntryByName(long p, SecureContactsController c, String first,
            String last) {
        return Engine.contactByName(first, last);
    }

    @Implementation
    protected static long SecureContactsController_getEntryForMsisdn(long p, SecureContactsController c, String msisdn) {
        return Engine.contactForMsisdn(msisdn);
    }

    @Implementation
    protected static long SecureContactsController_getNumberForMsisdn(long p, SecureContactsController c, String msisdn) {
        return Engine.numberForMsisdn(msisdn);
    }

    @Implementation
    protected static long SecureContactsController_getAllNumbersForContactId(long p, SecureContactsController c, long id) {
        return Engine.numbersOf(id);
    }

    @Implementation
    protected static void SecureContactsController_persistEntry(long p, SecureContactsController c, long q,
            SecureContactEntry e) {
        Engine.persistContact(q);
    }

    @Implementation
    protected static void SecureContactsController_persistNumber(long p, SecureContactsController c, long q,
            SecureNumberEntry n) {
        Engine.persistNumber(q);
    }

    @Implementation
    protected static void SecureContactsController_deleteEntryById(long p, SecureContactsController c, long id) {
        Engine.deleteContact(id);
    }

    @Implementation
    protected static void SecureContactsController_deleteNumberByIds(long p, SecureContactsController c, long q,
            IdentifierList ids) {
        Engine.deleteNumbers(Engine.ids(q).ids);
    }
}
