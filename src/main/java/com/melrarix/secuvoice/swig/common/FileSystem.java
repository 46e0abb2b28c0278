/*
 * Wraps a native object that holds a set of directory and file paths, which Java reads as strings
 * and partly replaces through setters. Each wrapper stores the native address in swigCPtr.
 * swigCMemOwn decides whether delete frees the native object or only forgets the address. Every
 * getter, setter and createSubdirectories forwards that address to CommonJNI. After delete the
 * address is zero, and later calls pass zero to the native side.
 */
package com.melrarix.secuvoice.swig.common;

public class FileSystem {
  /**
   * Native address of the wrapped object; zero means this wrapper no longer refers to anything.
   */
  private long swigCPtr;
  /**
   * True only when this wrapper must free the native object; delete clears it before freeing, so
   * the object is released at most once.
   */
  protected boolean swigCMemOwn;

  /**
   * Wraps an existing native pointer; pass cMemoryOwn true only if this instance should free it,
   * as the public constructors below do for objects they create.
   */
  public FileSystem(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Maps a null wrapper to address 0, so callers can pass null where the native side accepts a
   * null pointer.
   */
  public static long getCPtr(FileSystem obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Lets garbage collection release an owned native object that was never deleted explicitly;
   * because delete zeroes the address, an explicit delete followed by finalization frees only
   * once.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so a manual delete racing the finalizer cannot both see a nonzero owned address
   * and free it twice; a non-owning wrapper is just detached.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CommonJNI.delete_FileSystem(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Passing this alongside the address keeps the wrapper reachable during the native call, so its
   * finalizer cannot free the object mid-call; the boolean is the native result.
   */
  public boolean createSubdirectories() {
    return CommonJNI.FileSystem_createSubdirectories(swigCPtr, this);
  }

  public String getAuditLogFilePath() {
    return CommonJNI.FileSystem_getAuditLogFilePath(swigCPtr, this);
  }

  public String getAuditLogPath() {
    return CommonJNI.FileSystem_getAuditLogPath(swigCPtr, this);
  }

  public String getCaCertificatesFilePath() {
    return CommonJNI.FileSystem_getCaCertificatesFilePath(swigCPtr, this);
  }

  public String getCaCertificatesPath() {
    return CommonJNI.FileSystem_getCaCertificatesPath(swigCPtr, this);
  }

  public String getCrlPath() {
    return CommonJNI.FileSystem_getCrlPath(swigCPtr, this);
  }

  public String getDatabasePath() {
    return CommonJNI.FileSystem_getDatabasePath(swigCPtr, this);
  }

  public String getExternalDataDirectory() {
    return CommonJNI.FileSystem_getExternalDataDirectory(swigCPtr, this);
  }

  public String getImportDataDirectory() {
    return CommonJNI.FileSystem_getImportDataDirectory(swigCPtr, this);
  }

  public String getKeystoreConfigFilePath() {
    return CommonJNI.FileSystem_getKeystoreConfigFilePath(swigCPtr, this);
  }

  public String getKeystorePath() {
    return CommonJNI.FileSystem_getKeystorePath(swigCPtr, this);
  }

  public String getPersistedDataDirectory() {
    return CommonJNI.FileSystem_getPersistedDataDirectory(swigCPtr, this);
  }

  public String getRtcpLogFilePath() {
    return CommonJNI.FileSystem_getRtcpLogFilePath(swigCPtr, this);
  }

  public String getRtcpLogPath() {
    return CommonJNI.FileSystem_getRtcpLogPath(swigCPtr, this);
  }

  public String getSbcTlsCertificateFilePath() {
    return CommonJNI.FileSystem_getSbcTlsCertificateFilePath(swigCPtr, this);
  }

  public String getSbcTlsPrivateKeyFilePath() {
    return CommonJNI.FileSystem_getSbcTlsPrivateKeyFilePath(swigCPtr, this);
  }

  public String getScaPath() {
    return CommonJNI.FileSystem_getScaPath(swigCPtr, this);
  }

  public String getScaTlsCertificateFilePath() {
    return CommonJNI.FileSystem_getScaTlsCertificateFilePath(swigCPtr, this);
  }

  public String getScaTlsPrivateKeyFilePath() {
    return CommonJNI.FileSystem_getScaTlsPrivateKeyFilePath(swigCPtr, this);
  }

  public String getSecureDataDirectory() {
    return CommonJNI.FileSystem_getSecureDataDirectory(swigCPtr, this);
  }

  public String getSecureDatabasePath() {
    return CommonJNI.FileSystem_getSecureDatabasePath(swigCPtr, this);
  }

  public String getSmimeCertificateFilePath() {
    return CommonJNI.FileSystem_getSmimeCertificateFilePath(swigCPtr, this);
  }

  public String getTemporaryDataDirectory() {
    return CommonJNI.FileSystem_getTemporaryDataDirectory(swigCPtr, this);
  }

  public String getTlsCaCertificateFilePath() {
    return CommonJNI.FileSystem_getTlsCaCertificateFilePath(swigCPtr, this);
  }

  public void setExternalDataDirectory(String value) {
    CommonJNI.FileSystem_setExternalDataDirectory(swigCPtr, this, value);
  }

  public void setImportDataDirectory(String value) {
    CommonJNI.FileSystem_setImportDataDirectory(swigCPtr, this, value);
  }

  public void setKeystoreConfigFilePath(String value) {
    CommonJNI.FileSystem_setKeystoreConfigFilePath(swigCPtr, this, value);
  }

  public void setKeystorePath(String value) {
    CommonJNI.FileSystem_setKeystorePath(swigCPtr, this, value);
  }

  public void setPersistedDataDirectory(String value) {
    CommonJNI.FileSystem_setPersistedDataDirectory(swigCPtr, this, value);
  }

  /**
   * Unlike the other setters this takes a path handle rather than a String; a null handle is sent
   * as address 0.
   */
  public void setSecureDataDirectory(SWIGTYPE_p_boost__filesystem__path value) {
    CommonJNI.FileSystem_setSecureDataDirectory(swigCPtr, this, SWIGTYPE_p_boost__filesystem__path.getCPtr(value));
  }

  public void setTemporaryDataDirectory(String value) {
    CommonJNI.FileSystem_setTemporaryDataDirectory(swigCPtr, this, value);
  }

  /**
   * Creates a fresh native object that this wrapper owns and must free.
   */
  public FileSystem() {
    this(CommonJNI.new_FileSystem__SWIG_0(), true);
  }

  /**
   * Each path handle is turned into its raw address, with null becoming 0, and the new native
   * object is owned by this wrapper.
   */
  public FileSystem(SWIGTYPE_p_boost__filesystem__path basePath, SWIGTYPE_p_boost__filesystem__path caPath, SWIGTYPE_p_boost__filesystem__path secureDataDirectory, SWIGTYPE_p_boost__filesystem__path secureDatabasePath, SWIGTYPE_p_boost__filesystem__path temporaryPath) {
    this(CommonJNI.new_FileSystem__SWIG_1(SWIGTYPE_p_boost__filesystem__path.getCPtr(basePath), SWIGTYPE_p_boost__filesystem__path.getCPtr(caPath), SWIGTYPE_p_boost__filesystem__path.getCPtr(secureDataDirectory), SWIGTYPE_p_boost__filesystem__path.getCPtr(secureDatabasePath), SWIGTYPE_p_boost__filesystem__path.getCPtr(temporaryPath)), true);
  }

}
