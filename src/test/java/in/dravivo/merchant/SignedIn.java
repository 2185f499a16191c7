package in.dravivo.merchant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import in.dravivo.merchant.peripherals.PeripheralsSettingsUtil;
import in.dravivo.uicontrollibrary.photo_control.CropImageActivity;
import in.dravivo.uicontrollibrary.photo_control.GetDocumentActivity;
import in.dravivo.uicontrollibrary.components.DocumentPhotoControl;
import in.dravivo.uicontrollibrary.photo_control.Document;
import unnamed.AppHelper;
import unnamed.TxnRouter;

/**
 * Not a test: what the job tests share. Walks the app from the launcher to the home screen as the
 * agent does on a phone the server knows (splash, login with mobile and MPIN), taps what the agent
 * taps, plays the MPIN screen, the wallet sheet and the fingerprint scanner's RD service, and reads
 * what a screen shows. Screens live as on the phone (AppHarness keeps their lifecycle).
 */
public class SignedIn {

    /** The RD service app of the Morpho L1 scanner the agent chose in the settings. */
    static final String RD_PACKAGE = "com.idemia.l1rdservice";
    static final String RD_CAPTURE = "in.gov.uidai.rdservice.fp.CAPTURE";

    public final AppHarness harness;
    public final Activity home;
    /** PID_OPTIONS the app handed to the RD service at the last capture. */
    public String lastPidOptions;

    private SignedIn(AppHarness harness, Activity home) {
        this.harness = harness;
        this.home = home;
    }

    public static SignedIn start() throws Exception {
        AppHarness harness = AppHarness.start();
        Activity home = harness.signInToHome();
        // the home screen's daily refresh (a day after the login) loads the partners' master data
        AppHelper.downloadFullMasterData(harness.app, true);
        harness.settle(0);
        installScanner(harness);
        return new SignedIn(harness, home);
    }

    public void stop() {
        harness.stop();
    }

    /** Lets the app work until its calls are answered and the main thread is idle. */
    public void settle() throws Exception {
        harness.settle(0);
    }

    /** Lets the app's background work run until the condition holds, up to 30 s (a loaded machine is slow). */
    public boolean waitFor(BooleanSupplier condition) throws Exception {
        return waitFor(harness, condition);
    }

    public static boolean waitFor(AppHarness harness, BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            harness.settle(0);
        }
        return condition.getAsBoolean();
    }

    /** Taps a view after enough time passed for the screens' repeated-tap guard. */
    public void click(View view) throws Exception {
        harness.settle(3100);
        enabled(shown(view)).performClick();
        settle();
    }

    public void click(Activity screen, int id) throws Exception {
        click(screen.findViewById(id));
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) shown(screen.findViewById(id))).setText(text);
    }

    /**
     * Types into the box the agent finds by its caption (the hint of its TextInputLayout); on that
     * screen no captioned box may hold a field the code cannot read (an edit text with no id).
     */
    public static void typeUnder(View root, String caption, String text) {
        TextInputLayout box = captioned(root, caption);
        if (box == null) throw new AssertionError("no box is captioned \"" + caption + "\" on\n" + texts(root));
        ((TextView) shown(box.getEditText())).setText(text);
    }

    public static void typeUnder(Activity screen, String caption, String text) {
        typeUnder(screen.getWindow().getDecorView(), caption, text);
    }

    public static TextInputLayout captioned(View view, String caption) {
        TextInputLayout found = null;
        if (view instanceof TextInputLayout) {
            TextInputLayout box = (TextInputLayout) view;
            if (box.getEditText() == null || box.getEditText().getId() == View.NO_ID) throw new AssertionError("the box \"" + box.getHint() + "\" holds a field the code does not read");
            if (box.isShown() && caption.equals(String.valueOf(box.getHint()))) found = box;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextInputLayout inner = captioned(((ViewGroup) view).getChildAt(i), caption);
            if (found == null) found = inner;
        }
        return found;
    }

    /** Types into the field of that part of the screen (a page of a pager, where pages share ids). */
    public static void type(View part, int id, String text) {
        ((TextView) shown(part.findViewById(id))).setText(text);
    }

    /**
     * The layout rule: the agent sees the view on the 360x760 dp phone (shown, laid out with a size,
     * scrolled into view where the screen scrolls) and a word, hint, description or image on it.
     */
    public static View shown(View view) {
        if (view == null) throw new AssertionError("the screen has no such view");
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.toString();
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) throw new AssertionError(name + " is not shown at 360x760 dp");
        if (!labelled(view)) throw new AssertionError(name + " carries no word, hint, description or image");
        return view;
    }

    /** A disabled control ignores the agent's tap. */
    public static View enabled(View view) {
        if (!view.isEnabled()) throw new AssertionError((view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.toString()) + " is not enabled");
        return view;
    }

    private static boolean labelled(View view) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view.getContentDescription() != null && view.getContentDescription().length() > 0) return true;
        if (view instanceof TextView && (((TextView) view).getText().length() > 0 || ((TextView) view).getHint() != null)) return true;
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (labelled(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    /**
     * Taps what shows this text on the screen: the row of a list, grid or recycler view that holds
     * it, else the nearest clickable view that holds it, else the options menu item of that title.
     */
    public void tapText(Activity screen, String label) throws Exception {
        harness.settle(3100);
        if (!tap(screen.getWindow().getDecorView(), label)) {
            Menu menu = shadowOf(screen).getOptionsMenu();
            MenuItem item = null;
            for (int i = 0; menu != null && i < menu.size(); i++) {
                if (label.equalsIgnoreCase(String.valueOf(menu.getItem(i).getTitle()))) item = menu.getItem(i);
            }
            if (item == null) throw new AssertionError("nothing shows \"" + label + "\" on\n" + texts(screen));
            screen.onOptionsItemSelected(item);
        }
        settle();
    }

    private static boolean tap(View view, String label) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && label.equalsIgnoreCase(((TextView) view).getText().toString().trim())) {
            shown(view);
            for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
                View parent = (View) v.getParent();
                if (parent instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) enabled(parent);
                    int position = list.getPositionForView(v);
                    return list.performItemClick(v, position, list.getItemIdAtPosition(position));
                }
                if (parent instanceof RecyclerView || v.isClickable()) return enabled(v).performClick();
            }
            return false;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), label)) return true;
            }
        }
        return false;
    }

    /** Opens the spinner as the agent does and taps the row of its list that reads this label. */
    public void pickRow(Spinner spinner, String label) throws Exception {
        enabled(shown(spinner)).performClick();
        settle();
        // the spinner's own drop-down list (its popup is not one of the screen's views)
        Object popup = org.robolectric.util.ReflectionHelpers.getField(spinner, "mPopup");
        ListView rows = (ListView) popup.getClass().getMethod("getListView").invoke(popup);
        if (rows == null || !rows.isShown()) throw new AssertionError("the spinner opened no list");
        for (int i = 0; i < rows.getCount(); i++) {
            if (label.equals(String.valueOf(rows.getItemAtPosition(i)))) {
                rows.performItemClick(rows.getChildAt(i - rows.getFirstVisiblePosition()), i, rows.getItemIdAtPosition(i));
                settle();
                return;
            }
        }
        throw new AssertionError("the spinner's list has no row \"" + label + "\"");
    }

    /**
     * The agent picks the row of the screen's spinner that reads this name, in a list whose rows are
     * its adapter's own views (a list of the server's places); the app then asks for the next level.
     */
    public static void pickShown(AppHarness harness, Activity screen, int id, String name) throws Exception {
        harness.settle(0);
        Spinner spinner = (Spinner) shown(screen.findViewById(id));
        for (int i = 0; i < spinner.getCount(); i++) {
            if (name.equals(texts(spinner.getAdapter().getView(i, null, spinner)).trim())) spinner.setSelection(i);
        }
        harness.settle(0);
        if (!name.equals(texts(spinner.getSelectedView()).trim())) throw new AssertionError("the spinner shows no row \"" + name + "\"");
    }

    /** The activity the app started first since the last look (startActivity), created and resumed. */
    public Activity next() throws Exception {
        Activity next = harness.follow();
        settle();
        return next;
    }

    /** The activity the screen started for a result, created and resumed. */
    public Activity nextForResult(Activity caller) throws Exception {
        Activity next = harness.followForResult(caller);
        settle();
        return next;
    }

    /** The callee finished: its result goes back to the caller, which comes on top again. */
    public void back(Activity caller, Activity callee) throws Exception {
        harness.returnResult(caller, callee);
        settle();
    }

    /** Plays the MPIN screen the caller started for a result and hands the result back. */
    public void enterMpin(Activity caller, String mpin) throws Exception {
        harness.enterMpin(caller, mpin);
    }

    /** In the wallet sheet (when the app shows it), chooses the main wallet and proceeds. */
    public void payFromMainWallet() throws Exception {
        Dialog sheet = ShadowDialog.getLatestDialog();
        if (sheet != null && sheet.isShowing() && sheet.findViewById(R.id.submit_button) != null) {
            enabled(sheet.findViewById(R.id.main_wallet)).performClick();
            enabled(sheet.findViewById(R.id.submit_button)).performClick();
            settle();
        }
    }

    /** The agent taps the photo tile of a document control; the document screen answers with the photographed page. */
    public void photograph(Activity screen, int id, String page) throws Exception {
        DocumentPhotoControl photo = screen.findViewById(id);
        photo.measure(1000, 1000);
        photo.layout(0, 0, 1000, 1000);
        enabled(photo.getChildAt(0)).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        ArrayList<Document> pages = new ArrayList<>();
        pages.add(new Document(Base64.getEncoder().encodeToString(page.getBytes()), null));
        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("IMAGE_URIS", pages));
        settle();
    }

    /** The agent chose a Morpho L1 scanner in the settings; its RD service app is on the phone. */
    private static void installScanner(AppHarness harness) {
        PeripheralsSettingsUtil.setFPSTypePreferences(harness.app, PeripheralsSettingsUtil.MORPHOL1);
        installApp(harness, RD_PACKAGE, RD_CAPTURE);
    }

    /** An outside app (version 1.0.5) is on the phone, with an activity that answers this action. */
    public static void installApp(AppHarness harness, String pkg, String action) {
        ShadowPackageManager packages = shadowOf(harness.app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = 105;
        info.versionName = "1.0.5";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        packages.installPackage(info);
        ComponentName capture = new ComponentName(pkg, pkg + ".CaptureActivity");
        packages.addActivityIfNotPresent(capture);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(capture, filter);
    }

    /** An app that views links of this scheme or data of this type (a browser, a PDF reader) is on the phone. */
    public static void installViewer(AppHarness harness, ComponentName viewer, String scheme, String type) throws Exception {
        ShadowPackageManager packages = shadowOf(harness.app.getPackageManager());
        packages.addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (scheme != null) filter.addDataScheme(scheme);
        if (type != null) filter.addDataType(type);
        packages.addIntentFilterForActivity(viewer, filter);
    }

    /**
     * The agent taps the fingerprint control of the screen; the app's scanning screen asks the RD
     * service to capture, the customer puts the finger on the scanner, and the RD service answers
     * with its PID block (errCode 0), which goes back through the scanning screen to the control.
     */
    public void scanFinger(Activity screen, int controlId) throws Exception {
        scanFinger(screen, controlId, "0");
    }

    public void scanFinger(Activity screen, int controlId, String errCode) throws Exception {
        scanFinger(screen, screen.findViewById(controlId), errCode);
    }

    /** The same with the fingerprint control a dialog of the screen shows. */
    public void scanFinger(Activity screen, View control, String errCode) throws Exception {
        enabled(control.findViewById(R.id.start_fps_scan)).performClick();
        harness.settle(0);
        Activity scanning = harness.followForResult(screen);
        harness.settle(0);
        ShadowActivity.IntentForResult rd;
        do {
            rd = shadowOf(scanning).getNextStartedActivityForResult();
        } while (rd != null && !RD_CAPTURE.equals(rd.intent.getAction()));
        if (rd == null) throw new AssertionError("the scanning screen did not call the RD service");
        lastPidOptions = rd.intent.getStringExtra("PID_OPTIONS");
        Intent answer = new Intent().putExtra("PID_DATA", pidData(rd.intent.getPackage(), errCode));
        shadowOf(scanning).receiveResult(rd.intent, Activity.RESULT_OK, answer);
        harness.settle(0);
        if (scanning.isFinishing()) harness.returnResult(screen, scanning);
        harness.settle(0);
    }

    /** What an RD service answers: the device, the encrypted session key, HMAC and PID block. */
    public static String pidData(String rdPackage, String errCode) {
        Base64.Encoder b64 = Base64.getEncoder();
        String pid = b64.encodeToString(("PID:" + rdPackage + ":" + System.nanoTime()).getBytes());
        return "<?xml version=\"1.0\"?><PidData>"
                + "<Resp errCode=\"" + errCode + "\" errInfo=\"" + ("0".equals(errCode) ? "Capture Success" : "Capture timed out")
                + "\" fCount=\"1\" fType=\"2\" iCount=\"0\" iType=\"0\" pCount=\"0\" pType=\"0\" nmPoints=\"34\" qScore=\"72\"/>"
                + "<DeviceInfo dpId=\"MORPHO.SMART\" rdsId=\"SCL.MORPHO.001\" rdsVer=\"1.0.5\" mi=\"MSO1300E3L1\" mc=\"MIIDCERT\" dc=\"4f2d9a1c-77e0-4c1b-9a55-1d2e3f4a5b6c\">"
                + "<additional_info><Param name=\"srno\" value=\"2219I014578\"/><Param name=\"sysid\" value=\"ANDROID\"/></additional_info>"
                + "</DeviceInfo>"
                + "<Skey ci=\"20250929\">" + b64.encodeToString("session-key".getBytes()) + "</Skey>"
                + "<Hmac>" + b64.encodeToString("hmac".getBytes()) + "</Hmac>"
                + "<Data type=\"X\">" + pid + "</Data></PidData>";
    }

    /** Taps the row of this name in the drop-down list of the field (an auto-complete field). */
    public static void pick(android.widget.AutoCompleteTextView field, String name) {
        for (int i = 0; i < field.getAdapter().getCount(); i++) {
            if (name.equals(field.getAdapter().getItem(i))) {
                field.setText(name);
                if (field.getOnItemClickListener() != null) field.getOnItemClickListener().onItemClick(null, null, i, i);
                return;
            }
        }
        throw new AssertionError("no " + name + " in the list of " + field.getHint());
    }

    /** Taps the bank with this short name in the screen's quick-pick bank list. */
    public void pickQuickBank(Activity screen, String shortName) throws Exception {
        tapRow(screen.findViewById(R.id.recycler_view), shortName);
        settle();
    }

    /**
     * Taps the screen's bank field, types part of the name in the bank search screen (master data
     * banks) and taps the matching bank; the search screen hands it back to the screen.
     */
    public void pickBank(Activity screen, String name) throws Exception {
        enabled(screen.findViewById(R.id.generic_search_spinner)).performClick();
        harness.settle(0);
        Activity search = harness.followForResult(screen);
        harness.settle(0);
        tapRow(search.findViewById(R.id.rv_bank_search), name);
        back(screen, search);
    }

    private static void tapRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                enabled(list.getChildAt(i)).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in\n" + texts(list));
    }

    /**
     * Taps the screen's button and, as soon as the screen opens its result screen (it sends the
     * transaction and opens the result screen at once, which then waits for the server's answer),
     * brings that screen up so that it receives the answer; returns it with the answer shown.
     */
    public Activity submit(Activity screen, View button) throws Exception {
        harness.settle(3100);
        // what the app started earlier (plain starts are listed with request code -1)
        while (shadowOf(screen).getNextStartedActivityForResult() != null) ;
        // the calls the tap sends are answered once the result screen that waits for them is up, as on the phone
        harness.backend.hold(true);
        enabled(button).performClick();
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult next = shadowOf(screen).peekNextStartedActivityForResult();
            if (next != null && next.requestCode == 1010) return nextForResult(screen);
            harness.backend.hold(false);
            if (next != null) shadowOf(screen).getNextStartedActivityForResult();
            Thread.sleep(50);
        }
        settle();
        return null;
    }

    /**
     * The agent taps the photo tile, picks a photo (named photoName) from the phone's gallery (an
     * outside app, played here), crops it and is done: the screen gets the cropped photo back.
     */
    public void attachFromGallery(Activity screen, View tile, String photoName) throws Exception {
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "com.example.gallery.PickActivity";
        shadowOf(harness.app.getPackageManager()).addResolveInfoForIntent(pick, gallery);
        File photo = new File(harness.app.getCacheDir(), photoName);
        Bitmap image = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(tile);
        Activity documents = nextForResult(screen);
        if (!(documents instanceof GetDocumentActivity)) throw new AssertionError(String.valueOf(documents));
        pickFromGallery(screen, documents, photo);
    }

    /** On the document picker's open chooser, the agent takes the photo from the gallery, crops it and is done. */
    public void pickFromGallery(Activity screen, Activity documents, File photo) throws Exception {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery));
        ShadowActivity.IntentForResult asked = shadowOf(documents).getNextStartedActivityForResult();
        if (!Intent.ACTION_PICK.equals(asked.intent.getAction())) throw new AssertionError(asked.intent);
        shadowOf(documents).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        settle();
        Activity crop = nextForResult(documents);
        if (!(crop instanceof CropImageActivity)) throw new AssertionError(String.valueOf(crop));
        click(crop, R.id.btn_crop_image);
        back(documents, crop);
        click(documents, R.id.btn_give_back_results);
        back(screen, documents);
    }

    /**
     * A withdrawal the customer (3000 in the bank) made at this shop earlier, as the app sends it;
     * returns its reference (RRN), which a status enquiry asks for.
     */
    public String earlierWithdrawal(String bankId, String customerId, String amount) throws Exception {
        harness.backend.setCustomerBalance(bankId, customerId, "3000.00");
        return harness.serverCall("aepsWithdrawalTxn", "{\"request\":{\"customerIdValue\":\"" + customerId
                + "\",\"transactionAmount\":\"" + amount + "\",\"bankId\":\"" + bankId + "\"}}").get("transactionRefNumber").getAsString();
    }

    /** The screen of the app's link dravivo://in.dravivo.merchant/<code>, opened from outside the app. */
    public Activity openLink(String code) throws Exception {
        harness.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("dravivo://in.dravivo.merchant/" + code))
                .setClass(harness.app, in.dravivo.merchant.ui.activities.NewTransactionListActivity.class));
        settle();
        return next();
    }

    /**
     * An AEPS screen, started with the intent the server's menu list starts it with: the home grid's
     * AEPS items open no list yet (HomeScreenFragment.handleHomeItemClick shows only progress).
     */
    public Activity aepsScreen(String txnCode) throws Exception {
        Activity screen = harness.launch(new Intent(home, TxnRouter.getActivity(txnCode)).putExtra("TXN", txnCode));
        settle();
        return screen;
    }

    /**
     * The agent's part of an AEPS enquiry or withdrawal screen: types the customer's mobile and
     * Aadhaar (and the amount, when there is one), picks the bank, scans the customer's finger,
     * ticks the consent and submits; returns the result screen.
     */
    public Activity transact(String txnCode, String mobile, String aadhaar, String bank, String amount) throws Exception {
        return transact(aepsScreen(txnCode), mobile, aadhaar, bank, amount);
    }

    public Activity transact(Activity screen, String mobile, String aadhaar, String bank, String amount) throws Exception {
        type(screen, R.id.mobileNumberEdittext, mobile);
        type(screen, R.id.aadhaarNumberEdittext, aadhaar);
        if (amount != null) type(screen, R.id.txn_date_time, amount);
        pickBank(screen, bank);
        scanFinger(screen, R.id.customer_aadhaar_auth);
        ((android.widget.CheckBox) screen.findViewById(R.id.checkbox_tc_aeps)).setChecked(true);
        return submit(screen, screen.findViewById(R.id.button));
    }

    /** The text of the toast shown last (the app's own toast view or a plain one), null if none. */
    public static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() != null) return ((TextView) toast.getView().findViewById(R.id.text)).getText().toString();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every visible text of the screen, one a line. */
    public static String texts(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    public static String texts(View root) {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
