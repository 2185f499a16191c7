/*
 * Chooses and creates storage folders for images. getDirectory resolves a sub-path under shared
 * external storage before Lollipop, or under the app's first external media directory from
 * Lollipop on. It creates that path if needed and falls back to the app's internal files directory
 * when the path still doesn't exist. createImageFile uses the Dravivo/Original folder to create a
 * new, uniquely named JPEG file for a capture.
 */
package in.dravivo.uicontrollibrary.photo_control;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.LogUtil;

public class FileUtils {
    public static File getDirectory(Context context, String pathSuffix) {
        File appFile;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            appFile = new File(Environment.getExternalStorageDirectory(), pathSuffix);
        } else {
            // Index 0 is the primary external media directory for this app.
            appFile = new File(context.getExternalMediaDirs()[0], pathSuffix);
        }
        if (!appFile.exists()) {
            appFile.mkdirs();
        }
        // Checked again after mkdirs so that callers receive an existing directory even when
        // creation fails.
        if (!appFile.exists()) {
            appFile = context.getFilesDir();
        }
        return appFile;
    }


    public static File createImageFile(GetDocumentActivity context) throws IOException {
        File imageFile;
        File filepath = FileUtils.getDirectory(context, "Dravivo/Original");
        final String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // The trailing underscore separates the timestamp from the digits createTempFile adds, so
        // two files made in the same second still get distinct names.
        String imageFileName = "JPEG_" + timeStamp + "_";
        // Returns null when the folder is missing and can't be created, so callers must check for
        // null.
        if ((!filepath.exists()) && (!filepath.mkdirs())) {
            // Creating folder failed, so let the caller know and leave
            LogUtil.log(6, null, "failed to create directory");
            return null;
        }
        // createTempFile creates the empty file on disk right away and returns it.
        imageFile = File.createTempFile(imageFileName, ".jpg", filepath);
        return imageFile;

    }

}
