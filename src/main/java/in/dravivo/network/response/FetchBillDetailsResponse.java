/*
 * Models the JSON reply to a bill fetch. A single billDetails object wraps customer and bill
 * fields, a nested biller block with amount options, optional label/value lines, split amounts and
 * the payable amount with its limits. Types nest one way only, from FetchBillDetailsResponse down
 * through BillDetail to the leaf classes, and share no state. Amounts, dates and limits stay the
 * raw strings sent, so callers parse them. Java serialization can carry a parsed tree only while
 * every nested type implements Serializable, as each one here does.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FetchBillDetailsResponse extends GenericResponse implements Serializable {

	/**
	 * The annotation fixes the JSON key as billDetails, so the Java field can be renamed without
	 * changing what the server must send.
	 */
	@SerializedName("billDetails")
	@Expose
	private BillDetail billDetail;

	public BillDetail getBillDetail() {
		return billDetail;
	}

	public void setBillDetail(BillDetail billDetail) {
		this.billDetail = billDetail;
	}

	@Override
	public String toString() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	/**
	 * One label/value line. BillDetail keeps these in the order the JSON array lists them.
	 */
	public static class AdditionalInfo implements Serializable {

		@SerializedName("label")
		@Expose
		private String label;
		@SerializedName("value")
		@Expose
		private String value;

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
	 * Has no annotations, so Gson binds the public field by its Java name: the JSON key must be
	 * exactly "option", and renaming the field breaks parsing.
	 */
	public static class AmountOptions implements Serializable {
		public ArrayList<Option> option;
	}

	/**
	 * Also unannotated, so the keys must be exactly amountName and amountValue.
	 */
	public static class Option implements Serializable {
		public String amountName;
		public String amountValue;
	}

	/**
	 * Both lists start as null, not empty, and stay null when their key is missing, so callers
	 * must null-check before iterating.
	 */
	public static class BillDetail implements Serializable {

		@SerializedName("additionalInfo")
		@Expose
		private List<AdditionalInfo> additionalInfos = null;
		@SerializedName("billDate")
		@Expose
		private String billDate;
		@SerializedName("billNumber")
		@Expose
		private String billNumber;
		/**
		 * The JSON key is billerResponse, not the Java field name.
		 */
		@SerializedName("billerResponse")
		@Expose
		private BillerResInfo billerResInfo;
		@SerializedName("charges")
		@Expose
		private String charges;
		@SerializedName("customerName")
		@Expose
		private String customerName;
		@SerializedName("dueDate")
		@Expose
		private String dueDate;
		@SerializedName("fetchDocId")
		@Expose
		private String fetchDocId;
		@SerializedName("sessionId")
		@Expose
		private String sessionId;
		/**
		 * The key keeps the spelling splitedAmount and must match the server byte for byte.
		 */
		@SerializedName("splitedAmount")
		@Expose
		private List<SplitedAmount> splitedAmount = null;
		@SerializedName("status")
		@Expose
		private String status;
		@SerializedName("transactionAmount")
		@Expose
		private TransactionAmount transactionAmount;


		public List<AdditionalInfo> getAdditionalInfos() {
			return additionalInfos;
		}

		public String getBillDate() {
			return billDate;
		}

		public String getBillNumber() {
			return billNumber;
		}

		public BillerResInfo getBillerResInfo() {
			return billerResInfo;
		}

		public String getCharges() {
			return charges;
		}

		public String getCustomerName() {
			return customerName;
		}

		public String getDueDate() {
			return dueDate;
		}

		public String getFetchDocId() {
			return fetchDocId;
		}

		public String getSessionId() {
			return sessionId;
		}

		public List<SplitedAmount> getSplitedAmount() {
			return splitedAmount;
		}

		public String getStatus() {
			return status;
		}

		public TransactionAmount getTransactionAmount() {
			return transactionAmount;
		}

		public void setAdditionalInfos(List<AdditionalInfo> additionalInfos) {
			this.additionalInfos = additionalInfos;
		}

		public void setBillDate(String billDate) {
			this.billDate = billDate;
		}

		public void setBillNumber(String billNumber) {
			this.billNumber = billNumber;
		}

		public void setBillerResInfo(BillerResInfo billerResInfo) {
			this.billerResInfo = billerResInfo;
		}

		public void setCharges(String charges) {
			this.charges = charges;
		}

		public void setCustomerName(String customerName) {
			this.customerName = customerName;
		}

		public void setDueDate(String dueDate) {
			this.dueDate = dueDate;
		}

		public void setFetchDocId(String fetchDocId) {
			this.fetchDocId = fetchDocId;
		}

		public void setSessionId(String sessionId) {
			this.sessionId = sessionId;
		}

		public void setSplitedAmount(List<SplitedAmount> splitedAmount) {
			this.splitedAmount = splitedAmount;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public void setTransactionAmount(TransactionAmount transactionAmount) {
			this.transactionAmount = transactionAmount;
		}

	}

	/**
	 * Nested under the billerResponse key. It repeats several bill fields and adds the bill
	 * period, the bill amount and the amount options.
	 */
	public static class BillerResInfo implements Serializable {

		@SerializedName("amountOptions")
		@Expose
		private AmountOptions amountOptions;
		@SerializedName("billAmount")
		@Expose
		private String billAmount;
		@SerializedName("billDate")
		@Expose
		private String billDate;
		@SerializedName("billNumber")
		@Expose
		private String billNumber;
		@SerializedName("billPeriod")
		@Expose
		private String billPeriod;
		@SerializedName("customerName")
		@Expose
		private String customerName;
		@SerializedName("dueDate")
		@Expose
		private String label;

		public AmountOptions getAmountOptions() {
			return amountOptions;
		}

		public String getBillAmount() {
			return billAmount;
		}

		public String getBillDate() {
			return billDate;
		}

		public String getBillNumber() {
			return billNumber;
		}

		public String getBillPeriod() {
			return billPeriod;
		}

		public String getCustomerName() {
			return customerName;
		}

		public String getLabel() {
			return label;
		}

		public void setAmountOptions(AmountOptions amountOptions) {
			this.amountOptions = amountOptions;
		}

		public void setBillAmount(String billAmount) {
			this.billAmount = billAmount;
		}

		public void setBillDate(String billDate) {
			this.billDate = billDate;
		}

		public void setBillNumber(String billNumber) {
			this.billNumber = billNumber;
		}

		public void setBillPeriod(String billPeriod) {
			this.billPeriod = billPeriod;
		}

		public void setCustomerName(String customerName) {
			this.customerName = customerName;
		}

		public void setLabel(String label) {
			this.label = label;
		}

	}

	/**
	 * One named part of the bill, with its own amount, due date and due period, all kept as
	 * strings.
	 */
	public static class SplitedAmount implements Serializable {

		@SerializedName("amount")
		@Expose
		private String amount;
		@SerializedName("amountName")
		@Expose
		private String amountName;
		@SerializedName("dueDate")
		@Expose
		private String dueDate;
		@SerializedName("duePeriod")
		@Expose
		private String duePeriod;

		public String getAmount() {
			return amount;
		}

		public String getAmountName() {
			return amountName;
		}

		public String getDueDate() {
			return dueDate;
		}

		public String getDuePeriod() {
			return duePeriod;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}

		public void setAmountName(String amountName) {
			this.amountName = amountName;
		}

		public void setDueDate(String dueDate) {
			this.dueDate = dueDate;
		}

		public void setDuePeriod(String duePeriod) {
			this.duePeriod = duePeriod;
		}

	}

	/**
	 * Payable amount with its bounds. The value and both limits are strings and must be parsed
	 * before any arithmetic.
	 */
	public static class TransactionAmount implements Serializable {

		/**
		 * A boxed Boolean, so a missing key gives null rather than false. Unboxing getEditable()
		 * in an if then throws NullPointerException, so compare with Boolean.TRUE.equals instead.
		 */
		@SerializedName("isEditable")
		@Expose
		private Boolean isEditable;
		/**
		 * Compared as strings, limits order by characters rather than by size: "900" sorts after
		 * "1000". Parse both limits before checking a value against them.
		 */
		@SerializedName("maxPaymentAllowed")
		@Expose
		private String maxPaymentAllowed;
		@SerializedName("minPaymentAllowed")
		@Expose
		private String minPaymentAllowed;
		@SerializedName("value")
		@Expose
		private String value;


		public Boolean getEditable() {
			return isEditable;
		}

		public String getMaxPaymentAllowed() {
			return maxPaymentAllowed;
		}

		public String getMinPaymentAllowed() {
			return minPaymentAllowed;
		}

		public String getValue() {
			return value;
		}

		public void setEditable(Boolean editable) {
			isEditable = editable;
		}

		public void setMaxPaymentAllowed(String maxPaymentAllowed) {
			this.maxPaymentAllowed = maxPaymentAllowed;
		}

		public void setMinPaymentAllowed(String minPaymentAllowed) {
			this.minPaymentAllowed = minPaymentAllowed;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}
}
