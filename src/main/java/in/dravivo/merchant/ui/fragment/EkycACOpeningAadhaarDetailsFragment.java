/*
 * Displays personal details from an EkycResponse passed through newInstance: first, middle and
 * last name, gender, a multi-line address and a photo decoded from bytes. onCreateView reads the
 * response back from the arguments, and initViewsAndSetData binds the views and fills them in one
 * pass. onActivityResult is overridden with an empty body, so results reaching this fragment are
 * neither handled nor passed to super.
 */
package in.dravivo.merchant.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import in.dravivo.merchant.R;
import in.dravivo.network.response.EkycResponse;
import in.dravivo.uicontrollibrary.components.EditText;

public class EkycACOpeningAadhaarDetailsFragment extends Fragment {

    private EkycResponse kycResponse;
    private EditText personFirstNameEditText, personMiddleNameEditText, personLastNameEditText, personGender;
    private ImageView photoControl;
    private TextView addressTextView;

    private void initViewsAndSetData(View view) {
        personFirstNameEditText = view.findViewById(R.id.personFirstName);
        personMiddleNameEditText = view.findViewById(R.id.personMiddleName);
        personLastNameEditText = view.findViewById(R.id.personLastName);
        personGender = view.findViewById(R.id.personGender);
        photoControl = view.findViewById(R.id.photo);
        addressTextView = view.findViewById(R.id.textViewAddress);
        // With no response, the views keep the values from the layout.
        if (kycResponse != null) {
            personFirstNameEditText.setText(kycResponse.getFirstName());
            personLastNameEditText.setText(kycResponse.getLastName());
            personMiddleNameEditText.setText(kycResponse.getMiddleName());
            personGender.setText(kycResponse.getGender());
            // Joins, one per line, address1, address2, district code, state code and pincode. A
            // null part shows as the text "null" through string concatenation.
            String address = kycResponse.getAddress1() + "\n" +  kycResponse.getAddress2()  + "\n"+ kycResponse.getNomineeDistrictCode() + "\n" + kycResponse.getNomineeStateCode() + "\n" + kycResponse.getPincode();
            addressTextView.setText(address);
            // The photo is decoded only when bytes are present. BitmapFactory returns null for
            // bytes it cannot decode, which leaves the image empty.
            if (kycResponse.getPhoto() != null) {
                byte[] photoArray = kycResponse.getPhoto();
                Bitmap bitmap = BitmapFactory.decodeByteArray(photoArray,0,photoArray.length);
                photoControl.setImageBitmap(bitmap);
            }
        }
    }

    public static EkycACOpeningAadhaarDetailsFragment newInstance(EkycResponse ekycResponse) {
        EkycACOpeningAadhaarDetailsFragment ekycACOpeningAadhaarDetailsFragment = new EkycACOpeningAadhaarDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("KYC_RESPONSE", ekycResponse);
        ekycACOpeningAadhaarDetailsFragment.setArguments(bundle);

        return ekycACOpeningAadhaarDetailsFragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ekyc_aadhaar_details, container, false);
        // Requires the arguments bundle that newInstance sets.
        kycResponse = (EkycResponse) getArguments().getSerializable("KYC_RESPONSE");
        initViewsAndSetData(view);
        return view;
    }


}
