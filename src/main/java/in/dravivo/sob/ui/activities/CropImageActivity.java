/*
 * Loads a picked image, shrinks and straightens it, lets the user rotate and crop it, and returns
 * the cropped result as a file path. onCreate runs compressImage, which resolves the content URI
 * to a file, downsamples it so one side matches a 612x816 target, applies the EXIF rotation and
 * writes a JPEG. That file is decoded again and scaled to 512 pixels wide for the crop view. The
 * rotate buttons act on the crop view, and cropImage saves the cropped bitmap as PNG and hands its
 * path back with RESULT_OK. A load failure shows a toast and closes the screen.
 */
package in.dravivo.sob.ui.activities;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.isseiaoki.simplecropview.CropImageView;

import in.dravivo.sob.utils.Log;
import in.dravivo.uicontrollibrary.photo_control.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.R;

public class CropImageActivity extends AppCompatActivity {

    private CropImageView mCropView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        mCropView = (CropImageView) findViewById(R.id.cropImageView);
        mCropView.setCropMode(CropImageView.CropMode.FREE);
        try {

            String filePath = compressImage(getIntent().getData().toString());
            final Bitmap decodedFile = BitmapFactory.decodeFile(filePath);

            // Scale to a fixed width, keeping the aspect ratio.
            int maxWidth = 512;
            // Example: a 612x816 input gives a scale of 512/612, about 0.837, and a 512x682
            // bitmap.
            double scale = ((double) maxWidth / decodedFile.getWidth());
            int maxHeight = (int)(decodedFile.getHeight()*scale);

            Bitmap resizedBitmap = Bitmap.createScaledBitmap(
                    decodedFile, maxWidth, maxHeight, true);

            mCropView.setImageBitmap(resizedBitmap);

        } catch (OutOfMemoryError error) {
            Log.e("OutOfMemoryError", error);
            errorInLoadingImage();
        } catch (Exception e) {
            Log.e("Exception", e);
            errorInLoadingImage();
        }
    }

    private void errorInLoadingImage() {
        Toast.makeText(this, "Error in loading image, please try again.", Toast.LENGTH_SHORT).show();
        finish();
    }


    private String getRealPathFromURI(String contentUri) {
        Uri mImageUri = Uri.parse(contentUri);

        // When the resolver returns no cursor, the URI's own path is used; otherwise the first
        // row's DATA column is read as the file path.
        Cursor cursor = getContentResolver().query(mImageUri, null, null, null, null);
        if (cursor == null) {
            return mImageUri.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            return cursor.getString(idx);
        }
    }

    public void rotateImageLeft(View view) {
        mCropView.rotateImage(CropImageView.RotateDegrees.ROTATE_270D);
    }

    public void rotateImageRight(View view) {
        mCropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
    }

    private String saveBitmapOnFile(Bitmap finalBitmap) {

        // The file name is the JPEG_ prefix plus a timestamp to the second with a .png extension,
        // so two saves within one second write to the same file.
        String timeStamp = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = timeStamp + ".png";
        File file = new File(FileUtils.getDirectory(this, "Cashline"), imageFileName);
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();

        } catch (Exception e) {
            Log.e("", e);
        }

        Log.d(file.getAbsolutePath());
        // The path is returned even when writing failed, because errors are only logged above.
        return file.getAbsolutePath();
    }

    public void cropImage(View view) {
        Intent intent=new Intent();
        Bundle extras = new Bundle();
        // The caller reads the saved file location from the filePath extra of the result intent.
        extras.putString("filePath", saveBitmapOnFile(mCropView.getCroppedBitmap()));
        intent.putExtras(extras);
        setResult(RESULT_OK,intent);
        finish();
    }

    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int sampleSize = 1;

        // Example: bounds of 3000x4000 with a 612x816 target give round(4000/816)=5 and
        // round(3000/612)=5, so the sample size starts at 5.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = Math.round((float) height / reqHeight);
            final int halfWidth = Math.round((float) width / reqWidth);
            sampleSize = Math.min(halfHeight, halfWidth);
        }

        // The loop then raises the sample size until the decoded pixel count is at most twice the
        // target area; for the example above, 12,000,000/25 = 480,000 is already under 2x612x816 =
        // 998,784, so 5 stays.
        final float maxMemory = 2 * (reqWidth * reqHeight);
        final float totalPixels = width * height;
        while ((totalPixels / (sampleSize * sampleSize)) > maxMemory) {
            sampleSize++;
        }

        return sampleSize;
    }

    public String compressImage(String imageUri) {

        String filePath = getRealPathFromURI(imageUri);
        Bitmap scaledBitmap = null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image bounds into options, without allocating pixels.
        options.inJustDecodeBounds = true;
        Bitmap bmp = BitmapFactory.decodeFile(filePath, options);

        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;

        float maxHeight = 816.0f;
        float maxWidth = 612.0f;
        float imgRatio = actualWidth / actualHeight;
        float maxRatio = maxWidth / maxHeight;

        // An oversized image gets one side pinned to the target box and the other scaled by the
        // same factor; for example, 4000x3000 takes the second branch and becomes 612x459.
        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            if (imgRatio < maxRatio) {
                imgRatio = maxHeight / actualHeight;
                actualWidth = (int) (imgRatio * actualWidth);
                actualHeight = (int) maxHeight;
            } else if (imgRatio > maxRatio) {
                imgRatio = maxWidth / actualWidth;
                actualHeight = (int) (imgRatio * actualHeight);
                actualWidth = (int) maxWidth;
            } else {
                actualHeight = (int) maxHeight;
                actualWidth = (int) maxWidth;

            }
        }

        // The second pass decodes the real pixels, downsampled by the computed factor.
        options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16 * 1024];

        try {
            bmp = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();

        }
        try {
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }

        float ratioX = actualWidth / (float) options.outWidth;
        float ratioY = actualHeight / (float) options.outHeight;
        float middleX = actualWidth / 2.0f;
        float middleY = actualHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        // Scaling about the centre, together with drawing the decoded bitmap centred on that
        // point, stretches it to fill the target size.
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

        // Rotate according to the EXIF orientation.
        ExifInterface exif;
        // If reading the EXIF data throws IOException, no rotation is applied and the scaled
        // bitmap is written as it is.
        try {
            exif = new ExifInterface(filePath);

            // EXIF orientations 6, 3 and 8 map to rotations of 90, 180 and 270 degrees; any other
            // value leaves an identity matrix, so the copy below is not rotated.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            in.dravivo.uicontrollibrary.utils.Log.d("EXIF", "Exif: " + orientation);
            Matrix matrix = new Matrix();
            if (orientation == 6) {
                matrix.postRotate(90);
                in.dravivo.uicontrollibrary.utils.Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == 3) {
                matrix.postRotate(180);
                in.dravivo.uicontrollibrary.utils.Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == 8) {
                matrix.postRotate(270);
                in.dravivo.uicontrollibrary.utils.Log.d("EXIF", "Exif: " + orientation);
            }
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
        } catch (IOException e) {

        }

        String filename = getFilename();
        try (FileOutputStream out = new FileOutputStream(filename)) {
            // Saved as JPEG at quality 80 to the millisecond-named file from getFilename; onCreate
            // decodes that path next.
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {

        }
        return filename;
    }

    public String getFilename() {
        File mediaStorageDir = FileUtils.getDirectory(this, "Cashline");
        // Creates the output directory on first use so the FileOutputStream in compressImage can
        // open the file.
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }
        return mediaStorageDir.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
    }
}
