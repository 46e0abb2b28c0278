package com.melrarix.secuvoice.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.melrarix.secuvoice.vodafone.R;

/**
 * Gives the workflow fragment its view: one container for the child screens.
 */
public final class ContentTargetImpl extends ContentTarget {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final FrameLayout content = new FrameLayout(inflater.getContext());
        content.setId(R.id.content);
        return content;
    }
}
