package com.melrarix.secuvoice;

import android.content.Intent;
import android.support.v4.app.Fragment;

public class ForwardingFragment extends Fragment {
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Set yourself as the target fragment
        setTargetFragment(ForwardingFragment.this, requestCode);
        // Delegate to the parent
        getParentFragment().startActivityForResult(intent, requestCode);
    }
}
