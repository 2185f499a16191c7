package unnamed;

import androidx.fragment.app.FragmentManager;

/**
 * Pager adapter of the home screen's summary pages; the same pages as {@link HomePagerAdapter}.
 */
public class HomeViewPagerAdapter extends HomePagerAdapter {

    public HomeViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
