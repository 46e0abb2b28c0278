/*
 * Binds a MessageConversation to a list using two row layouts, one for outgoing and one for
 * incoming messages. Each row shows the time, a relative date label, the text and the sender name;
 * outgoing rows also show a send status. The date label is hidden when the previous row falls on
 * the same calendar day. setConversation picks the sender label and triggers a refresh, after
 * which countListener receives the conversation size. The labels and context are set by a subclass
 * before any row is built.
 */
package com.melrarix.secuvoice.messages;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrarix.secuvoice.DateFormatUtils;
import com.melrarix.secuvoice.contacts.DialogResultListener;
import com.melrarix.secuvoice.swig.message.MessageEntry;
import com.melrarix.secuvoice.swig.message.MessageStatus;
import com.melrarix.secuvoice.vodafone.R;

import org.joda.time.DateTime;

public class MessageListAdapter extends BaseAdapter {

    /**
     * Name shown on incoming rows: the conversation's display name, or its msisdn when the name is
     * empty.
     */
    private String senderLabel;
    String selfName;
    String sendingLabel;
    String sendingFailedLabel;

    Context context;

    /**
     * Reused date holders for the day comparison in getView. withMillis returns a new instance,
     * which is stored back in the field.
     */
    private DateTime currentDate = new DateTime();
    private DateTime previousDate = new DateTime();

    DialogResultListener countListener;

    private MessageConversation conversation;

    private static void setTextViewText(int id, View view, String text) {
        TextView tView = (TextView) view.findViewById(id);
        tView.setText(text);
    }

    /**
     * countListener receives the size of the current conversation, so a conversation must already
     * be set.
     */
    void notifyMessagesChanged() {
        notifyDataSetChanged();
        if (countListener != null) {
            countListener.onResult(conversation.size());
        }
    }

    public final void setConversation(MessageConversation entries) {
        // A null argument is ignored: the previous conversation stays and no notification is sent.
        if (entries != null) {
            this.conversation = entries;
            if (conversation.getDisplayName() == null || conversation.getDisplayName().isEmpty()) {
                // For example, a conversation with an empty display name shows its msisdn as the
                // sender.
                senderLabel = entries.getMsisdn();
            } else {
                senderLabel = conversation.getDisplayName();
            }
            notifyMessagesChanged();
        }
    }

    @Override
    public int getCount() {
        // Returns 0 before any conversation is set, so the list renders no rows.
        return conversation != null ? conversation.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return conversation.getEntry(position);
    }

    @Override
    public long getItemId(int position) {
        MessageEntry entry = conversation.getEntry(position);
        // An ID of 0 stands in when there is no entry at this position.
        return entry != null ? entry.getID() : 0;
    }

    @Override
    public int getViewTypeCount() {
        // 2 views - incoming and outgoing are inflated from different layouts
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        MessageEntry entry = conversation.getEntry(position);
        // Type 0 is outgoing (or a missing entry) and type 1 is incoming. This matches the layout
        // choice in getView, so a recycled view always has the right layout.
        return (entry == null || entry.isOutgoing()) ? 0 : 1;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        MessageEntry entry = (MessageEntry) getItem(position);

        if (entry != null) {
            // A recycled view is reused as it is; getItemViewType ensures it came from the same
            // layout kind.
            if (view == null) {
                if (entry.isOutgoing()) {
                    view = LayoutInflater.from(context).inflate(R.layout.in_message_outgoing, parent, false);
                } else {
                    view = LayoutInflater.from(context).inflate(R.layout.in_message_incoming, parent, false);
                }
            }

            String time = DateFormatUtils.formatTime(entry.getTime()); // always show time
            setTextViewText(R.id.tv_time, view, time);

            String dateLabel = DateFormatUtils.formatRelativeDate(context, entry.getTime());
            setTextViewText(R.id.tv_date_label, view, dateLabel);

            setTextViewText(R.id.tv_message_text, view, entry.getText());

            if (entry != null && entry.isOutgoing()) {
                ViewGroup status = (ViewGroup) view.findViewById(R.id.ll_status);
                if (status != null) {
                    TextView statusText = (TextView) view.findViewById(R.id.tv_status_text);
                    ImageView statusIcon = (ImageView) view.findViewById(R.id.iv_status_icon);

                    MessageStatus state = entry.getMessageStatus();
                    // The status row shows only while sending or after a send error. For
                    // MS_SENDING the row shows sendingLabel with no icon; for MS_SEND_ERROR it
                    // shows sendingFailedLabel with the red indicator.
                    boolean showStatus = state == MessageStatus.MS_SENDING || state == MessageStatus.MS_SEND_ERROR;
                    status.setVisibility(showStatus ? View.VISIBLE : View.GONE);
                    String statusTextString = "";
                    if (state == MessageStatus.MS_SENDING) {
                        statusTextString = sendingLabel;
                    } else if (state == MessageStatus.MS_SEND_ERROR) {
                        statusTextString = sendingFailedLabel;
                    }
                    statusText.setText(statusTextString);

                    int statusDrawable = 0;
                    if (state == MessageStatus.MS_SEND_ERROR) {
                        statusDrawable = R.drawable.red_indicator;
                    }
                    statusIcon.setVisibility(statusDrawable > 0 ? View.VISIBLE : View.GONE);
                    if (statusDrawable > 0) {
                        statusIcon.setImageResource(statusDrawable);
                    }
                }
            }

            ViewGroup coDateLabel = (ViewGroup) view.findViewById(R.id.co_date_label);
            coDateLabel.setVisibility(View.VISIBLE);
            // Day-of-year and year are compared together. A message at 00:10 following one at
            // 23:50 the previous day shows the label; two messages on the same day hide it for the
            // second one.
            if (position > 0) {
                MessageEntry prevEntry = (MessageEntry) getItem(position - 1);
                currentDate = currentDate.withMillis(entry.getTime());
                previousDate = previousDate.withMillis(prevEntry.getTime());
                boolean dateEqual = currentDate.getDayOfYear() == previousDate.getDayOfYear() && currentDate.getYear() == previousDate.getYear();
                coDateLabel.setVisibility(dateEqual ? View.GONE : View.VISIBLE);
            }

            TextView senderView = (TextView) view.findViewById(R.id.tv_sender);
            if (entry.isOutgoing()) {
                senderView.setText(selfName);
            } else {
                senderView.setText(senderLabel);
            }

            ImageView authLevelView = ((ImageView) view.findViewById(R.id.iv_authenticity_level_indicator_name));
            if (authLevelView != null) {
                Bitmap indicator = null;
                // The white indicator shows when there is no contact entry, the entry is invalid,
                // or the secure number has no certificate; otherwise the view is hidden.
                if (entry.getContactEntry() == null || !entry.getContactEntry().isValid() || !entry.getSecureNumber().hasCertificate()) {
                    indicator = BitmapFactory.decodeResource(context.getResources(), R.drawable.white_indicator);
                }

                if (indicator != null) {
                    authLevelView.setImageBitmap(indicator);
                    authLevelView.setVisibility(View.VISIBLE);
                } else {
                    authLevelView.setVisibility(View.GONE);
                }
            }

        } else {
            // A missing entry yields a null row view.
            view = null;
        }

        return view;
    }
}
