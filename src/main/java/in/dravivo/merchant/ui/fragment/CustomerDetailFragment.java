/*
 * Collects a customer's name, address, nominee and mobile number for a policy purchase and hands
 * them to PolicyPurchaseActivity as a Bundle once validation passes. The address fields after the
 * pincode form a chain. A six-character pincode starts a locality lookup, and each filled field's
 * text watcher then looks up the next level (locality, city, district, state) in the local Realm
 * store. For locality, city and district, missing or month-old entries are requested from the
 * server instead, and the answer comes back through loadData, which fills the field and so fires
 * the next watcher. The code and subtype fields hold what each lookup found, and fragmentData
 * sends the subtypes.
 */
package in.dravivo.merchant.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.MasterData;
import in.dravivo.merchant.common.entities.MasterDataDownloadAudit;
import in.dravivo.merchant.common.entities.MasterDataDownloadAuditDao;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.activities.PolicyPurchaseActivity;
import in.dravivo.merchant.ui.activities.TataAIGPurchaseActivity;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.request.GetMasterDataRequest;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.SpinnerLayout;

import io.realm.RealmResults;

import java.io.IOException;

import unnamed.AppPreferences;

public class CustomerDetailFragment extends Fragment implements PolicyPurchaseActivity.ValidationAndSaveInterface,
		PolicyPurchaseActivity.LoadPincodeLocalityCityDistrictStateInterface {
	private static final String PINCODE = "PINCODE";
	/**
	 * Type names matched against MasterData.type in the Realm queries and, ignoring case, against
	 * the type that loadData receives.
	 */
	private static final String PINCODE_LOCALITY = "PINCODE_LOCALITY";
	private static final String CITY = "CITY";
	private static final String DISTRICT = "DISTRICT";
	private static final String STATE = "STATE";

	/**
	 * The cast makes the multiplication run in long: 30*24*60*60*1000 is 2,592,000,000, which is
	 * larger than the int maximum of 2,147,483,647.
	 */
	private static final long MS_IN_ONE_MONTH = (long) 30 * 24 * 60 * 60 * 1000;

	private SpinnerLayout salutation;
	private EditText firstName;
	private EditText middleName;
	private EditText lastName;
	private EditText addressLine1;
	private EditText addressLine2;
	private EditText addressLine3;
	private EditText landmark;
	private EditText pincode;
	private EditText pincodeLocality;
	private EditText city;
	private EditText district;
	private EditText state;
	private EditText nomineeName;
	private SpinnerLayout nomineeRelationship;
	private SpinnerLayout nomineeAge;
	private EditText customerMobileNumber;

	private ProgressBar progressBar;

	/**
	 * Code and subtype from the last lookup at each level. Each code is the dataSubType key for
	 * the next level's query, so it must be set before its field's text, because setting the text
	 * runs the watcher that reads the code.
	 */
	private String pincodeCode;
	private String pincodeSubType;
	private String pincodeLocalityCode;
	private String pincodeLocalitySubType;
	private String cityCode;
	private String citySubtype;
	private String districtCode;
	private String districtSubType;
	private String stateCode;
	private String stateSubType;

	/**
	 * True while emptyPincodeAndAll clears the fields, so the watchers start no lookups.
	 */
	private boolean clearingPincodeChain;

	/**
	 * Characters the address and landmark filters accept: letters, digits, space and the
	 * punctuation listed, including a single backslash.
	 */
	public final String allowed = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789.,#/()- \\";

	/**
	 * Forgets every lookup result and blanks the five chained fields, clearing the codes first so
	 * nothing stale survives. Blanking pincode leaves it at length 0, so its own watcher starts no
	 * lookup. The finally resets the flag even if a setText throws.
	 */
	private void emptyPincodeAndAll() {
		clearingPincodeChain = true;
		pincodeCode = null;
		pincodeSubType = null;
		pincodeLocalityCode = null;
		pincodeLocalitySubType = null;
		cityCode = null;
		citySubtype = null;
		districtCode = null;
		districtSubType = null;
		stateCode = null;
		stateSubType = null;
		try {
			pincode.setText("");
			pincodeLocality.setText("");
			city.setText("");
			district.setText("");
			state.setText("");
		} finally {
			clearingPincodeChain = false;
		}
	}

	private void initViewsAndSetListeners(View rootView) {
		salutation = (SpinnerLayout) rootView.findViewById(R.id.salutation_spinner);

		firstName = (EditText) rootView.findViewById(R.id.first_name_edittext);

		middleName = (EditText) rootView.findViewById(R.id.middle_name_edittext);

		lastName = (EditText) rootView.findViewById(R.id.last_name_edittext);

		addressLine1 = (EditText) rootView.findViewById(R.id.address_line_1_edittext);

		addressLine2 = (EditText) rootView.findViewById(R.id.address_line_2_edittext);

		addressLine3 = (EditText) rootView.findViewById(R.id.address_line_3_edittext);

		landmark = (EditText) rootView.findViewById(R.id.landmark_edittext);

		pincode = (EditText) rootView.findViewById(R.id.pincode_edittext);

		pincodeLocality = (EditText) rootView.findViewById(R.id.pincode_locality_edittext);

		city = (EditText) rootView.findViewById(R.id.city_edittext);

		district = (EditText) rootView.findViewById(R.id.district_edittext);

		state = (EditText) rootView.findViewById(R.id.state_edittext);

		nomineeName = (EditText) rootView.findViewById(R.id.nominee_name_edittext);

		nomineeRelationship = (SpinnerLayout) rootView.findViewById(R.id.nominee_relationship_spinner);

		nomineeAge = (SpinnerLayout) rootView.findViewById(R.id.nominee_age);

		customerMobileNumber = (EditText) rootView.findViewById(R.id.customer_mobile_num_edittext);

		progressBar = (ProgressBar) rootView.findViewById(R.id.progerss_bar);
		// Stays hidden until fetchAIGMasterData starts a server request.
		progressBar.setVisibility(View.GONE);

		firstName.requestFocus();
		// These four are filled only by the lookup chain, so the user cannot edit them.
		pincodeLocality.setEnabled(false);
		city.setEnabled(false);
		district.setEnabled(false);
		state.setEnabled(false);

		// Index i holds age i + 18, so entry 0 is "18" and entry 62 is "80".
		String[] ages = new String[63]; //For age 18 to 80
		for (int i = 0; i < 63; i++) {
			ages[i] = String.valueOf(i + 18);
		}
		nomineeAge.setEntries(ages);

		// Removes a disallowed character right after it is typed at the end of the text.
		addressLine1.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// count == 1 with a length of start + 1 means one character was added at the end;
				// pasting several characters or typing inside the text is not checked. Example:
				// with "Flat" typed, adding "@" gives start 4 and length 5, so '@' is tested and
				// the text goes back to "Flat".
				if (count == 1 && s.length() == start + 1) {
					char endChar = s.charAt(start);
					System.out.println(endChar);
					if (!allowed.contains(Character.toString(endChar))) {
						// Rewriting the text runs this watcher again with count equal to the whole
						// new length, so it rechecks only when that length is 1. The cursor is
						// then put at the end so typing continues there.
						addressLine1.setText(addressLine1.getText().toString().substring(0,
								addressLine1.getText().toString().length() - 1));
						int pos = addressLine1.length();
						Selection.setSelection(addressLine1.getText(), pos);
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		addressLine2.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (count == 1 && s.length() == start + 1) {
					char endChar = s.charAt(start);
					System.out.println(endChar);
					if (!allowed.contains(Character.toString(endChar))) {
						addressLine2.setText(addressLine2.getText().toString().substring(0,
								addressLine2.getText().toString().length() - 1));
						int pos = addressLine2.length();
						Selection.setSelection(addressLine2.getText(), pos);
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		addressLine3.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (count == 1 && s.length() == start + 1) {
					char endChar = s.charAt(start);
					System.out.println(endChar);
					if (!allowed.contains(Character.toString(endChar))) {
						addressLine3.setText(addressLine3.getText().toString().substring(0,
								addressLine3.getText().toString().length() - 1));
						int pos = addressLine3.length();
						Selection.setSelection(addressLine3.getText(), pos);
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// Same end-of-text filter as addressLine1, applied to the landmark.
		landmark.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (count == 1 && s.length() == start + 1) {
					char endChar = s.charAt(start);
					System.out.println(endChar);
					if (!allowed.contains(Character.toString(endChar))) {
						landmark.setText(landmark.getText().toString().substring(0,
								landmark.getText().toString().length() - 1));
						int pos = landmark.length();
						Selection.setSelection(landmark.getText(), pos);
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		pincode.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Acts only when the text is exactly six characters long, so shorter input and the
				// blank set by emptyPincodeAndAll start no lookup.
				if (s.length() == 6) {
					// The typed pincode serves as both its code and its subtype, because
					// localities are stored with the pincode as their dataSubType.
					pincodeCode = pincode.getText().toString();
					pincodeSubType = pincode.getText().toString();

					// The audit row under "AIG_PINCODE_LOCALITY_" plus the pincode records when
					// these localities were downloaded; its getWhen time decides below whether the
					// cache is fresh.
					MasterDataDownloadAudit masterDataDownloadAudit = MasterDataDownloadAuditDao
							.getDownloadInfoForMasterDataType("AIG_PINCODE_LOCALITY_"
									+ pincode.getText().toString());

					// Each lookup opens its own Realm instance and copies the values out as
					// strings before closing it, because results cannot be read once the instance
					// is closed.
					io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
					RealmResults<MasterData> masterDatas = realm
							.where(MasterData.class)
							.and()
							.equalTo("partnerId", "AIG").and()
							.equalTo("type", PINCODE_LOCALITY).and()
							.equalTo("dataSubType", pincode.getText().toString()).findAll();

					// use cached data only if it was downloaded less than a month ago
					if (masterDatas.size() > 0 && (System.currentTimeMillis() - masterDataDownloadAudit.getWhen()) < MS_IN_ONE_MONTH) {
						// Only the first match is used. The code is set before the text because
						// the text change runs the locality watcher, which queries cities by
						// pincodeLocalityCode.
						pincodeLocalityCode = masterDatas.get(0).getCode();
						pincodeLocalitySubType = masterDatas.get(0).getDataSubType();
						pincodeLocality.setText(masterDatas.get(0).getValue());
					} else {
						// With no fresh cache, a server request is sent; the answer arrives later
						// through loadData.
						fetchAIGMasterData(PINCODE_LOCALITY, pincode.getText().toString());
					}
					realm.close();
				}
			}
		});

		pincodeLocality.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Skipped while emptyPincodeAndAll blanks the chain, so clearing does not start a
				// city lookup with a null code.
				if (clearingPincodeChain) {
					return;
				}

				// The same cache-or-fetch step one level down: cities are stored under the
				// locality code, with the audit keyed "AIG_CITY_" plus that code.
				MasterDataDownloadAudit masterDataDownloadAudit = MasterDataDownloadAuditDao
						.getDownloadInfoForMasterDataType("AIG_CITY_"
								+ pincodeLocalityCode);

				io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
				RealmResults<MasterData> masterDatas = realm
						.where(MasterData.class)
						.and()
						.equalTo("partnerId", "AIG").and()
						.equalTo("type", CITY).and()
						.equalTo("dataSubType", pincodeLocalityCode).findAll();

				if (masterDatas.size() > 0 && (System.currentTimeMillis() - masterDataDownloadAudit.getWhen()) < MS_IN_ONE_MONTH) {
					cityCode = masterDatas.get(0).getCode();
					citySubtype = masterDatas.get(0).getDataSubType();
					// Setting the city text runs the city watcher, which continues on to
					// districts.
					city.setText(masterDatas.get(0).getValue());
				} else {
					fetchAIGMasterData(CITY, pincodeLocalityCode);
				}
				realm.close();
			}
		});

		city.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (clearingPincodeChain) {
					return;
				}

				// Districts are stored under cityCode, and the audit is keyed "AIG_DISTRICT_" plus
				// that code.
				MasterDataDownloadAudit masterDataDownloadAudit = MasterDataDownloadAuditDao
						.getDownloadInfoForMasterDataType("AIG_DISTRICT_"
								+ cityCode);

				io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
				RealmResults<MasterData> masterDatas = realm
						.where(MasterData.class)
						.and()
						.equalTo("partnerId", "AIG").and()
						.equalTo("type", DISTRICT).and()
						.equalTo("dataSubType", cityCode).findAll();

				if (masterDatas.size() > 0 && (System.currentTimeMillis() - masterDataDownloadAudit.getWhen()) < MS_IN_ONE_MONTH) {
					districtCode = masterDatas.get(0).getCode();
					districtSubType = masterDatas.get(0).getDataSubType();
					district.setText(masterDatas.get(0).getValue());
				} else {
					fetchAIGMasterData(DISTRICT, cityCode);
				}
				realm.close();
			}
		});

		district.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (clearingPincodeChain) {
					return;
				}

				// The last step reads states from Realm only, with no freshness check and no
				// server request. If nothing matches, the state field and its code stay as they
				// were.
				io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
				RealmResults<MasterData> masterDatas = realm
						.where(MasterData.class)
						.and()
						.equalTo("partnerId", "AIG").and()
						.equalTo("type", STATE).and()
						.equalTo("dataSubType", districtCode).findAll();

				if (masterDatas.size() > 0) {
					stateCode = masterDatas.get(0).getCode();
					stateSubType = masterDatas.get(0).getDataSubType();
					state.setText(masterDatas.get(0).getValue());
				}
				realm.close();
			}
		});

		customerMobileNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Next on the keyboard only hides it. Returning true marks the action as handled,
				// so the default move to another field does not happen.
				if (actionId == EditorInfo.IME_ACTION_NEXT) {
					ModelsUtils.hideKeyboard(v);
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * Shows the progress bar until loadData or a failed send hides it; itemSubType is the level
	 * wanted and code is the parent key that level is stored under.
	 */
	private void fetchAIGMasterData(String itemSubType, String code) {
		progressBar.setVisibility(View.VISIBLE);
		// The request is made by TataAIGPurchaseActivity.aigMasterDataRequest from the type and
		// the parent code.
		submitAIGMasterDataRequest(TataAIGPurchaseActivity.aigMasterDataRequest(itemSubType, code));
	}

	/**
	 * The answer comes to PolicyPurchaseActivity, which stores it and hands it back through loadData.
	 */
	private void submitAIGMasterDataRequest(GetMasterDataRequest mGetAIGMasterDataRequestRequest) {
		try {
			CMSAPIManager.getInstance(getContext(), AppPreferences.getInstance(getContext()).getMobile(getContext())).fetchMasterDataAsync(mGetAIGMasterDataRequestRequest);
		} catch (IOException e) {
			// Sending failed, so no answer will reach loadData; the bar is hidden here instead.
			progressBar.setVisibility(View.GONE);
			UXUtils.showMessage(getActivity(), "Unable to load address details. Please try again.");
		}
	}

	@Override
	public Bundle fragmentData() {
		Bundle result = new Bundle();

		result.putString("salutation", salutation.getSelectionItemValueCode());
		result.putString("firstName", firstName.getText().toString());
		result.putString("middleName", middleName.getText().toString());
		result.putString("lastName", lastName.getText().toString());
		result.putString("addressLine1", addressLine1.getText().toString());
		result.putString("addressLine2", addressLine2.getText().toString());
		result.putString("addressLine3", addressLine3.getText().toString());
		result.putString("landmark", landmark.getText().toString());
		result.putString("pincode", pincodeSubType);
		result.putString("pincodeLocality", pincodeLocalitySubType);
		result.putString("city", citySubtype);
		result.putString("district", districtSubType);
		result.putString("state", stateSubType);
		result.putString("nomineeName", nomineeName.getText().toString());
		result.putString("nomineeRelationship", nomineeRelationship.getSelectionItemValueCode());
		result.putString("nomineeAge", nomineeAge.getSelectionItemValue());
		// Spaces are removed, so "98765 43210" becomes "9876543210".
		result.putString("customerMobileNumber", customerMobileNumber.getText().toString().replaceAll(" ", ""));

		return result;
	}

	@Override
	public void loadData(
			String masterDataType, String subType, String status
	) {
		// The progress bar is hidden first, whatever the status.
		progressBar.setVisibility(View.GONE);
		// On "SUCCESS", Realm is read again for the given type and parent key, and the first row
		// fills the matching field, code before text so the next watcher has its key. A type other
		// than the three handled here changes nothing.
		if (status.equalsIgnoreCase("SUCCESS")) {
			if (masterDataType.equalsIgnoreCase(PINCODE_LOCALITY)) {
				io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
				RealmResults<MasterData> masterDatas = realm
						.where(MasterData.class)
						.and()
						.equalTo("partnerId", "AIG").and()
						.equalTo("type", masterDataType).and()
						.equalTo("dataSubType", subType).findAll();

				pincodeLocalityCode = masterDatas.get(0).getCode();
				pincodeLocalitySubType = masterDatas.get(0).getDataSubType();
				pincodeLocality.setText(masterDatas.get(0).getValue());
				realm.close();
			} else if (masterDataType.equalsIgnoreCase(CITY)) {
				io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
				RealmResults<MasterData> masterDatas = realm
						.where(MasterData.class)
						.and()
						.equalTo("partnerId", "AIG").and()
						.equalTo("type", masterDataType).and()
						.equalTo("dataSubType", subType).findAll();

				cityCode = masterDatas.get(0).getCode();
				citySubtype = masterDatas.get(0).getDataSubType();
				city.setText(masterDatas.get(0).getValue());
				realm.close();
			} else if (masterDataType.equalsIgnoreCase(DISTRICT)) {
				io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
				RealmResults<MasterData> masterDatas = realm
						.where(MasterData.class)
						.and()
						.equalTo("partnerId", "AIG").and()
						.equalTo("type", masterDataType).and()
						.equalTo("dataSubType", subType).findAll();

				districtCode = masterDatas.get(0).getCode();
				districtSubType = masterDatas.get(0).getDataSubType();
				district.setText(masterDatas.get(0).getValue());
				realm.close();
			}
		} else if (status.equalsIgnoreCase("FAILURE_WITH_RESPONSE")) {
			UXUtils.showMessage(getActivity(), "This is not a valid PINCODE. Please re-enter !");
			emptyPincodeAndAll();
			pincode.requestFocus();
		} else {
			UXUtils.showMessage(getActivity(), "Please enter PINCODE again.");
			emptyPincodeAndAll();
			pincode.requestFocus();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_customer_detail, container, false);

		// Fields are found again and listeners set each time the layout is inflated.
		initViewsAndSetListeners(rootView);

		return rootView;
	}

	@Override
	public boolean validate(Context context) {
		return salutation.validate()
				&& firstName.validate()
				&& (middleName.getText().toString().equalsIgnoreCase("")
				|| middleName.getValue() == null || middleName.validate())
				&& lastName.validate()
				&& addressLine1.validate()
				&& addressLine2.validate()
				&& (addressLine3.getText().toString().equalsIgnoreCase("")
				|| addressLine3.getValue() == null || addressLine3.validate())
				&& landmark.validate()
				&& pincode.validate()
				&& pincodeLocality.validate()
				&& city.validate()
				&& district.validate()
				&& state.validate()
				&& nomineeName.validate()
				&& nomineeRelationship.validate()
				&& nomineeAge.validate()
				&& customerMobileNumber.validate();
	}
}
