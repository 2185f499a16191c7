/*
 * Gathers the app's stateless helpers for session teardown, location and mock-location checks,
 * form validation, PDF saving and opening, master-data downloads and MPIN encryption. Most methods
 * read the AppPreferences singleton for the agent's mobile number, session token or encryption
 * key, so these values must be stored before the request-building or encryption helpers run.
 * Logout clears the local DAOs and session preferences before starting LoginActivity, so the login
 * screen never sees the old session. The location checks feed dialogs that either send the user to
 * system settings or finish the current activity. The PDF helpers pick MediaStore on Android Q and
 * above and a direct file plus FileProvider below it, and both then try to open a PDF viewer.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.BillerCategoryEntityDao;
import in.dravivo.merchant.common.entities.CMSBillerEntityDao;
import in.dravivo.merchant.common.entities.MasterDataDao;
import in.dravivo.merchant.common.entities.MockLocationAppsEntity;
import in.dravivo.merchant.common.entities.MockLocationAppsEntityDao;
import in.dravivo.merchant.common.entities.ProfileInfoEntityDao;
import in.dravivo.merchant.common.entities.TransactionGroupEntityDao;
import in.dravivo.merchant.common.entities.TransactionItemEntityDao;
import in.dravivo.merchant.common.entities.TransactionUsageEntityDao;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.services.AppInfoDownloadService;
import in.dravivo.merchant.services.MasterDataDownloadService;
import in.dravivo.merchant.ui.activities.LoginActivity;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.BalanceSummaryRequest;
import in.dravivo.network.request.DeviceCheckRequest;
import in.dravivo.network.request.GoldSchemeRequest;
import in.dravivo.sob.utils.AppUtils;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.utils.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

/**
 * Every member is static, and callers pass in the Context or Activity each helper needs.
 */
public class AppHelper {

    /**
     * Fixed list of package names. Its entries are left as they stand, and it is declared
     * separately from the mock-location list loaded from MockLocationAppsEntityDao.
     */
    public static final String[] fakeGpsPackages = {
            "com.incorporateapps.fakegps.fre",
            "com.lexa.fakegps"
    };
    /**
     * Public, mutable static fields that are shared by the whole process. They keep their values
     * until the process ends.
     */
    public static int lastMockAppCount = 0;
    public static boolean mockDetected = false;
    public static boolean mock = false;

    /**
     * Returns the SHA-256 digest as 64 lowercase hex characters, because Hex.encodeHex emits two
     * characters per byte. Any exception yields an empty string instead of an error.
     */
    public static String sha256Hash(String data) {
        try {
            return new String(Hex.encodeHex(DigestUtils.sha256(data)));
        } catch (Exception e) {
            Log.e("Error while generating SHA-256 Hash of data" + data, e);
        }
        return "";
    }

    /**
     * Renders a drawable resource into a new ARGB_8888 bitmap sized to its intrinsic width and
     * height, and returns null if the resource resolves to no drawable. createBitmap throws when
     * the intrinsic size is not positive, so the resource needs a real size.
     */
    public static Bitmap drawableToBitmap(Context context, int id) {
        Drawable drawable = ContextCompat.getDrawable(context, id);

        Bitmap bitmap = null;

        if (drawable != null) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // A drawable's bounds start out empty, so it must be given the full canvas area or
            // draw() paints nothing.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }

        return bitmap;
    }

    /**
     * Builds the request from values stored in preferences: the agent mobile, the org code and the
     * session token. These must already be set, for example after login.
     */
    public static GoldSchemeRequest buildGoldSchemeRequest(Context context) {
        GoldSchemeRequest.Request reqData = new GoldSchemeRequest.Request();
        reqData.setAgentHandleValue(AppPreferences.getInstance(context).getMobile(context));
        reqData.setOrgCode(AppPreferences.getInstance(context).getOrgCode(context));
        reqData.setSessionToken(AppPreferences.getInstance(context).getSessionToken());
        // The client reference is the current epoch time in milliseconds, so two requests built in
        // the same millisecond share a reference.
        String referenceNo = String.valueOf(System.currentTimeMillis());
        reqData.setClientRefNumber(referenceNo);
        reqData.setChannelId(context.getString(R.string.agent_app));
        return new GoldSchemeRequest(reqData);

    }


    public static Intent getAppStoreIntent(Context context) {
        String packageName = context.getPackageName().replaceAll(".debug",
                "");
        // Without a store app the listing's web page is opened instead.
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                + packageName));
        // resolveActivity returns null when no installed app handles the market scheme. Checking
        // it first avoids an ActivityNotFoundException from startActivity.
        if (marketIntent.resolveActivity(context.getPackageManager()) != null) {
            return marketIntent;
        }
        return new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id="
                        + packageName));
    }

    /**
     * Local data and session preferences are wiped before the login screen starts. The finishing
     * activity therefore leaves no session behind for the new task.
     */
    public static void logoutAndRedirect(Activity activity) {
        AppHelper.clearUserData(activity);
        AppHelper.putLogoutCode("DONE");

        // NEW_TASK together with CLEAR_TASK drops the whole back stack, so pressing Back from
        // login cannot return to a logged-in screen.
        Intent intentLogin = new Intent(activity, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intentLogin);
        activity.finish();
    }

    /**
     * True when the lowercased field text is a substring of a string of keyboard rows in both
     * directions. For example "asdfg" and "trewq" match, and because the rows are joined by
     * spaces, text that crosses a row such as "iop as" also matches. Empty text is always
     * contained and returns true, so callers test length first.
     */
    public static boolean isKeyboardSequence(EditText editText) {
        String name = editText.getValue().toLowerCase();
        String qwertyKeyboard = "qwertyuiop asdfghjkl zxcvbnm mnbvcxz lkjhgfdsa poiuytrewq";

        if (qwertyKeyboard.contains(name.toLowerCase())) {
            return true;
        }

        return false;
    }

    /**
     * Needs both the GPS and the network provider to be on. An exception from either lookup is
     * treated as that provider being off.
     */
    public static boolean isGpsAndNetworkEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = false;
        try {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }
        boolean networkEnabled = false;
        try {
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }
        if (gpsEnabled && networkEnabled)
            return true;
        else
            return false;
    }

    /**
     * Reads the legacy secure setting for mock locations. Any value other than "0" counts as
     * enabled.
     */
    public static boolean isMockLocationSettingOn(Context context) {
        String isMockLocationOn = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION);
        if(isMockLocationOn.equals("0")){
            // Mock Location disabled
            return false;
        }else{
            // Mock Location enabled
            return true;
        }
    }

    /**
     * Accepts an optional leading minus, digits, and an optional fraction with at least one digit.
     * For example "-12.5" and "7" match, while "1." and ".5" do not.
     */
    public static boolean isNumeric(String str) {
        return str.matches("-?\\d+(\\.\\d+)?");
    }

    /**
     * The lookup only probes for existence, and NameNotFoundException means false. A package
     * hidden from this app by package-visibility rules therefore also reports false.
     */
    public static boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void putLogoutCode(String logoutCode) {
        HashMap<String, Object> analyticsMap = new HashMap<>();
        analyticsMap.put("txn_code", "LOGOUT");
    }

    /**
     * Removes profile, transaction and biller data from the local store, then clears session data
     * in preferences. It differs from clearAllLocalData, which also deletes master data but keeps
     * billers and preferences.
     */
    public static void clearUserData(Context context) {
        ProfileInfoEntityDao.deleteProfile();
        TransactionUsageEntityDao.clear();
        TransactionItemEntityDao.deleteAll();
        TransactionGroupEntityDao.deleteAll();
        CMSBillerEntityDao.deleteAllCmsBillersFromRealm();
        BillerCategoryEntityDao.deleteAllBillersCategoriesFromRealm();
        AppPreferences.getInstance(context).clearSessionData(context);
    }

    /**
     * Shows filePath to the user as a long message, then opens uri with the first matching PDF
     * viewer. The filePath text is only displayed, and savePdfDocument passes a whole sentence in
     * it.
     */
    public static void openPdfFile(Activity activity, String filePath, Uri uri) {
        UXUtils.showLongMessage(activity, filePath);

        PackageManager packageManager = activity.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);

        intent.setDataAndType(uri, "application/pdf");
        // NO_HISTORY keeps the viewer out of the back stack. The read grant lets the viewer open a
        // content URI owned by this app.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Checking the matching activities before startActivity means a device with no PDF viewer
        // gets a message instead of a crash.
        List<ResolveInfo> list =
                packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (list.size() > 0) {
            activity.startActivity(intent);
        } else {
            UXUtils.showMessage(activity, "There is not any PDF Reader installed on device.");
        }
    }

    /**
     * Sends a balance summary request keyed by the agent's stored mobile number, with fixed codes
     * for the remaining fields. Nothing is returned here, and the outcome is handled inside
     * APIManager.
     */
    public static void fetchBalanceSummary(Context context){
        BalanceSummaryRequest request = new BalanceSummaryRequest("RBL",
                "AGENT",
                "MSISDN",
                AppPreferences.getInstance(context).getMobile(context));

        APIManager.getInstance(context, AppPreferences.getInstance(context).getMobile(context)).fetchBalanceSummary(AppPreferences.getInstance(context).getMobile(context), request);
    }

    /**
     * Opens a mail app addressed through the mailto URI. When no app can handle ACTION_SENDTO, the
     * call does nothing.
     */
    public static void sendEmail(String complaintEmailId, Context context){
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:" + complaintEmailId));
        intent.putExtra(Intent.EXTRA_EMAIL, complaintEmailId);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Starts the system location settings for a result, so the calling activity gets request code
     * 111 back in onActivityResult.
     */
    public static void openLocationSettings(Activity activity){
        activity.startActivityForResult(
                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),111);
    }

    /**
     * ACTION_DIAL only pre-fills the dialer, so no call permission is needed and the user still
     * places the call.
     */
    public static void dialPhone(String phoneNo, Context context){
        Uri number = Uri.parse("tel:" + phoneNo);
        Intent dial = new Intent(Intent.ACTION_DIAL, number);
        context.startActivity(dial);
    }

    /**
     * Inserts a PDF entry into the shared Downloads collection through MediaStore, writes
     * docContent into it, and can then open it with openPdfFile. filePath is passed on only as the
     * message to show. IO failures are printed and the method returns quietly.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static void saveToDownloadsFolder(final byte[] docContent, Activity activity, String fileName, String folder, String filePath, Boolean openFile) {


        try {

            String pathToMyAttachedFile = folder;
            // Environment.DIRECTORY_DOWNLOADS is the relative name "Download", not an absolute
            // path. Joined with folder and a trailing separator it forms a MediaStore
            // RELATIVE_PATH such as "Download/docs/".
            final File myFile = new File(Environment.DIRECTORY_DOWNLOADS, pathToMyAttachedFile);
            ContentValues values = new ContentValues();
            values.put(MediaStore.Downloads.MIME_TYPE, "application/pdf");
            values.put(MediaStore.Downloads.DISPLAY_NAME, fileName);
            values.put(MediaStore.Downloads.RELATIVE_PATH, myFile + File.separator);
            Uri extVolUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
            ContentResolver resolver = activity.getContentResolver();
            // insert returns null when the provider refuses the entry. In that case nothing is
            // written and no viewer opens.
            Uri insertedUri = resolver.insert(extVolUri, values);
            if (insertedUri != null) {
                OutputStream fops = activity.getContentResolver().openOutputStream(insertedUri);
                if (fops != null) {
                    // The finally block closes the stream even when the write fails, so the
                    // MediaStore entry is not left holding an open descriptor.
                    try {
                        fops.write(docContent);
                    } finally {
                        fops.close();
                    }
                    if (openFile)
                        AppHelper.openPdfFile(activity, filePath, insertedUri);
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, setting that failure's message on
     * the field. The order is empty, shorter than five characters, not matching the character
     * pattern, a run repeated three times, a keyboard sequence, and finally containing a fixed
     * lowercase word. Both regexes are evaluated up front even when an earlier check already
     * fails.
     */
    public static boolean validateBeneficiaryName(EditText txtBeneficiaryName) {

        // Anchored to the whole value, each character from the class may appear at most twice in a
        // row. Group 2 captures a character, it may repeat once, and the lookahead forbids a third
        // copy. Under CASE_INSENSITIVE the class admits letters of either case, dots and
        // whitespace, so digits fail and "Anna Lee" passes while "Aaaron" fails.
        String regex = "^(([a-zA\\. \\s])\\2?(?!\\2))*$";
        // Found anywhere in the text, this matches any word-character run repeated at least three
        // times back to back, such as "ababab" or "xxx".
        String repeatRegex = "(\\w+)\\1{2,}";
        boolean isPatternCorrect = findRegexIgnoreCase(txtBeneficiaryName.getValue(), regex);
        boolean isRepeatPattern = findRegexIgnoreCase(txtBeneficiaryName.getValue(), repeatRegex);

        if (txtBeneficiaryName.getValue().length() == 0) {
            txtBeneficiaryName.setError("Please enter beneficiary name");
            return false;
        } else if (txtBeneficiaryName.getValue().length() < 5) {
            txtBeneficiaryName.setError("Please enter full name of beneficiary");
            return false;
        } else if (!isPatternCorrect) {
            txtBeneficiaryName.setError("Please enter beneficiary name as per bank records");
            return false;
        } else if (isRepeatPattern) {
            txtBeneficiaryName.setError("Please enter beneficiary name as per bank records");
            return false;
        } else if (AppHelper.isKeyboardSequence(txtBeneficiaryName)) {
            txtBeneficiaryName.setError("Please enter beneficiary name as per bank records");
            return false;
        } else if (txtBeneficiaryName.getValue().toLowerCase().contains("acmecorp")) {
            txtBeneficiaryName.setError("Please enter beneficiary name as per bank records");
            return false;
        }
        return true;
    }

    /**
     * Applies the same rules in the same order as validateBeneficiaryName, with messages worded
     * for a customer.
     */
    public static boolean validateCustomerName(EditText txtCustomerName) {

        String regex = "^(([a-zA\\. \\s])\\2?(?!\\2))*$";
        String repeatRegex = "(\\w+)\\1{2,}";
        boolean isPatternCorrect = findRegexIgnoreCase(txtCustomerName.getValue(), regex);
        boolean isRepeatPattern = findRegexIgnoreCase(txtCustomerName.getValue(), repeatRegex);

        if (txtCustomerName.getValue().length() == 0) {
            txtCustomerName.setError("Please enter customer name");
            return false;
        } else if (txtCustomerName.getValue().length() < 5) {
            txtCustomerName.setError("Please enter full name of customer");
            return false;
        } else if (!isPatternCorrect) {
            txtCustomerName.setError("Please enter customer name as per bank records");
            return false;
        } else if (isRepeatPattern) {
            txtCustomerName.setError("Please enter customer name as per bank records");
            return false;
        } else if (AppHelper.isKeyboardSequence(txtCustomerName)) {
            txtCustomerName.setError("Please enter customer name as per bank records");
            return false;
        } else if (txtCustomerName.getValue().toLowerCase().contains("acmecorp")) {
            txtCustomerName.setError("Please enter customer name as per bank records");
            return false;
        }
        return true;
    }

    /**
     * Parses date as dd/MM/yyyy and returns true when it lies before the current moment moved back
     * by year years. With year 18 this means more than 18 years ago, down to the current time of
     * day. Unparseable input is printed and yields false. SimpleDateFormat is lenient by default,
     * so out-of-range days roll over instead of failing.
     */
    public static boolean isDateBeforeYears(String date, int year) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        boolean flag = false;

        try {
            final Date dateObj = sdf.parse(date);
            Calendar mycal = GregorianCalendar.getInstance();
            // Only the year field is moved, so month, day and time stay those of now.
            mycal.set(Calendar.YEAR, mycal.get(Calendar.YEAR) - year);
            flag = mycal.getTime().after(dateObj);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return flag;
    }

    /**
     * Uses find(), so an unanchored regex matches anywhere in the text. The pattern is recompiled
     * on every call.
     */
    public static boolean matchesPatternIgnoreCase(String text, String regex) {
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(text);

        if (matcher.find()) {
            return true;
        }
        return false;
    }

    /**
     * Delegates directly to isDateBeforeYears, so dob must use dd/MM/yyyy.
     */
    public static boolean isOlderThanYears(String dob, int years) {

        return isDateBeforeYears(dob, years);
    }

    /**
     * Behaves the same as matchesPatternIgnoreCase: a case-insensitive find() on a pattern
     * compiled for each call.
     */
    public static boolean findRegexIgnoreCase(String text, String regex) {
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(text);

        if (matcher.find()) {
            return true;
        }
        return false;
    }

    /**
     * Splits at index and joins the pieces around the insertion. For example insertAt("ABCD", "-",
     * 2) gives "AB" + "-" + "CD" = "AB-CD". The index must lie between 0 and the string length, or
     * substring throws.
     */
    public static String insertAt(String origString, String stringToBeInserted, int index) {

        // Create a new string
        String newString = origString.substring(0, index) + stringToBeInserted
                + origString.substring(index);

        return newString;
    }

    /**
     * Proceed opens location settings with request code 111, and Dismiss shows a message and
     * finishes the activity. The builder leaves the dialog cancelable, so Back closes it and keeps
     * the activity open.
     */
    public static void showGpsDisabledDialog(Activity activity) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setMessage("Location Not Found Please enable the gps");

        alertDialog.setPositiveButton(R.string.proceed,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        openLocationSettings(activity);
                    }
                });

        alertDialog.setNegativeButton(R.string.dismiss,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        UXUtils.showMessage(activity, "Location Not Found Please enable the gps ");
                        activity.finish();
                    }
                });

        alertDialog.show();

    }

    /**
     * Scans every installed app and counts the ones that request ACCESS_MOCK_LOCATION. It returns
     * true if at least one does. This app's own package is skipped so that it never flags itself.
     */
    public static boolean hasMockLocationApps(Context context) {

        int mockLocationApps = 0;
        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);

        for (ApplicationInfo applicationInfo : packages) {
            try {
                // Package info is fetched again with GET_PERMISSIONS, because the application list
                // does not carry requested permissions. A package removed during the scan throws
                // NameNotFoundException, which is logged while the scan goes on.
                PackageInfo packageInfo = pm.getPackageInfo(applicationInfo.packageName,
                        PackageManager.GET_PERMISSIONS);

                // Get Permissions
                String[] requestedPermissions = packageInfo.requestedPermissions;

                if (requestedPermissions != null) {
                    for (int i = 0; i < requestedPermissions.length; i++) {
                        if (requestedPermissions[i]
                                .equals("android.permission.ACCESS_MOCK_LOCATION")
                                && !applicationInfo.packageName.equals(context.getPackageName())) {
                            mockLocationApps++;
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {

                Log.e("Got exception " + e.getMessage());
            }
        }

        if (mockLocationApps > 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns true only when a blocking dialog was shown. On Lollipop and above, an installed
     * mock-location requester prompts a cross-check against the stored mock-app list, and only
     * installed apps from that list are named. So a requester missing from the list produces no
     * dialog and false.
     */
    public static boolean showMockLocationWarning(Activity activity, PackageManager packageManager, boolean isExitActivity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (AppHelper.hasMockLocationApps(activity)) {
                int count = 0;
                String apps = "";

                // The list comes from master data downloaded by downloadMockLocationAppData.
                // Before that download it can be empty, and the check then finds nothing to show.
                List<MockLocationAppsEntity> blackListApps = MockLocationAppsEntityDao.getValues("app_value");

                if (ModelsUtils.isNotEmpty(blackListApps)) {
                    for (MockLocationAppsEntity item : blackListApps) {
                        if (isPackageInstalled(item.getName(), packageManager)) {
                            // Each match adds its code followed by a newline, so the dialog lists
                            // one app per line beneath the message.
                            apps += item.getCode();
                            apps += "\n";
                            count++;
                        }
                    }
                }
                if (count > 0) {
                    // isExitActivity chooses between a dismiss button that finishes the activity
                    // and an OK button whose listener leads to a settings page.
                    if (isExitActivity) {
                        UXUtils.showDialogWithoutNegativeButton(activity, "Alert",
                                activity.getString(R.string.msg_to_unistall_apps)
                                        + "\n" + apps, false, R.string.dismiss,
                                UXUtils.getDismissAndFinishDialogOnClickListener(activity));
                    } else {
                        UXUtils.showDialogWithoutNegativeButton(activity, "Alert",
                                activity.getString(R.string.msg_to_unistall_apps)
                                        + "\n" + apps, false, com.mosambee.lib.R.string.ok,
                                UXUtils.showSettingPageListener(activity));
                    }
                    return true;
                }
            }
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            if (AppHelper.isMockLocationSettingOn(activity)) {
                if (isExitActivity) {
                    UXUtils.showDialogWithoutNegativeButton(activity, "Alert",
                            activity.getString(R.string.error_msg_for_mock_location), false,
                            R.string.dismiss,
                            UXUtils.getDismissAndFinishDialogOnClickListener(activity));
                } else {
                    UXUtils.showDialogWithoutNegativeButton(activity, "Alert",
                            activity.getString(R.string.error_msg_for_mock_location), false,
                            R.string.dismiss,
                            UXUtils.showSettingPageListener(activity));
                }

                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only when both providers are enabled, because the inner provider check runs
     * only after isGpsAndNetworkEnabled passes. A SecurityException is reported through a dialog
     * that finishes the activity, and the method then returns false.
     */
    public static boolean isLocationEnabled(Activity activity) {
        boolean isLocationEnabled = false;
        try {
            if(isGpsAndNetworkEnabled(activity)){
                LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

                isLocationEnabled =  locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                        || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            }
        }catch (SecurityException e){
            e.printStackTrace();
            UXUtils.showDialogWithoutNegativeButton(activity, "Alert",
                    activity.getString(R.string.error_msg_for_mock_location), false,
                    R.string.dismiss,
                    UXUtils.getDismissAndFinishDialogOnClickListener(activity));
        }

        return isLocationEnabled;
    }

    /**
     * Deletes the profile, master data and transaction data, but leaves billers and session
     * preferences alone. That split is the opposite of clearUserData's.
     */
    public static void clearAllLocalData(){
        ProfileInfoEntityDao.deleteProfile();
        MasterDataDao.deleteAll();
        TransactionUsageEntityDao.clear();
        TransactionItemEntityDao.deleteAll();
        TransactionGroupEntityDao.deleteAll();
    }

    /**
     * The try turns a null argument into an empty string, because toString on null throws. The
     * sibling converters below follow the same rule.
     */
    public static String doubleToString(Double data){
        String res= "";
        try {
            res = data.toString();
        }catch (Exception ex){

        }
        return res;
    }

    public static String bigIntegerToString(BigInteger data){
        String res= "";
        try {
            res = data.toString();
        }catch (Exception ex){

        }
        return res;
    }

    /**
     * Adding 0x100 forces three hex digits, and substring(1) keeps the last two, giving a
     * zero-padded lowercase pair per byte. For example byte -1 becomes 0x1ff, then "1ff", then
     * "ff", and byte 5 becomes "105", then "05".
     */
    public static String bytesToHex(byte[] b) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < b.length; ++i) {
            buffer.append(Integer.toString((b[i] & 0xff) + 0x100, 16).substring(1));
        }
        return buffer.toString();
    }

    public static String integerToString(Integer data){
        String res= "";
        try {
            res = data.toString();
        }catch (Exception ex){

        }
        return res;
    }

    public static String longToString(Long data){
        String res= "";
        try {
            res = data.toString();
        }catch (Exception ex){

        }
        return res;
    }

    public static String objectToString(Object data){
        String res= "";
        try {
            res = data.toString();
        }catch (Exception ex){

        }
        return res;
    }

    /**
     * Null or unparseable input yields 0.0, so a real zero and bad input look the same.
     * Double.valueOf also accepts forms such as "1e3", which gives 1000.0.
     */
    public static Double parseDouble(String data){
        Double res= 0.0;
        try {
            res = Double.valueOf(data);
        }catch (Exception ex){

        }
        return res;
    }

    /**
     * Returns 0 for null, for decimals such as "12.5" and for values beyond int range such as
     * "3000000000". Callers cannot tell these apart from a real 0.
     */
    public static Integer parseInteger(String data){
        Integer res= 0;
        try {
            res = Integer.valueOf(data);
        }catch (Exception ex){

        }
        return res;
    }

    /**
     * Wraps the device type and device code in a check request and sends it under the fixed action
     * "CHECK". The call is keyed by the stored mobile number.
     */
    public static void checkDevice(Context context, String status, String uniqueDeviceCode) throws IOException {

        DeviceCheckRequest.Request request = new DeviceCheckRequest.Request();
        request.setDeviceType(status);
        request.setUniqueDeviceCode(uniqueDeviceCode);

        DeviceCheckRequest deviceCheckRequest = new DeviceCheckRequest();
        deviceCheckRequest.setRequest(request);

        APIManager.getInstance(context, AppPreferences.getInstance(context).getMobile(context)).blockOrUnblockDevice("CHECK", deviceCheckRequest);
    }

    /**
     * Starts a subset of the master-data downloads in sequence and passes the background flag
     * through to each. It ends with the app-wide data and app info, as downloadFullMasterData
     * does.
     */
    public static void downloadAllMasterData(Context context, boolean isBackgroundDownload){

        MasterDataDownloadService.downloadMockLocationAppData(context, isBackgroundDownload);
        MasterDataDownloadService.downloadIFSCAddressMasterData(context, isBackgroundDownload);
        MasterDataDownloadService.downloadCommonMasterData(context, isBackgroundDownload);
        MasterDataDownloadService.downloadSettlementAndDvaraGoldMasterData(context, isBackgroundDownload);
        MasterDataDownloadService.downloadYBLMasterData(context, isBackgroundDownload);
        MasterDataDownloadService.downloadFINGPAYMasterData(context, isBackgroundDownload);
        
        AppUtils.downloadAppWideMasterData(context);
        AppInfoDownloadService.downloadAppInfo(context);
    }

    /**
     * Starts every master-data download this class knows of, then refreshes the app-wide data and
     * app info.
     */
    public static void downloadFullMasterData(Context context, boolean isBackgroundDownload){

        MasterDataDownloadService.downloadINDUSINDMasterData(context, isBackgroundDownload);
        MasterDataDownloadService.downloadRBLMasterData(context, isBackgroundDownload);
        MasterDataDownloadService.downloadAXISMasterData(context, isBackgroundDownload);
        MasterDataDownloadService.downloadIFSCAddressMasterData(context, isBackgroundDownload);
        MasterDataDownloadService.downloadCommonMasterData(context, isBackgroundDownload);
        MasterDataDownloadService.downloadHealthCareInsuranceMasterData(context, isBackgroundDownload);
        MasterDataDownloadService.downloadSettlementAndDvaraGoldMasterData(context, isBackgroundDownload);
        MasterDataDownloadService.downloadFinoMasterData(context, isBackgroundDownload);
        MasterDataDownloadService.downloadYBLMasterData(context, isBackgroundDownload);
        MasterDataDownloadService.downloadFINGPAYMasterData(context, isBackgroundDownload);
        MasterDataDownloadService.downloadPAYTMMasterData(context, isBackgroundDownload);
        MasterDataDownloadService.downloadIDFCMasterData(context, isBackgroundDownload);
        
        AppUtils.downloadAppWideMasterData(context);
        AppInfoDownloadService.downloadAppInfo(context);
    }

    /**
     * Delegates to a single download and does none of the app-wide refreshes.
     */
    public static void downloadNoCodeData(Context context, boolean isBackgroundDownload){

        MasterDataDownloadService.downloadNoCodeMasterData(context, isBackgroundDownload);
    }

    /**
     * pdfBase64 carries the Base64-encoded PDF content. It is decoded with the default
     * flags.
     */
    public static void savePdfDocument(String pdfBase64, String folder, String fileName, Context context){

        // Base64.decode throws IllegalArgumentException on malformed input, and this method does
        // not catch it.
        byte[] pdfAsBytes = Base64.decode(pdfBase64, Base64.DEFAULT);
        // On Q and above the folder argument is ignored: a fixed folder name is used, and context
        // must be an Activity because of the cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File file = new File(Environment.DIRECTORY_DOWNLOADS, "Acmecorp");
            String filePath = file.getPath() + "/" + fileName + ".pdf";
            saveToDownloadsFolder(pdfAsBytes, (Activity) context, fileName, "Acmecorp", "The Document has been saved in the path: " + filePath, true);
        } else {
            // folder is appended without a separator, so it needs a leading slash. For example
            // "/docs" gives a path ending in "Download/docs".
            File pdfFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
                    + folder);
            if (!pdfFolder.exists()) {
                pdfFolder.mkdirs();
            }

            File pdfFile = new File(pdfFolder, fileName + ".pdf");
            try {
                FileOutputStream os = new FileOutputStream(pdfFile);
                try {
                    os.write(pdfAsBytes);
                } finally {
                    os.close();
                }
                UXUtils.showLongMessage(context, "The Marcom Document has been saved in the path: " + pdfFile);

                PackageManager packageManager = context.getPackageManager();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // getUriForFile needs a FileProvider with this authority declared in the manifest
                // and a path config that covers the file, or it throws IllegalArgumentException.
                intent.setDataAndType(FileProvider.getUriForFile(context, "in.dravivo.leadrapp.fileprovider", pdfFile), "application/pdf");
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                List<ResolveInfo> list =
                        packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if (list.size() > 0) {
                    context.startActivity(intent);
                } else {
                    UXUtils.showMessage(context, "There is not any PDF Reader installed on device.");
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Always requests the key master data, unlike the IfNull variant below, which asks the service
     * for its conditional download.
     */
    public static void downloadYoutubeKeys(Context context, boolean isBackgroundDownload){
        MasterDataDownloadService.downloadYoutubeKeyMasterData(context, isBackgroundDownload);
    }

    public static void downloadYoutubeKeysIfNull(Context context, boolean isBackgroundDownload){
        MasterDataDownloadService.downloadYoutubeKeyMasterDataIfNull(context, isBackgroundDownload);
    }

    /**
     * Decodes the Base64 X.509 public key stored in preferences and RSA-encrypts the raw MPIN
     * bytes. The result is Base64-encoded bytes from rsaEncrypt. With no stored key the user sees
     * a message and the method returns null.
     */
    public static byte[] encryptMpinWithRsa(Context context, String mpin) {
        byte[] encryptedPayload = null;

        if (!TextUtils.isEmpty(AppPreferences.getInstance(context).getMpinEncryptionKey())) {
            String mpinEncryptionKey = AppPreferences.getInstance(context).getMpinEncryptionKey();
            byte[] publicKeyBytes = Base64.decode(mpinEncryptionKey, Base64.DEFAULT);

            byte[] mpinBytes = mpin.getBytes();
            encryptedPayload = rsaEncryptWithKeyBytes(publicKeyBytes, mpinBytes);
        } else {
            UXUtils.showMessage(context, "No MPIN encryption key found");
        }

        return encryptedPayload;
    }

    /**
     * Parses publicKeyBytes as an X.509 RSA public key. If parsing fails the error is logged and
     * encryption still goes through rsaEncrypt, whose own catch handles the failure.
     */
    public static byte[] rsaEncryptWithKeyBytes(byte[] publicKeyBytes, byte[] requestBytes) {
        PublicKey publicKey = null;

        try {
            X509EncodedKeySpec ks = new X509EncodedKeySpec(publicKeyBytes);
            KeyFactory kf = KeyFactory.getInstance("RSA");
            publicKey = kf.generatePublic(ks);
        } catch (Exception e) {
            Log.e("Error while forming public key from byte array" + requestBytes, e);
        }

        return rsaEncrypt(publicKey, requestBytes);
    }

    /**
     * Unlike encryptMpinWithRsa, the MPIN is never sent raw. Its SHA-256 hex is prefixed with the
     * current epoch milliseconds, which makes each payload differ even for the same MPIN, and the
     * result goes to CryptoUtils. Without a stored key it shows a message and returns null.
     */
    public static byte[] encryptMpinPayload(Context context, String mpin) {
        byte[] encryptedPayload = null;

        if (!TextUtils.isEmpty(AppPreferences.getInstance(context).getMpinEncryptionKey())) {
            String mpinEncryptionKey = AppPreferences.getInstance(context).getMpinEncryptionKey();
            byte[] publicKeyBytes = Base64.decode(mpinEncryptionKey, Base64.DEFAULT);
            String mpinHex = AppHelper.sha256Hex(mpin);

            long timestamp = System.currentTimeMillis();
            // The plaintext is the millisecond count, an underscore, and 64 hex characters. A
            // 13-digit timestamp therefore gives 78 bytes.
            String timestampMpinHash = timestamp + "_" + mpinHex;
            byte[] timestampMpinHashBytes = timestampMpinHash.getBytes();
            encryptedPayload = CryptoUtils.encryptWithPublicKey(publicKeyBytes, timestampMpinHashBytes);
        } else {
            UXUtils.showMessage(context, "No MPIN encryption key found");
        }

        return encryptedPayload;
    }

    /**
     * PKCS#1 v1.5 padding is randomized, so the same input encrypts differently on each call. The
     * ciphertext is returned Base64-encoded as bytes, not raw.
     */
    public static byte[] rsaEncrypt(PublicKey publicKey, byte[] requestBytes) {
        byte[] encrypted = null;

        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            encrypted = cipher.doFinal(requestBytes);
        } catch (Exception e) {
            Log.e("Error while encrypting data using public key" + requestBytes, e);
        }

        return org.apache.commons.codec.binary.Base64.encodeBase64(encrypted);
    }

    /**
     * Produces the same digest as sha256Hash, 64 lowercase hex characters, and returns an empty
     * string on failure.
     */
    public static String sha256Hex(String data) {
        try {
            return new String(Hex.encodeHex(DigestUtils.sha256(data)));
        } catch (Exception e) {
            // the input may be an MPIN, so it is not written to the log
            Log.e("Error while generating SHA-256 Hash of data", e);
        }
        return "";
    }
}
