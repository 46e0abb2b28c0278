package com.melrarix.secuvoice.certificate;

import java.io.Serializable;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.List;

public final class CertificateInfo implements Serializable {
	public DistinguishedName issuer;
	public DistinguishedName subject;
	public X509Certificate certificate;

	public CertificateInfo(X509Certificate certificate){
		this.certificate = certificate;
		
		// With a null certificate, issuer and subject stay null.
		if (null != certificate) {

			this.issuer = new DistinguishedName(certificate.getIssuerDN());
			this.subject = new DistinguishedName(certificate.getSubjectDN());
		}
	}
	
	public final String getFirstAlternativeName() {
		try {
			// Each alternative name is a list of type then value. The first value that is a string is
			// returned (other names and some other types come as bytes). Returns null when there are
			// none or parsing fails.
			Collection<List<?>> alternateNames = certificate.getSubjectAlternativeNames();
			if (null != alternateNames) {
				for (List<?> item : alternateNames) {
					if (item.size() > 1 && item.get(1) instanceof String) {
						return (String) item.get(1);
					}
				}
			}
		} catch (CertificateParsingException e) {
			e.printStackTrace();
		}
		return null;
	}
}
