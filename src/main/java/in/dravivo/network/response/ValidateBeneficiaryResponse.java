/*
 * Models a beneficiary-validation reply: a top-level beneficiaryName plus a details object of
 * account, reference and status fields. Nothing is annotated, so Gson fills it by reflection using
 * the field names as keys. toString serializes the whole object back with a fresh Gson and leaves
 * out null fields. Every details value is a string except id, which is an int.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;

public class ValidateBeneficiaryResponse extends GenericResponse {
	/**
	 * Read from the top level, separately from details.beneAccountHolderName; the two can differ,
	 * and nothing here compares them.
	 */
	private String beneficiaryName;
	/**
	 * Null when the payload has no details key, so check it before reading its fields.
	 */
	private Details details;

	public String getBeneficiaryName() {
		return beneficiaryName;
	}

	public Details getDetails() {
		return details;
	}

	public void setBeneficiaryName(String beneficiaryName) {
		this.beneficiaryName = beneficiaryName;
	}

	public void setDetails(Details details) {
		this.details = details;
	}

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}

	/**
	 * Static nested, so it can be built without an outer response, unlike the inner classes of
	 * TransactionListResponse.
	 */
	public static class Details {
		private String beneAccountHolderName;
		private String beneAccountNumber;
		private String beneIfscCode;
		private String createdBy;
		private String createdOn;
		/**
		 * The only numeric field; it reads as 0 when absent, and a non-integer or out-of-range
		 * value makes Gson parsing throw JsonSyntaxException.
		 */
		private int id;
		private String dravivoRefCode;
		private String organizationCode;
		private String partner;
		private String partnerRefCode;
		private String partnerRespCode;
		private String partnerResponseMessage;
		private String partnerTxnStatus;
		private String paymentMode;
		private String remitterMsisdn;
		private String rrn;
		/**
		 * The amount stays as the text sent, for example "500.00"; arithmetic needs an explicit
		 * parse.
		 */
		private String transferAmount;
		private String updatedBy;
		/**
		 * The wallet fields sit beside the partner fields; this class keeps both sets and never
		 * reconciles them.
		 */
		private String walletRefCode;
		private String walletTxnStatus;

		public String getBeneAccountHolderName() {
			return beneAccountHolderName;
		}

		public String getBeneAccountNumber() {
			return beneAccountNumber;
		}

		public String getBeneIfscCode() {
			return beneIfscCode;
		}

		public String getCreatedBy() {
			return createdBy;
		}

		public String getCreatedOn() {
			return createdOn;
		}

		/**
		 * Returns 0 both for a missing id and for an id that really is 0; the two cases cannot be
		 * told apart here.
		 */
		public int getId() {
			return id;
		}

		public String getDravivoRefCode() {
			return dravivoRefCode;
		}

		public String getOrganizationCode() {
			return organizationCode;
		}

		public String getPartner() {
			return partner;
		}

		public String getPartnerRefCode() {
			return partnerRefCode;
		}

		public String getPartnerRespCode() {
			return partnerRespCode;
		}

		public String getPartnerResponseMessage() {
			return partnerResponseMessage;
		}

		public String getPartnerTxnStatus() {
			return partnerTxnStatus;
		}

		public String getPaymentMode() {
			return paymentMode;
		}

		public String getRemitterMsisdn() {
			return remitterMsisdn;
		}

		public String getRrn() {
			return rrn;
		}

		public String getTransferAmount() {
			return transferAmount;
		}

		public String getUpdatedBy() {
			return updatedBy;
		}

		public String getWalletRefCode() {
			return walletRefCode;
		}

		public String getWalletTxnStatus() {
			return walletTxnStatus;
		}

		/**
		 * The setters below store their argument as given, with no trimming or validation.
		 */
		public void setBeneAccountHolderName(String beneAccountHolderName) {
			this.beneAccountHolderName = beneAccountHolderName;
		}

		public void setBeneAccountNumber(String beneAccountNumber) {
			this.beneAccountNumber = beneAccountNumber;
		}

		public void setBeneIfscCode(String beneIfscCode) {
			this.beneIfscCode = beneIfscCode;
		}

		public void setCreatedBy(String createdBy) {
			this.createdBy = createdBy;
		}

		public void setCreatedOn(String createdOn) {
			this.createdOn = createdOn;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setDravivoRefCode(String dravivoRefCode) {
			this.dravivoRefCode = dravivoRefCode;
		}

		public void setOrganizationCode(String organizationCode) {
			this.organizationCode = organizationCode;
		}

		public void setPartner(String partner) {
			this.partner = partner;
		}

		public void setPartnerRefCode(String partnerRefCode) {
			this.partnerRefCode = partnerRefCode;
		}

		public void setPartnerRespCode(String partnerRespCode) {
			this.partnerRespCode = partnerRespCode;
		}

		public void setPartnerResponseMessage(String partnerResponseMessage) {
			this.partnerResponseMessage = partnerResponseMessage;
		}

		public void setPartnerTxnStatus(String partnerTxnStatus) {
			this.partnerTxnStatus = partnerTxnStatus;
		}

		public void setPaymentMode(String paymentMode) {
			this.paymentMode = paymentMode;
		}

		public void setRemitterMsisdn(String remitterMsisdn) {
			this.remitterMsisdn = remitterMsisdn;
		}

		public void setRrn(String rrn) {
			this.rrn = rrn;
		}

		public void setTransferAmount(String transferAmount) {
			this.transferAmount = transferAmount;
		}

		public void setUpdatedBy(String updatedBy) {
			this.updatedBy = updatedBy;
		}

		public void setWalletRefCode(String walletRefCode) {
			this.walletRefCode = walletRefCode;
		}

		public void setWalletTxnStatus(String walletTxnStatus) {
			this.walletTxnStatus = walletTxnStatus;
		}
	}

}
