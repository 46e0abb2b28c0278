/*
 * Creates and configures the contact list adapter. The constructor injects the unknown-name
 * string, both contact sources and the context, then starts a secure reload at once. Load and
 * reload are queued as tasks. Static helpers expose the base class's load and reload, so the real
 * work can run without going through these overrides.
 */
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
public final class ContactListAdapter_
  extends ContactListAdapter
{

  /**
   * Shared by the progress and filter overrides to run the base behavior on the UI thread.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  private Context beanContext;

  private ContactListAdapter_(Context context)
  {
    this.beanContext = context;
    this.unknownName = this.beanContext.getResources().getString(R.string.unknown_name);
    this.contactSource = DefaultContactRepository.create(this.beanContext);
    this.contactRepository = SecureContactsManager.getInstance(this.beanContext);
    this.context = this.beanContext;
    // Goes through the overriding reloadContacts, so construction returns before any contacts are
    // loaded.
    reloadContacts(true);
  }

  public static ContactListAdapter_ create(Context context)
  {
    return new ContactListAdapter_(context);
  }

  /**
   * Reaches the base loadContacts directly; calling loadContacts instead would only queue another
   * task.
   */
  static void runLoadContacts(ContactListAdapter_ adapter, boolean secure)
  {
    adapter.superLoadContacts(secure);
  }

  static void runReloadContacts(ContactListAdapter_ adapter, boolean secure)
  {
    adapter.superReloadContacts(secure);
  }

  /**
   * A static method cannot use super, so runLoadContacts and runReloadContacts go through these
   * wrappers.
   */
  private void superLoadContacts(boolean secure)
  {
    super.loadContacts(secure);
  }

  private void superReloadContacts(boolean secure)
  {
    super.reloadContacts(secure);
  }

  @Override
  public final void refreshFilter()
  {
    // getFilter and filter both run on the main thread, so the filter's results are also published
    // there.
    this.mainHandler.post(new Runnable() {
      public final void run()
      {
        ContactListAdapter_.super.refreshFilter();
      }
    });
  }

  @Override
  public final void reloadContacts(boolean secure)
  {
    // Returns at once; ReloadContactsTask runs on BackgroundExecutor.
    BackgroundExecutor.execute(new ReloadContactsTask(this, "", "", secure));
  }

  @Override
  public final void showProgress()
  {
    this.mainHandler.post(new Runnable() {
      public final void run()
      {
        ContactListAdapter_.super.showProgress();
      }
    });
  }

  @Override
  public final void loadContacts(boolean secure)
  {
    // Returns at once; LoadContactsTask runs on BackgroundExecutor.
    BackgroundExecutor.execute(new LoadContactsTask(this, "", "", secure));
  }

  @Override
  public final void hideProgress()
  {
    this.mainHandler.post(new Runnable() {
      public final void run()
      {
        ContactListAdapter_.super.hideProgress();
      }
    });
  }

}
