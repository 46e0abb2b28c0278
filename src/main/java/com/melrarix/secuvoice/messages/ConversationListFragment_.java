/*
 * Sets up the conversation list screen. onCreate looks up services and shared singletons while a
 * private view notifier is in place, and may open the only unread conversation straight away.
 * onCreateView and onViewCreated then inflate the layout and fire that notifier, which calls
 * onViewChanged to bind the list, adapter, click and multi-choice listeners and empty view.
 * reloadList hands a task to BackgroundExecutor and notifyAdapter posts to the main thread. Delete
 * dialogs report back through onActivityResult, which deletes conversations and reloads.
 */
package com.melrarix.secuvoice.messages;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import com.melrarix.secuvoice.contacts.DefaultContactRepository;
import com.melrarix.secuvoice.customui.AppTypefaceManager;
import com.melrarix.secuvoice.home.HomeNavigator;
import com.melrarix.secuvoice.home.HomeState;
import com.melrarix.secuvoice.monitors.ConnectionMonitor_;
import com.melrarix.secuvoice.monitors.GSMMonitor_;
import com.melrarix.secuvoice.melrarix.core.CallManager_;
import com.melrarix.secuvoice.melrarix.core.AppCore_;
import com.melrarix.secuvoice.swig.message.MessageEntry;
import com.melrarix.secuvoice.vodafone.R;

import java.util.Iterator;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConversationListFragment_ extends ConversationListFragment 
    implements HasViews, OnViewChangedListener
{

    /**
     * Set in onCreateView and cleared in onDestroyView; findViewById returns null while it is
     * null.
     */
    private View rootView;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so anything notifyAdapter posts runs on the UI thread whatever
     * thread calls it.
     */
    private Handler handler;

    public ConversationListFragment_()
    {
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Static helpers that let code outside the instance reach the superclass versions of
     * notifyAdapter and reloadList.
     */
    static void callSuperNotifyAdapter(ConversationListFragment_ fragment)
    {
        fragment.superNotifyAdapter();
    }

    static void callSuperReloadList(ConversationListFragment_ fragment)
    {
        fragment.superReloadList();
    }

    public static ConversationListFragmentBuilder newBuilder()
    {
        return new ConversationListFragmentBuilder();
    }

    @Override
    public final void reloadList()
    {
        // Returns at once, and the reload work runs on BackgroundExecutor's threads.
        BackgroundExecutor.execute(new ConversationTask(this, "", ""));
    }

    @Override
    public final void onViewChanged(HasViews hasViews)
    {
        listView = (ListView)hasViews.findViewById(R.id.lv_conversations);
        emptyView = (TextView)hasViews.findViewById(R.id.emptyText);
        if(listView != null)
            listView.setOnItemClickListener(new ConversationItemClickListener(this));
        // Typefaces are applied across the fragment's whole view tree, not just the list.
        contactPicker.applyTypefaces((ViewGroup)getView());
        listView.setAdapter(adapter);
        listView.setMultiChoiceModeListener(this);
        // A long press starts multi-select, reported to this fragment's listener.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        // The empty text shows in place of the list whenever the adapter has no items.
        listView.setEmptyView(emptyView);
    }

    @Override
    public final void notifyAdapter()
    {
        // Posting means callers on any thread reach the adapter only through the main thread.
        handler.post(new ConversationRunnable(this));
    }

    @Override
    public final View findViewById(int id)
    {
        // Lookups before the view exists, or after it is destroyed, return null.
        if(rootView == null)
            return null;
        else
            return rootView.findViewById(id);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 comes from the delete-all dialog opened in onOptionsItemSelected. Any
        // other result leaves the list untouched.
        switch(requestCode)
        {
        case 2:
            if(resultCode == Activity.RESULT_OK)
            {
                contactService.getMessageController().deleteAll();
                reloadList();
            }
            break;

        // Code 3 deletes each entry in selectedEntries one by one, then reloads the list once.
        case 3:
            if(resultCode == Activity.RESULT_OK)
            {
                com.melrarix.secuvoice.messages.MessageStore messagestore = contactService;
                for(Iterator iterator = selectedEntries.iterator(); iterator.hasNext(); messagestore.getMessageController().deleteConversation((MessageEntry)iterator.next()));
                reloadList();
            }
            break;

        default:
            break;
        }
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        // The previous notifier is returned and restored at the end of onCreate, so listeners
        // registered in between attach to this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle args = getArguments();
        if(args != null)
        {
            // The flag is stored as a Serializable Boolean under this key; without it,
            // hasSelection keeps its earlier value.
            if(args.containsKey("gotoUnreadMessageConversation"))
                hasSelection = (Boolean)args.getSerializable("gotoUnreadMessageConversation");
        }
        // System services are fetched by their string names, "audio" and "input_method".
        audioManager = (AudioManager)getActivity().getSystemService("audio");
        inputMethodManager = (InputMethodManager)getActivity().getSystemService("input_method");
        connectionMonitor = ConnectionMonitor_.getInstance(getActivity());
        appCore = AppCore_.getInstance(getActivity());
        gsmMonitor = GSMMonitor_.getInstance(getActivity());
        callManager = CallManager_.getInstance(getActivity());
        contactResolver = DefaultContactRepository.create(getActivity());
        adapter = MainThreadConversationAdapter.create(getActivity());
        contactPicker = AppTypefaceManager.getInstance(getActivity());
        conversationService = CachedMessageRepository.getInstance(getActivity());
        Context context = getActivity();
        // The shared home state is created once, outside of this fragment's view notifier
        if(HomeState.instance == null)
        {
            OnViewChangedNotifier homeNotifier = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier)null);
            HomeState.instance = new HomeState(context.getApplicationContext());
            OnViewChangedNotifier.replaceNotifier(homeNotifier);
        }
        navigator = HomeState.instance;
        contactService = MainThreadMessageStore.getInstance(getActivity());
        setHasOptionsMenu(true);
        // Counts conversations with unread messages, and opens one only when exactly one is
        // unread, clearing the flag first. For example, two unread conversations leave the user on
        // the list.
        if(hasSelection != null && hasSelection.booleanValue())
        {
            int unreadConversations = 0;
            MessageConversation unreadConversation = null;
            Iterator iterator = conversationService.listConversations().iterator();
            while(iterator.hasNext()) 
            {
                MessageConversation conversation = (MessageConversation)iterator.next();
                if(conversation.unreadCount > 0)
                {
                    unreadConversations++;
                    unreadConversation = conversation;
                }
            }
            if(unreadConversations == 1)
            {
                hasSelection = Boolean.valueOf(false);
                HomeNavigator.openConversation(this, unreadConversation.getMsisdn());
            }
        }
        // super.onCreate runs after every field is set, and before the earlier notifier is put
        // back.
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.conversation_list_context_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
    {
        // Uses the superclass view if it builds one, and otherwise inflates fr_conversation_list
        // without attaching it to the container.
        rootView = super.onCreateView(inflater, container, bundle);
        if(rootView == null)
            rootView = inflater.inflate(R.layout.fr_conversation_list, container, false);
        return rootView;
    }

    @Override
    public final void onDestroyView()
    {
        // Clearing rootView first makes findViewById return null during teardown.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        boolean handled = true;
        int itemId = item.getItemId();
        // Delete-all opens a dialog with request code 2, handled in onActivityResult. Compose
        // opens a conversation with an empty number, and any other item goes to the superclass.
        if(itemId == R.id.delete_all)
            super.showDeleteDialog(2, R.string.info_delete_all_conversation);
        else
        if(itemId == R.id.compose)
            HomeNavigator.openConversation(this, "");
        else
            handled = super.onOptionsItemSelected(item);
        return handled;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // The notifier fires only after the view exists, so findViewById in onViewChanged can
        // reach rootView.
        viewNotifier.notifyViewChanged((HasViews)this);
    }

    private void superNotifyAdapter()
    {
        super.notifyAdapter();
    }

    private void superReloadList()
    {
        super.reloadList();
    }
}
