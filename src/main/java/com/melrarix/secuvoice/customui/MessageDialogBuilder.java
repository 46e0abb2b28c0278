package com.melrarix.secuvoice.customui;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * The builder used to build the MessageDialog. Set all options on the builder, which will then create
 * a new instance of the MessageDialog when calling build().
 *
 * @see #build()
 * @see #setTitle(String)
 * @see #setMessage(String)
 */
public final class MessageDialogBuilder
    extends FragmentBuilder
{

    /**
     * Creates an instance of MessageDialog, using the arguments previously set in the builder.
     *
     * @see MessageDialog
     */
    public final BaseMessageDialog build() {
        // Each call creates a new dialog carrying the arguments set on this builder.
        MessageDialog fragment = new MessageDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets the message to display in the dialog.
     *
     * @param message
     *            The message to display in the dialog.
     * @see MessageDialog
     */
    public final MessageDialogBuilder setMessage(String message) {
        // Read back under the same key in MessageDialog.onCreate.
        args.putString("message", message);
        return this;
    }

    /**
     * Sets the title to display in the dialog.
     *
     * @param title
     *            The title to display in the dialog. No value means, no title will be displayed in the dialog.
     * @see MessageDialog
     */
    public final MessageDialogBuilder setTitle(String title) {
        // A null title is still stored, and the dialog then shows no title.
        args.putString("title", title);
        return this;
    }
}
