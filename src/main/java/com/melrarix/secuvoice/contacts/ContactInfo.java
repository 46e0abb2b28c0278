/*
 * Holds a contact's id and names and whether it comes from the secure store, and derives the
 * display, sort and section values used for listing and for choosing among duplicate name rows.
 */
package com.melrarix.secuvoice.contacts;

import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;

import java.io.Serializable;

public class ContactInfo implements Serializable {
    long contactId;
    public boolean secure;
    public String firstName;
    public String lastName;

    public ContactInfo() {

    }

    public ContactInfo(final SecureContactEntry entry) {
        this.contactId = entry.getID();
        this.firstName = entry.getFirstName();
        this.lastName = entry.getLastName();
        // Entries from the secure store are always marked secure.
        this.secure = true;
        final String TAG = ContactInfo.class.getSimpleName();
        toString();
    }

    /**
     * First letter of the upper-cased sort name, with digits grouped under '#': "7eleven" gives
     * '#' and "berg" gives 'B'. An empty sort name makes charAt throw.
     */
    public final char getSectionLetter(final boolean lastNameFirst) {
        char result = getSortName(lastNameFirst).toUpperCase().charAt(0);
        if (Character.isDigit(result)) {
            result = '#';
        }
        return result;
    }

    /**
     * Joins the non-empty names with one space: Anna and Berg give "Anna Berg", only Berg gives
     * "Berg", and no names give an empty string.
     */
    public final String getDisplayName() {
        StringBuffer sb = new StringBuffer();
        if (firstName != null && firstName.length() > 0) {
            sb.append(firstName);
        }
        if (lastName != null && lastName.length() > 0) {
            if (sb.length() > 0) {
                sb.append(" ");
            }
            sb.append(lastName);
        }

        return sb.toString().trim();
    }

    /**
     * Two points for each non-null name, plus one more if it starts with neither + nor 0, so at
     * most 6. For example, first "Anna" and last "+4930" score 3 + 2 = 5.
     */
    public final int getNameScore() {
        int score = 0;

        if (firstName != null) {
            score += 2;

            if (!firstName.startsWith("+") && !firstName.startsWith("0")) {
                score += 1;
            }
        }

        if (lastName != null) {
            score += 2;
            if (!lastName.startsWith("+") && !lastName.startsWith("0")) {
                score += 1;
            }
        }

        return score;
    }

    /**
     * Uses the preferred name when it is non-empty and otherwise the other one, upper-cased; that
     * fallback name must be non-null.
     */
    public final String getSortName(final boolean lastNameFirst) {
        String sortName;
        if (lastNameFirst) {
            if (lastName != null && lastName.length() > 0) {
                sortName = lastName.toUpperCase();
            } else {
                sortName = firstName.toUpperCase();
            }
        } else {
            if (firstName != null && firstName.length() > 0) {
                sortName = firstName.toUpperCase();
            } else {
                sortName = lastName.toUpperCase();
            }
        }

        return sortName;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("Contact{");
        sb.append("contactId=");
        sb.append(this.contactId);
        sb.append(", isSecure=");
        sb.append(this.secure);
        sb.append(", firstName='");
        sb.append(this.firstName);
        sb.append('\'');
        sb.append(", lastName='");
        sb.append(this.lastName);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }
}
