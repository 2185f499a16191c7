/*
 * Receives the camera-or-gallery choice from DocumentChooserBottomSheet.
 */
package in.dravivo.uicontrollibrary.photo_control;

public interface DocumentChooserInterface {
    void onCameraChosen();

    void onGalleryChosen();
}
