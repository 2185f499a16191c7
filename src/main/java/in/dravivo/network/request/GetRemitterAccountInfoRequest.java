/*
 * Carries an account-number search string, an actor handle, a paging offset and page size, and a
 * status, nested under one request object that a JSON mapper writes as the top-level field. The
 * outer class creates its Request eagerly, so callers fill values through getRequest until
 * setRequest replaces it.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetRemitterAccountInfoRequest {

	@Expose
	private Request request;

	/**
	 * Built eagerly so getRequest returns an object callers can fill without a null check.
	 */
	public GetRemitterAccountInfoRequest() {
		request = new Request();
	}

	public Request getRequest() {
		return request;
	}

	public void setRequest(Request request) {
		this.request = request;
	}

	/**
	 * The getters and setters use the shorter HandleType and HandleValue names, while a
	 * field-based mapper such as Gson emits actorHandleType and actorHandleValue.
	 */
	public static class ActorDetails{

		public ActorDetails(){}


		private String actorHandleType;
		private String actorHandleValue;
		public String getHandleType() {
			return actorHandleType;
		}
		public String getHandleValue() {
			return actorHandleValue;
		}
		public void setHandleType(String actorHandleType) {
			this.actorHandleType = actorHandleType;
		}
		public void setHandleValue(String actorHandleValue) {
			this.actorHandleValue = actorHandleValue;
		}
	}

	public static class Request{
		private String accountNumberSearchString;
		private ActorDetails actorDetails;
		@Expose
		private int offset; 
		@Expose
		private int pageSize;
		@SerializedName("status")
		private String status;
		public String getAccountNumberSearchString() {
			return accountNumberSearchString;
		}
		/**
		 * Returns the value stored by setActorDetails.
		 */
		public ActorDetails getAssistorDetails() {
			return actorDetails;
		}
		public int getOffset() {
			return offset;
		}
		public int getPageSize() {
			return pageSize;
		}
		public String getStatus() {
			return status;
		}
		public void setAccountNumberSearchString(String accountNumberSearchString) {
			this.accountNumberSearchString = accountNumberSearchString;
		}
		public void setActorDetails(ActorDetails actorDetails) {
			this.actorDetails = actorDetails;
		}
		public void setOffset(int offset) {
			this.offset = offset;
		}
		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}
		public void setStatus(String status) {
			this.status = status;
		}

	}

}
