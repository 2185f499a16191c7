/*
 * Supplies the introduction pager with one IntroPageFragment per index, made from the resource ids
 * at that index in the three arrays. The page count comes from the titles array alone, so icons
 * and messages need at least as many entries. Otherwise getItem throws
 * ArrayIndexOutOfBoundsException. Each page's ids travel in its argument Bundle, and its view is
 * built in code without a layout file.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pages of the self-onboarding introduction: one page per entry of the title, icon and message
 * resource arrays.
 */
public class IntroPagerAdapter extends FragmentPagerAdapter {

    private final int[] titles;
    private final int[] icons;
    private final int[] messages;

    public IntroPagerAdapter(FragmentManager fm, Context context, int[] titles, int[] icons, int[] messages) {
        // With this behaviour, only the page on screen reaches the resumed state; the neighbouring
        // pages the pager keeps stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
        this.icons = icons;
        this.messages = messages;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The pager asks only for positions 0 to getCount() - 1, so position indexes all three
        // arrays in step.
        return IntroPageFragment.newInstance(titles[position], icons[position], messages[position]);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    /** One introduction page: icon, title and message, centred. */
    public static class IntroPageFragment extends Fragment {
        private static final String ARG_TITLE = "title";
        private static final String ARG_ICON = "icon";
        private static final String ARG_MESSAGE = "message";

        /**
         * The ids go into the arguments Bundle, not into fields, because the system restores
         * arguments when it recreates the fragment, and fields would be lost.
         */
        public static IntroPageFragment newInstance(int title, int icon, int message) {
            IntroPageFragment fragment = new IntroPageFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_TITLE, title);
            args.putInt(ARG_ICON, icon);
            args.putInt(ARG_MESSAGE, message);
            fragment.setArguments(args);
            return fragment;
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            Context context = inflater.getContext();
            // requireArguments throws IllegalStateException when the fragment was made without
            // arguments, as happens when it is not created through newInstance.
            Bundle args = requireArguments();
            // 24dp in pixels; at density 2.0 this is 48px.
            int padding = (int) (24 * context.getResources().getDisplayMetrics().density);

            LinearLayout page = new LinearLayout(context);
            page.setOrientation(LinearLayout.VERTICAL);
            page.setGravity(Gravity.CENTER);
            page.setPadding(padding, padding, padding, padding);

            ImageView icon = new ImageView(context);
            icon.setImageResource(args.getInt(ARG_ICON));
            page.addView(icon, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView title = new TextView(context);
            // setText(int) reads the value as a string resource id, so the title and message
            // arrays must hold resource ids, not text.
            title.setText(args.getInt(ARG_TITLE));
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            // The title gets the full padding above it and half below it; at 48px that is 48px
            // above and 24px below.
            title.setPadding(0, padding, 0, padding / 2);
            page.addView(title);

            TextView message = new TextView(context);
            message.setText(args.getInt(ARG_MESSAGE));
            message.setGravity(Gravity.CENTER);
            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            page.addView(message);
            return page;
        }
    }
}
