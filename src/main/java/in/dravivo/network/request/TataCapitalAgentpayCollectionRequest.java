/*
 * Models the JSON body for a collection payment: one request object carrying agent identity, the
 * amount, payer authentication, depositor identity, a list of receipt lines and a customer block
 * with batch, deposit and status fields. Every field is a String, a List or a nested class, and
 * every field carries both SerializedName and Expose, so Gson writes the same keys whether or not
 * it is set to honour Expose. No JSON conversion happens in this class. The setters store the
 * references they are given, and the getters return those same references.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The top-level wrapper has request as its only member, which gives the JSON shape
 * {"request":{...}}. A fresh instance has request null, and Gson's defaults leave that out.
 */
public class TataCapitalAgentpayCollectionRequest {

	@SerializedName("request")
	@Expose
	private Request request;

	public Request getRequest() {
		return request;
	}

	public void setRequest(Request request) {
		this.request = request;
	}

	/**
	 * Holds the agent, amount and wallet fields directly. Payer, depositor, receipt and customer
	 * data live in the sibling nested classes, which this class refers to.
	 */
	public static class Request {

		@SerializedName("agentName")
		@Expose
		private String agentName;

		@SerializedName("agentId")
		@Expose
		private String agentId;

		@SerializedName("agentHandleValue")
		@Expose
		private String agentHandleValue;

		@SerializedName("shopName")
		@Expose
		private String shopName;

		/**
		 * Nothing here parses or rounds the amount, so "1000.00" and "1000" are stored and sent as
		 * two different strings.
		 */
		@SerializedName("transactionAmount")
		@Expose
		private String transactionAmount;

		@SerializedName("payerDetails")
		@Expose
		private PayerDetails payerDetails;

		@SerializedName("depositorDetails")
		@Expose
		private DepositorDetails depositorDetails;

		/**
		 * Starts as an explicit null rather than an empty list. With Gson's defaults a null list
		 * is left out of the JSON, while an empty list passed to the setter is written as []. The
		 * setter keeps the caller's own list, so later changes to that list show up here.
		 */
		@SerializedName("receiptDetails")
		@Expose
		private List<ReceiptDetail> receiptDetails = null;

		@SerializedName("customerDetails")
		@Expose
		private CustomerDetails customerDetails;

		@SerializedName("transactingWalletType")
		@Expose
		private String transactingWalletType;

		public String getAgentHandleValue() {
			return agentHandleValue;
		}

		public String getAgentId() {
			return agentId;
		}

		public String getAgentName() {
			return agentName;
		}

		public CustomerDetails getCustomerDetails() {
			return customerDetails;
		}

		public DepositorDetails getDepositorDetails() {
			return depositorDetails;
		}

		public PayerDetails getPayerDetails() {
			return payerDetails;
		}

		public List<ReceiptDetail> getReceiptDetails() {
			return receiptDetails;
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

		public void setAgentHandleValue(String agentHandleValue) {
			this.agentHandleValue = agentHandleValue;
		}

		public void setAgentId(String agentId) {
			this.agentId = agentId;
		}

		public void setAgentName(String agentName) {
			this.agentName = agentName;
		}

		public void setCustomerDetails(CustomerDetails customerDetails) {
			this.customerDetails = customerDetails;
		}

		public void setDepositorDetails(DepositorDetails depositorDetails) {
			this.depositorDetails = depositorDetails;
		}

		public void setPayerDetails(PayerDetails payerDetails) {
			this.payerDetails = payerDetails;
		}

		public void setReceiptDetails(List<ReceiptDetail> receiptDetails) {
			this.receiptDetails = receiptDetails;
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
	 * One entry in receiptDetails. Every member is a string, so dates, amounts and numbers keep
	 * whatever format the caller gives them.
	 */
	public static class ReceiptDetail {

		/**
		 * Here each key matches its field name, but SerializedName still pins the key, so renaming
		 * a Java field does not change the JSON.
		 */
		@SerializedName("amountDeposited")
		@Expose
		private String amountDeposited;
		@SerializedName("company")
		@Expose
		private String company;
		@SerializedName("contractNumber")
		@Expose
		private String contractNumber;
		@SerializedName("customerName")
		@Expose
		private String customerName;
		@SerializedName("emicollected")
		@Expose
		private String emicollected;
		@SerializedName("glcode")
		@Expose
		private String glcode;
		@SerializedName("mobileNumber")
		@Expose
		private String mobileNumber;
		@SerializedName("pan")
		@Expose
		private String pan;
		@SerializedName("receiptDate")
		@Expose
		private String receiptDate;
		@SerializedName("receiptNumber")
		@Expose
		private String receiptNumber;
		@SerializedName("receiptType")
		@Expose
		private String receiptType;
		@SerializedName("systemtype")
		@Expose
		private String systemtype;

		public String getAmountDeposited() {
			return amountDeposited;
		}

		public String getCompany() {
			return company;
		}

		public String getContractNumber() {
			return contractNumber;
		}

		public String getCustomerName() {
			return customerName;
		}

		public String getEmicollected() {
			return emicollected;
		}

		public String getGlcode() {
			return glcode;
		}

		public String getMobileNumber() {
			return mobileNumber;
		}

		public String getPan() {
			return pan;
		}

		public String getReceiptDate() {
			return receiptDate;
		}

		public String getReceiptNumber() {
			return receiptNumber;
		}

		public String getReceiptType() {
			return receiptType;
		}

		public String getSystemtype() {
			return systemtype;
		}

		public void setAmountDeposited(String amountDeposited) {
			this.amountDeposited = amountDeposited;
		}

		public void setCompany(String company) {
			this.company = company;
		}

		public void setContractNumber(String contractNumber) {
			this.contractNumber = contractNumber;
		}

		public void setCustomerName(String customerName) {
			this.customerName = customerName;
		}

		public void setEmicollected(String emicollected) {
			this.emicollected = emicollected;
		}

		public void setGlcode(String glcode) {
			this.glcode = glcode;
		}

		public void setMobileNumber(String mobileNumber) {
			this.mobileNumber = mobileNumber;
		}

		public void setPan(String pan) {
			this.pan = pan;
		}

		public void setReceiptDate(String receiptDate) {
			this.receiptDate = receiptDate;
		}

		public void setReceiptNumber(String receiptNumber) {
			this.receiptNumber = receiptNumber;
		}

		public void setReceiptType(String receiptType) {
			this.receiptType = receiptType;
		}

		public void setSystemtype(String systemtype) {
			this.systemtype = systemtype;
		}

	}

	/**
	 * The payer's authentication pair. authType and authValue are separate strings, and nothing in
	 * this class links a given type to a format for the value.
	 */
	public static class PayerDetails {

		@SerializedName("authType")
		@Expose
		private String authType;

		@SerializedName("authValue")
		@Expose
		private String authValue;

		public String getAuthType() {
			return authType;
		}

		public String getAuthValue() {
			return authValue;
		}

		public void setAuthType(String authType) {
			this.authType = authType;
		}

		public void setAuthValue(String authValue) {
			this.authValue = authValue;
		}

	}

	/**
	 * A flat block of customer, branch, employee, batch, deposit and result fields, all strings.
	 * Even countofreceipt, depositionDate and isValid are text, so a value such as "1" or "true"
	 * is sent exactly as stored.
	 */
	public static class CustomerDetails {

		@SerializedName("bcpatnercode")
		@Expose
		private String bcpatnercode;

		@SerializedName("creCode")
		@Expose
		private String creCode;

		@SerializedName("branchCode")
		@Expose
		private String branchCode;

		@SerializedName("housebank")
		@Expose
		private String housebank;

		/**
		 * A hyphenated key cannot be a Java identifier, so SerializedName maps this field to
		 * BATCH-ID. It is a different key from batchId further down, so both keys can appear in
		 * the same JSON object with different values.
		 */
		@SerializedName("BATCH-ID")
		@Expose
		private String batch_Id;

		@SerializedName("batchuserid")
		@Expose
		private String batchuserid;

		@SerializedName("employeeName")
		@Expose
		private String employeeName;

		@SerializedName("employeeCode")
		@Expose
		private String employeeCode;

		@SerializedName("employeeType")
		@Expose
		private String employeeType;

		@SerializedName("countofreceipt")
		@Expose
		private String countofreceipt;

		@SerializedName("depositat")
		@Expose
		private String depositat;

		@SerializedName("depositionDate")
		@Expose
		private String depositionDate;

		@SerializedName("isValid")
		@Expose
		private String isValid;

		@SerializedName("errorMsg")
		@Expose
		private String errorMsg;

		@SerializedName("transactionStatus")
		@Expose
		private String transactionStatus;

		@SerializedName("cdmuniqueReferenceNo")
		@Expose
		private String cdmuniqueReferenceNo;

		@SerializedName("differenceinDeposited")
		@Expose
		private String differenceinDeposited;

		@SerializedName("differenceinRejectedNote")
		@Expose
		private String differenceinRejectedNote;

		/**
		 * This field is separate from batch_Id above; setting one never sets the other. A caller
		 * that needs both keys filled must call setBatch_Id and setBatchId separately.
		 */
		@SerializedName("batchId")
		@Expose
		private String batchId;

		/**
		 * batchcreatedate, like timeStamp and depositionDate, is a plain string with no date
		 * format applied or checked, so the receiver gets the text exactly as set.
		 */
		@SerializedName("batchcreatedate")
		@Expose
		private String batchcreatedate;

		@SerializedName("machineID")
		@Expose
		private String machineID;

		@SerializedName("timeStamp")
		@Expose
		private String timeStamp;

		public String getBatchId() {
			return batchId;
		}

		public String getBatch_Id() {
			return batch_Id;
		}

		public String getBatchcreatedate() {
			return batchcreatedate;
		}

		public String getBatchuserid() {
			return batchuserid;
		}

		public String getBcpatnercode() {
			return bcpatnercode;
		}

		public String getBranchCode() {
			return branchCode;
		}

		public String getCdmuniqueReferenceNo() {
			return cdmuniqueReferenceNo;
		}

		public String getCountofreceipt() {
			return countofreceipt;
		}

		public String getCreCode() {
			return creCode;
		}

		public String getDepositat() {
			return depositat;
		}

		public String getDepositionDate() {
			return depositionDate;
		}

		public String getDifferenceinDeposited() {
			return differenceinDeposited;
		}

		public String getDifferenceinRejectedNote() {
			return differenceinRejectedNote;
		}

		public String getEmployeeCode() {
			return employeeCode;
		}

		public String getEmployeeName() {
			return employeeName;
		}

		public String getEmployeeType() {
			return employeeType;
		}

		public String getErrorMsg() {
			return errorMsg;
		}

		public String getHousebank() {
			return housebank;
		}

		public String getIsValid() {
			return isValid;
		}

		public String getMachineID() {
			return machineID;
		}

		public String getTimeStamp() {
			return timeStamp;
		}

		public String getTransactionStatus() {
			return transactionStatus;
		}

		public void setBatchId(String batchId) {
			this.batchId = batchId;
		}

		public void setBatch_Id(String batch_Id) {
			this.batch_Id = batch_Id;
		}

		public void setBatchcreatedate(String batchcreatedate) {
			this.batchcreatedate = batchcreatedate;
		}

		public void setBatchuserid(String batchuserid) {
			this.batchuserid = batchuserid;
		}

		public void setBcpatnercode(String bcpatnercode) {
			this.bcpatnercode = bcpatnercode;
		}

		public void setBranchCode(String branchCode) {
			this.branchCode = branchCode;
		}

		public void setCdmuniqueReferenceNo(String cdmuniqueReferenceNo) {
			this.cdmuniqueReferenceNo = cdmuniqueReferenceNo;
		}

		public void setCountofreceipt(String countofreceipt) {
			this.countofreceipt = countofreceipt;
		}

		public void setCreCode(String creCode) {
			this.creCode = creCode;
		}

		public void setDepositat(String depositat) {
			this.depositat = depositat;
		}

		public void setDepositionDate(String depositionDate) {
			this.depositionDate = depositionDate;
		}

		public void setDifferenceinDeposited(String differenceinDeposited) {
			this.differenceinDeposited = differenceinDeposited;
		}

		public void setDifferenceinRejectedNote(String differenceinRejectedNote) {
			this.differenceinRejectedNote = differenceinRejectedNote;
		}

		public void setEmployeeCode(String employeeCode) {
			this.employeeCode = employeeCode;
		}

		public void setEmployeeName(String employeeName) {
			this.employeeName = employeeName;
		}

		public void setEmployeeType(String employeeType) {
			this.employeeType = employeeType;
		}

		public void setErrorMsg(String errorMsg) {
			this.errorMsg = errorMsg;
		}

		public void setHousebank(String housebank) {
			this.housebank = housebank;
		}

		public void setIsValid(String isValid) {
			this.isValid = isValid;
		}

		public void setMachineID(String machineID) {
			this.machineID = machineID;
		}

		public void setTimeStamp(String timeStamp) {
			this.timeStamp = timeStamp;
		}

		public void setTransactionStatus(String transactionStatus) {
			this.transactionStatus = transactionStatus;
		}

	}

	/**
	 * This depositor block belongs to this request. Next to the id value and id type it carries
	 * depositorFullName and depositorPanNumber, and it has no depositor type.
	 */
	public static class DepositorDetails {

		@SerializedName("depositorIdValue")
		@Expose
		private String depositorIdValue;
		@SerializedName("depositorIdType")
		@Expose
		private String depositorIdType;
		@SerializedName("depositorFullName")
		@Expose
		private String depositorFullName;
		@SerializedName("depositorPanNumber")
		@Expose
		private String depositorPanNumber;

		public String getDepositorFullName() {
			return depositorFullName;
		}

		public String getDepositorIdType() {
			return depositorIdType;
		}

		public String getDepositorIdValue() {
			return depositorIdValue;
		}

		public String getDepositorPanNumber() {
			return depositorPanNumber;
		}

		public void setDepositorFullName(String depositorFullName) {
			this.depositorFullName = depositorFullName;
		}

		public void setDepositorIdType(String depositorIdType) {
			this.depositorIdType = depositorIdType;
		}

		public void setDepositorIdValue(String depositorIdValue) {
			this.depositorIdValue = depositorIdValue;
		}

		public void setDepositorPanNumber(String depositorPanNumber) {
			this.depositorPanNumber = depositorPanNumber;
		}

	}

}
