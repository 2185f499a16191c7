package in.dravivo.uicontrollibrary.photo_control;

import android.app.Activity;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.isseiaoki.simplecropview.CropImageView;

import in.dravivo.uicontrollibrary.R;
import in.dravivo.uicontrollibrary.photo_control.utils.LogUtil;
import in.dravivo.uicontrollibrary.utils.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Lets the user crop the image given as intent data, then returns a compressed JPEG's path in the
 * "filePath" extra.
 */
public class CropImageActivity extends AppCompatActivity {

    private CropImageView mCropView;

    /**
     * Takes the smaller rounded ratio of actual to required size, then raises it until the decoded
     * pixels fit in twice the required area. Example: 4000x3000 to 1024x768 gives ratios 4 and 4;
     * 12,000,000/16 = 750,000 is under 1,572,864, so 4.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int requiredWidth, int requiredHeigth) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > requiredHeigth || width > requiredWidth) {
            final int heightRatio = Math.round((float) height / (float) requiredHeigth);
            final int widthRatio = Math.round((float) width / (float) requiredWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        final float totalPixels = width * height;
        final float totalReqPixelsCap = requiredWidth * requiredHeigth * 2;
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }
        return inSampleSize;

    }

    /**
     * The result comes back under requestCode with the "filePath" extra, or as RESULT_CANCELED
     * when loading or saving fails.
     */
    public static void cropWithResult(final Activity activity, final Uri uri, final int requestCode) {
        final Intent intent = new Intent(activity, CropImageActivity.class);
        intent.setDataAndType(uri, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Fragment overload, so the result reaches the fragment's onActivityResult.
     */
    public static void cropWithResult(final Fragment fragment, final Uri uri, final int requestCode) {
        final Intent intent = new Intent(fragment.requireContext(), CropImageActivity.class);
        intent.setDataAndType(uri, "image/*");
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Finishing without setResult leaves the caller with RESULT_CANCELED.
     */
    private void errorInLoadingImage() {
        finish();
    }

    /**
     * A plain file path has no content scheme, so the query returns no cursor and the path itself
     * is returned.
     */
    private String getRealPathFromURI(String contentUri) {
        Uri uri = Uri.parse(contentUri);
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            return cursor.getString(idx);
        }
    }

    /**
     * Writes a quality-80 JPEG under Dravivo/Crop. createTempFile adds random digits, so two saves
     * in the same second don't collide. Returns null if the folder can't be created.
     */
    private String saveBitmapOnFile(Bitmap bitmap) throws IOException {
        final String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String filename = "JPEG_" + timeStamp;
        File filepath = FileUtils.getDirectory(this, "Dravivo/Crop");
        // Try to create the files folder if it doesn't exist
        if ((filepath != null) && (!filepath.exists()) && (!filepath.mkdirs())) {
            // Creating folder failed, so let the caller know and leave
            LogUtil.log(6, null, "failed to create directory");
            return null;
        }
        final File imageFile = File.createTempFile(filename, ".jpg", filepath);

        try (FileOutputStream out = new FileOutputStream(imageFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
        } catch (Exception e) {
            LogUtil.log(6, null, "", e);
            throw e;
        }
        LogUtil.log(6, null, imageFile.getAbsolutePath());
        return imageFile.getAbsolutePath();
    }

    /**
     * Fits the image inside 1024x1024 keeping its aspect ratio, applies the EXIF rotation and
     * writes a quality-100 JPEG under Dravivo/sent.
     */
    public String compressImage(String imageUri) throws IOException {

        String filePath = getRealPathFromURI(imageUri);

        Bitmap scaledBitmap = null;

        BitmapFactory.Options options = new BitmapFactory.Options();

//by setting this field as true, the actual bitmap pixels are not loaded in the memory. Just the bounds are loaded. If
//you try the use the bitmap here, you will get null.
        options.inJustDecodeBounds = true;
        Bitmap bmp = BitmapFactory.decodeFile(filePath, options);

        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;

//max Height and width values of the compressed image is taken as 1024x1024

        float maxHeight = 1024.0f;
        float maxWidth = 1024.0f;
        float imgRatio = (float) actualWidth / actualHeight;


//width and height values are set maintaining the aspect ratio of the image

        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            // Example: 3000 wide by 4000 high gives ratio 0.75, so height becomes 1024 and width
            // 1024/4000*3000 = 768.
            if (imgRatio < 1) {
                actualWidth = (int) (maxHeight / actualHeight * actualWidth);
                actualHeight = (int) maxHeight;
            } else if (imgRatio > 1) {
                actualHeight = (int) (maxWidth / actualWidth * actualHeight);
                actualWidth = (int) maxWidth;
            } else {
                actualHeight = (int) maxHeight;
                actualWidth = (int) maxWidth;
            }

        }

//setting inSampleSize value allows to load a scaled down version of the original image

        options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);

//inJustDecodeBounds set to false to load the actual bitmap
        options.inJustDecodeBounds = false;

//this options allow android to claim the bitmap memory if it runs low on memory
        options.inPurgeable = true;
        options.inInputShareable = true;
        // 16 * 1024 = 16,384-byte scratch buffer for the decoder.
        options.inTempStorage = new byte[16 * 1024];

        try {
//load the bitmap from its path
            bmp = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
            throw new IOException(exception);
        }
        try {
            // 768x1024 at 4 bytes per pixel is 3,145,728 bytes.
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
            throw new IOException(exception);
        }

        // After the sampled decode, outWidth/outHeight hold the decoded size, so these ratios
        // stretch it to the target. Example: 750 wide to 768 gives 1.024.
        float ratioX = actualWidth / (float) options.outWidth;
        float ratioY = actualHeight / (float) options.outHeight;
        float middleX = actualWidth / 2.0f;
        float middleY = actualHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        // The bitmap is drawn centred, and the matrix scales it about the centre, so it fills the
        // target.
        canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

//check the rotation of the image and display it properly
        ExifInterface exif;
        try {
            exif = new ExifInterface(filePath);

            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            Log.d("EXIF", "Exif: " + orientation);
            Matrix matrix = new Matrix();
            // Values 6, 3 and 8 rotate by 90, 180 and 270 degrees; any other value keeps the
            // identity matrix.
            if (orientation == 6) {
                matrix.postRotate(90);
                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == 3) {
                matrix.postRotate(180);
                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == 8) {
                matrix.postRotate(270);
                Log.d("EXIF", "Exif: " + orientation);
            }
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0,
                    scaledBitmap.getWidth(), scaledBitmap.getHeight(),
                    matrix, true);
        } catch (IOException e) {
        }

        String filename = getFilename();
        try (FileOutputStream out = new FileOutputStream(filename)) {

//write the compressed bitmap at the destination specified by filename.
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();

        }

        return filename;

    }

    /**
     * Crop, save, then compress. An IOException skips setResult, and the activity finishes either
     * way.
     */
    public void cropImage(View view) {
        try {
            final Intent intent = new Intent();
            Bundle bundle = new Bundle();
            String path = compressImage(saveBitmapOnFile(mCropView.getCroppedBitmap()));
            bundle.putString("filePath", path);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
        } catch (IOException e) {
        }
        finish();
    }

    /**
     * Uniquely named .jpg under Dravivo/sent; null if the folder can't be created.
     */
    public String getFilename() throws IOException {
        final String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp;
        File filepath = FileUtils.getDirectory(this, "Dravivo/sent");
        // Try to create the files folder if it doesn't exist
        if ((filepath != null) && (!filepath.exists()) && (!filepath.mkdirs())) {
            // Creating folder failed, so let the caller know and leave
            LogUtil.log(6, null, "failed to create directory");
            return null;
        }
        final File imageFile = File.createTempFile(imageFileName, ".jpg", filepath);
        return imageFile.getAbsolutePath();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);

        mCropView = (CropImageView) findViewById(R.id.cropImageView);
        mCropView.setCropMode(CropImageView.CropMode.FREE);
        // Null data, an undecodable stream, an exception or OutOfMemoryError all finish with no
        // result.
        try {
            final Uri uri = getIntent().getData();
            if (uri == null) {
                errorInLoadingImage();
            } else {
                // Decoded in full only to read its width and height.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), getIntent().getData());
                final int reqWidth = bitmap.getWidth();
                final int reqHeight = bitmap.getHeight();

                // Dropping the reference lets the full bitmap be collected before the second
                // decode.
                bitmap = null;
                final BitmapFactory.Options options = new BitmapFactory.Options();
                //Calculate InSampleSize
                options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
                try (InputStream in = getContentResolver().openInputStream(uri)) {
                    bitmap = BitmapFactory.decodeStream(in, null, options);
                }
                if (bitmap == null) {
                    errorInLoadingImage();
                } else {
                    mCropView.setImageBitmap(bitmap);
                }
            }
        } catch (Exception e) {
            LogUtil.log(6, null, "IOException", e);
            errorInLoadingImage();
        } catch (OutOfMemoryError error) {
            LogUtil.log(6, null, "OutOfMemoryError", error);
            errorInLoadingImage();
        }
    }

    public void rotateImageLeft(View view) {
        mCropView.rotateImage(CropImageView.RotateDegrees.ROTATE_270D);
    }

    public void rotateImageRight(View view) {
        mCropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
    }
}
