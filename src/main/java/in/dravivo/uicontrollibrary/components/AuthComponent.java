/*
 * A horizontal-by-default layout that inflates the auth layout into itself and keeps the next and
 * previous arrow images. Every constructor ends in init, which needs an Activity as its context.
 */
package in.dravivo.uicontrollibrary.components;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import in.dravivo.uicontrollibrary.R;

public class AuthComponent extends LinearLayout {
    private ViewPager viewPager;
    private ImageView next,previous;
    private Activity mActivity;

    public AuthComponent(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        // The cast throws ClassCastException if the view is built with a context that is not an
        // Activity.
        mActivity = (Activity) context;
        // Passing this as the root attaches the inflated layout to this component, so the lookups
        // below search it.
        View authComponentLayout = LayoutInflater.from(context).inflate(R.layout.auth_component_layout, this);
        next = (ImageView)authComponentLayout.findViewById(R.id.next);
        previous = (ImageView)authComponentLayout.findViewById(R.id.previous);
    }

    public AuthComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AuthComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Only defStyleAttr is handed to the superclass constructor here.
     */
    public AuthComponent(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }
}
