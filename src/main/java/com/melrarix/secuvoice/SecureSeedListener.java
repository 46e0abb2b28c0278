/*
 * Answers the inherited onSeed callback with a SecretString of the requested length, made by
 * XOR-ing bytes from SecureRandom.generateSeed with bytes read from /dev/random.
 */
package com.melrarix.secuvoice;

import com.melrarix.secuvoice.swig.common.SecretString;
import com.melrarix.secuvoice.swig.core.BaseShellListener;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.SecureRandom;

public class SecureSeedListener extends BaseShellListener {

    private static final String TAG = SecureSeedListener.class.getSimpleName();

    private SecureRandom random;

    public SecureSeedListener() {
        super();
        random = new SecureRandom();
    }

    /**
     * Does a single read into a len-byte buffer; any exception is swallowed.
     */
    private static byte[] readDevRandom(final int len) {
        byte buffer[] = new byte[len];
        try {
            //Reading what we need from the /dev/random
            InputStream i = new FileInputStream("/dev/random");
            i.read(buffer);
            i.close();
        } catch (Exception e) {
        }

        return buffer;
    }

    private static byte[] xorBytes(final byte[] bytes1, final byte[] bytes2) {
        int resultLen = Math.max(bytes1.length, bytes2.length);
        byte result[] = new byte[resultLen];
        for (int i = 0; i < resultLen; i++) {
            // Both inputs must be at least resultLen long; onSeed passes two arrays of the same
            // length.
            result[i] = (byte)(bytes1[i] ^ bytes2[i]);
        }
        return result;
    }

    @Override
    public SecretString onSeed(long bytes) {
        // The long count is cast to int; a request for 32 bytes yields two 32-byte arrays and a
        // 32-byte XOR.
        byte[] generateSeed = random.generateSeed((int)bytes);
        byte[] devRandom = readDevRandom((int)bytes);

        generateSeed = xorBytes(generateSeed, devRandom);

        SecretString res = new SecretString();
        res.setData(generateSeed);
        return res;
    }
}
