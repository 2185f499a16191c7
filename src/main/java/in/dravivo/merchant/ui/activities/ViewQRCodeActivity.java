/*
 * Shows the merchant's UPI payment QR code, with or without an amount, and lets the user share or
 * save a printable card that holds it. initView reads the template address from Realm and the
 * category code from preferences, starts a template download that only fills the cache, and shows
 * a first QR without an amount. showQRCode builds the pay string with MakeStringForQR and encodes
 * it on QRCodeAsync, which stores the result in qrBitmap and hides the progress bar. Share and
 * download go through createQRCodeFile, which renders the card from the cached template or
 * downloads it first and is called again from DownloadTemplateImage.onPostExecute. saveQRCodeFile
 * draws the card off screen into a PNG, then either opens a share chooser or reports the save.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ShareActionProvider;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.google.zxing.WriterException;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.MasterData;
import in.dravivo.merchant.common.entities.ProfileInfoEntityDao;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.photo_control.FileUtils;
import in.dravivo.uicontrollibrary.utils.QRUtils;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import unnamed.AppPreferences;

public class ViewQRCodeActivity extends AppCompatActivity {

    /**
     * Requested pixel size passed to QRUtils.textToImageEncode for the QR bitmap.
     */
    public static final int QRcodeWidth = 500;
    public static final int QRcodeHeight = 500;
    /**
     * Appended as the acq parameter of every pay string showQRCode builds.
     */
    private static final String ACQ_VALUE = "DRAVIVO_MER";
    private static final String INR = "INR";
    private static final String INIT = "INIT";
    private static final String DOWNLOAD = "DOWNLOAD";
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms; DownloadTemplateImage fetches the template again once
     * the cached file is older than this.
     */
    private static final long MS_IN_ONE_DAY = 24 * 60 * 60 * 1000;
    /**
     * Sent as the mc parameter; initView replaces it with the stored category code when that code
     * is not empty.
     */
    private String MC_VALUE = "0000";//by default "0000"
    private ImageView qrCodeImage;
    private ShareActionProvider shareActionProvider;
    /**
     * Last bitmap produced by QRCodeAsync; createQRCodeFile places it on the card, so it stays
     * null until the first encode succeeds.
     */
    private Bitmap qrBitmap;
    private EditText amount;
    private ProgressBar progressBar;
    private TextView storeName, storeVPA;
    /**
     * Default template address; initView overwrites it with the value of the matching MasterData
     * row when such a row exists.
     */
    private String TEMPLATE_URL = "http://merchant.example/img/logo_small.png";
    /**
     * Written only by MakeStringForQR.updateAM and never cleared, so it keeps the last amount
     * encoded; saveQRCodeFile puts it in the file name.
     */
    private String amountInQR = null;
    private ImageView refreshQRCode;
    private QRCodeAsync qrCodeAsync;
    private DownloadTemplateImage downloadTemplateImage;
    private Toolbar toolbar;

    /**
     * Inflates the card layout with no parent and fills it with the template, qrBitmap, shop name,
     * VPA and mobile number. whatToDo ("SHARE" or "DOWNLOAD") is passed unchanged to
     * saveQRCodeFile or to the download task.
     */
    private void createQRCodeFile(final String whatToDo) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.download_qr_code_format, null);
        LinearLayout downloadQRCodeFormatCardLayout = (LinearLayout) view
                .findViewById(R.id.download_qr_code_format_layout);
        ImageView topTemplateImageFromServer = (ImageView) view
                .findViewById(R.id.top_template_image_from_server);
        TextView storeNameTextView = (TextView) view
                .findViewById(R.id.store_name_text_view);
        ImageView qrCodeImageView1 = (ImageView) view
                .findViewById(R.id.qr_code_image_view);
        TextView vpaOfStoreTextView = (TextView) view
                .findViewById(R.id.vpa_of_store_text_view);
        TextView mobileNumberTextView = (TextView) view
                .findViewById(R.id.mobile_number_text_view);

        File sourceDir = FileUtils.getDirectory(this, "QR_CODE_TEMPLATE");
        // the template image cached by DownloadTemplateImage
        File file = new File(sourceDir, ".png");
        // With no cached template, the card is not rendered now. The download below carries the
        // request, so its onPostExecute calls createQRCodeFile with SHARE or DOWNLOAD once the
        // image is written.
        if (file.exists()) {
            File imgFile = new File(file.getAbsolutePath());
            // decodeFile returns null for an unreadable file, and the template view then shows no
            // image.
            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            topTemplateImageFromServer.setImageBitmap(myBitmap);

            qrCodeImageView1.setImageBitmap(qrBitmap);

            storeNameTextView.setText(ProfileInfoEntityDao
                    .getCurrentProfileData().getShopName());
            vpaOfStoreTextView.setText(AppPreferences.getInstance(this).getMerchantPrimaryVpa(this));
            mobileNumberTextView.setText("+91 "
                    + AppPreferences.getInstance(this).getMobile(this));

            saveQRCodeFile(downloadQRCodeFormatCardLayout,
                    whatToDo);
        } else {
            // A new task is made here because an AsyncTask instance can run only once.
            downloadTemplateImage = new DownloadTemplateImage();
            downloadTemplateImage
                    .execute(new String[]{TEMPLATE_URL, whatToDo});
        }

    }

    /**
     * The order matters: TEMPLATE_URL must be resolved before the INIT download starts, and
     * MC_VALUE must be set before the first showQRCode call further down.
     */
    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("view QR code");

        // The value is read before realm.close() because Realm objects cannot be used after their
        // instance is closed.
        Realm realm = Realm.getDefaultInstance();
        MasterData templateLastDate = realm.where(MasterData.class).and().equalTo("partnerId", "DRAVIVO").and()
                .equalTo("type", "QR_CODE_TEMPLATE").and()
                .equalTo("dataSubType", "UPI").findFirst();
        if (templateLastDate != null) {
            TEMPLATE_URL = templateLastDate.getValue();
        }
        realm.close();
        String mcCode = AppPreferences.getInstance(this).getMerchantIdfcUpiCategoryCode(this);

        if (!mcCode.equals("")) {
            MC_VALUE = AppPreferences.getInstance(this).getMerchantIdfcUpiCategoryCode(this);
        }
        // INIT only refreshes the cached template; when it finishes, onPostExecute renders nothing
        // and shows no message.
        downloadTemplateImage = new DownloadTemplateImage();
        downloadTemplateImage
                .execute(new String[]{TEMPLATE_URL, INIT});
        amount = (EditText) findViewById(R.id.et_amount);

        refreshQRCode = (ImageView) findViewById(R.id.refresh_qr_code);

        qrCodeImage = (ImageView) findViewById(R.id.qr_code_image);
        storeName = (TextView) findViewById(R.id.tv_store_name);
        storeVPA = (TextView) findViewById(R.id.tv_vpa_of_store);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // The amount must be between 1 and 100000 before validateAmount() lets a QR with an amount
        // be generated.
        amount.setMinAmount(1.0d);
        amount.setMaxAmount(100000.0d);

        String storeNameText = ProfileInfoEntityDao.getCurrentProfileData()
                .getShopName();
        storeName.setText(storeNameText);

        String storeVPAText = AppPreferences.getInstance(this).getMerchantPrimaryVpa(this);
        storeVPA.setText(storeVPAText);

        // showQRCode below makes the bar visible again right away, and it stays visible until
        // QRCodeAsync returns a bitmap.
        progressBar.setVisibility(View.GONE);

        // Payee name is the first name plus "%20" and the last name when the last name is not
        // empty, e.g. first "X" and last "Y" give "X%20Y", and "X" alone gives "X".
        String payeeNameValue = ProfileInfoEntityDao
                .getCurrentProfileData()
                .getFirstName()
                + (TextUtils.isEmpty(ProfileInfoEntityDao
                .getCurrentProfileData().getLastName()) ? ""
                : "%20"
                + ProfileInfoEntityDao.getCurrentProfileData()
                .getLastName());

        // The first QR carries no amount, so the payer enters the amount in their own app.
        showQRCode(AppPreferences.getInstance(this).getMerchantPrimaryVpa(ViewQRCodeActivity.this),payeeNameValue, null);

        // Refresh makes a QR with the typed amount, but only after validateAmount accepts it;
        // otherwise the current QR stays.
        refreshQRCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //generate QR code
                ModelsUtils.hideKeyboard(amount);
                if (amount.validateAmount()) {
                    String payeeNameValue = ProfileInfoEntityDao
                            .getCurrentProfileData()
                            .getFirstName()
                            + (TextUtils.isEmpty(ProfileInfoEntityDao
                            .getCurrentProfileData().getLastName()) ? ""
                            : "%20"
                            + ProfileInfoEntityDao.getCurrentProfileData()
                            .getLastName());

                    showQRCode( AppPreferences.getInstance(ViewQRCodeActivity.this).getMerchantPrimaryVpa(ViewQRCodeActivity.this),payeeNameValue, amount.getValue());
                }
            }
        });

        // Keyboard Done does the same as the refresh button and returns true to consume the
        // action; any other action returns false so default handling still runs.
        amount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    ModelsUtils.hideKeyboard(v);
                    //generate QR code
                    if (amount.validateAmount()) {
                        String payeeNameValue = ProfileInfoEntityDao
                                .getCurrentProfileData()
                                .getFirstName()
                                + (TextUtils.isEmpty(ProfileInfoEntityDao
                                .getCurrentProfileData().getLastName()) ? ""
                                : "%20"
                                + ProfileInfoEntityDao.getCurrentProfileData()
                                .getLastName());

                        showQRCode(AppPreferences.getInstance(ViewQRCodeActivity.this).getMerchantPrimaryVpa(ViewQRCodeActivity.this), payeeNameValue, amount.getValue());
                    }
                    return true;
                }
                return false;
            }
        });

    }

    private void showQRCode(String vpaOfMerchant, String merchantName, String amountVal) {
        //generate QR code
        progressBar.setVisibility(View.VISIBLE);

        qrCodeImage.setVisibility(View.INVISIBLE);

        MakeStringForQR makeStringForQR = new MakeStringForQR(vpaOfMerchant);
        // Spaces become %20 so the name stays one token in the URI; no other character is escaped.
        makeStringForQR.updatePN(merchantName.replace(" ", "%20"));
        makeStringForQR.updateMC(MC_VALUE);
        makeStringForQR.updateACQ(ACQ_VALUE);
        if (amountVal != null) {
            makeStringForQR.updateAM(amountVal);
            makeStringForQR.updateCU(INR);
        }

        // Each call starts a new task, because an AsyncTask cannot be run again.
        qrCodeAsync = new QRCodeAsync();
        qrCodeAsync.execute(new String[]{makeStringForQR.getData()});
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated views use the no-action-bar
        // theme, and the toolbar in the layout then serves as the action bar.
        setTheme(R.style.UIAppTheme_NoActionbar);
        setContentView(R.layout.txn_view_qr_code);

        initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_view_qr_code, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // After finish() this branch falls through to super.onOptionsItemSelected.
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.menu_share) {
            // Progress bar visibility works as the "QR ready" flag: it stays visible while an
            // encode runs, and it also stays visible if encoding returned null.
            if (progressBar.getVisibility() != View.VISIBLE) {
                createQRCodeFile("SHARE");
            } else {
                UXUtils.showMessage(this, "wait till qr code is not loaded");
            }
            return true;
        } else if (id == R.id.menu_download) {
            if (progressBar.getVisibility() != View.VISIBLE) {
                UXUtils.showMessage(this, "Downloading...");
                createQRCodeFile("DOWNLOAD");
            } else {
                UXUtils.showMessage(this, "wait till qr code is not loaded");
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The card is never attached to a window, so it is measured and laid out by hand before it is
     * drawn into a bitmap of its measured size. Without layout(), its children would have no
     * bounds and would draw nothing.
     */
    private void saveQRCodeFile(View qrCodeView, final String whatToDo) {
        qrCodeView.measure(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        Bitmap bitmap = Bitmap.createBitmap(qrCodeView.getMeasuredWidth(),
                qrCodeView.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        qrCodeView.layout(0,
                0,
                qrCodeView.getMeasuredWidth(),
                qrCodeView.getMeasuredHeight());

        qrCodeView.draw(canvas);

        // E.g. amount "250" at time t gives "NP_QR_CODE_250_t.png"; with no amount ever encoded,
        // the name is "NP_QR_CODE_t.png".
        String imageNamePrefix;
        if (amountInQR != null) {
            imageNamePrefix = "NP_QR_CODE_" + amountInQR + "_"
                    + System.currentTimeMillis();
        } else {
            imageNamePrefix = "NP_QR_CODE_" + System.currentTimeMillis();
        }

        // Saved in the same directory that holds the cached template.
        File file = FileUtils.getDirectory(this, "QR_CODE_TEMPLATE");
        File imgFile = new  File(file, imageNamePrefix+".png");

         FileOutputStream fos = null;
         try
         {
             fos = new FileOutputStream(imgFile);
             // PNG is lossless, so the quality argument 100 has no effect.
             bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
             fos.flush();
             fos.close();
             // Any value other than SHARE, which in practice is DOWNLOAD, only shows the saved
             // message.
             if (whatToDo.equalsIgnoreCase("SHARE"))
             {
                 Intent share = new Intent(Intent.ACTION_SEND);
                 share.setType("image/png");
                 // A file:// address may not leave the app (FileUriExposedException), so the card
                 // goes out through the app's file provider.
                 share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "in.dravivo.merchant.fileprovider", imgFile));
                 // Lets the receiving app read the content URI without any storage permission of
                 // its own.
                 share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                 startActivity(Intent.createChooser(share, "Share Image"));
             }
             else
             {
                 UXUtils.showMessage(this, "Downloaded and Saved in your storage");
             }
         }
         catch (Exception e)
         {
             // Any failure while writing the file or starting the chooser shows this one message.
             UXUtils.showMessage(this, "Unable to save QR code");
         }

    }

    /**
     * Encodes the pay string off the main thread. It returns null on WriterException, and
     * onPostExecute then leaves the progress bar visible and the image hidden, so share and
     * download keep being refused.
     */
    public class QRCodeAsync extends AsyncTask<String, Void, Bitmap> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        public Bitmap doInBackground(String... params) {
            Bitmap bitmap = null;
            try {
                bitmap = QRUtils.textToImageEncode(params[0], QRcodeWidth,
                        QRcodeHeight, getApplicationContext());
            } catch (WriterException e) {
            }
            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap != null) {
                qrCodeImage.setImageBitmap(bitmap);
                qrBitmap = bitmap;
                qrCodeImage.setVisibility(View.VISIBLE);

                progressBar.setVisibility(View.GONE);
            }
        }
    }

    public class MakeStringForQR {

        private final String PA = "pa";
        private final String PN = "pn";
        private final String MC = "mc";
        private final String ACQ = "acq";
        private final String AM = "am";
        private final String CU = "cu";
        private String data;

        public MakeStringForQR(String vpa) {
            data = "upi://pay?pa=" + vpa;

        }

        public String getData() {
            return data;
        }

        public String updatePN(String val) {

            data = data + "&pn=" + val;

            return data;
        }

        public String updateAM(String val) {

            data = data + "&am=" + val;
            // Side effect: records the amount so saveQRCodeFile can name the file after it.
            amountInQR = val;

            return data;
        }

        public String updateMC(String val) {

            data = data + "&mc=" + val;

            return data;
        }

        public String updateCU(String val) {

            data = data + "&cu=" + val;

            return data;
        }

        public String updateACQ(String val) {

            data = data + "&acq=" + val;

            return data;
        }
    }

    /**
     * params[0] is the template URL and params[1] is INIT, SHARE or DOWNLOAD. It returns null when
     * the cached file is under a day old or the fetch fails, and onPostExecute then writes nothing;
     * for SHARE or DOWNLOAD it shows a message.
     */
    public class DownloadTemplateImage extends AsyncTask<String, Void, Bitmap> {

        /**
         * This is the same path that createQRCodeFile checks, so the file written here is what its
         * render branch reads.
         */
        public File sourceDir = FileUtils.getDirectory(ViewQRCodeActivity.this,
                "QR_CODE_TEMPLATE");
        public File file = new File(sourceDir, ".png");
        /**
         * Set in doInBackground and read in onPostExecute; AsyncTask makes fields set in the
         * background step visible to onPostExecute.
         */
        public String type = null;

        @Override
        public Bitmap doInBackground(String... params) {
            Bitmap bitmap = null;
            type = params[1];
            // re-download the template only when it is missing or older than a day
            if (!this.file.isFile() || System.currentTimeMillis() - this.file.lastModified() > MS_IN_ONE_DAY) {
                try {
                    // decodeStream returns null for data that is not an image, and that case is
                    // treated like a failed fetch.
                    InputStream in = new URL(params[0]).openStream();
                    try {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                } catch (IOException e1) {
                }
            }
            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap != null) {
                FileOutputStream fos = null;
                try {
                    // Overwriting the cached template also updates its lastModified time, which
                    // restarts the one-day window.
                    fos = new FileOutputStream(this.file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                } catch (Exception e) {

                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException ignored) {
                        }
                    }
                }

                // SHARE and DOWNLOAD re-enter createQRCodeFile. By then the template file has just
                // been written, so it takes the render branch instead of starting another
                // download. INIT only warms the cache.
                if (!type.equalsIgnoreCase(INIT)) {
                    createQRCodeFile(type);
                }
            } else if (!type.equalsIgnoreCase(INIT)) {
                UXUtils.showMessage(ViewQRCodeActivity.this, "Unable to load QR code template");
            }
        }

    }
}
