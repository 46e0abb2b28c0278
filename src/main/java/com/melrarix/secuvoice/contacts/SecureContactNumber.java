/*
 * Serializable phone-number entry of a secure contact, built from a native SecureNumberEntry. It
 * copies the ids and MSISDN, turns the entry's certificate text into a CertificateInfo, and picks
 * a localized type label.
 */
package com.melrarix.secuvoice.contacts;

import android.content.Context;

import com.melrarix.secuvoice.certificate.CertificateInfo;
import com.melrarix.secuvoice.swig.securecontacts.NumberType;
import com.melrarix.secuvoice.swig.securecontacts.SecureNumberEntry;
import com.melrarix.secuvoice.vodafone.R;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class SecureContactNumber implements Serializable {
    boolean secure;
    long numberId;
    long contactId;
    public String msisdn;
    public String typeName;
    CertificateInfo secuCertificate;

    public SecureContactNumber() {
    }

    public SecureContactNumber(Context context, SecureNumberEntry entry) {
        this.numberId = entry.getID();
        this.msisdn = entry.getMsisdn();
        this.contactId = entry.getContactId();
        this.secuCertificate = buildCertificate(entry);
        // Numbers built from an entry are always marked secure; the no-argument constructor leaves
        // secure false.
        this.secure = true;

        // NT_E2E entries get the secure_line label; every other type gets the breakout label.
        if (entry.getType() == NumberType.NT_E2E) {
            this.typeName = context.getString(R.string.secure_line);
        } else {
            this.typeName = context.getString(R.string.secure_breakout_line);
        }

        SecureContactNumber.class.getSimpleName();
        toString();
    }

    /**
     * Parses the text as X.509 using the platform default charset. If parsing throws, the error is
     * printed and a CertificateInfo wrapping null is returned, so callers must expect a missing
     * certificate.
     */
    private static CertificateInfo buildCertificate(SecureNumberEntry entry) {
        X509Certificate x509Certificate = null;
        // Replacing "PUBLIC KEY" with "CERTIFICATE" turns a PEM marker such as BEGIN PUBLIC KEY
        // into a certificate marker.
        String data = entry.getCertificateData().replaceAll("PUBLIC KEY", "CERTIFICATE");
        try {
            x509Certificate = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(data.getBytes()));
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        return new CertificateInfo(x509Certificate);
    }

    @Override
    public String toString() {
        return "Number{" +
                "secure=" + secure +
                ", numberId=" + numberId +
                ", contactId=" + contactId +
                ", msisdn='" + msisdn + '\'' +
                ", typeName='" + typeName + '\'' +
                ", secuCertificate=" + secuCertificate +
                '}';
    }

}
