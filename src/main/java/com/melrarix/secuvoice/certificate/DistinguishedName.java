/*
 * Splits a principal's name into common distinguished-name attributes. Each comma-separated token
 * is split on '=' and its key matched exactly against C, O, OU, ST, CN, L, SN and GN; unknown keys
 * and malformed tokens are ignored, so absent attributes stay empty strings.
 */
package com.melrarix.secuvoice.certificate;

import java.io.Serializable;
import java.security.Principal;

public final class DistinguishedName implements Serializable {
	
	public String locality = "";
	private String givenName = "";
	private String countryName = "";
	public String organizationName = "";
	private String organizationalUnitName = "";
	private String stateOrProvinceName = "";
	public String commonName = "";
	private String surName = "";

	public DistinguishedName(Principal principal) {
		String[] tokens = principal.getName().split(",");

		for (String token: tokens) {
			if (token != null) {
				// A token whose value holds '=' yields more than two parts and is skipped; keys
				// are not trimmed, and a repeated key keeps its last value. Example:
				// CN=Example,O=Org sets commonName to Example and organizationName to Org.
				String[] pair = token.split("=");

				if (pair != null && pair.length == 2) {
					String key = pair[0];
					String value = pair[1];

					if (key.equals("C")) {
						countryName = value;
					} else if (key.equals("O")) {
						organizationName = value;
					} else if (key.equals("OU")) {
						organizationalUnitName = value;
					} else if (key.equals("ST")) {
						stateOrProvinceName = value;
					} else if (key.equals("CN")) {
						commonName = value;
					} else if (key.equals("L")) {
						locality = value;
					} else if (key.equals("SN")) {
						surName = value;
					} else if (key.equals("GN")) {
						givenName = value;
					}
				}
			}
		}
	}

	@Override
	public final String toString() {
		return "DistinguishedName{" +
				"locality='" + locality + '\'' +
				", givenName='" + givenName + '\'' +
				", countryName='" + countryName + '\'' +
				", organizationName='" + organizationName + '\'' +
				", organizationalUnitName='" + organizationalUnitName + '\'' +
				", stateOrProvinceName='" + stateOrProvinceName + '\'' +
				", commonName='" + commonName + '\'' +
				", surName='" + surName + '\'' +
				'}';
	}
}
