/*
 * Static file helpers over java.io and the Android content resolver: open content uris, build
 * paths in the app's files directory, save bitmaps as JPEG, copy streams and directory contents,
 * delete files and trees, and describe a tree as text. The copy helpers catch IOException and
 * report it as a false result.
 */
package com.melrarix.secuvoice;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.melrarix.secuvoice.vodafone.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {

    private static final String TAG;
    static {
        TAG = FileUtils.class.getSimpleName();
    }

    /**
     * Returns null instead of throwing when the resolver cannot open the uri; the caller owns the
     * returned stream and must close it.
     */
    public static InputStream openUriStream(Context context, Uri uri) {
        InputStream result = null;
        try {
            result = context.getContentResolver().openInputStream(uri);
        } catch (Exception e) {}
        return result;
    }

    /**
     * The name is appended to the files directory path, which already ends in a separator, so
     * "a.jpg" becomes "<files dir>/a.jpg".
     */
    public static File getFileInFilesDir(Context context, String fileName) {
        return new File(getFilesDirPath(context) + fileName);
    }

    public static String getFilesDirPath(Context context) {
        File dir = context.getFilesDir();
        return dir.getAbsolutePath() + File.separator;
    }

    public static void saveBitmapAsJpeg(String path, Bitmap bitmap) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            // Quality 90 of 100; any failure, including a bad path, is swallowed and the method
            // simply returns.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {}
        }
    }


    /**
     * Always copies the raw resource R.raw.ca_file; fileName only names the target, built as
     * targetDir plus fileName, so targetDir must end with a separator.
     */
    public static boolean installRawResource(final Context context, final String targetDir, final String fileName) {
        final InputStream in = context.getResources().openRawResource(R.raw.ca_file);
        try {
            return copyStreamToFile(new File(targetDir + fileName), in);
        } finally {
            try {
                in.close();
            } catch (IOException e) {}
        }
    }

    private static boolean copyFile(final File sourceFile, final File targetFile) {
        boolean result = false;

        FileInputStream in = null;
        try {
            in = new FileInputStream(sourceFile);
            result = copyStreamToFile(targetFile, in);
        } catch (IOException e) { //fixme: exception handling
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {}
        }
        return result;
    }

    /**
     * Overwrites targetFile with everything left in the stream; the caller keeps ownership of the
     * stream and closes it.
     */
    private static boolean copyStreamToFile(final File targetFile, final InputStream in) {
        boolean result = false;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(targetFile);

            // Copies in 1024-byte chunks; a 2500-byte stream, for example, takes writes of 1024,
            // 1024 and 452 bytes.
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Reached only after the whole stream is written, so a read or write error leaves the
            // result false, while a failing close does not change it.
            result = true;
        } catch (IOException e) { //fixme: exception handling
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
            }
        }
        return result;
    }

    /**
     * Delete file.
     *
     * @param filePath
     * @return true if successful.
     */
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        return file.delete();
    }

    /**
     * Copies all files from the source folder to the destination folder.
     * @param srcDir
     * @param dstDir
     * @return true on success
     */
    public static boolean copyFilesInDir(String srcDir, String dstDir) {

        // Only regular files directly inside srcDir are collected; subdirectories are skipped, and
        // a srcDir that is not a directory copies nothing and returns true.
        List<String> files = new ArrayList<String>();
        File f = new File(srcDir);
        if (f.isDirectory()) {
            File[] fList = f.listFiles();
            for (File file : fList) { // checks every file in the directory
                if (!file.isDirectory()) {
                    files.add(file.getName());
                }
            }
        }
        boolean result = true;
        for (String fileName : files) {
            File sourceFile = new File(srcDir, fileName);
            File targetFile = new File(dstDir, fileName);
            // Every copy is attempted even after one fails, and the result is true only if all
            // succeeded.
            result &= copyFile(sourceFile, targetFile);
        }
        return result;
    }

    /**
     * Recursively deletes all folders and files
     * @param path
     * @return true on success
     */
    public static boolean deleteDirectory(String path) {
        boolean result = true;
        File file = new File(path);
        if( file.isDirectory() ) {
            // Children are emptied and deleted before their parent; a path that is not a
            // directory, including a plain file, is left alone and true is returned.
            for ( String s : file.list() ) {
                File f = new File(file, s);
                if ( f.isDirectory() ) {
                    result &= deleteDirectory(f.getAbsolutePath());
                }
                result &= f.delete();
            }
            result &= file.delete();
        }
        return result;
    }

    /**
     * Used for debugging, returns the complete file and directory structure as string
     * @param path
     * @return
     */
    public static String describeDirectory(String path) {
        StringBuffer sb = new StringBuffer();
        sb.append(System.getProperty("line.separator"));
        File file = new File(path);
        // Each entry is written as "parent/name", directories in brackets followed by their own
        // listing, one per line; a folder docs holding a.txt and sub/b.txt yields "docs/a.txt",
        // "[docs/sub]" and then "sub/b.txt".
        if( file.isDirectory() && file.exists() && file.listFiles() != null) {
            for ( File f : file.listFiles() ) {
                if ( f.isDirectory() ) {
                        sb.append("[" + f.getParentFile().getName() + "/" + f.getName()+ "]");
                        sb.append(describeDirectory(f.getAbsolutePath()));
                } else {
                    sb.append(f.getParentFile().getName() + "/" + f.getName());
                }
                sb.append(System.getProperty("line.separator"));
            }
        }
        return sb.toString();
    }

    /**
     * Creates a directory on disk, also any parent folders that do not yet exist will be created.
     * @param directory
     * @return true on success, false if an error occurred.
     */
    public static boolean createDirectories(String directory) {
        File fileOrDirectory = new File(directory);
        // java.io.File.mkdirs also returns false when the directory already exists.
        return fileOrDirectory.mkdirs();
    }

}
