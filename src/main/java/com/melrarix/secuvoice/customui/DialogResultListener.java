package com.melrarix.secuvoice.customui;

/**
 * buttonId receives an Activity result code; the OK listener passes Activity.RESULT_OK.
 */
public interface DialogResultListener {

    /**
     * Callback method for buttons clicked in dialogs.
     * @param requestCode request to identify request at started Dialog (setResultListener).
     * @param buttonId result of the clicked button.
     */
    public void onResult( int requestCode, int buttonId );

}
