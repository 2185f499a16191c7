package unnamed;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import in.dravivo.network.request.CustomerCreationRequest;
import in.dravivo.network.response.EkycResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The nominee form of the account opening and insurance steps, built into the given layout:
 * salutation, name, gender, date of birth (dd/MM/yyyy), relationship and marital status, and
 * whether the nominee lives at the customer's (Aadhaar) address, else the nominee's address. For a
 * nominee under 18 a guardian (name, relationship, address) is asked for too.
 */
public class NomineeDetailsHelper {

    /**
     * The salutation and marital status spinners show these values as they are, and the selected
     * position picks the same value for the request.
     */
    private static final String[] SALUTATIONS = {"MR", "MRS", "MS"};
    /**
     * Parallel to GENDER_LABELS by index: the spinner shows the label, and the code at the same
     * position goes into the request.
     */
    private static final String[] GENDERS = {"M", "F", "T"};
    private static final String[] GENDER_LABELS = {"Male", "Female", "Transgender"};
    private static final String[] MARITAL_STATUSES = {"SINGLE", "MARRIED", "OTHERS"};
    /**
     * The format the user types the date of birth in; SERVER_DATE_FORMAT is the form it is sent
     * in.
     */
    private static final String DATE_FORMAT = "dd/MM/yyyy";
    private static final String SERVER_DATE_FORMAT = "dd-MM-yyyy";

    /** The layout holding the form; the screens show or hide it. */
    public final LinearLayout layout;

    /**
     * The eKYC used for same-as-customer addresses when buildNomineeDetail is given null.
     */
    private final EkycResponse kycResponse;
    private final Spinner salutation;
    private final EditText name;
    private final Spinner gender;
    private final EditText dob;
    private final EditText relationship;
    private final Spinner maritalStatus;
    private final CheckBox sameAddress;
    private final LinearLayout addressLayout;
    private final AddressViews address;
    private final LinearLayout guardianLayout;
    private final EditText guardianName;
    private final EditText guardianRelationship;
    private final CheckBox guardianSameAddress;
    private final LinearLayout guardianAddressLayout;
    private final AddressViews guardianAddress;

    public NomineeDetailsHelper(LinearLayout layout, EkycResponse kycResponse) {
        this.layout = layout;
        this.kycResponse = kycResponse;
        Context context = layout.getContext();
        layout.setOrientation(LinearLayout.VERTICAL);

        salutation = addSpinner(layout, "Salutation", SALUTATIONS);
        name = addField(layout, "Nominee name", InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        gender = addSpinner(layout, "Gender", GENDER_LABELS);
        dob = addField(layout, "Date of birth (" + DATE_FORMAT + ")", InputType.TYPE_CLASS_DATETIME);
        relationship = addField(layout, "Relationship with customer", InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        maritalStatus = addSpinner(layout, "Marital status", MARITAL_STATUSES);

        sameAddress = new CheckBox(context);
        sameAddress.setText("Nominee's address is the same as the customer's");
        // The box starts checked and the address fields start hidden, since the listener set below
        // only runs on later changes.
        sameAddress.setChecked(true);
        layout.addView(sameAddress);
        addressLayout = new LinearLayout(context);
        layout.addView(addressLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        address = new AddressViews(addressLayout);
        addressLayout.setVisibility(View.GONE);
        sameAddress.setOnCheckedChangeListener((button, checked) -> addressLayout.setVisibility(checked ? View.GONE : View.VISIBLE));

        guardianLayout = new LinearLayout(context);
        guardianLayout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(guardianLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView guardianTitle = new TextView(context);
        guardianTitle.setText("Guardian of the minor nominee");
        guardianLayout.addView(guardianTitle);
        guardianName = addField(guardianLayout, "Guardian name", InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        guardianRelationship = addField(guardianLayout, "Guardian's relationship with nominee", InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        guardianSameAddress = new CheckBox(context);
        guardianSameAddress.setText("Guardian's address is the same as the customer's");
        guardianSameAddress.setChecked(true);
        guardianLayout.addView(guardianSameAddress);
        guardianAddressLayout = new LinearLayout(context);
        guardianLayout.addView(guardianAddressLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        guardianAddress = new AddressViews(guardianAddressLayout);
        guardianAddressLayout.setVisibility(View.GONE);
        guardianSameAddress.setOnCheckedChangeListener((button, checked) -> guardianAddressLayout.setVisibility(checked ? View.GONE : View.VISIBLE));
        // The guardian section stays hidden until a date of birth that makes the nominee a minor
        // is entered and the field loses focus.
        guardianLayout.setVisibility(View.GONE);
        // Only leaving the field is checked, so a date that is still half typed does not toggle
        // the guardian section.
        dob.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                guardianLayout.setVisibility(isMinor() ? View.VISIBLE : View.GONE);
            }
        });
    }

    private static EditText addField(LinearLayout parent, String hint, int inputVariation) {
        EditText field = new EditText(parent.getContext());
        field.setHint(hint);
        field.setSingleLine(true);
        // TYPE_CLASS_DATETIME is passed as a marker for a date keyboard; any other value is taken
        // as a text flag and combined with the text class.
        field.setInputType(inputVariation == InputType.TYPE_CLASS_DATETIME ? InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE
                : InputType.TYPE_CLASS_TEXT | inputVariation);
        parent.addView(field, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return field;
    }

    private static Spinner addSpinner(LinearLayout parent, String label, String[] entries) {
        TextView title = new TextView(parent.getContext());
        title.setText(label);
        parent.addView(title);
        Spinner spinner = new Spinner(parent.getContext());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(parent.getContext(), android.R.layout.simple_spinner_item, entries);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        parent.addView(spinner, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return spinner;
    }

    private static String value(EditText field) {
        return field.getText().toString().trim();
    }

    private Date parsedDob() {
        // Strict parsing rejects a day that does not exist in its month, such as 31 in February,
        // instead of rolling it into the next month.
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
        format.setLenient(false);
        try {
            return format.parse(value(dob));
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * An unreadable date counts as not a minor. If the nominee was born 17 years ago, the 18th
     * birthday is a year ahead, so after() is true and the nominee is a minor.
     */
    private boolean isMinor() {
        Date date = parsedDob();
        if (date == null) {
            return false;
        }
        Calendar adult = Calendar.getInstance();
        adult.setTime(date);
        adult.add(Calendar.YEAR, 18);
        return adult.after(Calendar.getInstance());
    }

    /**
     * Marks a blank field with an error and moves focus to it; a filled field has any earlier
     * error cleared.
     */
    private static boolean required(EditText field) {
        if (TextUtils.isEmpty(value(field))) {
            field.setError("Required");
            field.requestFocus();
            return false;
        }
        field.setError(null);
        return true;
    }

    /** Marks the first missing or wrong entry; true when the nominee (and guardian) are complete. */
    public boolean validateNominee() {
        // The short-circuit stops at the first blank field, so only that field gets the error and
        // the focus.
        if (!required(name) || !required(dob) || !required(relationship)) {
            return false;
        }
        Date date = parsedDob();
        // A date of birth in the future is rejected with the same message as a badly formatted
        // one.
        if (date == null || date.after(new Date())) {
            dob.setError("Enter the date as " + DATE_FORMAT);
            dob.requestFocus();
            return false;
        }
        // The nominee's own address is checked only when it is not the customer's.
        if (!sameAddress.isChecked() && !address.validate()) {
            return false;
        }
        if (isMinor()) {
            // The guardian section is shown here as well, so its errors are visible even if the
            // date field never lost focus.
            guardianLayout.setVisibility(View.VISIBLE);
            if (!required(guardianName) || !required(guardianRelationship)) {
                return false;
            }
            return guardianSameAddress.isChecked() || guardianAddress.validate();
        }
        return true;
    }

    /** Same as {@link #validateNominee()}. */
    public boolean validateNominees() {
        return validateNominee();
    }

    /** The nominee as entered; a same-as-customer address is the Aadhaar address of the eKYC. */
    public CustomerCreationRequest.NomineeDetail buildNomineeDetail(EkycResponse response) {
        // The eKYC passed in takes precedence, and the one given to the constructor is the
        // fallback.
        EkycResponse kyc = response != null ? response : kycResponse;
        CustomerCreationRequest.NomineeDetail nominee = new CustomerCreationRequest.NomineeDetail();
        // When nothing is selected the spinner reports position -1, and Math.max turns that into
        // index 0, for example salutation "MR".
        nominee.setSalutations(SALUTATIONS[Math.max(0, salutation.getSelectedItemPosition())])
                .setName(value(name))
                .setGender(GENDERS[Math.max(0, gender.getSelectedItemPosition())])
                .setMaritalStatus(MARITAL_STATUSES[Math.max(0, maritalStatus.getSelectedItemPosition())])
                .setAddressSameAsOvd(sameAddress.isChecked() ? "YES" : "NO");
        Date date = parsedDob();
        // A valid dd/MM/yyyy entry is sent as dd-MM-yyyy with the same day, month and year; text
        // that will not parse is sent as typed.
        nominee.setDob(date == null ? value(dob) : new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.ENGLISH).format(date));
        nominee.setRelationship(value(relationship));
        // With the box checked but no eKYC at all, the address falls back to the nominee's own
        // address fields, even though they are hidden.
        nominee.setAddressDetails(sameAddress.isChecked() && kyc != null ? kyc.getAddressDetails() : address.getAddressDetails());
        // Minor status is worked out again from the current date field, so the flag and the
        // guardian block always match what was entered.
        boolean minor = isMinor();
        nominee.setIsMinor(minor ? "YES" : "NO");
        if (minor) {
            CustomerCreationRequest.GuardianDetails guardian = new CustomerCreationRequest.GuardianDetails()
                    .setName(value(guardianName))
                    .setRelationShip(value(guardianRelationship))
                    .setAddressSameAsOvd(guardianSameAddress.isChecked() ? "YES" : "NO");
            // The same rule as for the nominee: the eKYC address when the box is checked and an
            // eKYC exists, else the guardian's own fields.
            guardian.setAddressDetails(guardianSameAddress.isChecked() && kyc != null ? kyc.getAddressDetails() : guardianAddress.getAddressDetails());
            nominee.setGuardianDetails(guardian);
        }
        return nominee;
    }
}
