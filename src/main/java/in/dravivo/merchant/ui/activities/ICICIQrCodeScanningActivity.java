/*
 * Hosts an embedded ZXing barcode scanner in an activity that has its own toolbar and up
 * navigation. CaptureManager is configured from the launching Intent and any saved state, starts
 * decoding at once, and is forwarded every lifecycle callback the activity receives. The camera
 * therefore opens, pauses and releases with the screen.
 */
package in.dravivo.merchant.ui.activities;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import in.dravivo.merchant.R;

public class ICICIQrCodeScanningActivity extends AppCompatActivity {

   private CaptureManager capture;
   private DecoratedBarcodeView barcodeScannerView;


   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setTheme(R.style.UIAppTheme_NoActionbar);
      setContentView(R.layout.icici_qr_scanning_activity);

      Toolbar toolbar = findViewById(R.id.toolbar);
      toolbar.setTitle(R.string.scan_qr_code);
      setSupportActionBar(toolbar);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);

      barcodeScannerView = findViewById(R.id.zxing_barcode_scanner);
      capture = new CaptureManager(this, barcodeScannerView);
      capture.initializeFromIntent(getIntent(), savedInstanceState);
      capture.decode();
      // Centres the scanner's status text with a 500 top margin. setMargins takes raw pixels, so
      // the visual offset changes with screen density.
      FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
      layoutParams.setMargins(0, 500, 0, 0);
      layoutParams.gravity = Gravity.CENTER;
      barcodeScannerView.getStatusView().setLayoutParams(layoutParams);

   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      capture.onDestroy();
   }

   @Override
   public void onResume() {
      super.onResume();
      capture.onResume();
   }

   @Override
   public void onPause() {
      super.onPause();
      capture.onPause();
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      capture.onSaveInstanceState(outState);
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // The scanner view gets the first chance at each key press, and only keys it does not
      // consume fall through to the default handling.
      return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
   }

   @Override
   public boolean onSupportNavigateUp() {
      onBackPressed();
      return true;
   }
}
