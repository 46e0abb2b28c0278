/*
 * Provides an abstract activity base whose action bar can be turned into a save/cancel bar. The
 * cancel and save areas are wired through CancelClickListener and SaveClickListener to the
 * ButtonBarListener methods that each subclass implements. showSaveCancelBar must run first,
 * because setSaveButtonEnabled and setCustomerVisible work on whatever custom view the action bar
 * then holds.
 */
package com.melrarix.secuvoice.customui.buttonbar;

import android.graphics.Color;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrarix.secuvoice.KeyActivity;
import com.melrarix.secuvoice.vodafone.R;

public abstract class ActionBarKeyActivity extends KeyActivity implements ButtonBarListener {
    static final String TAG = ActionBarKeyActivity.class.getSimpleName();
    /**
     * Grey used for the save text and icon tint while saving is shown as unavailable.
     */
    private static final int inactiveColor = Color.parseColor("#333333");

    /**
     * Installs a custom bar that fills the action bar, hides the title, puts saveText on the save
     * area and attaches new click listeners on each call. The view is read back from the action
     * bar after setCustomView, so later lookups use the same instance.
     */
    public final void showSaveCancelBar(String saveText) {
        actionBarHelper.getSupportActionBar().setIcon(R.color.transparent_black);
        View v = getLayoutInflater().inflate(R.layout.in_save_cancel_bar, null);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        actionBarHelper.getSupportActionBar().setCustomView(v, params);
        v = actionBarHelper.getSupportActionBar().getCustomView();
        ((TextView) v.findViewById(R.id.action_bar_save_text)).setText(saveText);
        ((ImageView) v.findViewById(R.id.action_bar_cancel_image)).setImageResource(R.drawable.abc_ic_clear);
        actionBarHelper.getSupportActionBar().setDisplayShowCustomEnabled(true);
        actionBarHelper.getSupportActionBar().setDisplayShowTitleEnabled(false);
        v.findViewById(R.id.action_bar_cancel).setOnClickListener(new CancelClickListener(this));
        v.findViewById(R.id.action_bar_save).setOnClickListener(new SaveClickListener(this));
    }

    /**
     * Only recolours the save text and icon, and the save click listener stays attached, so
     * onSaveClicked must check its own conditions. Returns quietly when the custom view or its
     * save views are absent.
     */
    public final void setSaveButtonEnabled(boolean enable) {
        View v = actionBarHelper.getSupportActionBar().getCustomView();
        if (v == null) {
            return;
        }
        TextView t = (TextView) v.findViewById(R.id.action_bar_save_text);
        ImageView i = (ImageView) v.findViewById(R.id.action_bar_save_image);
        if (t == null || i == null) {
            return;
        }
        if (!enable) {
            t.setTextColor(inactiveColor);
            i.setColorFilter(inactiveColor);
        } else {
            t.setTextColor(Color.WHITE);
            i.setColorFilter(null);
        }
    }

    public final void setCustomerVisible(boolean visible) {
        final LinearLayout customerLayout = (LinearLayout) actionBarHelper.getSupportActionBar().getCustomView().findViewById(R.id.action_bar_customer);
        if (customerLayout != null) {
            customerLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
