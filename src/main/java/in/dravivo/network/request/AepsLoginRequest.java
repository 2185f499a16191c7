/*
 * Models a login request body whose single Request carries bank, partner and customer identifiers,
 * device and location details, a reference number and an operation mode. Request also holds three
 * nested parts: assistor credentials, actor details and Aadhaar biometric data for two-factor
 * authentication. Every Request field has both Expose and SerializedName, so its JSON key is fixed
 * by the annotation and survives a field rename. The biometric part nests RdServiceParameters and
 * a DeviceMetaData object from AepsTxnRequest; AadharAuthDataFor2FA and RdServiceParameters are
 * marked Serializable. Callers build the tree bottom-up with setters and attach it with
 * setRequest.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AepsLoginRequest {

	/**
	 * Starts null and nothing here creates it, so getRequest() returns null until setRequest is
	 * called.
	 */
	private Request request;

	public Request getRequest() {
		return request;
	}

	public void setRequest(Request request) {
		this.request = request;
	}

	/**
	 * Each setter stores the reference it receives without checking or copying it. A nested object
	 * set here is shared with the caller, so later changes to it show up in the serialized body.
	 */
	public static class Request {

		/**
		 * Gson leaves out null fields by default, so any value left unset is simply absent from
		 * the body.
		 */
		@SerializedName("bankId")
		@Expose
		private String bankId;

		@SerializedName("partnerId")
		@Expose
		private String partnerId;

		@SerializedName("customerIdType")
		@Expose
		private String customerIdType;

		@SerializedName("customerIdValue")
		@Expose
		private String customerIdValue;

		@SerializedName("customerIdMobile")
		@Expose
		private String customerIdMobile;

		@SerializedName("twofaCode")
		@Expose
		private String twofaCode;

		/**
		 * The key "BankName" starts with a capital letter, unlike every other key here; the field
		 * keeps the same spelling.
		 */
		@SerializedName("BankName")
		@Expose
		private String BankName;

		@SerializedName("pincode")
		@Expose
		private String pincode;

		/**
		 * orgCode and orgId are separate keys, and neither is derived from the other in this
		 * class.
		 */
		@SerializedName("orgCode")
		@Expose
		private String orgCode;

		@SerializedName("orgId")
		@Expose
		private String orgId;

		@SerializedName("deviceModel")
		@Expose
		private String deviceModel;

		@SerializedName("deviceIMEI")
		@Expose
		private String deviceIMEI;

		/**
		 * deviceIp and clientIP are separate fields with differently cased keys ("deviceIp" and
		 * "clientIP"), so match the case exactly when reading them elsewhere.
		 */
		@SerializedName("deviceIp")
		@Expose
		private String deviceIp;

		/**
		 * A single String, so the caller chooses its format; nothing here splits or checks it.
		 */
		@SerializedName("geoLocation")
		@Expose
		private String geoLocation;

		/**
		 * A String rather than a number, so the amount is sent exactly as the caller formatted it:
		 * "100.00" stays "100.00" instead of becoming 100.0.
		 */
		@SerializedName("transactionAmount")
		@Expose
		private String transactionAmount;

		@SerializedName("deviceCode")
		@Expose
		private String deviceCode;

		@SerializedName("clientIP")
		@Expose
		private String clientIP;

		@SerializedName("clientRefNumber")
		@Expose
		private String clientRefNumber;

		@SerializedName("operationMode")
		@Expose
		private String operationMode;

		/**
		 * Typed as the nested AssistorDetail below, whose fields include authType and authValue.
		 */
		@Expose
		@SerializedName("assistorDetails")
		private AssistorDetail assistorDetails;

		@Expose
		@SerializedName("actorDetails")
		private ActorDetails actorDetails;

		@Expose
		@SerializedName("aadhaarAuthData")
		private AadharAuthDataFor2FA aadhaarAuthData;

		public AadharAuthDataFor2FA getAadhaarAuthData() {
			return aadhaarAuthData;
		}

		public void setAadhaarAuthData(AadharAuthDataFor2FA aadhaarAuthData) {
			this.aadhaarAuthData = aadhaarAuthData;
		}

		public AssistorDetail getAssistorDetails() {
			return assistorDetails;
		}

		public void setAssistorDetails(AssistorDetail assistorDetails) {
			this.assistorDetails = assistorDetails;
		}

		public String getBankId() {
			return bankId;
		}

		public void setBankId(String bankId) {
			this.bankId = bankId;
		}

		public String getPartnerId() {
			return partnerId;
		}

		public void setPartnerId(String partnerId) {
			this.partnerId = partnerId;
		}

		public String getCustomerIdType() {
			return customerIdType;
		}

		public void setCustomerIdType(String customerIdType) {
			this.customerIdType = customerIdType;
		}

		public String getCustomerIdValue() {
			return customerIdValue;
		}

		public void setCustomerIdValue(String customerIdValue) {
			this.customerIdValue = customerIdValue;
		}

		public String getCustomerIdMobile() {
			return customerIdMobile;
		}

		public void setCustomerIdMobile(String customerIdMobile) {
			this.customerIdMobile = customerIdMobile;
		}

		public String getTwofaCode() {
			return twofaCode;
		}

		public void setTwofaCode(String twofaCode) {
			this.twofaCode = twofaCode;
		}

		public String getBankName() {
			return BankName;
		}

		/**
		 * Assigns without this because the field BankName differs in case from the parameter
		 * bankName, so the parameter does not shadow it.
		 */
		public void setBankName(String bankName) {
			BankName = bankName;
		}

		public String getPincode() {
			return pincode;
		}

		public void setPincode(String pincode) {
			this.pincode = pincode;
		}

		public String getOrgCode() {
			return orgCode;
		}

		public void setOrgCode(String orgCode) {
			this.orgCode = orgCode;
		}

		public String getOrgId() {
			return orgId;
		}

		public void setOrgId(String orgId) {
			this.orgId = orgId;
		}

		public String getDeviceModel() {
			return deviceModel;
		}

		public void setDeviceModel(String deviceModel) {
			this.deviceModel = deviceModel;
		}

		public String getDeviceIMEI() {
			return deviceIMEI;
		}

		public void setDeviceIMEI(String deviceIMEI) {
			this.deviceIMEI = deviceIMEI;
		}

		public String getDeviceIp() {
			return deviceIp;
		}

		public void setDeviceIp(String deviceIp) {
			this.deviceIp = deviceIp;
		}

		public String getGeoLocation() {
			return geoLocation;
		}

		public void setGeoLocation(String geoLocation) {
			this.geoLocation = geoLocation;
		}

		public String getTransactionAmount() {
			return transactionAmount;
		}

		public void setTransactionAmount(String transactionAmount) {
			this.transactionAmount = transactionAmount;
		}

		public String getDeviceCode() {
			return deviceCode;
		}

		public void setDeviceCode(String deviceCode) {
			this.deviceCode = deviceCode;
		}

		public String getClientIP() {
			return clientIP;
		}

		public void setClientIP(String clientIP) {
			this.clientIP = clientIP;
		}

		public String getClientRefNumber() {
			return clientRefNumber;
		}

		public void setClientRefNumber(String clientRefNumber) {
			this.clientRefNumber = clientRefNumber;
		}

		public String getOperationMode() {
			return operationMode;
		}

		public void setOperationMode(String operationMode) {
			this.operationMode = operationMode;
		}

		public ActorDetails getActorDetails() {
			return actorDetails;
		}

		public void setActorDetails(ActorDetails actorDetails) {
			this.actorDetails = actorDetails;
		}

		/**
		 * Sends two pairs, handleType/handleValue and actorType/authType/authValue, each under the
		 * JSON key of the same name as its field.
		 */
		public static class AssistorDetail {
			@Expose
			@SerializedName("actorType")
			private String actorType;

			@Expose
			@SerializedName("authType")
			private String authType;

			@Expose
			@SerializedName("authValue")
			private String authValue;

			@Expose
			@SerializedName("handleType")
			private String handleType;

			@Expose
			@SerializedName("handleValue")
			private String handleValue;

			public String getActorType() {
				return actorType;
			}

			public String getAuthType() {
				return authType;
			}

			public String getAuthValue() {
				return authValue;
			}

			public String getHandleType() {
				return handleType;
			}

			public String getHandleValue() {
				return handleValue;
			}

			public void setActorType(String actorType) {
				this.actorType = actorType;
			}

			public void setAuthType(String authType) {
				this.authType = authType;
			}

			public void setAuthValue(String authValue) {
				this.authValue = authValue;
			}

			public void setHandleType(String handleType) {
				this.handleType = handleType;
			}

			public void setHandleValue(String handleValue) {
				this.handleValue = handleValue;
			}
		}

		/**
		 * Gathers the values of one biometric capture: wadh value, session key, certificate
		 * identifier, encrypted PID and HMAC, capture types and counts, quality score, minutiae
		 * points, timestamp, error code and info. It also holds the RD service parameters and
		 * device metadata. Every field is a String except rdServiceEnabled and the two nested
		 * objects, so counts and scores are sent exactly as given.
		 */
		public static class AadharAuthDataFor2FA implements Serializable {

			/**
			 * The annotations and private sit on lines apart from the type and name, but they
			 * still form one field declaration.
			 */
			@Expose
			@SerializedName("wadhValue")
			private

			String wadhValue;
			@Expose
			@SerializedName("sessionKey")
			private String sessionKey;

			@Expose
			@SerializedName("certificateIdentifier")
			private String certificateIdentifier;

			@Expose
			@SerializedName("encryptedPID")
			private String encryptedPID;

			@Expose
			@SerializedName("fingerType")
			private String fingerType;

			@Expose
			@SerializedName("aadhaarType")
			private String aadhaarType;

			@Expose
			@SerializedName("errCode")
			private String errCode;

			@Expose
			@SerializedName("errInfo")
			private String errInfo;

			/**
			 * The prefixes f, i and p pair a type with a count (fType/fCount, iType/iCount,
			 * pType/pCount). The getters use a lower-case prefix such as getfCount, but Gson reads
			 * fields, not getters, so the key stays "fCount".
			 */
			@Expose
			@SerializedName("fType")
			private String fType;

			@Expose
			@SerializedName("fCount")
			private String fCount;

			@Expose
			@SerializedName("iType")
			private String iType;

			@Expose
			@SerializedName("pType")
			private String pType;

			@Expose
			@SerializedName("iCount")
			private String iCount;

			@Expose
			@SerializedName("pCount")
			private String pCount;

			@Expose
			@SerializedName("pidType")
			private String pidType;

			@Expose
			@SerializedName("qScore")
			private String qScore;

			@Expose
			@SerializedName("nmPoints")
			private String nmPoints;

			/**
			 * encryptedPID and encryptedHMAC are carried as opaque Strings; this class does no
			 * encoding or encryption, so callers set them already prepared.
			 */
			@Expose
			@SerializedName("encryptedHMAC")
			private String encryptedHMAC;

			/**
			 * Also a String, so the timestamp keeps whatever format the caller supplies.
			 */
			@Expose
			@SerializedName("pidTs")

			private String pidTs;


			/**
			 * A primitive boolean that defaults to false. Unlike the nullable String fields, it is
			 * always serialized, as false when never set.
			 */
			@Expose
			@SerializedName("rdServiceEnabled")
			private boolean rdServiceEnabled = false;

			@Expose
			@SerializedName("rdServiceParameters")
			private RdServiceParameters rdServiceParameters;

			/**
			 * Reuses the DeviceMetaData type from AepsTxnRequest instead of a class declared in
			 * this file.
			 */
			@Expose
			@SerializedName("deviceMetaData")
			private AepsTxnRequest.DeviceMetaData deviceMetaData;

			public String getAadhaarType() {
				return aadhaarType;
			}

			public String getCertificateIdentifier() {
				return certificateIdentifier;
			}

			public AepsTxnRequest.DeviceMetaData getDeviceMetaData() {
				return deviceMetaData;
			}

			public String getEncryptedHMAC() {
				return encryptedHMAC;
			}

			public String getEncryptedPID() {
				return encryptedPID;
			}

			public String getErrCode() {
				return errCode;
			}

			public String getErrInfo() {
				return errInfo;
			}

			public String getFingerType() {
				return fingerType;
			}

			public String getNmPoints() {
				return nmPoints;
			}

			public String getPidTs() {
				return pidTs;
			}

			public String getPidType() {
				return pidType;
			}

			public RdServiceParameters getRdServiceParameters() {
				return rdServiceParameters;
			}

			public String getSessionKey() {
				return sessionKey;
			}

			public String getWadhValue() {
				return wadhValue;
			}

			public String getfCount() {
				return fCount;
			}

			public String getfType() {
				return fType;
			}

			public String getiCount() {
				return iCount;
			}

			public String getiType() {
				return iType;
			}

			public String getpCount() {
				return pCount;
			}

			public String getpType() {
				return pType;
			}

			public String getqScore() {
				return qScore;
			}

			public boolean isRdServiceEnabled() {
				return rdServiceEnabled;
			}

			public void setAadhaarType(String aadhaarType) {
				this.aadhaarType = aadhaarType;
			}

			public void setCertificateIdentifier(String certificateIdentifier) {
				this.certificateIdentifier = certificateIdentifier;
			}

			public void setDeviceMetaData(AepsTxnRequest.DeviceMetaData deviceMetaData) {
				this.deviceMetaData = deviceMetaData;
			}

			public void setEncryptedHMAC(String encryptedHMAC) {
				this.encryptedHMAC = encryptedHMAC;
			}

			public void setEncryptedPID(String encryptedPID) {
				this.encryptedPID = encryptedPID;
			}

			public void setErrCode(String errCode) {
				this.errCode = errCode;
			}

			public void setErrInfo(String errInfo) {
				this.errInfo = errInfo;
			}

			public void setFingerType(String fingerType) {
				this.fingerType = fingerType;
			}

			public void setNmPoints(String nmPoints) {
				this.nmPoints = nmPoints;
			}

			public void setPidTs(String pidTs) {
				this.pidTs = pidTs;
			}

			public void setPidType(String pidType) {
				this.pidType = pidType;
			}

			public void setRdServiceEnabled(boolean rdServiceEnabled) {
				this.rdServiceEnabled = rdServiceEnabled;
			}

			public void setRdServiceParameters(RdServiceParameters rdServiceParameters) {
				this.rdServiceParameters = rdServiceParameters;
			}

			public void setSessionKey(String sessionKey) {
				this.sessionKey = sessionKey;
			}

			public void setWadhValue(String wadhValue) {
				this.wadhValue = wadhValue;
			}

			public void setfCount(String fCount) {
				this.fCount = fCount;
			}

			public void setfType(String fType) {
				this.fType = fType;
			}

			public void setiCount(String iCount) {
				this.iCount = iCount;
			}

			public void setiType(String iType) {
				this.iType = iType;
			}

			public void setpCount(String pCount) {
				this.pCount = pCount;
			}

			public void setpType(String pType) {
				this.pType = pType;
			}

			public void setqScore(String qScore) {
				this.qScore = qScore;
			}

		}

		/**
		 * Holds RD service parameters under short keys (rdsId, rdsVer, ac, sa, mc, mi, lk, dc, ci,
		 * dpId, deviceType). Each key matches its field name, but the annotation, not the name,
		 * decides what is sent.
		 */
		public static class RdServiceParameters implements Serializable {

			@Expose
			@SerializedName("rdsId")
			private String rdsId;

			@Expose
			@SerializedName("rdsVer")
			private String rdsVer;

			@Expose
			@SerializedName("ac")
			private String ac;

			@Expose
			@SerializedName("sa")
			private String sa;

			@Expose
			@SerializedName("mc")
			private String mc;

			@Expose
			@SerializedName("mi")
			private String mi;

			@Expose
			@SerializedName("lk")
			private String lk;

			@Expose
			@SerializedName("dc")
			private String dc;

			@Expose
			@SerializedName("ci")
			private String ci;

			@Expose
			@SerializedName("dpId")
			private String dpId;

			@Expose
			@SerializedName("deviceType")
			private String deviceType;

			public String getAc() {
				return ac;
			}

			public String getCi() {
				return ci;
			}

			public String getDc() {
				return dc;
			}

			public String getDeviceType() {
				return deviceType;
			}

			public String getDpId() {
				return dpId;
			}

			public String getLk() {
				return lk;
			}

			public String getMc() {
				return mc;
			}

			public String getMi() {
				return mi;
			}

			public String getRdsId() {
				return rdsId;
			}

			public String getRdsVer() {
				return rdsVer;
			}

			public String getSa() {
				return sa;
			}

			public void setAc(String ac) {
				this.ac = ac;
			}

			public void setCi(String ci) {
				this.ci = ci;
			}

			public void setDc(String dc) {
				this.dc = dc;
			}

			public void setDeviceType(String deviceType) {
				this.deviceType = deviceType;
			}

			public void setDpId(String dpId) {
				this.dpId = dpId;
			}

			public void setLk(String lk) {
				this.lk = lk;
			}

			public void setMc(String mc) {
				this.mc = mc;
			}

			public void setMi(String mi) {
				this.mi = mi;
			}

			public void setRdsId(String rdsId) {
				this.rdsId = rdsId;
			}

			public void setRdsVer(String rdsVer) {
				this.rdsVer = rdsVer;
			}

			public void setSa(String sa) {
				this.sa = sa;
			}
		}
	}
}
