/*
 * Wraps a native secret byte buffer tagged with an identity string. Owned instances come from the
 * constructors and are freed by delete or finalization. The assignFrom overloads and data return
 * non-owning wrappers around whatever address the native call yields. Java byte arrays cross the
 * boundary through getData and setData. Raw buffers cross through SWIGTYPE_p_unsigned_char
 * addresses with explicit lengths.
 */
package com.melrarix.secuvoice.swig.common;

public class SecretString {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public SecretString(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SecretString obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Releases the native buffer only if owned; the address is zeroed either way, so later calls
   * pass 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CommonJNI.delete_SecretString(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void allocate(long length) {
    CommonJNI.SecretString_allocate(swigCPtr, this, length);
  }

  /**
   * The returned wrapper does not own its native object, so calling delete on it only detaches it
   * and never frees memory.
   */
  public SecretString assignFrom(long length, SWIGTYPE_p_unsigned_char rhsBuffer) {
    return new SecretString(CommonJNI.SecretString_assignFrom__SWIG_1(swigCPtr, this, length, SWIGTYPE_p_unsigned_char.getCPtr(rhsBuffer)), false);
  }

  public SecretString assignFrom(SecretString rhs) {
    return new SecretString(CommonJNI.SecretString_assignFrom__SWIG_0(swigCPtr, this, SecretString.getCPtr(rhs), rhs), false);
  }

  public SecretString assignFrom(SecretString source, long position, long length) {
    return new SecretString(CommonJNI.SecretString_assignFrom__SWIG_3(swigCPtr, this, SecretString.getCPtr(source), source, position, length), false);
  }

  public SecretString assignFrom(String rhs) {
    return new SecretString(CommonJNI.SecretString_assignFrom__SWIG_2(swigCPtr, this, rhs), false);
  }

  public void clear() {
    CommonJNI.SecretString_clear(swigCPtr, this);
  }

  public long copyTo(SWIGTYPE_p_unsigned_char buffer, long length, long bufferLength) {
    return CommonJNI.SecretString_copyTo(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(buffer), length, bufferLength);
  }

  /**
   * Returns null when the native pointer is 0; otherwise a non-owning address that Java cannot
   * read directly.
   */
  public SWIGTYPE_p_unsigned_char data() {
    long cPtr = CommonJNI.SecretString_data__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  public boolean empty() {
    return CommonJNI.SecretString_empty(swigCPtr, this);
  }

  public boolean equal(long length, SWIGTYPE_p_unsigned_char rhsBuffer) {
    return CommonJNI.SecretString_equal__SWIG_0(swigCPtr, this, length, SWIGTYPE_p_unsigned_char.getCPtr(rhsBuffer));
  }

  /**
   * Passing rhs itself keeps it reachable so its finalizer cannot free its native object during
   * the comparison.
   */
  public boolean equal(SecretString rhs) {
    return CommonJNI.SecretString_equal__SWIG_1(swigCPtr, this, SecretString.getCPtr(rhs), rhs);
  }

  public byte[] getData() {
    return CommonJNI.SecretString_getData(swigCPtr, this);
  }

  public String identity() {
    return CommonJNI.SecretString_identity(swigCPtr, this);
  }

  public long replace(long pos, long length, SWIGTYPE_p_unsigned_char rhsBuffer) {
    return CommonJNI.SecretString_replace__SWIG_1(swigCPtr, this, pos, length, SWIGTYPE_p_unsigned_char.getCPtr(rhsBuffer));
  }

  public long replace(long pos, long length, short fillElement) {
    return CommonJNI.SecretString_replace__SWIG_0(swigCPtr, this, pos, length, fillElement);
  }

  public void setData(byte[] data) {
    CommonJNI.SecretString_setData(swigCPtr, this, data);
  }

  public void setIdentity(String identity) {
    CommonJNI.SecretString_setIdentity(swigCPtr, this, identity);
  }

  public long size() {
    return CommonJNI.SecretString_size(swigCPtr, this);
  }

  /**
   * Both wrappers keep their own addresses; only the native contents are exchanged.
   */
  public void swap(SecretString rhs) {
    CommonJNI.SecretString_swap(swigCPtr, this, SecretString.getCPtr(rhs), rhs);
  }

  public void wipe() {
    CommonJNI.SecretString_wipe(swigCPtr, this);
  }

  public SecretString() {
    this(CommonJNI.new_SecretString__SWIG_0(), true);
  }

  /**
   * Copies through the native copy constructor into a new owned object; the argument keeps its own
   * native object.
   */
  public SecretString(SecretString other) {
    this(CommonJNI.new_SecretString__SWIG_1(SecretString.getCPtr(other), other), true);
  }

  public SecretString(long size, String identity) {
    this(CommonJNI.new_SecretString__SWIG_2(size, identity), true);
  }

  /**
   * The buffer is passed as a raw address with its length; the new object is owned by this
   * wrapper.
   */
  public SecretString(long length, SWIGTYPE_p_unsigned_char buffer, String identity) {
    this(CommonJNI.new_SecretString__SWIG_3(length, SWIGTYPE_p_unsigned_char.getCPtr(buffer), identity), true);
  }

  public SecretString(String stringdata, String identity) {
    this(CommonJNI.new_SecretString__SWIG_4(stringdata, identity), true);
  }

}
