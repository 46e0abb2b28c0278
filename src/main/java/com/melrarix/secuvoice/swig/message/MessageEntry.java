/*
 * Wraps a native message record with getters and setters for text, time, direction, read state,
 * status, type, numbers, identity, certificate result and linked contact entries. Text is kept
 * natively as Base64: setText encodes the UTF-8 bytes and getText decodes them. Java serialization
 * writes only the string from store(). On reading, it allocates a fresh owned native entry and
 * fills it with restore(), so store and restore must round-trip. delete() frees native memory only
 * when this object owns it.
 */
package com.melrarix.secuvoice.swig.message;

import android.util.Base64;

import com.melrarix.secuvoice.swig.common.CommonEntry;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;
import com.melrarix.secuvoice.swig.securecontacts.SecureNumberEntry;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;

public class MessageEntry extends CommonEntry implements Serializable {
  private long swigCPtr;

  public MessageEntry(long cPtr, boolean cMemoryOwn) {
    super(MessageJNI.MessageEntry_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * Copies into a new native entry owned by the new wrapper, while other keeps its own native
   * object.
   */
  public MessageEntry(MessageEntry other) {
    this(MessageJNI.new_MessageEntry__SWIG_1(MessageEntry.getCPtr(other), other), true);
  }

  public static long getCPtr(MessageEntry obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Deserialization does not run this class's constructors, so swigCPtr is still 0 here. The
   * native entry must be allocated and handed to the base class before restore() can write into
   * it.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    String storeString = (String) in.readObject();

    this.swigCPtr = MessageJNI.new_MessageEntry__SWIG_0();
    super.reset(MessageJNI.MessageEntry_SWIGUpcast(this.swigCPtr), true);

    restore(storeString);
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    out.writeObject(store());
  }

  /**
   * Clears the shared ownership flag before super.delete(), in the same way as MessageCursor.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MessageJNI.delete_MessageEntry(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  protected void finalize() {
    delete();
  }

  public MessageEntry() {
    this(MessageJNI.new_MessageEntry__SWIG_0(), true);
  }

  public CertificateVerificationResult getCertVerificationResult() {
    // An integer code outside 0 to 18 makes swigToEnum throw IllegalArgumentException.
    return CertificateVerificationResult.swigToEnum(MessageJNI.MessageEntry_getCertVerificationResult(swigCPtr, this));
  }

  public SecureContactEntry getContactEntry() {
    // Wrapped with ownership true, so the returned wrapper's delete() or finalize frees the native
    // object it points to.
    return new SecureContactEntry(MessageJNI.MessageEntry_getContactEntry(swigCPtr, this), true);
  }

  public String getE164() {
    return MessageJNI.MessageEntry_getE164(swigCPtr, this);
  }

  public String getEncryptedText() {
    return MessageJNI.MessageEntry_getEncryptedText(swigCPtr, this);
  }

  public String getIdentity() {
    return MessageJNI.MessageEntry_getIdentity(swigCPtr, this);
  }

  public MessageStatus getMessageStatus() {
    return MessageStatus.swigToEnum(MessageJNI.MessageEntry_getMessageStatus(swigCPtr, this));
  }

  public MessageType getMessageType() {
    return MessageType.swigToEnum(MessageJNI.MessageEntry_getMessageType(swigCPtr, this));
  }

  public String getMsisdn() {
    return MessageJNI.MessageEntry_getMsisdn(swigCPtr, this);
  }

  public SecureNumberEntry getSecureNumber() {
    return new SecureNumberEntry(MessageJNI.MessageEntry_getSecureNumber(swigCPtr, this), true);
  }

  public String getText() {
    String text = getTextBase64();

    try {
      // Example: a stored "aGk=" decodes to the bytes of "hi". Invalid Base64 makes Base64.decode
      // throw IllegalArgumentException, which is not caught here. On UnsupportedEncodingException,
      // the Base64 text is returned unchanged.
      text = new String(Base64.decode(text, Base64.DEFAULT), "UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }

    return text;
  }

  public String getTextBase64() {
    return MessageJNI.MessageEntry_getTextBase64(swigCPtr, this);
  }

  public long getTime() {
    return MessageJNI.MessageEntry_getTime(swigCPtr, this);
  }

  public boolean isOutgoing() {
    return MessageJNI.MessageEntry_isOutgoing(swigCPtr, this);
  }

  public boolean isRead() {
    return MessageJNI.MessageEntry_isRead(swigCPtr, this);
  }

  public void restore(String entryDataBase64) {
    MessageJNI.MessageEntry_restore(swigCPtr, this, entryDataBase64);
  }

  public void setCertVerificationResult(CertificateVerificationResult cert_id) {
    MessageJNI.MessageEntry_setCertVerificationResult(swigCPtr, this, cert_id.swigValue());
  }

  public void setContactEntry(CommonEntry contactEntry) {
    MessageJNI.MessageEntry_setContactEntry(swigCPtr, this, CommonEntry.getCPtr(contactEntry), contactEntry);
  }

  public void setE164(String e164) {
    MessageJNI.MessageEntry_setE164(swigCPtr, this, e164);
  }

  public void setEncryptedText(String text) {
    MessageJNI.MessageEntry_setEncryptedText(swigCPtr, this, text);
  }

  public void setIdentity(String identity) {
    MessageJNI.MessageEntry_setIdentity(swigCPtr, this, identity);
  }

  public void setMessageStatus(MessageStatus status) {
    MessageJNI.MessageEntry_setMessageStatus(swigCPtr, this, status.swigValue());
  }

  public void setMessageType(MessageType messageType) {
    MessageJNI.MessageEntry_setMessageType(swigCPtr, this, messageType.swigValue());
  }

  public void setMsisdn(String msisdn) {
    MessageJNI.MessageEntry_setMsisdn(swigCPtr, this, msisdn);
  }

  public void setOutgoing(boolean outgoing) {
    MessageJNI.MessageEntry_setOutgoing(swigCPtr, this, outgoing);
  }

  public void setRead(boolean read) {
    MessageJNI.MessageEntry_setRead(swigCPtr, this, read);
  }

  public void setSecureNumber(CommonEntry securePhoneNumber) {
    MessageJNI.MessageEntry_setSecureNumber(swigCPtr, this, CommonEntry.getCPtr(securePhoneNumber), securePhoneNumber);
  }

  public void setText(String text) {
    try {
      // Base64.DEFAULT wraps lines and ends with a newline, so "hi" is stored as "aGk=\n". A null
      // text throws NullPointerException from getBytes, and on UnsupportedEncodingException
      // nothing is stored.
      text = Base64.encodeToString(text.getBytes("UTF-8"), Base64.DEFAULT);
      setTextBase64(text);
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
  }

  public void setTextBase64(String text) {
    MessageJNI.MessageEntry_setTextBase64(swigCPtr, this, text);
  }

  public void setTime(long time) {
    MessageJNI.MessageEntry_setTime(swigCPtr, this, time);
  }

  /**
   * Produces the string written by writeObject, which restore() must accept back.
   */
  public String store() {
    return MessageJNI.MessageEntry_store(swigCPtr, this);
  }

}
