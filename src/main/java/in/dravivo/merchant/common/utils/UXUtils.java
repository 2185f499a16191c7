/*
 * Shared UI helpers for Android screens: they build alert dialogs, show custom toasts, open the
 * dialer or system Settings, and block touches on an activity window. Most dialog entry points
 * lead into the ten-argument showDialog, which adds a button only when its label is non-empty. The
 * resource-id overloads turn ids above zero into strings and pass null otherwise. The short and
 * long message helpers, and openDialer's failure path, all end in the three-argument showMessage,
 * which inflates the toast layout. Several listeners finish the given activity, so they belong on
 * dialogs owned by that activity.
 */
package in.dravivo.merchant.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import in.dravivo.merchant.common.R;

/**
 * Generic methods for user experience of the application.
 */
public class UXUtils
{

    /**
     * Dismisses before finishing, so the dialog window is removed while its activity is still
     * running.
     */
    public static DialogInterface.OnClickListener getDismissAndFinishDialogOnClickListener(final Activity activity)
    {
        return new DialogInterface.OnClickListener()
        {

            @Override
            public void onClick(DialogInterface dialog, int which)
            {

                dialog.dismiss();
                activity.finish();
            }
        };
    }


    public static DialogInterface.OnClickListener getDismissDialogOnClickListener()
    {

        return new DialogInterface.OnClickListener()
        {

            @Override
            public void onClick(DialogInterface dialog, int which)
            {

                dialog.dismiss();
            }
        };
    }


    /**
     * ACTION_DIAL only opens a dialer with the number filled in and places no call; if no app
     * handles the intent, startActivity throws and a short toast is shown instead.
     */
    public static void openDialer(Context context, String mobileNumber)
    {

        try
        {
            Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
            phoneIntent.setData(Uri.parse("tel:" + mobileNumber));
            context.startActivity(phoneIntent);
        }
        catch (Exception e)
        {
            showMessage(context, "No Dialer found");
        }
    }


    /**
     * Walks the ContextWrapper chain through getBaseContext until it meets an Activity; a themed
     * wrapper around an activity returns that activity, while a context whose chain never reaches
     * one returns null.
     */
    public static Activity scanForActivity(Context ctx)
    {

        if (ctx == null)
        {
            return null;
        }
        if (ctx instanceof Activity)
        {
            return (Activity) ctx;
        }
        else if (ctx instanceof ContextWrapper)
        {
            return scanForActivity(((ContextWrapper) ctx).getBaseContext());
        }
        return null;
    }


    /**
     * Null and empty titles or button labels are skipped alike by TextUtils.isEmpty, so passing
     * null for a label leaves that button out. After showing, only the positive and negative
     * buttons are recolored; a neutral button keeps the theme color.
     */
    public static void showDialog(final Context context, String title, String message,
        boolean cancelable, String positiveButtonText,
        DialogInterface.OnClickListener positiveButtonClickListener, String negativeButtonText,
        DialogInterface.OnClickListener negativeButtonClickListener, String neutralButtonText,
        DialogInterface.OnClickListener neutralButtonClickListener)
    {
        AlertDialog.Builder
            builder =
            new AlertDialog.Builder(context).setCancelable(cancelable).setMessage(message);
        if (!TextUtils.isEmpty(title))
        {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(positiveButtonText))
        {
            builder.setPositiveButton(positiveButtonText, positiveButtonClickListener);
        }
        if (!TextUtils.isEmpty(negativeButtonText))
        {
            builder.setNegativeButton(negativeButtonText, negativeButtonClickListener);
        }
        if (!TextUtils.isEmpty(neutralButtonText))
        {
            builder.setNeutralButton(neutralButtonText, neutralButtonClickListener);
        }
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#0096c5"));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#0096c5"));
    }


    /**
     * Builds a cancelable dialog with a single Dismiss button and no listener; the -1 negative id
     * resolves to null, so no negative button is added.
     */
    public static void showDialog(Context context, String title, String message)
    {

        showDialog(context, title, message, true,
            R.string.dismiss, null,
            -1, null);
    }


    public static void showDialog(Context context, String title, String message,
        boolean cancelable, @StringRes int positiveButtonTextResId,
        DialogInterface.OnClickListener positiveButtonClickListener, @StringRes int negativeButtonTextResId,
        DialogInterface.OnClickListener negativeButtonClickListener)
    {

        // Ids of zero or below become null labels, which is how callers ask for no button; this
        // overload never adds a neutral button.
        showDialog(context, title, message, cancelable,
            positiveButtonTextResId > 0 ? context.getResources().getString(positiveButtonTextResId) : null,
            positiveButtonClickListener,
            negativeButtonTextResId > 0 ? context.getResources().getString(negativeButtonTextResId) : null,
            negativeButtonClickListener, null, null);
    }


    public static void showDialogWithoutNegativeButton(Context context, String title, String message,
        boolean cancelable, @StringRes int positiveButtonTextResId,
        DialogInterface.OnClickListener positiveButtonClickListener)
    {

        // Passes null for the negative and neutral labels, so at most the positive button appears,
        // and no button at all if the id is not positive.
        showDialog(context, title, message, cancelable,
            positiveButtonTextResId > 0 ? context.getResources().getString(positiveButtonTextResId) : null,
            positiveButtonClickListener, null, null, null, null);
    }


    public static void showFailureAlert(final Context context)
    {

        showDialog(context, "Failed", "Please try again later.",
            true, android.R.string.ok, new DialogInterface.OnClickListener()
            {

                @Override
                public void onClick(DialogInterface dialogInterface, int i)
                {

                    dialogInterface.dismiss();
                }
            }, -1, null);
    }


    public static void showLongMessage(Context context, String msg)
    {

        showMessage(context, msg, Toast.LENGTH_LONG);
    }


    public static void showMessage(Context context, String msg)
    {

        showMessage(context, msg, Toast.LENGTH_SHORT);
    }


    /**
     * Not cancelable, so back presses and outside taps do nothing and OK, which finishes the
     * activity, is the only way out.
     */
    public static void showNoInternetDialog(final Activity activity)
    {

        showDialogWithoutNegativeButton(activity,
            activity.getString(R.string.no_internet_connectivity_title),
            activity.getString(R.string.no_internet_connectivity_message),
            false, android.R.string.ok, new DialogInterface.OnClickListener()
            {

                @Override
                public void onClick(DialogInterface dialogInterface, int i)
                {

                    activity.finish();
                }
            });
    }


    public static void showNotLoggedInDialog(final Activity activity)
    {

        // Same non-cancelable pattern as the no-internet dialog, built from the unauth_access
        // strings.
        showDialogWithoutNegativeButton(activity, activity.getString(R.string.unauth_access),
            activity.getString(R.string.unauth_access_msg),
            false, android.R.string.ok, new DialogInterface.OnClickListener()
            {

                @Override
                public void onClick(DialogInterface dialogInterface, int i)
                {

                    activity.finish();
                }
            });
    }


    public static void showOTPAlert(final Context context)
    {

        // The Yes button only shows a toast; an AlertDialog closes itself after a button click, so
        // no dismiss call is needed, and -1 leaves out the negative button.
        showDialog(context, "Beneficiary Validation",
            "However, if you are sure about the account details, you can proceed with the transaction",
            false, android.R.string.yes, new DialogInterface.OnClickListener()
            {

                @Override
                public void onClick(DialogInterface dialogInterface, int i)
                {

                    Toast.makeText(context, "OTP sent successfully", Toast.LENGTH_SHORT).show();
                }
            }, -1, null);
    }


    public static DialogInterface.OnClickListener showSettingPageListener(final Activity activity)
    {

        // The returned listener dismisses the dialog, opens system Settings, then finishes the
        // calling activity.
        return new DialogInterface.OnClickListener()
        {

            @Override
            public void onClick(DialogInterface dialog, int which)
            {

                dialog.dismiss();
                activity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS),
                    250);
                activity.finish();
            }
        };
    }


    /**
     * FLAG_NOT_TOUCHABLE makes the window ignore touches, so every call with enable false must
     * later be matched by one with true, or the screen stays unresponsive. Contexts that are not
     * themselves an Activity, including wrappers around one, are ignored, and any exception is
     * swallowed.
     */
    public static void toggleUIInteraction(Context context, boolean enable)
    {

        try
        {
            if ((context != null) && (context instanceof Activity))
            {
                if (enable)
                {
                    ((Activity) context).getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
                else
                {
                    ((Activity) context).getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
            }
        }
        catch (Exception e)
        {
        }
    }


    /**
     * The toast is created with the application context, but its view is inflated through the
     * given context's inflater. msg is parsed as HTML, so tags such as <b> render as formatting.
     * FILL_HORIZONTAL with TOP places a full-width toast at the top of the screen.
     */
    public static void showMessage(Context context, String msg, int duration)
    {
        Toast primaryToast = new Toast(context.getApplicationContext());
        View toastView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
            .inflate(R.layout.toast, null);
        TextView text = toastView.findViewById(R.id.text);
        text.setText(Html.fromHtml(msg));
        primaryToast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, 0);
        primaryToast.setDuration(duration);
        primaryToast.setView(toastView);
        primaryToast.show();
    }

}
