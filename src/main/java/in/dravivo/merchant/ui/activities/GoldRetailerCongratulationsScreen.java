/*
 * Success screen that shows a yellow confetti stream over the kyc_success layout. Its button opens
 * the home screen as the root of a fresh task and finishes this screen.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import in.dravivo.merchant.R;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;

import nl.dionsegijn.konfetti.models.Size;

public class GoldRetailerCongratulationsScreen extends AppCompatActivity  {

    public Button mGetStartedBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kyc_success);
        mGetStartedBtn = (Button) findViewById(R.id.get_started_btn);
        mGetStartedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), NewHomeScreenActivity.class);
                // setFlags replaces any earlier flags with CLEAR_TASK, and NEW_TASK is added next,
                // because CLEAR_TASK only takes effect together with NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();

            }
        });
        KonfettiView konfettiView = (KonfettiView) findViewById(R.id.viewKonfetti);
        // Streams yellow 12x5 rectangles for 5000 ms. Each particle lives up to 9 seconds without
        // fading.
        konfettiView.build().addColors(getResources().getColor(R.color.color_yellow))
                .setDirection(0.0, 800.0)
                .setSpeed(1f, 5f)
                .setFadeOutEnabled(false)
                .setTimeToLive(9000L)
                .addShapes(Shape.RECT, Shape.RECT).addSizes(new Size(12, 5))
                .setPosition(800.0f, 0f, -0.0f, 0f).streamMaxParticles(50, 5000);
    }
}
