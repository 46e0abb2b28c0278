/*
 * Handles the post-call add-contact button. With a known number, it either stores the caller as a
 * secure contact directly or opens the save-contact screen prefilled with the call info. It
 * finishes the in-call activity in every case.
 */
package com.melrarix.secuvoice.call;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.melrarix.secuvoice.ImageLoader;
import com.melrarix.secuvoice.contacts.SaveSecureContactActivity_;
import com.melrarix.secuvoice.contacts.SecureContactsListener;
import com.melrarix.secuvoice.melrarix.core.CallInfo;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;
import com.melrarix.secuvoice.swig.securecontacts.SecureNumberEntry;

final class SaveContactClick implements View.OnClickListener {
    final InCallActivity_ activity;

    SaveContactClick(InCallActivity_ activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        if (activity.callInfo.phoneNumber != null) {
            // A direct save needs either a secure contact on the call or a display name together
            // with a secure number; anything less goes to the save screen.
            if (activity.callInfo.hasSecureContact()
                    || (activity.hasDisplayName() && activity.callInfo.isSecureNumber())) {
                // enough is known about the caller to store the contact right away
                SecureContactsListener contacts = activity.secureContacts;
                CallInfo callInfo = activity.callInfo;
                Drawable drawable = activity.avatarImage.getDrawable();
                SecureContactEntry contactEntry = contacts.findEntryByMsisdn(callInfo.phoneNumber);
                // An existing entry for the number is updated rather than duplicated, and only its
                // first and last names change.
                if (contactEntry == null) {
                    contactEntry = new SecureContactEntry();
                }
                contactEntry.setFirstName(callInfo.firstName);
                contactEntry.setLastName(callInfo.lastName);
                contacts.controller.persistEntry(contactEntry);
                SecureNumberEntry numberEntry = contacts.getNumberForMsisdn(callInfo.phoneNumber);
                // With no number entry for this number, the contact is saved but no number or
                // certificate is linked.
                if (numberEntry != null) {
                    numberEntry.setContactId(contactEntry.getID());
                    numberEntry.setCertificateData(callInfo.certificateData);
                    contacts.controller.persistNumber(numberEntry);
                }
                if (drawable != null) {
                    // The cast expects the avatar view to hold a bitmap drawable.
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                    ImageLoader.saveImage(contacts.context, contactEntry.getUUID(), bitmapDrawable.getBitmap());
                }
            } else {
                Intent intent = SaveSecureContactActivity_.intentBuilder(activity).withCallInfo(activity.callInfo).get();
                // CLEAR_TOP with SINGLE_TOP reuses an existing save screen in its task instead of
                // stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_FROM_BACKGROUND);
                activity.startActivity(intent);
            }
        }
        // Runs even when the number is null.
        activity.finish();
    }
}
