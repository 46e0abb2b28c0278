package com.melrarix.secuvoice.pin;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melrarix.secuvoice.customui.AppTypefaceManager;
import com.melrarix.secuvoice.melrarix.core.KeyStoreManager_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Fragment to validate and confirm a new PIN.
 */
public final class PassphraseFragment_ extends PassphraseFragment implements HasViews, OnViewChangedListener {
   /**
    * Returns a new {@link PinFragmentBuilder}.
    */
   public static PinFragmentBuilder newChangePinArgs() {
      // Each call returns a fresh builder, so arguments are never shared between fragments.
      return new PinFragmentBuilder();
   }

   /**
    * Shows a dialog with the specified message on the UI thread.
    *
    * @param message The message to be shown.
    */
   @Override
   public final void showMessageDialog(String message) {
      // Posts to the main looper, so background tasks may call this directly.
      handler.post(new KeypadSetTextRunnable(this, message));
   }

   private View rootView;

   private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

   /**
    * Main-looper handler shared by every posting override in this class.
    */
   private android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());

   // Let the posted runnables and background tasks reach the base implementations.
   static void callSuperHideProgress(PassphraseFragment_ fragment) {
      // Static package-level entry points, because the helper classes cannot call super or this
      // class's private methods themselves.
      fragment.superHideProgress();
   }

   static void callSuperShowMessage(PassphraseFragment_ fragment, String message) {
      fragment.superShowMessage(message);
   }

   static void callSuperShowProgress(PassphraseFragment_ fragment) {
      fragment.superShowProgress();
   }

   static void callSuperShowMessageDialog(PassphraseFragment_ fragment, String message) {
      fragment.superShowMessageDialog(message);
   }

   static void callSuperFocusInput(PassphraseFragment_ fragment) {
      fragment.superFocusInput();
   }

   static void callSuperClearPassphraseInput(PassphraseFragment_ fragment) {
      fragment.superClearPassphraseInput();
   }

   static void callSuperActiveField(PassphraseFragment_ fragment) {
      fragment.superActiveField();
   }

   static void callSuperSetNewPassphrase(PassphraseFragment_ fragment) {
      fragment.superSetNewPassphrase();
   }

   static void callSuperChangePassphrase(PassphraseFragment_ fragment) {
      fragment.superChangePassphrase();
   }

   @Override
   public final void onViewChanged(HasViews rootView) {
      // Fields are bound first because the listeners and setup steps below read them.
      this.promptView = ((TextView) rootView.findViewById(com.melrarix.secuvoice.vodafone.R.id.tv_enter_pin_description));
      this.policyView = ((TextView) rootView.findViewById(com.melrarix.secuvoice.vodafone.R.id.tv_enter_pin_policy));
      this.pinLabel = ((TextView) rootView.findViewById(com.melrarix.secuvoice.vodafone.R.id.tv_typed_pin));
      this.deleteButton = ((android.widget.ImageButton) rootView.findViewById(com.melrarix.secuvoice.vodafone.R.id.bt_delete));
      this.hashButton = ((ViewGroup) rootView.findViewById(com.melrarix.secuvoice.vodafone.R.id.bt_hash));
      this.starButton = ((ViewGroup) rootView.findViewById(com.melrarix.secuvoice.vodafone.R.id.bt_star));
      this.pinEdit = ((EditText) rootView.findViewById(com.melrarix.secuvoice.vodafone.R.id.et_typed_pin));
      // Each lookup is null-checked, so a layout lacking any of these buttons still binds.
      View bt_3 = rootView.findViewById(com.melrarix.secuvoice.vodafone.R.id.bt_3);
      if(bt_3 != null) {
         bt_3.setOnClickListener(new KeypadDigit3ClickListener(this));
      }
      View bt_8 = rootView.findViewById(com.melrarix.secuvoice.vodafone.R.id.bt_8);
      if(bt_8 != null) {
         bt_8.setOnClickListener(new KeypadDigit8ClickListener(this));
      }
      if(deleteButton != null) {
         deleteButton.setOnClickListener(new KeypadBackspaceClickListener(this));
         deleteButton.setOnLongClickListener(new KeypadClearLongClickListener(this));
      }
      View bt_0 = rootView.findViewById(com.melrarix.secuvoice.vodafone.R.id.bt_0);
      if(bt_0 != null) {
         bt_0.setOnClickListener(new KeypadDigit0ClickListener(this));
         bt_0.setOnLongClickListener(new KeypadPlusLongClickListener(this));
      }
      View bt_4 = rootView.findViewById(com.melrarix.secuvoice.vodafone.R.id.bt_4);
      if(bt_4 != null) {
         bt_4.setOnClickListener(new KeypadDigit4ClickListener(this));
      }
      View bt_1 = rootView.findViewById(com.melrarix.secuvoice.vodafone.R.id.bt_1);
      if(bt_1 != null) {
         bt_1.setOnClickListener(new KeypadDigit1ClickListener(this));
      }
      View bt_6 = rootView.findViewById(com.melrarix.secuvoice.vodafone.R.id.bt_6);
      if(bt_6 != null) {
         bt_6.setOnClickListener(new KeypadDigit6ClickListener(this));
      }
      View bt_2 = rootView.findViewById(com.melrarix.secuvoice.vodafone.R.id.bt_2);
      if(bt_2 != null) {
         bt_2.setOnClickListener(new KeypadDigit2ClickListener(this));
      }
      View bt_7 = rootView.findViewById(com.melrarix.secuvoice.vodafone.R.id.bt_7);
      if(bt_7 != null) {
         bt_7.setOnClickListener(new KeypadDigit7ClickListener(this));
      }
      View bt_5 = rootView.findViewById(com.melrarix.secuvoice.vodafone.R.id.bt_5);
      if(bt_5 != null) {
         bt_5.setOnClickListener(new KeypadDigit5ClickListener(this));
      }
      View bt_9 = rootView.findViewById(com.melrarix.secuvoice.vodafone.R.id.bt_9);
      if(bt_9 != null) {
         bt_9.setOnClickListener(new KeypadDigit9ClickListener(this));
      }
      if(pinEdit != null) {
         pinEdit.setOnFocusChangeListener(new KeypadFocusChangeListener(this));
      }
      // The same view as pinEdit, looked up again to attach the text watcher.
      TextView et_typed_pin = (TextView) rootView.findViewById(com.melrarix.secuvoice.vodafone.R.id.et_typed_pin);
      if(et_typed_pin != null) {
         et_typed_pin.addTextChangedListener(new KeypadTextWatcher(this));
      }
      // Runs only after every field and listener is in place.
      setupInput();
      resetPin();
      onActivityAttached();
   }

   /**
    * Activates the input field on the UI thread.
    */
   @Override
   public final void activeField() {
      // Posted, so a caller on any thread sees the change later, not on return.
      handler.post(new KeypadHideRunnable(this));
   }

   /**
    * Shows the specified message on the UI thread.
    *
    * @param message The message to be shown.
    */
   @Override
   public final void showMessage(String message) {
      // Posting defers the message even when already on the UI thread; it appears after the
      // current event finishes.
      handler.post(new KeypadTextRunnable(this, message));
   }

   /**
    * Changes the passphrase in the background.
    */
   @Override
   public final void changePassphrase() {
      // Runs on BackgroundExecutor, off the UI thread; any UI work it triggers must go through the
      // posting overrides here.
      BackgroundExecutor.execute(new KeypadSaveTask(this, "", ""));
   }

   /**
    * Clears the passphrase input.
    */
   @Override
   public final void clearPassphraseInput() {
      // Posted, so the input is cleared after the current UI event rather than during it.
      handler.post(new KeypadShowRunnable(this));
   }

   /**
    * Sets the new passphrase in the background.
    */
   @Override
   public final void setNewPassphrase() {
      // Runs off the UI thread, like changePassphrase.
      BackgroundExecutor.execute(new KeypadLoadTask(this, "", ""));
   }

   /**
    * Finds a view in the inflated layout.
    *
    * @return the view, or <code>null</code> if no layout is inflated
    */
   @Override
   public final View findViewById(int id) {
      // Null between onDestroyView and the next onCreateView.
      return rootView == null ? null : rootView.findViewById(id);
   }

   /**
    * Focuses the PIN input on the UI thread.
    */
   @Override
   public final void focusInput() {
      // Posted, so the focus change happens after the current UI event.
      handler.post(new KeypadUpdateRunnable(this));
   }

   /**
    * Shows the progress pane.
    */
   @Override
   public final void showProgress() {
      handler.post(new KeypadRefreshRunnable(this));
   }

   /**
    * Hides the progress pane.
    */
   @Override
   public final void hideProgress() {
      handler.post(new KeypadClearRunnable(this));
   }

   /**
    * Called when an activity launched exits, giving you the requestCode you started it with, the resultCode it returned, and any additional data from it.
    * The resultCode will be RESULT_CANCELED if the activity explicitly returned that, didn't return any result, or crashed during its operation.
    *
    * @param requestCode The integer request code originally supplied to startActivityForResult(), allowing you to identify who this result came from.
    * @param resultCode  The integer result code returned by the child activity through its setResult().
    * @param data        An Intent, which can return result data to the caller (various data can be attached to Intent "extras").
    * @see android.app.Activity#startActivityForResult
    */
   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      switch(requestCode) {
         // Request code 1 carries a dialog result and 123 acts as an enter press; any other code
         // is ignored after the base call.
         case 1:
            onDialogResult(resultCode);
            break;
         case 123:
            onEnterPressed();
            break;
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      // Swaps in this fragment's notifier so the registration below attaches to it; the previous
      // one is restored at the end.
      OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
      OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
      // Load things that are needed later anyways
      Resources res = getActivity().getResources();
      pinRegex = res.getString(com.melrarix.secuvoice.vodafone.R.string.pin_regexp);
      errorMessage = res.getString(com.melrarix.secuvoice.vodafone.R.string.error);
      title = res.getString(com.melrarix.secuvoice.vodafone.R.string.new_pin_confirm);
      mismatchMessage = res.getString(com.melrarix.secuvoice.vodafone.R.string.new_pin_not_match);
      nextLabel = res.getString(com.melrarix.secuvoice.vodafone.R.string.confirm);
      setFailedMessage = res.getString(com.melrarix.secuvoice.vodafone.R.string.set_pin_failed);
      changeFailedMessage = res.getString(com.melrarix.secuvoice.vodafone.R.string.change_pin_failed);
      setSuccessMessage = res.getString(com.melrarix.secuvoice.vodafone.R.string.set_pin_success);
      changeSuccessMessage = res.getString(com.melrarix.secuvoice.vodafone.R.string.change_pin_success);
      okLabel = res.getString(com.melrarix.secuvoice.vodafone.R.string.info);
      // Store the old and new PINs for comparison and storage after confirmation
      Bundle args = getArguments();
      // Either key may be missing; the matching field then keeps its earlier value.
      if(args != null) {
         if(args.containsKey("oldPin")) {
            // These keys are written by PinFragmentBase.onSaveClicked.
            oldPassphrase = args.getString("oldPin");
         }
         if(args.containsKey("newPin")) {
            newPassphrase = args.getString("newPin");
         }
      }
      typefaceManager = AppTypefaceManager.getInstance(getActivity());
      keyStore = KeyStoreManager_.getInstance(getActivity());
      // The base onCreate runs with this fragment's notifier current and with all strings and
      // arguments loaded.
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousViewInjector);
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      rootView = super.onCreateView(inflater, container, savedInstanceState);
      // Falls back to inflating fr_change_pin when the base supplies no view.
      if(rootView == null) {
         rootView = inflater.inflate(com.melrarix.secuvoice.vodafone.R.layout.fr_change_pin, container, false);
      }
      return rootView;
   }

   @Override
   public final void onDestroyView() {
      // Cleared so findViewById returns null and the old view tree is not kept.
      rootView = null;
      super.onDestroyView();
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Triggers onViewChanged, so fields are bound only after the base view setup.
      viewInjector.notifyViewChanged((HasViews) this);
   }

   /**
    * These private methods call super directly; routing the posted work through the overrides
    * instead would post or queue it again without end.
    */
   private void superHideProgress() {
      super.hideProgress();
   }

   private void superShowMessage(String message) {
      super.showMessage(message);
   }

   private void superShowProgress() {
      super.showProgress();
   }

   private void superShowMessageDialog(String message) {
      super.showMessageDialog(message);
   }

   private void superFocusInput() {
      super.focusInput();
   }

   private void superClearPassphraseInput() {
      super.clearPassphraseInput();
   }

   private void superActiveField() {
      super.activeField();
   }

   private void superSetNewPassphrase() {
      super.setNewPassphrase();
   }

   private void superChangePassphrase() {
      super.changePassphrase();
   }

}
