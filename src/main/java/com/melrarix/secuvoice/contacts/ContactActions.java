package com.melrarix.secuvoice.contacts;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.melrarix.secuvoice.vodafone.R;

import org.androidannotations.api.BackgroundExecutor;

/**
 * <p>Extension of {@link ContactListAdapter} that posts its view updates to the main thread
 * and loads contacts in the background.</p>
 */
public final class ContactActions
  extends ContactListAdapter
{

  private Handler mainHandler = new Handler(Looper.getMainLooper());

  private Context beanContext;

  /**
   * Fields are assigned before reloadContacts, which hands the load to a background task.
   */
  private ContactActions(Context context)
  {
    this.beanContext = context;
    this.unknownName = this.beanContext.getResources().getString(R.string.unknown_name);
    this.contactSource = DefaultContactRepository.create(this.beanContext);
    this.contactRepository = SecureContactsManager.getInstance(this.beanContext);
    this.context = this.beanContext;
    reloadContacts(true);
  }

  public static ContactActions create(Context context)
  {
    return new ContactActions(context);
  }

  static void runDelete(ContactActions actions, boolean flag)
  {
    actions.superLoadContacts(flag);
  }

  static void runSave(ContactActions actions, boolean flag)
  {
    actions.superReloadContacts(flag);
  }

  private void superLoadContacts(boolean flag)
  {
    super.loadContacts(flag);
  }

  private void superReloadContacts(boolean flag)
  {
    super.reloadContacts(flag);
  }

  /**
   * Posted to the main thread, because the load that triggers it runs in the background.
   */
  @Override
  public final void refreshFilter()
  {
    this.mainHandler.post(new Runnable() {
      public final void run()
      {
        ContactActions.super.refreshFilter();
      }
    });
  }

  @Override
  public final void reloadContacts(boolean paramBoolean)
  {
    // Returns at once; ContactSaveTask runs on BackgroundExecutor.
    BackgroundExecutor.execute(new ContactSaveTask(this, "", "", paramBoolean));
  }

  @Override
  public final void showProgress()
  {
    this.mainHandler.post(new Runnable() {
      public final void run()
      {
        ContactActions.super.showProgress();
      }
    });
  }

  @Override
  public final void loadContacts(boolean paramBoolean)
  {
    // Returns at once; ContactDeleteTask runs on BackgroundExecutor.
    BackgroundExecutor.execute(new ContactDeleteTask(this, "", "", paramBoolean));
  }

  @Override
  public final void hideProgress()
  {
    this.mainHandler.post(new Runnable() {
      public final void run()
      {
        ContactActions.super.hideProgress();
      }
    });
  }

}
