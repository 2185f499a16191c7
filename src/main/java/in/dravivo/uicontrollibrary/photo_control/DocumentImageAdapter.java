/*
 * RecyclerView adapter showing document thumbnails followed by an optional trailing add tile.
 * Positions below the list size bind ImageViewHolder rows, and the one extra position, present
 * only while canAdd is true, binds AddPhotoViewHolder. Image taps, delete-label taps and add-tile
 * taps go to the IDocumentImageAdapterListener, together with the adapter position where there is
 * one. maxLength caps how many documents invite adding, and a maxAllowedSize other than -1 makes
 * each row show its file size.
 */
package in.dravivo.uicontrollibrary.photo_control;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import in.dravivo.uicontrollibrary.R;
import in.dravivo.uicontrollibrary.utils.ImageUploadUtil;

import java.io.File;
import java.util.ArrayList;

public class DocumentImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for positions inside the document list.
     */
    public static final int TYPE_VIEW = 0;
    /**
     * View type for the trailing add tile, used only at position imageUri.size().
     */
    public static final int TYPE_ADD = 1;
    /**
     * -1 means no cap; with maxLength 3 and three documents canAdd is false, so the add tile is
     * dropped.
     */
    public int maxLength = -1;
    /**
     * Any value other than -1 only turns on the size label, and the number itself is never
     * compared here.
     */
    public long maxAllowedSize = -1;
    private final IDocumentImageAdapterListener adapterListener;
    /**
     * Held by reference, so changes the caller makes to the list show up here after the caller
     * notifies the adapter.
     */
    private final ArrayList<Document> imageUri;

    /**
     * @param imageUri // each object contains base 64 image encoding string (optional) and url of the image (required)
     */
    public DocumentImageAdapter(IDocumentImageAdapterListener imageAdapterListener, ArrayList<Document> imageUri) {
        // A null list becomes an empty one, so size and get calls later never meet null.
        if (imageUri == null) {
            imageUri = new ArrayList<>();
        }
        this.adapterListener = imageAdapterListener;
        this.imageUri = imageUri;
    }

    public DocumentImageAdapter(IDocumentImageAdapterListener imageAdapterListener, ArrayList<Document> imageUri, int maxLength) {
        this(imageAdapterListener, imageUri);
        this.maxLength = maxLength;
    }

    public boolean canAdd() {
        // True when uncapped or when the list is below the cap; for example 2 documents with
        // maxLength 3 gives true.
        return maxLength == -1
                || (imageUri != null && imageUri.size() < maxLength);
    }

    @Override
    public int getItemCount() {
        // With 2 documents and room to add, the count is 3 and position 2 is the add tile.
        if (canAdd())
            return imageUri.size() + 1;
        else return imageUri.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any position at or past the list size is treated as the add tile.
        return position < imageUri.size() ? TYPE_VIEW : TYPE_ADD;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_VIEW: {
                ImageViewHolder viewHolder = (ImageViewHolder) holder;
                Document uri = imageUri.get(position);
                Bitmap bitmap = null;
                // The decode only checks that the image is readable, trying Base64 first and then
                // the file path. Picasso then loads the docUrl file resized to 140x140, and if
                // neither source decodes, nothing is loaded into the row.
                if (!TextUtils.isEmpty(uri.getDocInBase64())) {

                    byte[] image = Base64.decode(uri.getDocInBase64(), Base64.DEFAULT);
                    bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
                } else {
                    bitmap = BitmapFactory.decodeFile(uri.getDocUrl());
                }
                if (bitmap != null) {
                    Picasso.with(viewHolder.imageView.getContext())
                            .load(new File(uri.getDocUrl()))
                            .resize(140, 140)
                            .into(viewHolder.imageView);
                    // The size label is refreshed only for rows whose image decoded.
                    if (maxAllowedSize != -1) {
                        viewHolder.updateLabel(uri);

                    }
                }

                break;
            }
            // The add tile needs no binding because its click handler is set in its holder.
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the two view type constants produce a holder.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_ADD: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.document_adapter_add_new, parent, false);
                viewHolder = new AddPhotoViewHolder(view);
                break;
            }
            case TYPE_VIEW: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.document_adapter_item, parent, false);
                viewHolder = new ImageViewHolder(view);
                break;
            }
            default:
                break;
        }
        return viewHolder;
    }

    /**
     * Doesn't notify the adapter, so rows already bound keep their old label until they are
     * rebound.
     */
    public void updateMaxAllowedSize(long maxSize) {
        this.maxAllowedSize = maxSize;
    }

    /**
     * Positions passed here are adapter positions read at tap time.
     */
    public interface IDocumentImageAdapterListener {
        void onImageTapped(int position);

        void onAddPhotoClicked();

        void onDeleteButtonClicked(int position);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        private final TextView deleteButton;

        public ImageViewHolder(View itemView) {
            super(itemView);
            // The imageButton view is a TextView that serves both as the delete control and as the
            // size label.
            deleteButton = itemView.findViewById(R.id.imageButton);
            imageView = itemView.findViewById(R.id.imageView);
            imageView.setOnClickListener(new View.OnClickListener() {//ImageView Click

                @Override
                public void onClick(View v) {
                    // Read at click time so the position follows inserts and removals; it can be
                    // RecyclerView.NO_POSITION while a change is pending.
                    final int position = getAdapterPosition();
                    adapterListener.onImageTapped(position);

                }

            });

            deleteButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    final int position = getAdapterPosition();
                    adapterListener.onDeleteButtonClicked(position);
                }

            });
        }

        /**
         * Shows the size text from ImageUploadUtil.sizeOf for the docUrl file, and blanks the
         * label if that throws.
         */
        public void updateLabel(Document uri) {
            try {
                deleteButton.setText(ImageUploadUtil.sizeOf(new File(uri.getDocUrl())));
            } catch (Exception e) {
                deleteButton.setText("");
            }
        }
    }

    public class AddPhotoViewHolder extends RecyclerView.ViewHolder {


        private final ImageView imageView;

        public AddPhotoViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            imageView.setOnClickListener(new View.OnClickListener() {//ImageView Click

                @Override
                public void onClick(View v) {
                    // The add tile reports no position because it always sits at the end.
                    adapterListener.onAddPhotoClicked();

                }

            });

        }
    }
}
