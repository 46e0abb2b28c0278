/*
 * Sends text messages through the native message controller, which the constructor creates with
 * this object as its listener. sendMessage builds a MessageEntry from the number and text and
 * passes it to the controller. The insert, update and delete callbacks are left with empty bodies.
 */
package com.melrarix.secuvoice.melrarix.core;

import com.melrarix.secuvoice.melrarix.NativeLibraryLoader;
import com.melrarix.secuvoice.swig.common.IdentifierList;
import com.melrarix.secuvoice.swig.core.CoreHelper;
import com.melrarix.secuvoice.swig.message.BaseMessageListener;
import com.melrarix.secuvoice.swig.message.MessageController;
import com.melrarix.secuvoice.swig.message.MessageEntry;

public class MessageSender extends BaseMessageListener {
    static
    {
        // Loaded before the constructor's CoreHelper call needs the native code.
        NativeLibraryLoader.loadLibraries();
    }
    private static final String TAG = MessageSender.class.getSimpleName();
    private MessageController messageController = null;
    public MessageSender(){
        messageController = CoreHelper.createMessageController(this);
    }

    public void sendMessage(String phoneNumber, String text){
        MessageEntry messageEntry = new MessageEntry();
        // Only space characters are removed, so "12 34 56" becomes "123456" and tabs stay. A null
        // number throws here.
        messageEntry.setMsisdn(phoneNumber.replaceAll(" ", ""));
        messageEntry.setText(text);
        messageController.sendMessage(messageEntry);
    }


    @Override
    @Deprecated
    public void onMessageDelete(long id) {
        //not implemented
    }

    @Override
    public void onMessageEntriesDeleted(IdentifierList identifierList) {
        //not implemented
    }

    @Override
    public void onMessageEntriesInserted(IdentifierList identifierList) {
        //not implemented
    }

    @Override
    public void onMessageEntriesUpdated(IdentifierList identifierList) {
        //not implemented
    }

    @Override
    @Deprecated
    public void onMessageInsert(long id) {
        //not implemented
    }

    @Override
    @Deprecated
    public void onMessageUpdate(long id) {
        //not implemented
    }
}
