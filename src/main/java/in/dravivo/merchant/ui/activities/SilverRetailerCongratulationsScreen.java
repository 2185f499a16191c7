/*
 * Shows a congratulations screen with a yellow confetti animation and a button that restarts at
 * login. The button clears the current task and opens LoginActivity in a new one, so back
 * navigation cannot return here. The confetti stream starts as soon as the layout is set.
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

public class SilverRetailerCongratulationsScreen extends AppCompatActivity {

    public Button mGetStartedBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.silver_retailer_success);

        mGetStartedBtn = (Button) this.findViewById(R.id.get_started_btn);
        mGetStartedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //noinspection ConstantConditions
                Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                //noinspection ResourceType
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });

        KonfettiView konfettiView = (KonfettiView) findViewById(R.id.viewKonfetti);
        // In Konfetti, streamFor(50, 5000) emits 50 particles a second for 5000 ms, which is about
        // 250 rectangles. Each particle lives up to 9000 ms without fading.
        konfettiView.build()
                .addColors(getResources().getColor(R.color.color_yellow))
                .setDirection(0.0, 800.0)
                .setSpeed(1f, 5f)
                .setFadeOutEnabled(false)
                .setTimeToLive(9000L)
                .addShapes(Shape.RECT, Shape.RECT)
                .addSizes(new Size(12, 5))
                .setPosition(800.0f, 0.0f, -0.0f, 0.0f)
                .streamFor(50, 5000);


    }
}
