/*
 * Base class for PIN entry screens driven by an on-screen keypad. Digit and plus presses append to
 * whichever of two text views is active: pinEdit when it is visible, and pinLabel otherwise. Each
 * write made here goes through setInput, so the host activity's save button is enabled exactly
 * when the input is non-empty. Subclasses supply the prompt, the subtitle, the submit rule used by
 * the Enter key and the submit action itself. onResume clears the input and binds homeActivity,
 * which onPause then uses to restore the action bar.
 */
package com.melrarix.secuvoice.pin;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melrarix.secuvoice.customui.BaseMessageDialog;
import com.melrarix.secuvoice.customui.MessageDialog;
import com.melrarix.secuvoice.customui.MessageDialogBuilder;
import com.melrarix.secuvoice.customui.SpinnerOverlayDialog;
import com.melrarix.secuvoice.customui.TypefaceManager;
import com.melrarix.secuvoice.home.HomeActivity;
import com.melrarix.secuvoice.home.HomeActivity_;

import java.util.regex.Pattern;

public abstract class AbstractPinFragment
  extends Fragment
  implements View.OnKeyListener
{
  TextView pinLabel;

  TextView titleView;

  TextView promptView;

  TextView policyView;

  /**
   * pinEdit and pinLabel can both hold the input, but only one is used at a time; activeField
   * picks between them by pinEdit's visibility.
   */
  EditText pinEdit;

  ImageButton deleteButton;

  ViewGroup hashButton;

  ViewGroup starButton;

  TypefaceManager typefaceManager;

  Pattern pinPattern;

  String pinRegex;

  String errorMessage;

  String dialogTag;

  private SpinnerOverlayDialog progressDialog;

  protected HomeActivity_ homeActivity;

  /**
   * Builds the new text by concatenation, so "12" plus '3' gives "123". No length or pattern check
   * happens here, and setInput then refreshes the save button.
   */
  private void appendDigit(final char label)
  {
    final String input = getInput();
    setInput(input + label);
    updateButtons();
  }

  /**
   * Every read and write of the input goes through here, so changing pinEdit's visibility switches
   * which view holds the text.
   */
  private TextView activeField()
  {
    return (pinEdit.getVisibility() == View.VISIBLE ? pinEdit : pinLabel);
  }

  final void pressNine()
  {
    appendDigit('9');
  }

  final void pressZero()
  {
    appendDigit('0');
  }

  final void pressPlus()
  {
    appendDigit('+');
  }

  /**
   * Hash and star are hidden on every call, whatever the input. The delete button is GONE, taking
   * no layout space, when the input is empty.
   */
  protected final void updateButtons()
  {
    final boolean hasText = (getInput().length() > 0);
    hashButton.setVisibility(View.INVISIBLE);
    starButton.setVisibility(View.INVISIBLE);
    deleteButton.setVisibility(hasText ? View.VISIBLE : View.GONE);
  }

  final void onTextEdited()
  {
    updateButtons();
  }

  /**
   * Drops the last character, so "123" becomes "12"; at least one character is needed. Only the
   * EditText has a cursor, so the selection is moved to the end only for pinEdit.
   */
  final void deleteLast()
  {
    setInput(getInput().substring(0, getInput().length() - 1));
    if (activeField() == pinEdit)
    {
      pinEdit.setSelection(getInput().length());
    }
    updateButtons();
  }

  final void clearInput()
  {
    setInput("");
    updateButtons();
  }

  protected final String getInput()
  {
    return activeField().getText().toString();
  }

  final void onEnterPressed()
  {
    submit();
  }

  /**
   * The dialog title is the errorMessage field, and the extra text goes into its arguments under
   * "more". Right after the dialog is shown, this fragment becomes its target with request code
   * 123.
   */
  protected final void showDialog(final String message, final String more)
  {
    final MessageDialogBuilder builder = MessageDialog.builder().setTitle(errorMessage).setMessage(message);
    builder.args().putString("more", more);
    final BaseMessageDialog dialog = builder.build();
    dialog.show(getFragmentManager(), "");
    dialog.setTargetFragment(this, 123);
  }

  final void hideKeyboard(final boolean hasFocus)
  {
    // The keyboard is hidden only when focus was lost.
    if (!hasFocus)
    {
      final InputMethodManager imm =
          (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(pinEdit.getWindowToken(), 0);
    }
  }

  void showMessage(final String message)
  {
    showDialog(message, null);
  }

  protected final void setInput(final String input)
  {
    activeField().setText(input);
    updateSubmitButton();
  }

  protected abstract String getPrompt();

  protected abstract boolean canSubmit();

  protected abstract void submit();

  protected abstract String getSubtitle();

  void onActivityAttached()
  {
    homeActivity = (HomeActivity_) getActivity();
    homeActivity.enableBackArrow((HomeActivity) homeActivity);
    homeActivity.setTitleAndShowBar(getSubtitle());
    updateSubmitButton();
  }

  void focusInput()
  {
    if (pinEdit.getVisibility() == View.VISIBLE)
    {
      pinEdit.requestFocus();
      final InputMethodManager manager =
          (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
      manager.showSoftInput(pinEdit, InputMethodManager.SHOW_IMPLICIT);
    }
  }

  /**
   * One spinner is created on the first call and reused on later calls. It is cancelable, so the
   * user can dismiss it.
   */
  void showProgress()
  {
    if (progressDialog == null)
    {
      progressDialog = new SpinnerOverlayDialog(getActivity());
      progressDialog.setCancelable(true);
    }
    progressDialog.show();
  }

  void hideProgress()
  {
    if ((progressDialog != null) && progressDialog.isShowing())
    {
      progressDialog.dismiss();
    }
  }

  /**
   * Consumes only an Enter key-down, and only when canSubmit allows it. submit is not called here.
   */
  @Override
  public boolean onKey(final View view, final int keyCode, final KeyEvent event)
  {
    boolean result = false;
    if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER))
    {
      result = canSubmit();
    }
    return result;
  }

  @Override
  public void onPause()
  {
    super.onPause();
    homeActivity.setupActionBar();
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // The input is wiped on every resume, so typed text does not survive leaving the screen and
    // coming back.
    setInput("");
    homeActivity = (HomeActivity_) getActivity();
    homeActivity.enableBackArrow((HomeActivity) homeActivity);
    homeActivity.setTitleAndShowBar(getSubtitle());
    updateSubmitButton();
  }

  final void resetPin()
  {
    setInput("");
    promptView.setText(getPrompt());
    updateButtons();
    focusInput();
  }

  /**
   * Resize mode lets the keyboard shrink the window instead of overlaying it. The text watcher is
   * attached only to the field that is active at the moment of this call.
   */
  final void setupInput()
  {
    final ViewGroup container = (ViewGroup) getView();
    typefaceManager.applyTypefaces(container);
    pinEdit.setOnKeyListener(this);
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    activeField().addTextChangedListener(new PinFragmentTextWatcher(this));
  }

  /**
   * Reads getActivity() afresh rather than using the homeActivity field. Any non-empty input, even
   * "1", enables the button.
   */
  protected final void updateSubmitButton()
  {
    final HomeActivity_ homeActivity = (HomeActivity_) getActivity();
    if (getInput().length() > 0)
    {
      homeActivity.setSaveButtonEnabled(true);
    }
    else
    {
      homeActivity.setSaveButtonEnabled(false);
    }
  }

  final void pressOne()
  {
    appendDigit('1');
  }

  final void pressTwo()
  {
    appendDigit('2');
  }

  final void pressThree()
  {
    appendDigit('3');
  }

  final void pressFour()
  {
    appendDigit('4');
  }

  final void pressFive()
  {
    appendDigit('5');
  }

  final void pressSix()
  {
    appendDigit('6');
  }

  final void pressSeven()
  {
    appendDigit('7');
  }

  final void pressEight()
  {
    appendDigit('8');
  }
}
