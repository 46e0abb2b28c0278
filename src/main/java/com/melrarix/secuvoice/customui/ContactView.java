package com.melrarix.secuvoice.customui;

import android.content.Context;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.melrarix.secuvoice.contacts.ContactInfo;
import com.melrarix.secuvoice.contacts.SecureContactNumber;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;
import com.melrarix.secuvoice.swig.securecontacts.SecureNumberEntry;

/**
 * An EditText that can display autocompleted contact info and adapt accordingly.
 */
public class ContactView extends EditText implements View.OnFocusChangeListener {
    @SuppressWarnings("unused")
    private static final String TAG = ContactView.class.getSimpleName();
    /**
     * A single watcher instance, so the add and remove calls below refer to the same object.
     */
    private PhoneNumberFormattingTextWatcher phoneNumberWatcher = new PhoneNumberFormattingTextWatcher();

    private ContactInfo contact;
    private SecureContactNumber number;

    public ContactView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Every constructor registers the view as its own focus listener; the name/number
        // switching depends on it.
        setOnFocusChangeListener(this);
    }

    public ContactView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnFocusChangeListener(this);
    }

    public ContactView(Context context) {
        super(context);
        setOnFocusChangeListener(this);
    }

    public String getContactName() {
        // Requires a non-null contact to have been stored by setContact.
        return contact.getDisplayName();
    }

    /**
     * Prefers the stored number's msisdn when it is non-empty; otherwise returns the raw field
     * text.
     */
    public String getPhoneNumber() {
      String result = null;
      if (number != null && !number.msisdn.isEmpty()) {
        // get the number from the SecureContactNumber object
        result = number.msisdn;
      } else {
        // maybe the user entered a random number
        Editable text = this.getText();
        if (text != null) {
          result = text.toString();
        }
      }
      return result;
    }

    public boolean equalPhoneNumber(String msisdn) {
        return msisdn != null && msisdn.replaceAll("[^0-9]", "").equals(getPhoneNumber().replaceAll("[^0-9]", ""));
    }

    /**
     * When focus was changed.
     *
     * @param v        the View
     * @param hasFocus whether it focus is gained
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // display number to format if user edits; added at most once
            removeTextChangedListener(this.phoneNumberWatcher);
            addTextChangedListener(this.phoneNumberWatcher);
            // On focus gain the field shows the number rather than the name, so the user edits
            // digits.
            setText(getPhoneNumber());
        } else {
            // check if a contact is saved and set its name if the number is identical

            if (!getText().toString().replaceAll("[^0-9]","").equals(getPhoneNumber().replaceAll("[^0-9]",""))
                    || this.contact == null) {
              // no contact matches the entered number -> keep that number
              setContact((ContactInfo) null);
              // setContact(null) leaves the watcher untouched, so it is added here to keep typed
              // text formatted; added at most once.
              removeTextChangedListener(this.phoneNumberWatcher);
              addTextChangedListener(this.phoneNumberWatcher);
              return;
            }

            // Shows the name when non-empty, else the stored number; with neither, the typed text
            // stays.
            String displayName = this.contact.getDisplayName();
            if (!displayName.isEmpty()) {
                // we also have a name so display that instead
                setText(displayName);
            } else if (this.number != null) {
                // could not get a name from contact so display the number instead
                setText(number.msisdn);
            }
        }
    }

    /**
     * Sets the contact info.
     *
     * @param pContact the new contact info
     */
    public void setContact(com.melrarix.secuvoice.contacts.ContactInfo pContact) {
        this.contact = pContact;
        // A null contact is stored but leaves the text and watcher as they are.
        if (this.contact != null) {
            // stop formatting the text as a phone number
            removeTextChangedListener(this.phoneNumberWatcher);

            String displayName = this.contact.getDisplayName();
            if (!displayName.isEmpty()) {
                // we also have a name so display that instead
                setText(displayName);
            } else if (this.number != null) {
                // could not get a name from contact so display the number instead
                setText(this.number.msisdn);
            }
        }
    }

    /**
     * Null is ignored and the current contact is kept, unlike setContact((ContactInfo) null).
     */
    public void setContact(SecureContactEntry pContact) {
        if (pContact != null) {
            setContact(new com.melrarix.secuvoice.contacts.ContactInfo(pContact));
        }
    }

    /**
     * Only stores the number. Call it before setContact so the number fallback can be displayed.
     */
    public void setNumber(SecureContactNumber number) {
        this.number = number;
    }

    public void setPhoneNumber(SecureNumberEntry phoneNumber) {
        // Null is ignored and the previous number stays.
        if (phoneNumber != null) {
            setNumber(new SecureContactNumber(getContext(), phoneNumber));
        }
    }
}
