/*
 * Response model listing the cards activated for the caller. Each list entry is an
 * ActivatedCardList holding an assignment date, a card number and a partner, all as strings. The
 * list and its entries are plain getter and setter holders with no validation.
 */
package in.dravivo.networklib.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseResponse;

import java.util.List;

public class GetActivatedCardListResponse extends BaseResponse {

    /**
     * Null when activated_card_list is absent; an empty JSON array yields an empty list instead.
     */
    @SerializedName("activated_card_list")
    private List<ActivatedCardList> activatedCardList;

    public List<ActivatedCardList> getActivatedCardList() {
        return activatedCardList;
    }

    public void setActivatedCardList(List<ActivatedCardList> activatedCardList) {
        this.activatedCardList = activatedCardList;
    }

    public static class ActivatedCardList {

        @SerializedName("card_assigned_date")
        private String cardAssignedDate;

        @SerializedName("card_number")
        private String cardNumber;

        @Expose
        private String partner;

        public String getCardAssignedDate() {
            return cardAssignedDate;
        }

        public void setCardAssignedDate(String cardAssignedDate) {
            this.cardAssignedDate = cardAssignedDate;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public void setCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
        }

        public String getPartner() {
            return partner;
        }

        public void setPartner(String partner) {
            this.partner = partner;
        }


    }

}
