package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import in.dravivo.merchant.ui.fragment.NewBalanceSummaryFragment;
import in.dravivo.merchant.ui.fragment.NewWelcomeFragment;

/**
 * The two summary pages at the top of the home screen fragment: welcome and balance summary.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {

    private static final int PAGE_COUNT = 2;

    public HomePagerAdapter(FragmentManager fm) {
        // the pages refresh their balance in setUserVisibleHint when they are swiped to
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new NewWelcomeFragment();
        }
        return new NewBalanceSummaryFragment();
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
