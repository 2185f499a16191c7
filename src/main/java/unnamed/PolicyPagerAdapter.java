package unnamed;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import in.dravivo.merchant.ui.fragment.CustomerDetailFragment;
import in.dravivo.merchant.ui.fragment.PreviousInsurerDetailFragment;
import in.dravivo.merchant.ui.fragment.ProposalDetailFragment;
import in.dravivo.merchant.ui.fragment.VehicleDetailFragment;

/**
 * The four steps of the motor policy purchase: vehicle, customer and nominee, previous insurer,
 * proposal and payment.
 */
public class PolicyPagerAdapter extends FragmentPagerAdapter {

    private static final int PAGE_COUNT = 4;

    private final SparseArray<Fragment> fragments = new SparseArray<>();

    public PolicyPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragments.get(position);
        if (fragment == null) {
            fragment = createStep(position);
            fragments.put(position, fragment);
        }
        return fragment;
    }

    private static Fragment createStep(int position) {
        switch (position) {
            case 0:
                return new VehicleDetailFragment();
            case 1:
                return new CustomerDetailFragment();
            case 2:
                return new PreviousInsurerDetailFragment();
            default:
                return new ProposalDetailFragment();
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    /**
     * The fragment of the step. Steps are kept once created (the pager never swipes and keeps its
     * pages), so the activity can read a step's data after moving past it.
     */
    public Fragment getFragment(int position) {
        return getItem(position);
    }
}
