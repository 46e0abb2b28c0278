package com.melrarix.secuvoice.contacts;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

/**
 * Builds the intent that opens ContactChooserActivity_. The picker type travels as the
 * "pickerType" extra.
 */
public final class ContactChooserIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<ContactChooserIntentBuilder>
{
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public ContactChooserIntentBuilder(final Context context) {
        super(context, ContactChooserActivity_.class);
    }

    public ContactChooserIntentBuilder(final android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), ContactChooserActivity_.class);
        supportFragment = fragment;
    }

    /**
     * Tries the support fragment first, then the framework fragment, then an Activity context, and
     * otherwise a plain start. With a negative request code (as from start()), no result is delivered back.
     */
    @Override
    public final void startForResult(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode, lastOptions);
        } else if (context instanceof Activity) {
            android.support.v4.app.ActivityCompat.startActivityForResult((Activity)context, intent, requestCode, lastOptions);
        } else {
            context.startActivity(intent, lastOptions);
        }
    }

    public final ContactChooserIntentBuilder setPickerType(final PickerMode pickerMode) {
        return (ContactChooserIntentBuilder)super.extra("pickerType", pickerMode);
    }
}
