/*
 * Drives the contacts screens end to end: the merged address-book and secure list with its section
 * letters, search, sorting, the index bar, the details view, calling and messaging from it, the
 * editor and the contact chooser. Each test starts with a reset remote side and two known peers,
 * an address book holding two contacts, a Wi-Fi connection and a registered app. Secure contacts
 * are stored through the manager's controller once the network has made their numbers known. Each
 * helper settles after its user action so that assertions see the finished UI, and screens are
 * checked through the text that TestApp.shown returns.
 */
package com.melrarix.secuvoice.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.ActionMode;
import android.widget.EditText;
import android.widget.ListView;
import com.melrarix.secuvoice.FileUtils;
import com.melrarix.secuvoice.TestApp;
import com.melrarix.secuvoice.melrarix.core.CallInfo;
import com.melrarix.secuvoice.melrarix.core.CallManager_;
import com.melrarix.secuvoice.messages.ConversationFragment_;
import com.melrarix.secuvoice.stubs.engine.RemoteSide;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;
import com.melrarix.secuvoice.swig.securecontacts.SecureNumberEntry;
import com.melrarix.secuvoice.vodafone.R;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import org.androidannotations.api.BackgroundExecutor;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    /**
     * Both numbers are added as peers in setUp. The first also sits in the address book; the
     * second only ever belongs to secure contacts the tests create.
     */
    static final String PEER = "+491702222222";
    static final String OTHER = "+491703333333";
    SecureContactsManager contacts;
    TestApp app;

    @Before
    public void setUp() throws Exception {
        RemoteSide.reset();
        TestApp.addPeer(PEER);
        TestApp.addPeer(OTHER);
        // install runs before the add calls because it empties the book.
        AddressBook.install();
        TestApp.connect(android.net.ConnectivityManager.TYPE_WIFI);
        AddressBook.add(1, "Bob", "Zeta", PEER);
        AddressBook.add(2, "Carl", "Adams", "+491704444444");
        contacts = SecureContactsManager.getInstance(RuntimeEnvironment.getApplication());
        app = TestApp.launchRegistered();
    }

    @After
    public void tearDown() {
        // The home activity is taken down through its lifecycle before the process ends.
        app.controller.pause().stop().destroy();
        TestApp.endProcess();
    }

    /** Settles without waiting out the header's 5 s auto-hide, which is off in this build (autohide_contact_tabs). */
    static void settle() {
        // Tasks queued under the "delayHide" id are cancelled, interrupting one already running,
        // before the settle, so the settle does not wait for them.
        BackgroundExecutor.cancelAll("delayHide", true);
        TestApp.settle();
    }

    /**
     * The entry is persisted first so it has an id to link numbers to. A number only exists as a
     * SecureNumberEntry after a message from it arrives. So each number is looked up after the
     * message, tied to the entry and persisted again.
     */
    SecureContactEntry secureContact(String first, String last, String... numbers) {
        SecureContactEntry entry = new SecureContactEntry();
        entry.setFirstName(first);
        entry.setLastName(last);
        contacts.controller.persistEntry(entry);
        for (String number : numbers) {
            RemoteSide.sendMessage(number, "Hello"); // the network makes the number known
            SecureNumberEntry n = contacts.getNumberForMsisdn(number);
            n.setContactId(entry.getID());
            contacts.controller.persistNumber(n);
        }
        settle();
        return entry;
    }

    /**
     * Settling first makes the text reflect any pending work.
     */
    static String shown(Activity activity) {
        settle();
        return TestApp.shown(activity);
    }

    /**
     * Only ContactInfo items are matched, so section header rows are skipped, and the first row
     * whose display name equals the given name wins. A long press calls the listener directly with
     * a null view, while a short click builds that row's view from the adapter. If nothing
     * matches, the error shows the screen text.
     */
    static void clickRow(Activity host, String name, boolean longPress) {
        settle();
        ListView list = (ListView) host.findViewById(R.id.lv_secure_contacts);
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof ContactInfo && ((ContactInfo) item).getDisplayName().equals(name)) {
                if (longPress) {
                    list.getOnItemLongClickListener().onItemLongClick(list, null, i, list.getItemIdAtPosition(i));
                } else {
                    list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getItemIdAtPosition(i));
                }
                settle();
                return;
            }
        }
        throw new AssertionError("no row " + name + " on " + TestApp.shown(host));
    }

    void clickMenu(int id) {
        shadowOf(app.home).clickMenuItem(id);
        settle();
    }

    /**
     * The search view is expanded, then the query is set without submitting it.
     */
    void search(String text) {
        ContactListFragment list = app.find(ContactListFragment.class);
        MenuItemCompat.expandActionView(list.getMenu().findItem(R.id.search_contact));
        ((SearchView) MenuItemCompat.getActionView(list.getMenu().findItem(R.id.search_contact))).setQuery(text, false);
        // The main looper is advanced by 750 ms, so work it has scheduled within that time runs
        // before the list is read.
        ShadowLooper.idleMainLooper(750, TimeUnit.MILLISECONDS);
        settle();
    }

    /**
     * Every dialog fragment on the editor is answered, by its bt_yes button or, when it has none,
     * its bt_ok button.
     */
    static void answerYes(SaveSecureContactActivity_ editor) {
        for (Fragment dialog : TestApp.fragments(editor.getSupportFragmentManager())) {
            if (dialog instanceof android.support.v4.app.DialogFragment) {
                android.view.View yes = dialog.getView().findViewById(R.id.bt_yes);
                (yes != null ? yes : dialog.getView().findViewById(R.id.bt_ok)).performClick();
            }
        }
        settle();
    }

    <T extends Activity> T startedActivity(Activity from, Class<T> type, int menuItem) {
        clickMenu(menuItem);
        return startedActivity(from, type);
    }

    <T extends Activity> T startedActivity(Activity from, Class<T> type) {
        // Robolectric only records the intent an activity starts. So the next recorded intent is
        // checked for the expected class and then used to build and set up that activity by hand.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * The secure tab is opened and the named contact's details are shown. The add/edit menu item
     * must then start the editor.
     */
    SaveSecureContactActivity_ openEditor(String name) {
        app.click(R.id.bt_secure_contacts);
        clickRow(app.home, name, false);
        return startedActivity(app.home, SaveSecureContactActivity_.class, R.id.add_edit_contact);
    }

    @Test
    public void listShowsAddressBookAndSecureContactsWithSections() {
        String phone = shown(app.home);
        assertTrue(phone, phone.contains("| B | Bob Zeta | C | Carl Adams | # | A | B |"));
        app.click(R.id.bt_secure_contacts);
        assertTrue(shown(app.home), app.home.findViewById(R.id.emptyText).isShown());
        secureContact("Alice", "Peer", PEER);
        // Leaving the secure tab and coming back reloads it, so the new contact appears and
        // address-book entries do not.
        app.click(R.id.bt_unsecure_contacts);
        app.click(R.id.bt_secure_contacts);
        String secure = shown(app.home);
        assertTrue(secure, secure.contains("| A | Alice Peer | # |") && !secure.contains("Bob Zeta"));
        assertFalse(app.home.findViewById(R.id.emptyText).isShown());
    }

    @Test
    public void searchFiltersByName() {
        // A lower-case fragment must match the capitalised family name, so filtering ignores case
        // and also covers family names.
        search("zet");
        String shown = shown(app.home);
        assertTrue(shown, shown.contains("Bob Zeta") && !shown.contains("Carl Adams"));
    }

    @Test
    public void indexLetterDuringASearchGoesToTheShownRow() {
        search("car");
        android.widget.LinearLayout bar = (android.widget.LinearLayout) app.home.findViewById(R.id.index_bar);
        // The letter's view is the bar child at the index of 'C' in the bar's letter string.
        // Touching one pixel inside its top-left corner must select the row in the filtered list.
        android.view.View letter = bar.getChildAt(app.find(ContactListFragment.class).indexBar.getLetterString().indexOf('C'));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, letter.getLeft() + 1, letter.getTop() + 1, 0));
        settle();
        ListView list = (ListView) app.home.findViewById(R.id.lv_secure_contacts);
        assertEquals("Carl Adams", ((ContactInfo) list.getItemAtPosition(list.getSelectedItemPosition())).getDisplayName());
    }

    @Test
    public void searchWithoutMatchShowsNoMatches() {
        search("xyz");
        String shown = shown(app.home);
        assertTrue(shown, !shown.contains("Bob Zeta") && !shown.contains("Carl Adams"));
        // With nothing matching, neither address-book name is shown and the no-results text is.
        assertTrue(shown, shown.contains(app.home.getString(R.string.contact_no_search_results)));
    }

    @Test
    public void sortByLastNamePersists() {
        // The menu item switches to family-name sorting: rows read "Family, Given" under the
        // family initial, and the item's title changes to offer sorting by first name.
        clickMenu(R.id.sort_firstname_or_lastname);
        String shown = shown(app.home);
        assertTrue(shown, shown.contains("| A | Adams, Carl | Z | Zeta, Bob |"));
        assertEquals(app.home.getString(R.string.sort_firstname),
                app.find(ContactListFragment.class).getMenu().findItem(R.id.sort_firstname_or_lastname).getTitle().toString());
        // Leaving through the drawer and returning must keep the order, so the choice outlives the
        // fragment.
        app.openDrawerItem(R.id.drawer_call_log);
        app.openDrawerItem(R.id.drawer_contacts);
        shown = shown(app.home);
        assertTrue(shown, shown.contains("| A | Adams, Carl | Z | Zeta, Bob |"));
    }

    @Test
    public void detailsShowNumbersAndCertificate() {
        secureContact("Alice", "Peer", PEER);
        app.click(R.id.bt_secure_contacts);
        clickRow(app.home, "Alice Peer", false);
        ContactDetailsFragment_ details = app.find(ContactDetailsFragment_.class);
        assertNotNull(shown(app.home), details);
        // Tapping the secure group reveals the number, the secure-line label and the certificate's
        // fields.
        details.getView().findViewById(R.id.secure_items_group).performClick();
        String shown = shown(app.home);
        assertTrue(shown, shown.contains("| Alice Peer | " + PEER + " | " + app.home.getString(R.string.secure_line)));
        assertTrue(shown, shown.contains("Example Peers | Berlin") && shown.contains("alice@example.org"));
    }

    @Test
    public void certificateShowsItsFirstAlternativeNameThatIsText() {
        String carol = "+491706666666";
        TestApp.addPeer(carol, "/peer-other-name.pem"); // an other-name entry comes before the e-mail
        secureContact("Carol", "Peer", carol);
        app.click(R.id.bt_secure_contacts);
        clickRow(app.home, "Carol Peer", false);
        app.find(ContactDetailsFragment_.class).getView().findViewById(R.id.secure_items_group).performClick();
        String shown = shown(app.home);
        // The certificate view must pass over the non-text alternative name and show the e-mail
        // entry that follows it.
        assertTrue(shown, shown.contains("Example Peers | Hamburg") && shown.contains("carol@example.org"));
    }

    @Test
    public void secureCallFromDetailsAndMessageFromList() {
        secureContact("Alice", "Peer", PEER, OTHER);
        app.click(R.id.bt_secure_contacts);
        // A long press starts the action mode. Sending a message to a contact with two numbers
        // opens a chooser, and row 1 picks the second number.
        clickRow(app.home, "Alice Peer", true);
        ContactListFragment list = app.find(ContactListFragment.class);
        ActionMode mode = list.actionMode;
        list.onActionItemClicked(mode, mode.getMenu().findItem(R.id.secure_message));
        settle();
        android.app.AlertDialog chooser = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        chooser.getListView().performItemClick(null, 1, 1);
        settle();
        assertNotNull(shown(app.home), app.find(ConversationFragment_.class));
        assertEquals(OTHER, app.find(ConversationFragment_.class).getArguments().getString("phoneNumber"));
        app.home.onBackPressed();
        // After going back to the list, a short click opens the details, and the call button calls
        // the contact's first number.
        clickRow(app.home, "Alice Peer", false);
        app.find(ContactDetailsFragment_.class).getView().findViewById(R.id.bt_call_contact).performClick();
        settle();
        CallInfo call = CallManager_.getInstance(app.home).currentCall;
        assertNotNull(shown(app.home), call);
        assertEquals(PEER, call.phoneNumber);
    }

    @Test
    public void messageRowOnDetailsOpensTheConversationWithTheChosenNumber() {
        String third = "+491705555555";
        TestApp.addPeer(third);
        secureContact("Alice", "Peer", PEER, OTHER);
        secureContact("Bea", "Solo", third);
        app.click(R.id.bt_secure_contacts);
        clickRow(app.home, "Bea Solo", false);
        // A contact with one number opens the conversation at once, without a chooser.
        app.find(ContactDetailsFragment_.class).callToggleView.performClick();
        settle();
        assertEquals(third, app.find(ConversationFragment_.class).getArguments().getString("phoneNumber"));
        app.home.onBackPressed();
        settle();
        // Two back presses leave the conversation and then the details.
        app.home.onBackPressed();
        clickRow(app.home, "Alice Peer", false);
        app.find(ContactDetailsFragment_.class).callToggleView.performClick();
        settle();
        android.app.AlertDialog chooser = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(app.home.getString(R.string.choose_number), shadowOf(chooser).getTitle().toString());
        assertNull(app.find(ConversationFragment_.class));
        chooser.getListView().performItemClick(null, 1, 1);
        settle();
        assertEquals(OTHER, app.find(ConversationFragment_.class).getArguments().getString("phoneNumber"));
        // The toggle only messages; choosing a number starts no call.
        assertNull(CallManager_.getInstance(app.home).currentCall);
    }

    @Test
    public void editRenamesRemovesNumberAndSetsPhoto() throws Exception {
        SecureContactEntry entry = secureContact("Alice", "Peer", PEER, OTHER);
        SaveSecureContactActivity_ editor = openEditor("Alice Peer");
        ((EditText) editor.findViewById(R.id.et_first_name)).setText("Alicia");
        ListView numbers = (ListView) editor.findViewById(R.id.lv_numbers);
        // Row 1 of the numbers list holds the second number, which the later asserts show is
        // removed.
        numbers.getAdapter().getView(1, null, numbers).findViewById(R.id.iv_delete_number).performClick();
        pickPhoto(editor, Uri.fromFile(picture()));
        editor.onSaveClicked();
        settle();
        assertTrue(editor.isFinishing());
        assertEquals("Alicia", contacts.controller.getEntryById(entry.getID()).getFirstName());
        assertEquals(1, contacts.getNumbersForContact(entry.getID()).size());
        // The photo is stored in the files directory under the contact's UUID.
        assertTrue(FileUtils.getFileInFilesDir(app.home, entry.getUUID()).exists());
        String shown = shown(app.home);
        assertTrue(shown, shown.contains("| Alicia Peer | " + PEER) && !shown.contains(OTHER));

        // The details screen is still showing, so the same menu item starts a fresh editor.
        editor = startedActivity(app.home, SaveSecureContactActivity_.class, R.id.add_edit_contact);
        editor.findViewById(R.id.iv_contact_picture).performClick();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        settle();
        answerYes(editor);
        editor.onSaveClicked();
        assertFalse(FileUtils.getFileInFilesDir(app.home, entry.getUUID()).exists());
    }

    static File picture() throws java.io.IOException {
        // A 300×300 PNG is written to a temporary file for the picker to return.
        File picture = File.createTempFile("photo", ".png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(300, 300, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }

    /** Taps the framed placeholder, chooses the gallery and returns the picked picture. */
    static void pickPhoto(SaveSecureContactActivity_ editor, Uri picked) {
        editor.findViewById(R.id.iv_contact_picture_wb).performClick();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // The gallery entry starts an activity, and its recorded intent is answered with
        // RESULT_OK, carrying the picked URI as data.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
    }

    /** A gallery that answers no row (no file path) for its pictures; the test registers their streams. */
    public static class Gallery extends android.content.ContentProvider {
        @Override public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // An empty cursor with the requested columns means a lookup of the picture's file path
            // finds no row.
            return new android.database.MatrixCursor(projection);
        }
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void photoComesFromAGalleryThatGivesNoFilePath() throws Exception {
        secureContact("Alice", "Peer", PEER);
        SaveSecureContactActivity_ editor = openEditor("Alice Peer");
        Uri picked = Uri.parse("content://gallery.example/images/1");
        Robolectric.setupContentProvider(Gallery.class, "gallery.example");
        // The provider is registered under the URI's authority, and the picture's stream is
        // registered for that URI, so the editor can read the image only through the resolver's
        // stream.
        shadowOf(editor.getContentResolver()).registerInputStream(picked, new java.io.FileInputStream(picture()));
        pickPhoto(editor, picked);
        assertTrue(editor.findViewById(R.id.iv_contact_picture).isShown());
    }

    @Test
    public void saveWithBothNamesEmptyStoresNothing() {
        SecureContactEntry entry = secureContact("Alice", "Peer", PEER);
        SaveSecureContactActivity_ editor = openEditor("Alice Peer");
        ((EditText) editor.findViewById(R.id.et_first_name)).setText("");
        ((EditText) editor.findViewById(R.id.et_last_name)).setText("");
        editor.onSaveClicked();
        settle();
        assertTrue(editor.isFinishing());
        assertEquals("Alice", contacts.controller.getEntryById(entry.getID()).getFirstName());
    }

    @Test
    public void saveCallerFromCallWithChooser() {
        clickRow(app.home, "Bob Zeta", false);
        app.find(ContactDetailsFragment_.class).getView().findViewById(R.id.bt_call_contact).performClick();
        settle();
        RemoteSide.answer();
        settle();
        RemoteSide.hangUp();
        settle();
        // The call info is still held after hang-up, and it builds the intent that opens the
        // editor for the caller.
        Intent save = SaveSecureContactActivity_.intentBuilder(app.home).withCallInfo(CallManager_.getInstance(app.home).currentCall).get();
        SaveSecureContactActivity_ editor = Robolectric.buildActivity(SaveSecureContactActivity_.class, save).setup().get();
        settle();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // On setup the editor starts the chooser for a result under request code 333. The test
        // builds the chooser from that intent and later hands the chooser's result code and intent
        // back to the editor.
        assertEquals(333, pick.requestCode);
        ContactChooserActivity_ chooser = Robolectric.buildActivity(ContactChooserActivity_.class, pick.intent).setup().get();
        settle();
        chooser.findViewById(R.id.bt_unsecure_contacts).performClick();
        clickRow(chooser, "Bob Zeta", false);
        shadowOf(editor).receiveResult(pick.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        settle();
        // The pick fills the names from the address book. Saving then creates a secure entry that
        // can be found by the called number.
        assertEquals("Zeta", ((EditText) editor.findViewById(R.id.et_last_name)).getText().toString());
        editor.onSaveClicked();
        settle();
        SecureContactEntry saved = contacts.findEntryByMsisdn(PEER);
        assertEquals("Bob Zeta", saved.getFirstName() + " " + saved.getLastName());
        app.openDrawerItem(R.id.drawer_contacts);
        app.click(R.id.bt_secure_contacts);
        assertTrue(shown(app.home), shown(app.home).contains("| B | Bob Zeta |"));
    }

    @Test
    public void deleteFromEditorRemovesContactAndImages() throws Exception {
        SecureContactEntry entry = secureContact("Alice", "Peer", PEER, OTHER);
        File image = FileUtils.getFileInFilesDir(app.home, entry.getUUID());
        // An empty file under the contact's UUID stands for its stored image, which deleting must
        // remove.
        new FileOutputStream(image).close();
        SaveSecureContactActivity_ editor = openEditor("Alice Peer");
        ListView numbers = (ListView) editor.findViewById(R.id.lv_numbers);
        // The last row of the numbers list starts the delete, and answerYes confirms it.
        numbers.getAdapter().getView(numbers.getCount() - 1, null, numbers).performClick();
        settle();
        answerYes(editor);
        assertTrue(editor.isFinishing());
        // Pausing and resuming the home activity makes it reload, so the closed details and the
        // updated list can be checked.
        app.controller.pause().resume();
        settle();
        assertNull(contacts.controller.getEntryById(entry.getID()));
        assertFalse(image.exists());
        assertNull(shown(app.home), app.find(ContactDetailsFragment_.class));
        assertFalse(shown(app.home), shown(app.home).contains("Alice Peer"));
    }

    @Test
    public void chooserReturnsContactAndNumber() {
        secureContact("Alice", "Peer", PEER);
        // The chooser is opened without call info. A tap on a secure contact finishes it with
        // RESULT_OK, and its extras, keyed by class names, carry the contact and its number.
        ContactChooserActivity_ chooser = Robolectric.buildActivity(ContactChooserActivity_.class, ContactChooserActivity_.intentBuilder(app.home).get()).setup().get();
        settle();
        chooser.findViewById(R.id.bt_secure_contacts).performClick();
        clickRow(chooser, "Alice Peer", false);
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        Intent result = shadowOf(chooser).getResultIntent();
        assertEquals("Alice Peer", ((ContactInfo) result.getSerializableExtra(ContactInfo.class.getName())).getDisplayName());
        assertEquals(PEER, ((SecureContactNumber) result.getSerializableExtra(SecureContactNumber.class.getName())).msisdn);
    }
}
