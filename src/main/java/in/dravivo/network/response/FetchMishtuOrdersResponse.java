/*
 * Models an order list reply. Under orderDetails, each OrderDetail gives an order id, amount,
 * title, validity, subscription type, and the content provider's code, handle and logo. Each order
 * also holds a list of ContentDetails, which name each piece of content and its provider id.
 * Fields carry @SerializedName but no @Expose, so they are bound by the annotated keys and a Gson
 * set to require @Expose would skip them all.
 */
package in.dravivo.network.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class FetchMishtuOrdersResponse extends GenericResponse {

	/**
	 * The m prefix is not part of the JSON, because the annotation fixes the key. The list is null
	 * when orderDetails is missing.
	 */
	@SerializedName("orderDetails")
	private ArrayList<OrderDetail> mOrderDetails;

	public ArrayList<OrderDetail> getOrderDetails() {
		return mOrderDetails;
	}

	@SuppressWarnings("unused")
	public void setOrderDetails(ArrayList<OrderDetail> orderDetails) {
		mOrderDetails = orderDetails;
	}

	/**
	 * Serializable in its own right, so a single order can be serialized apart from the reply.
	 */
	public static class OrderDetail implements Serializable{
		@SerializedName("amount")
		private String mAmount;
		/**
		 * Declared as ArrayList, so Gson builds that concrete type. Null when the key is missing.
		 */
		@SerializedName("contentDetails")
		private ArrayList<ContentDetails> mContentDetails;
		@SerializedName("contentProviderCode")
		private String mContentProviderCode;
		@SerializedName("contentProviderHandle")
		private String mContentProviderHandle;
		@SerializedName("contentProviderLogo")
		private String mContentProviderLogo;
		@SerializedName("orderId")
		private String mOrderId;
		@SerializedName("subscriptionType")
		private String mSubscriptionType;
		@SerializedName("title")
		private String mTitle;
		/**
		 * Amount and validity stay the raw strings sent; nothing here parses them.
		 */
		@SerializedName("validity")
		private String mValidity;

		public String getAmount() {
			return mAmount;
		}

		@SuppressWarnings("unused")
		public void setAmount(String amount) {
			mAmount = amount;
		}

		public ArrayList<ContentDetails> getContentDetails() {
			return mContentDetails;
		}

		@SuppressWarnings("unused")
		public void setContentDetails(ArrayList<ContentDetails> contentDetails) {
			mContentDetails = contentDetails;
		}

		public String getContentProviderCode() {
			return mContentProviderCode;
		}

		public void setContentProviderCode(String contentProviderCode) {
			mContentProviderCode = contentProviderCode;
		}

		@SuppressWarnings("unused")
		public String getContentProviderHandle() {
			return mContentProviderHandle;
		}

		@SuppressWarnings("unused")
		public void setContentProviderHandle(String contentProviderHandle) {
			mContentProviderHandle = contentProviderHandle;
		}

		public String getContentProviderLogo() {
			return mContentProviderLogo;
		}

		@SuppressWarnings("unused")
		public void setContentProviderLogo(String contentProviderLogo) {
			mContentProviderLogo = contentProviderLogo;
		}

		public String getOrderId() {
			return mOrderId;
		}

		@SuppressWarnings("unused")
		public void setOrderId(String orderId) {
			mOrderId = orderId;
		}

		public String getSubscriptionType() {
			return mSubscriptionType;
		}

		@SuppressWarnings("unused")
		public void setSubscriptionType(String subscriptionType) {
			mSubscriptionType = subscriptionType;
		}

		public String getTitle() {
			return mTitle;
		}

		/**
		 * The parameter shares the field's name, so this. is needed. Without it the parameter
		 * would be assigned to itself and the title never set.
		 */
		public void setTitle(String mTitle) {
			this.mTitle = mTitle;
		}

		public String getValidity() {
			return mValidity;
		}

		public void setValidity(String validity) {
			mValidity = validity;
		}
	}

	/**
	 * One content item within an order.
	 */
	public static class ContentDetails implements Serializable{
		@SerializedName("contentId")
		private String contentId;
		@SerializedName("contentProviderId")
		private String contentProviderId;
		/**
		 * Bound to the content item's own "title" key, separate from the order's title.
		 */
		@SerializedName("title")
		private String mTitle;

		@SuppressWarnings("unused")
		public String getContentId() {
			return contentId;
		}

		@SuppressWarnings("unused")
		public void setContentId(String contentId) {
			this.contentId = contentId;
		}

		@SuppressWarnings("unused")
		public String getContentProviderId() {
			return contentProviderId;
		}

		@SuppressWarnings("unused")
		public void setContentProviderId(String contentProviderId) {
			this.contentProviderId = contentProviderId;
		}

		public String getTitle() {
			return mTitle;
		}

		public void setTitle(String title) {
			mTitle = title;
		}
	}
}
