package com.melrarix.secuvoice.customui;

/**
 * Listener for index selections in the IndexBarView.
 */
public interface IndexSelectedListener {

    /**
     * Get notified when the user selects an index.
     *
     * @param position Index position
     */
    public void onIndexSelected(int position);

}
