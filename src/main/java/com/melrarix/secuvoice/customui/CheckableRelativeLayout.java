/*
 * RelativeLayout that implements Checkable, adds the checked state to its drawable state so
 * selectors can react, and passes each checked change to its direct Checkable children. A toggle
 * sets the opposite state through the same path.
 */
package com.melrarix.secuvoice.customui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.RelativeLayout;

/**
 * A relative layout that can be checked like a checkbox.
 * Checkable children placed directly in the layout follow its checked state.
 */
public class CheckableRelativeLayout extends RelativeLayout implements Checkable {
    /**
     * Single-entry state set merged into the drawable state while checked.
     */
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    private boolean checked = false;

    public CheckableRelativeLayout(Context context) {
        super(context);
    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("NewApi")
    public CheckableRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so that mergeDrawableStates has room for state_checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        // Rebuilds the drawable state through onCreateDrawableState, so the background or selector
        // updates at once.
        refreshDrawableState();

        // also check all children to be checked to keep them in sync
        int childCount = getChildCount();
        // Only direct children are visited; Checkable views nested deeper do not follow the state.
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof Checkable) {
                ((Checkable) child).setChecked(checked);
            }
        }
    }

    @Override
    public void toggle() {
        // Goes through setChecked, so the children and the drawable state stay in sync on toggle
        // as well.
        setChecked(!checked);
    }
}
