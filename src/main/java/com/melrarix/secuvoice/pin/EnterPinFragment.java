/*
 * Fragment for typing a new PIN on an on-screen keypad. onCreate loads message strings and an
 * optional old PIN from the arguments, and onCreateView inflates the layout. onViewCreated then
 * fires the view notifier, which calls onViewChanged to bind the keypad views, attach one listener
 * object per button, and run setupInput, resetPin and onActivityAttached in that order. UI methods
 * that can be called off the main thread are posted to a main-looper handler and only then reach
 * the base implementations.
 */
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

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Fragment to enter a new PIN.
 */
public final class EnterPinFragment extends PinFragmentBase implements HasViews, OnViewChangedListener {
   /**
    * Returns a new {@link PinEntryFragmentBuilder}.
    */
   public static PinEntryFragmentBuilder newEnterPinArgs() {
      return new PinEntryFragmentBuilder();
   }

   /**
    * Holds the view from onCreateView until onDestroyView clears it, and findViewById reads it, so
    * lookups outside that window return null.
    */
   private View rootView;

   /**
    * Installed as the current notifier only while onCreate runs, so the registration there lands
    * on it; onViewCreated fires it to start view binding.
    */
   private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

   /**
    * Bound to the main looper, so each posted super call runs later on the UI thread, in the order
    * posted, even when the caller is a background thread.
    */
   private android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());

   /**
    * Shows the given message on the UI thread.
    *
    * @param message the message to be shown
    */
   @Override
   public final void showMessage(final String message) {
      // Returns at once; the base showMessage runs only when the main thread handles the post.
      handler.post(new Runnable() {
         @Override
         public final void run() {
            EnterPinFragment.super.showMessage(message);
         }

      });
   }

   @Override
   public final void onViewChanged(HasViews rootView) {
      // The argument is this fragment, so each lookup goes through the findViewById override to
      // the inflated layout and fills fields declared in the base classes.
      this.starButton = ((ViewGroup) rootView.findViewById(com.melrarix.secuvoice.vodafone.R.id.bt_star));
      this.promptView = ((TextView) rootView.findViewById(com.melrarix.secuvoice.vodafone.R.id.tv_enter_pin_description));
      this.policyView = ((TextView) rootView.findViewById(com.melrarix.secuvoice.vodafone.R.id.tv_enter_pin_policy));
      this.hashButton = ((ViewGroup) rootView.findViewById(com.melrarix.secuvoice.vodafone.R.id.bt_hash));
      this.deleteButton = ((android.widget.ImageButton) rootView.findViewById(com.melrarix.secuvoice.vodafone.R.id.bt_delete));
      this.pinEdit = ((EditText) rootView.findViewById(com.melrarix.secuvoice.vodafone.R.id.et_typed_pin));
      this.pinLabel = ((TextView) rootView.findViewById(com.melrarix.secuvoice.vodafone.R.id.tv_typed_pin));
      // Every listener is attached only if its view exists in the layout; a missing id leaves that
      // button without a handler instead of throwing.
      if(deleteButton != null) {
         deleteButton.setOnClickListener(new DeleteClickListener(this));
         deleteButton.setOnLongClickListener(new DeleteLongClickListener(this));
      }
      View bt_5 = rootView.findViewById(com.melrarix.secuvoice.vodafone.R.id.bt_5);
      if(bt_5 != null) {
         bt_5.setOnClickListener(new FiveClickListener(this));
      }
      View bt_0 = rootView.findViewById(com.melrarix.secuvoice.vodafone.R.id.bt_0);
      if(bt_0 != null) {
         bt_0.setOnClickListener(new ZeroClickListener(this));
         // A long press on 0 calls pressPlus instead of entering the digit.
         bt_0.setOnLongClickListener(new ZeroLongClickListener(this));
      }
      View bt_7 = rootView.findViewById(com.melrarix.secuvoice.vodafone.R.id.bt_7);
      if(bt_7 != null) {
         bt_7.setOnClickListener(new SevenClickListener(this));
      }
      View bt_3 = rootView.findViewById(com.melrarix.secuvoice.vodafone.R.id.bt_3);
      if(bt_3 != null) {
         bt_3.setOnClickListener(new ThreeClickListener(this));
      }
      View bt_1 = rootView.findViewById(com.melrarix.secuvoice.vodafone.R.id.bt_1);
      if(bt_1 != null) {
         bt_1.setOnClickListener(new PinEntryDigit1ClickListener(this));
      }
      View bt_8 = rootView.findViewById(com.melrarix.secuvoice.vodafone.R.id.bt_8);
      if(bt_8 != null) {
         bt_8.setOnClickListener(new PinEntryDigit8ClickListener(this));
      }
      View bt_9 = rootView.findViewById(com.melrarix.secuvoice.vodafone.R.id.bt_9);
      if(bt_9 != null) {
         bt_9.setOnClickListener(new NineClickListener(this));
      }
      View bt_4 = rootView.findViewById(com.melrarix.secuvoice.vodafone.R.id.bt_4);
      if(bt_4 != null) {
         bt_4.setOnClickListener(new FourClickListener(this));
      }
      View bt_2 = rootView.findViewById(com.melrarix.secuvoice.vodafone.R.id.bt_2);
      if(bt_2 != null) {
         bt_2.setOnClickListener(new TwoClickListener(this));
      }
      View bt_6 = rootView.findViewById(com.melrarix.secuvoice.vodafone.R.id.bt_6);
      if(bt_6 != null) {
         bt_6.setOnClickListener(new SixClickListener(this));
      }
      if(pinEdit != null) {
         pinEdit.setOnFocusChangeListener(new PinFocusChangeListener(this));
      }
      // Same id as pinEdit, looked up again as a TextView so the text watcher can be added.
      TextView et_typed_pin = (TextView) rootView.findViewById(com.melrarix.secuvoice.vodafone.R.id.et_typed_pin);
      if(et_typed_pin != null) {
         et_typed_pin.addTextChangedListener(new EnterPinTextWatcher(this));
      }
      // Runs only after every field above is bound; onActivityAttached reads oldPin from onCreate
      // and calls setVisibility on policyView.
      setupInput();
      resetPin();
      onActivityAttached();
      onActivityAttached();
   }

   /**
    * Finds a view in the inflated layout.
    *
    * @return the view, or <code>null</code> if no layout is inflated
    */
   @Override
   public final View findViewById(int id) {
      // Returns null before onCreateView and after onDestroyView, when no layout is held.
      return rootView == null ? null : rootView.findViewById(id);
   }

   /**
    * Focuses the PIN input on the UI thread.
    */
   @Override
   public final void focusInput() {
      // Deferred like showMessage, so the input is not focused yet when this returns.
      handler.post(new Runnable() {
         @Override
         public final void run() {
            EnterPinFragment.super.focusInput();
         }

      });
   }

   /**
    * Shows the progress pane.
    */
   @Override
   public final void showProgress() {
      handler.post(new Runnable() {
         @Override
         public final void run() {
            EnterPinFragment.super.showProgress();
         }

      });
   }

   /**
    * Hides the progress pane.
    */
   @Override
   public final void hideProgress() {
      handler.post(new Runnable() {
         @Override
         public final void run() {
            EnterPinFragment.super.hideProgress();
         }

      });
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Calls super first. Request code 123 is handled like pressing enter, and any other code is
      // left to the base class.
      super.onActivityResult(requestCode, resultCode, data);
      switch(requestCode) {
         case 123:
            onEnterPressed();
            break;
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      // replaceNotifier returns the notifier it displaces, which is restored at the end of
      // onCreate so that this fragment's notifier stays current only for this call.
      OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
      OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
      // Load things that are needed later anyways
      Resources res = getActivity().getResources();
      // All strings are read before super.onCreate, so they are set before any view callback can
      // use them.
      pinRegex = res.getString(com.melrarix.secuvoice.vodafone.R.string.pin_regexp);
      errorMessage = res.getString(com.melrarix.secuvoice.vodafone.R.string.error);
      newPinRules = res.getString(com.melrarix.secuvoice.vodafone.R.string.new_pin_rules);
      nextButtonLabel = res.getString(com.melrarix.secuvoice.vodafone.R.string.next);
      newPin = res.getString(com.melrarix.secuvoice.vodafone.R.string.new_pin_entered_not_valid);
      enterNewPinMessage = res.getString(com.melrarix.secuvoice.vodafone.R.string.new_pin_enter);
      newPinMustNotEqualOldMessage = res.getString(com.melrarix.secuvoice.vodafone.R.string.new_pin_must_not_equal_old);
      // Store the old PIN, if passed
      Bundle args = getArguments();
      // Without an oldPin argument the field stays null. onActivityAttached then disables the home
      // drawer, and in onSaveClicked any PIN that matches the pattern passes the "equals old PIN"
      // check, because equals(null) is false.
      if(args != null && args.containsKey("oldPin")) {
         oldPin = args.getString("oldPin");
      }
      // Looked up once per creation from the hosting activity, which must be attached here because
      // getActivity() is dereferenced above.
      typefaceManager = AppTypefaceManager.getInstance(getActivity());
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousViewInjector);
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The base class's view is used when it provides one; otherwise fr_change_pin is inflated
      // with attachToRoot false, because the fragment manager adds the view to the container.
      rootView = super.onCreateView(inflater, container, savedInstanceState);
      if(rootView == null) {
         rootView = inflater.inflate(com.melrarix.secuvoice.vodafone.R.layout.fr_change_pin, container, false);
      }
      return rootView;
   }

   @Override
   public final void onDestroyView() {
      // Cleared before super so findViewById returns null while the view is being torn down.
      rootView = null;
      super.onDestroyView();
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Runs after super.onViewCreated, so the view exists when onViewChanged binds fields and
      // attaches listeners.
      viewInjector.notifyViewChanged((HasViews) this);
   }

}
