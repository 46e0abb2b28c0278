package com.melrarix.secuvoice.pin;

import android.view.View;

import com.melrarix.secuvoice.customui.buttonbar.ButtonBarListener;
import com.melrarix.secuvoice.home.HomeActivity_;
import com.melrarix.secuvoice.home.HomeNavigator;

import java.util.regex.Pattern;

/**
 * Base implementation of the fragment to enter a new PIN.
 */
public class PinFragmentBase extends AbstractPinFragment implements ButtonBarListener {

   /** Debug Logcat Logging Tag. */
   private static final String TAG = PinFragmentBase.class.getSimpleName();

   /**
    * Message string in case of not allowed PIN.
    */
   String newPin;  //NOPMD

   /**
    * Message string in case new PIN equals old PIN.
    */
   String newPinMustNotEqualOldMessage;   //NOPMD

   /**
    * Message string in case of a new PIN is required.
    */
   String enterNewPinMessage; //NOPMD

   /**
    * The old PIN.
    */
   String oldPin; //NOPMD

   /**
    * Description of allowed PINs.
    */
   String newPinRules;  //NOPMD

   /**
    * Text for the navigation button.
    */
   String nextButtonLabel;  //NOPMD

   /**
    * {@inheritDoc}
    */
   @Override
   protected final boolean canSubmit() {
      // Validation and navigation already happen here; the result is true whatever onSaveClicked
      // decided.
      onSaveClicked();
      return true;
   }

   @Override
   protected final void submit() {
      // Leaves the screen only when an old PIN was given; otherwise nothing happens.
      if(oldPin != null) {
         getActivity().onBackPressed();
      }
   }

   /**
    * Returns the text for the navigation button.
    *
    * @return the navigation button text
    */
   @Override
   protected final String getSubtitle() {
      return nextButtonLabel;
   }

   @Override
   final void onActivityAttached() {
      // A null or empty old PIN skips the base attach step and disables the drawer; homeActivity
      // is set here because onCancelClicked uses it.
      if(oldPin == null || oldPin.length() <= 0) {
         homeActivity = (HomeActivity_) getActivity();
         HomeActivity_.disableDrawer(homeActivity);
      } else {
         super.onActivityAttached();
      }
      policyView.setVisibility(View.VISIBLE);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public final void onSaveClicked() {
      String newInput = getInput();
      // Verify PIN is allowed
      if (pinPattern == null) {
         // Compiled on the first save and reused afterwards.
         pinPattern = Pattern.compile(pinRegex);
      }
      // find() accepts a match anywhere in the input, so pinRegex must anchor itself: an
      // unanchored \d{4} would accept 12345.
      if(pinPattern.matcher(newInput).find()) {
         newInput = getInput();
         // Verify equality to old PIN
         if(!newInput.equals(oldPin)) {
            PinFragmentBuilder args = PassphraseFragment_.newChangePinArgs();
            // These key names must match the ones PassphraseFragment_.onCreate reads.
            args.args().putString("oldPin", oldPin);
            args.args().putString("newPin", newInput);
            PassphraseFragment_ nextFragment = new PassphraseFragment_();
            nextFragment.setArguments(args.args());
            HomeNavigator.navigateTo(this, nextFragment);
         } else {
            showMessage(newPinMustNotEqualOldMessage);
            // The input is cleared before updateButtons so the buttons reflect an empty field.
            setInput("");
            updateButtons();
         }
      } else {
         // Show rules for valid PINs
         showDialog(newPin, newPinRules);
         setInput("");
         updateButtons();
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public final void onCancelClicked() {
      // Needs homeActivity, which is only set once onActivityAttached has run.
      homeActivity.handleBackPress(2);
   }

   /**
    * Gets the prompt text for the change pin dialog.
    *
    * @return the prompt text
    */
   @Override
   protected final String getPrompt() {
      return enterNewPinMessage;
   }
}
