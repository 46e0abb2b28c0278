package com.melrarix.secuvoice.customui;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Builder class for YesNoDialogFragment-based instances.
 */
public final class YesNoDialogBuilder extends FragmentBuilder {
    public YesNoDialogBuilder() {
    }

    /**
     * Build the BaseYesNoDialogFragment instance form the populated builder.
     *
     * @return the built instance.
     */
    public BaseYesNoDialogFragment build() {
        // Returned as the base type; callers only see the listener and the fragment API.
        final YesNoDialogFragment fragment = new YesNoDialogFragment();
        // The keys "title" and "message" must match the ones read in YesNoDialogFragment.onCreate.
        fragment.setArguments(this.args);
        return fragment;
    }

    /**
     * Add the title for the dialog.
     *
     * @param title dialog title
     * @return the builder instance.
     */
    public YesNoDialogBuilder setTitle(final String title) {
        // A null title is still stored under its key, so the fragment sets its title to null and
        // shows empty text.
        super.args.putString("title", title);
        return this;
    }

    /**
     * Add the message content for the dialog.
     *
     * @param message the message to be displayed with the dialog.
     * @return the builder instance.
     */
    public YesNoDialogBuilder setMessage(final String message) {
        super.args.putString("message", message);
        return this;
    }
}
