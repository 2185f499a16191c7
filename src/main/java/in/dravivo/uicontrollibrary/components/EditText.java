/*
 * Builds a single input widget on an auto-complete text view whose behaviour comes from an integer
 * type code, read from the layout attribute in init or set through setEditTextType. For each type,
 * setEditTextType attaches an icon, input type, key listener, length filter, hint, text watcher
 * and validators. getValue undoes display formatting for the caller, and the validate methods
 * combine the library's validation with type-specific checks such as amount bounds and the email
 * pattern. For five types, save stores validated text through AutoCompleteEntityDao, and init
 * loads those stored values into the drop-down adapter. The optional flag is shared by the hint
 * methods, which end the hint with '*' unless the field is optional.
 */
package in.dravivo.uicontrollibrary.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.annotation.StringRes;

import com.rengwuxian.materialedittext.MaterialAutoCompleteTextView;
import com.rengwuxian.materialedittext.validation.METValidator;

import in.dravivo.merchant.common.entities.AutoCompleteEntityDao;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.uicontrollibrary.R;
import in.dravivo.uicontrollibrary.components.textwatchers.CurrencyTextWatcher;
import in.dravivo.uicontrollibrary.components.textwatchers.MobileNumberTextWatcher;
import in.dravivo.uicontrollibrary.components.textwatchers.SeparatorTextWatcher;
import in.dravivo.uicontrollibrary.validator.EmptyValidator;
import in.dravivo.uicontrollibrary.validator.PatternBasedValidator;
import in.dravivo.uicontrollibrary.validator.VerhoeffValidator;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The type code in editTextType drives setup, getValue, caching and the amount and email checks.
 * Each call to setEditTextType adds listeners on top of those already attached rather than
 * replacing them.
 */
public class EditText extends MaterialAutoCompleteTextView {

    /**
     * The codes are not in declaration order; TYPE_TEXT_INPUT is 24. A value not listed in
     * setEditTextType's switch gets no setup beyond storing the code.
     */
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_TEXT_INPUT = 24;
    public static final int TYPE_MOBILE = 1;
    public static final int TYPE_AADHAAR = 2;
    public static final int TYPE_AMOUNT = 3;
    public static final int TYPE_IFSC_CODE = 4;
    public static final int TYPE_PINCODE = 5;
    public static final int TYPE_CARD = 6;
    public static final int TYPE_BANK_AC_NO = 7;
    public static final int TYPE_NAME = 8;
    public static final int TYPE_ADDRESS = 9;
    public static final int TYPE_OTP_4 = 10;
    public static final int TYPE_OTP_6 = 11;
    public static final int TYPE_PAN = 12;
    public static final int TYPE_MULTILINE = 13;
    public static final int TYPE_INSTITUTION_NAME = 14;
    public static final int TYPE_POI_A_ID = 15;
    public static final int TYPE_MPIN = 16;
    public static final int TYPE_EMAIL = 17;
    public static final int TYPE_OTP_NO_LENGTH = 18;
    public static final int TYPE_IDFC_BANK_AC_NO = 19;
    public static final int TYPE_AXIS_RRN_STATUS = 20;
    public static final int TYPE_VPA = 21;
    public static final int TYPE_NUMBER = 22;
    public static final int TYPE_REF_NO = 23;
    public static final int TYPE_CAPITAL_ALPHA_DIGIT_NO = 25;
    public static final int TYPE_NAME_49_CHAR = 26;

    /**
     * Ten digits with the first in 6 to 9. For example, "9876543210" matches but "5876543210" does
     * not. validateMobile applies it to getValue, which has spaces removed.
     */
    private static final String MOBILE_NUMBER_PATTERN = "^([6-9]{1})([0-9]{9})$";
    private static final String OTP_PATTERN = ".*[0-9].*";
    private static final String REF_NO_PATTERN = "[a-zA-Z0-9]{6,25}";
    /**
     * Five capitals, four digits, then one capital, e.g. "ABCDE1234F", ten characters in all,
     * matching the length filter of 10 for TYPE_PAN.
     */
    private static final String PAN_PATTERN = "[A-Z]{5}[0-9]{4}[A-Z]{1}";
    public static final String ONLY_DIGITS_BANK_AC_PATTERN = "[0-9]{5,20}";
    private static final String CARD_PATTERN = "^\\w{1,18}$";
    private static final String BANK_AC_PATTERN = "^\\w{5,20}$";
    /**
     * Four letters, a literal zero, then six letters or digits: eleven characters, matching
     * setInputLength(11) for TYPE_IFSC_CODE.
     */
    private static final String IFSC_CODE_PATTERN = "[A-Za-z]{4}[0][A-Z0-9a-z]{6}";
    private static final String ZIP_CODE_PATTERN = "^([0-9]{6})$";
    private static final String OTP4_PATTERN = "^([0-9]{4})$";
    private static final String OTP6_PATTERN = "^([0-9]{6})$";
    private static final String EMAIL_PATTERN="[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";
    /**
     * One letter followed by up to 29 letters, dots or spaces: 30 characters at most, the same as
     * the filter TYPE_NAME sets.
     */
    private static final String PERSON_NAME_PATTERN = "^([a-zA-Z]{1})([a-zA-Z. ]{0,29})";
    private static final String INSTITUTION_NAME_PATTERN = "[a-zA-Z0-9-,.' ]{1,60}";
    private static final String VPA_PATTERN = "^[A-Za-z0-9._-]{1,40}+@[A-Za-z0-9._-]{1,20}$";
    private static final String TERM_TYPE_PATTERN = "^[A-Z0-9]";
    /**
     * One letter followed by up to 127 letters, dots or spaces, 128 characters at most, matching
     * the 128-character filter set for TYPE_NAME_49_CHAR.
     */
    private static final String PERSON_NAME_128_CHAR_PATTERN = "^([a-zA-Z]{1})([a-zA-Z. ]{0,127})";
    private static final String PERSON_NAME_49_CHAR_PATTERN = "^([a-zA-Z]{1})([a-zA-Z. ]{0,127})";


    private int editTextType;
    /**
     * -1 means no bound. Both bounds are read as integers from the layout in init, and
     * setMinAmount and setMaxAmount can replace them with any double.
     */
    private double minAmount = -1;
    private double maxAmount = -1;
    private String errorMessage;
    private boolean optional;
    private boolean mandatoryIfNonEmpty;
    /**
     * Read in init with a default of 100, and used only by TYPE_ADDRESS for both its length filter
     * and its pattern's upper limit.
     */
    private int applyMaxLength;
    /**
     * Assigned only inside setEditTextType for TYPE_ADDRESS, because the pattern depends on
     * applyMaxLength.
     */
    private String ADDRESS_PATTERN;

    /**
     * Shared by every constructor. It reads the layout attributes first because the type setup
     * that follows depends on them.
     */
    private void init(Context context, AttributeSet attrs) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditText);

        errorMessage = typedArray.getString(R.styleable.EditText_et_validation_error);

        setSingleLine();
        optional = typedArray.getBoolean(R.styleable.EditText_et_optional, false);
        mandatoryIfNonEmpty = typedArray.getBoolean(R.styleable.EditText_et_mandatoryIfNotEmpty, false);
        minAmount = typedArray.getInt(R.styleable.EditText_et_minimum_amount, -1);
        maxAmount = typedArray.getInt(R.styleable.EditText_et_maximum_amount, -1);
        applyMaxLength = typedArray.getInt(R.styleable.EditText_et_max_length, 100);

        // This must come after the reads above. The validators capture errorMessage,
        // setDefaultHint checks optional to decide on the '*', TYPE_ADDRESS uses applyMaxLength,
        // and TYPE_AMOUNT compares minAmount with maxAmount.
        setEditTextType(typedArray.getInt(R.styleable.EditText_et_edittext_type, TYPE_TEXT));
        // Recycled only after the last attribute read, since the TypedArray cannot be used
        // afterwards.
        typedArray.recycle();

        // Suggestions appear after a single typed character.
        setThreshold(1);
        // The adapter is built once, at construction, from the values stored for this type code.
        // Non-cached types get no adapter.
        if (isCachingAllowed()) {
            setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, AutoCompleteEntityDao.getValues(editTextType)));
        }
    }

    /**
     * A marker for the type parameter of setEditTextType. It has no members.
     */
    public @interface EditTextType {
    }

    /**
     * Exactly five types are cached: mobile, Aadhaar, IFSC, pincode and bank account number. Both
     * init and save check this, so it must return the same answer for a given type.
     */
    private boolean isCachingAllowed() {
        return editTextType == TYPE_MOBILE || editTextType == TYPE_AADHAAR || editTextType == TYPE_IFSC_CODE || editTextType == TYPE_PINCODE || editTextType == TYPE_BANK_AC_NO;
    }

    /**
     * Adds a further validator alongside those from setEditTextType, using the current
     * errorMessage. A null or empty regex adds nothing, since TextUtils.isEmpty is true for both.
     */
    public void addCustomRegex(String customRegex) {
        if (!TextUtils.isEmpty(customRegex))
            addValidator(new PatternBasedValidator(errorMessage, customRegex, true, " "));
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Strips the display formatting that the text watchers insert, so callers get the bare value.
     * For an amount, "1,250.00" loses ".00" and then every character other than digits and '.',
     * giving "1250".
     */
    public String getValue() {
        String value = "";
        switch (editTextType) {
            // For these types the hyphens are removed, so "1234-5678-9012" becomes "123456789012".
            case TYPE_AADHAAR:
            case TYPE_PINCODE:
                value = super.getText().toString().replaceAll("-", "");
                break;
            case TYPE_IFSC_CODE:
            case TYPE_PAN:
                // Upper-cased here so the caller gets capitals even if the text was typed in lower
                // case.
                value = super.getText().toString().toUpperCase();
                break;
            case TYPE_BANK_AC_NO:
                value = super.getText().toString().replaceAll("-", "");
                break;
            case TYPE_AMOUNT:
                value = super.getText().toString().replace(".00", "").replaceAll("[^\\d.]", "");
                break;
            case TYPE_MOBILE:
                // Every space is removed, e.g. "98765 43210" becomes "9876543210".
                value = super.getText().toString().replaceAll(" ", "");
                break;
            case TYPE_OTP_4:
            case TYPE_OTP_6:
                // Every non-digit is removed, leaving only the OTP digits.
                value = super.getText().toString().replaceAll("\\D", "");
                break;
            case TYPE_CARD:
                value = super.getText().toString().replaceAll("-", "");
                break;
            case TYPE_EMAIL:
                value = super.getText().toString().toLowerCase();
                break;
            case TYPE_AXIS_RRN_STATUS:
                value = super.getText().toString().replaceAll("-", "");
                break;
            default:
                value = super.getText().toString();
                break;
        }
        return value;
    }

    public boolean isMandatoryIfNonEmpty() {
        return mandatoryIfNonEmpty;
    }


    public boolean isOptional() {
        return optional;
    }


    /**
     * Runs the attached validators without setting an error and stops at the first failure. For
     * TYPE_AMOUNT a passing loop result is followed by the amount and range checks.
     */
    public boolean nonUIValidate() {
        List<METValidator> validatorList = getValidators();
        // This starts true in every case. A null or empty list gives true, and a List never equals
        // a String, so the last term is also true.
        boolean isValid = validatorList == null || validatorList.isEmpty() || !validatorList.equals("");
        CharSequence charSequence = getText();
        // Passed to every validator so each can treat empty text in its own way.
        boolean isEmpty = charSequence.length() == 0;
        // The && and the break together stop at the first validator that fails. Later validators
        // are not called.
        if (validatorList != null) for (METValidator validator : validatorList) {
            isValid = isValid && validator.isValid(charSequence, isEmpty);
            if (!isValid) break;
        }
        if (editTextType == TYPE_AMOUNT) {
            if (isValid) {
                // verifyAmount receives digits only. Both ".00" and every non-digit are removed,
                // so "1,250.00" becomes "1250".
                String amount = getText().toString().replace(".00", "").replaceAll("\\D", "");
                isValid = ModelsUtils.verifyAmount(amount);
                if (isValid) {
                    // The amount has already passed verifyAmount; the range checks parse the
                    // text with its decimal point kept.
                    double amountDouble = Double.parseDouble(getText().toString().replaceAll("[^\\d.]", ""));
                    DecimalFormat formatter = new DecimalFormat("##,##,##0.00");
                    // A bound of -1 is skipped. A value equal to a bound passes. For example, with
                    // minAmount 100, 99.5 fails and 100 passes.
                    if (minAmount != -1) {
                        if (minAmount > amountDouble) {
                            isValid = false;
                        }
                    }
                    if (isValid) {
                        if (maxAmount != -1 && maxAmount < amountDouble) {
                            isValid = false;
                        }
                    }
                }
            }
        }
        return isValid;
    }

    /**
     * Stores the value only when validate() passes and the type is one of the five cached ones.
     * The stored text is trimmed but keeps its display formatting, because it comes from getText
     * rather than getValue.
     */
    public void save() {
        if (validate() && isCachingAllowed()) {
            AutoCompleteEntityDao.save(editTextType, getText().toString().trim());
        }
    }

    /**
     * A non-empty argument becomes both the floating label and the hint. Otherwise the current
     * hint, which may be null, is reapplied to both. Unlike setDefaultHint, no '*' is added or
     * removed.
     */
    public void setCustomHint(String hint) {
        if (!TextUtils.isEmpty(hint)) {
            setFloatingLabelText(hint);
        } else {
            hint = getHint() != null ? getHint().toString() : hint;
            setFloatingLabelText(hint);
        }

        setHint(hint);

    }

    /**
     * The resource string is used only when no hint is set yet, so a hint from the layout wins.
     * The String overload then applies the '*' rule.
     */
    public void setDefaultHint(@StringRes int defaultHintId) {
        String defaultHint = TextUtils.isEmpty(getHint()) ? getContext().getString(defaultHintId) : getHint().toString();
        setDefaultHint(defaultHint);
    }

    /**
     * Stores the code before the switch so that methods called inside it, and every later getValue
     * or validate call, see the new type.
     */
    public void setEditTextType(@EditTextType int type) {
        this.editTextType = type;
        switch (type) {
            case TYPE_MOBILE:
                setIconLeft(R.drawable.ic_phone_android);
                addValidator(new PatternBasedValidator(errorMessage, MOBILE_NUMBER_PATTERN, true, " "));
                setInputType(InputType.TYPE_CLASS_PHONE);
                // Accepts digits, '.' and space. The limit of 11 leaves room for ten digits plus
                // one more character, such as the space that getValue strips.
                setKeyListener(DigitsKeyListener.getInstance("0123456789. "));
                setInputLength(11);
                addTextChangedListener(new MobileNumberTextWatcher());
                break;
            case TYPE_AADHAAR:
                setIconLeft(R.drawable.ic_aadhaar);
                addValidator(new VerhoeffValidator(errorMessage));
                setInputType(InputType.TYPE_CLASS_PHONE);
                // Only digits and '-' can be typed. The transformation method below masks the
                // first eight digit positions on screen, while getText keeps the real digits.
                setKeyListener(DigitsKeyListener.getInstance("0123456789-"));
                addTextChangedListener(new SeparatorTextWatcher(4, "-"));
                setTransformationMethod(new MyPasswordTransformationMethod());
                break;
            case TYPE_AMOUNT:
                setIconLeft(R.drawable.ic_currency);
                // The bounds checked here are the ones read in init, where an unset bound is -1.
                // A bound left at -1 is not compared, so setting only a minimum does not throw. Values
                // later passed to setMinAmount or setMaxAmount are not checked here.
                if (minAmount != -1 && maxAmount != -1 && minAmount > maxAmount) {
                    throw new UnsupportedOperationException("Minimum amount can not be higher than maximum amount. Please check your layout xml if you have set it there otherwise your java file if you are setting it manually");
                }
                setInputType(InputType.TYPE_CLASS_NUMBER);
                setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
                // Comma, dot and space are accepted so that formatted text such as "1,250.00" can
                // stay in the field. getValue and the amount checks remove them again.
                setKeyListener(DigitsKeyListener.getInstance("0123456789., "));
                addTextChangedListener(new CurrencyTextWatcher());
                break;
            case TYPE_IFSC_CODE:
                setIconLeft(R.drawable.ic_bank);
                setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                addValidator(new PatternBasedValidator(errorMessage, IFSC_CODE_PATTERN));
                setInputLength(11);
                setFloatingLabelPadding(10);
                break;
            case TYPE_PINCODE:
                setIconLeft(R.drawable.ic_zipcode);
                setInputType(InputType.TYPE_CLASS_NUMBER);
                addValidator(new PatternBasedValidator(errorMessage, ZIP_CODE_PATTERN));
                setInputLength(6);
                setDefaultHint(R.string.enter_pincode);
                break;
            case TYPE_CARD:
                setIconLeft(R.drawable.ic_card);
                setInputType(InputType.TYPE_CLASS_PHONE);
                setKeyListener(DigitsKeyListener.getInstance("0123456789-"));
                // The later setInputLength(19) replaces this filter, because setInputLength swaps
                // an existing LengthFilter in place. The limit in force is 19: room for sixteen
                // digits and three separators.
                setInputLength(14);
                addTextChangedListener(new SeparatorTextWatcher(4, "-"));
                addValidator(new PatternBasedValidator(errorMessage, CARD_PATTERN, true, "-"));
                setInputLength(19);
                setDefaultHint(R.string.enter_visa_master_card_number);
                break;
            case TYPE_BANK_AC_NO:
                setIconLeft(R.drawable.ic_bank);
                setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                addValidator(new PatternBasedValidator(errorMessage, BANK_AC_PATTERN, true, "-"));
                addTextChangedListener(new SeparatorTextWatcher(4, "-"));
                // Only the first argument sets the filter, so input stops at 24 characters,
                // hyphens included.
                setInputLength(24, 8, 24);
                break;
            case TYPE_NAME:
                setIconLeft(R.drawable.ic_person);
                setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                setInputLength(30, 1, 30);
                addValidator(new PatternBasedValidator(errorMessage, PERSON_NAME_PATTERN));
                break;

            case TYPE_ADDRESS:
                setIconLeft(R.drawable.ic_zipcode);
                setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                // With the default applyMaxLength of 100, the quantifier becomes {3,100}: at least
                // three and at most 100 characters from the listed class.
                ADDRESS_PATTERN = "^([\\w-#:,.' ()\\\\\\/]{3," + applyMaxLength + "})$";
                setInputLength(applyMaxLength, 3, applyMaxLength);
                addValidator(new PatternBasedValidator(errorMessage, ADDRESS_PATTERN));
                setDefaultHint(R.string.enter_full_address);
                break;
            case TYPE_OTP_4:
                setIconLeft(R.drawable.ic_key);
                setInputType(InputType.TYPE_CLASS_NUMBER);
                // Typed digits are shown as dots, but getText and getValue return the real digits.
                setTransformationMethod(PasswordTransformationMethod.getInstance());
                addValidator(new PatternBasedValidator(errorMessage, OTP4_PATTERN));
                setInputLength(4);
                setDefaultHint(R.string.enter_four_digit_otp);
                break;
            case TYPE_OTP_6:
                setIconLeft(R.drawable.ic_key);
                setInputType(InputType.TYPE_CLASS_NUMBER);
                setTransformationMethod(PasswordTransformationMethod.getInstance());
                addValidator(new PatternBasedValidator(errorMessage, OTP6_PATTERN));
                setInputLength(6);
                setDefaultHint(R.string.enter_six_digit_otp);
                break;

            case TYPE_AXIS_RRN_STATUS:
                setIconLeft(R.drawable.ic_rrn_status);
                setInputType(InputType.TYPE_CLASS_NUMBER);
                setDefaultHint(R.string.enter_valid_rrn_number);
                // Digits only, five to twenty of them.
                addValidator(new PatternBasedValidator(errorMessage, ONLY_DIGITS_BANK_AC_PATTERN, true, " "));
                break;
            case TYPE_PAN:
                setIconLeft(R.drawable.ic_pan);
                setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                addValidator(new PatternBasedValidator(errorMessage, PAN_PATTERN));
                setInputLength(10);
                setDefaultHint(R.string.enter_pan_number);
                break;
            case TYPE_CAPITAL_ALPHA_DIGIT_NO:
                setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                addValidator(new PatternBasedValidator(errorMessage, TERM_TYPE_PATTERN, true, "-"));

                break;
            case TYPE_MULTILINE:
                setIconLeft(R.drawable.ic_note);
                setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                setMaxLines(3);
                // This type gets no validator. Only the line count and the library's 250-character
                // limit apply.
                setMaxCharacters(250);
                break;
            case TYPE_INSTITUTION_NAME:
                setIconLeft(R.drawable.ic_person);
                setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                setInputLength(60, 1, 60);
                addValidator(new PatternBasedValidator(errorMessage, INSTITUTION_NAME_PATTERN));
                break;
            case TYPE_POI_A_ID:
                setIconLeft(R.drawable.ic_pan);
                addValidator(new EmptyValidator(errorMessage));
                setInputType(InputType.TYPE_CLASS_TEXT);
                setDefaultHint(R.string.enter_proof_of_id_number);
                break;
            case TYPE_MPIN:
                setIconLeft(R.drawable.ic_keypad);
                addValidator(new EmptyValidator(errorMessage));
                setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_CLASS_NUMBER);
                // A literal hint rather than a resource, so it is not localised. The String
                // overload still adds '*' unless the field is optional.
                setDefaultHint("enter mpin");
                break;
            case TYPE_EMAIL:
                setIconLeft(R.drawable.ic_email);
                setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                // Android's built-in email pattern. validateEmail adds the stricter EMAIL_PATTERN
                // on top of it for TYPE_EMAIL.
                addValidator(new PatternBasedValidator(errorMessage, Patterns.EMAIL_ADDRESS.pattern()));
                setDefaultHint(R.string.enter_email_address);
                break;
            case TYPE_OTP_NO_LENGTH:
                setIconLeft(R.drawable.ic_key);
                setInputType(InputType.TYPE_CLASS_NUMBER);
                setTransformationMethod(PasswordTransformationMethod.getInstance());
                addValidator(new PatternBasedValidator(errorMessage, OTP_PATTERN));
                // The filter caps input at six characters. OTP_PATTERN itself only asks for at
                // least one digit somewhere in the text.
                setInputLength(6, 4, 6);
                setDefaultHint(R.string.enter_otp);
                break;
            case TYPE_IDFC_BANK_AC_NO:
                setIconLeft(R.drawable.ic_bank);
                setInputType(InputType.TYPE_CLASS_NUMBER);
                addValidator(new PatternBasedValidator(errorMessage, ONLY_DIGITS_BANK_AC_PATTERN, true, "-"));
                addTextChangedListener(new SeparatorTextWatcher(4, "-"));
                setInputLength(24, 8, 24);
                setDefaultHint(R.string.enter_bank_ac_number);
                break;
            case TYPE_VPA:
                setDefaultHint(R.string.enter_vpa);
                setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                addValidator(new PatternBasedValidator(errorMessage, VPA_PATTERN));
                break;
            case TYPE_NUMBER:
                setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case TYPE_TEXT:
                // With no hint set and optional false, this turns an empty hint into "*".
                setDefaultHint("");
                addValidator(new PatternBasedValidator(errorMessage));
                break;
            case TYPE_REF_NO:
                setInputType(InputType.TYPE_CLASS_TEXT);
                addValidator(new PatternBasedValidator(errorMessage, REF_NO_PATTERN));
                break;
            case TYPE_TEXT_INPUT:
                addValidator(new PatternBasedValidator(errorMessage));
                break;
            case TYPE_NAME_49_CHAR:
                setIconLeft(R.drawable.ic_person);
                setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                // The filter allows 128 characters, matching the upper limit of the pattern used.
                setInputLength(128, 5, 128);
                addValidator(new PatternBasedValidator(errorMessage, PERSON_NAME_128_CHAR_PATTERN));
                setDefaultHint(R.string.enter_full_name);
                break;

        }
    }

    @Override
    public void setError(CharSequence errorText) {
        // Every call, including one that clears the error with null, also moves focus to this
        // field.
        super.setError(errorText);
        if (errorText != null) {
            boolean isEmptyError = TextUtils.isEmpty(errorText.toString());
        }
        requestFocus();
    }

    /**
     * Masks by position. charAt returns 'X' at indexes 0 to 3 and 5 to 8 and the real character
     * elsewhere, so "1234-5678-9012" displays as "XXXX-XXXX-9012". Only the display changes; the
     * text itself keeps the real characters.
     */
    public static class MyPasswordTransformationMethod extends PasswordTransformationMethod {
        public CharSequence getTransformation(CharSequence source, View view) {
            return new MyPasswordTransformationMethod.PasswordCharSequence(source);
        }

        public class PasswordCharSequence implements CharSequence {
            private final CharSequence mSource;

            public PasswordCharSequence(final CharSequence source) {
                this.mSource = source;
            }

            public char charAt(final int index) {
                // The list is rebuilt on each charAt call, and the indexes in it are fixed. Index
                // 4 and every index from 9 onwards stay visible.
                ArrayList<Integer> maskedPositions = new ArrayList<Integer>();
                maskedPositions.add(0);
                maskedPositions.add(1);
                maskedPositions.add(2);
                maskedPositions.add(3);
                maskedPositions.add(5);
                maskedPositions.add(6);
                maskedPositions.add(7);
                maskedPositions.add(8);
                return maskedPositions.contains(index) ? 'X' : this.mSource.charAt(index);
            }

            public int length() {
                return this.mSource.length();
            }

            public CharSequence subSequence(final int start, final int end) {
                return this.mSource.subSequence(start, end);
            }
        }

    }

    /**
     * Passes the same number three times. The private overload builds the filter from its first
     * argument only.
     */
    public void setInputLength(int length) {
        setInputLength(length, length, length);
    }

    public void setMandatoryIfNonEmpty(boolean isMandatory) {
        this.mandatoryIfNonEmpty = isMandatory;
    }

    /**
     * -1 turns the bound off, as in the checks in nonUIValidate and validateAmount.
     */
    public void setMaxAmount(double maxAmount) {
        this.maxAmount = maxAmount;
    }

    /**
     * Sets the library's character counter and the hard input filter to the same maximum, so
     * typing stops where the counter would report an error.
     */
    public void setMaxLength(int maxLength) {
        super.setMaxCharacters(maxLength);
        setInputLength(maxLength);
    }

    public void setMinAmount(double minAmount) {
        this.minAmount = minAmount;
    }

    /**
     * The minimum only feeds the library's counter. The input filter is built from the maximum
     * alone.
     */
    public void setMinMaxLength(int minLength, int maxLength) {
        super.setMinCharacters(minLength);
        super.setMaxCharacters(maxLength);
        setInputLength(maxLength);
    }

    /**
     * Removes a trailing '*' and then lets setDefaultHint put it back unless the field is
     * optional. For example, "Name*" becomes "Name" when optional is true and stays "Name*" when
     * it is false.
     */
    public void setOptional(boolean optional) {
        this.optional = optional;
        String hint = getHint() != null ? getHint().toString() : "";
        if (hint != null && hint.endsWith("*")) {
            hint = hint.substring(0, hint.length() - 1);
        }
        setDefaultHint(hint);
    }

    /**
     * Checks the unformatted getValue text, always passing false as the empty flag. The
     * validator's message is set as the error only on failure.
     */
    public boolean validate(PatternBasedValidator validator) {
        boolean isValid = validator.isValid(getValue(), false);
        if (!isValid)
            setError(validator.getErrorMessage());
        return isValid;
    }

    /**
     * For non-amount types, an optional field that is empty passes without any validator running.
     * Otherwise the library's validate decides.
     */
    public boolean validateAmount() {
        boolean isValid = false;
        if (editTextType == TYPE_AMOUNT) {
            isValid = super.validate();
            if (isValid) {
                // Digits only, for verifyAmount and for the range checks below. For example,
                // "1,250.00" becomes "1250" and parses to 1250.0.
                String amount = getText().toString().replace(".00", "").replaceAll("\\D", "");
                isValid = ModelsUtils.verifyAmount(amount);
                if (isValid) {
                    double amountDouble = Double.parseDouble(amount);
                    DecimalFormat formatter = new DecimalFormat("##,##,##0.00");
                    if (minAmount != -1) {
                        if (minAmount > amountDouble) {
                            // The bound is shown with two decimals through the formatter, e.g. a
                            // minimum of 500 appears as "500.00".
                            setError(getContext().getString(R.string.amount_has_to_be_greater_than, formatter.format(minAmount)));
                            isValid = false;
                        }
                    }
                    if (isValid) {
                        if (maxAmount != -1 && maxAmount < amountDouble) {
                            setError(getContext().getString(R.string.amount_has_to_be_lesser_than, formatter.format(maxAmount)));
                            isValid = false;
                        }
                    }
                } else
                    setError(getErrorMessage());

            }
        } else {
            if (isOptional() && TextUtils.isEmpty(getText().toString())) {
                return true;
            } else {
                isValid = super.validate();
            }
        }

        return isValid;

    }

    /**
     * True when the unformatted value is a mobile number: ten digits starting with 6 to 9. No
     * error is set here; the caller shows its own.
     */
    public boolean validateMobile() {
        return getValue().matches(MOBILE_NUMBER_PATTERN);
    }

    /**
     * Empty text fails first, with a fixed message, before the optional check below. An empty
     * optional field therefore fails here.
     */
    public boolean validateEmail() {
        boolean isValid = false;
        if (TextUtils.isEmpty(getText())) {
            setError("enter a valid email");
            return false;
        } else if (editTextType == TYPE_EMAIL) {
            isValid = super.validate();
            if (isValid) {
                // Runs only after the library's validators pass, and adds EMAIL_PATTERN on top of
                // them.
                if (getText().toString().matches(EMAIL_PATTERN)) {
                    if (getText().toString().length() > 0) {
                        isValid = true;
                    } else {
                        isValid = false;
                        setError("Please enter correct email address.");
                    }
                } else {
                    isValid = false;
                    setError("Please enter correct email address.");
                }
            }
        } else {
            if (isOptional() && TextUtils.isEmpty(getText().toString())) {
                return true;
            } else {
                isValid = super.validate();
            }

        }
        // Re-applies whatever error the library now holds. Because setError is overridden, this
        // also requests focus.
        if (!isValid)
            setError(super.getError());
        return isValid;
    }


    /**
     * Replaces the first LengthFilter in place, keeping its position among the other filters, or
     * appends one if none exists. Only maxLength is used. For example, with filters [F] and no
     * LengthFilter, the result is [F, LengthFilter(max)].
     */
    private void setInputLength(int maxLength, int minLength, int error) {
        InputFilter[] filters = getFilters();
        boolean isAdded = false;
        if (filters != null) {
            for (int i = 0; i < filters.length; i++) {
                if (filters[i] instanceof InputFilter.LengthFilter) {
                    filters[i] = new InputFilter.LengthFilter(maxLength);
                    isAdded = true;
                    break;
                }
            }
            if (!isAdded) {
                // Arrays have a fixed size, so a new array one slot longer is made, the old
                // filters are copied in, and the new filter goes last.
                InputFilter[] extendedFilters = new InputFilter[filters.length + 1];
                System.arraycopy(filters, 0, extendedFilters, 0, filters.length);
                extendedFilters[filters.length] = new InputFilter.LengthFilter(maxLength);
                filters = extendedFilters;
            }
        } else {
            filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(maxLength);
        }
        setFilters(filters);
    }

    /**
     * Without an AttributeSet, obtainStyledAttributes returns the defaults, so the widget starts
     * as TYPE_TEXT with a limit of 100 for addresses.
     */
    public EditText(Context context) {
        super(context);
        init(context, null);
    }

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * A hint already on the view wins over the argument. In that case the floating label is reset
     * to its own current value. The trailing '*' is stripped before it is re-added, so repeated
     * calls do not stack it: "Amount*" becomes "Amount" and then "Amount*" again.
     */
    public void setDefaultHint(String hint) {
        if (TextUtils.isEmpty(getHint())) {
            setFloatingLabelText(hint);
        } else {
            hint = getHint().toString();
            setFloatingLabelText(getFloatingLabelText());
        }

        if (hint != null && hint.endsWith("*")) {
            hint = hint.substring(0, hint.length() - 1);
        }

        setHint(!optional ? hint + "*" : hint);

    }

    /**
     * Every constructor runs init after super, so the type setup happens on each construction
     * path.
     */
    public EditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }
}
