/*
 * Serializable holder for one document image, kept as Base64 text, a file path, or both. The image
 * can be rebuilt from either form, and the Base64 form wins when present.
 */
package in.dravivo.uicontrollibrary.photo_control;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.io.Serializable;

public class Document implements Serializable {
    private String docInBase64;
    private String docUrl;

    public Document(String docInBase64, String docUrl) {
        this.docInBase64 = docInBase64;
        this.docUrl = docUrl;
    }

    public String getDocInBase64() {
        return docInBase64;
    }

    public String getDocUrl() {
        return docUrl;
    }

    /**
     * Uses docUrl only when the Base64 string is null or empty, and returns null when the chosen
     * source can't be decoded as an image; malformed Base64 makes Base64.decode throw
     * IllegalArgumentException instead.
     */
    public Bitmap getImageDocBmp() {
        if (!TextUtils.isEmpty(getDocInBase64())) {
            byte[] image = Base64.decode(getDocInBase64(), Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(image, 0, image.length);
        }
        return BitmapFactory.decodeFile(getDocUrl());
    }

    public void setDocInBase64(final String docInBase64) {
        this.docInBase64 = docInBase64;
    }


    public void setDocUrl(final String docUrl) {
        this.docUrl = docUrl;
    }
}
