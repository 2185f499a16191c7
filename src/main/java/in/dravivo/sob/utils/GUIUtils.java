/*
 * Static helpers for display formatting and user feedback. They group an ID number into blocks of
 * four, format rupee amounts with Indian digit grouping, and show toasts, snackbars, dialogs,
 * inline field errors and a notification sound. The amount helpers all go through
 * formatAsIndianAmount; the paisa variants divide by 100 first. makeSnack does the work for the
 * snack helpers and switches to a non-cancellable dialog for long or simple messages. The private
 * constructor blocks instantiation.
 */
package in.dravivo.sob.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;

import com.google.android.material.snackbar.Snackbar;
import com.lantelio.service.core.model.ServiceModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import unnamed.R;
import unnamed.ServiceDataUtils;

public class GUIUtils {

    private GUIUtils() {
    }


    /**
     * Spaces are stripped first, so input that is already spaced is regrouped. "123412341234"
     * becomes "1234 1234 1234", and ten digits become "1234 5678 90". A space is added only when
     * more than four digits remain, so there is never a trailing space. Null input throws.
     */
    public static String formatAadhaar(final Context context, String aadhaar) {
        // group the digits in blocks of four separated by spaces
        String plainAadhaar = aadhaar.replaceAll(" ", "");
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < plainAadhaar.length(); i += 4) {
            if (4 < plainAadhaar.length() - i) {
                formatted.append(plainAadhaar.substring(i, i + 4) + " ");
            } else {
                formatted.append(plainAadhaar.substring(i));
            }
        }
        return formatted.toString();
    }


    /**
     * The grouped amount is the format argument to the rupees string resource.
     */
    public static String formatAmountForTextualDisplay(final Context context,
                                                       final double amount) {

        String formattedAmount = formatAsIndianAmount(amount);
        return String.format(context.getResources().getString(R.string.rupees), formattedAmount);
    }


    /**
     * Takes paisa and converts to rupees, so 12345 shows as 123.45 inside the rupees string.
     */
    public static String formatAmountInPaisaForTextualDisplay(final Context context,
                                                              final double amount) {
        String formattedAmount = formatAsIndianAmount(amount / 100);
        return String.format(context.getResources()
                .getString(R.string.rupees), formattedAmount);
    }

    /**
     * Same conversion as formatAmountInPaisaForTextualDisplay, but returns the bare grouped
     * number.
     */
    public static String formatAmountInPaisaForTextualDisplayWithoutRsSymbol(final Context context,
                                                                             final double amount) {
        return formatAsIndianAmount(amount / 100);
    }


    private static String formatAsIndianAmount(double amount) {
        // First up we'll convert the amount to include decimal places but without commas. This
        // will give us 000000.00. The fractional part is easy to deal with so let's separate that
        // out anyway.
        String noCommaAmount = String.format(Locale.US, "%1$.2f", amount);
        String fractionalPart = noCommaAmount.substring(noCommaAmount.indexOf("."));
        String wholePart = noCommaAmount.substring(0, noCommaAmount.indexOf("."));


        // Now we'll go through the whole part and put commas in the correct (Indian) places.
        String formattedAmount = "";
        // Depending on the Java version, split("") may yield a leading empty element. It is
        // removed below so the digit loop sees only characters.
        String[] splitWholePart = wholePart.split("");
        List<String> splitList = new ArrayList<>();
        Collections.addAll(splitList, splitWholePart);

        if (splitList.size() > 0) {
            if (splitList.get(0).isEmpty()) {
                splitList.remove(0);
            }

            // Walking from the rightmost digit, the first comma comes after three digits and each
            // later one after two. For example, 1234567.891 gives "12,34,567.89".
            int commaPosition = 3;
            int count = 0;

            for (int i = splitList.size() - 1; i >= 0; i--) {
                if (!splitList.get(i).isEmpty()) {
                    formattedAmount = splitList.get(i) + formattedAmount;
                    count++;
                    // No comma is placed just after a minus sign, so -123 gives "-123.00" rather
                    // than "-,123.00".
                    if (count == commaPosition && i > 0 && !splitList.get(i - 1).equals("-")) {
                        formattedAmount = "," + formattedAmount;
                        commaPosition = 2;
                        count = 0;
                    }
                }
            }

            // The fractional part always has exactly two digits because of the "%.2f" format.
            formattedAmount += fractionalPart;
        }
        return formattedAmount;
    }



    /**
     * The dialog cannot be cancelled, so the only way out is Exit, which finishes the given
     * activity.
     */
    public static void showNoPermissionDialog(final Activity context) {
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("Permission Denied")
                .setMessage(
                        "To use this app, you need to provide us the requested permissions." + "\n"
                                + "\n"
                                + "You cannot use the app until you provide the requested "
                                + "permissions.")

                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.finish();
                    }
                })
                .create().show();
    }


    public static void showToastMesaage(final Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Messages under 80 characters with isSimple false are shown as a snackbar. All other messages
     * go to a non-cancellable dialog with an OK button.
     */
    @TargetApi(11)
    public static void makeSnack(final Context context, View view, String message,
                                 int duration, boolean isSimple) {
        if (message.length() < 80 && !isSimple) {
            Snackbar snackbar = Snackbar.make(view, message, duration)
                    .setAction("Dismiss", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });

            snackbar.show();
            // The view is adjusted after show(). The gravity change applies only when the parent
            // uses LinearLayout params; in other layouts the default position stays.
            View snackView = snackbar.getView();
            if (snackView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) snackView.getLayoutParams();
                layoutParams.gravity = Gravity.TOP;
                snackView.setLayoutParams(layoutParams);
            }

            // The text is replaced with HTML-rendered text, up to three lines.
            TextView textView = (TextView) snackView.findViewById(R.id.snackbar_text);
            if (textView != null) {
                textView.setMaxLines(3);
                textView.setText(Html.fromHtml(message), TextView.BufferType.SPANNABLE);
            }

            TextView textViewAction = (TextView) snackView.findViewById(R.id.snackbar_action);
            if (textViewAction != null) {
                textViewAction.setTextColor(context.getResources().getColor(R.color.dravivo_color_accent));
            }

        } else {

            String title = "";
            String desc = "";
            // "Low_Balance--Please top up" becomes the title "Low Balance" and the body "Please
            // top up". Any text after a second "--" is dropped.
            if (message.contains("--")) {
                // A limit of -1 keeps trailing empty strings, so "Title--" gives an empty body
                // instead of an index error. "--Body" gives an empty title, which then is not set.
                String[] splittedMessage = message.split("--", -1);
                title = splittedMessage[0].replaceAll("_", " ");
                desc = splittedMessage[1];
                message = desc;
            }

            TextView textView = new TextView(context);
            int globalPadding = context.getResources().getDimensionPixelOffset(R.dimen.activity_margin);
            textView.setPadding(globalPadding, globalPadding, globalPadding, globalPadding);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setText(Html.fromHtml(message), TextView.BufferType.SPANNABLE);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);

            AlertDialog.Builder dialogbuilder = new AlertDialog.Builder(context);
            dialogbuilder.setView(textView)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, null);

            if (!TextUtils.isEmpty(title)) {
                dialogbuilder.setTitle(title);
            }
            dialogbuilder.create().show();
        }
    }


    /**
     * Every snack helper passes isSimple false, so messages of 80 characters or more still appear
     * as a dialog.
     */
    public static void makeInfiniteSnack(final Context context, View view, String message) {
        makeSnack(context, view, message, Snackbar.LENGTH_INDEFINITE, false);
    }

    public static void makeLongSnack(final Context context, View view, String message) {
        makeSnack(context, view, message, Snackbar.LENGTH_LONG, false);
    }

    public static void makeShortSnack(final Context context, View view, String message) {
        makeSnack(context, view, message, Snackbar.LENGTH_LONG, false);
    }



    /**
     * Plays the default notification sound; when no ringtone can be resolved, nothing plays.
     */
    public static void noifyWithSound(Context context) {
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone r = RingtoneManager.getRingtone(context, notification);
        if (r != null) {
            r.play();
        }
    }


    /**
     * The dialog cannot be cancelled, so it closes only through OK, which runs okListener.
     */
    public static void showDialog(Context context, String callToMessage,
                                  DialogInterface.OnClickListener okListener) {

        new AlertDialog.Builder(context)
                .setMessage(callToMessage)
                .setCancelable(false)
                .setPositiveButton("OK", okListener)
                .create()
                .show();
    }


    /**
     * Does nothing if the id is not found under rootView.
     */
    public static void showInlineErrors(View rootView, @IdRes int editTextId,
                                        String errorText) {
        // find the text view that will hold the error alert
        EditText editText = rootView.findViewById(editTextId);

        if (editText != null) {
            editText.setError(errorText);
        }
    }

    /**
     * Setting the error to null clears both the error icon and the message.
     */
    public static void hideInlineErrors(View rootView, @IdRes int editTextId) {
        // find the text view that will hold the error alert
        EditText editText = rootView.findViewById(editTextId);

        if (editText != null) {
            editText.setError(null);
        }
    }

    /**
     * Returns the string value of the "MSG" entry in the response's data list. When findData
     * returns null, a fixed generic error text is returned instead.
     */
    public static String getErrorMessage(ServiceModel.ServiceResponse response) {
        String errorMessage = "";

        ServiceModel.ServiceData data = ServiceDataUtils.findData(response.getDataList(), "MSG");
        if (null != data) {
            errorMessage = errorMessage + data.getStringValue();
        } else {
            errorMessage = errorMessage + "Some unexpected error has occurred, Please try again.";
        }

        return errorMessage;
    }

}
