/*
 * Supplies the rows of the home screen's navigation drawer. The row count and row ids come from
 * the fixed itemIds array, and the visible text comes from a string array loaded from resources.
 * The constructor loads the labels at once, so getItem and getView can index them from the first
 * call.
 */
package com.melrarix.secuvoice.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrarix.secuvoice.vodafone.R;

/**
 * The rows of the home screen's navigation drawer. The labels in R.array.drawer_items follow the
 * order of itemIds.
 */
public final class DrawerMenuAdapter extends BaseAdapter {

    final long[] itemIds = {R.id.drawer_dial_pad, R.id.drawer_contacts, R.id.drawer_call_log,
            R.id.drawer_conversations, R.id.drawer_settings, R.id.drawer_exit};

    private final Context context;

    private String[] labels;

    public DrawerMenuAdapter(final Context context) {
        this.context = context;
        refresh();
    }

    /**
     * Reads the labels again and redraws the rows.
     */
    public final void refresh() {
        labels = context.getResources().getStringArray(R.array.drawer_items);
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // The count comes from itemIds, so the label array needs at least six entries for getItem
        // and getView to index.
        return itemIds.length;
    }

    @Override
    public final Object getItem(final int position) {
        return labels[position];
    }

    /**
     * -1 for a position outside the list.
     */
    @Override
    public final long getItemId(final int position) {
        // For example, position 1 gives R.id.drawer_contacts and position 6 gives -1.
        return position >= 0 && position < itemIds.length ? itemIds[position] : -1;
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused. Only a new row inflates the platform's single-line
            // activated layout, whose root is the TextView cast below.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_activated_1, parent, false);
        }
        ((TextView) convertView).setText(labels[position]);
        return convertView;
    }
}
