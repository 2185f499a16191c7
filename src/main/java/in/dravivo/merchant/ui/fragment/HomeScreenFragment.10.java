package in.dravivo.merchant.ui.fragment;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.BillerCategoryEntity;
import in.dravivo.merchant.common.entities.TransactionGroupEntity;
import in.dravivo.merchant.common.entities.TransactionGroupEntityDao;
import in.dravivo.merchant.common.entities.TransactionUsageEntityDao;
import in.dravivo.merchant.common.utils.AnalyticsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.activities.BIllPaymentDemoScreen;
import in.dravivo.merchant.ui.activities.BankingTransactionDemoScreen;
import in.dravivo.merchant.ui.activities.NewTransactionListActivity;
import in.dravivo.merchant.ui.activities.NotificationsActivity;
import in.dravivo.merchant.ui.activities.WebviewActivity;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.LoanConsentRequest;
import in.dravivo.sob.ui.fragments.common.EventFragment;
import in.dravivo.sob.utils.Preferences;

import java.io.IOException;
import java.util.List;
import unnamed.AppPreferences;
import unnamed.BillerCategoryListener;
import unnamed.BillerSelectionListener2;
import unnamed.ClickCallbackHolder;
import unnamed.TxnRouter;

    /**
     * Home screen fragment that turns menu taps into transaction screens and dialogs. For each
     * group code, a non-null result from TransactionGroupEntityDao.getTXNByCode opens the real
     * list and null opens a demo screen or a contract popup. Only null counts as missing, so an
     * empty list still takes the real path.
     */
    public class HomeScreenFragment extends EventFragment implements View.OnClickListener, ClickCallbackHolder.DialogClickListener, BillerCategoryListener<BillerCategoryEntity>, BillerSelectionListener2 {

        private String aepsPartner;
        public Dialog dialog;
        private TextView textViewBanking;
        private TextView textViewInsurance;
        private TextView textViewMishtu;

        private void showEkycConfirmationSuccessDialog() {


             final AlertDialog alertDialog;

        View view = getLayoutInflater().inflate(R.layout.verify_ekyc_confirmation_dialog,null);
        TextView alertTitle = (TextView) view.findViewById(R.id.title);
        Button alertPositiveBtn = (Button) view.findViewById(R.id.btn_negative);
        Button alertNegativeBtn = (Button) view.findViewById(R.id.btn_positive);
        ImageView alertIcon = (ImageView) view.findViewById(R.id.icon);


            alertTitle.setText(getString(R.string.Verification_done_successfully));
            alertNegativeBtn.setText(getString(R.string.done));
            alertIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_success_green));

        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        alertDialog = dialogBuilder.create();

        alertDialog.setView(view);
        // Back and outside taps are ignored, so the click handler below is the only way to close
        // this dialog.
        alertDialog.setCancelable(false);

        // Only the view with id btn_positive stays visible. It carries the Done text and the click
        // handler, while the view with id btn_negative is hidden.
        alertPositiveBtn.setVisibility(View.GONE);

        alertNegativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neither branch matches when both isAeps and isCashdeposit are false. Done then
                // does nothing, and because the dialog is not cancelable it stays on screen.
                if(isAeps(HomeScreenFragment.this)) {

                    alertDialog.dismiss();
                    getTextViewBanking(HomeScreenFragment.this).setTextColor(getActivity().getResources().getColor(R.color.black_primary_text_color));
                    List<TransactionGroupEntity> list = TransactionGroupEntityDao.getTXNByCode("BANKING");
                    List list1 = fetchTxnListItem(HomeScreenFragment.this, list);
                    // The child item must be stored before the next lines, because the preference,
                    // the routing target, both extras, the usage count and the analytics all read
                    // it back through getChildItem.
                    setChildItem(HomeScreenFragment.this, fetchTxnCode(HomeScreenFragment.this, list1, getMType(HomeScreenFragment.this)));
                    AppPreferences.getInstance(getActivity()).setCurrentTxn(getActivity(), getChildItem(HomeScreenFragment.this));
                    Intent intent = new Intent(getActivity(), TxnRouter.getActivity(getChildItem(HomeScreenFragment.this)));
                    intent.putExtra("TXN", getChildItem(HomeScreenFragment.this));
                    intent.putExtra("EXTRA_CLICKED_CHILD_ITEM_CODE", getClickedChildItemCode(HomeScreenFragment.this));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivity().startActivity(intent);
                    // The usage count goes up as soon as startActivity returns, whether or not the
                    // transaction is later finished.
                    TransactionUsageEntityDao.increaseCountForTxn(getChildItem(HomeScreenFragment.this));
                    // Two events are logged with the arguments swapped. One is named "Started
                    // Transaction" with the code as its value, and one is named after the code
                    // with "Started Transaction" as its value. Reports may depend on both.
                    AnalyticsUtils.logEventWithOneValue(getActivity(),"Started Transaction", getChildItem(HomeScreenFragment.this));
                    AnalyticsUtils.logEventWithOneValue(getActivity(), getChildItem(HomeScreenFragment.this), "Started Transaction");
                }else if(isCashdeposit(HomeScreenFragment.this))
                {

                    alertDialog.dismiss();
                    List<TransactionGroupEntity> list = TransactionGroupEntityDao.getTXNByCode("CASH_DEPOSIT");
                    // Cash deposit falls back to the BANKING groups when no CASH_DEPOSIT group
                    // exists. The AEPS branch above has no such fallback.
                    if (list == null) {
                        list = TransactionGroupEntityDao.getTXNByCode("BANKING");
                    }
                    List list1 = fetchTxnListItem(HomeScreenFragment.this, list);
                    setChildItem(HomeScreenFragment.this, fetchTxnCode(HomeScreenFragment.this, list1, getMType(HomeScreenFragment.this)));
                    AppPreferences.getInstance(getActivity()).setCurrentTxn(getActivity(), getChildItem(HomeScreenFragment.this));
                    Intent intent = new Intent(getActivity(), TxnRouter.getActivity(getChildItem(HomeScreenFragment.this)));
                    intent.putExtra("TXN", getChildItem(HomeScreenFragment.this));
                    intent.putExtra("EXTRA_CLICKED_CHILD_ITEM_CODE", getClickedChildItemCode(HomeScreenFragment.this));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivity().startActivity(intent);
                    TransactionUsageEntityDao.increaseCountForTxn(getChildItem(HomeScreenFragment.this));
                    AnalyticsUtils.logEventWithOneValue(getActivity(),"Started Transaction", getChildItem(HomeScreenFragment.this));
                    AnalyticsUtils.logEventWithOneValue(getActivity(), getChildItem(HomeScreenFragment.this), "Started Transaction");
                }


            }
        });


             alertDialog.show();

        }

        private void showEkycNotVerifiedPopup() {
            UXUtils.showDialog(getActivity(), "Alert!", "Your EKYC is completed, and the AEPS services will be enabled soon. For more info, contact customer care.", true, android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            }, -1, null);
        }

        private void showGoldSilverScreen() {
            List<TransactionGroupEntity> list = TransactionGroupEntityDao.getTXNByCode("GOLD_SILVER");
            if (list != null) {
                // On the real path the banking label's colour is reset before the list opens. The
                // demo path leaves it unchanged.
                textViewBanking.setTextColor(getActivity().getResources().getColor(R.color.black_primary_text_color));

                Intent intent = new Intent(getContext(), NewTransactionListActivity.class);
                Bundle b = new Bundle();
                b.putString("TXN_CODE", "GOLD_SILVER");
                intent.putExtras(b);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), BIllPaymentDemoScreen.class);
                Bundle b = new Bundle();
                b.putString("TXN_CODE", "GOLD_SILVER");
                intent.putExtras(b);
                startActivity(intent);
            }
        }

        private void showHealthcareScreen() {
            List<TransactionGroupEntity> list = TransactionGroupEntityDao.getTXNByCode("HEALTHCARE");
            if (list != null) {
                // The event is sent on both paths, so the count includes users who only see the
                // demo screen.
                sendDataToCleverTap("HealthCare");
                textViewInsurance.setTextColor(getActivity().getResources().getColor(R.color.black_primary_text_color));
                Intent intent = new Intent(getContext(), NewTransactionListActivity.class);
                Bundle b = new Bundle();
                b.putString("TXN_CODE", "HEALTHCARE");
                intent.putExtras(b);
                startActivity(intent);
            } else {
                sendDataToCleverTap("HealthCare");
                Intent intent = new Intent(getActivity(), BankingTransactionDemoScreen.class);
                Bundle b = new Bundle();
                b.putString("TXN_CODE", "HEALTHCARE");
                intent.putExtras(b);
                startActivity(intent);
            }
        }

        private void showInstallHdfcApp() {
            AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
            View alertView = View.inflate(getActivity(), R.layout.show_hdfc_app_install, null);
            // The custom view is attached only on API 21 and above. On older devices the dialog
            // shows without it, and the buttons wired below are never displayed.
            if (Build.VERSION.SDK_INT >= 21) {
                alertDialog.setView(alertView);
            }
            TextView alertPositiveBtn = alertView.findViewById(R.id.dialog_cancel);
            Button alertNegativeBtn = alertView.findViewById(R.id.go_to_login);

            alertPositiveBtn.setOnClickListener(v -> closeHdfcPopup(alertDialog, v));
            alertNegativeBtn.setOnClickListener(v -> openHdfcLogin(alertDialog, v));
            alertDialog.show();
        }

        private void showInsuranceScreen() {
            List<TransactionGroupEntity> list = TransactionGroupEntityDao.getTXNByCode("INSURANCE");
            if (list != null) {
                Intent intent = new Intent(getContext(), NewTransactionListActivity.class);
                Bundle b = new Bundle();
                b.putString("TXN_CODE", "INSURANCE");
                intent.putExtras(b);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), BankingTransactionDemoScreen.class);
                Bundle b = new Bundle();
                b.putString("TXN_CODE", "INSURANCE");
                intent.putExtras(b);
                startActivity(intent);
            }
        }

        private void showLoanConcentPopup() {
            View view = getLayoutInflater().inflate(R.layout.loan_concent_alert_dialog, null, false);

            Button alertPositiveBtn = view.findViewById(R.id.positive_button);
            Button alertNegativeBtn = view.findViewById(R.id.negative_button);
            TextView alertTitle = view.findViewById(R.id.tv_alert_message);

            alertPositiveBtn.setText("I ACCEPT");
            alertNegativeBtn.setText("CANCEL");
            String alertTextReplaceableMessage = getString(R.string.loan_concent_alert_message);
            SpannableString loanConcentSpannableString = new SpannableString(alertTextReplaceableMessage);
            alertTitle.setMovementMethod(LinkMovementMethod.getInstance());
            // Without a context no dialog is built, and the tap on the loan tile then has no
            // visible effect.
            if(getContext()!=null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setCancelable(false);
                builder.setView(view);
                final AlertDialog alertDialog = builder.create();
                alertDialog.show();

                alertPositiveBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The progress indicator is shown before the dialog is dismissed and
                        // before the consent request is sent.
                        showProgress();
                        if(alertDialog != null && alertDialog.isShowing())
                        alertDialog.dismiss();

                        LoanConsentRequest consentRequest = new LoanConsentRequest();
                        LoanConsentRequest.Request request = new LoanConsentRequest.Request();
                        request.setActorType("AGENT");
                        request.setHandleType("MSISDN");
                        // The handle value is the stored mobile number, and the API manager is
                        // created for the same number.
                        request.setHandleValue(AppPreferences.getInstance(getActivity()).getMobile(getContext()));
                        consentRequest.setRequest(request);
                        try {
                            APIManager.getInstance(getContext(), AppPreferences.getInstance(getContext()).getMobile(getContext())).captureLoanConsent2(consentRequest);
                        } catch (IOException e) {
                        }
                    }
                });

                alertNegativeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });

                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        alertDialog.dismiss();
                        Intent intent = new Intent(getActivity(), WebviewActivity.class);
                        intent.putExtra("URL", getString(R.string.loan_consent_url));
                        intent.putExtra("TITLE", getString(R.string.consent_tab));
                        intent.putExtra("REQUIRES_COOKIE", true);
                        startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Only the default link styling is applied here. The blue
                        // ForegroundColorSpan over the same range sets the colour.
                        super.updateDrawState(ds);
                    }
                };

                // Characters 15..28 of the message are shown as a blue link to the consent page
                loanConcentSpannableString.setSpan(new ForegroundColorSpan(Color.BLUE), 15, 28, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                // setSpan throws IndexOutOfBoundsException if loan_concent_alert_message is
                // shorter than 28 characters, so any translation of that string must keep the link
                // text at the same offsets. The end offset is exclusive, so characters 15 to 27
                // are covered. On a SpannableString the inclusive or exclusive flags make no
                // difference, because the text is never edited.
                loanConcentSpannableString.setSpan(clickableSpan, 15, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                alertTitle.setText(loanConcentSpannableString);
            }
        }

        private void showLoanScreen() {
            List<TransactionGroupEntity> list = TransactionGroupEntityDao.getTXNByCode("LOAN");
            // Consent is checked before the loan group. Until IS_LOAN_CONCENT_ACCEPTED is true,
            // which it is by default only if set, every tap shows the consent popup, even when a
            // LOAN group exists.
            boolean isConcentAccepted = AppPreferences.getInstance(getContext()).getBooleanPref("IS_LOAN_CONCENT_ACCEPTED", Boolean.FALSE);
            if (!isConcentAccepted) {
                showLoanConcentPopup();
            } else if (list != null) {
                sendDataToCleverTap("Loan");
                Intent intent = new Intent(getContext(), NewTransactionListActivity.class);
                Bundle b = new Bundle();
                b.putString("TXN_CODE", "LOAN");
                intent.putExtras(b);
                startActivity(intent);
            } else {
                sendDataToCleverTap("Loan");
                Intent intent = new Intent(getActivity(), BankingTransactionDemoScreen.class);
                Bundle b = new Bundle();
                // The demo screen receives a different code from the LOAN code used for the real
                // list.
                b.putString("TXN_CODE", "HAPPY_LOANS_LOCKDOWN_LOAN");
                intent.putExtras(b);
                startActivity(intent);
            }

        }

        private void showMSTxnScreen() {
            // The field is refreshed on every call, so checkMSVisibility always sees the partner
            // currently stored in preferences.
            aepsPartner = Preferences.getInstance(getContext()).getPartnerName(getContext());

            List<TransactionGroupEntity> list = TransactionGroupEntityDao.getTXNByCode("BANKING");

            // All four feature flags are read even when the BANKING group is missing and only the
            // contract popup is shown.
            boolean isAepsMatmActive = checkEnableFeature("BANKING", "RBL_BANKING_MINISTATEMENT");
            boolean isAepsYblActive = checkEnableFeature("BANKING", "YBL_BANKING_MINISTATEMENT");
            boolean isAepsFingpayActive = checkEnableFeature("BANKING", "FINGPAY_BANKING_MINISTATEMENT");
            boolean isAepsNsdlActive = checkEnableFeature("BANKING", "NSDL_BANKING_MINISTATEMENT");

            if (list != null) {
                checkMSVisibility(aepsPartner, isAepsMatmActive, isAepsYblActive, isAepsFingpayActive, isAepsNsdlActive);
            } else {
                showAepsContractPopup();
            }
        }

        /**
         * When no MATM group exists, this variant shows the contract popup, whereas
         * showMictoAtmScreen opens the demo screen for the same case.
         */
        private void showMicroAtmScreen() {
            List<TransactionGroupEntity> list = TransactionGroupEntityDao.getTXNByCode("MATM");
            // The analytics event is sent before the group check, so it is recorded on both paths.
            sendDataToCleverTap("Micro ATM");
            if (list != null) {
                Intent intent = new Intent(getContext(), NewTransactionListActivity.class);
                Bundle b = new Bundle();
                b.putString("TXN_CODE", "MATM");
                intent.putExtras(b);
                startActivity(intent);
            } else {
                showContractPopup();
            }
        }

        /**
         * Same as showMicroAtmScreen except for the fallback. A missing MATM group opens the demo
         * screen here instead of the contract popup.
         */
        private void showMictoAtmScreen() {
            List<TransactionGroupEntity> list = TransactionGroupEntityDao.getTXNByCode("MATM");
            sendDataToCleverTap("Micro ATM");
            if (list != null) {
                Intent intent = new Intent(getContext(), NewTransactionListActivity.class);
                Bundle b = new Bundle();
                b.putString("TXN_CODE", "MATM");
                intent.putExtras(b);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), BankingTransactionDemoScreen.class);
                Bundle b = new Bundle();
                b.putString("TXN_CODE", "MATM");
                intent.putExtras(b);
                startActivity(intent);
            }
        }


        private void showMishtuScreen() {
            List<TransactionGroupEntity> list = TransactionGroupEntityDao.getTXNByCode("OTT");
            if (list != null) {
                textViewMishtu.setTextColor(getActivity().getResources().getColor(R.color.black_primary_text_color));

                Intent intent = new Intent(getContext(), NewTransactionListActivity.class);
                Bundle b = new Bundle();
                b.putString("TXN_CODE", "OTT");
                intent.putExtras(b);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), BIllPaymentDemoScreen.class);
                Bundle b = new Bundle();
                b.putString("TXN_CODE", "OTT");
                intent.putExtras(b);
                startActivity(intent);
            }
        }

        private void showMoneyTransferScreen() {
            List<TransactionGroupEntity> list = TransactionGroupEntityDao.getTXNByCode("MONEY_TRANSFER");
            if (list != null) {
                // A non-null MONEY_TRANSFER group leads to a partner lookup call instead of
                // opening a screen directly.
                getPartnerForAepsTxnApiCall(getAepsPartnerForTxnRequestDMT());
            } else {
                showAepsContractPopup();
            }
        }

        private void showOndcMissOutPopup() {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            // Inflate the custom layout
            View dialogView = getLayoutInflater().inflate(R.layout.custom_ondc_missout_popup, null);

            builder.setView(dialogView);

            final AlertDialog alertDialog = builder.create();
            // The dialog is shown before its views are filled in. That works because the view was
            // already inflated and set on the builder, and the texts apply before the next frame
            // is drawn.
            alertDialog.show();

            // Find views in the dialog layout
            TextView titleTextView = dialogView.findViewById(R.id.titleTextView);
            TextView messageTextView = dialogView.findViewById(R.id.messageTextView);
            Button btn_miss = dialogView.findViewById(R.id.btn_miss);
            Button btn_buy = dialogView.findViewById(R.id.btn_buy);

            // Set initial content
            titleTextView.setText("You could get upto 40% commissions on your purchases and 100% ROI ");
            messageTextView.setText("Buy Acme Classic plan for only 349 rupees");
            btn_miss.setText("Miss Out");
            btn_buy.setText("Buy Now");

            btn_miss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    // Declining still goes on to generateOndcUrl after the dialog closes.
                    generateOndcUrl();
                }
            });

            btn_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    String DOMAIN_URL = AppPreferences.getInstance(getActivity()).getDomainUrl(getActivity());
                    Intent intent = new Intent(getActivity(), WebviewActivity.class);
                        // The choice is made by prefix only: a domain starting with either live or
                        // pilot-live host opens ondc_url, and any other domain opens the QA
                        // services URL.
                        if(DOMAIN_URL.startsWith("https://live.acme.example") || DOMAIN_URL.startsWith("https://pilot-live.acme.example") ) {
                            intent.putExtra("URL", getString(R.string.ondc_url));
                        }else{
                            intent.putExtra("URL", getString(R.string.other_services_url_qa));
                        }
                    intent.putExtra("TITLE", "Acme E-commerce");
                    intent.putExtra("REQUIRES_COOKIE", true);
                    startActivity(intent);
                }
            });
        }

        private void showOndcPopup() {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            // Inflate the custom layout
            View dialogView = getLayoutInflater().inflate(R.layout.custom_ondc_popup, null);

            builder.setView(dialogView);

            final AlertDialog alertDialog = builder.create();
            alertDialog.show();

            // Find views in the dialog layout
            TextView titleTextView = dialogView.findViewById(R.id.titleTextView);
            TextView messageTextView = dialogView.findViewById(R.id.messageTextView);
            Button btn_no = dialogView.findViewById(R.id.btn_no);
            Button btn_yes = dialogView.findViewById(R.id.btn_yes);

            // Set initial content
            titleTextView.setText("Do you want to earn extra commissions on your purchases?");
            messageTextView.setText("Buy Acme Classic plan for only 349 rupees");
            btn_no.setText("No");
            btn_yes.setText("Yes");

            btn_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    // Answering No does not end the flow. It leads into the miss-out popup, which
                    // offers the purchase again.
                    invokeShowOndcMissOutPopup(HomeScreenFragment.this);
                }
            });

            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    String DOMAIN_URL = AppPreferences.getInstance(getActivity()).getDomainUrl(getActivity());
                    Intent intent = new Intent(getActivity(), WebviewActivity.class);
                    // The URL selection is the same as in the miss-out popup's Buy button. Keep
                    // the two in step.
                    if(DOMAIN_URL.startsWith("https://live.acme.example") || DOMAIN_URL.startsWith("https://pilot-live.acme.example") ) {
                        intent.putExtra("URL", getString(R.string.ondc_url));
                    }else{
                        intent.putExtra("URL", getString(R.string.other_services_url_qa));
                    }
                    intent.putExtra("TITLE", "Acme E-commerce");
                    intent.putExtra("REQUIRES_COOKIE", true);
                    startActivity(intent);
                }
            });
        }

        private void showPromosAndOffersScreen() {
            Intent intent = new Intent(getContext(), NotificationsActivity.class);
            Bundle b = new Bundle();
            // NotificationsActivity reads this flag to open on promos and offers instead of its
            // default view.
            b.putBoolean("show_promos_offers_screen", true);
            intent.putExtras(b);
            startActivity(intent);
        }

        private void showRechargesScreen() {
            List<TransactionGroupEntity> list = TransactionGroupEntityDao.getTXNByCode("RECHARGES");
            // There is no else branch, so when the RECHARGES group is missing the tap has no
            // effect.
            if (list != null) {
                Intent intent = new Intent(getContext(), NewTransactionListActivity.class);
                Bundle b = new Bundle();
                b.putString("TXN_CODE", "RECHARGES");
                intent.putExtras(b);
                startActivity(intent);
            }
        }

        private void showServiceUnavailablePopUp(String billerName) {
            View serviceDeniedDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.cms_service_unavailable_popup, null, false);
            // Because the dialog is not cancelable, the Cancel button is the only way to close it.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog).setCancelable(false).setView(serviceDeniedDialogView);
            TextView serviceTitleTextView = serviceDeniedDialogView.findViewById(R.id.tv_header);
            TextView serviceMsgTextView = serviceDeniedDialogView.findViewById(R.id.tv_msg_body);
            // The header resource is parsed as HTML, so markup in service_unavailable_header is
            // rendered, not shown as text.
            serviceTitleTextView.setText(Html.fromHtml(getString(R.string.service_unavailable_header)));
            // billerName is passed as a format argument to service_unavailable_biller, so that
            // string needs a matching placeholder.
            serviceMsgTextView.setText(getString(R.string.service_unavailable_biller, billerName));
            alertDialogBuilder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDialogBuilder.create().show();
        }


    }
