/*
 * Stand-in for the native engine: the network beyond the phone (the SCA and SIP servers, the SMS
 * centre and the other parties). A run (a test or the start example) plays the other party through
 * this class: it names the phone's own number, adds peers with the PEM certificates it made, reads
 * or delivers the OTP SMS, rings the phone, answers, rejects, is busy or hangs up, sends messages,
 * revokes the registration and marks the client outdated or the account deactivated.
 * Events it causes reach the app on the main looper: idle the looper afterwards.
 */
package com.melrarix.secuvoice.stubs.engine;

import android.content.Intent;
import android.provider.Telephony;
import com.melrarix.secuvoice.swig.sca.RegistrationError;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import org.robolectric.RuntimeEnvironment;

public final class RemoteSide {
    private static final SecureRandom random = new SecureRandom();
    private static final Map<String, String> peers = new HashMap<>();
    private static final Map<String, List<String>> received = new HashMap<>();
    private static final StringBuilder dtmf = new StringBuilder();
    static String subscriber;
    static String scaServer;
    static String password;
    static String sipHost;
    static String sipDomain;
    static boolean clientOutdated;
    static boolean accountDeactivated;
    private static String otp;
    private static String otpSms;
    private static String smsSender = "SecuVOICE";
    private static String smsTemplate = "Your SecuVOICE registration code: %s";

    private RemoteSide() {
    }

    /** Forgets the network's and the phone's data (peers, OTP, stores, keystore, settings). */
    public static void reset() {
        synchronized (Engine.class) {
            peers.clear();
            received.clear();
            dtmf.setLength(0);
            subscriber = scaServer = password = sipHost = sipDomain = otp = otpSms = null;
            clientOutdated = accountDeactivated = false;
            smsSender = "SecuVOICE";
            smsTemplate = "Your SecuVOICE registration code: %s";
            Engine.wipe();
        }
    }

    /** The phone's app process ended (end of a test): the engine stops calling its old listeners. */
    public static void endProcess() {
        Engine.endProcess();
    }

    // ---- the servers ----
    /** The phone's own number as the network knows it; the SCA server registers it and sends the OTP to it. */
    public static void setSubscriber(String msisdn) {
        synchronized (Engine.class) {
            subscriber = msisdn;
        }
    }

    /** When set, only this SCA server answers; others give a connection error. */
    public static void setScaServer(String server) {
        synchronized (Engine.class) {
            scaServer = server;
        }
    }

    /** SIP server host and domain handed out on registration (by default the SCA server's host). */
    public static void setSipServer(String host, String domain) {
        synchronized (Engine.class) {
            sipHost = host;
            sipDomain = domain;
        }
    }

    /** The code issued for the registration in progress, or null. */
    public static String otp() {
        synchronized (Engine.class) {
            return otp;
        }
    }

    /** The text of the last OTP SMS sent to the phone, or null. */
    public static String otpSms() {
        synchronized (Engine.class) {
            return otpSms;
        }
    }

    /** Delivers the last OTP SMS to the phone; false when none was sent. */
    public static boolean deliverOtpSms() {
        String sender, text;
        synchronized (Engine.class) {
            sender = smsSender;
            text = otpSms;
        }
        if (text == null) {
            return false;
        }
        deliverSms(sender, text);
        return true;
    }

    /** Sends the phone an SMS: an SMS_RECEIVED broadcast with 3GPP PDUs (70 characters each). */
    public static void deliverSms(String from, String body) {
        List<byte[]> pdus = new ArrayList<>();
        for (int i = 0; i == 0 || i < body.length(); i += 70) {
            pdus.add(pdu(from, body.substring(i, Math.min(body.length(), i + 70))));
        }
        Intent intent = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        intent.putExtra("pdus", pdus.toArray(new Object[0]));
        intent.putExtra("format", "3gpp");
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
    }

    public static void revokeRegistration() {
        Engine.revoke();
    }

    public static void setClientOutdated(boolean outdated) {
        synchronized (Engine.class) {
            clientOutdated = outdated;
            if (outdated) {
                Engine.refused(true);
            } else {
                Engine.sipRegister();
            }
        }
    }

    public static void setAccountDeactivated(boolean deactivated) {
        synchronized (Engine.class) {
            accountDeactivated = deactivated;
            if (deactivated) {
                Engine.refused(false);
            } else {
                Engine.sipRegister();
            }
        }
    }

    // ---- peers ----
    /** A party the network knows, with the PEM certificate the run made for it. */
    public static void addPeer(String msisdn, String pemCertificate) {
        synchronized (Engine.class) {
            peers.put(Engine.e164(msisdn), pemCertificate);
        }
    }

    /** The peer rings the phone; false when the phone is not registered or already in a call. */
    public static boolean call(String fromPeer) {
        synchronized (Engine.class) {
            return Engine.incomingCall(fromPeer, peerCertificate(fromPeer));
        }
    }

    /** The called peer answers the ringing call. */
    public static boolean answer() {
        return Engine.remote("answer");
    }

    public static boolean reject() {
        return Engine.remote("reject");
    }

    public static boolean busy() {
        return Engine.remote("busy");
    }

    /** The peer hangs up (or gives up calling, or the network stops ringing it). */
    public static boolean hangUp() {
        return Engine.remote("hangup");
    }

    /** The push token the phone handed to the SIP server, or null. */
    public static String pushToken() {
        return Engine.pushId();
    }

    /** DTMF keys the phone sent during its calls. */
    public static String dtmfReceived() {
        synchronized (Engine.class) {
            return dtmf.toString();
        }
    }

    /** A secure message from a peer to the phone. */
    public static void sendMessage(String fromPeer, String text) {
        synchronized (Engine.class) {
            String base64 = java.util.Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
            Engine.incomingMessage(fromPeer, peerCertificate(fromPeer), base64);
        }
    }

    /** The texts the phone's messages delivered to a peer, oldest first. */
    public static List<String> messagesTo(String peer) {
        synchronized (Engine.class) {
            List<String> texts = received.get(Engine.e164(peer));
            return texts == null ? Collections.<String>emptyList() : new ArrayList<>(texts);
        }
    }

    // ---- used by the engine, under its lock ----
    private static String peerCertificate(String msisdn) {
        String cert = certificateOf(msisdn);
        if (cert == null) {
            throw new IllegalArgumentException("no peer " + msisdn + ": addPeer first");
        }
        return cert;
    }

    static String certificateOf(String msisdn) {
        return peers.get(Engine.e164(msisdn));
    }

    static String subscriber() {
        return subscriber;
    }

    static RegistrationError checkRegistration(String server, String accountPassword) {
        String host = Engine.host(server);
        if (host.isEmpty() || (scaServer != null && !host.equalsIgnoreCase(Engine.host(scaServer)))) {
            return RegistrationError.RE_CONNECTION_ERROR;
        }
        if (subscriber == null || (password != null && !password.equals(accountPassword))) {
            return RegistrationError.RE_REJECTED_BY_SERVER;
        }
        return null;
    }

    /** A fresh code per registration, sent to the subscriber by SMS. */
    static String issueOtp() {
        otp = String.format("%06d", random.nextInt(1000000));
        otpSms = String.format(smsTemplate, otp);
        return otp;
    }

    /** A message from the phone reaches a known peer; returns its certificate, or null when unknown. */
    static String receive(String msisdn, String textBase64) {
        String cert = certificateOf(msisdn);
        if (cert != null) {
            String text = new String(android.util.Base64.decode(textBase64, android.util.Base64.DEFAULT), StandardCharsets.UTF_8);
            List<String> texts = received.get(Engine.e164(msisdn));
            if (texts == null) {
                texts = new ArrayList<>();
                received.put(Engine.e164(msisdn), texts);
            }
            texts.add(text);
        }
        return cert;
    }

    static void dtmf(String key) {
        dtmf.append(key);
    }

    // ---- SMS-DELIVER PDU (3GPP TS 23.040), UCS-2 text ----
    private static byte[] pdu(String from, String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x00); // no SMSC address
        out.write(0x04); // SMS-DELIVER, no more messages waiting
        String digits = from.replaceAll("[^0-9]", "");
        if (!digits.isEmpty() && from.matches("\\+?[0-9 ]+")) {
            out.write(digits.length());
            out.write(from.startsWith("+") ? 0x91 : 0x81);
            for (int i = 0; i < digits.length(); i += 2) {
                int high = i + 1 < digits.length() ? digits.charAt(i + 1) - '0' : 0xF;
                out.write(high << 4 | (digits.charAt(i) - '0'));
            }
        } else {
            byte[] packed = septets(from);
            out.write((from.length() * 7 + 3) / 4);
            out.write(0xD0); // alphanumeric
            out.write(packed, 0, packed.length);
        }
        out.write(0x00); // protocol identifier
        out.write(0x08); // UCS-2
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        int[] time = {now.get(Calendar.YEAR) % 100, now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND), 0};
        for (int t : time) {
            out.write((t % 10) << 4 | (t / 10));
        }
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        out.write(body.length);
        out.write(body, 0, body.length);
        return out.toByteArray();
    }

    /** GSM 7-bit packing; plain ASCII letters, digits and spaces keep their codes. */
    private static byte[] septets(String s) {
        byte[] packed = new byte[(s.length() * 7 + 7) / 8];
        for (int i = 0; i < s.length(); i++) {
            int bit = i * 7;
            int c = s.charAt(i) & 0x7F;
            packed[bit / 8] |= (byte) (c << (bit % 8));
            if (bit % 8 > 1 && bit / 8 + 1 < packed.length) {
                packed[bit / 8 + 1] |= (byte) (c >> (8 - bit % 8));
            }
        }
        return packed;
    }
}
