/*
 * Collects FATCA details for the IDFC account opening in five fields. On creation it sets the
 * activity's button to Next and refills the fields from a stored FATCA_DETAILS record if that
 * record holds data. validate checks the fields. setFatcaDetailsInRequest then copies them into a
 * new FatcaDetails object, writes it back to that record when the record exists, and attaches it
 * to the request.
 */
package in.dravivo.merchant.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.CustomerDataEntity;
import in.dravivo.merchant.common.entities.CustomerDataEntityDao;
import in.dravivo.merchant.ui.activities.IdfcCustumerCreationActivity;
import in.dravivo.merchant.ui.util.IdfcEkycDataFragment;
import in.dravivo.network.request.CustomerCreationRequest;
import in.dravivo.network.response.EkycResponse;
import in.dravivo.uicontrollibrary.components.EditText;

import io.realm.Realm;

import org.apache.commons.lang.SerializationUtils;

import unnamed.FragmentActivityCallback;

/**
 * FATCA step of the IDFC account opening: place and country of birth and the country of tax
 * residence; a customer taxed outside India must also give the foreign TIN and its issuing
 * country. The details are put into the account request, and into the "FATCA_DETAILS" record
 * when one was set up for this customer.
 */
public class FatcaFragment extends IdfcEkycDataFragment {

    /**
     * Key of the stored record; the same key reads it on reload and writes it on submit.
     */
    public static final String DATA_FATCA_DETAILS = "FATCA_DETAILS";
    private static final String INDIA = "INDIA";

    private EditText placeOfBirth;
    private EditText countryOfBirth;
    private EditText countryOfTaxResidence;
    private EditText foreignTin;
    private EditText tinIssuingCountry;

    public static FatcaFragment newInstance(EkycResponse ekycResponse) {
        FatcaFragment fragment = new FatcaFragment();
        Bundle args = new Bundle();
        args.putSerializable("KYC_RESPONSE", ekycResponse);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fatca_details, container, false);
        FragmentActivityCallback fragmentToActivity = (IdfcCustumerCreationActivity) getActivity();
        fragmentToActivity.setActionButtonText("Next");
        placeOfBirth = (EditText) view.findViewById(R.id.fatca_place_of_birth);
        countryOfBirth = (EditText) view.findViewById(R.id.fatca_country_of_birth);
        countryOfTaxResidence = (EditText) view.findViewById(R.id.fatca_country_of_tax_residence);
        foreignTin = (EditText) view.findViewById(R.id.fatca_foreign_tin);
        tinIssuingCountry = (EditText) view.findViewById(R.id.fatca_tin_issuing_country);
        // Runs after every field is bound, since reload writes straight into them.
        reloadDataIfExists();
        return view;
    }

    @Override
    public void reloadDataIfExists() {
        CustomerDataEntity customerDataEntity = CustomerDataEntityDao.getCustomerData(DATA_FATCA_DETAILS);
        // A missing record or an empty byte array leaves the fields blank; otherwise the bytes
        // must deserialize to a FatcaDetails object.
        if (customerDataEntity != null && customerDataEntity.getValue().length > 0) {
            CustomerCreationRequest.FatcaDetails fatcaDetails = (CustomerCreationRequest.FatcaDetails) SerializationUtils.deserialize(customerDataEntity.getValue());
            placeOfBirth.setText(fatcaDetails.getPlaceOfBirth());
            countryOfBirth.setText(fatcaDetails.getCountryOfBirth());
            countryOfTaxResidence.setText(fatcaDetails.getCountryOfTaxResidence());
            foreignTin.setText(fatcaDetails.getForeignTin());
            tinIssuingCountry.setText(fatcaDetails.getTinIssuingCountry());
        }
    }

    /**
     * Marks the field with the message and returns false when its value is null or empty.
     */
    private static boolean required(EditText field, String message) {
        if (TextUtils.isEmpty(field.getValue())) {
            field.setError(message);
            return false;
        }
        return true;
    }

    /** Stops at the first missing detail and marks it. */
    public boolean validate() {
        // The || chain stops at the first failing check, so only that field gets an error.
        if (!required(placeOfBirth, "Please enter the place of birth")
                || !required(countryOfBirth, "Please enter the country of birth")
                || !required(countryOfTaxResidence, "Please enter the country of tax residence")) {
            return false;
        }
        // The trimmed country is compared ignoring case: " india " skips the TIN checks, while
        // "USA" requires both the foreign TIN and its issuing country.
        if (!INDIA.equalsIgnoreCase(countryOfTaxResidence.getValue().trim())) {
            return required(foreignTin, "Please enter the tax identification number")
                    && required(tinIssuingCountry, "Please enter the TIN issuing country");
        }
        return true;
    }

    /** Puts the entered FATCA details into the request and keeps a copy for this session. */
    public CustomerCreationRequest setFatcaDetailsInRequest(CustomerCreationRequest customerCreationRequest) {
        CustomerCreationRequest.FatcaDetails fatcaDetails = new CustomerCreationRequest.FatcaDetails();
        fatcaDetails.setPlaceOfBirth(placeOfBirth.getValue());
        fatcaDetails.setCountryOfBirth(countryOfBirth.getValue());
        fatcaDetails.setCountryOfTaxResidence(countryOfTaxResidence.getValue());
        // The TIN fields are copied even for India, where they may be empty.
        fatcaDetails.setForeignTin(foreignTin.getValue());
        fatcaDetails.setTinIssuingCountry(tinIssuingCountry.getValue());
        // An existing record is overwritten, but none is created here, so without one the details
        // go only into the request.
        final CustomerDataEntity customerDataEntity = CustomerDataEntityDao.getCustomerData(DATA_FATCA_DETAILS);
        if (customerDataEntity != null) {
            final byte[] bytes = SerializationUtils.serialize(fatcaDetails);
            Realm realmInstance = Realm.getDefaultInstance();
            try {
                // executeTransaction commits the write, and the finally block closes the Realm
                // instance even if the write throws.
                realmInstance.executeTransaction(realm -> customerDataEntity.setValue(bytes));
            } finally {
                realmInstance.close();
            }
        }
        // The request gets the details whether or not they were stored.
        customerCreationRequest.getRequest().setFatcaDetails(fatcaDetails);
        return customerCreationRequest;
    }
}
