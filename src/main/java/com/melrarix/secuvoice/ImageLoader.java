/*
 * Image helpers for a picked photo: the picker request, loading a small thumbnail from a content
 * uri turned upright by its EXIF orientation, and saving or deleting JPEGs in the app's files
 * directory through FileUtils. Reading EXIF needs a real file path, so getRotationDegrees first
 * maps the uri to one through MediaStore or the document id.
 */
package com.melrarix.secuvoice;

import android.app.Activity;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageLoader {

	private static final String TAG;
	static {
		TAG = ImageLoader.class.getSimpleName(); 
	}
	
	/**
	 * Decodes a 200x200 thumbnail first, then rotates it by the EXIF orientation of the source.
	 * Returns null when the source cannot be decoded.
	 */
	public static Bitmap loadCorrectlyOrientedBitmap(Context context, Uri uri) {
		Bitmap image = loadThumbnail(context, uri);

		int orientationDegrees = getRotationDegrees(context, uri);
		// A zero angle or an undecodable image returns the thumbnail as is.
		if (orientationDegrees != 0 && image != null) {
			Matrix m = new Matrix();
			m.postRotate(orientationDegrees);
			Bitmap rotatedImage = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), m, true);
			// The unrotated thumbnail is recycled once the rotated copy exists, since only the
			// copy is returned.
			image.recycle();

			image = rotatedImage;
		}
		
		return image;
	}	
	

    public static void startImagePicker(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/jpeg");
        // The picked uri comes back to the activity's onActivityResult with request code 1.
        activity.startActivityForResult(intent, 1);
    }
    
    /**
     * Like saveImage, the name is resolved against the app's files directory.
     */
    public static void deleteImageFile(Context context, String fileName) {
    	FileUtils.deleteFile(FileUtils.getFilesDirPath(context) + fileName);
    }
    
	public static void saveImage(Context context, String fileName, Bitmap bitmap) {
		FileUtils.saveBitmapAsJpeg(FileUtils.getFilesDirPath(context) + fileName, bitmap);
	}	
	
	private static int getRotationDegrees(Context context, Uri imageFileUri) {
		
		String realPath = null;
        // First attempt: ask the uri's provider for the MediaStore DATA column, which holds the
        // file path.
        String[] proj = { MediaStore.Images.Media.DATA };
        CursorLoader loader = new CursorLoader(context, imageFileUri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // A provider without a row for the uri leaves realPath null for the fallbacks.
            if (cursor.moveToFirst()) {
                realPath = cursor.getString(column_index);
            }
            cursor.close();
        }
		
		// fall back to the document id or the plain uri path
        if (realPath == null) {
        	// Starts as empty rather than null so every later branch has a path to build a File
        	// from.
        	realPath = "";
            if (DocumentsContract.isDocumentUri(context, imageFileUri)) {
                String documentId = DocumentsContract.getDocumentId(imageFileUri);
                // A document id such as "image:42" splits into two parts, and the second, "42", is
                // looked up as a MediaStore _ID among external images.
                String[] parts = documentId.split(":");
                if (parts.length == 2) {
                	String id = parts[1];
                    String column = "_data";
                    String[] projection = { column };
                    String sel = MediaStore.Images.Media._ID + "=?";
                    Cursor c = context.getContentResolver().
                                 query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                       projection, sel, new String[]{ id }, null);
                    int columnIndex = c.getColumnIndex(projection[0]);
                    if (c.moveToFirst()) {
                        realPath = c.getString(columnIndex);
                    }
                    c.close();                	
                }
            } else {
                // Uris that are not document uris use their own path directly.
                realPath = imageFileUri.getPath();
            }
        }
        
        try {
            File imageFile = new File(realPath);
            ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
            // A missing orientation tag counts as normal, giving 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch(orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                case ExifInterface.ORIENTATION_NORMAL:
                // Flipped or transposed orientations fall through to 0, as does an unreadable file
                // through the IOException branch.
                default:
                    return 0;
            }
        } catch(IOException e) {
        	return 0;
        }
	}
    
	private static Bitmap loadThumbnail(Context context, Uri uri) {

		Bitmap thumbnail = null;
		if (null != uri) {
			InputStream source = FileUtils.openUriStream(context, uri);
			if (null != source) {
				Bitmap image = BitmapFactory.decodeStream(source);
				// Crops and scales the decoded image to 200x200; OPTIONS_RECYCLE_INPUT recycles
				// the full-size bitmap so only the thumbnail stays in memory.
				thumbnail = ThumbnailUtils.extractThumbnail(image, 200, 200, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
				try {
					source.close();
				} catch (IOException e) {
				}
			}   
		}		
		return thumbnail;
	}	
}
