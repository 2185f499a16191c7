/*
 * Bottom sheet dialog that lets the user pick camera or gallery as a document source. It inflates
 * layout_document_chooser, wires tv_camera and tv_gallery in onViewCreated, and forwards each tap
 * to the DocumentChooserInterface given through setDocumentChooserInterface.
 */
package in.dravivo.uicontrollibrary.photo_control;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import in.dravivo.uicontrollibrary.R;

public class DocumentChooserBottomSheet extends BottomSheetDialogFragment {


    /**
     * Stays null until the host sets it, and it is not saved in any Bundle, so a recreated sheet
     * has no listener until it is set again.
     */
    private DocumentChooserInterface mInterface;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment adds the returned view itself.
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_document_chooser, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView cameraTextView = view.findViewById(R.id.tv_camera);
        TextView galleryTextView = view.findViewById(R.id.tv_gallery);
        cameraTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap made before a listener is set does nothing.
                if (mInterface != null) {
                    mInterface.onCameraChosen();
                }
            }
        });
        galleryTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInterface != null) {
                    mInterface.onGalleryChosen();
                }
            }
        });
    }

    /**
     * Can be called before or after the sheet is shown, because the click handlers read the field
     * at tap time.
     */
    public void setDocumentChooserInterface(DocumentChooserInterface mInterface) {
        this.mInterface = mInterface;
    }
}
