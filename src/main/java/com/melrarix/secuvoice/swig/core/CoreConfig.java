/*
 * Java handle to a native core configuration, which is passed to CoreHelper.createCoreSingleton.
 * Each getter and setter forwards the handle and this object to a CoreHelperJNI native. The
 * no-argument constructor creates an owned native object, which delete frees once before zeroing
 * the handle.
 */
package com.melrarix.secuvoice.swig.core;

import com.melrarix.secuvoice.swig.common.FileSystem;
import com.melrarix.secuvoice.swig.common.Product;
import com.melrarix.secuvoice.swig.sip.SipConfig;

public class CoreConfig {
    private long swigCPtr;
    protected boolean swigCMemOwn;

    public CoreConfig(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(CoreConfig obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                CoreHelperJNI.delete_CoreConfig(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
    }

    protected void finalize() {
        delete();
    }

    public FileSystem getFileSystemEnvironment() {
        // The FileSystem wrapper is built with its ownership flag set, unlike the SipConfig from
        // sipConfiguration.
        return new FileSystem(CoreHelperJNI.CoreConfig_getFileSystemEnvironment(swigCPtr, this), true);
    }

    public Product getProduct() {
        // The native int is mapped back to a Product constant by Product.swigToEnum. setProduct
        // does the reverse with swigValue.
        return Product.swigToEnum(CoreHelperJNI.CoreConfig_getProduct(swigCPtr, this));
    }

    public String getStaticKeystorePass() {
        return CoreHelperJNI.CoreConfig_getStaticKeystorePass(swigCPtr, this);
    }

    public void setFileSystemEnvironment(FileSystem environment) {
        CoreHelperJNI.CoreConfig_setFileSystemEnvironment(swigCPtr, this, FileSystem.getCPtr(environment), environment);
    }

    public void setProduct(Product product) {
        // A null product throws NullPointerException here, before any native call is made.
        CoreHelperJNI.CoreConfig_setProduct(swigCPtr, this, product.swigValue());
    }

    public void setStaticKeystorePass(String pass) {
        CoreHelperJNI.CoreConfig_setStaticKeystorePass(swigCPtr, this, pass);
    }

    public SipConfig sipConfiguration() {
        // Wrapped with ownership false, so this wrapper's delete will not free the native
        // SipConfig.
        return new SipConfig(CoreHelperJNI.CoreConfig_sipConfiguration__SWIG_0(swigCPtr, this), false);
    }

    public CoreConfig() {
        this(CoreHelperJNI.new_CoreConfig(), true);
    }

}
