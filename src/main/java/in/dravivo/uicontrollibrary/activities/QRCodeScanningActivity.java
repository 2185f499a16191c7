package in.dravivo.uicontrollibrary.activities;

import in.dravivo.merchant.ui.activities.ICICIQrCodeScanningActivity;

/**
 * Capture screen for the zxing IntentIntegrator (UPI collect: scanning the customer's VPA QR code);
 * the same scanner screen as the ICICI collection's, with toolbar and back navigation.
 */
public class QRCodeScanningActivity extends ICICIQrCodeScanningActivity {
}
