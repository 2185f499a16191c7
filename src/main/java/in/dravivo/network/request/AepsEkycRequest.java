/*
 * Builds an eKYC request body as a wrapper that owns one Request, created in the constructor and
 * never replaced. Callers fill that Request through the two set...InRequest helpers or directly
 * through getRequest(). setDataInRequest writes seven values in one call. Assistor details and the
 * Aadhaar fields (number, type, finger type, wadh value, KYC token) are set on their own.
 * Devicemetadata and Rdserviceparameters are separate value holders with their own JSON key names,
 * and Request has no field of either type.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AepsEkycRequest {

	/**
	 * Final and assigned in the constructor, so getRequest() never returns null and every helper
	 * writes into the same object.
	 */
	private final Request request;

	public AepsEkycRequest() {
		request = new Request();
	}

	public Request getRequest() {
		return request;
	}

	/**
	 * Replaces any assistor details stored earlier; passing null clears them.
	 */
	public void setAssitorDetailsInRequest(BasicActorAssistorDetails assistorDetails) {
		request.setAssistorDetails(assistorDetails);
	}

	/**
	 * Each of the seven arguments overwrites its Request field, nulls included, so a value set
	 * earlier by hand is lost. The fields this method does not touch (aadhaarNumber, aadhaarType,
	 * fingerType, wadhValue, kycToken, assistorDetails) keep what they had.
	 */
	public void setDataInRequest(String operationMode, String partnerid, AadhaarAuthData aadhaarAuthData,
								 Long transactionValueDate, String clientRefNumber, String dravivoRefNumber, String serviceCode) {
		request.setOperationMode(operationMode);
		request.setPartnerid(partnerid);
		request.setAadhaarAuthData(aadhaarAuthData);
		request.setTransactionValueDate(transactionValueDate);
		request.setClientRefNumber(clientRefNumber);
		request.setDravivoRefNumber(dravivoRefNumber);
		request.setServiceCode(serviceCode);
	}

	public static class Request {
		/**
		 * Fields marked with Expose are the only ones kept when the Gson instance is built to
		 * require that annotation. In that case the unmarked fields below (aadhaarAuthData,
		 * aadhaarNumber, aadhaarType, fingerType, wadhValue, kycToken, assistorDetails) are left
		 * out.
		 */
		@Expose
		@SerializedName("operationMode")
		private String operationMode;

		/**
		 * The Java name differs in case from the JSON key "partnerId", so renaming the field
		 * leaves the wire format alone, but editing the annotation changes it.
		 */
		@Expose
		@SerializedName("partnerId")
		private String partnerid;

		/**
		 * With no SerializedName, Gson writes this under its field name "aadhaarAuthData".
		 */
		private AadhaarAuthData aadhaarAuthData;

		/**
		 * A boxed Long, so an unset date stays null and Gson leaves it out by default instead of
		 * sending 0.
		 */
		@Expose
		@SerializedName("transactionValueDate")
		private Long transactionValueDate;

		@SerializedName("aadhaarNumber")
		private String aadhaarNumber;

		@Expose
		@SerializedName("clientRefNumber")
		private String clientRefNumber;
		@Expose
		@SerializedName("dravivoRefNumber")
		private String dravivoRefNumber;
		@Expose
		@SerializedName("serviceCode")
		private String serviceCode;

		@SerializedName("aadhaarType")
		private String aadhaarType;
		@SerializedName("fingerType")
		private String fingerType;
		@SerializedName("wadhValue")
		private String wadhValue;
		@SerializedName("kycToken")
		private String kycToken;

		/**
		 * Serialized under the key "assistorDetails", taken from the field name because there is
		 * no SerializedName.
		 */
		private BasicActorAssistorDetails assistorDetails;

		public BasicActorAssistorDetails getAssistorDetails() {
			return assistorDetails;
		}

		public void setAssistorDetails(BasicActorAssistorDetails assistorDetails) {
			this.assistorDetails = assistorDetails;
		}

		public String getWadhValue() {
			return wadhValue;
		}

		public void setWadhValue(String wadhValue) {
			this.wadhValue = wadhValue;
		}

		public String getKycToken() {
			return kycToken;
		}

		public void setKycToken(String kycToken) {
			this.kycToken = kycToken;
		}

		public String getAadhaarNumber() {
			return aadhaarNumber;
		}

		public void setAadhaarNumber(String aadhaarNumber) {
			this.aadhaarNumber = aadhaarNumber;
		}

		public String getClientRefNumber() {
			return clientRefNumber;
		}

		public void setClientRefNumber(String clientRefNumber) {
			this.clientRefNumber = clientRefNumber;
		}

		public String getDravivoRefNumber() {
			return dravivoRefNumber;
		}

		public void setDravivoRefNumber(String dravivoRefNumber) {
			this.dravivoRefNumber = dravivoRefNumber;
		}

		public String getServiceCode() {
			return serviceCode;
		}

		public void setServiceCode(String serviceCode) {
			this.serviceCode = serviceCode;
		}

		public String getAadhaarType() {
			return aadhaarType;
		}

		public void setAadhaarType(String aadhaarType) {
			this.aadhaarType = aadhaarType;
		}

		public String getFingerType() {
			return fingerType;
		}

		public void setFingerType(String fingerType) {
			this.fingerType = fingerType;
		}

		public String getOperationMode() {
			return operationMode;
		}

		public void setOperationMode(String operationMode) {
			this.operationMode = operationMode;
		}

		public String getPartnerid() {
			return partnerid;
		}

		public void setPartnerid(String partnerid) {
			this.partnerid = partnerid;
		}

		public AadhaarAuthData getAadhaarAuthData() {
			return aadhaarAuthData;
		}

		public void setAadhaarAuthData(AadhaarAuthData aadhaarAuthData) {
			this.aadhaarAuthData = aadhaarAuthData;
		}

		public Long getTransactionValueDate() {
			return transactionValueDate;
		}

		public void setTransactionValueDate(Long transactionValueDate) {
			this.transactionValueDate = transactionValueDate;
		}
	}


	/**
	 * The Java fields are all lower case, while the JSON keys are camel case (e.g. clientpublicip
	 * is sent as "clientPublicIP"), so only the annotations fix the wire names.
	 */
	public static class Devicemetadata {
		@Expose
		@SerializedName("clientPublicIP")
		private String clientpublicip;

		@Expose
		@SerializedName("deviceVendorName")
		private String devicevendorname;

		@Expose
		@SerializedName("fingerPrintDeviceCode")
		private String fingerprintdevicecode;

		@Expose
		@SerializedName("irisDeviceCode")
		private String irisdevicecode;

		@Expose
		@SerializedName("locationType")
		private String locationtype;

		@Expose
		@SerializedName("locationValue")
		private String locationvalue;

		@Expose
		@SerializedName("uniqueDeviceCode")
		private String uniquedevicecode;

		public String getClientpublicip() {
			return clientpublicip;
		}

		public String getDevicevendorname() {
			return devicevendorname;
		}

		public String getFingerprintdevicecode() {
			return fingerprintdevicecode;
		}

		public String getIrisdevicecode() {
			return irisdevicecode;
		}

		public String getLocationtype() {
			return locationtype;
		}

		public String getLocationvalue() {
			return locationvalue;
		}

		public String getUniquedevicecode() {
			return uniquedevicecode;
		}

		public void setClientpublicip(String clientpublicip) {
			this.clientpublicip = clientpublicip;
		}

		public void setDevicevendorname(String devicevendorname) {
			this.devicevendorname = devicevendorname;
		}

		public void setFingerprintdevicecode(String fingerprintdevicecode) {
			this.fingerprintdevicecode = fingerprintdevicecode;
		}

		public void setIrisdevicecode(String irisdevicecode) {
			this.irisdevicecode = irisdevicecode;
		}

		public void setLocationtype(String locationtype) {
			this.locationtype = locationtype;
		}

		public void setLocationvalue(String locationvalue) {
			this.locationvalue = locationvalue;
		}

		public void setUniquedevicecode(String uniquedevicecode) {
			this.uniquedevicecode = uniquedevicecode;
		}
	}

	/**
	 * Sends its values under short keys ("dc", "dpId", "mc", "mi", "rdsId", "rdsVer") taken from
	 * the annotations, so editing an annotation changes the key that is sent.
	 */
	public static class Rdserviceparameters {
		@Expose
		@SerializedName("dc")
		private String dc;

		@Expose
		@SerializedName("dpId")
		private String dpid;

		@Expose
		@SerializedName("mc")
		private String mc;

		@Expose
		@SerializedName("mi")
		private String mi;

		@Expose
		@SerializedName("rdsId")
		private String rdsid;

		@Expose
		@SerializedName("rdsVer")
		private String rdsver;

		public String getDc() {
			return dc;
		}

		public String getDpid() {
			return dpid;
		}

		public String getMc() {
			return mc;
		}

		public String getMi() {
			return mi;
		}

		public String getRdsid() {
			return rdsid;
		}

		public String getRdsver() {
			return rdsver;
		}

		public void setDc(String dc) {
			this.dc = dc;
		}

		public void setDpid(String dpid) {
			this.dpid = dpid;
		}

		public void setMc(String mc) {
			this.mc = mc;
		}

		public void setMi(String mi) {
			this.mi = mi;
		}

		public void setRdsid(String rdsid) {
			this.rdsid = rdsid;
		}

		public void setRdsver(String rdsver) {
			this.rdsver = rdsver;
		}
	}
}
