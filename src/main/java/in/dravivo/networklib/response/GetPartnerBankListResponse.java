/*
 * Data model for a partner bank list: a status block with a code, message and status text, plus
 * one BankList per bank describing its identifiers, branch details and the payment services it
 * supports. Unlike the other responses it does not extend BaseResponse and carries its own
 * ResponseStatus. It and both nested classes implement Serializable, so a parsed result can be
 * passed on through Java serialization. No field has @SerializedName, so Gson matches JSON keys to
 * the snake_case field names exactly.
 */
package in.dravivo.networklib.response;

import java.io.Serializable;
import java.util.List;

public class GetPartnerBankListResponse implements Serializable {

	/**
	 * Null when bank_list is absent; the getter returns this list itself, not a copy.
	 */
	private List<BankList> bank_list;

	/**
	 * Holds the outcome of the whole call, separate from each bank's own status.
	 */
	private ResponseStatus response_status;

	public List<BankList> getBankList(){
		return bank_list;
	}

	public ResponseStatus getResponseStatus(){
		return response_status;
	}

	public void setBankList(List<BankList> bank_list){
		this.bank_list =  bank_list ;
	}

	public void setResponseStatus(ResponseStatus response_status){
		this.response_status =  response_status ;
	}

	public static class ResponseStatus implements Serializable {

		/**
		 * All three status values are strings, so numeric codes compare as text.
		 */
		private String code;

		private String message;

		private String status;

		public String getCode(){
			return code;
		}

		public String getMessage(){
			return message;
		}

		public String getStatus(){
			return status;
		}

		public void setCode(String code){
			this.code =  code ;
		}

		public void setMessage(String message){
			this.message =  message ;
		}

		public void setStatus(String status){
			this.status =  status ;
		}
	}

	/**
	 * The support flags are primitive booleans, so a flag missing from the JSON reads as false,
	 * the same as an explicit false.
	 */
	public static class BankList implements Serializable {

		private String bank_name;

		private boolean aeps_aadhaar_pay_supported;

		private String micr_code;

		private boolean aeps_withdrawal_supported;

		private boolean neft_supported;

		private String branch;

		private boolean imps_supported;

		private String bank_id;

		/**
		 * Free-text status of this one bank, unrelated to ResponseStatus.status, which describes
		 * the whole call.
		 */
		private String status;

		private boolean aeps_mini_statement_supported;

		private String bank_code;

		private String ifsc_code;

		private boolean dmt_supported;

		/**
		 * Kept as a String with no length or digit checks.
		 */
		private String iin;

		private boolean aeps_deposit_supported;

		private boolean aeps_balance_enquiry_supported;

		private String partner;

		/**
		 * Getters use camelCase names while the fields keep snake_case; renaming a field changes
		 * its JSON key, but renaming a getter does not.
		 */
		public String getBankName(){
			return bank_name;
		}

		public boolean isAepsAadhaarPaySupported(){
			return aeps_aadhaar_pay_supported;
		}

		public String getMicrCode(){
			return micr_code;
		}

		public boolean isAepsWithdrawalSupported(){
			return aeps_withdrawal_supported;
		}

		public boolean isNeftSupported(){
			return neft_supported;
		}

		public String getBranch(){
			return branch;
		}

		public boolean isImpsSupported(){
			return imps_supported;
		}

		public String getBankId(){
			return bank_id;
		}

		public String getStatus(){
			return status;
		}

		public boolean isAepsMiniStatementSupported(){
			return aeps_mini_statement_supported;
		}

		public String getBankCode(){
			return bank_code;
		}

		public String getIfscCode(){
			return ifsc_code;
		}

		public boolean isDmtSupported(){
			return dmt_supported;
		}

		public String getIin(){
			return iin;
		}

		public boolean isAepsDepositSupported(){
			return aeps_deposit_supported;
		}

		public boolean isAepsBalanceEnquirySupported(){
			return aeps_balance_enquiry_supported;
		}

		public void setBankName(String bank_name){
			this.bank_name =  bank_name ;
		}

		public void setAepsAadhaarPaySupported(boolean aeps_aadhaar_pay_supported){
			this.aeps_aadhaar_pay_supported =  aeps_aadhaar_pay_supported ;
		}

		public void setMicrCode(String micr_code){
			this.micr_code =  micr_code ;
		}

		public void setAepsWithdrawalSupported(boolean aeps_withdrawal_supported){
			this.aeps_withdrawal_supported =  aeps_withdrawal_supported ;
		}

		public void setNeftSupported(boolean neft_supported){
			this.neft_supported =  neft_supported ;
		}

		public void setBranch(String branch){
			this.branch =  branch ;
		}

		public void setImpsSupported(boolean imps_supported){
			this.imps_supported =  imps_supported ;
		}

		public void setBankId(String bank_id){
			this.bank_id =  bank_id ;
		}

		public void setStatus(String status){
			this.status =  status ;
		}

		public void setAepsMiniStatementSupported(boolean aeps_mini_statement_supported){
			this.aeps_mini_statement_supported =  aeps_mini_statement_supported ;
		}

		public void setBankCode(String bank_code){
			this.bank_code =  bank_code ;
		}

		public void setIfscCode(String ifsc_code){
			this.ifsc_code =  ifsc_code ;
		}

		public void setDmtSupported(boolean dmt_supported){
			this.dmt_supported =  dmt_supported ;
		}

		public void setIin(String iin){
			this.iin =  iin ;
		}

		public void setAepsDepositSupported(boolean aeps_deposit_supported){
			this.aeps_deposit_supported =  aeps_deposit_supported ;
		}

		public void setAepsBalanceEnquirySupported(boolean aeps_balance_enquiry_supported){
			this.aeps_balance_enquiry_supported =  aeps_balance_enquiry_supported ;
		}

		public void setPartner(String partner){
			this.partner =  partner ;
		}

		public String getPartner(){
			return partner;
		}
	}
}
