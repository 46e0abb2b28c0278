/*
 * Holds the dial pad's state and behaviour. typedNumber is the buffer that the key listeners, the
 * delete handlers and the text watcher all edit; each edit path sets numberView's text, refits its
 * font size and refreshes the delete and call buttons. Button state also follows the registrar,
 * because the fragment subscribes to appCore's registration callbacks in onResume and unsubscribes
 * in onPause. Views, managers and defaultTextSize are assigned by the subclass, and must be set
 * before any of these methods run.
 */
package com.melrarix.secuvoice.call;

import android.graphics.Paint;
import android.graphics.Rect;
import android.media.AudioManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrarix.secuvoice.customui.TypefaceManager;
import com.melrarix.secuvoice.melrarix.core.KeyStoreManager;
import com.melrarix.secuvoice.melrarix.core.RegistrationStateListener;

public class DialPadBase extends BaseCallFragment implements RegistrationStateListener {
    /**
     * Measured by fitTextToWidth and tested for emptiness by updateButtonState.
     */
    String typedNumber = "";
    /**
     * Last dialed number
     */
    String lastDialedNumber = "";
    private int numberWidth = 0;
    private String className = DialPadBase.class.getSimpleName();
    LinearLayout numberLayout;
    TypefaceManager typefaceManager;
    float defaultTextSize;
    TextView numberView;
    Button callButton;
    KeyStoreManager keyStoreManager;
    AudioManager audioManager;
    ImageButton deleteButton;

    // Available text width: view width minus the layout's left margin
    final Integer getTextWidth() {
        // The cast requires numberLayout to sit inside a RelativeLayout. For example, a 600 px
        // wide numberView with a 40 px left margin gives 560.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) numberLayout.getLayoutParams();
        this.numberWidth = numberView.getWidth() - layoutParams.leftMargin;

        return this.numberWidth;
    }

    @Override
    public final void onRegistering() {
        updateButtonState();
    }

    @Override
    public final void onCallPlaced() {
        // Saved before clearNumber empties typedNumber, so the number just called survives in
        // lastDialedNumber.
        this.lastDialedNumber = this.typedNumber;
        clearNumber();
    }

    @Override
    public final void onCallFailed() {
    }

    @Override
    public final void onRegistered() {
        updateButtonState();
    }

    @Override
    public final void onUnregistered() {
        updateButtonState();
    }

    @Override
    public final void onRegistrationDeclined() {
        updateButtonState();
    }

    @Override
    public final void onAccountDeactivated() {
        updateButtonState();
    }

    @Override
    public final void onClientOutdated() {
        updateButtonState();
    }

    @Override
    public void onPause() {
        super.onPause();
        appCore.removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes first, because registration changes that happened while paused were not
        // delivered to this listener.
        updateButtonState();
        appCore.addListener(this);
    }

    final void appendDigit(final char c) {
        // Builds on the displayed text rather than on typedNumber, so it extends whatever the text
        // watchers left in the view; for example, "12" plus '3' gives "123".
        String temp = this.numberView.getText().toString();
        temp = temp + c;

        this.typedNumber = temp;
        this.numberView.setText(this.typedNumber);

        updateButtonState();

        fitTextToWidth(this.numberView, getTextWidth());
    }

    public final void fitTextToWidth(final TextView view, final int maxWidth) {

        final Paint p = new Paint();
        final Rect bounds = new Rect();
        p.setTypeface(view.getTypeface());
        float txtSize = view.getTextSize();
        p.setTextSize(txtSize);
        // Measures typedNumber, not the view's own text, at the view's current size.
        p.getTextBounds(this.typedNumber, 0, this.typedNumber.length(), bounds);

        // Shrinks one pixel at a time until the text is narrower than maxWidth, stopping at 1 px.
        while (bounds.width() >= maxWidth && txtSize > 1) {
            txtSize--;
            p.setTextSize(txtSize);
            p.getTextBounds(this.typedNumber, 0, this.typedNumber.length(), bounds);
        }

        // Grows again while the text fills under 90% of maxWidth, capped near defaultTextSize. For
        // example, with maxWidth 500, text measuring 420 grows until it reaches 450 or the cap. An
        // empty number measures 0, so after a clear the size climbs back to the cap.
        while (bounds.width() < (maxWidth * 0.9F) && txtSize <= this.defaultTextSize) {
            txtSize++;
            p.setTextSize(txtSize);
            p.getTextBounds(this.typedNumber, 0, this.typedNumber.length(), bounds);
        }

        // txtSize came from getTextSize, which is in pixels, so the unit must be PX.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);

    }

    final void clearNumber() {
        this.typedNumber = "";
        this.numberView.setText(this.typedNumber);
        fitTextToWidth(this.numberView, getTextWidth());
        updateButtonState();
    }

    final void updateButtonState() {

        // Delete-button visibility depends only on whether typedNumber is empty; the call button
        // is enabled only when registered and the number is non-empty.
        if (appCore.registrar.isRegistered()) {
            // Registered
            if (this.typedNumber.length() > 0) {
                // Number not empty -> Show delete button and allow call
                this.deleteButton.setVisibility(View.VISIBLE);
                this.callButton.setEnabled(true);
            } else {
                // Number is empty -> Hide delete button and disable call
                this.deleteButton.setVisibility(View.GONE);
                this.callButton.setEnabled(false);
            }
        } else {
            // Not registered -> Disable call button
            this.callButton.setEnabled(false);
            // Number is not empty -> Show delete button
            if (this.typedNumber.length() > 0) {
                this.deleteButton.setVisibility(View.VISIBLE);
            } else {
                // Number is empty -> Hide delete button
                this.deleteButton.setVisibility(View.GONE);
            }
        }
    }

}
