/*
 * Shows the PAN card layout and nothing more; its ApiResponseEvent handler receives event posts
 * and ignores them.
 */
package in.dravivo.sob.ui.activities;

import android.os.Bundle;

import androidx.annotation.Nullable;

import in.dravivo.sob.ui.activities.common.EventActivity;

import unnamed.ApiResponseEvent;
import unnamed.R;

public class PanCardDetailsActivity extends EventActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pan_card_ui);
    }

    public void onEventMainThread(ApiResponseEvent event) {

    }
}
