/*
 * Turns the slider into a swipe gesture. Moving it shades the gradient, and releasing it near
 * either end places or ends the call; otherwise it snaps back to 50.
 */
package com.melrarix.secuvoice.call;

import android.widget.SeekBar;

final class WombleSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final InCallActivity_ activity;

    WombleSeekBarListener(InCallActivity_ activity) {
        this.activity = activity;
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.pendingCount += 1;
        // Progress 75 gives 75/50 - 1 = 0.5, and the float cast keeps the fraction.
        activity.gradientView.setGradientStrength(((float) progress / 50) - 1);
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
        activity.pendingCount = 0;
        activity.slider.clearAnimation();
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
        // pendingCount above 1 needs at least two progress changes since the touch began.
        if(seekBar.getProgress() >= 98 && activity.pendingCount > 1) {
            activity.placeCallOrWarn();
        } else {
            if(seekBar.getProgress() < 2 && activity.pendingCount > 1) {
                activity.endCall();
            } else {
                seekBar.setProgress(50);
            }
        }
        activity.pendingCount = 0;
        activity.startPulseAnimation();
    }
}
