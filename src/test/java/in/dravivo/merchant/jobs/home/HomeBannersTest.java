/*
 * After sign-in and a settle of 1000, checks that the home's banner pager is visible with two
 * pages. Its first child image view must hold a drawable, and the backend must have recorded a
 * request for banner-3.png.
 */
package in.dravivo.merchant.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;

/** B.1: the home's banner pager shows the server's Banner images, fetched from its /static/ pictures. */
@RunWith(RobolectricTestRunner.class)
public class HomeBannersTest {

    private SignedIn agent;

    @Before
    public void setUp() throws Exception {
        agent = SignedIn.start();
    }

    @After
    public void tearDown() {
        agent.stop();
    }

    @Test
    public void homeShowsTheServersBanners() throws Exception {
        agent.harness.settle(1000);
        ViewPager pager = agent.home.findViewById(R.id.pager_ads);
        assertEquals(View.VISIBLE, pager.getVisibility());
        // Two pages are expected from the banners the harness backend serves.
        assertEquals(2, pager.getAdapter().getCount());
        assertNotNull(((ImageView) pager.getChildAt(0)).getDrawable());
        // A recorded banner-3.png call shows the image was fetched from the backend, not only
        // listed.
        assertNotNull(agent.harness.backend.last("banner-3.png"));
    }
}
