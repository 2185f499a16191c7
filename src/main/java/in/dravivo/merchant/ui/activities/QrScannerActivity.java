/*
 * Scans continuously with the barcode view and compares the decoded text with the stored
 * organisation code. On a match it reads the device location, wraps the coordinates and the code
 * in a location request, and sends it to the transactional location API. A SUCCESS status shows a
 * popup whose OK closes the screen, while an error status, a bad response or a network failure
 * shows a toast and resumes scanning. A mismatch shows an "Invalid QR Code" popup that also closes
 * the screen. Scanning pauses on each hit and follows the activity's pause and resume.
 */
package in.dravivo.merchant.ui.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.LocationRequest;
import in.dravivo.network.response.GetTransactionalLocationResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.LocationHelper;
import unnamed.AppPreferences;

public class QrScannerActivity extends AppCompatActivity {
    private DecoratedBarcodeView barcodeScannerView;
    /**
     * Reused across scans. showLoadingDialog builds a new one only when none is showing, and
     * dismissLoadingDialog is a no-op when it is already hidden.
     */
    private Dialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_scanner);
        setTitle("Scan QR Code");

        barcodeScannerView = findViewById(R.id.barcode_scanner);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); // Enable back button
        // The callback field is declared lower in the class, but field initializers run when the
        // activity is constructed, so it is already set when onCreate runs.
        barcodeScannerView.decodeContinuous(callback);
        // Hide the default status text
        barcodeScannerView.getStatusView().setVisibility(View.GONE);
    }

    // QR Code Detection Callback
    private final BarcodeCallback callback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            // Any non-null decode shows the loading dialog and pauses the scanner first, so
            // further decodes cannot start a second request while this one runs.
            if (result.getText() != null) {
                showLoadingDialog();
                barcodeScannerView.pause(); // Pause scanning

                String orgCode = AppPreferences.getInstance(QrScannerActivity.this).getOrgCode(QrScannerActivity.this);
                String qrString = result.getText();
                // The match ignores case, so a scanned "abc123" is accepted when the stored code
                // is "ABC123". The scanned text, not the stored code, is sent as the corp code.
                if (orgCode.equalsIgnoreCase(qrString)) {
                    double latitude = LocationHelper.getLocation(QrScannerActivity.this).getLatitude();
                    double longitude = LocationHelper.getLocation(QrScannerActivity.this).getLongitude();
                    LocationRequest  locationRequest = new LocationRequest();
                    LocationRequest.Request request = new LocationRequest.Request();
                    request.setCorpCode(qrString);
                    LocationRequest.Location location = new LocationRequest.Location();
                    // Coordinates are sent as decimal strings, for example 12.97 becomes "12.97".
                    location.setLatitude(String.valueOf(latitude));
                    location.setLongitude(String.valueOf(longitude));
                    request.setLocation(location);
                    locationRequest.setRequest(request);

                    APIManager.getInstance(QrScannerActivity.this, AppPreferences.getInstance(QrScannerActivity.this).getMobile(QrScannerActivity.this)).fetchTransactionalLocation("DEFAULT", "SAVE", locationRequest,
                            new Callback<GetTransactionalLocationResponse>() {
                                @Override
                                public void onResponse(Call<GetTransactionalLocationResponse> call, Response<GetTransactionalLocationResponse> response) {
                                    // The loading dialog is dismissed first on every response,
                                    // before the status is examined.
                                    dismissLoadingDialog();
                                    if (response.isSuccessful() && response.body() != null) {
                                        GetTransactionalLocationResponse locationResponse = response.body();
                                        if (locationResponse.getResponseStatus() != null) {
                                            // Only a status equal to SUCCESS, ignoring case,
                                            // counts as success. On that path the scanner stays
                                            // paused because the popup's OK finishes the activity.
                                            if ("SUCCESS".equalsIgnoreCase(locationResponse.getResponseStatus().getStatus())) {
                                                showContractPopup("Success", "QR Code Scanned Successfully!");
                                            } else {
                                                Toast.makeText(QrScannerActivity.this, "Transaction Failed: " + locationResponse.getResponseStatus().getMessage(), Toast.LENGTH_LONG).show();
                                                barcodeScannerView.resume();
                                            }
                                        } else {
                                            Toast.makeText(QrScannerActivity.this, "Invalid API Response", Toast.LENGTH_LONG).show();
                                            barcodeScannerView.resume();
                                        }
                                    } else {
                                        Toast.makeText(QrScannerActivity.this, "API Error: " + response.code(), Toast.LENGTH_LONG).show();
                                        barcodeScannerView.resume();
                                    }
                                }

                                @Override
                                public void onFailure(Call<GetTransactionalLocationResponse> call, Throwable t) {
                                    dismissLoadingDialog();
                                    Toast.makeText(QrScannerActivity.this, "Network Error. Please try again.", Toast.LENGTH_LONG).show();
                                    barcodeScannerView.resume();
                                }
                            });
                } else {
                    // The scanner stays paused on a mismatch; the popup's OK finishes the screen
                    // rather than resuming the scan.
                    dismissLoadingDialog();
                    showContractPopup("Fail", "Invalid QR Code");
                }
            }

        }

        @Override
        public void possibleResultPoints(List<com.google.zxing.ResultPoint> resultPoints) {}
    };

    // Show Loading Dialog
    private void showLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) return; // Prevent duplicate dialogs

        // The dialog cannot be cancelled, so it stays until a response or failure dismisses it. A
        // transparent background and full-width layout let the custom loading layout fill the
        // width.
        loadingDialog = new Dialog(QrScannerActivity.this);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.dialog_loading);
        loadingDialog.setCancelable(false);

        if (loadingDialog.getWindow() != null) {
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            loadingDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        loadingDialog.show();
    }

    // Dismiss Loading Dialog
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    // Show result popup (Success or Fail); closes the screen on OK
    private void showContractPopup(String status, String message) {
        UXUtils.showDialogWithoutNegativeButton(this,
                status, message, false, R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish(); // Close the scanner screen
                    }
                });
    }

    // Resume QR Scanner on Activity Resume
    @Override
    public void onResume() {
        super.onResume();
        // This also restarts scanning after the user leaves and returns while a scan result had
        // paused the view.
        barcodeScannerView.resume(); // Start QR scanner
    }

    // Pause QR Scanner on Activity Pause
    @Override
    public void onPause() {
        super.onPause();
        barcodeScannerView.pause(); // Stop QR scanner
    }
}
