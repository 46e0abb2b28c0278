/*
 * Wraps the native secure contacts controller: it reads entries and numbers, deletes contacts and
 * numbers, and forwards the controller's change callbacks to one ContactChangeListener. The
 * controller is created in the constructor with this object as its callback target. context must
 * be set before numbers are read or contacts deleted. Deletions reach the listener as
 * onContactDeleted, while insertions and updates both arrive as onContactUpdated, once per id.
 */
package com.melrarix.secuvoice.contacts;

import android.content.Context;

import com.melrarix.secuvoice.ImageLoader;
import com.melrarix.secuvoice.swig.common.CommonEntry;
import com.melrarix.secuvoice.swig.common.Cursor;
import com.melrarix.secuvoice.swig.common.IdentifierList;
import com.melrarix.secuvoice.swig.core.CoreHelper;
import com.melrarix.secuvoice.swig.securecontacts.BaseSecureContactsListener;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactsController;
import com.melrarix.secuvoice.swig.securecontacts.SecureNumberEntry;

import java.util.ArrayList;
import java.util.List;

public class SecureContactsListener extends BaseSecureContactsListener
{
    private static final String TAG = SecureContactsListener.class.getSimpleName();
    public Context context;
    public SecureContactsController controller;
    /**
     * Single listener slot; while it is null, change callbacks are dropped.
     */
    ContactChangeListener listener;

    public SecureContactsListener() {
        controller = CoreHelper.createSecureContactsController(this);
    }

    /**
     * Plain contacts are ignored. Image files keyed by each number and by the entry's UUID are
     * removed before the entry itself, while the entry can still be read.
     */
    public final void deleteContact(final ContactInfo contact)
    {
        if (contact.secure) {
            for (SecureContactNumber num : (ArrayList<SecureContactNumber>) getNumbersForContact(contact.contactId)) {
                ImageLoader.deleteImageFile(this.context, num.msisdn);
            }
            final SecureContactEntry entry = getEntryForContact(contact);
            ImageLoader.deleteImageFile(this.context, entry.getUUID());
            controller.deleteEntryById(contact.contactId);
        }
    }

    /**
     * The ids of all given numbers go to the controller in one batch.
     */
    public final void deleteNumbers(final List numbers) {
        IdentifierList identifiers = new IdentifierList();
        for (SecureContactNumber number : (List<SecureContactNumber>) numbers) {
            identifiers.add(number.numberId);
        }
        controller.deleteNumberByIds(identifiers);
    }

    public final SecureContactEntry findEntryByMsisdn(final String msisdn) {
        SecureContactEntry entry;
        // A null msisdn returns null without calling the controller.
        if (msisdn != null) {
            entry = controller.getEntryForMsisdn(msisdn);
        } else {
            entry = null;
        }
        return entry;
    }

    public final SecureContactEntry getEntryForContact(final ContactInfo contact) {
        return controller.getEntryById(contact.contactId);
    }

    public final SecureNumberEntry getNumberForMsisdn(final String msisdn) {
        return controller.getNumberForMsisdn(msisdn);
    }

    public final ArrayList getNumbersForContact(final long contactId) {
        final Cursor secureNumberCursor = controller.getAllNumbersForContactId(contactId);
        // The count only sets the initial capacity; entries are appended as the cursor advances.
        ArrayList numbers = new ArrayList(secureNumberCursor.getCount());
        while (secureNumberCursor.moveToNext()) {
            final SecureNumberEntry secureNumberEntry = new SecureNumberEntry(CommonEntry.getCPtr(secureNumberCursor.getEntry()), true);
            // Each number is wrapped together with context, so context must be set first.
            numbers.add(new SecureContactNumber(this.context, secureNumberEntry));
        }
        return numbers;
    }

    @Override
    @Deprecated
    public void onContactControllerChanged() {
    }

    @Override
    public void onContactEntriesDeleted(final IdentifierList identifierList) {
        for (int i = 0; i < identifierList.size(); ++i) {
            final StringBuilder sb = new StringBuilder("onContactChanged(");
            sb.append(identifierList.get(i));
            sb.append(")");
            if (this.listener != null) {
                this.listener.onContactDeleted(identifierList.get(i));
            }
        }
    }

    @Override
    public void onContactEntriesInserted(final IdentifierList identifierList) {
        for (int i = 0; i < identifierList.size(); ++i) {
            final StringBuilder sb = new StringBuilder("onContactChanged(");
            sb.append(identifierList.get(i));
            sb.append(")");
            if (this.listener != null) {
                this.listener.onContactUpdated(identifierList.get(i));
            }
        }
    }

    @Override
    public void onContactEntriesUpdated(final IdentifierList identifierList) {
        for (int i = 0; i < identifierList.size(); ++i) {
            final StringBuilder sb = new StringBuilder("onContactChanged(");
            sb.append(identifierList.get(i));
            sb.append(")");
            if (this.listener != null) {
                this.listener.onContactUpdated(identifierList.get(i));
            }
        }
    }
}
