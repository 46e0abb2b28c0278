/*
 * Reads the platform contacts provider. It finds a contact or a number entry by phone number
 * through the phone lookup filter, lists every contact that has a structured name, and lists the
 * phone rows of one contact. Results come back as ContactInfo and SecureContactNumber objects
 * marked not secure, and the cursors it opens are closed before returning.
 */
package com.melrarix.secuvoice.contacts;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactRepository {

    Context context;
    /**
     * Type label that getNumberEntry uses when no contact matches.
     */
    String defaultLabel;

    /**
     * Returns an empty ContactInfo when the msisdn is null or empty, when nothing matches, or when
     * a match has no structured-name row.
     */
    public final ContactInfo getContactForNumber(final String msisdn) {
        ContactInfo contact = new ContactInfo();
        Cursor cursor = queryPhoneLookup(msisdn);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Only the first lookup match is used; its _id is the contact id for the name
                // query.
                final long contactId = cursor.getLong(cursor.getColumnIndex("_id"));
                // data2 and data3 of the structured-name row hold the given and family names.
                Cursor nameCursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, new String[]{"contact_id", "data2", "data3"}, "mimetype = ? AND contact_id = ?", new String[]{"vnd.android.cursor.item/name", String.valueOf(contactId)}, null);
                if (nameCursor.moveToFirst()) {
                    contact = new ContactInfo();
                    contact.contactId = contactId;
                    contact.secure = false;
                    contact.firstName = nameCursor.getString(nameCursor.getColumnIndex("data2"));
                    contact.lastName = nameCursor.getString(nameCursor.getColumnIndex("data3"));
                } else {
                    contact = new ContactInfo();
                }
                nameCursor.close();
            }
            cursor.close();
        }
        return contact;
    }

    public final List getAllContacts() {
        Map contactsMap = new HashMap();
        // Every structured-name row is read; a contact can have several, so rows are merged by
        // contact id below.
        final Cursor cursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, new String[]{"contact_id", "data2", "data5", "data3"}, "mimetype = ?", new String[]{"vnd.android.cursor.item/name"}, null);
        while (cursor.moveToNext()) {
            final ContactInfo contact = new ContactInfo();
            contact.secure = false;
            contact.firstName = cursor.getString(cursor.getColumnIndex("data2"));
            contact.lastName = cursor.getString(cursor.getColumnIndex("data3"));
            contact.contactId = cursor.getLong(cursor.getColumnIndex("contact_id"));
            // Rows with neither name are skipped.
            if (contact.firstName == null && contact.lastName == null) {
                continue;
            }
            if (!contactsMap.containsKey(contact.contactId)) {
                contactsMap.put(contact.contactId, contact);
            } else {
                final ContactInfo mapContact = (ContactInfo)contactsMap.get(contact.contactId);
                // A later row replaces the stored one only with a strictly higher name score:
                // "+4930" (2) is replaced by "Anna" (3), and ties keep the first row.
                if (mapContact == null || contact.getNameScore() <= mapContact.getNameScore()) {
                    continue;
                }
                contactsMap.put(contact.contactId, contact);
            }
        }
        cursor.close();
        // Order follows the hash map, so callers must sort if they need an order.
        List contactList = new ArrayList(contactsMap.values());

        return contactList;
    }

    public final ArrayList getNumbersForContact(final long contactId) {
        ArrayList<SecureContactNumber> numberList = new ArrayList<SecureContactNumber>();
        // data1 and data2 of a phone row hold the number and its type code.
        final Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{"_id", "data1", "data2"}, "contact_id = ?", new String[]{String.valueOf(contactId)}, null);
        while (cursor.moveToNext()) {
            final SecureContactNumber number = new SecureContactNumber();
            number.secure = false;
            number.numberId = cursor.getInt(cursor.getColumnIndex("_id"));
            number.contactId = contactId;
            number.msisdn = cursor.getString(cursor.getColumnIndex("data1"));
            final int typeCode = cursor.getInt(cursor.getColumnIndex("data2"));
            // The type code becomes its localized label.
            number.typeName = ContactsContract.CommonDataKinds.Phone.getTypeLabel(this.context.getResources(), typeCode, "").toString();
            numberList.add(number);
        }
        cursor.close();
        return numberList;
    }

    /**
     * Starts from the given number and the default label, and on a match takes the stored number
     * and its type label instead.
     */
    public final SecureContactNumber getNumberEntry(final String msisdn) {
        SecureContactNumber entry = new SecureContactNumber();
        entry.msisdn = msisdn;
        entry.typeName = this.defaultLabel;
        Cursor cursor = queryPhoneLookup(msisdn);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                entry.secure = false;
                // "_id" is the contact id; the phone row id, as getNumbersForContact gives it, is
                // "data_id", which the platform has from API 24 on.
                final int dataId = cursor.getColumnIndex("data_id");
                entry.numberId = cursor.getInt(dataId >= 0 ? dataId : cursor.getColumnIndex("_id"));
                entry.msisdn = cursor.getString(cursor.getColumnIndex("number"));
                final int typeId = cursor.getInt(cursor.getColumnIndex("type"));
                entry.typeName = ContactsContract.CommonDataKinds.Phone.getTypeLabel(this.context.getResources(), typeId, "").toString();
            }
            cursor.close();
        }
        return entry;
    }

    private Cursor queryPhoneLookup(final String msisdn) {
        Cursor cursor = null;
        // Null or empty input yields a null cursor, which both callers check.
        if (msisdn != null && msisdn.length() > 0) {
            // Uri.encode keeps characters such as + or # from breaking the path.
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(msisdn));
            // data_id is requested only from API 24, where the lookup offers it.
            String[] columns = Build.VERSION.SDK_INT >= 24 ? new String[]{"_id", "photo_uri", "number", "type", "data_id"}
                    : new String[]{"_id", "photo_uri", "number", "type"};
            cursor = context.getContentResolver().query(uri, columns, null, null, null);
        }
        return cursor;
    }
}
