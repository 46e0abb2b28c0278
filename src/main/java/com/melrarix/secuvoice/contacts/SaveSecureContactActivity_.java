/*
 * Completes SaveSecureContactActivity by loading string labels, singleton services and intent
 * extras, binding views and answering activity results. onCreate prepares all fields before the
 * base onCreate, then sets the layout, which fires onViewChanged to bind views, attach listeners
 * and populate the form. When the intent carries call info, the contact chooser starts at once.
 * Its result either swaps in the chosen contact's entry and numbers or, if it is not OK, closes
 * the screen. Photo results under codes 0 and 1 show the returned bitmap, and lock callbacks are
 * posted to the main thread.
 */
package com.melrarix.secuvoice.contacts;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melrarix.secuvoice.customui.WhiteFramedWombleImageView;
import com.melrarix.secuvoice.customui.WombleImageView;
import com.melrarix.secuvoice.pin.LockTimer_;
import com.melrarix.secuvoice.melrarix.core.CallInfo;
import com.melrarix.secuvoice.melrarix.core.KeyStoreManager_;
import com.melrarix.secuvoice.melrarix.core.CallManager_;
import com.melrarix.secuvoice.melrarix.core.AppCore_;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;
import com.melrarix.secuvoice.vodafone.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.ArrayList;

public final class SaveSecureContactActivity_ extends SaveSecureContactActivity implements HasViews, OnViewChangedListener {
    /**
     * Collects view-changed listeners registered while onCreate runs and notifies them on each
     * setContentView.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
    /**
     * Main-thread handler; each lock callback posts its work here, whatever thread the callback
     * arrives on.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public static SaveSecureContactIntentBuilder intentBuilder(Context context) {
        return new SaveSecureContactIntentBuilder(context);
    }

    public static SaveSecureContactIntentBuilder intentBuilder(Fragment fragment) {
        return new SaveSecureContactIntentBuilder(fragment);
    }

    /**
     * Static accessors to the base-class lock callbacks that this class overrides.
     * runSuperOnTakePhoto reaches the base onUnlockInProgress, runSuperOnPinTimeout the base
     * onLocked, and runSuperOnDeletePhoto the base onUnlocked.
     */
    static void runSuperOnTakePhoto(SaveSecureContactActivity_ activity) {
        activity.superOnTakePhoto();
    }

    static void runSuperOnPinTimeout(SaveSecureContactActivity_ activity) {
        activity.superOnPinTimeout();
    }

    static void runSuperOnDeletePhoto(SaveSecureContactActivity_ activity) {
        activity.superOnDeletePhoto();
    }

    /**
     * Copies contact, call info and numbers from the intent extras, and a missing key leaves its
     * field as it was. Runs in onCreate and whenever setIntent replaces the intent.
     */
    private void injectExtras() {
        Bundle extras = this.getIntent().getExtras();
        if(extras != null) {
            if(extras.containsKey("contact")) {
                this.contact = (ContactInfo)extras.getSerializable("contact");
            }

            if(extras.containsKey("callInfo")) {
                this.callInfo = (CallInfo)extras.getSerializable("callInfo");
            }

            if(extras.containsKey("numbers")) {
                this.numbers = (ArrayList)extras.getSerializable("numbers");
            }
        }

    }

    /**
     * Runs once the layout is set. It binds views by id, attaches listeners only where a view
     * exists, then fills the form.
     */
    @Override
    public final void onViewChanged(HasViews finder) {
        this.firstNameField = (EditText) finder.findViewById(R.id.et_first_name);
        this.numberLabel = (TextView) finder.findViewById(R.id.tv_call_contact_number);
        this.lastNameField = (EditText) finder.findViewById(R.id.et_last_name);
        this.contactPictureFramed = (WhiteFramedWombleImageView) finder.findViewById(R.id.iv_contact_picture_wb);
        this.contactPicture = (WombleImageView) finder.findViewById(R.id.iv_contact_picture);
        this.contactNameLabel = (TextView) finder.findViewById(R.id.tv_call_contact_name);
        this.changePhotoLabel = (TextView) finder.findViewById(R.id.tv_label_contact_picture);
        this.numbersList = (ListView) finder.findViewById(R.id.lv_numbers);
        if(this.contactPicture != null) {
            this.contactPicture.setOnClickListener(new SaveButtonClickListener(this));
        }

        if(this.contactPictureFramed != null) {
            this.contactPictureFramed.setOnClickListener(new CancelButtonClickListener(this));
        }

        TextView view = (TextView) finder.findViewById(R.id.et_first_name);
        if(view != null) {
            view.addTextChangedListener(new NameTextWatcher(this));
        }

        view = (TextView) finder.findViewById(R.id.et_last_name);
        if(view != null) {
            view.addTextChangedListener(new NumberTextWatcher(this));
        }

        // The form is filled before the chooser opens, which also takes number from the call info
        // for the chooser result to use later.
        super.populateFields();
        if(this.callInfo != null) {
            // When there is a call to save, the contact chooser opens straight away in
            // contact-picker mode, and request code 333 routes its answer back to
            // onActivityResult.
            ContactChooserIntentBuilder builder = ContactChooserActivity_.intentBuilder(this).setPickerType(PickerMode.CONTACT_PICKER);
            startActivityForResult(builder.get(), 333);
        }

    }

    /**
     * Each lock callback only posts a runnable to the main thread, so nothing runs inside the
     * caller.
     */
    @Override
    public final void onUnlocked() {
        this.handler.post(new DelayedFinishRunnable(this));
    }

    @Override
    public final void onUnlockInProgress() {
        this.handler.post(new DelayedInitRunnable(this));
    }

    @Override
    public final void onLocked() {
        this.handler.post(new DelayedRefreshRunnable(this));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch(requestCode) {
            case 0:
                if(resultCode == RESULT_OK) {
                    Bitmap bitmap = super.getPhotoFromIntent(data);
                    // A result without a decodable image leaves the current picture unchanged.
                    if(bitmap != null) {
                        super.setPhotoVisible(true);
                        this.contactPicture.setImageBitmap(bitmap);
                        this.contactPicture.invalidate();
                    }
                }
                break;
            case 1:
                if(resultCode == RESULT_OK) {
                    Bitmap bitmap = super.getPhotoFromIntent(data);
                    if(bitmap != null) {
                        this.contactPicture.setImageBitmap(bitmap);
                        this.contactPicture.invalidate();
                        // Reaches the same end state as code 0; only the order of showing the view
                        // and setting the bitmap differs.
                        super.setPhotoVisible(true);
                    }
                }
                break;
            case 333:
                if(resultCode == RESULT_OK) {
                    Bundle extras = data.getExtras();
                    if(extras != null && extras.containsKey(ContactChooserActivity.CONTACT_EXTRA)) {
                        this.contact = (ContactInfo)extras.get(ContactChooserActivity.CONTACT_EXTRA);
                        if(this.contact != null) {
                            // A secure contact loads its stored entry and numbers, then the
                            // current number is appended so it appears with them. Example: two
                            // stored numbers plus the call's number give three rows, and
                            // populateFields shows the list.
                            if(this.contact.secure) {
                                this.contactEntry = this.contactRepository.controller.getEntryById(this.contact.contactId);
                                this.numbers = this.contactRepository.getNumbersForContact(this.contact.contactId);
                                this.numbers.add(new SecureContactNumber(this.getApplicationContext(), this.number));
                            } else {
                                // Other contacts start a new entry from their names, and null
                                // names are stored as empty strings.
                                this.contactEntry = new SecureContactEntry();
                                this.contactEntry.setLastName(this.contact.lastName == null ? "" : this.contact.lastName);
                                this.contactEntry.setFirstName(this.contact.firstName == null ? "" : this.contact.firstName);
                            }
                        }

                        // Re-populates the form with the new entry; this is skipped when the
                        // result lacks the contact key.
                        super.populateFields();
                    }
                } else {
                    // Any chooser result that is not OK closes this screen as well.
                    this.finish();
                }
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier originalHelper = OnViewChangedNotifier.replaceNotifier(this.annotationHelper);
        // Registering this activity means the setContentView call below ends in onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
        Resources resources = this.getResources();
        this.takePhotoLabel = resources.getString(R.string.take_photo);
        this.cancelLabel = resources.getString(R.string.cancel);
        this.deletePhotoLabel = resources.getString(R.string.delete_photo);
        // Labels, singletons and extras are all set before super.onCreate, which reads saveLabel
        // for the save bar.
        this.saveLabel = resources.getString(R.string.save_button);
        this.choosePhotoLabel = resources.getString(R.string.choose_photo);
        this.appCore = AppCore_.getInstance(this);
        this.keyStoreManager = KeyStoreManager_.getInstance((Context) this);
        this.contactRepository = SecureContactsManager.getInstance(this);
        this.entryFormatter = DefaultContactRepository.create(this);
        this.lockState = CallManager_.getInstance(this);
        this.lockTimer = LockTimer_.getInstance(this);
        this.numberAdapter = DefaultSecureNumberAdapter.create(this);
        this.injectExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(originalHelper);
        // Setting the layout fires onViewChanged, which binds the views and populates the form.
        this.setContentView(R.layout.ac_save_secure_contact);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back-key fallback for SDK below 5 only. Repeat count 0 ignores a held key.
        if(SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Every setContentView variant notifies listeners, so views are rebound after any layout
     * change.
     */
    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.annotationHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        this.annotationHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.annotationHelper.notifyViewChanged(this);
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        this.injectExtras();
    }

    private void superOnTakePhoto() {
        super.onUnlockInProgress();
    }

    private void superOnPinTimeout() {
        super.onLocked();
    }

    private void superOnDeletePhoto() {
        super.onUnlocked();
    }
}
