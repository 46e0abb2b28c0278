package com.melrarix.secuvoice.customui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrarix.secuvoice.contacts.ContactSectionIndexer;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A view bar with alphabetical letters used to display the indexer and to quickly jump between alphabetical views.
 */
public class IndexBarView extends LinearLayout implements View.OnTouchListener {
    @SuppressWarnings("unused")
    private static final String TAG = IndexBarView.class.getSimpleName();
    /**
     * Default index letters with '#' first; each touched TextView text is looked up in this
     * string.
     */
    private String letters = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private ContactSectionIndexer adapter;

    /**
     * Copy-on-write lets listeners be added or removed while being notified, and ignores
     * duplicates.
     */
    public Set listeners = new CopyOnWriteArraySet<IndexSelectedListener>();

    public IndexBarView(Context context) {
        super(context);
    }

    public IndexBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndexBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns -1 without an adapter. If a letter has no entry, it retries with the preceding
     * letter: "C" tries "B", then "A", then "#".
     */
    private int findLetterPosition(String letter) {
        int position = -1;
        ContactSectionIndexer adapter = getAdapter();
        if (adapter != null) {
            position = adapter.findPositionForPrefix(letter);
            if (position < 0) {
                // calculate on the fly and get a valid position (somewhere that letter comes before)
                int index = getLetterString().indexOf(letter);
                // Recursion stops at the first letter or at a letter not in the string; the
                // negative adapter result is then returned.
                if (index > 0) {
                    String lower = getLetterString().substring(index - 1, index);
                    position = findLetterPosition(lower);
                }
            }
        }
        return position;
    }

    public ContactSectionIndexer getAdapter() {
        return this.adapter;
    }

    public String getLetterString() {
        return letters;
    }

    /**
     * This resolves what letter view the user touched.
     *
     * @param v     View that was touched inside the index bar
     * @param event Event during the touch
     * @return true for all events
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // v must be a LinearLayout. Event coordinates are relative to v, matching the child bounds
        // used below.
        LinearLayout indexBar = (LinearLayout) v;
        // return found touched letter view that is a subview
        TextView letter = null;
        for (int i = 0; i < indexBar.getChildCount(); i++) {
            View child = indexBar.getChildAt(i);
            Rect rect = new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            int x = (int) event.getX();
            int y = (int) event.getY();
            // The first TextView child containing the point wins; other child types are skipped.
            if (rect.contains(x, y)) {
                if (child instanceof TextView) {
                    letter = (TextView) child;
                    break;
                }
            }
        }
        // handle touched letter
        if (letter != null) {
            String letterString = letter.getText().toString();
            int position = findLetterPosition(letterString);
            // notify all listeners
            for (Iterator i = listeners.iterator(); i.hasNext(); ) {
                IndexSelectedListener listener = (IndexSelectedListener) i.next();
                // Listeners may receive a negative position when no letter resolves.
                listener.onIndexSelected(position);
            }
        }

        // Every event is consumed, including moves, so dragging across the bar keeps selecting
        // letters.
        return true;
    }

    public void setAdapter(ContactSectionIndexer adapter) {
        this.adapter = adapter;
    }

    /**
     * Should contain the letter views' texts, since the fallback search runs over this string.
     */
    public void setLetterString(String letters) {
        this.letters = letters;
    }
}
