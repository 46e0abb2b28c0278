/*
 * Base dialog fragment that holds the result listener, request code, view references and texts
 * that MessageDialog fills in and DialogOkClickListener reads when OK is pressed. It applies a
 * custom style, blocks cancellation and ignores the state error that show can raise.
 */
package com.melrarix.secuvoice.customui;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrarix.secuvoice.vodafone.R;

/**
 * This is the base class for showing simple message dialogs.
 * Instances are created through {@link MessageDialog#builder()}.
 */
public class BaseMessageDialog extends DialogFragment {
  private static final String TAG = BaseMessageDialog.class.getSimpleName();

  int requestCode;
  DialogResultListener listener;

  Button okButton;
  TextView titleText;
  TextView messageText;
  TextView additionalText;
  RelativeLayout titleContainer;
  TypefaceManager helper;

  String message;
  String additionalMessage;
  String title;

  /**
   * Stores the pair that DialogOkClickListener hands back as onResult(requestCode, RESULT_OK), so
   * call it before the user can press OK.
   */
  public final void setResultListener(DialogResultListener listener, int requestCode) {
    this.listener = listener;
    this.requestCode = requestCode;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(0, R.style.CustomDialog);
    // Back presses and outside touches do not close the dialog; the OK listener dismisses it
    // instead.
    setCancelable(false);
  }

  @Override
  public void show(FragmentManager manager, String tag) {
    // FragmentManager throws IllegalStateException when a transaction is committed after the host
    // has saved its state; catching it turns the call into a no-op instead of a crash.
    try {
      super.show(manager, tag);
    } catch (IllegalStateException e) {
      // the dialog cannot be shown in the current state
    }
  }
}
