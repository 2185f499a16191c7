package in.dravivo.merchant.ui.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;
import androidx.cardview.widget.CardView;
import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.BillerCategoryEntity;
import in.dravivo.merchant.common.entities.TransactionGroupEntity;
import in.dravivo.merchant.common.entities.TransactionGroupEntityDao;
import in.dravivo.merchant.ui.activities.BankingTransactionDemoScreen;
import in.dravivo.merchant.ui.activities.CompleteYourFullKYCActivity;
import in.dravivo.merchant.ui.activities.GoldRetailerCongratulationsScreen;
import in.dravivo.merchant.ui.activities.ManageWalletActivity;
import in.dravivo.merchant.ui.activities.NewTransactionListActivity;
import in.dravivo.merchant.ui.activities.WebviewActivity;
import in.dravivo.network.response.GetAgentOnBoardingProfileResponse;
import in.dravivo.network.response.NewTransactionListResponse;
import in.dravivo.sob.ui.fragments.common.EventFragment;
import java.util.List;
import unnamed.AppPreferences;
import unnamed.BillerCategoryListener;
import unnamed.BillerSelectionListener2;
import unnamed.ClickCallbackHolder;

/**
 * Home screen fragment. It routes every service tile click to its screen and also receives dialog
 * clicks and biller category and biller selection callbacks.
 */
public class HomeScreenFragment extends EventFragment implements View.OnClickListener, ClickCallbackHolder.DialogClickListener, BillerCategoryListener<BillerCategoryEntity>, BillerSelectionListener2 {


    /**
     * These fields are public and set from outside. When the profile response is null, the KYC
     * tile falls back to a toast.
     */
    public GetAgentOnBoardingProfileResponse getAgentOnBoardingProfileResponse;
    public CardView kycUploadDialogSuccessFull;

    /**
     * This stays false until database data is found, so at first only a non-null txnListResponse
     * lets tile clicks through.
     */
    private boolean hasTxnDataInDB = false;
    private String dob;
    /**
     * These hold the mode chosen by the last banking or cash deposit tap.
     */
    private boolean aeps, cashdeposit;
    private NewTransactionListResponse txnListResponse;

    /**
     * Dispatches a tile click by view id. A click on any id not listed here is ignored.
     */
    private void callToMainActionButton(View v) {

        // Until the transaction list response has arrived or transaction data is known to be in
        // the database, a tile click only shows progress and is dropped. It is not queued, so the
        // user has to tap again once data is present.
        if (txnListResponse == null && !hasTxnDataInDB) {
            if (!hasTxnDataInDB) showProgress();
            return;
        }

        // Only Resources.NotFoundException is swallowed here, so a missing string resource
        // silently ends the click. Other runtime exceptions raised by a branch still propagate.
        try {
            if (v.getId() == R.id.recharges_linera_layout) {
                showRechargesScreen();
            } else if (v.getId() == R.id.hdfc_integration_liner_layout) {
                getAccessTokenFromHdfc();
            } else if (v.getId() == R.id.ondc_integration_liner_layout) {
                callGetPlanDetailsAPI();
            } else if (v.getId() == R.id.bill_pay_linear_layout) {
                showBillPaymentsScreen();
            } else if (v.getId() == R.id.banking_linear_layout) {
                // Each tile sets one of these flags and clears the other, so the two cannot both
                // be true after a click. The banking tile only records the mode and opens no
                // screen at this point.
                aeps = true;
                cashdeposit = false;
            } else if (v.getId() == R.id.cash_deposit_layout) {
                // Cash deposit records its mode before opening the deposit screen.
                aeps = false;
                cashdeposit = true;
                showDepositScreen();
            } else if (v.getId() == R.id.money_transfer_linear_layout) {
                showMoneyTransferScreen();
            } else if (v.getId() == R.id.gold_silver_linear_layout) {
                showGoldSilverScreen();
            } else if (v.getId() == R.id.cash_service_linear_layout) {
                showCmsScreen();
            } else if (v.getId() == R.id.health_care_linear_layout) {
                TransactionGroupEntityDao.getTXNByCode("HEALTHCARE");
                showHealthcareScreen();
            } else if (v.getId() == R.id.raise_request_liner_layout) {
                showSupportRequestScreen();
            } else if (v.getId() == R.id.kyc_upload_dialog) {
                Bundle args = new Bundle();
                Bundle panCardDetsils = new Bundle();

                Intent kycVerification = new Intent(getActivity(), CompleteYourFullKYCActivity.class);
                // A null profile shows a toast and opens nothing. Otherwise the document list
                // needs at least two entries, each with at least one document file. A shorter list
                // throws IndexOutOfBoundsException, which the NotFoundException handlers around
                // this block do not catch.
                if (getAgentOnBoardingProfileResponse != null) {
                    // The second document detail fills the main bundle, the first one the PAN bundle
                    String dobInFull = getAgentOnBoardingProfileResponse.getDocumentDetails().get(1).getDob();
                    String identifier = getAgentOnBoardingProfileResponse.getDocumentDetails().get(1).getIdentifier();
                    String fullName = getAgentOnBoardingProfileResponse.getDocumentDetails().get(1).getName();
                    String status = getAgentOnBoardingProfileResponse.getDocumentDetails().get(1).getStatus();
                    String type = getAgentOnBoardingProfileResponse.getDocumentDetails().get(1).getType();
                    String urn = getAgentOnBoardingProfileResponse.getDocumentDetails().get(1).getUrn();
                    String documentName = getAgentOnBoardingProfileResponse.getDocumentDetails().get(1).getDocumentFiles().get(0).getName();
                    String page = String.valueOf(getAgentOnBoardingProfileResponse.getDocumentDetails().get(1).getDocumentFiles().get(0).getPage());
                    String district = getAgentOnBoardingProfileResponse.getAddress().getDistrict();
                    String subAddress = getAgentOnBoardingProfileResponse.getAddress().getSubsdistrict();
                    String fullLocality = getAgentOnBoardingProfileResponse.getAddress().getLine1();
                    String street = getAgentOnBoardingProfileResponse.getAddress().getLine2();
                    String pincode = getAgentOnBoardingProfileResponse.getAddress().getPincode();
                    String state = getAgentOnBoardingProfileResponse.getAddress().getState();
                    String vtc = getAgentOnBoardingProfileResponse.getAddress().getVtc();
                    String vtcCode = getAgentOnBoardingProfileResponse.getAddress().getVtcCode();
                    String stateCode = getAgentOnBoardingProfileResponse.getAddress().getStateCode();
                    String districtCode = getAgentOnBoardingProfileResponse.getAddress().getDistrictCode();
                    String subDistrictCode = getAgentOnBoardingProfileResponse.getAddress().getSubsdistrictCode();

                    // Remarks are read from the same second entry as the other fields above.
                    List<GetAgentOnBoardingProfileResponse.DocumentDetail> docsDetails = getAgentOnBoardingProfileResponse.getDocumentDetails();
                    try {
                        String remarks = docsDetails.get(1).getRemarks();

                        // Each null field is stored as "NA" rather than left out, so the KYC
                        // screen always finds every key in the extras.
                        if (dobInFull != null) {
                            args.putString("DOB", dobInFull);
                        } else {
                            args.putString("DOB", "NA");
                        }

                        if (remarks != null) {
                            args.putString("REMARKS", remarks);
                        } else {
                            args.putString("REMARKS", "NA");
                        }

                        if (identifier != null) {
                            args.putString("IDENTIFIER", identifier);
                        } else {
                            args.putString("IDENTIFIER", "NA");
                        }

                        if (fullName != null) {
                            args.putString("NAME", fullName);
                        } else {
                            args.putString("NAME", "NA");
                        }

                        if (type != null) {
                            args.putString("TYPE", type);
                        } else {
                            args.putString("TYPE", "NA");
                        }

                        if (urn != null) {
                            args.putString("URN", urn);
                        } else {
                            args.putString("URN", "NA");
                        }


                        if (status != null) {
                            args.putString("STATUS", status);
                        } else {
                            args.putString("STATUS", "NA");
                        }

                        if (documentName != null) {
                            args.putString("DOCUMENT", documentName);
                        } else {
                            args.putString("DOCUMENT", "NA");
                        }

                        // String.valueOf does not return null, so PAGE needs no NA fallback and is
                        // always present.
                        args.putString("PAGE", page);

                        if (district != null) {
                            args.putString("DISTRICT", district);
                        } else {
                            args.putString("DISTRICT", "NA");
                        }

                        if (subAddress != null) {
                            args.putString("SUBDISTRICT", subAddress);
                        } else {
                            args.putString("SUBDISTRICT", "NA");
                        }

                        if (fullLocality != null) {
                            args.putString("LINE1", fullLocality);
                        } else {
                            args.putString("LINE1", "NA");
                        }

                        if (street != null) {
                            args.putString("LINE2", street);
                        } else {
                            args.putString("LINE2", "NA");
                        }

                        if (pincode != null) {
                            args.putString("PINCODE", pincode);
                        } else {
                            args.putString("PINCODE", "NA");
                        }

                        if (state != null) {
                            args.putString("STATE", state);
                        } else {
                            args.putString("STATE", "NA");
                        }

                        if (vtc != null) {
                            args.putString("VTC", vtc);
                        } else {
                            args.putString("VTC", "NA");
                        }

                        if (vtcCode != null) {
                            args.putString("VTC_CODE", vtcCode);
                        } else {
                            args.putString("VTC_CODE", "NA");
                        }

                        if (subDistrictCode != null) {
                            args.putString("SUBDISTRICT_CODE", subDistrictCode);
                        } else {
                            args.putString("SUBDISTRICT_CODE", "NA");
                        }

                        if (districtCode != null) {
                            args.putString("DISTRICT_CODE", districtCode);
                        } else {
                            args.putString("DISTRICT_CODE", "NA");
                        }

                        if (stateCode != null) {
                            args.putString("STATE_CODE", stateCode);
                        } else {
                            args.putString("STATE_CODE", "NA");
                        }

                        // The first document detail fills the PAN bundle. The address is read
                        // again, so the same address values appear under both the plain and the
                        // _PAN keys.
                        final String panCardDob = getAgentOnBoardingProfileResponse.getDocumentDetails().get(0).getDob();
                        final String panCardIdentifier = getAgentOnBoardingProfileResponse.getDocumentDetails().get(0).getIdentifier();
                        final String nameCard = getAgentOnBoardingProfileResponse.getDocumentDetails().get(0).getName();
                        final String panCardStatus = getAgentOnBoardingProfileResponse.getDocumentDetails().get(0).getStatus();
                        final String panCardType = getAgentOnBoardingProfileResponse.getDocumentDetails().get(0).getType();
                        final String panCardUrn = getAgentOnBoardingProfileResponse.getDocumentDetails().get(0).getUrn();
                        final String panCardDocument = getAgentOnBoardingProfileResponse.getDocumentDetails().get(0).getDocumentFiles().get(0).getName();
                        final String panCardPage = String.valueOf(getAgentOnBoardingProfileResponse.getDocumentDetails().get(0).getDocumentFiles().get(0).getPage());
                        final String panCardDistrict = getAgentOnBoardingProfileResponse.getAddress().getDistrict();
                        final String panCardSubAddress = getAgentOnBoardingProfileResponse.getAddress().getSubsdistrict();
                        final String panCardFullLocality = getAgentOnBoardingProfileResponse.getAddress().getLine1();
                        final String panCardStreet = getAgentOnBoardingProfileResponse.getAddress().getLine2();
                        final String panCardPincode = getAgentOnBoardingProfileResponse.getAddress().getPincode();
                        final String panCardState = getAgentOnBoardingProfileResponse.getAddress().getState();
                        final String panCardVtc = getAgentOnBoardingProfileResponse.getAddress().getVtc();
                        final String panCardRemarks = getAgentOnBoardingProfileResponse.getDocumentDetails().get(0).getRemarks();
                        final String panCardStateCode = getAgentOnBoardingProfileResponse.getAddress().getStateCode();
                        final String panCardSubDistrictCode = getAgentOnBoardingProfileResponse.getAddress().getSubsdistrictCode();
                        final String panCardDistrictCode = getAgentOnBoardingProfileResponse.getAddress().getDistrictCode();
                        final String panCardVtcCode = getAgentOnBoardingProfileResponse.getAddress().getVtcCode();
                        // If a resource is not found in the PAN part, the inner handler swallows
                        // it and neither the KYC screen nor the finish happens.
                        try {
                            if (panCardDob != null) {
                                panCardDetsils.putString("DOB_PAN", panCardDob);
                            } else {
                                panCardDetsils.putString("DOB_PAN", "NA");
                            }

                            if (panCardRemarks != null) {
                                panCardDetsils.putString("REMARKS_PAN", panCardRemarks);
                            } else {
                                panCardDetsils.putString("REMARKS_PAN", "NA");
                            }

                            if (panCardIdentifier != null) {
                                panCardDetsils.putString("IDENTIFIER_PAN", panCardIdentifier);
                            } else {
                                panCardDetsils.putString("IDENTIFIER_PAN", "NA");
                            }

                            if (nameCard != null) {
                                panCardDetsils.putString("NAME_PAN", nameCard);
                            } else {
                                panCardDetsils.putString("NAME_PAN", "NA");
                            }

                            if (panCardType != null) {
                                panCardDetsils.putString("TYPE_PAN", panCardType);
                            } else {
                                panCardDetsils.putString("TYPE_PAN", "NA");
                            }

                            if (panCardUrn != null) {
                                panCardDetsils.putString("URN_PAN", panCardUrn);
                            } else {
                                panCardDetsils.putString("URN_PAN", "NA");
                            }


                            if (panCardStatus != null) {
                                panCardDetsils.putString("STATUS_PAN", panCardStatus);
                            } else {
                                panCardDetsils.putString("STATUS_PAN", "NA");
                            }

                            if (panCardDocument != null) {
                                panCardDetsils.putString("DOCUMENT_PAN", panCardDocument);
                            } else {
                                panCardDetsils.putString("DOCUMENT_PAN", "NA");
                            }

                            // The PAN page goes through the same String.valueOf conversion, so it
                            // too is never null.
                            panCardDetsils.putString("PAGE_PAN", panCardPage);

                            if (panCardDistrict != null) {
                                panCardDetsils.putString("DISTRICT_PAN", panCardDistrict);
                            } else {
                                panCardDetsils.putString("DISTRICT_PAN", "NA");
                            }

                            if (panCardSubAddress != null) {
                                panCardDetsils.putString("SUBDISTRICT_PAN", panCardSubAddress);
                            } else {
                                panCardDetsils.putString("SUBDISTRICT_PAN", "NA");
                            }

                            if (panCardFullLocality != null) {
                                panCardDetsils.putString("LINE1_PAN", panCardFullLocality);
                            } else {
                                panCardDetsils.putString("LINE1_PAN", "NA");
                            }

                            if (panCardStreet != null) {
                                panCardDetsils.putString("LINE2_PAN", panCardStreet);
                            } else {
                                panCardDetsils.putString("LINE2_PAN", "NA");
                            }

                            if (panCardPincode != null) {
                                panCardDetsils.putString("PINCODE_PAN", panCardPincode);
                            } else {
                                panCardDetsils.putString("PINCODE_PAN", "NA");
                            }

                            if (panCardState != null) {
                                panCardDetsils.putString("STATE_PAN", panCardState);
                            } else {
                                panCardDetsils.putString("STATE_PAN", "NA");
                            }

                            if (panCardVtc != null) {
                                panCardDetsils.putString("VTC_PAN", panCardVtc);
                            } else {
                                panCardDetsils.putString("VTC_PAN", "NA");
                            }

                            if (panCardStateCode != null) {
                                panCardDetsils.putString("PAN_STATE_CODE", panCardStateCode);
                            } else {
                                panCardDetsils.putString("PAN_STATE_CODE", "NA");
                            }

                            if (panCardDistrictCode != null) {
                                panCardDetsils.putString("PAN_DISTRICT_CODE", panCardDistrictCode);
                            } else {
                                panCardDetsils.putString("PAN_DISTRICT_CODE", "NA");
                            }

                            if (panCardSubDistrictCode != null) {
                                panCardDetsils.putString("PAN_SUB_DISTRICT_CODE", panCardSubDistrictCode);
                            } else {
                                panCardDetsils.putString("PAN_SUB_DISTRICT_CODE", "NA");
                            }

                            if (panCardVtcCode != null) {
                                panCardDetsils.putString("PAN_VTC_CODE", panCardVtcCode);
                            } else {
                                panCardDetsils.putString("PAN_VTC_CODE", "NA");
                            }

                            // Both bundles are merged into the same extras. Every key in the PAN
                            // bundle ends in _PAN or starts with PAN_, so no key is shared and the
                            // merge order changes nothing. If a key were ever shared, the later
                            // putExtras(args) value would win.
                            kycVerification.putExtras(panCardDetsils);
                            kycVerification.putExtras(args);

                            startActivity(kycVerification);
                            // The host activity is finished after the KYC screen starts, so Back
                            // does not return to this home screen. getActivity() must be non-null
                            // here, so the fragment has to be attached when the click arrives.
                            getActivity().finish();
                        } catch (Resources.NotFoundException nsnf2) {
                        }
                    } catch (Resources.NotFoundException nsnf2) {
                    }
                } else {
                    Toast.makeText(getActivity(), "Please logout and login the app", Toast.LENGTH_SHORT).show();
                }


            } else if (v.getId() == R.id.kyc_upload_dialog_successfully) {
                // The success card is hidden before the congratulations screen opens and this
                // activity is finished.
                kycUploadDialogSuccessFull.setVisibility(View.GONE);
                Intent intent = new Intent(getActivity(), GoldRetailerCongratulationsScreen.class);
                startActivity(intent);
                // Finishing here keeps the home screen out of the back stack behind the
                // congratulations screen.
                getActivity().finish();

            } else if (v.getId() == R.id.more_txn_liner_layout) {
                // The stored domain decides whether the More Services page loads from the
                // production or the QA address.
                String domain = AppPreferences.getInstance(getActivity()).getDomainUrl(getActivity());
                Intent intent = new Intent(getActivity(), WebviewActivity.class);
                // Only these two domain prefixes select the production URL; every other domain
                // gets the QA URL. getDomainUrl must not return null here, or startsWith throws
                // NullPointerException.
                if (domain.startsWith("https://live.merchant-app.example") || domain.startsWith("https://pilot-live.merchant-app.example")) {
                    intent.putExtra("URL", getString(R.string.other_services_url_prod));
                } else {
                    intent.putExtra("URL", getString(R.string.other_services_url_qa));
                }

                intent.putExtra("TITLE", "More Services");
                // This flag tells the web view screen that the page needs the session cookie.
                intent.putExtra("REQUIRES_COOKIE", true);
                startActivity(intent);

            } else if (v.getId() == R.id.manage_wallet_layout) {
                Intent intent = new Intent(getContext(), ManageWalletActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } else if (v.getId() == R.id.linear_layout_loans) {
                // Loan consent is checked before the group lookup, so without consent the popup
                // appears even when a LOAN group exists. Only a null lookup result opens the demo
                // screen; an empty list still opens the transaction list.
                List<TransactionGroupEntity> transactionGroupEntity = TransactionGroupEntityDao.getTXNByCode("LOAN");

                // An unset preference counts as consent not given, so a first-time user always
                // sees the consent popup.
                boolean loanConcentStatus = AppPreferences.getInstance(getContext()).getBooleanPref("IS_LOAN_CONCENT_ACCEPTED", Boolean.FALSE);
                if (!loanConcentStatus) {
                    showLoanConcentPopup();
                } else if (transactionGroupEntity != null) {
                    sendDataToCleverTap("Loan");
                    Intent intent = new Intent(getContext(), NewTransactionListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("TXN_CODE", "LOAN");
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    sendDataToCleverTap("Loan");
                    Intent intent = new Intent(getActivity(), BankingTransactionDemoScreen.class);
                    Bundle bundle = new Bundle();
                    // Unlike the other tiles, the loan demo screen gets a code that differs from
                    // the one used for the group lookup.
                    bundle.putString("TXN_CODE", "HAPPY_LOANS_LOCKDOWN_LOAN");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } else if (v.getId() == R.id.linear_layout_micro_atm) {

                List<TransactionGroupEntity> transactionGroupEntity = TransactionGroupEntityDao.getTXNByCode("MATM");

                // The analytics event is sent before branching, so both the list and the demo path
                // record it. The loan tile does the same only when consent is already given, and
                // Aadhaar Pay sends no event.
                sendDataToCleverTap("Micro ATM");
                // A null group result means the MATM group is not available, so the demo screen is
                // shown with the same code.
                if (transactionGroupEntity != null) {
                    Intent intent = new Intent(getContext(), NewTransactionListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("TXN_CODE", "MATM");
                    intent.putExtras(bundle);
                    startActivity(intent);

                } else {
                    Intent intent = new Intent(getActivity(), BankingTransactionDemoScreen.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("TXN_CODE", "MATM");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } else if (v.getId() == R.id.insurance_linear_layout) {

                List<TransactionGroupEntity> transactionGroupEntity = TransactionGroupEntityDao.getTXNByCode("INSURANCE");

                sendDataToCleverTap("Insurance");

                // Only null switches to the demo screen, and the same INSURANCE code is passed
                // either way.
                if (transactionGroupEntity != null) {
                    Intent intent = new Intent(getContext(), NewTransactionListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("TXN_CODE", "INSURANCE");
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), BankingTransactionDemoScreen.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("TXN_CODE", "INSURANCE");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } else if (v.getId() == R.id.aadhaarPay_linear_layout) {

                List<TransactionGroupEntity> transactionGroupEntity = TransactionGroupEntityDao.getTXNByCode("AADHAAR_PAY");

                // Aadhaar Pay follows the same null check and passes the same code on both paths.
                if (transactionGroupEntity != null) {
                    Intent intent = new Intent(getContext(), NewTransactionListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("TXN_CODE", "AADHAAR_PAY");
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), BankingTransactionDemoScreen.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("TXN_CODE", "AADHAAR_PAY");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } else if (v.getId() == R.id.linear_layout_mishtu) {
                showMishtuScreen();
            }
        } catch (Resources.NotFoundException nsnf2) {
        }
    }

    /**
     * Uppercasing makes the bank match case-insensitive, for example "rbl" matches RBL. A name
     * outside the four cases does nothing at all: no popup and no fetch. A null bankName throws
     * NullPointerException before the switch.
     */
    private void checkBEVisibility(String bankName, boolean rblEnabled, boolean yblEnabled, boolean fingpayEnabled, boolean nsdlEnabled) {
        // Each bank has its own enabled flag. Disabled shows the visibility popup, enabled starts
        // the data fetch.
        switch (bankName.toUpperCase()) {
            case "FINGPAY":
                if (!fingpayEnabled)
                    showVisibilityPopup();
                else {
                    initiateFetchDataApi();
                }
                break;
            case "RBL":
                if (!rblEnabled)
                    showVisibilityPopup();
                else {
                    initiateFetchDataApi();
                }
                break;
            case "YBL":
                if (!yblEnabled)
                    showVisibilityPopup();
                else {
                    initiateFetchDataApi();
                }
                break;
            case "NSDL":
                if (!nsdlEnabled)
                    showVisibilityPopup();
                else {
                    initiateFetchDataApi();
                }
                break;
        }

    }

    /**
     * Cash deposit recognises only RBL and YBL. FINGPAY, NSDL and any other name fall through
     * without a popup or a fetch.
     */
    private void checkCDVisibility(String bankName, boolean rblEnabled, boolean yblEnabled) {
        switch (bankName.toUpperCase()) {
            case "RBL":
                if (!rblEnabled)
                    showVisibilityPopup();
                else {
                    initiateFetchDataApi();
                }
                break;
            case "YBL":
                if (!yblEnabled)
                    showVisibilityPopup();
                else {
                    initiateFetchDataApi();
                }
                break;
        }

    }
}
