/*
 * Keeps one process-wide message repository bound to the application context. The first call
 * builds it and wires in the main-thread message store and a contact repository; every later call
 * returns that same instance.
 */
package com.melrarix.secuvoice.messages;

import android.content.Context;

import com.melrarix.secuvoice.contacts.DefaultContactRepository;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CachedMessageRepository extends MessageRepository {

    private static CachedMessageRepository instance;
    private Context appContext;

    private CachedMessageRepository(Context ctx) {
        this.appContext = ctx;
    }

    public static CachedMessageRepository getInstance(Context ctx) {
        // Only the first call builds anything. Later calls ignore ctx and return the stored
        // instance.
        if (instance  == null) {
            // The AndroidAnnotations view-change notifier is set to null while the collaborators
            // are created. The previous notifier is put back before returning.
            OnViewChangedNotifier prev = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is used rather than the caller's, so the long-lived instance
            // does not keep an activity alive.
            instance = new CachedMessageRepository(ctx.getApplicationContext());
            instance.store = MainThreadMessageStore.getInstance(instance.appContext);
            instance.contactResolver = DefaultContactRepository.create(instance.appContext);
            OnViewChangedNotifier.replaceNotifier(prev);
        }
        return instance;
    }

}
