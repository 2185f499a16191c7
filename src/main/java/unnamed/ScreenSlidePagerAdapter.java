package unnamed;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import in.dravivo.merchant.ui.fragment.BalanceSummaryFragment;
import in.dravivo.merchant.ui.fragment.WelcomeFragment;

/**
 * The two summary pages at the top of HomeScreenActivity: welcome (with balance) and balance summary.
 */
public class ScreenSlidePagerAdapter extends FragmentPagerAdapter {

    private static final int PAGE_COUNT = 2;

    private final SparseArray<Fragment> fragments = new SparseArray<>();

    public ScreenSlidePagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new WelcomeFragment();
        }
        return new BalanceSummaryFragment();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The fragment manager may hand back a restored instance instead of a new one.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    /** The fragment shown on the page, or null if the page has not been created. */
    public Fragment getFragment(int position) {
        return fragments.get(position);
    }
}
