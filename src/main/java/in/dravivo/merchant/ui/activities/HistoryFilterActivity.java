/*
 * Transaction screen that only supplies the history filter layout; retry and the main action
 * button both do nothing.
 */
package in.dravivo.merchant.ui.activities;

import android.os.Bundle;
import android.view.View;

import in.dravivo.merchant.R;
import in.dravivo.sob.ui.activities.common.TransactionActivity;

public class HistoryFilterActivity extends TransactionActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_history_filter);
    }

    @Override
    public void retry(boolean isFullScreen, String serviceName) {
    }

    @Override
    public void callToMainActionButton(View view) {

    }
}
