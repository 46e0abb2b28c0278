/*
 * Fills in the contact details fragment. onCreate saves the current view-change notifier and
 * installs its own. It then injects strings, the contact from the "contact" argument, and system
 * and app singletons, and finally restores the previous notifier. onCreateView inflates
 * fr_contact_details unless the base class supplies a view. onViewCreated then fires viewHelper,
 * which calls onViewChanged to bind views, wire the adapter and footer, and refresh. Contact
 * change callbacks and toggleGroup are posted to the main looper, so they run on the UI thread
 * whichever thread calls them. The delete menu item opens a yes/no dialog whose answer comes back
 * through onActivityResult.
 */
package com.melrarix.secuvoice.contacts;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrarix.secuvoice.customui.AppTypefaceManager;
import com.melrarix.secuvoice.customui.BaseYesNoDialogFragment;
import com.melrarix.secuvoice.customui.YesNoDialogFragment;
import com.melrarix.secuvoice.home.HomeActivity;
import com.melrarix.secuvoice.home.HomeActivity_;
import com.melrarix.secuvoice.monitors.ConnectionMonitor_;
import com.melrarix.secuvoice.monitors.GSMMonitor_;
import com.melrarix.secuvoice.melrarix.core.CallManager_;
import com.melrarix.secuvoice.melrarix.core.AppCore_;
import com.melrarix.secuvoice.vodafone.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContactDetailsFragment_
  extends ContactDetailsFragment
  implements HasViews, OnViewChangedListener
{
  /**
   * Bound to the main looper, so posted work runs on the UI thread even when callbacks arrive from
   * other threads.
   */
  private Handler handler = new Handler(Looper.getMainLooper());
  /**
   * Set in onCreateView and cleared in onDestroyView; findViewById returns null while it is null.
   */
  private View rootView;
  /**
   * Collects this fragment as a view-change listener during onCreate and notifies it from
   * onViewCreated.
   */
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
  
  public static ContactDetailsFragmentBuilder newBuilder()
  {
    return new ContactDetailsFragmentBuilder();
  }
  
  /**
   * Posts rather than calling directly, so the base handling runs later on the UI thread and this
   * method returns before it does.
   */
  public final void onContactUpdated(final long id)
  {
    this.handler.post(new Runnable()
    {
      public final void run()
      {
        ContactDetailsFragment_.super.onContactUpdated(id);
      }
    });
  }
  
  /**
   * Same posting as onContactUpdated; even when called on the UI thread, the base toggle runs only
   * after the current message finishes.
   */
  public final void toggleGroup(final View view)
  {
    this.handler.post(new Runnable()
    {
      public final void run()
      {
        ContactDetailsFragment_.super.toggleGroup(view);
      }
    });
  }
  
  /**
   * Called through viewHelper once the layout exists. Fields set in onCreate, such as adapter and
   * appCore, are already present here.
   */
  public final void onViewChanged(HasViews hasViews)
  {
    this.titleView = ((TextView)hasViews.findViewById(R.id.tv_contact_name));
    this.arrowView = ((ImageView)hasViews.findViewById(R.id.iv_contact_picture));
    this.listView = ((ExpandableListView)hasViews.findViewById(R.id.lv_contact_details));
    // The fragment takes the adapter's click events; it is also the footer's click listener set
    // just below.
    this.adapter.clickListener = this;
    // Expanded state follows whether the registrar is registered at the moment the view is bound,
    // and is not updated here afterwards.
    this.adapter.setExpanded(this.appCore.registrar.isRegistered());
    // Inflated with a null parent so it can be attached as the list's footer below.
    this.callToggleView = View.inflate(getActivity(), R.layout.li_contact_detail_message_item, null);
    this.callToggleView.setOnClickListener(this);
    this.listView.setAdapter(this.adapter);
    this.listView.addFooterView(this.callToggleView);
    super.refreshView();
    // Requires the host activity to be a HomeActivity_; any other host makes this cast throw
    // ClassCastException.
    HomeActivity_ activity = (HomeActivity_)getActivity();
    activity.enableBackArrow((HomeActivity)activity);
    this.customView.applyTypefaces((ViewGroup)getView());
  }
  
  public final void onContactDeleted(final long id)
  {
    this.handler.post(new Runnable()
    {
      public final void run()
      {
        ContactDetailsFragment_.super.onContactDeleted(id);
      }
    });
  }
  
  /**
   * Lets viewHelper resolve views against rootView; before onCreateView or after onDestroyView it
   * returns null.
   */
  public final View findViewById(int id)
  {
    if (this.rootView == null) {
      return null;
    }
    return this.rootView.findViewById(id);
  }
  
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode)
    {
    // Request code 222 matches setTargetFragment in onOptionsItemSelected. Only RESULT_OK from
    // the yes/no dialog deletes the contact.
    case 222: 
      if (resultCode == Activity.RESULT_OK) {
        this.contactManager.deleteContact(this.contact);
      }
      break;
    default: 
      break;
    }
  }
  
  public final void onCreate(Bundle savedInstanceState)
  {
    // replaceNotifier returns the notifier installed before, which is kept to be put back at the
    // end; the next call then registers this fragment with viewHelper.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    Resources resources = getActivity().getResources();
    this.displayName = resources.getString(R.string.change_photo);
    this.phoneNumber = resources.getString(R.string.add_photo);
    this.dialogTitle = resources.getString(R.string.choose_number);
    Bundle args = getArguments();
    // Without a "contact" argument, contact keeps its prior value.
    if ((args != null) && (args.containsKey("contact"))) {
      this.contact = ((ContactInfo)args.getSerializable("contact"));
    }
    // "audio" is the value of Context.AUDIO_SERVICE.
    this.audioManager = ((AudioManager)getActivity().getSystemService("audio"));
    this.gsmMonitor = GSMMonitor_.getInstance(getActivity());
    this.connectionMonitor = ConnectionMonitor_.getInstance(getActivity());
    this.callManager = CallManager_.getInstance(getActivity());
    this.appCore = AppCore_.getInstance(getActivity());
    this.contactManager = SecureContactsManager.getInstance(getActivity());
    this.adapter = DefaultContactDetailsAdapter.create(getActivity());
    this.customView = AppTypefaceManager.getInstance(getActivity());
    this.contactRepository = DefaultContactRepository.create(getActivity());
    // Required for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
    setHasOptionsMenu(true);
    super.onCreate(savedInstanceState);
    // Restores the notifier saved above, so components created later do not register with this
    // fragment's viewHelper.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
  {
    inflater.inflate(R.menu.contacts_context_details_menu, menu);
    // Keeps the submenu entry so it can be reached after the menu is built.
    this.menuItem = menu.findItem(R.id.submenu);
    super.onCreateOptionsMenu(menu, inflater);
  }
  
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // The base class may provide its own view; the layout is inflated only when it returns null.
    this.rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (this.rootView == null) {
      this.rootView = inflater.inflate(R.layout.fr_contact_details, container, false);
    }
    return this.rootView;
  }
  
  public final void onDestroyView()
  {
    // Cleared so findViewById stops resolving against a destroyed view hierarchy.
    this.rootView = null;
    super.onDestroyView();
  }
  
  public final boolean onOptionsItemSelected(MenuItem item)
  {
    boolean handled = true;
    int itemId = item.getItemId();
    if (itemId == R.id.add_edit_contact)
    {
      // The edit screen receives the current contact and its numbers.
      Intent intent = SaveSecureContactActivity_.intentBuilder((Fragment)this).withContact(this.contact).withNumbers(this.numbers).get();
      // Starts it as a new task, reusing an instance already on top and clearing activities above
      // an existing one.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_FROM_BACKGROUND);
      startActivity(intent);
    }
    else if (itemId == R.id.delete_contact)
    {
      BaseYesNoDialogFragment dialog = YesNoDialogFragment.builder().setTitle(getResources().getString(R.string.question_delete)).setMessage(getResources().getString(R.string.info_delete_contact)).build();
      // Making this fragment the target is what lets the dialog's answer reach onActivityResult.
      dialog.setTargetFragment(this, 222);
      dialog.show(getFragmentManager(), "yesnodialog");
    }
    else
    {
      // Unknown items go to the base class; the two known items report handled without calling it.
      handled = super.onOptionsItemSelected(item);
    }
    return handled;
  }
  
  public final void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Triggers onViewChanged through viewHelper, after the base class has seen the view.
    this.viewHelper.notifyViewChanged(this);
  }
}
