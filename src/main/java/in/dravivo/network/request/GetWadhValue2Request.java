/*
 * Builds a JSON body that carries actor details, operation mode, transaction type, KYC token and
 * partner id, wrapped under a top-level "request" key. Each field's wire name is fixed by
 * @SerializedName, so the m-prefixed Java names never reach the JSON. Values come either from the
 * five-argument Request constructor or from setters. The no-argument outer constructor leaves the
 * wrapped Request null until setRequest is called.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.SerializedName;

public class GetWadhValue2Request {

	@SerializedName("request")
	private Request mRequest;

	public GetWadhValue2Request() {

	}

	public Request getRequest() {
		return mRequest;
	}

	public void setRequest(Request mRequest) {
		this.mRequest = mRequest;
	}

	public GetWadhValue2Request(Request mRequest) {
		this.mRequest = mRequest;
	}

	public static class Request {

		/**
		 * The wire name is actorDetails, though the Java field and its accessors use the agent
		 * naming.
		 */
		@SerializedName("actorDetails")
		private AgentDetails2 agentDetails;

		@SerializedName("operationMode")
		private String mOperationMode;
		@SerializedName("kycToken")
		private String mKycToken;
		@SerializedName("partnerId")
		private String mPartnerId;

		public Request() {

		}
		public AgentDetails2 getAgentDetails() {
			return agentDetails;
		}

		public String getOperationMode() {
			return mOperationMode;
		}
		/**
		 * The OtpToken and mKycToken accessor pairs both read and write mKycToken, as the two
		 * operation-mode and two partner-id pairs share their fields. Either name works, and the
		 * JSON key stays kycToken.
		 */
		public String getOtpToken() {
			return mKycToken;
		}
		public String getPartnerId() {
			return mPartnerId;
		}

		public String getmKycToken() {
			return mKycToken;
		}

		public String getmOperationMode() {
			return mOperationMode;
		}

		public String getmPartnerId() {
			return mPartnerId;
		}
		public void setAgentDetails(AgentDetails2 agentDetails) {
			this.agentDetails = agentDetails;
		}


		public void setOperationMode(String operationMode) {
			this.mOperationMode = operationMode;
		}
		public void setOtpToken(String kycToken) {
			this.mKycToken = kycToken;
		}
		public void setPartnerId(String partnerId) {
			this.mPartnerId = partnerId;
		}

		public void setmKycToken(String mKycToken) {
			this.mKycToken = mKycToken;
		}

		public void setmOperationMode(String mOperationMode) {
			this.mOperationMode = mOperationMode;
		}

		public void setmPartnerId(String mPartnerId) {
			this.mPartnerId = mPartnerId;
		}
		/**
		 * Has no getter or setter, so only the five-argument constructor sets it. Otherwise it
		 * stays null, and a default Gson leaves it out.
		 */
		@SerializedName("txnType")
		private String txnType;


		/**
		 * Argument order differs from field order: txnType comes third, between operation mode and
		 * KYC token. A positional call must follow this signature, e.g. new Request(details, mode,
		 * type, token, partner).
		 */
		public Request(AgentDetails2 agentDetailsParam, String operationModeParam, String txnTypeParam, String kycTokenParam, String partnerIdParam){
			this.agentDetails = agentDetailsParam;
			this.txnType = txnTypeParam;
			this.mOperationMode = operationModeParam;
			this.mKycToken = kycTokenParam;
			this.mPartnerId = partnerIdParam;

		}
	}
}
