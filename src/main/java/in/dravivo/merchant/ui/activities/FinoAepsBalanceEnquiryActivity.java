/*
 * Declares an activity that adds nothing to AppCompatActivity's own behavior.
 */
package in.dravivo.merchant.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

public class FinoAepsBalanceEnquiryActivity extends AppCompatActivity {

}
