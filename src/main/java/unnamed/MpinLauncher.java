package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import in.dravivo.merchant.ui.activities.EnterMPINActivity;

/**
 * Opens the MPIN entry screen ({@link EnterMPINActivity}) for a result. The screen answers with
 * RESULT_OK and a "BUNDLE" extra holding STATUS, the encrypted MPIN (byte array) and, on failure,
 * ERROR_MESSAGE. Unless another code is given the request code is 1005, which the transaction
 * screens handle in onActivityResult. The context must be an Activity.
 */
public class MpinLauncher {

    public static final int REQUEST_CODE_MPIN = 1005;

    /**
     * The agent MPIN has four digits.
     */
    private static final int MPIN_LENGTH = 4;

    public static void startMpin(Context context) {
        startMpinWithRequestCode(context, null, REQUEST_CODE_MPIN);
    }

    public static void launch(Context context) {
        startMpin(context);
    }

    public static void startMpinWithTitle(Context context, String title) {
        startMpinWithRequestCode(context, title, REQUEST_CODE_MPIN);
    }

    /**
     * A null or empty title keeps the screen's own title.
     */
    public static void startMpinWithRequestCode(Context context, String title, int requestCode) {
        Intent intent = new Intent(context, EnterMPINActivity.class);
        intent.putExtra("MPIN_LENGTH", MPIN_LENGTH);
        intent.putExtra("SHOULD_ENCRYPT", true);
        if (title != null) {
            intent.putExtra("TITLE", title);
        }
        ((Activity) context).startActivityForResult(intent, requestCode);
    }
}
