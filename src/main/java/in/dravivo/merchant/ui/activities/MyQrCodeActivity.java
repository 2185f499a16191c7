/*
 * Shows the merchant's QR code together with the retailer name and mobile number. onCreate sets
 * the layout, and initViews reads the org code and profile from storage. onResume runs after that
 * and rebuilds the QR image each time the screen comes back. initQRCode encodes a URL that embeds
 * orgCode, then draws a scaled logo over a background and that result over the code. If any step
 * throws, it falls back to the bare code. The options menu adds an info item that opens an
 * external URL.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.ProfileInfoEntity;
import in.dravivo.merchant.common.entities.ProfileInfoEntityDao;
import in.dravivo.sob.ui.activities.common.TransactionActivity;

import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.QrCodeGenerator;

public class MyQrCodeActivity extends TransactionActivity {

    private ImageView ivQRCode;
    private String orgCode, concateString, vanLastDigits;

    private String pnParam;

    private String shopName;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_my_qr_code);
        initViews();
    }

    @Override
    public void callToMainActionButton(View view) {

    }

    @Override
    public void retry(boolean retry, String API_TYPE) {
        // A retry disables the action button, which initViews has already hidden.
        actionButton.setEnabled(false);
    }

    private void initQRCode() {
        // orgCode must be set first; initViews runs in onCreate, which always comes before
        // onResume.
        String webUrl = "https://play.google.com/store/apps/details?id=com.rupicard&referrer=utm_source%3Dpartner%26utm_medium%3Dnovopay%26utm_campaign%3D"+orgCode+"np";
        // Declared outside the try so the catch can still show the plain code when an overlay step
        // fails. It stays null if generate itself throws.
        Bitmap bitmap = null;
        try {
            QrCodeGenerator qrCodeGenerator = new QrCodeGenerator();
            bitmap = qrCodeGenerator.generate(this, webUrl);

            Bitmap bitmapBg = AppHelper.drawableToBitmap(this, R.drawable.ic_qr_code_bg);

            Bitmap productLogo = Bitmap.createBitmap(AppHelper.drawableToBitmap(this, R.drawable.ic_product_logo_login));

            // The logo is scaled with the arguments 60 and 90 before it is overlaid.
            productLogo = qrCodeGenerator.scaleBitmap(productLogo, 60, 90);

            // Logo is drawn onto the background, which is then drawn onto the QR code
            Bitmap overlayedImage = qrCodeGenerator.overlayBitmaps(bitmapBg, Bitmap.createBitmap(productLogo));
            Bitmap qr = qrCodeGenerator.overlayBitmaps(bitmap, Bitmap.createBitmap(overlayedImage));
            ivQRCode.setImageBitmap(qr);
        }catch (Exception e){
            ivQRCode.setImageBitmap(bitmap);
        }
        // Forces a redraw after the image changes.
        ivQRCode.invalidate();
    }

    private void initViews() {
        ivQRCode = findViewById(R.id.ivQRCode);

        TextView tvMobileNumber = findViewById(R.id.tvMobileNumber);
        TextView tvRetailerName = findViewById(R.id.tvRetailerName);
        TextView tvNoVanNumber = findViewById(R.id.tvNoVanNumber);
        LinearLayout llRetailerDetails = findViewById(R.id.llRetailerDetails);

        setTitle(R.string.rupay_qr_code);
        actionButton.setVisibility(View.GONE);

        // The org code read here is embedded in the QR URL.
        orgCode = AppPreferences.getInstance(this).getOrgCode(this);

        ProfileInfoEntity profileInfo = ProfileInfoEntityDao.getCurrentProfileData();

        // With no stored profile, the name view keeps its layout text and shopName stays null.
        if (profileInfo != null) {
            shopName =profileInfo.getShopName();
            tvRetailerName.setText(shopName);
        }
        tvMobileNumber.setText(AppPreferences.getInstance(this).getMobile(this));

        this.pnParam = "&pn=" + shopName;

        ivQRCode.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The QR image is rebuilt on every resume from the orgCode read in onCreate.
        initQRCode();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.rupi_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.info) {
            // The info item opens its URL in whichever app handles ACTION_VIEW. The superclass
            // result is returned in every case.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=xFqTlomC6rw")));
        }
        return super.onOptionsItemSelected(item);
    }
}
