/*
 * Adapts a control's pages to a RecyclerView and runs the round trip to GetDocumentActivity.
 * Server documents come in through setDocuments and are drawn with Glide. Scanned pages travel to
 * the document screen in the intent, and the screen's answer replaces them whole in
 * onActivityResult, which the host must call with its own result. The page getters then turn the
 * scanned pages into paths, raw bytes or Base64 strings. Server documents come before scanned
 * pages in adapter positions.
 */
package in.dravivo.uicontrollibrary.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import in.dravivo.uicontrollibrary.collections.Document;
import in.dravivo.uicontrollibrary.photo_control.GetDocumentActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a document photo control, in a horizontal list: the documents already on the server
 * (by URL) and the pages scanned now (files from the document screen). A tap on any tile opens the
 * document screen (camera, or gallery when allowed; each page cropped) with the pages scanned so
 * far; its answer comes back to the host activity under the control id and is handed in through
 * {@link #onActivityResult}. With no page yet, a single tile with the control's label invites the
 * first scan and shows the error message, if any.
 */
public class DocumentScannerAdapter extends RecyclerView.Adapter<DocumentScannerAdapter.PageViewHolder> {

    /**
     * The same key carries the pages to the document screen and brings the updated list back.
     */
    private static final String EXTRA_IMAGE_URIS = "IMAGE_URIS";
    private static final String EXTRA_GALLERY_PICKUP_ALLOWED = "IS_GALLERY_PICKUP_ALLOWED";
    // GetDocumentActivity reads its page limit from this extra.
    private static final String EXTRA_MAX_ALLOWED_PAGES = "FPS_TYPE";

    private final Activity activity;
    private final int controlId;
    private final String label;

    private final List<Document> documents = new ArrayList<>();
    private ArrayList<in.dravivo.uicontrollibrary.photo_control.Document> scannedPages = new ArrayList<>();
    /**
     * Passed to the document screen unchanged; -1 is what it gets when setMaxAllowedPages was
     * never called.
     */
    private int maxAllowedPages = -1;
    private boolean galleryPickupAllowed = true;
    private boolean useCaching = true;
    private String errorMessage;

    public DocumentScannerAdapter(Activity activity, int controlId, String label) {
        this.activity = activity;
        this.controlId = controlId;
        this.label = label;
    }

    /**
     * This setter, like the other option setters and setErrorMessage, does not refresh the list;
     * the value takes effect at the next launch of the document screen or the next bind.
     */
    public void setMaxAllowedPages(int maxAllowedPages) {
        this.maxAllowedPages = maxAllowedPages;
    }

    public void setGalleryPickupAllowed(boolean galleryPickupAllowed) {
        this.galleryPickupAllowed = galleryPickupAllowed;
    }

    /** Whether images of server documents may be kept in the disk cache. */
    public void setUseCaching(boolean useCaching) {
        this.useCaching = useCaching;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Keeps its own copy of the entries, so later changes to the caller's list are not seen; null
     * gives an empty list.
     */
    public void setDocuments(List<Document> documents) {
        this.documents.clear();
        if (documents != null) {
            this.documents.addAll(documents);
        }
        notifyDataSetChanged();
    }

    /** Forgets the server documents and the scanned pages. */
    public void removeall() {
        documents.clear();
        scannedPages.clear();
        errorMessage = null;
        notifyDataSetChanged();
    }

    /** The answer of the document screen: the full list of pages scanned now. */
    @SuppressWarnings("unchecked")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is the control id used at launch, so an activity with several controls
        // can pass every result to each adapter, and only the matching one reacts. A cancelled
        // screen leaves the earlier pages.
        if (requestCode != controlId || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        ArrayList<in.dravivo.uicontrollibrary.photo_control.Document> pages =
                (ArrayList<in.dravivo.uicontrollibrary.photo_control.Document>) data.getSerializableExtra(EXTRA_IMAGE_URIS);
        // The answer is the complete list, not an addition, so pages dropped on the screen
        // disappear here; a missing extra empties the list.
        scannedPages = pages != null ? pages : new ArrayList<>();
        // An empty answer keeps any error message, so the placeholder tile still shows it.
        if (!scannedPages.isEmpty()) {
            errorMessage = null;
        }
        notifyDataSetChanged();
    }

    /** File paths of the pages scanned now. */
    public List<String> getFilePaths() {
        List<String> paths = new ArrayList<>();
        for (in.dravivo.uicontrollibrary.photo_control.Document page : scannedPages) {
            paths.add(page.getDocUrl());
        }
        return paths;
    }

    /** The image bytes of each page scanned now (pages whose file cannot be read are left out). */
    public List<byte[]> getScannedPages() {
        List<byte[]> pages = new ArrayList<>();
        for (in.dravivo.uicontrollibrary.photo_control.Document page : scannedPages) {
            byte[] bytes = readPage(page);
            if (bytes != null) {
                pages.add(bytes);
            }
        }
        return pages;
    }

    public String[] getScannedPagesInBase64() {
        List<byte[]> pages = getScannedPages();
        String[] encoded = new String[pages.size()];
        for (int i = 0; i < pages.size(); i++) {
            // NO_WRAP keeps each string on one line, without the line breaks that DEFAULT inserts.
            encoded[i] = Base64.encodeToString(pages.get(i), Base64.NO_WRAP);
        }
        return encoded;
    }

    private static byte[] readPage(in.dravivo.uicontrollibrary.photo_control.Document page) {
        // Inline Base64 is used before the file path.
        if (!TextUtils.isEmpty(page.getDocInBase64())) {
            return Base64.decode(page.getDocInBase64(), Base64.DEFAULT);
        }
        if (TextUtils.isEmpty(page.getDocUrl())) {
            return null;
        }
        File file = new File(page.getDocUrl());
        // The buffer is sized from the file length. A missing file fails on opening and gives
        // null, and a file that yields fewer bytes than that length also gives null.
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            // A single read may return fewer bytes than asked, so the loop continues until the
            // buffer is full or the stream ends.
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return read == bytes.length ? bytes : null;
        } catch (IOException e) {
            return null;
        }
    }

    private void openDocumentScreen() {
        Intent intent = new Intent(activity, GetDocumentActivity.class);
        intent.putExtra(EXTRA_IMAGE_URIS, new ArrayList<>(scannedPages));
        intent.putExtra(EXTRA_GALLERY_PICKUP_ALLOWED, galleryPickupAllowed);
        intent.putExtra(EXTRA_MAX_ALLOWED_PAGES, maxAllowedPages);
        // The control id as the request code is what onActivityResult matches on; the host
        // activity receives the answer and must hand it in.
        activity.startActivityForResult(intent, controlId);
    }

    @Override
    public int getItemCount() {
        int count = documents.size() + scannedPages.size();
        // With nothing to show, the list still has one item, the placeholder tile; e.g. 2
        // documents and 3 pages give 5, and none give 1.
        return count == 0 ? 1 : count;
    }

    /**
     * Converts dp to pixels, truncating; e.g. 120 dp at density 2.625 is 315 px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }

    @NonNull
    @Override
    public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout tile = new LinearLayout(parent.getContext());
        tile.setOrientation(LinearLayout.VERTICAL);
        tile.setGravity(Gravity.CENTER_HORIZONTAL);
        tile.setLayoutParams(new RecyclerView.LayoutParams(dp(120), ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setBackgroundColor(Color.LTGRAY);
        tile.addView(image, new LinearLayout.LayoutParams(dp(96), dp(96)));
        TextView text = new TextView(parent.getContext());
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tile.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new PageViewHolder(tile, image, text);
    }

    @Override
    public void onBindViewHolder(@NonNull PageViewHolder holder, int position) {
        holder.itemView.setOnClickListener(v -> openDocumentScreen());
        if (documents.isEmpty() && scannedPages.isEmpty()) {
            holder.image.setImageResource(android.R.drawable.ic_menu_camera);
            holder.image.setScaleType(ImageView.ScaleType.CENTER);
            if (!TextUtils.isEmpty(errorMessage)) {
                holder.text.setText(errorMessage);
                holder.text.setTextColor(Color.RED);
            } else {
                holder.text.setText(label);
                holder.text.setTextColor(Color.DKGRAY);
            }
            return;
        }
        // The scale type and text colour are reset because a holder may come from the placeholder
        // tile, which set CENTER and possibly red.
        holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.text.setTextColor(Color.DKGRAY);
        if (position < documents.size()) {
            Document document = documents.get(position);
            // With caching off, Glide neither stores nor reuses the image in its disk or memory
            // cache, so an image changed at the same URL is fetched again.
            Glide.with(activity).load(document.getDocUrl())
                    .diskCacheStrategy(useCaching ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE)
                    .skipMemoryCache(!useCaching)
                    .into(holder.image);
            holder.text.setText(document.getDocName());
        } else {
            // Scanned pages follow the documents; e.g. with 2 documents, position 3 is page index
            // 1, labelled as number 2.
            int index = position - documents.size();
            // Cancels any Glide load left on a recycled holder; otherwise it could replace the
            // page bitmap when it finishes.
            Glide.with(activity).clear(holder.image);
            in.dravivo.uicontrollibrary.photo_control.Document page = scannedPages.get(index);
            holder.image.setImageBitmap(page.getImageDocBmp());
            holder.text.setText(TextUtils.isEmpty(label) ? "Page " + (index + 1) : label + " " + (index + 1));
        }
    }

    /**
     * Holds the tile's image and text views built in onCreateViewHolder, so binding needs no view
     * lookup.
     */
    static class PageViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView text;

        PageViewHolder(@NonNull LinearLayout itemView, ImageView image, TextView text) {
            super(itemView);
            this.image = image;
            this.text = text;
        }
    }
}
