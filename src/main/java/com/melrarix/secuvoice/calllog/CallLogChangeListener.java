/*
 * Receives call log change callbacks from the native call log layer and forwards each changed
 * entry ID, one at a time, to the single registered IdCallback. Deletions, inserts and updates are
 * all reported the same way, so the callback has to work out from the ID what happened. The bare
 * onCalllogChanged callback is ignored.
 */
package com.melrarix.secuvoice.calllog;

import com.melrarix.secuvoice.swig.calllog.BaseCalllogListener;
import com.melrarix.secuvoice.swig.common.IdentifierList;

public class CallLogChangeListener extends BaseCalllogListener {

    private static final String TAG = CallLogChangeListener.class.getSimpleName();

    /**
     * Set by the details fragment in onCreate and cleared in its onDestroy. Only one callback can
     * be registered at a time.
     */
    IdCallback entryListener;

    private void notifyEntriesChanged(final IdentifierList list) {
        // With no callback registered, change notices are dropped. The field is read once, since
        // the main thread may clear it meanwhile.
        final IdCallback entryListener = this.entryListener;
        if (entryListener != null) {
            for (int i = 0; i < list.size(); i++) {
                StringBuilder sb = new StringBuilder()
                        .append("onCalllogEntryChanged(")
                        .append(list.get(i))
                        .append(")");
                // Runs on the thread that delivers the native callback. The details fragment posts
                // the work to the main thread itself.
                entryListener.onId(list.get(i));
            }
        }
    }

    @Deprecated
    @Override
    public void onCalllogChanged() {
    }

    @Override
    public void onCalllogEntriesDeleted(IdentifierList list) {
        notifyEntriesChanged(list);
    }

    @Override
    public void onCalllogEntriesInserted(IdentifierList list) {
        notifyEntriesChanged(list);
    }

    @Override
    public void onCalllogEntriesUpdated(IdentifierList list) {
        notifyEntriesChanged(list);
    }
}
