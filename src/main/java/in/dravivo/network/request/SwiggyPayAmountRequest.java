/*
 * Holds the body for a pay step: depositor details, a metaInformation block, an auth value, a
 * wallet type, the agent handle name and value, a partner id and an amount, all under one request
 * member and printed as JSON by toString. The metaInformation field reuses the type nested in
 * SwiggyAmountResponse, so an instance read from that response can be set here as it is.
 * DepositorDetails here is its own class, separate from the one in SwiggyAmountRequest, and it
 * adds a handleValue member.
 */
package in.dravivo.network.request;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.dravivo.network.response.SwiggyAmountResponse;

public class SwiggyPayAmountRequest {

	@Override
	public String toString() {
		// Each call builds a fresh default Gson, which writes every non-transient field whether or
		// not it carries Expose, and leaves out any field that is still null.
		return new Gson().toJson(this);
	}

	public SwiggyPayAmountRequest(Request request) {
		super();
		this.request = request;
	}

	public SwiggyPayAmountRequest() {
		super();
	}

	public Request getRequest() {
		return request;
	}

	public void setRequest(Request request) {
		this.request = request;
	}

	private Request request;

	public static class Request {


		@SerializedName("depositorDetails")
		@Expose
		private DepositorDetails depositorDetails;

		/**
		 * Typed from SwiggyAmountResponse.Response, so any change to that MetaInformation class
		 * changes the JSON this request sends.
		 */
		@SerializedName("metaInformation")
		@Expose
		private SwiggyAmountResponse.Response.MetaInformation metaInformation;

		@SerializedName("authValue")
		@Expose
		private String authValue;

		@SerializedName("transactingWalletType")
		@Expose
		private String transactingWalletType;

		@SerializedName("agentHandleName")
		@Expose
		private String agentHandleName;

		@SerializedName("agentHandleValue")
		@Expose
		private String agentHandleValue;

		@SerializedName("partnerId")
		@Expose
		private String partnerId;

		/**
		 * The amount is a String, so it goes out exactly as set; for example "250.00" stays a JSON
		 * string and is not turned into a number.
		 */
		@SerializedName("transactionAmount")
		@Expose
		private String transactionAmount;

		/**
		 * agentId, shopName and agentName have neither SerializedName nor Expose. The default Gson
		 * in toString still writes them under their field names, but a Gson limited to Expose
		 * fields would leave them out.
		 */
		private String agentId;

		private String shopName;

		private String agentName;

		public String getAgentHandleName() {
			return agentHandleName;
		}

		public String getAgentHandleValue() {
			return agentHandleValue;
		}

		public String getAgentId() {
			return agentId;
		}

		public String getAgentName() {
			return agentName;
		}

		public String getAuthValue() {
			return authValue;
		}

		public DepositorDetails getDepositorDetails() {
			return depositorDetails;
		}

		public SwiggyAmountResponse.Response.MetaInformation getMetaInformation() {
			return metaInformation;
		}

		public String getPartnerId() {
			return partnerId;
		}

		public String getShopName() {
			return shopName;
		}

		public String getTransactingWalletType() {
			return transactingWalletType;
		}

		public String getTransactionAmount() {
			return transactionAmount;
		}

		public void setAgentHandleName(String agentHandleName) {
			this.agentHandleName = agentHandleName;
		}

		public void setAgentHandleValue(String agentHandleValue) {
			this.agentHandleValue = agentHandleValue;
		}

		public void setAgentId(String agentId) {
			this.agentId = agentId;
		}

		public void setAgentName(String agentName) {
			this.agentName = agentName;
		}

		public void setAuthValue(String authValue) {
			this.authValue = authValue;
		}

		public void setDepositorDetails(DepositorDetails depositorDetails) {
			this.depositorDetails = depositorDetails;
		}

		public void setMetaInformation(SwiggyAmountResponse.Response.MetaInformation metaInformation) {
			this.metaInformation = metaInformation;
		}

		public void setPartnerId(String partnerId) {
			this.partnerId = partnerId;
		}

		public void setShopName(String shopName) {
			this.shopName = shopName;
		}

		public void setTransactingWalletType(String transactingWalletType) {
			this.transactingWalletType = transactingWalletType;
		}

		public void setTransactionAmount(String transactionAmount) {
			this.transactionAmount = transactionAmount;
		}

	}

	/**
	 * Declared at the top level of SwiggyPayAmountRequest rather than inside Request, yet
	 * Request's depositorDetails field refers to it. Besides the id type, id value and depositor
	 * type, it adds handleValue.
	 */
	public static class DepositorDetails {


		@SerializedName("depositorIdType")
		@Expose
		private String depositorIdType;

		@SerializedName("handleValue")
		@Expose
		private String handleValue;

		@SerializedName("depositorType")
		@Expose
		private String depositorType;

		@SerializedName("depositorIdValue")
		@Expose
		private String depositorIdValue;

		public String getDepositorIdType() {
			return depositorIdType;
		}

		public String getDepositorIdValue() {
			return depositorIdValue;
		}

		public String getDepositorType() {
			return depositorType;
		}

		public String getHandleValue() {
			return handleValue;
		}

		public void setDepositorIdType(String depositorIdType) {
			this.depositorIdType = depositorIdType;
		}

		public void setDepositorIdValue(String depositorIdValue) {
			this.depositorIdValue = depositorIdValue;
		}

		public void setDepositorType(String depositorType) {
			this.depositorType = depositorType;
		}

		public void setHandleValue(String handleValue) {
			this.handleValue = handleValue;
		}

	}

}
