/*
 * Callback that receives the request code of a finished dialog.
 */
package com.melrarix.secuvoice.contacts;

public interface DialogResultListener {
    void onResult(int requestCode);
}
