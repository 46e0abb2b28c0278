/*
 * Form for editing a secure contact's names, photo and numbers, then saving or deleting the
 * contact. getOrCreateContactEntry supplies the entry once, from the call info or the contact
 * repository, unless a subclass has already set it. populateFields copies that entry into views
 * that must already be bound. Names, photo, the number and removed numbers reach storage only in
 * onSaveClicked. Photo removal and contact deletion are confirmed through yes/no dialogs answered
 * in onResult under codes 111 and 222, and contact deletion takes effect at once. Locking opens
 * the PIN screen, and any user interaction restarts the lock timer.
 */
package com.melrarix.secuvoice.contacts;

import android.view.WindowManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melrarix.secuvoice.ImageLoader;
import com.melrarix.secuvoice.ThemeUtils;
import com.melrarix.secuvoice.customui.BaseYesNoDialogFragment;
import com.melrarix.secuvoice.customui.WhiteFramedWombleImageView;
import com.melrarix.secuvoice.customui.WombleImageView;
import com.melrarix.secuvoice.customui.YesNoDialogFragment;
import com.melrarix.secuvoice.customui.DialogResultListener;
import com.melrarix.secuvoice.customui.buttonbar.ActionBarKeyActivity;
import com.melrarix.secuvoice.pin.EnterPinActivityIntentBuilder;
import com.melrarix.secuvoice.pin.EnterPinActivity_;
import com.melrarix.secuvoice.pin.LockTimer;
import com.melrarix.secuvoice.melrarix.core.CallInfo;
import com.melrarix.secuvoice.melrarix.core.CallManager;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;
import com.melrarix.secuvoice.swig.securecontacts.SecureNumberEntry;
import com.melrarix.secuvoice.vodafone.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SaveSecureContactActivity extends ActionBarKeyActivity
  implements DialogResultListener, View.OnClickListener  {
    private static final String TAG2 = SaveSecureContactActivity.class.getSimpleName();
    CallManager lockState;
    ContactInfo contact;
    CallInfo callInfo;
    /**
     * Number linked to the entry on save. When nothing else has set it, it is taken from the call
     * info.
     */
    SecureNumberEntry number;
    /**
     * Cached by getOrCreateContactEntry; a chooser result may also set it directly.
     */
    SecureContactEntry contactEntry;
    String saveLabel;
    String takePhotoLabel;
    String deletePhotoLabel;
    String cancelLabel;
    String choosePhotoLabel;
    /**
     * Numbers shown in the list. A row removed through its delete icon leaves this list at once
     * and is also collected in deletedNumbers.
     */
    ArrayList numbers;
    ContactRepository entryFormatter;
    SecureNumberAdapter numberAdapter;
    LockTimer lockTimer;
    SecureContactsListener contactRepository;
    WhiteFramedWombleImageView contactPictureFramed;
    WombleImageView contactPicture;
    EditText firstNameField;
    EditText lastNameField;
    TextView contactNameLabel;
    TextView numberLabel;
    TextView changePhotoLabel;
    ListView numbersList;
    private String photoUri;
    /**
     * Mirrors which picture view is visible. It decides whether save writes the bitmap and whether
     * the delete option is offered.
     */
    private boolean photoSet = false;
    /**
     * Set only by a confirmed delete-photo dialog. On save it deletes the stored image when no
     * photo is shown.
     */
    private boolean photoDeleted = false;
    private List deletedNumbers;
    private View deleteFooter;

    public SaveSecureContactActivity() {
        this.photoUri = null;
    }

    /**
     * The dialog reports back through onResult with requestCode, so each caller needs a distinct
     * code.
     */
    private void showYesNoDialog(int requestCode, int messageId, int titleId) {
        BaseYesNoDialogFragment dialog = YesNoDialogFragment.builder().setTitle(getResources().getString(titleId)).setMessage(getResources().getString(messageId)).build();
        dialog.setListener(this, requestCode);
        dialog.show(getSupportFragmentManager(), "yesnodialog");
    }

    /**
     * Sets the list's height to the sum of all measured rows plus the dividers between them, so
     * every row shows at once. Example: three 48 px rows with 2 px dividers give 144 + 2 x 2 = 148
     * px.
     */
    private static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        View view = null;
        if (listAdapter == null)
            return;

        int dWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;

        for(int i = 0; i < listAdapter.getCount(); i++) {
            view = listAdapter.getView(i, view, listView);
            if(i == 0) {
                view.setLayoutParams(new ViewGroup.LayoutParams(dWidth, -2));
            }
            view.measure(dWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    static void showDeletePhotoDialog(SaveSecureContactActivity activity) {
        activity.showYesNoDialog(111, R.string.delete_photo_confirm, R.string.delete_photo);
    }

    /**
     * Built lazily, only once: from the call's names and photo when a call is known, otherwise
     * looked up for the contact with its photo stored under its uuid. An entry set beforehand, as
     * the chooser result does, takes precedence over both.
     */
    private SecureContactEntry getOrCreateContactEntry() {
        if(this.contactEntry == null) {
            if(this.callInfo != null) {
                this.contactEntry = new SecureContactEntry();
                this.contactEntry.setFirstName(this.callInfo.firstName);
                this.contactEntry.setLastName(this.callInfo.lastName);
                this.photoUri = this.callInfo.contactPhotoPath;
            } else {
                this.contactEntry = this.contactRepository.getEntryForContact(this.contact);
                java.io.File photo = com.melrarix.secuvoice.FileUtils.getFileInFilesDir(this, this.contactEntry.getUUID());
                // Only an existing regular file counts as a photo; otherwise photoUri stays null.
                this.photoUri = photo.isFile() ? photo.getAbsolutePath() : null;
            }
        }

        return this.contactEntry;
    }

    /**
     * A result with a data URI is decoded through ImageLoader, which corrects the orientation.
     * Without a URI, the bitmap parcelled under the "data" extra is used, and null comes back if
     * that is absent too.
     */
    final Bitmap getPhotoFromIntent(Intent intent) {
        Uri uri = intent.getData();
        return uri != null ? ImageLoader.loadCorrectlyOrientedBitmap(this, uri) : (Bitmap) intent.getParcelableExtra("data");
    }

    @Override
    public final void onResult(int requestCode, int resultCode) {
        // Only a confirmed dialog (RESULT_OK) acts; any other answer changes nothing.
        if(resultCode == RESULT_OK) {
            switch(requestCode) {
                // Hides the picture now; the stored file is deleted only when the form is saved.
                case 111:
                    this.photoDeleted = true;
                    setPhotoVisible(false);
                    break;
                case 222:
                    // Contact deletion takes effect immediately without going through save, and
                    // the screen closes.
                    contactRepository.deleteContact(contact);
                    finish();
                    break;
            }
        }
    }

    /**
     * Exactly one picture view shows. true makes the plain picture VISIBLE (0) and the framed one
     * GONE (8); false does the reverse.
     */
    final void setPhotoVisible(boolean visible) {
        this.photoSet = visible;
        this.contactPicture.setVisibility(this.photoSet ? 0 : 8);
        this.contactPictureFramed.setVisibility(this.photoSet ? 8 : 0);
    }

    /**
     * Called by the subclass after views are bound and again after a chooser result, so every view
     * field must already be set.
     */
    final void populateFields() {
        SecureContactEntry entry = this.getOrCreateContactEntry();
        if(this.number == null && this.callInfo != null) {
            this.number = this.callInfo.secureNumberEntry;
        }

        this.firstNameField.setText(entry.getFirstName());
        this.lastNameField.setText(entry.getLastName());
        // With no photo path, the picture views and their label are left as they are.
        if(this.photoUri != null) {
            String photo = this.photoUri;
            if(photo != null) {
                this.setPhotoVisible(true);
                this.changePhotoLabel.setText(R.string.change_photo);
                Uri uri = Uri.parse(photo);
                this.contactPicture.setImageURI(uri);
                this.contactPicture.invalidate();
            } else {
                this.setPhotoVisible(false);
                this.contactPicture.setImageBitmap(null);
                this.contactPicture.invalidate();
                this.changePhotoLabel.setText(R.string.add_photo);
            }
        }

        // A known number with no numbers list shows as two labels; otherwise the list with its
        // delete footer appears. Example: a call with a number and no numbers extra gives labels.
        if(this.number != null && (this.numbers == null || this.numbers.size() == 0)) {
            this.contactNameLabel.setVisibility(View.VISIBLE);
            this.numberLabel.setVisibility(View.VISIBLE);
            this.numberLabel.setText(this.number.getMsisdn());
        } else {
            this.contactNameLabel.setVisibility(View.GONE);
            this.numberLabel.setVisibility(View.GONE);
            this.numberAdapter.numbers = this.numbers;
            // Delete icons in the rows route back to this activity's onClick.
            this.numberAdapter.deleteClickListener = this;
            this.numbersList.setAdapter(this.numberAdapter);
            this.deleteFooter = View.inflate(this, R.layout.li_save_secure_contact_delete_item, null);
            this.deleteFooter.setOnClickListener(this);
            this.numbersList.addFooterView(this.deleteFooter);
            setListViewHeightBasedOnChildren(this.numbersList);
        }

        this.updateSaveButton();
    }

    @Override
    public void onUnlocked() {
    }

    @Override
    public void onUnlockInProgress() {
    }

    /**
     * 536870912 is Intent.FLAG_ACTIVITY_SINGLE_TOP, so a PIN screen already on top is reused
     * rather than stacked.
     */
    @Override
    public final void onRequestManualUnlock() {
        EnterPinActivityIntentBuilder builder = EnterPinActivity_.builder(this).flags(536870912);
        builder.start();
    }

    @Override
    public void onLocked() {
        EnterPinActivityIntentBuilder builder = EnterPinActivity_.builder(this).flags(536870912);
        builder.start();
    }

    /**
     * Either name is enough: an empty first name with last name "Li" enables save, while two empty
     * names disable it.
     */
    final void updateSaveButton() {
        boolean enabled = this.firstNameField.getText().length() > 0 || this.lastNameField.getText().length() > 0;
        this.setSaveButtonEnabled(enabled);
    }

    /**
     * Delete is offered only while a photo shows, so positions shift: with a photo, cancel is item
     * 3; without one, it is item 2. ImageSourceDialogListener receives the tapped position.
     */
    final void showPhotoOptions() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        List options;
        if(this.photoSet) {
            options = Arrays.asList(new String[]{this.takePhotoLabel, this.choosePhotoLabel, this.deletePhotoLabel, this.cancelLabel});
        } else {
            options = Arrays.asList(new String[]{this.takePhotoLabel, this.choosePhotoLabel, this.cancelLabel});
        }

        builder.setItems((CharSequence[])options.toArray(new CharSequence[options.size()]), new ImageSourceDialogListener(this));
        builder.create().show();
    }

    @Override
    public final void onSaveClicked() {
        // Uses the same rule as updateSaveButton; when both names are empty the screen closes
        // without saving.
        if(this.firstNameField.getText().length() > 0 || this.lastNameField.getText().length() > 0) {
            SecureContactEntry entry = this.getOrCreateContactEntry();
            entry.setFirstName(this.firstNameField.getText().toString());
            entry.setLastName(this.lastNameField.getText().toString());

            // The entry is persisted before its UUID and ID are read for the photo file and the
            // number link.
            this.contactRepository.controller.persistEntry(entry);
            // Only a bitmap drawable can be written; a shown photo backed by any other drawable is
            // not saved.
            if (this.photoSet && this.contactPicture.getDrawable() instanceof android.graphics.drawable.BitmapDrawable) {
                ImageLoader.saveImage(this, entry.getUUID(), ((android.graphics.drawable.BitmapDrawable) this.contactPicture.getDrawable()).getBitmap());
            } else if (this.photoDeleted) {
                ImageLoader.deleteImageFile(this, entry.getUUID());
            }
            if(this.number != null) {
                this.number.setContactId(entry.getID());
                this.contactRepository.controller.persistNumber(this.number);
            }

            // Removed numbers are deleted from storage only while at least one number remains in
            // the list.
            if(this.deletedNumbers != null && this.deletedNumbers.size() > 0 && this.numbers.size() > 0) {
                this.contactRepository.deleteNumbers(this.deletedNumbers);
            }
        }

        this.finish();
    }

    @Override
    public final void onCancelClicked() {
        this.finish();
    }

    @Override
    public void onClick(View view) {
        // Each delete icon carries its SecureContactNumber as the view tag. The row disappears
        // now, but storage changes only on save.
        if(view.getId() == R.id.iv_delete_number) {
            if(this.deletedNumbers == null) {
                this.deletedNumbers = new ArrayList();
            }

            SecureContactNumber number = (SecureContactNumber) view.getTag();
            this.numbers.remove(number);
            this.numberAdapter.notifyDataSetChanged();
            this.deletedNumbers.add(number);
            setListViewHeightBasedOnChildren(this.numbersList);
        } else if(view == this.deleteFooter) {
            this.showYesNoDialog(222, R.string.info_delete_contact, R.string.question_delete);
        }

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ThemeUtils.applyTheme(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // saveLabel must already be loaded when this runs; the subclass sets it before calling
        // super.onCreate.
        this.showSaveCancelBar(this.saveLabel);
        Window window = this.getWindow();
        // Window fills the screen in both directions.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // These three flags show the form over the lock screen, dismiss the keyguard and switch
        // the screen on.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // The keyboard shrinks the layout instead of covering the name fields.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // While a call is active, leaving this screen closes it; the finishing and destroyed
        // checks avoid finishing twice.
        if(this.lockState.isCallActive() && !this.isFinishing() && !this.isDestroyed()) {
            finish();
        }

    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        this.lockTimer.scheduleLockTimeout();
    }
}
