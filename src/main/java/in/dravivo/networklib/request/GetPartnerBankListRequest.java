/*
 * Carries lookup parameters for a partner bank list: IFSC code, MICR code, use case, bank id and
 * partner id, held in a nested Request attached with setRequest. The constructor passes the
 * Context to BaseRequest.
 */
package in.dravivo.networklib.request;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseRequest;

import java.io.Serializable;

public class GetPartnerBankListRequest extends BaseRequest implements Serializable {

     @SerializedName("request")
     private Request request;

    public GetPartnerBankListRequest(Context mContext) {
        super(mContext);
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {
        @Expose
        private String ifsc_code;
        /**
         * All five lookup values are plain strings and none is required by this class; which
         * combination is used is left to the caller.
         */
        private String micr_code;
        private String usecase;
        private String bank_id;
        private String partner_id;

        public String getBank_id() {
            return bank_id;
        }

        public String getIfsc_code() {
            return ifsc_code;
        }

        public String getMicr_code() {
            return micr_code;
        }

        public String getPartner_id() {
            return partner_id;
        }

        public String getUsecase() {
            return usecase;
        }

        public void setBank_id(String bank_id) {
            this.bank_id = bank_id;
        }

        public void setIfsc_code(String ifsc_code) {
            this.ifsc_code = ifsc_code;
        }

        public void setMicr_code(String micr_code) {
            this.micr_code = micr_code;
        }

        public void setPartner_id(String partner_id) {
            this.partner_id = partner_id;
        }

        public void setUsecase(String usecase) {
            this.usecase = usecase;
        }
    }
}
