/*
 * Response model for a card activation transaction, exposing the charge, reference number, partner
 * bank, timestamp and card number as read-only strings. Each value keeps the server's text
 * unchanged; nothing here parses amounts or dates, so callers must format or convert them
 * themselves.
 */
package in.dravivo.networklib.response;

import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseResponse;

public class CardActivationTransactionResponse extends BaseResponse {

    @SerializedName("card_activation_charge")
    private String cardActivationCharge;

    @SerializedName("dravivo_reference_number")
    private String dravivoReferenceNumber;

    @SerializedName("partner_bank")
    private String partnerBank;

    @SerializedName("transaction_date_and_time")
    private String transactionDateAndTime;

    @SerializedName("card_number")
    private String cardNumber;

    public String getCardActivationCharge() {
        return cardActivationCharge;
    }

    public String getDravivoReferenceNumber() {
        return dravivoReferenceNumber;
    }

    public String getPartnerBank() {
        return partnerBank;
    }

    public String getTransactionDateAndTime() {
        return transactionDateAndTime;
    }

    public String getCardNumber() {
        return cardNumber;
    }
}
