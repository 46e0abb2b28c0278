package com.melrarix.secuvoice.customui;

/**
 * Invoked from OverScrollListView.onOverScrolled, possibly many times per gesture.
 */
public interface OverScrollListener {
    /**
     * When the user overscrolls the list.
     */
    public void onOverScroll();

}
