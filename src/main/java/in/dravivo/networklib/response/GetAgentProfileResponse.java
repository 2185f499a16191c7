/*
 * Response model for an agent profile: scalar fields for the id, uid, onboarding stage, agreement
 * and terms prompts and the matm_partner value, plus two attribute lists. Corporate attributes
 * arrive as key-value pairs in CorporateAttribute, while partner attributes have no fixed element
 * shape. Every field has a plain getter and setter with no checks.
 */
package in.dravivo.networklib.response;

import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseResponse;

import java.util.List;

public class GetAgentProfileResponse extends BaseResponse {

	/**
	 * A boxed Integer, so a missing agent_id leaves null rather than zero.
	 */
	@SerializedName("agent_id")
	private Integer agentId;

	@SerializedName("uid")
	private String uid;

	@SerializedName("prompt_agreement")
	private String promptAgreement;

	@SerializedName("onboarding_stage")
	private String onboardingStage;

	/**
	 * A boxed Boolean that is null when retail_agreement_flag is absent; unboxing that null throws
	 * NullPointerException.
	 */
	@SerializedName("retail_agreement_flag")
	private Boolean retailAgreementFlag;

	@SerializedName("prompt_terms")
	private String promptTerms;

	@SerializedName("matm_partner")
	private String matmPartner;

	/**
	 * Elements are untyped, so Gson turns JSON objects into maps, arrays into lists and numbers
	 * into Double, for example 5 becomes 5.0.
	 */
	@SerializedName("partner_attributes")
	private List<Object> partnerAttributes = null;

	/**
	 * The explicit null matches the default, so an absent key leaves the list null rather than
	 * empty.
	 */
	@SerializedName("corporate_attributes")
	private List<CorporateAttribute> corporateAttributes = null;

	public Integer getAgentId() {
		return agentId;
	}

	public List<CorporateAttribute> getCorporateAttributes() {
		return corporateAttributes;
	}

	public String getMatmPartner() {
		return matmPartner;
	}

	public String getOnboardingStage() {
		return onboardingStage;
	}

	public List<Object> getPartnerAttributes() {
		return partnerAttributes;
	}

	public String getPromptAgreement() {
		return promptAgreement;
	}

	public String getPromptTerms() {
		return promptTerms;
	}

	public Boolean getRetailAgreementFlag() {
		return retailAgreementFlag;
	}

	public String getUid() {
		return uid;
	}

	public void setAgentId(Integer agentId) {
		this.agentId = agentId;
	}

	public void setCorporateAttributes(List<CorporateAttribute> corporateAttributes) {
		this.corporateAttributes = corporateAttributes;
	}

	public void setMatmPartner(String matmPartner) {
		this.matmPartner = matmPartner;
	}

	public void setOnboardingStage(String onboardingStage) {
		this.onboardingStage = onboardingStage;
	}

	public void setPartnerAttributes(List<Object> partnerAttributes) {
		this.partnerAttributes = partnerAttributes;
	}

	public void setPromptAgreement(String promptAgreement) {
		this.promptAgreement = promptAgreement;
	}

	public void setPromptTerms(String promptTerms) {
		this.promptTerms = promptTerms;
	}

	public void setRetailAgreementFlag(Boolean retailAgreementFlag) {
		this.retailAgreementFlag = retailAgreementFlag;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	/**
	 * A non-static inner class, so Java code that creates one needs an enclosing
	 * GetAgentProfileResponse instance.
	 */
	public class CorporateAttribute {

		@SerializedName("attr_value")
		private String attrValue;

		@SerializedName("attr_key")
		private String attrKey;

		public String getAttrKey() {
			return attrKey;
		}

		public String getAttrValue() {
			return attrValue;
		}

		public void setAttrKey(String attrKey) {
			this.attrKey = attrKey;
		}

		public void setAttrValue(String attrValue) {
			this.attrValue = attrValue;
		}
	}

}
