/*
 * Handles the save/cancel bar of the registration info screen, using fields that
 * RegistrationInfoFragment fills in. Save asks for confirmation in a yes/no dialog targeted at
 * this fragment. Cancel goes back through the host activity. onStop restores the host's normal
 * action bar.
 */
package com.melrarix.secuvoice.registration;

import android.support.v4.app.Fragment;
import android.widget.Button;
import android.widget.EditText;

import com.melrarix.secuvoice.customui.BaseYesNoDialogFragment;
import com.melrarix.secuvoice.customui.TypefaceManager;
import com.melrarix.secuvoice.customui.YesNoDialogFragment;
import com.melrarix.secuvoice.customui.buttonbar.ButtonBarListener;
import com.melrarix.secuvoice.home.HomeActivity_;
import com.melrarix.secuvoice.melrarix.core.RegistrationManager;

public class RegistrationInfoFragmentBase extends Fragment implements ButtonBarListener {

    EditText msisdnField;
    EditText domainField;
    EditText scaServerField;
    EditText sipServerField;
    Button certificatesButton;
    String warningTitle;
    String renewTitle;
    String warningMessage;
    RegistrationManager registrationManager;
    TypefaceManager typefaceManager;
    HomeActivity_ homeActivity;

    @Override
    public final void onSaveClicked() {
        String message = this.warningMessage;
        String title = this.warningTitle;
        BaseYesNoDialogFragment builder = YesNoDialogFragment.builder()
                .setTitle(title).setMessage(message).build();
        // Request code 1 is the case that RegistrationInfoFragment.onActivityResult acts on.
        builder.setTargetFragment(this, 1);
        builder.show(getFragmentManager(), "yesnodialog");
    }

    @Override
    public final void onCancelClicked() {
        // Relies on homeActivity having been set when the view was bound.
        this.homeActivity.onBackPressed();
    }

    @Override
    public void onStop() {
        super.onStop();
        ((HomeActivity_) this.getActivity()).setupActionBar();
    }
}
