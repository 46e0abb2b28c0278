package com.melrarix.secuvoice.swig.message;

class  CertificateVerificationResult$SwigNext {
    /**
     * This is the next value for a constant without an explicit one. Explicit values reset it to
     * value + 1.
     */
    static int next = 0;
    // Suppress default constructor for noninstantiability
    private  CertificateVerificationResult$SwigNext() {}
  }
