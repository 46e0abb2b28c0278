/*
 * Pulls a code out of the SmsMessage parts in messages by joining their bodies and matching
 * pattern. Returns capture group 2 trimmed, or null when there is no match.
 */
package com.melrarix.secuvoice.registration;

import android.telephony.SmsMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsCodeExtractor {
    private static final String TAG = SmsCodeExtractor.class.getSimpleName();
    public List messages = new ArrayList();
    private String accumulatedBody = "";
    public String sender;
    private String pattern;

    public SmsCodeExtractor(String sender, String pattern) {
        this.sender = sender;
        this.pattern = pattern;
    }
    public final String extractCode() {
        // Bodies are joined only while the cached text is empty, so parts added after a non-empty
        // join are not seen by later calls.
        if (accumulatedBody.isEmpty()) {
            for (SmsMessage bodyPart : (List<SmsMessage>) messages) {
                accumulatedBody += bodyPart.getMessageBody();
            }
        }
        String code = accumulatedBody;
        final Matcher matcher = Pattern.compile(pattern).matcher(code);
        if (matcher.find()) {
            // The pattern needs at least two groups, or group(2) throws.
            return matcher.group(2).trim();
        }
        return null;
    }
}
