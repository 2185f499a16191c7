/*
 * Writes PDF bytes into the shared Downloads collection through MediaStore and can then open the
 * new file in an external viewer. storePdf needs Android 10 (API level 29) or later because it
 * uses MediaStore.Downloads and RELATIVE_PATH. Viewing goes through openPdf, which checks that a
 * PDF viewer exists before launching it.
 */
package in.dravivo.sob.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.RequiresApi;

import in.dravivo.merchant.common.utils.UXUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public class StorePdf {
    private static StorePdf storePdf;

    public static StorePdf getInstance() {
        if (storePdf == null) {
            storePdf = new StorePdf();
        }
        return storePdf;
    }

    /**
     * Shows the message first, then asks PackageManager for activities that handle ACTION_VIEW of
     * application/pdf. It launches only if one matches, so startActivity never runs without a
     * handler. The read-URI grant lets the viewer open the content URI, and NO_HISTORY keeps the
     * viewer off the back stack.
     */
    private void openPdf(Activity activity, String message, Uri path) {
        UXUtils.showLongMessage(activity, message);
        PackageManager packageManager = activity.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(path, "application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        List<ResolveInfo> activityList = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (activityList.size() > 0) {
            activity.startActivity(intent);
        } else {
            UXUtils.showMessage(activity, "There is not any PDF Reader installed on device.");
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public void storePdf(byte[] byteArray, Activity activity, String fileName, String folderName, String message, Boolean openPdf) {
        try {
            // The file is saved as fileName in a folder under Downloads. For folderName "Fintrail",
            // the relative path becomes "Download/Fintrail/".
            File file = new File(Environment.DIRECTORY_DOWNLOADS, folderName);
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, file + File.separator);
            Uri extVolumeUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
            // insert returns null when the entry cannot be created; then nothing is written and no
            // message is shown.
            Uri fileUri = activity.getContentResolver().insert(extVolumeUri, values);
            if (fileUri != null) {
                OutputStream fos = activity.getContentResolver().openOutputStream(fileUri);
                if (fos != null) {
                    // The finally block closes the stream even when write fails; that IOException
                    // then reaches the outer catch and the PDF is not opened.
                    try {
                        fos.write(byteArray);
                    } finally {
                        fos.close();
                    }
                    // openPdf is a Boolean object, so a null value is unboxed here and throws
                    // NullPointerException after the file has been written.
                    if (openPdf) this.openPdf(activity, message, fileUri);
                }
            }
        } catch (IOException e) {
            // Any IOException from opening or writing the stream shows one fixed message; an entry
            // already inserted into Downloads is not removed.
            UXUtils.showMessage(activity, "Unable to save the PDF.");
        }
    }
}
