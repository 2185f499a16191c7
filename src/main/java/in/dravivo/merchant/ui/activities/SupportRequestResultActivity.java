/*
 * Shows the outcome of a support request, reading an email and a result status from the intent.
 * Status 1 fills in a submitted heading and a description naming the email. Status 0 or a missing
 * extra only colours the background, and any other value leaves the layout as inflated. Leaving
 * the screen returns to SupportRequestActivity rather than to whatever lies below.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import in.dravivo.merchant.R;

public class SupportRequestResultActivity extends AppCompatActivity {
    private static final int SUCCESS = 1;
    private static final int FAILURE = 0;
    private ImageView ivStatus;
    private TextView tvHeading, tvDescription, tvBottom;
    private ConstraintLayout rootContainer;

    private String mEmail;
    private int mResult;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_request_result);

        Intent startingIntent = getIntent();
        if(startingIntent !=null){
            mEmail = startingIntent.getStringExtra("EXTRA_EMAIL");
            // A missing extra defaults to FAILURE, so the failure colouring is shown.
            mResult = startingIntent.getIntExtra("EXTRA_RESULT_STATUS", FAILURE);
        }

        initViews();

        // initViews must run first, because setSupportResult writes to the views it looks up.
        setSupportResult(mResult, mEmail);

    }

    private void initViews(){

        ivStatus = findViewById(R.id.iv_status);
        tvHeading = findViewById(R.id.tv_heading);
        tvDescription = findViewById(R.id.tv_desc);
        tvBottom = findViewById(R.id.tv_bottom);
        rootContainer = findViewById(R.id.root_container);

        // Tapping the bottom text behaves exactly like the back key.
        tvBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    private void setSupportResult(int result, String email) {
        switch (result) {
            case FAILURE:
                rootContainer.setBackgroundColor(getResources().getColor(R.color.color_fail));


                break;
            case SUCCESS:

                //TODO set software constant for the strings
                String description = "Your Support Request is sent to our Customer Experience team. A mail " +
                        "is sent to " + email + " with all the details";
                // The email is concatenated as given, so a missing extra would appear as the text
                // "null".
                tvDescription.setText(description);
                tvHeading.setText("Submitted");



                break;
        }
    }

    @Override
    public void onBackPressed() {
        //Go back to SupportRequestActivity, clearing the activities above it
        SupportRequestActivity.start(this);
    }
}
