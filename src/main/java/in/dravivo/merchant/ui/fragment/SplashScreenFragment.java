/*
 * Shows the splash layout: onCreateView only inflates splash_screen_ui against the container
 * without attaching it, and the fragment keeps no state.
 */
package in.dravivo.merchant.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import in.dravivo.merchant.R;

/**
 * Initial Splash Screen
 */
public class SplashScreenFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.splash_screen_ui, container, false);
    }
}
