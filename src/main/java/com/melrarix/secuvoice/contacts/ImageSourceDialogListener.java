/*
 * Dialog click handler that maps the chosen item index to a photo action: 0 starts camera capture,
 * 1 opens the image picker, 2 asks to delete the photo, and any other index does nothing.
 */
package com.melrarix.secuvoice.contacts;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import com.melrarix.secuvoice.ImageLoader;

final class ImageSourceDialogListener implements DialogInterface.OnClickListener {

    final SaveSecureContactActivity activity;

    ImageSourceDialogListener(SaveSecureContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case (0): {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Request code 0 identifies the camera result when it comes back to the activity.
                this.activity.startActivityForResult(intent, 0);
                break;
            }
            case (1): {
                ImageLoader.startImagePicker(activity);
                break;
            }
            case (2): {
                SaveSecureContactActivity.showDeletePhotoDialog(this.activity);
                break;
            }
            default: {
            }
        }
    }
}
