package in.dravivo.uicontrollibrary.activities;

/**
 * Crop screen started by the document scanner with the image Uri as intent data; answers
 * RESULT_OK with the cropped file under the "filePath" extra. The work is done by the photo
 * control's crop screen.
 */
public class CropImageActivity extends in.dravivo.uicontrollibrary.photo_control.CropImageActivity {
}
