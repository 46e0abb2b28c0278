/*
 * Shows one contact's numbers in an expandable list and lets the user call one of them, keeping
 * the call buttons in step with registration and call state. Its fields are filled from outside
 * before onCreate, which reads contact. It is the secure contacts manager's single listener for
 * its whole life, but a call listener only while resumed. refreshView reloads the contact and its
 * numbers into the adapter whenever the manager reports a change to this contact. A deletion makes
 * the next onResume leave the screen.
 */
package com.melrarix.secuvoice.contacts;

import android.app.AlertDialog;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrarix.secuvoice.MenuHost;
import com.melrarix.secuvoice.call.BaseCallFragment;
import com.melrarix.secuvoice.customui.TypefaceManager;
import com.melrarix.secuvoice.home.HomeNavigator;
import com.melrarix.secuvoice.melrarix.core.CallStateListener;
import com.melrarix.secuvoice.vodafone.R;

import java.util.ArrayList;
import java.util.List;

public class ContactDetailsFragment extends BaseCallFragment implements View.OnClickListener, ContactChangeListener, MenuHost, CallStateListener {

    private static final String TAG = ContactDetailsFragment.class.getSimpleName();
    String dialogTitle;
    ContactDetailsAdapter adapter;
    ExpandableListView listView;
    String phoneNumber;
    ContactInfo contact;
    TextView titleView;
    String displayName;
    ContactRepository contactRepository;
    SecureContactsListener contactManager;
    private Menu optionsMenu;
    ImageView arrowView;
    ArrayList numbers;
    View callToggleView;
    MenuItem menuItem;
    AudioManager audioManager;
    TypefaceManager customView;

    /**
     * Updates for other contacts are ignored; a match reloads both the name and the numbers.
     */
    public void onContactUpdated(long contactId) {
        if (contact != null && contact.contactId == contactId) {
            refreshView();
        }
    }

    /**
     * v is the group header whose tag the adapter set to its position; plain contacts have no
     * children, so nothing is toggled.
     */
    void toggleGroup(View v) {
        if (contact.secure) {
            int pos = ((Integer) v.getTag()).intValue();
            if (listView.isGroupExpanded(pos))
                listView.collapseGroup(pos);
            else
                listView.expandGroup(pos, true);
        }
    }

    public void onContactDeleted(long contactId) {
        if (contact != null && contact.contactId == contactId) {
            // Clearing the contact is what makes onResume go back.
            contact = null;
        }
    }

    public final void onSecureStateEnabled() {
        adapter.setExpanded(true);
    }

    public final Menu getMenu()
    {
        return optionsMenu;
    }

    public final SubMenu getSubMenu() {
        SubMenu result = null;
        // Null when no menu item holding a sub menu has been assigned.
        if (menuItem != null) {
            result = menuItem.getSubMenu();
        }
        return result;
    }

    final void refreshView() {
        // A secure contact is rebuilt from the controller entry, so the title follows the names
        // stored there, and its numbers come from the secure store; other contacts read their
        // numbers from the platform contacts.
        if (contact.secure) {
            contact = new ContactInfo(contactManager.getEntryForContact(contact));
            numbers = contactManager.getNumbersForContact(contact.contactId);
        } else {
            numbers = contactRepository.getNumbersForContact(contact.contactId);
        }
        arrowView.setVisibility(View.GONE);
        titleView.setText(contact.getDisplayName());
        adapter.contact = contact;
        adapter.entries = numbers;
        adapter.notifyDataSetChanged();

    }

    public final void onCallPlaced() {

    }

    /**
     * After a failed call, registration alone decides whether calls are enabled.
     */
    public final void onCallFailed() {
        adapter.setExpanded(appCore.registrar.isRegistered());
    }

    /**
     * A call in progress, held, ringing or just ended disables calling from this screen until
     * registration is checked again, on resume or after a failed call.
     */
    public final void onCallStopped() {
        adapter.setExpanded(false);
    }

    public final void onCallHeld() {
        adapter.setExpanded(false);
    }

    public final void onCallDisconnected() {
        adapter.setExpanded(false);
    }

    public final void onCallAnswered() {
        adapter.setExpanded(false);
    }

    public final void onCallRinging() {
        adapter.setExpanded(false);
    }

    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.co_number:
            case R.id.bt_call_contact:
                // The call button is disabled before the call starts; the tag holds the number the
                // adapter set.
                adapter.updateCallButton(false);
                String number = String.valueOf(v.getTag());
                placeCall(number);
                break;
            case R.id.secure_items_group:
                toggleGroup(v);
                break;
            default:
                // Call toggle: with several numbers, a dialog offers each distinct number once in
                // first-seen order, so +1, +1, +2 gives two choices. With one number the call
                // starts at once, and with none nothing happens.
                if (v.getId() == callToggleView.getId()) {
                    if (numbers.size() > 1) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        List list = new ArrayList();
                        for (SecureContactNumber secureNumber : (ArrayList<SecureContactNumber>)numbers) {
                            if (!list.contains(secureNumber.msisdn))
                                list.add(secureNumber.msisdn);
                        }

                        CharSequence entries[] = new CharSequence[list.size()];
                        entries = (CharSequence[]) list.toArray(entries);
                        builder.setTitle(dialogTitle);
                        // The listener gets the same list, so the tapped index maps to the right
                        // number.
                        builder.setItems(entries, new NumberChoiceListener(this, list));
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    } else if (numbers.size() == 1) {
                        HomeNavigator.startCall(this, ((SecureContactNumber) numbers.get(0)).msisdn);
                    }
                }
                break;
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // contact must already be set here or this throws; only secure contacts get an options
        // menu.
        setHasOptionsMenu(contact.secure);
        contactManager.listener = this;
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        optionsMenu = menu;
    }

    public void onDestroy() {
        super.onDestroy();
        contactManager.listener = null;
    }

    public void onPause() {
        super.onPause();
        callManager.removeListener(this);
    }

    public void onResume() {
        super.onResume();
        callManager.addListener(this);
        // Registration state decides whether calls are enabled each time the screen returns.
        adapter.setExpanded(appCore.registrar.isRegistered());
        if (contact == null) {
            getActivity().onBackPressed();
        }
    }

}
