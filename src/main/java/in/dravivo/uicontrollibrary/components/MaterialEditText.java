/*
 * Text field that turns a declared np_type into an input type, a length filter, an optional
 * formatting watcher and a list of validators, then checks the entered text against them in
 * validate. Construction runs init, where initAttributes first adds a custom pattern validator and
 * a custom length validator from XML attributes, then initType adds the type's own validators and
 * listeners; setType depends on those first two entries staying at the head of the list. validate
 * combines the mandatory check, the type check in matches and the validator list, and reports the
 * message through an attached TextInputLayout. Without setTextInputLayout, errors and the Optional
 * hint suffix are never shown.
 */
package in.dravivo.uicontrollibrary.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import in.dravivo.uicontrollibrary.R;
import in.dravivo.uicontrollibrary.components.textwatchers.MaskedAadharSeparatorTextWatcher;
import in.dravivo.uicontrollibrary.components.textwatchers.TINTextWatcher;
import in.dravivo.uicontrollibrary.components.validators.LengthValidator;
import in.dravivo.uicontrollibrary.components.validators.PatternValidator;
import in.dravivo.uicontrollibrary.components.validators.TextValidator;
import in.dravivo.uicontrollibrary.components.validators.VerhoeffValidator;

import java.util.ArrayList;
import java.util.List;

public class MaterialEditText extends TextInputEditText {

    /**
     * Values of the np_type attribute and of setType, each with its own case in initType.
     */
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_MOBILE = 1;
    public static final int TYPE_AADHAAR = 2;
    public static final int TYPE_PAN = 3;
    public static final int TYPE_PASSPORT = 4;
    public static final int TYPE_DRIVING_LICENSE = 5;
    public static final int TYPE_AMOUNT = 6;
    public static final int TYPE_PINCODE = 7;
    public static final int TYPE_PERSON_NAME = 8;
    public static final int TYPE_EMAIL = 9;
    public static final int TYPE_ADDRESSS = 10;
    public static final int TYPE_VID = 11;
    public static final int TYPE_IDFC_ACCOUNT_NUMBER = 12;
    public static final int TYPE_FOREIGN_TIN = 13;
    public static final int TYPE_AADHAAR_MASKED = 14;
    public static final int TYPE_BANK_ACCOUNT = 15;


    /**
     * Fallback for the custom pattern validator when np_custom_pattern is not set.
     */
    public static final String NULL_PATTERN = "^(.*?)"; //this will match any type of string
    /**
     * Ten digits with the first one 6 to 9, as left after getEnteredValue strips the watcher's
     * space; "9876543210" matches, "5876543210" does not.
     */
    public static final String MOBILE_NUMBER_PATTERN = "^([6-9]{1})([0-9]{9})$";
    /**
     * Ten characters: three letters, a literal P, a letter, four digits and a letter, such as
     * "ABCPE1234F"; input is forced to capitals for this type.
     */
    public static final String PAN_PATTERN = "^[A-Z]{3}[P]{1}[A-Z]{1}[0-9]{4}[A-Z]{1}$";
    public static final String IDFC_ACCOUNT_NUMBER_PATTERN = "^[0-9]{11}$";
    /**
     * First letter A-P, R-W or Y, two digits, an optional whitespace, then five digits 1-9, so 8
     * or 9 characters, within the 9-character filter.
     */
    public static final String PASSPORT_PATTERN = "^[A-PR-WY]{1}[0-9]{2}[\\s]{0,1}[1-9]{5}$";
    /**
     * Two letters, an optional hyphen or space, two digits, 19, 20 or 30 plus two more digits,
     * then seven digits: 15 or 16 characters in all.
     */
    public static final String DRIVING_LICENSE_PATTERN = "^[A-Z]{2}[-\\s]{0,1}[0-9]{2}(19|20|30)\\d{2}[0-9]{7}$";
    /**
     * A nonzero first digit and at most 17 digits in total; commas are removed by getEnteredValue
     * before the check.
     */
    public static final String AMOUNT_PATTERN = "^[1-9]{1}[0-9]{0,16}$";
    public static final String PERSON_NAME_PATTERN = "^[A-Za-z]{1}[A-Za-z\\s']*$";
    /**
     * The part after the last dot must be 2 to 5 letters.
     */
    public static final String EMAIL_PATTERN = "^([a-zA-Z0-9_\\-\\.]+)@([a-zA-Z0-9_\\-\\.]+)\\.([a-zA-Z]{2,5})$";
    public static final String ADDRESS_PATTERN = "^[A-Za-z0-9#]{1}[A-Za-z0-9-_\\s'(),.\"#&:@/]*$";
    public static final String VID_PATTERN = "^[0-9]{16}$";
    /**
     * Three, two and four digits joined by hyphens, 11 characters such as "123-45-6789", matching
     * the 11-character length validator.
     */
    public static final String FOREIGN_TIN_OR_SSN = "^\\d{3}-\\d{2}-\\d{4}$";
    public static final String BANK_ACCOUNT_NUMBER_PATTERN = "^[0-9]{4,18}$";
    /**
     * Suffix appended to the hint of non-mandatory fields and stripped again when the hint is read
     * back.
     */
    private static final String OPTIONAL_FIELD = " (Optional)";

    private int type;
    private int leftDrawableId;
    private int rightDrawableId;
    private boolean isMandatory;
    /**
     * Last error message: starts from np_error and is replaced by a failing validator's message in
     * invokeValidators or by setError.
     */
    private String error;
    /**
     * Regex applied by matches; initType sets it only for the IDFC account number type, and
     * setType clears it.
     */
    private String typePattern;
    private TextInputLayout textInputLayout;
    /**
     * Ordered checks run by invokeValidators; indexes 0 and 1 hold the custom pattern and length
     * validators from initAttributes.
     */
    private List<TextValidator> validators;
    /**
     * Formatting watcher from the latest initType case that set one; setType removes it before
     * installing the next type.
     */
    private TextWatcher typeTextWatcher;
    private Context context;
    /**
     * Kept so initAttributes can read the attributes after init stores them.
     */
    private AttributeSet attributeSet;

    public MaterialEditText(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attributeSet) {
        this.context = context;
        this.attributeSet = attributeSet;
        this.validators = new ArrayList<>();


        // The attribute step must come first so its two validators occupy the head of the list
        // that setType preserves.
        initAttributes();
        initType();
    }

    private void initAttributes() {
        // Null attributes from the one-argument constructor make every read below return its
        // default.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.MaterialEditText);

        // np_drawable sets the background here and is read again below as the right compound
        // drawable.
        int drw = typedArray.getResourceId(R.styleable.MaterialEditText_np_drawable, android.R.color.transparent);
        this.setBackgroundResource(drw);
        this.type = typedArray.getInt(R.styleable.MaterialEditText_np_type, TYPE_TEXT);
        this.error = typedArray.getString(R.styleable.MaterialEditText_np_error);
        this.isMandatory = typedArray.getBoolean(R.styleable.MaterialEditText_np_mandatory, false);
        // setMandatory refreshes the hint, but no TextInputLayout is attached yet, so the Optional
        // suffix appears only once setTextInputLayout is called.
        this.setMandatory(isMandatory);

        this.leftDrawableId = typedArray.getResourceId(R.styleable.MaterialEditText_np_left_drawable, 0);
        this.rightDrawableId = typedArray.getResourceId(R.styleable.MaterialEditText_np_drawable, 0);
        if (leftDrawableId != 0) {
            setDrawable(leftDrawableId, 0, 0, 0);
        }
        // When both drawables are set, this call passes the left drawable again, so both
        // remain.
        if (rightDrawableId != 0) {
            setDrawable(leftDrawableId, 0, rightDrawableId, 0);
        }

        String customPattern = typedArray.getString(R.styleable.MaterialEditText_np_custom_pattern);
        // Defaults 0 and Integer.MAX_VALUE make the length validator accept any length when the
        // attributes are missing.
        int minLength = typedArray.getInt(R.styleable.MaterialEditText_np_min_length, 0);
        int maxLength = typedArray.getInt(R.styleable.MaterialEditText_np_max_length, Integer.MAX_VALUE);
        // Both validators capture getHintString now, before any TextInputLayout is attached, so
        // their messages use this view's own hint.
        addCustomRegexValidation(customPattern);
        addCustomLengthValidation(minLength, maxLength);


        typedArray.recycle();
    }

    private void addCustomLengthValidation(int minLength, int maxLength) {
        this.addValidator(new LengthValidator(getContext(), getHintString(), minLength, maxLength));

        // Integer.MAX_VALUE marks an absent np_max_length, so no length filter is added for it.
        if (Integer.MAX_VALUE != maxLength) {
            setMaxLength(maxLength);
        }
    }

    private void addCustomRegexValidation(String customPattern) {
        //ensure that pattern is not null, else set it to null-pattern
        customPattern = (customPattern == null) ? NULL_PATTERN : customPattern;
        this.addValidator(new PatternValidator(getContext(), getHintString(), customPattern));

    }

    /**
     * Runs after initAttributes and again from setType; a setMaxLength call here replaces the
     * filter from np_max_length, so the type's limit wins.
     */
    private void initType() {

        // Boxed lengths passed to LengthValidator; the 11 also serves as the mobile filter length
        // and the TIN length.
        Integer mobileNumberLength_10 = 10;
        Integer mobileNumberLength_11 = 11;
        switch (type) {
            case TYPE_TEXT:
                break;
            case TYPE_MOBILE:
                this.addValidator(new PatternValidator(getContext(), getHintString(), MOBILE_NUMBER_PATTERN));
                this.setInputType(InputType.TYPE_CLASS_PHONE);
                this.addTextChangedListener(typeTextWatcher = new MobileNumberTextWatcher());
                this.addValidator(new LengthValidator(getContext(), getHintString(), mobileNumberLength_10, mobileNumberLength_10));
                // A limit of 11 leaves room for ten digits plus the watcher's space, as in "98765
                // 43210"; the length validator sees ten digits once spaces are stripped.
                this.setMaxLength(mobileNumberLength_11);
                this.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mobile, 0, 0, 0);
                this.setCompoundDrawablePadding(24);
                break;
            case TYPE_AADHAAR:
                this.setInputType(InputType.TYPE_CLASS_PHONE);
                // No type validator is added here; validate relies on the Verhoeff check in
                // matches. The limit of 14 fits 12 digits plus two separators placed every four
                // digits.
                this.addTextChangedListener(typeTextWatcher = new SeparatorTextWatcher(4, " "));
                this.setMaxLength(14);
                break;
            case TYPE_PAN:
                this.addValidator(new PatternValidator(getContext(), getHintString(), PAN_PATTERN));
                this.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                this.setMaxLength(10);
                break;
            case TYPE_BANK_ACCOUNT:
                this.addValidator(new PatternValidator(getContext(), getHintString(), BANK_ACCOUNT_NUMBER_PATTERN));
                this.addValidator(new LengthValidator(getContext(), getHintString(), 4, 18));
                this.setMaxLength(19);
                break;
            case TYPE_PASSPORT:
                this.addValidator(new PatternValidator(getContext(), getHintString(), PASSPORT_PATTERN));
                this.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                this.setMaxLength(9);
                break;
            case TYPE_DRIVING_LICENSE:
                this.addValidator(new PatternValidator(getContext(), getHintString(), DRIVING_LICENSE_PATTERN));
                this.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                this.setMaxLength(24);
                break;
            case TYPE_AMOUNT:
                this.addValidator(new PatternValidator(getContext(), getHintString(), AMOUNT_PATTERN));
                this.setInputType(InputType.TYPE_CLASS_NUMBER);
                this.setMaxLength(16);
                this.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rupee, 0, 0, 0);
                this.setCompoundDrawablePadding(24);
                break;
            case TYPE_PINCODE:
                this.setInputType(InputType.TYPE_CLASS_NUMBER);
                // Length is fixed at six; matches applies no regex for this type because
                // typePattern stays null.
                this.addValidator(new LengthValidator(getContext(), getHintString(), 6, 6));
                this.setMaxLength(6);
                break;
            case TYPE_PERSON_NAME:
                this.addValidator(new PatternValidator(getContext(), getHintString(), PERSON_NAME_PATTERN));
                this.addValidator(new LengthValidator(getContext(), getHintString(), 2, 50));
                this.setMaxLength(50);
                this.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                this.setImeOptions(EditorInfo.IME_ACTION_SEND);
                break;
            case TYPE_EMAIL:
                this.addValidator(new PatternValidator(getContext(), getHintString(), EMAIL_PATTERN));
                this.addValidator(new LengthValidator(getContext(), getHintString(), 3, 254));
                this.setMaxLength(254);
                this.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case TYPE_ADDRESSS:
                this.addValidator(new PatternValidator(getContext(), getHintString(), ADDRESS_PATTERN));
                this.addValidator(new LengthValidator(getContext(), getHintString(), 5, 128));
                this.setMaxLength(128);
                break;
            case TYPE_VID:
                this.addValidator(new PatternValidator(getContext(), getHintString(), VID_PATTERN));
                this.setInputType(InputType.TYPE_CLASS_PHONE);
                this.addTextChangedListener(typeTextWatcher = new SeparatorTextWatcher(4, " "));
                // Sixteen digits in groups of four need three separators, hence 19; spaces are
                // stripped before VID_PATTERN runs.
                this.setMaxLength(19);
                break;
            case TYPE_FOREIGN_TIN:
                this.addValidator(new PatternValidator(getContext(), getHintString(), FOREIGN_TIN_OR_SSN));
                this.addValidator(new LengthValidator(getContext(), getHintString(), mobileNumberLength_11, mobileNumberLength_11));
                this.setMaxLength(11);
                this.addTextChangedListener(typeTextWatcher = new TINTextWatcher());
                break;
            case TYPE_AADHAAR_MASKED:
                // Digits are hidden and there is no separator watcher, so getEnteredValue returns
                // the raw text for the Verhoeff check.
                this.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                this.setMaxLength(12);
                break;
            case TYPE_IDFC_ACCOUNT_NUMBER:
                // The only case that sets typePattern; for the other types listed in matches, the
                // null pattern skips the regex step.
                this.setTypePattern(IDFC_ACCOUNT_NUMBER_PATTERN);
                this.setInputType(InputType.TYPE_CLASS_NUMBER);
                this.setMaxLength(11);
                break;

        }
        // Added on every initType run, including from setType, so each type change attaches one
        // more error-clearing watcher.
        this.addTextChangedListener(getTextWatcher());
    }

    /**
     * update the required hint
     */
    private void updateRequiredHint() {

        // With hint "Email" on a non-mandatory field, the layout hint becomes "Email (Optional)";
        // the endsWith check stops the suffix from being added twice.
        if (!isMandatory() && getTextInputLayout() != null && getHint() != null) {
            if (!getHint().toString().endsWith(OPTIONAL_FIELD)) {
                getTextInputLayout().setHint(getHint().toString().concat(OPTIONAL_FIELD));
            }
        } else if (isMandatory() && getTextInputLayout() != null && getHint() != null && getHint().toString().endsWith(OPTIONAL_FIELD)) {
            // Cuts at the first occurrence of the suffix, restoring "Email" when a field is made
            // mandatory.
            getTextInputLayout().setHint(getHint().subSequence(0, getHint().toString().indexOf(OPTIONAL_FIELD)));
        }
    }

    /**
     * add validators
     *
     * @param validator
     */
    public void addValidator(TextValidator validator) {
        // Appended after the existing entries, so it runs after the attribute and type validators.
        this.validators.add(validator);
    }

    /**
     * runs through the list of validators
     * returns false if any one of the validations has failed
     */
    private boolean invokeValidators() {
        // initially set the flag to valid
        boolean isValid = true;

        // run through the validators. Break if validation fails and keep its error
        for (int i = 0; i < validators.size(); i++) {
            // Each validator sees the cleaned value from getEnteredValue, not the raw text with
            // separators.
            TextValidator.TextValidationResponse validationResponse = validators.get(i).isValid(getEnteredValue());
            isValid = validationResponse.isValid;

            if (!isValid) { // if validation fails
                // then set the error from the current validator
                this.error = validationResponse.error;
                break;
            }
            // else continue others
        }
        return isValid;
    }

    public boolean validate() {
        boolean isValid = false;
        // Starts from the stored error; every failing branch below replaces it before it is used.
        String errorMsg = getError();

        if (isMandatory()) {//mandatory case

            if (TextUtils.isEmpty(getEnteredValue())) {
                errorMsg = getResources().getString(R.string.required_field);
            } else {//when value is there
                // The mandatory path runs the type check first and reaches the validators only if
                // it passes; an Aadhaar failing Verhoeff shows pattern_validation_err with the
                // hint.
                isValid = localPatternCheck();

                if (!isValid) {
                    errorMsg = getResources().getString(R.string.pattern_validation_err, getHintString());
                } else {
                    isValid = invokeValidators();
                    errorMsg = getError();
                }
            }

        } else {
            if (!TextUtils.isEmpty(getEnteredValue())) { //in case of non mandatory
                // The non-short-circuit & runs the validators even when matches fails, so
                // this.error may change, but the message shown is invalid_field.
                isValid = matches(getEnteredValue()) & invokeValidators(); // runs through validators

                if (!isValid) {
                    errorMsg = getResources().getString(R.string.invalid_field);
                }
            } else {//valid case
                // An empty optional field is valid without running any check.
                isValid = true;
            }
        }

        if (!isValid) {
            // Falls back to required_field when the chosen message is empty, for example a
            // validator that returned no error text.
            errorMsg = (TextUtils.isEmpty(errorMsg) ? getResources().getString(R.string.required_field) : errorMsg);
            showError(errorMsg);
        } else if (getTextInputLayout() != null) {
            // showError checks for the layout again; this guard only skips the call.
            showError(null); // clear all the errors
        }

        return isValid;
    }

    private boolean localPatternCheck() {
        return matches(getEnteredValue());

    }

    /**
     * checks the value against the type pattern, or the verhoeff checksum for aadhaar
     */
    private boolean matches(String valueToCompare) {
        // Types without a case here, such as VID, address, bank account and foreign TIN, pass by
        // default.
        boolean isValueMatches = true;

        switch (type) {

            case TYPE_PASSPORT:
            case TYPE_TEXT:
            case TYPE_MOBILE:
            case TYPE_PAN:
            case TYPE_DRIVING_LICENSE:
            case TYPE_AMOUNT:
            case TYPE_PINCODE:
            case TYPE_PERSON_NAME:
            case TYPE_EMAIL:
            case TYPE_IDFC_ACCOUNT_NUMBER:
                // An empty or null typePattern makes this true, which holds unless setTypePattern
                // has set one; initType does so only for the IDFC account number.
                isValueMatches = TextUtils.isEmpty(getTypePattern()) || valueToCompare.matches(getTypePattern());
                break;
            case TYPE_AADHAAR_MASKED:
            case TYPE_AADHAAR:
                // TYPE_AADHAAR is checked with spaces stripped; the masked type passes its text
                // unchanged.
                isValueMatches = VerhoeffValidator.isValid(valueToCompare);
                break;
        }
        return isValueMatches;

    }

    @Nullable
    public TextInputLayout getTextInputLayout() {
        return textInputLayout;
    }

    public int getType() {
        return type;
    }

    @Override
    public String getError() {
        return error;
    }

    public String getTypePattern() {
        return typePattern;
    }

    public void setTypePattern(String typePattern) {
        this.typePattern = typePattern;
    }

    public boolean isMandatory() {
        return isMandatory;
    }

    public String getEnteredValue() {
        // Returns null when there is no text; the isEmpty checks in validate treat that as empty.
        if (getText() != null) {
            switch (type) {
                case TYPE_MOBILE:
                    return getText().toString().replaceAll(" ", "");
                case TYPE_AADHAAR:
                    return getText().toString().replaceAll(" ", "");
                case TYPE_VID:
                    return getText().toString().replaceAll(" ", "");
                case TYPE_AMOUNT:
                    // Removes grouping commas, so "1,50,000" becomes "150000" before
                    // AMOUNT_PATTERN is applied.
                    return getText().toString().replaceAll(",", "");
                default:
                    return getText().toString();
            }
        } else {
            return null;
        }
    }

    public String getMaskedValue() {
        // Reads from the MaskedAadharSeparatorTextWatcher class through a static call, not from
        // this view's text; other types get "".
        return (type == TYPE_AADHAAR_MASKED) ? MaskedAadharSeparatorTextWatcher.getString() : "";
    }

    public String getHintString() {
        // Prefers the layout's hint with the Optional suffix removed, so "Email (Optional)" gives
        // "Email"; falls back to this view's hint, then to "".
        if (getTextInputLayout() != null && getTextInputLayout().getHint() != null) {
            String hintString = getTextInputLayout().getHint().toString();
            if (hintString.endsWith(OPTIONAL_FIELD)) {
                hintString = hintString.substring(0, hintString.lastIndexOf(OPTIONAL_FIELD));
            }
            return hintString;
        } else if (this.getHint() != null) {
            return getHint().toString();
        }
        return "";
    }

    public MaterialEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    public MaterialEditText(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context, attributeSet);
    }

    /**
     * Set the TextInputLayout form the layout
     *
     * @param textInputLayout
     */
    public void setTextInputLayout(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
        // Refreshes the hint at once, since the mandatory flag was set before any layout existed.
        // Validators built earlier keep the hint text they captured.
        updateRequiredHint();
    }

    /**
     * Set the error to the EditText
     *
     * @param error - the error to set
     */
    public void showError(String error) {
        // Without a layout, nothing is shown.
        if (this.getTextInputLayout() != null) { //when Textinput layout exists
            if (!TextUtils.isEmpty(error)) {
                this.getTextInputLayout().setErrorEnabled(true);
                // A non-empty error also moves focus to this field; the next edit clears it again
                // through getTextWatcher.
                this.requestFocus();
            } else
                this.getTextInputLayout().setErrorEnabled(false);

            this.getTextInputLayout().setError(error);
        }
    }

    /**
     * set the EditText type
     *
     * @param type
     */
    public void setType(int type) {
        this.type = type;
        // Drops the old type's validators (the custom pattern and length ones from initAttributes
        // stay), pattern and formatting watcher, then runs initType again for the new type.
        this.validators.subList(2, this.validators.size()).clear();
        this.typePattern = null;
        this.removeTextChangedListener(typeTextWatcher);
        initType();
    }

    /**
     * set the error message of the EditText
     *
     * @param error the error to set
     */
    public void setError(String error) {
        // Only stores the message; validate never displays it directly, since every failing path
        // replaces it.
        this.error = error;
    }

    /**
     * set the EditText to mandatory
     *
     * @param isMandatory is mandatory?
     */
    public void setMandatory(boolean isMandatory) {
        this.isMandatory = isMandatory;
        // Updates the hint immediately when a layout is attached; otherwise the change shows after
        // setTextInputLayout.
        this.updateRequiredHint();
    }

    /**
     * set the drawable at the specified position
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public void setDrawable(int left, int top, int right, int bottom) {
        this.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        // The padding value is in pixels.
        this.setCompoundDrawablePadding(24);
    }



    /**
     * set input text Max Length
     * @param maxLength
     */
    public void setMaxLength(int maxLength) {
        InputFilter[] filterArray = this.getFilters();
        boolean isAlready = false;

        if (filterArray != null) {
            for (int i = 0; i < filterArray.length; i++) {
                // Replaces only the first LengthFilter in place and keeps every other filter, so a
                // later call overrides the limit instead of stacking filters: [AllCaps] becomes
                // [AllCaps, LengthFilter(10)], and a second call with 6 gives [AllCaps,
                // LengthFilter(6)].
                if (filterArray[i] instanceof InputFilter.LengthFilter) {
                    filterArray[i] = new InputFilter.LengthFilter(maxLength);
                    isAlready = true;
                    break;
                }
            }
            if (!isAlready) {
                InputFilter[] newInputArray = new InputFilter[filterArray.length + 1];
                System.arraycopy(filterArray, 0, newInputArray, 0, filterArray.length);
                newInputArray[filterArray.length] = new InputFilter.LengthFilter(maxLength);
                filterArray = newInputArray;
            }
        } else {
            filterArray = new InputFilter[]{new InputFilter.LengthFilter(maxLength)};
        }

        this.setFilters(filterArray);
    }

    /**
     * returns a watcher that clears the error while the text changes
     */
    public TextWatcher getTextWatcher() {
        // A new watcher on each call; it clears the shown error on every edit, including edits
        // made by the formatting watchers.
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // clear the error when text is changing
                if (getTextInputLayout() != null) {
                    showError(null); // clear all the errors
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    public void setRightDrawable() {
        // Clears all four compound drawables; no right drawable is set.
        this.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        this.setCompoundDrawablePadding(24);

    }
}
