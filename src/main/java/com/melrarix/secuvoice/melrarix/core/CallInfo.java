/*
 * Serializable record of one call: the party's names and number, direction, security state and
 * timing, mostly filled by field assignment after construction. Names can come from an optional
 * ContactInfo, and getDisplayName joins them. getDuration returns a stored duration once one is
 * set, and otherwise the time elapsed since the object was created. The secure contact and number
 * entries double as flags through hasSecureContact and isSecureNumber.
 */
package com.melrarix.secuvoice.melrarix.core;

import com.melrarix.secuvoice.contacts.ContactInfo;
import com.melrarix.secuvoice.swig.common.AuthenticityLevel;
import com.melrarix.secuvoice.swig.securecall.EndReason;
import com.melrarix.secuvoice.swig.securecall.State;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;
import com.melrarix.secuvoice.swig.securecontacts.SecureNumberEntry;

import java.io.Serializable;
import java.util.Calendar;

public class CallInfo implements Serializable {

    private static final String TAG = CallInfo.class.getSimpleName();

    public boolean outgoing;
    public boolean breakoutCall;
    /**
     * Creation time in epoch milliseconds. getDuration measures from here while duration is still
     * zero.
     */
    long startTime = System.currentTimeMillis();
    long duration;
    public String phoneNumber = "";
    public String firstName = "";
    public String lastName = "";
    public String breakoutInfo = "";
    public String contactPhotoPath = null;
    public EndReason endReason = EndReason.ER_NONE;
    public State callState = State.CS_NONE;
    public SecureContactEntry secureContactEntry;
    public SecureNumberEntry secureNumberEntry;
    public AuthenticityLevel authenticityLevel;
    public int securityLevel;
    public int connectCount;
    public String displayNumber;
    public String certificateData;

    public CallInfo() {

    }

    /**
     * Copies a name only when it is non-null and non-empty, so the empty defaults stay otherwise.
     * A null contact leaves both names empty.
     */
    public CallInfo(ContactInfo contact, boolean outgoing) {
        this(outgoing);
        if (contact != null) {
            if (contact.firstName != null && contact.firstName.length() > 0) {
                this.firstName = contact.firstName;
            }
            if (contact.lastName != null && contact.lastName.length() > 0) {
                this.lastName = contact.lastName;
            }
        }
    }

    private CallInfo(boolean isOutgoing) {
        this();
        outgoing = isOutgoing;
    }

    public final long getDuration()
    {
        // A duration of zero or less counts as not yet fixed. Example: created at 1000 ms and
        // asked at 4500 ms with duration 0, it returns 3500.
        if (duration > 0)
            return duration;
        else
            return Calendar.getInstance().getTimeInMillis() - startTime;
    }

    public final boolean hasSecureContact()
    {
        return secureContactEntry != null;
    }

    public final boolean isSecureNumber()
    {
        return secureNumberEntry != null;
    }

    public final boolean isTrusted()
    {
        // Only AL_TRUSTED counts. Null or any other level gives false.
        return authenticityLevel != null && authenticityLevel == AuthenticityLevel.AL_TRUSTED;
    }

    public final String getDisplayName()
    {
        // Example: firstName "A" and lastName "B" give "A B". Only lastName "B" gives "B" with no
        // leading space. Both empty give "".
        StringBuffer displayName = new StringBuffer();
        if (firstName != null && firstName.length() > 0)
            displayName.append(firstName);
        if (lastName != null && lastName.length() > 0)
        {
            if (displayName.length() > 0)
                displayName.append(" ");
            displayName.append(lastName);
        }
        // trim also strips whitespace that the names themselves carry at their ends.
        return displayName.toString().trim();
    }

    @Override
    public String toString() {
        // connectCount, displayNumber and certificateData are not included in this text.
        return "CallInfo{" +
            "isOutgoing=" + outgoing +
            ", isBreakoutCall=" + breakoutCall +
            ", startTime=" + startTime +
            ", duration=" + duration +
            ", phoneNumber='" + phoneNumber + '\'' +
            ", firstName='" + firstName + '\'' +
            ", lastName='" + lastName + '\'' +
            ", breakoutInfo='" + breakoutInfo + '\'' +
            ", contactPhotoPath='" + contactPhotoPath + '\'' +
            ", endReason=" + endReason +
            ", callState=" + callState +
            ", secureContactEntry=" + secureContactEntry +
            ", secureNumberEntry=" + secureNumberEntry +
            ", authenticityLevel=" + authenticityLevel +
            ", securityLevel=" + securityLevel +
            '}';
    }
}
