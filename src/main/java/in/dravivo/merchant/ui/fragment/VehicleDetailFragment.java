/*
 * Collects a vehicle's engine and chassis numbers, a three-line address and a photo for the policy
 * purchase flow. It hands them over through the validate and fragmentData calls of
 * PolicyPurchaseActivity.ValidationAndSaveInterface. onCreateView finds the controls and attaches
 * a filter to each address line that removes a newly typed character not found in allowed. The
 * photo control needs its activity results forwarded through onActivityResult. fragmentData reads
 * the current text of each field and the first scanned photo page, encoded as Base64.
 */
package in.dravivo.merchant.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.ui.activities.PolicyPurchaseActivity;
import in.dravivo.uicontrollibrary.components.DocumentPhotoControl;
import in.dravivo.uicontrollibrary.components.EditText;

import java.util.List;

public class VehicleDetailFragment extends Fragment implements PolicyPurchaseActivity.ValidationAndSaveInterface {


    private EditText engineNumber;
    private EditText chasisNumber;
    private EditText addressLine1;
    private EditText addressLine2;
    private EditText addressLine3;
    private DocumentPhotoControl vehiclePhoto;


    /**
     * Characters accepted in the address lines: letters, digits, space, the symbols . , # / ( ) -
     * and a backslash, which is written as an escaped pair in the literal.
     */
    public final String allowed = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789.,#/()- \\";


    public VehicleDetailFragment() {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every result to the photo control so it can take in the captured image;
        // vehiclePhoto is set only after onCreateView has run.
        vehiclePhoto.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vehicle_detail, container, false);
        initViewsAndSetListeners(view);
        return view;
    }

    private void initViewsAndSetListeners(View view) {


        engineNumber = view.findViewById(R.id.engine_num_edittext);
        chasisNumber = view.findViewById(R.id.chasis_num_edittext);
        addressLine1 = view.findViewById(R.id.address_line_1_edittext);
        addressLine2 = view.findViewById(R.id.address_line_2_edittext);
        addressLine3 = view.findViewById(R.id.address_line_3_edittext);
        vehiclePhoto = view.findViewById(R.id.photo_vehicle_details);


        // Puts the cursor in the engine number field first.
        engineNumber.requestFocus();
        addressLine1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // Runs only when a single character was inserted at the end of the text. For
                // example, typing '@' after '12 Main' gives start 7, count 1 and length 8. Pastes
                // of several characters and inserts before the end are not checked.
                if (count == 1) {
                    if (s.length() == (start + 1)) {
                        char c = s.charAt(start);
                        System.out.println(c);
                        String typed = Character.toString(c);
                        if (!allowed.contains(typed)) {
                            // Drops the last character, which is the one just typed. setText fires
                            // this watcher again, with count equal to the length of the new text.
                            addressLine1.setText(addressLine1.getText().toString().
                                    substring(0, addressLine1.getText().toString().length() - 1));
                            int len = addressLine1.length();
                            // Moves the cursor to the end of the shortened text so typing
                            // continues after it.
                            Selection.setSelection(addressLine1.getText(), len);
                        }
                    }
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Applies the same single-character filter as the first address line, to the second line.
        addressLine2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                if (count == 1) {
                    if (s.length() == (start + 1)) {
                        char c = s.charAt(start);
                        System.out.println(c);
                        String typed = Character.toString(c);
                        if (!allowed.contains(typed)) {
                            addressLine2.setText(addressLine2.getText().toString().
                                    substring(0, addressLine2.getText().toString().length() - 1));
                            int len = addressLine2.length();
                            Selection.setSelection(addressLine2.getText(), len);
                        }
                    }
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Applies the same single-character filter to the third address line.
        addressLine3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                if (count == 1) {
                    if (s.length() == (start + 1)) {
                        char c = s.charAt(start);
                        System.out.println(c);
                        String typed = Character.toString(c);
                        if (!allowed.contains(typed)) {
                            addressLine3.setText(addressLine3.getText().toString().
                                    substring(0, addressLine3.getText().toString().length() - 1));
                            int len = addressLine3.length();
                            Selection.setSelection(addressLine3.getText(), len);
                        }
                    }
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        addressLine3.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // The Next key on the last address line hides the keyboard and reports the action
                // as handled. Any other action returns false so the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    ModelsUtils.hideKeyboard(v);
                    handled = true;
                }
                return handled;
            }
        });

    }


    @Override
    public boolean validate(Context context) {


        // The && chain stops at the first control that fails, so later controls are not validated
        // in this call. For example, an invalid chassis number leaves the address lines and the
        // photo unchecked.
        return (engineNumber.validate() && chasisNumber.validate() && addressLine1.validate() && addressLine2.validate() && addressLine3.validate() && vehiclePhoto.validate());
    }

    @Override
    public Bundle fragmentData() {
        String vPhoto = null;
        // Only the first scanned page is sent; with no pages, the photo entry is stored as null.
        List<byte[]> vImage = vehiclePhoto.getScannedPages();
        if (vImage != null && vImage.size() > 0) {
            byte[] vLogo = vImage.get(0);
            // Base64.DEFAULT inserts line breaks into the output, so the receiver must accept
            // them.
            vPhoto = Base64.encodeToString(vLogo, Base64.DEFAULT);
        }
        Bundle bundle = new Bundle();
        bundle.putString("engineNumber", engineNumber.getText().toString());
        bundle.putString("chasisNumber", chasisNumber.getText().toString());
        bundle.putString("addressLine1", addressLine1.getText().toString());
        bundle.putString("addressLine2", addressLine2.getText().toString());
        bundle.putString("addressLine3", addressLine3.getText().toString());
        bundle.putString("vehiclePhoto", vPhoto);
        return bundle;
    }

}
