/*
 * Callbacks for the save and cancel areas of the action bar.
 */
package com.melrarix.secuvoice.customui.buttonbar;

public interface ButtonBarListener {
    void onCancelClicked();
    void onSaveClicked();
}
