/*
 * Collects the additional details section of a customer-creation flow: a relative's name, mother's
 * maiden name, three ID numbers and six coded dropdown choices. The hosting activity calls
 * validate to check every input, then setAdditionDetails to copy the inputs into an
 * AdditionalDetails object. That method also stores the object's serialized bytes on the
 * "ADDITIONAL_DETAILS" customer record and attaches it to the outgoing creation request. The view
 * fields are assigned in onCreateView, so validate and setAdditionDetails must run only after the
 * view exists.
 */
package in.dravivo.merchant.ui.fragment;

import android.os.Bundle;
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
import in.dravivo.uicontrollibrary.components.SpinnerLayout;

import org.apache.commons.lang.SerializationUtils;

import unnamed.FragmentActivityCallback;

public class AdditionalDetailsFragment extends IdfcEkycDataFragment {
	/**
	 * Assigned from the host activity in onCreateView and used there to relabel the host's action
	 * button.
	 */
	private FragmentActivityCallback fragmentToActivity = null;
	private View view;

	private EditText fathersName;
	private EditText mothersMaidenName;
	private EditText lpgId;
	private EditText ngnregsCarId;
	private EditText panCardId;
	private SpinnerLayout relativeIndicator;
	private SpinnerLayout maritalStatus;
	private SpinnerLayout community;
	private SpinnerLayout sourceOfFunds;
	private SpinnerLayout annualIncome;
	private SpinnerLayout occupation;

	/**
	 * Puts the eKYC response in the arguments bundle under "KYC_RESPONSE", which Android restores
	 * when it recreates the fragment.
	 */
	public static AdditionalDetailsFragment newInstance(EkycResponse ekycResponse) {
		AdditionalDetailsFragment fragmentFirst = new AdditionalDetailsFragment();
		Bundle args = new Bundle();
		args.putSerializable("KYC_RESPONSE", ekycResponse);
		fragmentFirst.setArguments(args);
		return fragmentFirst;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_additional_details_ac_opening, container, false);
		// The cast requires the host to be IdfcCustumerCreationActivity; any other host activity
		// throws ClassCastException here.
		fragmentToActivity = (IdfcCustumerCreationActivity) getActivity();
		// Runs on every view creation, so the host button reads "Next" whenever this page's view
		// is rebuilt.
		fragmentToActivity.setActionButtonText("Next");
		// Each cast assumes the layout view with that id is the library EditText or SpinnerLayout;
		// a different widget type throws ClassCastException.
		fathersName =(EditText) view.findViewById(R.id.father_spouse_name);
		mothersMaidenName  =(EditText) view.findViewById(R.id.mother_name);
		lpgId   =(EditText) view.findViewById(R.id.lpg_customer_id);
		ngnregsCarId     =(EditText) view.findViewById(R.id.mgnes_jobs_card_number);
		panCardId    =(EditText) view.findViewById(R.id.pan_number);
		relativeIndicator =(SpinnerLayout) view.findViewById(R.id.relative_indicator);
		maritalStatus  =(SpinnerLayout) view.findViewById(R.id.marital_status);
		community =(SpinnerLayout) view.findViewById(R.id.community);
		sourceOfFunds =(SpinnerLayout) view.findViewById(R.id.source_of_funds);
		annualIncome =(SpinnerLayout) view.findViewById(R.id.annual_income);
		occupation =(SpinnerLayout) view.findViewById(R.id.occupation);


		return view;
	}

	@Override
	public void reloadDataIfExists() {
		// Uses the same record key that saveData writes to.
		CustomerDataEntity customerDataEntity = CustomerDataEntityDao.getCustomerData("ADDITIONAL_DETAILS");
		// When no record has been stored yet, nothing is restored.
		if(customerDataEntity !=null) {
			CustomerCreationRequest.AdditionalDetails additionalDetails = (CustomerCreationRequest.AdditionalDetails) SerializationUtils.deserialize(customerDataEntity.getValue());

		}
	}

	/**
	 * Serializes the details with commons-lang SerializationUtils and sets the bytes on the
	 * existing "ADDITIONAL_DETAILS" record. It returns true only when serialization produced a
	 * non-empty array. The record is looked up rather than created, so it must already exist.
	 */
	public boolean saveData(CustomerCreationRequest.AdditionalDetails additionalDetails) {
		CustomerDataEntity customerDataEntity = CustomerDataEntityDao.getCustomerData("ADDITIONAL_DETAILS");
		byte[] bytes = SerializationUtils.serialize(additionalDetails);
		if(bytes != null && bytes.length > 0) {
			customerDataEntity.setValue(bytes);
			return true;
		}
		return false;
	}

	/**
	 * Builds a new AdditionalDetails from the current inputs. Spinners supply the code of their
	 * selected item and text fields supply their entered value. The object is saved and then set
	 * on the request's inner request, and the same request instance is returned.
	 */
	public CustomerCreationRequest setAdditionDetails(CustomerCreationRequest customerCreationRequest) {
		CustomerCreationRequest.AdditionalDetails additionalDetails = new CustomerCreationRequest.AdditionalDetails();
		additionalDetails.setRelativeIndicator(relativeIndicator.getSelectionItemValueCode());
		// The relative's name comes from the father/spouse field, and its relation type comes from
		// the relative indicator spinner above.
		additionalDetails.setRelativeName(fathersName.getValue());
		additionalDetails.setMothersMaidenName(mothersMaidenName.getValue());
		additionalDetails.setLpgConsumerNumber(lpgId.getValue());
		additionalDetails.setNregaJobCardNumber(ngnregsCarId.getValue());
		additionalDetails.setPan(panCardId.getValue());
		additionalDetails.setMaritalStatus(maritalStatus.getSelectionItemValueCode());
		additionalDetails.setCommunity(community.getSelectionItemValueCode());
		additionalDetails.setSoureOfFunds(sourceOfFunds.getSelectionItemValueCode());
		additionalDetails.setIncomeRange(annualIncome.getSelectionItemValueCode());
		additionalDetails.setOccupationType(occupation.getSelectionItemValueCode());

		additionalDetails.setMothersMaidenName(mothersMaidenName.getValue());
		additionalDetails.setLpgConsumerNumber(lpgId.getValue());
		additionalDetails.setNregaJobCardNumber(ngnregsCarId.getValue());
		additionalDetails.setPan(panCardId.getValue());
		// Saves the same object that is attached below, so the stored copy matches the request's
		// copy at this point.
		saveData(additionalDetails);
		customerCreationRequest.getRequest().setAdditionalDetails(additionalDetails);
		return  customerCreationRequest;
	}

	/**
	 * The && chain stops at the first failing input in this order, so later inputs are not
	 * validated on that call. For example, if the father's name fails, the PAN field's validate
	 * never runs.
	 */
	public boolean validate() {
		return fathersName.validate() && mothersMaidenName.validate()
				&& lpgId.validate() && ngnregsCarId.validate()
				&& panCardId.validate() && relativeIndicator.validate()
				&& maritalStatus.validate() && community.validate() && sourceOfFunds.validate()
				&& annualIncome.validate() && occupation.validate();
	}
}
