/*
 * Stand-in for android-stepper's StepperNavigationView (com.aceinteract.android.stepper), which
 * no registry here serves. Only the members the app calls: a row of steps built from its menu
 * (one step view per menu item: an icon and the item's title), kept in step with the menu when
 * items are added or retitled, with a current step that goToNextStep() advances.
 * Each step view has the menu item's id, and its icon view has the id "icon" (the app's R.id.icon).
 */
package com.aceinteract.android.stepper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

public class StepperNavigationView extends LinearLayout {

    private static final int STEP_COLOR = Color.parseColor("#1976D2");

    private final MenuBuilder menu;
    private int currentStep;

    public StepperNavigationView(Context context) {
        this(context, null);
    }

    public StepperNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        menu = new MenuBuilder(context) {
            @Override
            public void onItemsChanged(boolean structureChanged) {
                super.onItemsChanged(structureChanged);
                syncSteps();
            }
        };
    }

    public Menu getMenu() {
        return menu;
    }

    /** Moves the current step to the next menu item; stays on the last one. */
    public void goToNextStep() {
        if (currentStep < menu.size() - 1) {
            currentStep++;
            syncSteps();
        }
    }

    /** Makes one step view per menu item and shows each item's title and state. */
    private void syncSteps() {
        int count = menu.size();
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        while (getChildCount() < count) {
            addView(createStepView(), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        if (currentStep >= count) {
            currentStep = Math.max(0, count - 1);
        }
        for (int i = 0; i < count; i++) {
            MenuItem item = menu.getItem(i);
            LinearLayout stepView = (LinearLayout) getChildAt(i);
            stepView.setId(item.getItemId() != Menu.NONE ? item.getItemId() : View.NO_ID);
            TextView title = (TextView) stepView.getChildAt(1);
            title.setText(item.getTitle());
            title.setTypeface(null, i == currentStep ? Typeface.BOLD : Typeface.NORMAL);
            stepView.setAlpha(i <= currentStep ? 1f : 0.5f);
        }
    }

    private LinearLayout createStepView() {
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout step = new LinearLayout(context);
        step.setOrientation(VERTICAL);
        step.setGravity(Gravity.CENTER_HORIZONTAL);

        ImageView icon = new ImageView(context);
        icon.setId(androidx.appcompat.R.id.icon);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(STEP_COLOR);
        icon.setImageDrawable(circle);
        int size = Math.round(24 * density);
        step.addView(icon, new LayoutParams(size, size));

        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        step.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return step;
    }
}
