/*
 * A SAX handler that builds a map from each profile's model attribute to a DeviceProfile. Each
 * start tag clears the text buffer and character data is appended to it. At each end tag, the
 * buffered text is parsed into the field of the current profile that the tag names.
 */
package com.melrarix.secuvoice.settings;

import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class DeviceProfileParser extends DefaultHandler {

    private DeviceProfile currentProfile;
    /**
     * Keyed by model. A second profile with the same model replaces the first when its end tag is
     * reached.
     */
    public HashMap profiles = null;
    private StringBuffer text = null;

    public DeviceProfileParser() {
        profiles = new HashMap<String, DeviceProfile>();
        text = new StringBuffer();
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        text.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);

        // Tag names match case-insensitively on qName, so for <clock>16000</clock> the buffer
        // holds 16000 at this point. Text that is not a number makes valueOf throw
        // NumberFormatException.
        if ("speakerVolume".equalsIgnoreCase(qName)) {
            currentProfile.speakerVolume = Float.valueOf(text.toString());
        } else if ("micVolume".equalsIgnoreCase(qName)) {
            currentProfile.micVolume = Float.valueOf(text.toString());
        } else if ("clock".equalsIgnoreCase(qName)) {
            currentProfile.clock = Integer.valueOf(text.toString());
        } else if ("audioStreamType".equalsIgnoreCase(qName)) {
            currentProfile.audioStreamType = Integer.valueOf(text.toString());
        } else if ("profile".equalsIgnoreCase(qName)) {
            profiles.put(currentProfile.model, currentProfile);
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if ("profile".equalsIgnoreCase(qName)) {
            currentProfile = new DeviceProfile(attributes.getValue("model"));
        }

        // Reset the text string
        text.setLength(0);
    }
}
