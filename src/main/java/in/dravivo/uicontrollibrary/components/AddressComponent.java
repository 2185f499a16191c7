/*
 * A vertical layout that inflates an address form with an address line, state and district
 * auto-complete boxes and a pin code field, and shows, hides and validates them according to a
 * view-type attribute. init reads the attributes first, then binds the child views and applies the
 * view type, then loads the state list. Picking a state enables the district box and reloads it
 * with the districts of that state. The getters return trimmed text, or null when a field is
 * blank.
 */
package in.dravivo.uicontrollibrary.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.dravivo.merchant.common.entities.StateEntityDao;
import in.dravivo.uicontrollibrary.R;
import in.dravivo.uicontrollibrary.interfaces.IDravivoViewControl;

import java.util.ArrayList;
import java.util.List;

import unnamed.SearchCriteria;

public class AddressComponent extends LinearLayout implements IDravivoViewControl {
    /**
     * View-type values read from the XML attribute; any other value matches no case, so nothing is
     * hidden or made optional and validate returns true.
     */
    public static final int ADDRESS_DISTRICT_STATE_PIN = 0;
    public static final int ADDRESS_PIN_ONLY = 1;
    public static final int DISTRICT_STATE_PIN = 2;
    public static final int DISTRICT_STATE = 3;
    private SearchCriteria commonAttributes;
    private EditText pinCodeEditText;
    private EditText addressLine1EditText;
    private AutoCompleteViewControl stateAutoCompleteViewControl;
    private AutoCompleteViewControl districtAutoCompleteViewControl;
    /**
     * Set in getAttributeValues before initViewsAndSetVisibility reads it, so init must keep that
     * order.
     */
    private int addressViewType;

    public AddressComponent(Context context) {
        super(context);
        init(context, null);
    }

    public AddressComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Makes a tap on either auto-complete box focus it and open its full drop-down without any
     * typing.
     */
    private void doShowDropDown() {
        stateAutoCompleteViewControl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                stateAutoCompleteViewControl.requestFocus();
                stateAutoCompleteViewControl.showDropDown();
            }
        });

        districtAutoCompleteViewControl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                districtAutoCompleteViewControl.requestFocus();
                districtAutoCompleteViewControl.showDropDown();
            }
        });
    }

    /**
     * Walks the cursor from first to last row, collecting the "name" column, then closes it, so
     * the caller must not reuse the cursor; an empty cursor gives an empty array.
     */
    private String[] getData(Cursor cursor) {
        cursor.moveToFirst();
        List<String> names = new ArrayList<>();
        while(!cursor.isAfterLast()) {
            names.add(cursor.getString(cursor.getColumnIndex("name")));
            cursor.moveToNext();
        }
        cursor.close();
        return names.toArray(new String[names.size()]);
    }

    private void initViewsAndSetVisibility(View addressComponentView) {
        addressLine1EditText = (EditText) addressComponentView.findViewById(R.id.address_line_1);
        stateAutoCompleteViewControl = (AutoCompleteViewControl) addressComponentView.findViewById(R.id.edit_state_entity);
        districtAutoCompleteViewControl = (AutoCompleteViewControl) addressComponentView.findViewById(R.id.edit_district_entity);
        pinCodeEditText = (EditText) addressComponentView.findViewById(R.id.pin_code);

        /* set left icon */
        stateAutoCompleteViewControl.setIconLeft(R.drawable.ic_zipcode);
        districtAutoCompleteViewControl.setIconLeft(R.drawable.ic_zipcode);

        // The length limits are set before the view-type switch, so they apply even when the
        // address line ends up hidden.
        addressLine1EditText.setMinCharacters(5);
        addressLine1EditText.setMaxCharacters(100);

        // Only fields that are shown get the optional flag; hidden fields keep whatever optional
        // state their own attributes gave them.
        switch (addressViewType) {
            case ADDRESS_DISTRICT_STATE_PIN:
                addressLine1EditText.setOptional(commonAttributes.isOptional());
                stateAutoCompleteViewControl.setOptional(commonAttributes.isOptional());
                districtAutoCompleteViewControl.setOptional(commonAttributes.isOptional());
                pinCodeEditText.setOptional(commonAttributes.isOptional());
                addressLine1EditText.setVisibility(View.VISIBLE);
                stateAutoCompleteViewControl.setVisibility(View.VISIBLE);
                districtAutoCompleteViewControl.setVisibility(View.VISIBLE);
                pinCodeEditText.setVisibility(View.VISIBLE);
                break;
            case ADDRESS_PIN_ONLY:
                addressLine1EditText.setOptional(commonAttributes.isOptional());
                pinCodeEditText.setOptional(commonAttributes.isOptional());
                addressLine1EditText.setVisibility(View.VISIBLE);
                stateAutoCompleteViewControl.setVisibility(View.GONE);
                districtAutoCompleteViewControl.setVisibility(View.GONE);
                pinCodeEditText.setVisibility(View.VISIBLE);
                break;
            case DISTRICT_STATE_PIN:
                stateAutoCompleteViewControl.setOptional(commonAttributes.isOptional());
                districtAutoCompleteViewControl.setOptional(commonAttributes.isOptional());
                pinCodeEditText.setOptional(commonAttributes.isOptional());
                addressLine1EditText.setVisibility(View.GONE);
                stateAutoCompleteViewControl.setVisibility(View.VISIBLE);
                districtAutoCompleteViewControl.setVisibility(View.VISIBLE);
                pinCodeEditText.setVisibility(View.VISIBLE);
                break;
            case DISTRICT_STATE:
                stateAutoCompleteViewControl.setOptional(commonAttributes.isOptional());
                districtAutoCompleteViewControl.setOptional(commonAttributes.isOptional());
                addressLine1EditText.setVisibility(View.GONE);
                stateAutoCompleteViewControl.setVisibility(View.VISIBLE);
                districtAutoCompleteViewControl.setVisibility(View.VISIBLE);
                pinCodeEditText.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Returns the result of the address line's validate call.
     */
    private boolean isAddressLineEmpty() {
        return addressLine1EditText.validate();
    }

    /**
     * Blank or whitespace-only input yields null rather than an empty string; for example, "  12
     * MG Road " is returned as "12 MG Road".
     */
    public String getAddressText() {
        String addressText = null;
        if (!TextUtils.isEmpty(addressLine1EditText.getText().toString().trim())) {
            addressText = addressLine1EditText.getText().toString().trim();
        }
        return addressText;
    }

    @Override
    public void getAttributeValues(TypedArray typedArray) {
        // With no attribute set, the type defaults to showing all four fields.
        addressViewType = typedArray.getInt(R.styleable.AddressComponent_addres_view_type, ADDRESS_DISTRICT_STATE_PIN);

        /* Get the attributes from common attributes. */
        commonAttributes = initCommonAttributes();
    }

    public String getDistrictText() {
        String districtText = null;
        if (!TextUtils.isEmpty(districtAutoCompleteViewControl.getText().toString().trim())) {
            districtText = districtAutoCompleteViewControl.getText().toString().trim();
        }
        return districtText;
    }

    public String getPinCode() {
        String pinCode = null;
        if (!TextUtils.isEmpty(pinCodeEditText.getText().toString().trim())) {
            pinCode = pinCodeEditText.getText().toString().trim();
        }
        return pinCode;
    }

    public String getStateText() {
        String stateText = null;
        if (!TextUtils.isEmpty(stateAutoCompleteViewControl.getText().toString().trim())) {
            stateText = stateAutoCompleteViewControl.getText().toString().trim();
        }
        return stateText;
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is attached to this component itself, so the returned view is this layout and
        // the child lookups search it.
        View addressComponentView = inflater.inflate(R.layout.enter_address_component, this, true);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.AddressComponent);
        // Attributes must be read before the views are configured, because the visibility switch
        // uses addressViewType and commonAttributes.
        getAttributeValues(typedArray);
        typedArray.recycle();
        initViewsAndSetVisibility(addressComponentView);
        // The district box stays disabled until a state is chosen, since its list depends on that
        // state's code.
        districtAutoCompleteViewControl.setEnabled(false);
        stateAutoCompleteViewControl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                districtAutoCompleteViewControl.setEnabled(true);
                // Any earlier district is cleared because it may belong to a different state.
                districtAutoCompleteViewControl.setText("");
                // The district list holds the districts of the picked state.
                SearchCriteria districtCriteria = districtAutoCompleteViewControl.getViewControl();
                districtCriteria.setTableName("DistrictEntity");
                districtCriteria.setValueColumnName("name");
                districtCriteria.setWhereClause(new String[]{"stateCode"});
                // The state box text is looked up as a state name and its code becomes the
                // stateCode filter for the district query.
                districtCriteria.setWhereArgs(new String[]{StateEntityDao.getStateEntityFromName(stateAutoCompleteViewControl.getText().toString()).getCode()});
                districtAutoCompleteViewControl.loadAutoCompleteData();
            }
        });

        // These criteria replace whatever the state control's own XML attributes set, and its list
        // is loaded a second time below; loadAutoCompleteData queries the table only when the
        // control's source is 1, and only the value column "name" fills the list.
        SearchCriteria searchCriteria = stateAutoCompleteViewControl.getViewControl();
        searchCriteria.setTableName("StateEntity");
        searchCriteria.setKeyColumnName("code");
        searchCriteria.setValueColumnName("name");
        // No where-clause: every stored state is listed.
        searchCriteria.setWhereClause(new String[0]);
        searchCriteria.setWhereArgs(new String[0]);

        stateAutoCompleteViewControl.loadAutoCompleteData();
    }

    @Override
    public SearchCriteria initCommonAttributes() {
        SearchCriteria commonAttributes = new SearchCriteria();
        commonAttributes.setMandatoryIfNotEmptyAttr(R.styleable.AddressComponent_mandatoryIfNotEmpty);
        return commonAttributes;
    }

    public void setAddressLine(String addressText) {
        addressLine1EditText.setText(addressText);
    }


    public void setDistrict(String districtText) {
        districtAutoCompleteViewControl.setText(districtText);
    }

    public void setPincode(String pinCode) {
        pinCodeEditText.setText(pinCode);
    }

    public void setState(String stateText) {
        stateAutoCompleteViewControl.setText(stateText);
    }

    @Override
    public void showErrorMessage(String message) {

    }

    /**
     * Each view type checks only the fields it shows. With &&, checking stops at the first field
     * that fails, so later fields are not validated and show no error.
     */
    @Override
    public boolean validate() {
        boolean isValid = true;
        switch (addressViewType) {
            case ADDRESS_DISTRICT_STATE_PIN :
                isValid = addressLine1EditText.validate() && stateAutoCompleteViewControl.validate()
                        && districtAutoCompleteViewControl.validate() && pinCodeEditText.validate();
                break;
            case ADDRESS_PIN_ONLY :
                // The single & evaluates both validators, so the pin code is checked and can show
                // its error even when the address line fails.
                isValid = addressLine1EditText.validate() & pinCodeEditText.validate();
                break;
            case DISTRICT_STATE_PIN :

                isValid = stateAutoCompleteViewControl.validate()
                        && districtAutoCompleteViewControl.validate() && pinCodeEditText.validate();
                break;
            case DISTRICT_STATE :
                isValid = stateAutoCompleteViewControl.validate()
                        && districtAutoCompleteViewControl.validate();
                break;
        }

        return isValid;
    }

    @Override
    public TextView getLabelTextView() {
        return null;
    }

    @Override
    public TextView getErrorTextView() {
        return null;
    }
}
