package com.melrarix.secuvoice.swig.securecontacts;

import com.melrarix.secuvoice.swig.common.CommonEntry;

import java.io.Serializable;

/**
 * SecureNumber is a class to represent a number entry. It has a contact id, a msisdn,
 * an E.164 msisdn, a type and optional certificate data.
 * The object is serialized through store() and restored through restore().
 */
public class SecureNumberEntry extends CommonEntry implements Serializable {

  /**
   * Native address of this number, or 0 once delete() has run.
   */
  private long swigCPtr;

  /**
   * Wraps an existing native number. The base class receives the upcast address, and cMemoryOwn
   * decides whether delete() frees it.
   */
  public SecureNumberEntry(long cPtr, boolean cMemoryOwn) {
    super(SecureContactsHelperJNI.SecureNumberEntry_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public SecureNumberEntry(String msisdn, NumberType numberType) {
    // numberType must not be null, because swigValue() is called before the native constructor.
    this(SecureContactsHelperJNI.new_SecureNumberEntry__SWIG_2(msisdn, numberType.swigValue()), true);
  }

  public SecureNumberEntry(String msisdn) {
    this(SecureContactsHelperJNI.new_SecureNumberEntry__SWIG_1(msisdn), true);
  }

  public static long getCPtr(SecureNumberEntry obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Set the id of the contact this number is associated to
   * @param newContactId
   */
  public void setContactId(long newContactId) {
    SecureContactsHelperJNI.SecureNumberEntry_setContactId(swigCPtr, this, newContactId);
  }

  /**
   * Set the usage type of the number
   * @param newType
   */
  public void setType(NumberType newType) {
    // newType must not be null. Only its int swigValue is stored natively.
    SecureContactsHelperJNI.SecureNumberEntry_setType(swigCPtr, this, newType.swigValue());
  }

  /**
   * Set optional certificate data of the number
   * @param newCertificateData
   */
  public void setCertificateData(String newCertificateData) {
    SecureContactsHelperJNI.SecureNumberEntry_setCertificateData(swigCPtr, this, newCertificateData);
  }

  /**
   * Set the msisdn for this number
   * @param newMsisdn
   */
  public void setMsisdn(String newMsisdn) {
    SecureContactsHelperJNI.SecureNumberEntry_setMsisdn(swigCPtr, this, newMsisdn);
  }

  /**
   * Set the E.164 msisdn for this number
   * @param newMsisdnE164
   */
  public void setMsisdnE164(String newMsisdnE164) {
    SecureContactsHelperJNI.SecureNumberEntry_setMsisdnE164(swigCPtr, this, newMsisdnE164);
  }

  /**
   * Get the usage type of the number
   * @return
   */
  public NumberType getType() {
    // The native int is converted back to the enum through swigToEnum.
    return NumberType.swigToEnum(SecureContactsHelperJNI.SecureNumberEntry_getType(swigCPtr, this));
  }

  /**
   * Get the optional certificate data of the number
   * @return
   */
  public String getCertificateData() {
    return SecureContactsHelperJNI.SecureNumberEntry_getCertificateData(swigCPtr, this);
  }

  /**
   * Get the msisdn for this number
   * @return
   */
  public String getMsisdn() {
    return SecureContactsHelperJNI.SecureNumberEntry_getMsisdn(swigCPtr, this);
  }

  /**
   * Get the E.164 msisdn for this number
   * @return
   */
  public String getMsisdnE164() {
    return SecureContactsHelperJNI.SecureNumberEntry_getMsisdnE164(swigCPtr, this);
  }

  /**
   * Get the id of the contact this number is associated to
   * @return
   */
  public long getContactId() {
    return SecureContactsHelperJNI.SecureNumberEntry_getContactId(swigCPtr, this);
  }

  /**
   * Returns true if the number has certificate data assigned.
   * @return
   */
  public boolean hasCertificate() {
    return SecureContactsHelperJNI.SecureNumberEntry_hasCertificate(swigCPtr, this);
  }



  /**
   * This overloads rather than overrides Object.equals(Object), so hash-based collections never
   * call it.
   */
  public boolean equals(SecureNumberEntry rhs) {
    return SecureContactsHelperJNI.SecureNumberEntry_equals(swigCPtr, this, SecureNumberEntry.getCPtr(rhs), rhs);
  }

  public boolean equal(SecureNumberEntry rhs) {
    return SecureContactsHelperJNI.SecureNumberEntry_equal(swigCPtr, this, SecureNumberEntry.getCPtr(rhs), rhs);
  }

  public SecureNumberEntry() {
    this(SecureContactsHelperJNI.new_SecureNumberEntry__SWIG_0(), true);
  }

  public void restore(String data) {
    SecureContactsHelperJNI.SecureNumberEntry_restore(swigCPtr, this, data);
  }

  public String store() {
    return SecureContactsHelperJNI.SecureNumberEntry_store(swigCPtr, this);
  }

  @Override
  public synchronized void delete() {
    // Ownership is cleared before the native delete and the address is zeroed afterwards, so
    // repeated calls, or finalize() after delete(), free at most once.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SecureContactsHelperJNI.delete_SecureNumberEntry(swigCPtr);
      }
      swigCPtr = 0;
    }
    // The base class is cleaned up on every call, even when no address was held.
    super.delete();
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    String data = (String)in.readObject();
    // Deserialization skips the constructors. A fresh owned native number is allocated with the
    // no-argument native constructor before restore() applies the stored data.
    this.swigCPtr = SecureContactsHelperJNI.new_SecureNumberEntry__SWIG_0();
    super.reset(SecureContactsHelperJNI.SecureNumberEntry_SWIGUpcast(this.swigCPtr), true);
    this.restore(data);
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    // Only the store() string is written. The native address never leaves this process.
    out.writeObject(this.store());
  }
}
