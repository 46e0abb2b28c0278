/*
 * Serves contact rows from a static in-memory list through one query method, which tells the app's
 * queries apart by URI path and selection text. install must run before add, because it clears the
 * list, registers the provider under the contacts authority and grants READ_CONTACTS. Each added
 * row is filed as a mobile number. A query answers each row that passes its filters, with the
 * requested columns mapped onto the row's fields, and the write methods change nothing.
 */
package com.melrarix.secuvoice.contacts;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The device address book for the tests: a contacts provider answering the app's three queries. */
public class AddressBook extends ContentProvider {
    /**
     * The list is static so that rows added by a test are seen by the provider instance
     * Robolectric creates; install empties it between tests.
     */
    private static final List<Object[]> rows = new ArrayList<>(); // contact id, given, family, number, type

    /** Registers the provider, grants READ_CONTACTS and empties the book. */
    public static void install() {
        rows.clear();
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    public static void add(long contactId, String given, String family, String number) {
        rows.add(new Object[] {contactId, given, family, number, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE});
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        // A phone-lookup URI ends in the number itself, which must equal a row's number exactly.
        boolean lookup = uri.getPath().startsWith("/phone_lookup/");
        // A selection naming contact_id narrows the answer to one contact; the id comes from the
        // last selection argument and is compared as text against the row's id.
        String byContact = selection != null && selection.contains("contact_id") ? args[args.length - 1] : null;
        boolean nameRow = selection != null && selection.contains("mimetype"); // a contact without a name has none
        for (Object[] row : rows) {
            // A row is skipped if any active filter rejects it; with no filter active, every row
            // is answered.
            if ((lookup && !row[3].equals(uri.getLastPathSegment())) || (byContact != null && !byContact.equals(row[0].toString()))
                    || (nameRow && row[1] == null && row[2] == null)) {
                continue;
            }
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                String column = projection[i];
                // data2 means the phone type on a non-lookup path ending in "phones" and the given
                // name elsewhere. For example, the projection {_id, data2} yields {id,
                // TYPE_MOBILE} on such a path but {id, given} on a data path. Unknown columns get
                // null.
                values[i] = column.equals("_id") || column.equals("contact_id") ? row[0] : column.equals("data2") && !lookup && uri.getPath().endsWith("phones") ? row[4]
                        : column.equals("data2") ? row[1] : column.equals("data3") ? row[2] : column.equals("data1") || column.equals("number") ? row[3] : column.equals("type") ? row[4] : null;
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override public boolean onCreate() { return true; }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
