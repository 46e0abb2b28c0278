package com.melrarix.secuvoice.customui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.melrarix.secuvoice.vodafone.R;

public final class SpinnerCancelDialog
    extends SpinnerOverlayDialog
    implements View.OnClickListener
{

    public SpinnerCancelDialog(Context context) {
        super(context);
    }

    /**
     * Returns the layout resource id used for the {@code overlayView}.
     *
     * @return The id of the layout resource to use.
     */
    @Override
    protected final int getLayoutId() {
        return R.layout.in_overlay_with_spinner_and_cancel_button;
    }

    /**
     * Makes the dialog cancelable and lets the cancel button close it.
     *
     * @param savedInstanceState The saved state passed to the dialog.
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable( true );
        // overlayView is used only after super.onCreate, so keep this lookup after that call.
        Button cancel = (Button)overlayView.findViewById( R.id.bt_cancel );
        cancel.setOnClickListener( this );
    }

    @Override
    public final void onClick( View view ) {
        // The cancel button acts like the back key, which cancels because the dialog is
        // cancelable.
        onBackPressed();
    }

}
