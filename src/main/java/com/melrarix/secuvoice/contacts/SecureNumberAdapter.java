/*
 * List adapter over SecureContactNumber rows, each showing the number, its type label and a delete
 * icon whose click goes to the shared deleteClickListener. Rows are inflated from the context
 * field, which must be set before the list draws.
 */
package com.melrarix.secuvoice.contacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrarix.secuvoice.vodafone.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SecureNumberAdapter extends BaseAdapter {
    Context context;
    List numbers;
    View.OnClickListener deleteClickListener;
    private String tagName;

    public SecureNumberAdapter() {
        this.tagName = SecureNumberAdapter.class.getSimpleName();
        // A copy-on-write list lets the numbers change while an iteration is in progress without
        // throwing.
        this.numbers = new CopyOnWriteArrayList();
    }

    @Override
    public int getCount() {
        return this.numbers.size();
    }

    @Override
    public Object getItem(int position) {
        return this.numbers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A null entry gets id 0.
        return this.numbers.get(position) != null ? ((SecureContactNumber) this.numbers.get(position)).numberId : 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.li_save_secure_contact_item, parent, false);
        }
        SecureContactNumber number = (SecureContactNumber) this.numbers.get(position);
        TextView phoneNumber = (TextView) view.findViewById(R.id.tv_number);
        TextView numberType = (TextView) view.findViewById(R.id.tv_number_type);
        ImageView deleteNumber = (ImageView) view.findViewById(R.id.iv_delete_number);

        phoneNumber.setText(number.msisdn);

        numberType.setText(number.typeName);

        // The delete icon appears only while more than one number exists, so the last number
        // cannot be removed from this list. The tag tells the listener which number was tapped.
        if (this.numbers.size() > 1) {
            deleteNumber.setVisibility(View.VISIBLE);
            deleteNumber.setOnClickListener(this.deleteClickListener);
            deleteNumber.setTag(number);
        } else {
            // A recycled row is cleared so that a hidden icon keeps no listener and no old number.
            deleteNumber.setVisibility(View.GONE);
            deleteNumber.setOnClickListener(null);
            deleteNumber.setTag(null);
        }

        return view;
    }
}
