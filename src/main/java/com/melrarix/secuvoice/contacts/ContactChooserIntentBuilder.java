package com.melrarix.secuvoice.contacts;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

/**
 * Builds the intent that opens ContactChooserActivity_. The picker type travels as the
 * "pickerType" extra.
 */
public final class ContactChooserIntentBuilder extends org.androidannotations.api.a.a
{
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public ContactChooserIntentBuilder(final Context context) {
        super(context, ContactChooserActivity_.class);
    }

    public ContactChooserIntentBuilder(final android.support.v4.app.Fragment fragment2) {
        super(fragment2.getActivity(), ContactChooserActivity_.class);
        supportFragment = fragment2;
    }

    /**
     * Tries the support fragment first, then the framework fragment, then an Activity context, and
     * otherwise a plain start. With request code -1, no result is delivered back.
     */
    @Override
    public final void a() {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(c, -1);
        } else if (fragment != null) {
            fragment.startActivityForResult(c, -1, a);
        } else if (b instanceof Activity) {
            android.support.v4.app.l.a((Activity)b, c, a);
        } else {
            b.startActivity(c, a);
        }
    }

    public final ContactChooserIntentBuilder setPickerType(final PickerMode pickerMode) {
        return (ContactChooserIntentBuilder)super.a("pickerType", pickerMode);
    }
}
