/*
 * Runs the first-launch walkthrough, which shows two pages of title, icon and message in a
 * parallax pager. A dot indicator and the skip/previous and next/finish buttons follow the
 * selected page. If a session token or stored mobile numbers already exist, the activity closes at
 * once without building the pager. Otherwise it also asks another app, through an implicit intent,
 * for server data. A returned server URL is saved and then either rejected or followed by a master
 * data download. Leaving the walkthrough marks the intro as shown and opens device registration.
 */
package in.dravivo.sob.ui.activities;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import in.dravivo.sob.ui.activities.common.BaseActivity;
import in.dravivo.sob.ui.views.PageIndicator;
import in.dravivo.sob.ui.views.ViewPagerParallax;
import in.dravivo.sob.utils.AppUtils;
import in.dravivo.sob.utils.GUIUtils;
import in.dravivo.sob.utils.Preferences;

import unnamed.ApiEvent;
import unnamed.R;
import unnamed.IntroPagerAdapter;

public class IntroductionActivity extends BaseActivity {

    /**
     * Implicit action: it is resolved by whichever installed app declares it, since no component
     * is set.
     */
    public static final String INTENT_ACTION_GET_LICENSE_DATA = "com.lantelio.GET_LICENSE_DATA";

    /**
     * Uses request code 1000, the same code onActivityResult checks. If no app handles the action,
     * the exception is swallowed and the walkthrough continues without server data.
     */
    private void launchLicenseActivity() {
        try {
            startActivityForResult(new Intent(INTENT_ACTION_GET_LICENSE_DATA), 1000);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Records that the intro was shown before opening registration, then finishes so that back
     * does not return here.
     */
    private void showSignupScreen() {
        Preferences.getInstance(this).setHasShownAppIntro(this, true);
        startActivity(new Intent(this, DeviceRegistrationActivity.class));
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request 1000 is handled here; any other result goes to the
        // superclass.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            // A server address starting with this prefix is refused: a snack is shown and the
            // activity closes without storing anything.
            if (data.getStringExtra("server_ip").startsWith("https://live.example")) {
                GUIUtils.makeShortSnack(IntroductionActivity.this, getWindow().getDecorView(), "Please uninstall mPay UAT to continue with production system");
                finish();
            } else {
                String serverUrl = data.getStringExtra("server_ip");
                GUIUtils.makeShortSnack(IntroductionActivity.this, getWindow().getDecorView(), "Server : " + serverUrl);
                // The URL is saved before the scheme check, so a demo URL is still stored even
                // though the activity then finishes.
                Preferences.getInstance(this).setServerUrl(this, serverUrl);
                if (Uri.parse(serverUrl).getScheme().equals("demo")) {
                    GUIUtils.makeShortSnack(IntroductionActivity.this, getWindow().getDecorView(), "Demo mode is not supported.");
                    finish();
                } else {
                    AppUtils.downloadAppWideMasterData(this);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Empty subscriber method for the EventBus registration made in BaseActivity.onResume;
     * ApiEvent posts are received and ignored.
     */
    public void onEventMainThread(ApiEvent event) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction);

        // An existing session or known mobile numbers mean onboarding is done, so the activity
        // finishes before any views are wired and before the server lookup.
        if (!TextUtils.isEmpty(Preferences.getInstance(this).getSessionToken(this))) {
            finish();
            return;
        } else if (AppUtils.isNotEmpty(Preferences.getInstance(this).getPossibleMobiles(this))) {
            finish();
            return;
        }

        // The three arrays are parallel: index i of each describes page i, so they must keep the
        // same length. title.length sets the page count, the dot count and the last-page test.
        int[] title = new int[]{
                R.string.intro_one_title,
                R.string.intro_three_title
        };

        int[] icon = new int[]{
                R.drawable.register_icon,
                R.drawable.transfer_money_instantly_icon
        };

        int[] message = new int[]{
                R.string.intro_one_msg,
                R.string.intro_three_msg
        };

        final PageIndicator pageIndicator = (PageIndicator) findViewById(R.id.page_indicator);
        pageIndicator.setDotType(PageIndicator.DOT_TYPE_RING);
        pageIndicator.setGravity(Gravity.RIGHT);

        final Button skipPrevious = (Button) findViewById(R.id.skip_previous);
        final Button nextButton = (Button) findViewById(R.id.next);

        final ViewPagerParallax parallax = (ViewPagerParallax) findViewById(R.id.view_pager);

        // Keeps every page alive offscreen (two here), so swiping back and forth does not rebuild
        // them.
        parallax.setOffscreenPageLimit(title.length);
        parallax.setMaxPages(title.length);

        parallax.setBackgroundAsset(R.drawable.retailer_collage);
        parallax.setAdapter(new IntroPagerAdapter(getSupportFragmentManager(), this, title, icon, message));

        pageIndicator.setDotCount(title.length);
        pageIndicator.setActiveDot(0);

        final String skipText = getResources().getString(R.string.skip);
        final String finishedText = getResources().getString(R.string.finished);
        final String nextText = getResources().getString(R.string.next);

        parallax.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                pageIndicator.setActiveDot(position);

                // On page 0 the left button reads skip with no icon. On later pages it shows only
                // a left arrow and acts as previous.
                if (position == 0) {
                    skipPrevious.setText(skipText);
                    skipPrevious.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    skipPrevious.setText("");
                    skipPrevious.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_keyboard_arrow_left_black_24dp, 0, 0, 0);
                }

                // With two titles, position 1 is the last page, so the right button reads finished
                // there.
                if (position == title.length - 1) {
                    nextButton.setText(finishedText);
                } else {
                    nextButton.setText(nextText);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        skipPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same button steps back one page, or on the first page skips straight to
                // signup.
                if (parallax.getCurrentItem() != 0) {
                    parallax.setCurrentItem(parallax.getCurrentItem() - 1, true);
                } else {
                    showSignupScreen();
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // On the last page (index 1 of 2) next ends the intro; otherwise it advances with
                // a smooth scroll.
                if (parallax.getCurrentItem() == title.length - 1)  {
                    showSignupScreen();
                } else {
                    parallax.setCurrentItem(parallax.getCurrentItem() + 1, true);
                }
            }
        });

        // Started after the UI is wired; the result arrives later through onActivityResult.
        launchLicenseActivity();
    }

    /**
     * Moves a page's image sideways at a fraction of the page width to give a parallax effect.
     * position is the page's offset from the centre, and values from -1 to 1 are on screen.
     */
    public class ParallaxPageTransformer implements ViewPager.PageTransformer {

        @Override
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();

            // Pages more than one width away on either side only get their alpha reset to 1.
            if (position < -1) {
                view.setAlpha(1);
            } else if (position <= 1) {
                if (view.findViewById(R.id.content_img_view) != null) {
                    // The image moves against the swipe at three quarters of the page width: for
                    // width 400 and position 0.5, translationX is -150.
                    view.findViewById(R.id.content_img_view).setTranslationX((float) (-position * (pageWidth * 0.75)));
                }
            } else {
                view.setAlpha(1);
            }
        }
    }
}
