package unnamed;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import in.dravivo.network.request.CustomerCreationRequest;

/**
 * The fields of an address entered by hand (when the customer's address differs from the Aadhaar
 * one), built into the given container: care of, house, street, landmark, locality, village/town,
 * sub-district, district, state and PIN code. House, locality, village/town, district, state and a
 * 6-digit PIN code are required.
 */
public class AddressViews {

    private final EditText careOf;
    private final EditText house;
    private final EditText street;
    private final EditText landmark;
    private final EditText locality;
    private final EditText vtc;
    private final EditText subDistrict;
    private final EditText district;
    private final EditText state;
    private final EditText pincode;

    public AddressViews(LinearLayout container) {
        container.setOrientation(LinearLayout.VERTICAL);
        careOf = addField(container, "Care of");
        house = addField(container, "House / building");
        street = addField(container, "Street");
        landmark = addField(container, "Landmark");
        locality = addField(container, "Locality");
        vtc = addField(container, "Village / town / city");
        subDistrict = addField(container, "Sub-district");
        district = addField(container, "District");
        state = addField(container, "State");
        pincode = addField(container, "PIN code");
        pincode.setInputType(InputType.TYPE_CLASS_NUMBER);
        pincode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
    }

    private static EditText addField(LinearLayout container, String hint) {
        Context context = container.getContext();
        EditText field = new EditText(context);
        field.setHint(hint);
        field.setSingleLine(true);
        field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        container.addView(field, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return field;
    }

    private static String value(EditText field) {
        return field.getText().toString().trim();
    }

    /** Fills the fields from an address entered before; null leaves them as they are. */
    public void setData(CustomerCreationRequest.AddressDetails address) {
        if (address == null) {
            return;
        }
        careOf.setText(address.getCareOf());
        house.setText(address.getHouse());
        street.setText(address.getStreet());
        landmark.setText(address.getLandmark());
        locality.setText(address.getLocality());
        vtc.setText(address.getVtc());
        subDistrict.setText(address.getSubDistrict());
        district.setText(address.getDistrict());
        state.setText(address.getState());
        pincode.setText(address.getPincode());
    }

    /** The address as entered. */
    public CustomerCreationRequest.AddressDetails getAddressDetails() {
        return new CustomerCreationRequest.AddressDetails()
                .setCareOf(value(careOf))
                .setHouse(value(house))
                .setStreet(value(street))
                .setLandmark(value(landmark))
                .setLocality(value(locality))
                .setVtc(value(vtc))
                .setSubDistrict(value(subDistrict))
                .setDistrict(value(district))
                .setState(value(state))
                .setPincode(value(pincode));
    }

    private static boolean required(EditText field) {
        if (TextUtils.isEmpty(value(field))) {
            field.setError("Required");
            field.requestFocus();
            return false;
        }
        field.setError(null);
        return true;
    }

    /** Marks the first missing or wrong field; true when the address is complete. */
    public boolean validate() {
        if (!required(house) || !required(locality) || !required(vtc) || !required(district) || !required(state) || !required(pincode)) {
            return false;
        }
        if (!value(pincode).matches("[1-9][0-9]{5}")) {
            pincode.setError("Enter a valid 6 digit PIN code");
            pincode.requestFocus();
            return false;
        }
        return true;
    }
}
