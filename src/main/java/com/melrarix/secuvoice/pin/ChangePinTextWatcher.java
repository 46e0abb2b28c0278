/*
 * Text watcher that tells the fragment of each edit by calling onTextEdited while the text
 * changes; the before and after hooks do nothing.
 */
package com.melrarix.secuvoice.pin;

import android.text.Editable;
import android.text.TextWatcher;

final class ChangePinTextWatcher implements TextWatcher {
   final ChangePinFragment fragment;

   ChangePinTextWatcher(ChangePinFragment fragment) {
      this.fragment = fragment;
   }

   public final void afterTextChanged(Editable s) {
   }

   public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   /**
    * Fires for every change, setText included, without looking at what changed.
    */
   public final void onTextChanged(CharSequence s, int start, int before, int count) {
      this.fragment.onTextEdited();
   }
}
