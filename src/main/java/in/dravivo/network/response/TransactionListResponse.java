/*
 * Models a list of transaction groups, each with optional branding and a list of items, plus an
 * overall responseStatus. toString turns the whole tree into JSON with a fresh Gson on each call.
 * Branding, TxnItem and TxnGroup are non-static inner classes, so code that builds them with new
 * needs an existing TransactionListResponse, as in outer.new TxnGroup().
 */
package in.dravivo.network.response;

import com.google.gson.Gson;

import java.util.ArrayList;

public class TransactionListResponse {
	private ResponseStatus responseStatus;
	private ArrayList<TxnGroup> txnGroupList;

	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public ArrayList<TxnGroup> getTxnGroupList() {
		return txnGroupList;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	public void setTxnGroupList(ArrayList<TxnGroup> txnGroupList) {
		this.txnGroupList = txnGroupList;
	}

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}

	/**
	 * Both values are plain strings, stored as given with no format check.
	 */
	public class Branding {
		private String bgColor;
		private String logoUrl;

		public String getBgColor() {
			return bgColor;
		}

		public String getLogoUrl() {
			return logoUrl;
		}

		public void setBgColor(String bgColor) {
			this.bgColor = bgColor;
		}

		public void setLogoUrl(String logoUrl) {
			this.logoUrl = logoUrl;
		}

	}

	/**
	 * blockedFrom, blockedTo, blockingRemarks and minimumAppVersionRequired have getters but no
	 * setters, so only reflection, as Gson uses, can fill them; when the payload omits them, the
	 * numbers read as 0 and the remarks as null.
	 */
	public class TxnItem {
		/**
		 * Defaults to false when missing, so isBlocked returns false unless the payload says
		 * otherwise.
		 */
		private boolean blocked;
		private long blockedFrom;
		private long blockedTo;
		private String blockingRemarks;
		private String code;
		private String label;
		private String partner;
		/**
		 * Held as text, so comparing two values as strings puts "10" before "9"; numeric ordering
		 * needs a parse.
		 */
		private String displayOrder;
		private int minimumAppVersionRequired;

		public long getBlockedFrom() {
			return blockedFrom;
		}

		public long getBlockedTo() {
			return blockedTo;
		}

		public String getBlockingRemarks() {
			return blockingRemarks;
		}

		public String getCode() {
			return code;
		}

		public String getDisplayOrder() {
			return displayOrder;
		}

		public String getLabel() {
			return label;
		}

		public int getMinimumAppVersionRequired() {
			return minimumAppVersionRequired;
		}

		public String getPartner() {
			return partner;
		}

		public boolean isBlocked() {
			return blocked;
		}

		public void setBlocked(boolean blocked) {
			this.blocked = blocked;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public void setDisplayOrder(String displayOrder) {
			this.displayOrder = displayOrder;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public void setPartner(String partner) {
			this.partner = partner;
		}
	}

	public class TxnGroup {
		private Branding branding;
		private String code;
		private String label;
		/**
		 * Gson creates an ArrayList here; the field is null, not empty, when the key is absent.
		 */
		private ArrayList<TxnItem> txnItems;
		/**
		 * Stored as sent; nothing in this class interprets it.
		 */
		private String whereToShow;

		public Branding getBranding() {
			return branding;
		}

		public String getCode() {
			return code;
		}

		public String getLabel() {
			return label;
		}

		public ArrayList<TxnItem> getTxnItems() {
			return txnItems;
		}

		public String getWhereToShow() {
			return whereToShow;
		}

		public void setBranding(Branding branding) {
			this.branding = branding;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public void setTxnItems(ArrayList<TxnItem> txnItems) {
			this.txnItems = txnItems;
		}

		public void setWhereToShow(String whereToShow) {
			this.whereToShow = whereToShow;
		}
	}
}
