/*
 * Builds a JSON body that carries actor details, operation mode, KYC token, partner id and service
 * code under a top-level "request" key, with wire names fixed by @SerializedName. The no-argument
 * outer constructor leaves the Request null, and a default Gson then writes an empty object until
 * setRequest or the one-argument constructor supplies one.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.SerializedName;

public class GetWadhValueRequest {

	@SerializedName("request")
	private Request mRequest;

	public GetWadhValueRequest() {

	}

	public Request getRequest() {
		return mRequest;
	}

	public void setRequest(Request mRequest) {
		this.mRequest = mRequest;
	}

	public GetWadhValueRequest(Request mRequest) {
		this.mRequest = mRequest;
	}

	public static class Request {

		@SerializedName("actorDetails")
		private ActorDetails mActorDetails;

		@SerializedName("operationMode")
		private String mOperationMode;
		@SerializedName("kycToken")
		private String mKycToken;
		@SerializedName("partnerId")
		private String mPartnerId;
		/**
		 * Has no accessors, so only the five-argument constructor sets it.
		 */
		@SerializedName("serviceCode")
		private String serviceCode;

		public Request() {

		}
		public ActorDetails getActorDetails() {
			return mActorDetails;
		}

		public String getOperationMode() {
			return mOperationMode;
		}
		/**
		 * Exposes mKycToken under the OtpToken name, while the JSON key remains kycToken.
		 */
		public String getOtpToken() {
			return mKycToken;
		}
		public String getPartnerId() {
			return mPartnerId;
		}
		public void setActorDetails(ActorDetails actorDetails) {
			this.mActorDetails = actorDetails;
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

		/**
		 * Arguments are stored in the same order as the fields are declared, with serviceCode
		 * last.
		 */
		public Request(ActorDetails actorDetailsParam, String operationModeParam, String kycTokenParam, String partnerIdParam,
					   String serviceCode){
			this.mActorDetails = actorDetailsParam;
			this.mOperationMode = operationModeParam;
			this.mKycToken = kycTokenParam;
			this.mPartnerId = partnerIdParam;
			this.serviceCode = serviceCode;
		}
	}
}
