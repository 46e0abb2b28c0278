package com.melrarix.secuvoice.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.melrarix.secuvoice.vodafone.R;

import java.util.List;

/**
 * The workflow fragment in the home screen's content container. It puts its screen into its child
 * fragment manager, where further screens are pushed, and hands activity results to the child that
 * asked for them.
 */
public abstract class ContentTarget extends Fragment {

    Fragment fragment;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // After a restore the child manager brings back its own fragments.
        if (savedInstanceState == null && fragment != null) {
            getChildFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A ForwardingFragment names itself as target before it starts the activity through here.
        final List<Fragment> children = getChildFragmentManager().getFragments();
        if (children != null) {
            for (final Fragment child : children) {
                if (child != null && child.getTargetFragment() == child && child.getTargetRequestCode() == requestCode) {
                    child.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }
}
