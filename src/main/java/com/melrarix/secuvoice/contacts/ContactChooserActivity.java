/*
 * Hosts the contact list fragment for picking a contact and hands the choice back to the caller.
 * finishWithResult puts the chosen contact and number into the result under class-name keys and
 * finishes with RESULT_OK (-1). Back simply finishes, which leaves the caller with the default
 * canceled result. The window is secure, themed, and shows a custom action bar view with an up
 * button.
 */
package com.melrarix.secuvoice.contacts;

import android.view.WindowManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;

import com.melrarix.secuvoice.ThemeUtils;
import com.melrarix.secuvoice.vodafone.R;

public class ContactChooserActivity extends ActionBarActivity {

    /**
     * The extra keys are fully qualified class names; the save screen reads CONTACT_EXTRA from the
     * returned data.
     */
    public static final String CONTACT_EXTRA = ContactInfo.class.getName();
    public static final String ENTRY_EXTRA = SecureContactNumber.class.getName();
    private static final String TAG = ContactChooserActivity.class.getSimpleName();
    PickerMode pickerType;

    /**
     * Either argument may be null, and a null one is simply left out of the result, so callers
     * must check that a key is present before reading it.
     */
    public final void finishWithResult(ContactInfo contactInfo, SecureContactNumber secureContactNumber) {
        Intent intent = new Intent();
        if (contactInfo != null) {
            intent.putExtra(CONTACT_EXTRA, contactInfo);
        }
        if (secureContactNumber != null) {
            intent.putExtra(ENTRY_EXTRA, secureContactNumber);
        }
        setResult(-1, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        ThemeUtils.applyTheme(this);
        getSupportActionBar().setIcon(R.drawable.ic_empty);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setCustomView(getLayoutInflater().inflate(R.layout.in_action_bar, null), new ActionBar.LayoutParams(-2, 17));
        // The list fragment is added only on first creation. After recreation the fragment manager
        // restores it, so adding it again would stack a duplicate.
        if (bundle == null) {
            ContactListFragment contactListFragment_ = new ContactListFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.co_content_fragment, contactListFragment_).commit();
        }
    }
}
