/*
 * Shows document pages in a RecyclerView: scanned bitmaps come first, then remote UserDocument
 * images loaded through Picasso, then one trailing tile for adding a page. Adding a page is a
 * chain of activity requests. The tile starts a gallery pick or a camera capture, onActivityResult
 * sends the image to CropImageActivity, and the cropped file is decoded and appended by useImage.
 * Each view holder is also a Picasso Target and stores each loaded remote bitmap in
 * documentBitmaps, keyed by URL. getScannedPages and the full-screen viewer read from that map.
 * Row positions travel between methods in view tags of the form type-index.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import in.dravivo.merchant.common.entities.UserDocument;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.sob.ui.activities.common.BaseActivity;
import in.dravivo.sob.ui.views.SquareImageView;
import in.dravivo.sob.utils.AppUtils;
import in.dravivo.sob.utils.Log;
import in.dravivo.uicontrollibrary.activities.CropImageActivity;
import in.dravivo.uicontrollibrary.photo_control.FileUtils;

import io.realm.internal.SyncObjectServerFacade;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class DocumentScanAdapter extends RecyclerView.Adapter<DocumentScanAdapter.DocumentViewHolder> {

    public static final long SMALL_IMAGE_BYTES = 102400; // 100kB
    public static final long MEDIUM_IMAGE_BYTES = 512000; // 500kB
    public static final long LARGE_IMAGE_BYTES = 768000; // 750kB

    /**
     * Pages added in this session, shown before remote documents. useImage recreates the list if
     * it is null, and removing by index shifts later pages down.
     */
    public List<Bitmap> scannedBitmaps = new ArrayList<>();
    /**
     * Remote images keyed by document URL, filled in as Picasso loads finish. A document counts as
     * ready only once its URL is here, which gates both the viewer and getScannedPages.
     */
    public final Map<String, Bitmap> documentBitmaps = new HashMap<>();
    public final BaseActivity activity;
    public final int recyclerViewId;
    /**
     * Remote documents shown after the scanned bitmaps. It may be null, and every count treats
     * null as empty.
     */
    public List<UserDocument> documents;

    /**
     * File URI of the latest camera output file, set by createImageFile and read when the capture
     * result arrives.
     */
    public Uri pendingCameraUri;
    /**
     * -1 means no limit. Otherwise the add tile is hidden when the page count equals this value.
     */
    public int maxAllowedPages = -1;
    public boolean galleryPickupAllowed = true;
    /**
     * Screen size in pixels, used to size the full-screen viewer to 90%.
     */
    public final int screenWidth, screenHeight;

    public DocumentScanAdapter(BaseActivity activity, @IdRes int recyclerViewId) {

        this.activity = activity;
        this.recyclerViewId = recyclerViewId;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Read once here, and because the fields are final, later orientation changes are not
        // reflected.
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }

    /**
     * Builds the upload payload as JPEG bytes: all scanned bitmaps in order, then each remote
     * document whose bitmap has finished loading. Documents still loading are skipped, so 2
     * scanned pages and 3 documents with one still loading give 4 arrays.
     */
    public List<byte[]> getScannedPages() {
        final List<byte[]> byteArrays = new ArrayList<>();
        for (final Bitmap scannedBitmap : scannedBitmaps) {
            byteArrays.add(getByteArrayFromBitmap(scannedBitmap));
        }

        if (AppUtils.isNotEmpty(documents)) {
            for (final UserDocument document : documents) {
                if (documentBitmaps.containsKey(document.getDocUrl())) {
                    byteArrays.add(getByteArrayFromBitmap(documentBitmaps.get(document.getDocUrl())));
                }
            }
        }
        Log.d("Page count : " + byteArrays.size());
        return byteArrays;
    }

    public List<Bitmap> getScannedImageBitmaps() {
        return scannedBitmaps;
    }

    /**
     * Encodes at JPEG quality 100. Closing a ByteArrayOutputStream has no effect, so the catch
     * only logs.
     */
    public final byte[] getByteArrayFromBitmap(Bitmap scannedBitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        scannedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        final byte[] byteArray = baos.toByteArray();
        try {
            baos.close();
        } catch (IOException e) {
            Log.e("", e);
        }
        return byteArray;
    }

    /**
     * Used when cropping cannot start: loads the full-size bitmap from the URI and appends it. On
     * a read failure the error is logged and nothing is added.
     */
    public final void getImage(final Uri uri) {
        try {
            useImage(MediaStore.Images.Media.getBitmap(activity.getContentResolver(), uri));
        } catch (final IOException ioe) {
            Log.e("", ioe);
        }
    }

    /**
     * Maps a file path to a MediaStore content URI. It reuses the row whose DATA column matches,
     * otherwise inserts a new JPEG row if the file exists, and returns null if the file does not
     * exist.
     */
    public final Uri getImageContentUri(final String absolutePath) {
        final Cursor cursor = activity.getContentResolver().query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID},
            MediaStore.Images.Media.DATA + "=? ",
            new String[]{absolutePath}, null);
        // Only the first matching row is used, and the cursor is closed on both branches.
        if (cursor != null && cursor.moveToFirst()) {
            final int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        } else {
            if (cursor != null) {
                cursor.close();
            }
            final File imageFile = new File(absolutePath);
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, absolutePath);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                return activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Starts at 1 for the trailing add tile, so an adapter with no pages still shows it. For
        // example, 2 bitmaps and 3 documents give 6 rows.
        int count = 1;
        if (AppUtils.isNotEmpty(scannedBitmaps)) {
            count += scannedBitmaps.size();
        }
        if (AppUtils.isNotEmpty(documents)) {
            count += documents.size();
        }
        return count;
    }

    @Override
    public int getItemViewType(final int position) {
        int count = 0;
        if (AppUtils.isNotEmpty(scannedBitmaps)) {
            count += scannedBitmaps.size();
        }
        if (AppUtils.isNotEmpty(documents)) {
            count += documents.size();
        }

        // The add tile sits at index pageCount. With 2 bitmaps and 3 documents, position 5 is type
        // 1 and positions 0 to 4 are type 0.
        return count == position ? 1 : 0;
    }

    public int getMaxAllowedPages() {
        return maxAllowedPages;
    }

    @Override
    public DocumentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // viewType 0 inflates a page tile and 1 inflates the add tile. The holder constructor
        // reads the tag set here to decide which views to wire.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_document_list, parent, false);
            view.setTag("item_document_list");
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scan_new_document, parent, false);
            view.setTag("item_scan_new_document");
        }
        return new DocumentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DocumentViewHolder holder, final int position) {

        // Indices below the bitmap count show a bitmap directly. The next documents.size() indices
        // load the document at position minus the bitmap count, so with 2 bitmaps, position 3
        // loads documents[1] and is tagged doc-3.
        if (AppUtils.isNotEmpty(scannedBitmaps) && position < scannedBitmaps.size()) {
            holder.previewImage.setImageBitmap(scannedBitmaps.get(position));
            holder.previewImage.setTag("bitmap-" + position);
        } else if (AppUtils.isNotEmpty(documents) && position < (documents.size() + (AppUtils.isNotEmpty(scannedBitmaps) ? scannedBitmaps.size() : 0))) {
            // The tag is set before the request because onBitmapLoaded parses it to find which
            // document arrived.
            holder.previewImage.setTag("doc-" + position);
            // Both caches are bypassed, so each bind fetches the image again. The holder itself is
            // the target and receives the result.
            Picasso.with(activity).load(documents.get(position - (AppUtils.isNotEmpty(scannedBitmaps) ? scannedBitmaps.size() : 0)).getDocUrl()).
                memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).
                networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE).
                into(holder);
        } else {
            // Only the add tile reaches here. With no limit (-1), its visibility is left as it is.
            if (position == getItemCount() - 1) {
                if (maxAllowedPages != -1) {
                    int totalDocs = (AppUtils.isNotEmpty(scannedBitmaps) ? scannedBitmaps.size() : 0) + (AppUtils.isNotEmpty(documents) ? documents.size() : 0);
                    // The tile hides only when the count equals the limit. For example, a limit of
                    // 3 with 2 bitmaps and 1 document hides it.
                    if (totalDocs == maxAllowedPages) {
                        holder.newDocumentView.setEnabled(false);
                        holder.newDocumentView.setVisibility(View.GONE);
                    } else {
                        holder.newDocumentView.setEnabled(true);
                        holder.newDocumentView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    public void setGalleryPickupAllowed(boolean galleryPickupAllowed) {
        this.galleryPickupAllowed = galleryPickupAllowed;
    }

    public boolean isGalleryPickupAllowed() {
        return galleryPickupAllowed;
    }

    /**
     * Starts CropImageActivity with request 1104, first storing this adapter's RecyclerView id in
     * the activity's recylerViewResId. If the crop screen cannot be resolved, the uncropped image
     * is added through getImage.
     */
    public final void cropImage(Uri uri) {
        try {
            Intent cropIntent = new Intent(activity, CropImageActivity.class);
            cropIntent.setDataAndType(uri, "image/*");
            activity.recylerViewResId = recyclerViewId;
            activity.startActivityForResult(cropIntent, 1104);
        } catch (ActivityNotFoundException anfe) {
            getImage(uri);
        }
    }

    /**
     * An out-of-range position is swallowed by the catch, and the list stays unchanged.
     */
    public void removeScannedBitmap(final int position) {
        try {
            scannedBitmaps.remove(position);
            notifyDataSetChanged();
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * True when there are no documents or the loaded-bitmap count has reached the document count.
     * It compares counts rather than matching URLs.
     */
    public boolean isAllDocLoaded() {
        return !AppUtils.isNotEmpty(documents) || documentBitmaps.size() >= documents.size();
    }

    // 1101: gallery pick, 1102: camera capture, 1104: crop result
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Results other than RESULT_OK are ignored. Gallery and camera results both go to
        // cropping. The gallery URI comes from the result intent, while the camera uses
        // pendingCameraUri because the capture writes into the file passed as EXTRA_OUTPUT.
        if (requestCode == 1101 && resultCode == Activity.RESULT_OK) {
            cropImage(data.getData());
        } else if (requestCode == 1102 && resultCode == Activity.RESULT_OK) {
            cropImage(pendingCameraUri);
        } else if (requestCode == 1104 && resultCode == Activity.RESULT_OK) {
            // The crop screen returns its output path in the filePath extra. decodeFile yields
            // null if the file cannot be decoded, and useImage drops null.
            final Bundle extras = data.getExtras();
            final Bitmap bmp = BitmapFactory.decodeFile(extras.getString("filePath"));
            useImage(bmp);
        }
    }

    /**
     * Appends a page and refreshes all rows. A null bitmap is ignored.
     */
    public final void useImage(Bitmap bitmap) {
        if (bitmap != null) {
            if (scannedBitmaps == null) {
                scannedBitmaps = new ArrayList<>();
            }
            scannedBitmaps.add(bitmap);
            notifyDataSetChanged();
        }
    }

    /**
     * Page count without the add tile. getItemCount adds one to this same sum.
     */
    public int pageCount() {
        int pages = 0;
        if (AppUtils.isNotEmpty(scannedBitmaps)) {
            pages += scannedBitmaps.size();
        }
        if (AppUtils.isNotEmpty(documents)) {
            pages += documents.size();
        }
        return pages;
    }

    /**
     * Keeps the caller's list itself, so deletes made in the viewer also change that list.
     * documentBitmaps is not cleared here.
     */
    public void setDocuments(final List<UserDocument> documents) {
        this.documents = documents;
        notifyDataSetChanged();
    }

    /**
     * Rows are not refreshed, so a new limit affects the add tile only at its next bind.
     */
    public void setMaxAllowedPages(int maxAllowedPages) {
        this.maxAllowedPages = maxAllowedPages;
    }

    /**
     * Wires either the add tile or a page preview, depending on the tag set in onCreateViewHolder.
     * It also serves as the Picasso Target for its own preview.
     */
    public class DocumentViewHolder extends RecyclerView.ViewHolder implements Target {
        public LinearLayout newDocumentView;
        public SquareImageView previewImage;

        public DocumentViewHolder(View pView) {
            super(pView);
            // Only one of newDocumentView and previewImage is set per holder, and the other stays
            // null.
            if (pView.getTag().equals("item_scan_new_document")) {
                newDocumentView = (LinearLayout) pView.findViewById(R.id.linearLayout);
                newDocumentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When gallery pickup is allowed, a two-entry chooser is shown. Otherwise
                        // the camera starts at once.
                        if (isGalleryPickupAllowed()) {
                            final int[] resIds =
                                    {R.drawable.ic_gallery, R.drawable.ic_camera_colored};

                            final String[] texts =
                                    activity.getResources().getStringArray(R.array.scan_options);
                            final ScanOptionAdapter adapter
                                    = new ScanOptionAdapter(activity, texts, resIds);
                            // The wrapper applies the whiteTheme style to the chooser dialog.
                            ContextThemeWrapper cw = new ContextThemeWrapper(activity, R.style.whiteTheme);
                            new AlertDialog.Builder(cw)
                                    .setAdapter(adapter, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // Index 0 picks from the gallery and index 1 starts the camera,
                                            // as scan_options and the icons list them.
                                            switch (which) {
                                                case 0:
                                                    pickFromGallery();
                                                    break;
                                                case 1:
                                                    captureFromCamera();
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                    }).create().show();
                        } else {
                            captureFromCamera();
                        }
                    }
                });
            } else {
                previewImage = (SquareImageView) pView.findViewById(R.id.scanned_image_preview);
                previewImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag holds the row kind and the position at bind time. For example,
                        // doc-3 means a remote document at adapter position 3.
                        Log.d((String) v.getTag());
                        final String[] split = ((String) v.getTag()).split("-");
                        final String type = split[0];
                        final int position = Integer.parseInt(split[1]);

                        // A remote document cannot be opened until its bitmap is in
                        // documentBitmaps, and the toast covers the gap while Picasso loads.
                        if (!type.equalsIgnoreCase("bitmap")) {

                            final UserDocument document = documents.get(position - (AppUtils.isNotEmpty(scannedBitmaps) ? scannedBitmaps.size() : 0));
                            if (!documentBitmaps.containsKey(document.getDocUrl())) {
                                Toast.makeText(activity, "Image is still loading", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        final View viewerView =
                                activity.getLayoutInflater().inflate(R.layout.document_viewer, null);
                        builder.setView(viewerView);
                        builder.setCancelable(false);
                        builder.setPositiveButton(R.string.dismiss, null);
                        // Delete removes the page from its own list: a bitmap by index, or a
                        // document together with its cached bitmap. For example, with 2 bitmaps,
                        // doc-3 removes documents[1].
                        builder.setNegativeButton(R.string.delete, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (type.equalsIgnoreCase("bitmap")) {
                                    try {
                                        scannedBitmaps.remove(position);
                                    } catch (Exception e) {
                                        // no need to handle
                                    }
                                } else {
                                    final UserDocument document = documents.get(position - (AppUtils.isNotEmpty(scannedBitmaps) ? scannedBitmaps.size() : 0));
                                    documentBitmaps.remove(document.getDocUrl());
                                    documents.remove(position - (AppUtils.isNotEmpty(scannedBitmaps) ? scannedBitmaps.size() : 0));
                                }

                                // A full refresh rebinds every tile, so the tags match the shifted
                                // indices.
                                notifyDataSetChanged();
                            }
                        });

                        final PhotoView photoView = viewerView.findViewById(R.id.iv_photo);

                        if (type.equalsIgnoreCase("bitmap")) {
                            photoView.setImageBitmap(scannedBitmaps.get(position));
                        } else {
                            final UserDocument document = documents.get(position - (AppUtils.isNotEmpty(scannedBitmaps) ? scannedBitmaps.size() : 0));
                            if (documentBitmaps.containsKey(document.getDocUrl())) {
                                photoView.setImageBitmap(documentBitmaps.get(document.getDocUrl()));
                            }
                        }
                        // The minimum size is 90% of the screen size captured at construction.
                        photoView.setMinimumHeight((int) (screenHeight * 0.9));
                        photoView.setMinimumWidth((int) (screenWidth * 0.9));
                        // The attacher adds zoom and pan to the photo view, and cleanup on dismiss
                        // releases it.
                        final PhotoViewAttacher attacher = new PhotoViewAttacher(photoView);
                        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(final DialogInterface dialog) {
                                attacher.cleanup();
                            }
                        });

                        final AlertDialog alertDialog = builder.create();
                        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                        // Copies the dialog window attributes and widens them to fill the screen.
                        // They are applied only after the dialog is shown.
                        layoutParams.copyFrom(alertDialog.getWindow().getAttributes());
                        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                        alertDialog.show();
                        // Button colours are set after show because getButton returns the buttons
                        // only once the dialog is shown.
                        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(SyncObjectServerFacade.getApplicationContext().getResources().getColor(R.color.common_gray));
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(SyncObjectServerFacade.getApplicationContext().getResources().getColor(R.color.common_gray));
                        alertDialog.getWindow().setAttributes(layoutParams);
                        // From here on, back presses and outside taps dismiss the dialog,
                        // overriding the builder setting.
                        alertDialog.setCancelable(true);
                    }
                });
            }
        }

        /**
         * Does nothing if no camera app resolves. Otherwise it creates the output file first,
         * which also sets pendingCameraUri, then passes the file as EXTRA_OUTPUT and starts
         * request 1102.
         */
        public final void captureFromCamera() {
            final Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (cameraIntent.resolveActivity(SyncObjectServerFacade.getApplicationContext().getPackageManager()) != null) {
                File photoFile;
                try {
                    photoFile = createImageFile();
                    Uri photoURI;
                    // From Android N, files handed to other apps need a FileProvider content URI.
                    // The authority here is the package name plus .fileprovider.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        photoURI = FileProvider.getUriForFile(SyncObjectServerFacade.getApplicationContext(),
                            SyncObjectServerFacade.getApplicationContext().getPackageName() + ".fileprovider",
                            photoFile);
                    } else {
                        photoURI = Uri.fromFile(photoFile);
                    }

                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    activity.recylerViewResId = recyclerViewId;
                    activity.startActivityForResult(cameraIntent, 1102);

                } catch (final IOException ioe) {
                    // Both failures only show a message, and no camera request is started.
                    UXUtils.showMessage(SyncObjectServerFacade.getApplicationContext(), "Unable to create file. Please make sure you have given the permissions");
                } catch (SecurityException se) {
                    UXUtils.showMessage(SyncObjectServerFacade.getApplicationContext(), "Unable to launch camera. Please make sure you have given the camera permissions");
                }
            }
        }

        /**
         * Android 13 and above use the system photo picker, and older versions use ACTION_PICK on
         * external images. If no activity handles the intent, nothing happens.
         */
        public final void pickFromGallery() {
            Intent intent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            } else {
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            }
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.recylerViewResId = recyclerViewId;
                activity.startActivityForResult(intent, 1101);
            }
        }

        /**
         * createTempFile adds random characters before the .jpg suffix, so two captures in the
         * same second still get distinct names.
         */
        public final File createImageFile() throws IOException {
            final String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            final String imageFileName = "JPEG_" + timeStamp + "_";
            final File storageDir = FileUtils.getDirectory(activity, "Dravivo");
            final File image = File.createTempFile(imageFileName, /* prefix */
                ".jpg", /* suffix */
                storageDir /* directory */
            );

            // Remembered so the camera result can be cropped
            pendingCameraUri = Uri.fromFile(image);
            return image;
        }


        @Override
        public void onBitmapLoaded(final Bitmap bitmap, final Picasso.LoadedFrom from) {
            Log.d("onBitmapLoaded: " + from.name());
            // The add-tile holder has no preview, so loads are ignored there.
            if (previewImage != null) {
                previewImage.setImageBitmap(bitmap);
                final String[] split = ((String) previewImage.getTag()).split("-");
                final int position = Integer.parseInt(split[1]) - (AppUtils.isNotEmpty(scannedBitmaps) ? scannedBitmaps.size() : 0);
                documentBitmaps.remove(position);
                try {
                    // The catch covers a document list that shrank after binding, such as after a
                    // delete, and the bitmap is then not cached.
                    documentBitmaps.put(documents.get(position).getDocUrl(), bitmap);
                } catch (IndexOutOfBoundsException e) {
                    // nothing to do here
                }
            }
        }

        @Override
        public void onBitmapFailed(final Drawable errorDrawable) {
        }

        @Override
        public void onPrepareLoad(final Drawable placeHolderDrawable) {
        }
    }
}
