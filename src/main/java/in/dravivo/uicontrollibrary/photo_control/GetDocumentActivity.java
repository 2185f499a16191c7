/*
 * Collects a list of document images, shows them in a two-column grid and returns them to the
 * caller. onCreate loads the list from saved state or from the IMAGE_URIS extra, and opens the
 * picker at once when a fresh start brings no documents. Picking first checks storage permission.
 * It then shows a camera/gallery bottom sheet or goes straight to the camera. Each picked or
 * captured image is sent to CropImageActivity, and the cropped file path is appended to the list.
 * giveBackTheResults returns the list with RESULT_OK, unless a size cap is set and the summed size
 * reaches it.
 */
package in.dravivo.uicontrollibrary.photo_control;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.merchant.common.utils.CommonAppUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.uicontrollibrary.R;
import in.dravivo.uicontrollibrary.utils.ImageUploadUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoViewAttacher;

public class GetDocumentActivity extends AppCompatActivity implements DocumentImageAdapter.IDocumentImageAdapterListener {

    /**
     * Extra key for the size cap; when it is absent, maxSizeAllowed stays -1 and
     * giveBackTheResults skips the size check.
     */
    public static final String MAX_SIZE_ALLOWED = "MAX_SIZE_ALLOWED";
    /**
     * Used as the request code for the gallery pick, not the camera; onActivityResult sends its
     * returned uri on to cropping.
     */
    public static final int REQUEST_IMAGE_CAPTURE = 1101;
    public static final int REQUEST_IMAGE_FROM_CAMERA = 1102;
    public static final int REQUEST_IMAGE_CROP = 1104;
    private static final int REQ_STORAGE_PERMISSIONS = 100;
    private DocumentImageAdapter documentImageAdapter;
    private DocumentChooserBottomSheet chooserBottomSheet;
    private RecyclerView cardRecyclerView;
    /**
     * Ordered picked documents: restored in onCreate, appended after each crop, shrunk on delete
     * and returned as IMAGE_URIS.
     */
    private ArrayList<Document> imageUris = new ArrayList<>();
    private Uri cameraImageUri;
    /**
     * Read from the FPS_TYPE extra (default -1) and passed only to the adapter.
     */
    private int maxAllowed;
    private long maxSizeAllowed = -1;
    /**
     * Re-read from the IS_GALLERY_PICKUP_ALLOWED extra on each pickFromGalleryOrCapture call;
     * false skips the chooser and opens the camera directly.
     */
    private boolean galleryPickupAllowed = true;

    private int screenWidth;
    private int screenHeight;

    private void addToImageUris(String filePath) {
        if (imageUris == null) {
            imageUris = new ArrayList<>();
        }
        imageUris.add(new Document(null, filePath));
    }

    /**
     * Uses the text after the last dot as the extension, e.g. "/x/photo.jpg" splits into
     * "/x/photo" and "jpg", giving "image/jpeg"; an unknown extension gives null.
     */
    private String getMimeType(String url) {
        String type;
        String[] tmp = url.split("\\.");
        String extension = tmp[tmp.length - 1];
        type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type;
    }

    private void hideDocumentChooser() {
        // Dismissing after the state is saved would throw, so a sheet that is not shown or whose
        // state is already saved is left alone.
        if (chooserBottomSheet != null && chooserBottomSheet.isAdded() && !chooserBottomSheet.isStateSaved()) {
            chooserBottomSheet.dismiss();
        }
    }

    private void initRecyclerView() {
        cardRecyclerView = findViewById(R.id.card_recycler_view);
        cardRecyclerView.setHasFixedSize(true);
        cardRecyclerView.setItemAnimator(new DefaultItemAnimator());

        int numberOfColumns = 2;

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), numberOfColumns);
        cardRecyclerView.setLayoutManager(gridLayoutManager);
        int spacing = getResources().getDimensionPixelSize(R.dimen.activity_margin);
        // Spacing uses the same column count as the grid, so SpacesItemDecoration can tell which
        // items start a row.
        cardRecyclerView.addItemDecoration(new SpacesItemDecoration(spacing, numberOfColumns));
    }

    private void initToolbar() {
        Toolbar mToolbar = findViewById(R.id.txn_toolbar);
        TextView title = findViewById(R.id.txn_app_bar_title);
        title.setText(getString(R.string.upload_or_take_photo));
        mToolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_close));

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * The crop screen gets the image as intent data and reports the saved path back under
     * "filePath" in the REQUEST_IMAGE_CROP result.
     */
    private void performCrop(Uri uri) {
        Intent cropIntent = new Intent(this, CropImageActivity.class);
        cropIntent.setDataAndType(uri, "image/*");
        startActivityForResult(cropIntent, REQUEST_IMAGE_CROP);
    }

    /**
     * Without permission this only asks for it; onRequestPermissionsResult calls back here to
     * continue.
     */
    private void pickFromGalleryOrCapture() {
        if (CommonAppUtils.isStoragePermissionGranted(this)) {
            galleryPickupAllowed = getIntent().getBooleanExtra("IS_GALLERY_PICKUP_ALLOWED", true);
            if (galleryPickupAllowed) {
                showDocumentChooser();
            } else {
                startCameraImageCaptureActivity();
            }
        } else {
            CommonAppUtils.requestStoragePermission(this, REQ_STORAGE_PERMISSIONS);
        }
    }

    /**
     * The first call builds the adapter from the current list and limits; later calls only refresh
     * it, so cardRecyclerView must already be set up.
     */
    private void setAdapter() {
        if (documentImageAdapter == null) {
            documentImageAdapter = new DocumentImageAdapter(this, imageUris, maxAllowed);
            documentImageAdapter.updateMaxAllowedSize(maxSizeAllowed);
            cardRecyclerView.setAdapter(documentImageAdapter);
        } else {
            documentImageAdapter.notifyDataSetChanged();
        }
    }

    private void setupDocumentChooser() {
        chooserBottomSheet = new DocumentChooserBottomSheet();
        // The sheet is created once in onCreate, and showDocumentChooser does nothing while it is
        // null.
        chooserBottomSheet.setDocumentChooserInterface(new DocumentChooserInterface() {
            @Override
            public void onCameraChosen() {
                startCameraImageCaptureActivity();
            }

            @Override
            public void onGalleryChosen() {
                startGalleryImagePickActivity();
            }
        });
    }

    /**
     * Starts the screen with no size cap, so giveBackTheResults returns without a size check.
     */
    public static void show(Activity activity, ArrayList<Document> docUrls, int request_code) {
        Intent intent = new Intent(activity, GetDocumentActivity.class);
        intent.putExtra("IMAGE_URIS", docUrls);
        activity.startActivityForResult(intent, request_code);
    }

    private void showDocumentChooser() {
        // The isAdded check keeps a second tap from showing the sheet twice.
        if (chooserBottomSheet != null && !chooserBottomSheet.isAdded()) {
            chooserBottomSheet.show(getSupportFragmentManager(), chooserBottomSheet.getTag());
        }
    }

    /**
     * Decodes the Base64 text to a bitmap and shows it in a full-screen dialog. The dialog cannot
     * be cancelled by back or outside taps, so only the dismiss button closes it.
     */
    private void showImage(String docUrl) {

        byte[] bytes = Base64.decode(docUrl, Base64.DEFAULT);
        Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.document_viewer, null);
        builder.setView(view);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.dismiss, null);
        ImageView photoView = (ImageView) view.findViewById(R.id.iv_photo);
        photoView.setImageBitmap(bmp);

        // Minimum size is 90% of the screen, e.g. 1080x1920 pixels gives 972x1728.
        photoView.setMinimumHeight((int) (screenHeight * .9));
        photoView.setMinimumWidth((int) (screenWidth * .9));
        // Adds pinch zoom to the image view; the dismiss listener calls cleanup to detach it.
        final PhotoViewAttacher mAttacher = new PhotoViewAttacher(photoView);

        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mAttacher.cleanup();
            }
        });

        Dialog dialog = builder.create();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.show();
        // MATCH_PARENT width and height are applied once the dialog is shown, replacing its
        // default window size.
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Same launch as show, but the result goes to the fragment's onActivityResult.
     */
    public static void start(Fragment fragment, ArrayList<Document> docUrls, int request_code) {
        Intent intent = new Intent(fragment.requireContext(), GetDocumentActivity.class);
        intent.putExtra("IMAGE_URIS", docUrls);
        fragment.startActivityForResult(intent, request_code);
    }

    private void startCameraImageCaptureActivity() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            try {
                File imageFile = FileUtils.createImageFile(this);
                cameraImageUri = Uri.fromFile(imageFile);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri uri = FileProvider.getUriForFile(GetDocumentActivity.this, getApplicationContext().getPackageName() + ".fileprovider", imageFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                } else {
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
                }
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_FROM_CAMERA);
            } catch (IOException ex) {
                UXUtils.showMessage(this, "Unable to create file. Please make sure you have given the permissions");
                finish();
            } catch (SecurityException exc) {
                UXUtils.showMessage(this, "Unable to launch camera. Please make sure you have given the storage permissions");
                finish();
            }
        } else {
            UXUtils.showMessage(this, getString(R.string.no_camera_app_installed_please_install));
        }
    }

    private void startGalleryImagePickActivity() {
        Intent intent = new Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // When no app can handle the pick, nothing happens.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
        }
    }

    private void viewFile(String docUrl) {
        File file = new File(docUrl);
        Intent viewFileIntent = new Intent();
        viewFileIntent.setAction(Intent.ACTION_VIEW);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Hand the viewer a content:// uri with read permission granted
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            // With no dot in the name, lastIndexOf gives -1, so the whole name is used as the
            // extension.
            final String extension = file.getName().substring(file.getName().lastIndexOf(".") + 1);
            final String fileType = mimeTypeMap.getMimeTypeFromExtension(extension);
            // The read grant lets the viewing app open the FileProvider uri.
            viewFileIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri imageContentUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileprovider", file);
            viewFileIntent.setDataAndType(imageContentUri, fileType);
        } else {
            viewFileIntent.setDataAndType(Uri.fromFile(file), getMimeType(file.getAbsolutePath()));
        }
        try {
            startActivity(viewFileIntent);
        } catch (ActivityNotFoundException e) {
            UXUtils.showMessage(this, "No app found to open this file");
        }
    }

    ////////////////// public methods /////////////////////

    public ArrayList<Document> getImageUris() {
        // Never returns null, so callers and the result intent always get a list.
        return imageUris == null ? new ArrayList<Document>() : imageUris;
    }

    public void giveBackTheResults(View v) {
        if (maxSizeAllowed == -1) {
            Intent intent = new Intent();
            intent.putExtra("IMAGE_URIS", getImageUris());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // The check uses >=, e.g. a cap of 10485760 with items summing exactly 10485760 shows
            // the dialog and keeps the screen open.
            long size = ImageUploadUtil.sumByLong(getImageUris());
            if (size >= maxSizeAllowed) {
                UXUtils.showDialog(GetDocumentActivity.this, "Maximum size exceeded", "Attached pictures exceed 10 MB. Please delete a few and try again.");
            } else {
                Intent intent = new Intent();
                intent.putExtra("IMAGE_URIS", getImageUris());
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chooser is hidden on every returned result, including cancellations.
        hideDocumentChooser();
        // A cancelled or failed result leaves the list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IMAGE_CAPTURE: {
                    // Uri of the image chosen in the gallery app.
                    Uri uri = data.getData();
                    performCrop(uri);
                    break;
                }
                case REQUEST_IMAGE_FROM_CAMERA: {
                    // The camera writes into the file behind cameraImageUri, so that saved uri is
                    // cropped rather than the returned data.
                    performCrop(cameraImageUri);
                    break;
                }

                case REQUEST_IMAGE_CROP: {
                    Bundle bundle = data.getExtras();
                    String filePath = bundle.getString("filePath");
                    addToImageUris(filePath);
                    // When the caller passes SHOW_IMAGE_GRID false, the path is still stored but
                    // the grid is not refreshed.
                    if (getIntent().getBooleanExtra("SHOW_IMAGE_GRID", true)) {
                        setAdapter();
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onAddPhotoClicked() {
        pickFromGalleryOrCapture();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_photo_multi_image_upload);
        initToolbar();
        initRecyclerView();

        // Saved state takes precedence over the launch extras, so additions and deletions survive
        // a recreation.
        if (savedInstanceState != null) {
            imageUris = (ArrayList<Document>) savedInstanceState.getSerializable("IMAGE_URIS");
            cameraImageUri = savedInstanceState.getParcelable("CAMERA_IMAGE_URI");
        } else {
            imageUris = (ArrayList<Document>) getIntent().getSerializableExtra("IMAGE_URIS");
        }
        if (imageUris == null) {
            imageUris = new ArrayList<>();
        }
        maxAllowed = getIntent().getIntExtra("FPS_TYPE", -1);
        maxSizeAllowed = getIntent().getLongExtra(MAX_SIZE_ALLOWED, -1);

        // Screen size is cached for showImage's minimum image size.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;

        // The chooser must exist before setAdapter and the automatic pick below can call
        // showDocumentChooser.
        setupDocumentChooser();
        setAdapter();

        // When the caller passes no documents, the picker opens straight away on first start.
        if (savedInstanceState == null && imageUris.isEmpty()) {
            pickFromGalleryOrCapture();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The list is stored so onCreate can restore it instead of the original extras.
        outState.putSerializable("IMAGE_URIS", imageUris);
        outState.putParcelable("CAMERA_IMAGE_URI", cameraImageUri);
    }

    @Override
    public void onDeleteButtonClicked(int position) {
        String docUrl = imageUris.get(position).getDocUrl();

        if (!TextUtils.isEmpty(docUrl)) {
            File file = new File(docUrl);
            if (file.exists()) {
                file.delete();
            }
        }

        imageUris.remove(position);
        setAdapter();
    }

    @Override
    public void onImageTapped(int position) {

        // Base64 content takes precedence: it is shown in the dialog, otherwise the path is opened
        // in another app.
        String docUrl = imageUris.get(position).getDocUrl();
        String docInBase64 = imageUris.get(position).getDocInBase64();

        if (!TextUtils.isEmpty(docInBase64)) {
            showImage(docInBase64);
        } else if (!TextUtils.isEmpty(docUrl)) {
            viewFile(docUrl);
        } else {
            UXUtils.showMessage(getApplicationContext(), "Image not found in sd card");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home button is handled like back; the call to super still runs for every
        // item.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQ_STORAGE_PERMISSIONS) {
            // From Android 13, picking is retried without reading grantResults; below that, only
            // the first result decides.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pickFromGalleryOrCapture();
            } else if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getApplicationContext(), getString(R.string.permission_granted), Toast.LENGTH_SHORT).show();
                pickFromGalleryOrCapture();
            } else {
                Toast.makeText(this, getString(R.string.access_permission), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Same as the other show, but with a size cap in bytes that giveBackTheResults checks.
     */
    public static void show(Activity activity, ArrayList<Document> docUrls, int request_code, long maxSizeAllowed) {
        Intent intent = new Intent(activity, GetDocumentActivity.class);
        intent.putExtra("IMAGE_URIS", docUrls);
        intent.putExtra(MAX_SIZE_ALLOWED, maxSizeAllowed);
        activity.startActivityForResult(intent, request_code);
    }
}
