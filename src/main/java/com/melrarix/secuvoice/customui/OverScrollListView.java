/*
 * ListView that calls a single optional listener every time the framework reports an over-scroll,
 * after the list has done its own handling. Setting a new listener replaces the old one; null
 * stops the callbacks.
 */
package com.melrarix.secuvoice.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView with an OverScrollListener.
 */
public class OverScrollListView extends ListView {
    /**
     * Only one listener is held; a later setter call replaces it.
     */
    private OverScrollListener listener;

    public OverScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public OverScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverScrollListView(Context context) {
        super(context);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // Called for each over-scroll event, so the listener may run many times during one
        // gesture.
        if (listener != null) {
            listener.onOverScroll();
        }
    }

    public void setOnOverScrollListener(OverScrollListener listener) {
        this.listener = listener;
    }
}
