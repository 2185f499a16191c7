/*
 * Holds a small request body made of an agent handle, a partner id and a nested depositor block.
 * The body is filled in through the constructor or the setters, and toString turns it into JSON
 * text. Everything sits under one request member, so the JSON is an object holding request, which
 * in turn holds the three fields.
 */
package in.dravivo.network.request;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SwiggyAmountRequest {

	@Override
	public String toString() {
		// A new default Gson is built on every call. It ignores the Expose marks and leaves out
		// null fields, so an object made with the empty constructor prints as {}, and one with
		// only partnerId set prints as {"request":{"partnerId":"..."}}.
		return new Gson().toJson(this);
	}

	public SwiggyAmountRequest(Request request) {
		super();
		this.request = request;
	}

	public SwiggyAmountRequest() {
		super();
	}

	public Request getRequest() {
		return request;
	}

	public void setRequest(Request request) {
		this.request = request;
	}

	/**
	 * This field has no SerializedName, so Gson writes it under its field name, request.
	 */
	private Request request;

	public static class Request {
		@SerializedName("agentHandleValue")
		@Expose
		private String agentHandleValue;
		@SerializedName("partnerId")
		@Expose
		private String partnerId;
		@SerializedName("depositorDetails")
		@Expose
		private DepositorDetails depositorDetails;

		public String getAgentHandleValue() {
			return agentHandleValue;
		}

		public void setAgentHandleValue(String agentHandleValue) {
			this.agentHandleValue = agentHandleValue;
		}

		public String getPartnerId() {
			return partnerId;
		}

		public void setPartnerId(String partnerId) {
			this.partnerId = partnerId;
		}

		public DepositorDetails getDepositorDetails() {
			return depositorDetails;
		}

		public void setDepositorDetails(DepositorDetails depositorDetails) {
			this.depositorDetails = depositorDetails;
		}

		public static class DepositorDetails {

			@SerializedName("depositorIdType")
			@Expose
			private String depositorIdType;
			@SerializedName("depositorIdValue")
			@Expose
			private String depositorIdValue;
			@SerializedName("depositorType")
			@Expose
			private String depositorType;

			public String getDepositorIdType() {
				return depositorIdType;
			}

			public void setDepositorIdType(String depositorIdType) {
				this.depositorIdType = depositorIdType;
			}

			public String getDepositorIdValue() {
				return depositorIdValue;
			}

			public void setDepositorIdValue(String depositorIdValue) {
				this.depositorIdValue = depositorIdValue;
			}

			public String getDepositorType() {
				return depositorType;
			}

			public void setDepositorType(String depositorType) {
				this.depositorType = depositorType;
			}

		}

	}

}
