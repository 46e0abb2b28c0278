/*
 * Base list fragment for the call log, holding the shared fields and the action-mode menu logic.
 * Long-press selection opens an action mode whose call, message and info actions appear only when
 * exactly one row is checked; delete stores the checked entries and opens a confirmation whose
 * result the subclass handles. Tapping a row or its detail button places a call or opens call
 * info.
 */
package com.melrarix.secuvoice.calllog;

import android.media.AudioManager;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melrarix.secuvoice.call.BaseCallFragment;
import com.melrarix.secuvoice.customui.BaseYesNoDialogFragment;
import com.melrarix.secuvoice.customui.TypefaceManager;
import com.melrarix.secuvoice.customui.YesNoDialogFragment;
import com.melrarix.secuvoice.home.HomeNavigator;
import com.melrarix.secuvoice.swig.calllog.CallLogEntry;
import com.melrarix.secuvoice.vodafone.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * A fragment containing a list of recently made calls.
 */
public class CallLogListFragment extends BaseCallFragment implements View.OnClickListener,
		AbsListView.MultiChoiceModeListener {

	/**
	 * Targets the dialog at this fragment with the given request code so the answer returns to
	 * onActivityResult; the title is always the delete-all question, only the message varies.
	 */
	final void showConfirmDialog(int code, int question) {
		final BaseYesNoDialogFragment yesNoDialog = YesNoDialogFragment.builder()
				.setTitle(getResources().getString(R.string.question_delete_all))
				.setMessage(getResources().getString(question))
				.build();

		yesNoDialog.setTargetFragment(this, code);
		yesNoDialog.show(getFragmentManager(), "yesnodialog");
	}

	final void callEntry(CallLogEntry entry) {
		placeCall(entry.getMsisdn());
	}

	@Override
	public final void onCallPlaced() {
	}

	@Override
	public final void onCallFailed() {
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		// The array can hold positions whose value is false, so only true ones are collected, in
		// key order.
		final SparseBooleanArray checked = listView.getCheckedItemPositions();
		final List<CallLogEntry> entries = new ArrayList<CallLogEntry>();

		for (int i = 0; i < checked.size(); i++) {
			if (checked.valueAt(i)) {
				final CallLogEntry entry = (CallLogEntry) adapter.getItem(checked.keyAt(i));
				entries.add(entry);
			}
		}

		// Kept in a field so the delete confirmation, answered later, still knows which entries to
		// remove.
		this.selectedEntries = entries;

		switch (item.getItemId()) {
		case R.id.secure_call:
			// Index 0 is the only entry here, since onPrepareActionMode shows this item only for a
			// single selection.
			callEntry(selectedEntries.get(0));
			break;
		case R.id.secure_message:
			HomeNavigator.openConversation(this, selectedEntries.get(0).getMsisdn());
			break;
		case R.id.call_info:
			HomeNavigator.openCallInfo(this, selectedEntries.get(0));
			break;
		case R.id.delete:
			showConfirmDialog(3, R.string.info_delete_selected_calllog);
			break;
		default:
			mode.finish();
		}

		mode.finish();
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.co_nav_right:
			// The detail button carries its call log entry as the view tag.
			CallLogEntry entry = (CallLogEntry) v.getTag();

			HomeNavigator.openCallInfo(this, entry);

			if (actionMode != null) {
				actionMode.finish();
			}
			break;
		}
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		actionMode = mode;

		final MenuInflater inflater = mode.getMenuInflater();
		inflater.inflate(R.menu.call_log_action_menu, menu);

		// Records each item's visibility as inflated from the menu resource, so
		// onPrepareActionMode keeps items hidden there hidden.
		for (int i = 0; i < menu.size(); i++) {
			final MenuItem item = menu.getItem(i);
			itemVisibility.put(item.getItemId(), item.isVisible());
		}

		return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		actionMode = null;
	}

	@Override
	public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
		// Re-runs onPrepareActionMode so item visibility and the count title follow every check
		// change.
		actionMode.invalidate();
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		// Each item shows only when one row is checked and it was visible in the menu resource;
		// with two rows checked all three hide and the title reads 2.
		final int[] ids = { R.id.secure_call, R.id.call_info, R.id.secure_message };

		for (int id : ids) {
			final MenuItem item = menu.findItem(id);
			final boolean single = (listView.getCheckedItemCount() == 1);
			final boolean enabled = itemVisibility.get(item.getItemId());
			item.setVisible(single && enabled);
		}

		mode.setTitle(String.valueOf(listView.getCheckedItemCount()));
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();

		adapter.loadEntries();
	}

	private ActionMode actionMode;
	private Map<Integer, Boolean> itemVisibility = new HashMap<Integer, Boolean>();

	/**
	 * View fields are assigned in the subclass's onViewChanged, the others in its onCreate.
	 */
	TextView emptyView;

	ProgressBar progressBar;

	ListView listView;

	TypefaceManager listDecorator;

	CallLogAdapter adapter;

	AudioManager audioManager;

	CallLogManager callLogManager;

	List<CallLogEntry> selectedEntries;
}
