/*
 * Concrete call log screen that wires its dependencies and views into the list fragment base.
 * onCreate looks up shared singletons and the adapter. Then onCreateView inflates the layout,
 * onViewCreated fires the view notifier, and onViewChanged finds the list, empty text and spinner
 * and connects them to the adapter and the multi-choice listener. Deletions are confirmed through
 * a yes/no dialog whose answer comes back to onActivityResult under request code 2 (delete all) or
 * 3 (delete the entries selected in action mode), and the list is reloaded afterwards.
 */
package com.melrarix.secuvoice.calllog;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melrarix.secuvoice.customui.AppTypefaceManager;
import com.melrarix.secuvoice.monitors.ConnectionMonitor_;
import com.melrarix.secuvoice.monitors.GSMMonitor_;
import com.melrarix.secuvoice.melrarix.IdentifierListConverter;
import com.melrarix.secuvoice.melrarix.core.CallManager_;
import com.melrarix.secuvoice.melrarix.core.AppCore_;
import com.melrarix.secuvoice.swig.common.IdentifierList;
import com.melrarix.secuvoice.vodafone.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/*
 * A fragment containing a list of recently made calls.
 */
public final class CallLogFragment extends CallLogListFragment implements HasViews, OnViewChangedListener {

	/**
	 * Notifier owned by this fragment; onViewCreated fires it so that onViewChanged runs once the
	 * views exist.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Makes this fragment's notifier the current one so the listener registration below lands
		// on it; the previous notifier is restored at the end of onCreate.
		final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);

		audioManager = (AudioManager) getActivity().getSystemService("audio");
		callManager = CallManager_.getInstance(getActivity());
		appCore = AppCore_.getInstance(getActivity());
		gsmMonitor = GSMMonitor_.getInstance(getActivity());
		connectionMonitor = ConnectionMonitor_.getInstance(getActivity());
		listDecorator = AppTypefaceManager.getInstance(getActivity());
		callLogManager = CachedCallLogManager.getInstance(getActivity());
		adapter = CallLogLoadingAdapter.create(getActivity());

		setHasOptionsMenu(true);
		super.onCreate(savedInstanceState);

		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request codes match those passed to showConfirmDialog: 2 from the delete-all menu item,
		// 3 from the action-mode delete; other results, such as a cancelled dialog, leave the log
		// untouched.
		switch (requestCode) {
		case 2:
			if (resultCode == Activity.RESULT_OK) {
				callLogManager.getController().deleteAll();

				adapter.loadEntries();
			}
			break;
		case 3:
			if (resultCode == Activity.RESULT_OK) {
				final CallLogManager manager = this.callLogManager;
				// selectedEntries was captured in onActionItemClicked before the dialog opened; an
				// empty selection gives zero ids, so nothing is deleted but the list still
				// reloads.
				final IdentifierList ids = IdentifierListConverter.toIdentifierList(selectedEntries);
				if (ids.size() > 0L) {
					manager.getController().deleteEntriesByIds(ids);
				}

				adapter.loadEntries();
			}
			break;
		default:
		}
	}

	@Override
	public final void onViewChanged(HasViews hasViews) {
		emptyView = (TextView) hasViews.findViewById(R.id.emptyText);
		progressBar = (ProgressBar) hasViews.findViewById(R.id.pb_progress_spinner);
		listView = (ListView) hasViews.findViewById(R.id.lv_call_log);

		if (listView != null) {
			listView.setOnItemClickListener(new CallLogItemClickListener(this));
		}

		listDecorator.applyTypefaces((ViewGroup) getView());

		// The adapter reports clicks back to this fragment and drives the spinner while it loads.
		adapter.itemClickListener = this;
		adapter.progressBar = progressBar;

		// Modal multi-choice mode lets a long press start an action mode handled by the base class
		// listener methods.
		listView.setMultiChoiceModeListener(this);
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
		listView.setEmptyView(emptyView);
		listView.setAdapter(adapter);
	}

	@Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		menuInflater.inflate(R.menu.call_log_context_menu, menu);

		super.onCreateOptionsMenu(menu, menuInflater);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		final boolean consumed;
		final int id = item.getItemId();

		switch (id) {
		case R.id.delete_all:
			showConfirmDialog(2, R.string.info_delete_all_calllog);

			consumed = true;
			break;
		default:
			consumed = super.onOptionsItemSelected(item);
			break;
		}

		return consumed;
	}
	
	private View rootView;

    /**
     * Lookups search this fragment's own root view, so this returns null before onCreateView and
     * after onDestroyView.
     */
    @Override
    public final View findViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the superclass's view if it supplies one, otherwise inflates the call log layout
        // without attaching it to the container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fr_call_log, container, false);
        }

        return rootView;
    }

    @Override
    public final void onDestroyView() {
        // Cleared first so lookups after the view is destroyed return null instead of searching
        // the old hierarchy.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged through the notifier registered in onCreate, after the base setup so
        // getView already returns the new view.
        onViewChangedNotifier.notifyViewChanged(this);
    }
}
