/*
 * Call log adapter that loads off the main thread. loadEntries hands the base load to a background
 * task, and the progress and refresh hooks that the base load calls are posted to the main looper.
 * So the cursor is read in the background while the view work runs on the main thread. The
 * constructor fills every dependency of the base class and starts the first load at once.
 */
package com.melrarix.secuvoice.calllog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.melrarix.secuvoice.call.ResourceCallEndReasonHelper;
import com.melrarix.secuvoice.contacts.DefaultContactRepository;
import com.melrarix.secuvoice.notification.NotificationHelperSingleton;
import com.melrarix.secuvoice.vodafone.R;

import org.androidannotations.api.BackgroundExecutor;

public final class CallLogLoadingAdapter extends CallLogAdapter {

    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;

    private CallLogLoadingAdapter(Context context) {
        super();
        this.context = context;
        unknownName = this.context.getResources().getString(R.string.unknown_name);
        contactRepository = DefaultContactRepository.create(context);
        callIconResolver = ResourceCallEndReasonHelper.create(this.context);
        contactsLookup = DefaultContactRepository.create(this.context);
        callLogManager = CachedCallLogManager.getInstance(this.context);
        callLogStore = NotificationHelperSingleton.getInstance(this.context);
        // The base class has its own context field, used by getView, so it is filled as well as
        // this class's field.
        super.context = this.context;
        // Everything above is set first, because the load starts right away and uses
        // callLogManager and callLogStore.
        loadEntries();
    }

    public static CallLogLoadingAdapter create(Context context) {
        return new CallLogLoadingAdapter(context);
    }

    @Override
    public final void loadEntries() {
        BackgroundExecutor.execute(new LoadEntriesTask(this, "", ""));
    }

    @Override
    public final void refreshView() {
        // Posted so notifyDataSetChanged runs on the main thread even when the background load
        // calls it.
        mainHandler.post(new NotifyChangedRunnable(this));
    }

    @Override
    public final void showProgress() {
        mainHandler.post(new ShowProgressRunnable(this));
    }

    @Override
    public final void hideProgress() {
        mainHandler.post(new HideProgressRunnable(this));
    }

    // Base implementations, run by the background task and the posted runnables.
    void superLoadEntries() {
        super.loadEntries();
    }

    void superRefreshView() {
        super.refreshView();
    }

    void superShowProgress() {
        super.showProgress();
    }

    void superHideProgress() {
        super.hideProgress();
    }
}
