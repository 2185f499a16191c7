/*
 * Models a bill-fetch reply whose payload sits under the "response" key. The payload holds a
 * session id, a fetch document id, label/value rows for display and a list of transaction
 * components with their amounts and accounting types. Types nest one way from the top class into
 * Response and its two entry classes, with no shared state, and toString renders the whole tree as
 * JSON.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FetchBillModelResponse extends GenericResponse implements Serializable {

	@SerializedName("response")
	@Expose
	private Response response;

	public Response getResponse() {
		return response;
	}

	public void setResponse(Response response) {
		this.response = response;
	}

	@Override
	public String toString() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	public static class Response implements Serializable {

		private String fetchDocId;

		@SerializedName("sessionId")
		@Expose
		private String sessionId;
		/**
		 * Both lists stay null, not empty, when their key is missing.
		 */
		@SerializedName("displayObject")
		@Expose
		private List<DisplayObject> displayObject = null;
		@SerializedName("transactionDetails")
		@Expose
		private List<TransactionDetail> transactionDetails = null;

		public List<DisplayObject> getDisplayObject() {
			return displayObject;
		}

		public String getFetchDocId() {
			return fetchDocId;
		}

		public String getSessionId() {
			return sessionId;
		}

		public List<TransactionDetail> getTransactionDetails() {
			return transactionDetails;
		}

		public void setDisplayObject(List<DisplayObject> displayObject) {
			this.displayObject = displayObject;
		}

		public void setFetchDocId(String fetchDocId) {
			this.fetchDocId = fetchDocId;
		}

		public void setSessionId(String sessionId) {
			this.sessionId = sessionId;
		}

		public void setTransactionDetails(List<TransactionDetail> transactionDetails) {
			this.transactionDetails = transactionDetails;
		}

		/**
		 * One display row pairing a label with its value.
		 */
		public static class DisplayObject implements Serializable {

			@SerializedName("label")
			@Expose
			private String label;
			@SerializedName("value")
			@Expose
			private String value;

			/**
			 * For building rows in code. When parsing, Gson does not run this constructor because
			 * there is no no-arg one; it allocates the object and fills the fields directly.
			 */
			public DisplayObject(String label, String value) {
				this.label = label;
				this.value = value;
			}

			public String getLabel() {
				return label;
			}

			public String getValue() {
				return value;
			}

			public void setLabel(String label) {
				this.label = label;
			}

			public void setValue(String value) {
				this.value = value;
			}
		}

		/**
		 * One transaction component. Its amount is a string, so totalling components means parsing
		 * each componentAmount first.
		 */
		public static class TransactionDetail implements Serializable {

			@SerializedName("accountingType")
			@Expose
			private String accountingType;
			@SerializedName("componentAmount")
			@Expose
			private String componentAmount;
			@SerializedName("componentCode")
			@Expose
			private String componentCode;
			@SerializedName("componentType")
			@Expose
			private String componentType;

			public String getAccountingType() {
				return accountingType;
			}

			public String getComponentAmount() {
				return componentAmount;
			}

			public String getComponentCode() {
				return componentCode;
			}

			public String getComponentType() {
				return componentType;
			}

			public void setAccountingType(String accountingType) {
				this.accountingType = accountingType;
			}

			public void setComponentAmount(String componentAmount) {
				this.componentAmount = componentAmount;
			}

			public void setComponentCode(String componentCode) {
				this.componentCode = componentCode;
			}

			public void setComponentType(String componentType) {
				this.componentType = componentType;
			}

		}
	}
}
