package com.melrarix.secuvoice.swig.sip;

/**
 * @brief TransportConfiguration
 *
 * TransportConfiguration specifies SIP configuration values for TLS socket connections.
 */
public class TransportConfiguration {
	/**
	 * Returns the specified authentication level for secure TLS connections.
	 *
	 * @return Authentication level
	 */
  public AuthenticationLevel getAuthenticationLevel() {
    return AuthenticationLevel.swigToEnum(SipJNI.TransportConfiguration_getAuthenticationLevel(swigCPtr, this));
  }

  /**
   * Sets the specified authentication level for secure TLS connections.
   *
   * @param level Authentication level
   */
  public void setAuthenticationLevel(AuthenticationLevel level) {
    // A null level throws NullPointerException here, before the native setter is reached.
    SipJNI.TransportConfiguration_setAuthenticationLevel(swigCPtr, this, level.swigValue());
  }

  /**
   * Returns the local socket address which TLS connections should be bound to.
   *
   * @return Bound address (IPv4 or IPv6)
   */
  public String getBoundAddress() {
    return SipJNI.TransportConfiguration_getBoundAddress(swigCPtr, this);
  }

  /**
   * Sets the local socket address which TLS connections should be bound to.
   *
   * @param boundAddress Bound address (IPv4 or IPv6)
   */
  public void setBoundAddress(String boundAddress) {
    SipJNI.TransportConfiguration_setBoundAddress(swigCPtr, this, boundAddress);
  }

  /**
   * Returns the full path to the PEM certificate file of certificate authorities whose certificates are accepted as authentication certificates.
   *
   * @return Path to CA certificate files
   */
  public String getCaCertificateFilesPath() {
    return SipJNI.TransportConfiguration_getCaCertificateFilesPath(swigCPtr, this);
  }

  /**
   * Sets the full path to the PEM certificate file of certificate authorities whose certificates are accepted as authentication certificates.
   *
   * @param certificateFilesPath Path to CA certificate files
   */
  public void setCaCertificateFilesPath(String certificateFilesPath) {
    SipJNI.TransportConfiguration_setCaCertificateFilesPath(swigCPtr, this, certificateFilesPath);
  }

  /**
   * Returns the full path to the PEM X.509 client certificate which is to be used to authenticate during the TLS handshake.
   *
   * @return Path to client certificate
   */
  public String getCertificateFilePath() {
    return SipJNI.TransportConfiguration_getCertificateFilePath(swigCPtr, this);
  }

  /**
   * Sets the full path to the PEM X.509 client certificate which is to be used to authenticate during the TLS handshake.
   *
   * @param certificateFilePath Path to client certificate
   */
  public void setCertificateFilePath(String certificateFilePath) {
    SipJNI.TransportConfiguration_setCertificateFilePath(swigCPtr, this, certificateFilePath);
  }

  /**
   * Returns the full path to the PEM private key file corresponding to the public key certificate from the client certificate file.
   *
   * @return Path to client private key file
   */
  public String getPrivateKeyFilePath() {
    return SipJNI.TransportConfiguration_getPrivateKeyFilePath(swigCPtr, this);
  }

  /**
   * Sets the full path to the PEM private key file corresponding to the public key certificate from the client certificate file.
   *
   * @param privateKeyFilePath Path to client private key file
   */
  public void setPrivateKeyFilePath(String privateKeyFilePath) {
    SipJNI.TransportConfiguration_setPrivateKeyFilePath(swigCPtr, this, privateKeyFilePath);
  }

  /**
   * Returns the password string required to access the private key.
   *
   * @return Private key password
   */
  public String getPrivateKeyPassword() {
    return SipJNI.TransportConfiguration_getPrivateKeyPassword(swigCPtr, this);
  }

  /**
   * Sets the password string required to access the private key.
   *
   * @param privateKeyPassword Private key password
   */
  public void setPrivateKeyPassword(String privateKeyPassword) {
    SipJNI.TransportConfiguration_setPrivateKeyPassword(swigCPtr, this, privateKeyPassword);
  }

  /**
   * Returns the supported version of the TLS/SSL protocol to be used for secure connections.
   *
   * @return Supported TLS version
   */
  public String getTlsVersion() {
    return SipJNI.TransportConfiguration_getTlsVersion(swigCPtr, this);
  }

  /**
   * Sets the version of the TLS/SSL protocol to be used for secure connections.
   *
   * @param tlsVersion Supported TLS version
   */
  public void setTlsVersion(String tlsVersion) {
    SipJNI.TransportConfiguration_setTlsVersion(swigCPtr, this, tlsVersion);
  }

  /**
   * Returns whether security configuration requires server authentication.
   *
   * @return Whether server authentication is required
   */
  public boolean requiresServerAuthentication() {
    return SipJNI.TransportConfiguration_requiresServerAuthentication(swigCPtr, this);
  }

  /**
   * Returns whether security configuration requires client authentication.
   *
   * @return Whether client authentication is required
   */
  public boolean requiresClientAuthentication() {
    return SipJNI.TransportConfiguration_requiresClientAuthentication(swigCPtr, this);
  }

  /**
   * Address of the native object. Zero means no object is attached, either after delete() or for a
   * null wrapper.
   */
  private long swigCPtr;
  /**
   * True only while this wrapper is responsible for freeing the native object.
   */
  protected boolean swigCMemOwn;

  /**
   * Pass cMemoryOwn as false for pointers owned elsewhere. Otherwise delete() or the finalizer
   * frees memory that another owner still uses.
   */
  public TransportConfiguration(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TransportConfiguration obj) {
    // A null wrapper maps to address 0 when passed to native code.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * This is idempotent. A second call, for example from the finalizer after an explicit delete,
   * finds swigCPtr at 0 and does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before the native free, so no later call can free the same pointer
        // twice.
        swigCMemOwn = false;
        SipJNI.delete_TransportConfiguration(swigCPtr);
      }
      // The pointer is zeroed even when it is not owned, so this wrapper stops referring to the
      // native object either way.
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    // Frees the native object only if it is still owned. Call delete() explicitly when timing
    // matters, because finalization may run late or never.
    delete();
  }

  public TransportConfiguration() {
    // A wrapper built this way owns its new native object and frees it on delete().
    this(SipJNI.new_TransportConfiguration(), true);
  }

}
