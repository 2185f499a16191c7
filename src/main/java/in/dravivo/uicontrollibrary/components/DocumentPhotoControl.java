/*
 * Shows document pages in a horizontal RecyclerView whose DocumentScannerAdapter holds all page
 * state; this view reads attributes, configures the adapter and forwards calls to it. Pages arrive
 * either from capture results, which the host must pass to onActivityResult, or from setDocument
 * and setDocuments, which build Document entries from URLs. validate checks that the adapter holds
 * scanned pages and gives the stored error text to the adapter for display.
 */
package in.dravivo.uicontrollibrary.components;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.uicontrollibrary.R;
import in.dravivo.uicontrollibrary.adapters.DocumentScannerAdapter;
import in.dravivo.uicontrollibrary.adapters.itemdecoration.VerticalDividerItemDecoration;
import in.dravivo.uicontrollibrary.collections.Document;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppPreferences;

/**
 * Handles the Document scanning.
 */
public class DocumentPhotoControl extends RecyclerView {

  /**
   * Attribute values; init copies the page limit, gallery flag and caching flag into the adapter,
   * and the later setters change only the adapter.
   */
  private int maxAllowedPages = -1;
  private boolean galleryPickupAllowed = false;
  private DocumentScannerAdapter documentScannerAdapter;
  /**
   * From dpc_control_id, -1 when absent; passed to the adapter and returned by getControlId.
   */
  private int controlId = -1;
  /**
   * Message used by validate; null when dpc_error_message is absent and setError has not been
   * called.
   */
  private String error;

  private boolean useCaching = true;

  public DocumentPhotoControl(Context context) {
    super(context);
    init(context, null);
  }

  public DocumentPhotoControl(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public DocumentPhotoControl(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DocumentPhotoControl);
    maxAllowedPages = a.getInt(R.styleable.DocumentPhotoControl_dpc_max_allowed_pages, -1);
    controlId = a.getInt(R.styleable.DocumentPhotoControl_dpc_control_id, -1);
    // The attribute default is true, so without the attribute the field's false initializer is
    // replaced.
    galleryPickupAllowed = a.getBoolean(R.styleable.DocumentPhotoControl_dpc_can_pick_from_gallery, true);
    error = a.getString(R.styleable.DocumentPhotoControl_dpc_error_message);
    useCaching = a.getBoolean(R.styleable.DocumentPhotoControl_dpc_use_caching, true);

    setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    setItemAnimator(new DefaultItemAnimator());
    // A transparent divider of generic_padding width only adds spacing between pages.
    addItemDecoration(
        new VerticalDividerItemDecoration
            .Builder(getContext())
            .color(Color.TRANSPARENT)
            .size(getResources().getDimensionPixelSize(R.dimen.generic_padding)).build());

    // Read before recycle, since the TypedArray cannot be read afterwards; the layout editor
    // preview gets a placeholder label.
    String text = a.getString(R.styleable.DocumentPhotoControl_dpc_text_label);
    a.recycle();
    String label = isInEditMode() ? "Some Value" : text;

    // The cast needs an Activity context; inflating with any other Context throws
    // ClassCastException here.
    documentScannerAdapter = new DocumentScannerAdapter((Activity) getContext(), controlId, label);
    documentScannerAdapter.setMaxAllowedPages(maxAllowedPages);
    documentScannerAdapter.setGalleryPickupAllowed(galleryPickupAllowed);
    documentScannerAdapter.setUseCaching(useCaching);
    setAdapter(documentScannerAdapter);
  }

  public int getControlId() {
    return controlId;
  }

  public List<String> getDocuments() {
    return documentScannerAdapter.getFilePaths();
  }

  public String getError() {
    return error;
  }

  /**
   * Wraps each adapter path in a File, skipping null or empty paths.
   */
  public List<File> getFilePaths() {
    List<File> files = new ArrayList<>();
    for (String filePath : getDocuments()) {
      if (!TextUtils.isEmpty(filePath)) {
        files.add(new File(filePath));
      }
    }
    return files;
  }

  public List<byte[]> getScannedPages() {
    return documentScannerAdapter.getScannedPages();
  }

  public String[] getScannedPagesInBase64() {
    return documentScannerAdapter.getScannedPagesInBase64();
  }

  /**
   * Results reach the adapter only when the host forwards them here and the adapter is still a
   * DocumentScannerAdapter.
   */
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (getAdapter() instanceof DocumentScannerAdapter) {
      ((DocumentScannerAdapter) getAdapter()).onActivityResult(requestCode, resultCode, data);
    }
  }

  /**
   * Wraps one URL in a single-item list, with message as the document name.
   */
  public void setDocument(String imageURL, String message) {
    Document document = new Document();
    document.setDocName(message);
    document.setDocUrl(imageURL);
    List<Document> documents = new ArrayList<Document>();
    documents.add(document);
    setDocuments(documents);
  }

  public void setDocumentToStart() {
    documentScannerAdapter.removeall();
  }

  public void setDocuments(List<Document> documents){
    documentScannerAdapter.setDocuments(documents);
  }

  /**
   * Example: textToDisplay "Page" and two relative URLs give "Page 1" and "Page 2", each URL
   * prefixed with the AppPreferences domain unless it already contains it. An array that
   * ModelsUtils.isNotEmpty rejects leaves the adapter unchanged.
   */
  public void setDocuments(String[] imageURL,String textToDisplay) {
    if (ModelsUtils.isNotEmpty(imageURL)) {
      List<Document> documents = new ArrayList<Document>();
      for (int j = 0; j < imageURL.length; j++) {
        Document document = new Document();
        document.setDocName(textToDisplay + " " + (j + 1));
        if(imageURL[j].contains(AppPreferences.getInstance(getContext()).getDomainUrl(getContext()))) {
          document.setDocUrl(imageURL[j]);
        } else {
          document.setDocUrl(AppPreferences.getInstance(getContext()).getDomainUrl(getContext()) + imageURL[j]);
        }
        documents.add(document);
      }
      setDocuments(documents);
    }
  }

  /**
   * Only stores the message; it is shown the next time validate fails.
   */
  public void setError(String error) {
    this.error = error;
  }

  public void setGalleryPickupAllowed(boolean galleryPickupAllowed) {
    documentScannerAdapter.setGalleryPickupAllowed(galleryPickupAllowed);
  }

  public void setMaxAllowedPages(int maxAllowedPages) {
    documentScannerAdapter.setMaxAllowedPages(maxAllowedPages);
  }

  public boolean validate() {
    // With no scanned pages, the message goes to UXUtils.showMessage and to the adapter; on
    // success the adapter's message is cleared. Both paths call notifyDataSetChanged so rows
    // redraw with the current error.
    if (!ModelsUtils.isNotEmpty(documentScannerAdapter.getScannedPages())) {
      UXUtils.showMessage(getContext(), error);
      documentScannerAdapter.setErrorMessage(error);
      documentScannerAdapter.notifyDataSetChanged();
      return false;
    }
    documentScannerAdapter.setErrorMessage(null);
    documentScannerAdapter.notifyDataSetChanged();
    return true;
  }
}
