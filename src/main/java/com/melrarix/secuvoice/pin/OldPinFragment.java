/*
 * Hands off the typed input in one step: onSaveClicked puts it under "oldPin" in new
 * EnterPinFragment arguments and navigates there, and canSubmit delegates to onSaveClicked.
 */
package com.melrarix.secuvoice.pin;

import com.melrarix.secuvoice.customui.buttonbar.ButtonBarListener;
import com.melrarix.secuvoice.home.HomeNavigator;

/**
 * Asks for the current pin and passes it on to the next pin screen.
 */
public class OldPinFragment extends AbstractPinFragment implements ButtonBarListener {

    private static final String TAG = OldPinFragment.class.getSimpleName();

    String
            nextLabel,
            title;

    String pinNumber = "";

    @Override
    protected final String getSubtitle() {
        return nextLabel;
    }

    @Override
    protected final String getPrompt() {
        return title;
    }

    @Override
    public final void onSaveClicked() {
        String input = getInput();
        PinEntryFragmentBuilder argsBuilder = EnterPinFragment.newEnterPinArgs();
        argsBuilder.args().putString("oldPin", input);
        HomeNavigator.navigateTo(this, argsBuilder.build());
    }

    @Override
    protected final boolean canSubmit() {
        // Submitting always navigates and reports success, so submit itself has nothing to do.
        onSaveClicked();
        return true;
    }

    @Override
    public final void onCancelClicked() {
        // Cancel acts as a back press on the hosting home activity.
        homeActivity.onBackPressed();
    }

    @Override
    protected final void submit() {}
}
