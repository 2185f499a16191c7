/*
 * An amount field that cannot be typed into: it takes no focus, shows no cursor and swallows touch
 * releases, so its text is only filled in from an activity result. Each constructor runs init,
 * which reads the background and request code from layout attributes. When a request with that
 * code returns RESULT_OK, the "AMOUNT" string extra becomes the text. Attaching a TextInputLayout
 * adds or strips an optional marker on its hint.
 */
package in.dravivo.uicontrollibrary.validator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;

import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.uicontrollibrary.R;
import in.dravivo.uicontrollibrary.components.MaterialEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is customization of EditText which is tied with no-keyboard and tap (software) based entry
 */
public class EnterAmountControl extends MaterialEditText {


    @Nullable
    private TextInputLayout textInputLayout;
    private int type;
    private List<TextValidator> validators;
    /**
     * Request code compared in onActivityResult; -1 when the layout gives no value.
     */
    private int controlCode;
    private Activity activityContext;
    private Context context;
    private AttributeSet attributeSet;

    public EnterAmountControl(Context context) {
        super(context);
        init(context, null);
    }

    public EnterAmountControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EnterAmountControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Returning true on ACTION_UP consumes the release, so the view's own touch handling, where a
     * tap normally becomes a click, does not run for it; other actions pass through.
     */
    private View.OnTouchListener controlBasedOnTouchListner() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        return true;
                }
                return false;
            }
        };
    }

    /**
     * Fields are set before initAttributes because it reads context and attributeSet; without
     * focus or a cursor the field does not bring up the soft keyboard.
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        this.setFocusable(false);
        this.setCursorVisible(false);
        attributeSet = attrs;
        validators = new ArrayList<>();
        initAttributes();
        activityContext = UXUtils.scanForActivity(context);
        this.setOnTouchListener(controlBasedOnTouchListner());
    }


    /**
     * Without the attributes the background is transparent and the request code is -1; the
     * TypedArray is recycled once both values are read.
     */
    private void initAttributes() {
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.EnterAmountControl);
        int drawableId = a.getResourceId(R.styleable.MaterialEditText_np_drawable, android.R.color
                .transparent);
        controlCode = a.getInt(R.styleable.EnterAmountControl_np_request_id, -1);
        setBackgroundResource(drawableId);
        a.recycle();
    }


    private static final String OPTIONAL_FIELD = " (Optional)";

    /**
     * Example: with hint "Amount" and a non-mandatory field the layout hint becomes "Amount
     * (Optional)"; the endsWith check stops a second call adding it twice. A mandatory field whose
     * hint ends with the suffix gets the text before it. Nothing happens without a layout.
     */
    private void updateRequiredHint() {
        if (!isMandatory() && getTextInputLayout() != null) {
            if (!getHint().toString().endsWith(OPTIONAL_FIELD)) {
                getTextInputLayout().setHint(getHint().toString().concat(OPTIONAL_FIELD));
            }
        } else if (isMandatory() && getTextInputLayout() != null && getHint().toString().endsWith
                (OPTIONAL_FIELD)) {

            getTextInputLayout().setHint(getHint().subSequence(0, getHint().toString().indexOf
                    (OPTIONAL_FIELD)));
        }
    }


    @Override
    public boolean validate() {
        return false;
    }

    @Override
    public boolean isMandatory() {
        return false;
    }

    public int getControlCode() {
        return controlCode;
    }

    @Nullable
    @Override
    public TextInputLayout getTextInputLayout() {
        return textInputLayout;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and non-OK results leave the text unchanged, as do missing extras.
        if (requestCode == controlCode) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    setText(extras.getString("AMOUNT"));
                }
            }
        }
    }

    @Override
    public void setTextInputLayout(TextInputLayout textInputLayout) {
        // The hint is refreshed right away so the marker matches as soon as the layout is
        // attached.
        this.textInputLayout = textInputLayout;
        updateRequiredHint();
    }

    public static final int WITHDRAWAL_AMOUNT_TYPE = 0;

    public abstract static class OnClickCallBack {
        public abstract void onClick(View view);

    }
}
