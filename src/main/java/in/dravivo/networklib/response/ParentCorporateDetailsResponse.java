/*
 * Holds the parsed body of a reply that describes one agent, its corporate record, and lists of
 * its accounts and addresses, mapped from JSON by Gson through the @SerializedName keys. The outer
 * object owns one AgentDetails, one CorporateDetails and two lists, and each AgentAccountDetails
 * owns a further list of Purpose code/value pairs. Every leaf value is a String, and no method
 * here checks or converts it, so callers read raw text and must handle null for any key the reply
 * omits. Getters, setters and the public fields all touch the same state, and toString turns the
 * whole tree back into JSON.
 */
package in.dravivo.networklib.response;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Extends BaseResponse, so fields declared there are filled from the same JSON object and written
 * by toString along with the four fields below. Implements Serializable so the object can go
 * through Java serialization; each nested type implements it as well, because a non-null member of
 * a non-serializable type anywhere in the tree would make writing the object fail with
 * NotSerializableException.
 */
public class ParentCorporateDetailsResponse extends BaseResponse implements Serializable {

    /**
     * Filled from the "agent_details" JSON object; it stays null when the key is absent or holds
     * JSON null, so callers must check it before reading any of its fields.
     */
    @SerializedName("agent_details")
    @Expose
    public AgentDetails agentDetails;
    @SerializedName("corporate_details")
    @Expose
    public CorporateDetails corporateDetails;
    /**
     * Gson builds this as an ArrayList in the JSON array's order; a missing key leaves null rather
     * than an empty list, and null entries inside the JSON array become null elements.
     */
    @SerializedName("agent_account_details")
    @Expose
    public List<AgentAccountDetails> agentAccountDetails;
    /**
     * Follows the same rules as the account list. Nothing here picks one address by its type, so
     * callers that need a particular kind must scan the list themselves.
     */
    @SerializedName("agent_address_details")
    @Expose
    public List<AgentAddressDetails> agentAddressDetails;

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * result changes this response and what toString prints.
     */
    public List<ParentCorporateDetailsResponse.AgentAccountDetails> getAgentAccountDetails() {
        return agentAccountDetails;
    }

    public List<ParentCorporateDetailsResponse.AgentAddressDetails> getAgentAddressDetails() {
        return agentAddressDetails;
    }

    public ParentCorporateDetailsResponse.AgentDetails getAgentDetails() {
        return agentDetails;
    }

    public ParentCorporateDetailsResponse.CorporateDetails getCorporateDetails() {
        return corporateDetails;
    }

    /**
     * Stores the given reference as is; later changes to the caller's list show up here, and
     * passing null clears the field.
     */
    public void setAgentAccountDetails(List<ParentCorporateDetailsResponse.AgentAccountDetails> agentAccountDetails) {
        this.agentAccountDetails = agentAccountDetails;
    }

    public void setAgentAddressDetails(List<ParentCorporateDetailsResponse.AgentAddressDetails> agentAddressDetails) {
        this.agentAddressDetails = agentAddressDetails;
    }

    public void setAgentDetails(ParentCorporateDetailsResponse.AgentDetails agentDetails) {
        this.agentDetails = agentDetails;
    }

    public void setCorporateDetails(ParentCorporateDetailsResponse.CorporateDetails corporateDetails) {
        this.corporateDetails = corporateDetails;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * Declared static so Gson can create it without an enclosing ParentCorporateDetailsResponse;
     * Gson cannot build a non-static inner class on its own. Its ten fields match the keys of the
     * "agent_details" object one to one.
     */
    public static class AgentDetails implements Serializable {
        @SerializedName("first_name")
        @Expose
        public String firstName;
        /**
         * Held as a String even when the reply sends a number: Gson's string adapter reads a JSON
         * number such as 42 as the text "42", so comparisons must be made on strings.
         */
        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("last_name")
        @Expose
        public String lastName;
        @SerializedName("gender")
        @Expose
        public String gender;
        @SerializedName("salutation")
        @Expose
        public String salutation;
        /**
         * Kept as the raw text of the reply; no date parsing happens here, so any format check or
         * conversion belongs to the caller.
         */
        @SerializedName("dob")
        @Expose
        public String dob;
        @SerializedName("mobile_number")
        @Expose
        public String mobileNumber;
        @SerializedName("father_name")
        @Expose
        public String fatherName;
        @SerializedName("middle_name")
        @Expose
        public String middleName;
        /**
         * Stored as text only; nothing in this class fetches or resolves it.
         */
        @SerializedName("photo_urn")
        @Expose
        public String photoUrn;

        /**
         * The accessors in this class read and write the public fields directly with no checks, so
         * a value set through a setter is exactly what toString and direct field readers see.
         */
        public String getDob() {
            return dob;
        }

        public String getFatherName() {
            return fatherName;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getGender() {
            return gender;
        }

        public String getId() {
            return id;
        }

        public String getLastName() {
            return lastName;
        }

        public String getMiddleName() {
            return middleName;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public String getPhotoUrn() {
            return photoUrn;
        }

        public String getSalutation() {
            return salutation;
        }

        public void setDob(String dob) {
            this.dob = dob;
        }

        public void setFatherName(String fatherName) {
            this.fatherName = fatherName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public void setMiddleName(String middleName) {
            this.middleName = middleName;
        }

        public void setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
        }

        public void setPhotoUrn(String photoUrn) {
            this.photoUrn = photoUrn;
        }

        public void setSalutation(String salutation) {
            this.salutation = salutation;
        }
    }

    /**
     * Mirrors the "corporate_details" object. Many keys come in pairs such as business_type and
     * business_type_value, held in two independent fields; the code never keeps a pair in step, so
     * writing one leaves the other unchanged.
     */
    public static class CorporateDetails implements Serializable {
        @SerializedName("age_of_business")
        @Expose
        public String ageOfBusiness;
        @SerializedName("business_type")
        @Expose
        public String businessType;
        @SerializedName("shop_photo_document_code")
        @Expose
        public String shopPhotoDocumentCode;
        @SerializedName("nature_of_business")
        @Expose
        public String natureOfBusiness;
        @SerializedName("tax_identification_number")
        @Expose
        public String taxIdentificationNumber;
        @SerializedName("base_office_name")
        @Expose
        public String baseOfficeName;
        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("business_registration_country")
        @Expose
        public String businessRegistrationCountry;
        @SerializedName("type")
        @Expose
        public String type;
        @SerializedName("code")
        @Expose
        public String code;
        @SerializedName("status_value")
        @Expose
        public String statusValue;
        @SerializedName("classification")
        @Expose
        public String classification;
        @SerializedName("trade_license_issuing_authority")
        @Expose
        public String tradeLicenseIssuingAuthority;
        @SerializedName("trade_license_number")
        @Expose
        public String tradeLicenseNumber;
        @SerializedName("business_registration_authority")
        @Expose
        public String businessRegistrationAuthority;
        @SerializedName("base_office_code")
        @Expose
        public String baseOfficeCode;
        /**
         * A String, not a number: a JSON value 1500000 arrives as "1500000", and arithmetic needs
         * an explicit parse, which throws NumberFormatException on text that is not numeric.
         */
        @SerializedName("annual_turnover")
        @Expose
        public String annualTurnover;
        /**
         * Stored exactly as received, so any expiry check must parse it in the reply's own format;
         * this class never compares it with the current date.
         */
        @SerializedName("trade_license_expiry_date")
        @Expose
        public String tradeLicenseExpiryDate;
        @SerializedName("business_registration_number")
        @Expose
        public String businessRegistrationNumber;
        @SerializedName("business_registration_authority_value")
        @Expose
        public String businessRegistrationAuthorityValue;
        @SerializedName("business_registration_country_value")
        @Expose
        public String businessRegistrationCountryValue;
        /**
         * Read from its own key; it is not assembled from the first, middle and last name fields
         * below, so the two can differ if the reply sends them differently.
         */
        @SerializedName("parent_agent_name")
        @Expose
        public String parentAgentName;
        /**
         * Independent of parent_id and parent_agent_id; each comes from its own key, and none is
         * derived from or checked against another.
         */
        @SerializedName("parent_corporate_id")
        @Expose
        public String parentCorporateId;
        @SerializedName("base_office_id")
        @Expose
        public String baseOfficeId;
        @SerializedName("type_value")
        @Expose
        public String typeValue;
        @SerializedName("parent_corporate_code")
        @Expose
        public String parentCorporateCode;
        @SerializedName("parent_agent_code")
        @Expose
        public String parentAgentCode;
        @SerializedName("business_type_value")
        @Expose
        public String businessTypeValue;
        @SerializedName("parent_id")
        @Expose
        public String parentId;
        @SerializedName("status")
        @Expose
        public String status;
        @SerializedName("trade_license_issuing_authority_value")
        @Expose
        public String tradeLicenseIssuingAuthorityValue;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("nature_of_business_value")
        @Expose
        public String natureOfBusinessValue;
        @SerializedName("handle_value")
        @Expose
        public String handleValue;
        @SerializedName("parent_agent_id")
        @Expose
        public String parentAgentId;
        @SerializedName("parent_agent_first_name")
        @Expose
        public String parentAgentFirstName;
        @SerializedName("parent_agent_last_name")
        @Expose
        public String parentAgentLastName;
        @SerializedName("parent_agent_middle_name")
        @Expose
        public String parentAgentMiddleName;
        @SerializedName("parent_corporate_name")
        @Expose
        public String parentCorporateName;
        @SerializedName("classification_value")
        @Expose
        public String classificationValue;

        /**
         * Each getter returns null when its key was missing, so a chained call such as
         * getName().trim() throws NullPointerException on a partial reply.
         */
        public String getAgeOfBusiness() {
            return ageOfBusiness;
        }

        public String getAnnualTurnover() {
            return annualTurnover;
        }

        public String getBaseOfficeCode() {
            return baseOfficeCode;
        }

        public String getBaseOfficeId() {
            return baseOfficeId;
        }

        public String getBaseOfficeName() {
            return baseOfficeName;
        }

        public String getBusinessRegistrationAuthority() {
            return businessRegistrationAuthority;
        }

        public String getBusinessRegistrationAuthorityValue() {
            return businessRegistrationAuthorityValue;
        }

        public String getBusinessRegistrationCountry() {
            return businessRegistrationCountry;
        }

        public String getBusinessRegistrationCountryValue() {
            return businessRegistrationCountryValue;
        }

        public String getBusinessRegistrationNumber() {
            return businessRegistrationNumber;
        }

        public String getBusinessType() {
            return businessType;
        }

        public String getBusinessTypeValue() {
            return businessTypeValue;
        }

        public String getClassification() {
            return classification;
        }

        public String getClassificationValue() {
            return classificationValue;
        }

        public String getCode() {
            return code;
        }

        public String getHandleValue() {
            return handleValue;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNatureOfBusiness() {
            return natureOfBusiness;
        }

        public String getNatureOfBusinessValue() {
            return natureOfBusinessValue;
        }

        public String getParentAgentCode() {
            return parentAgentCode;
        }

        public String getParentAgentFirstName() {
            return parentAgentFirstName;
        }

        public String getParentAgentId() {
            return parentAgentId;
        }

        public String getParentAgentLastName() {
            return parentAgentLastName;
        }

        public String getParentAgentMiddleName() {
            return parentAgentMiddleName;
        }

        public String getParentAgentName() {
            return parentAgentName;
        }

        public String getParentCorporateCode() {
            return parentCorporateCode;
        }

        public String getParentCorporateId() {
            return parentCorporateId;
        }

        public String getParentCorporateName() {
            return parentCorporateName;
        }

        public String getParentId() {
            return parentId;
        }

        public String getShopPhotoDocumentCode() {
            return shopPhotoDocumentCode;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusValue() {
            return statusValue;
        }

        public String getTaxIdentificationNumber() {
            return taxIdentificationNumber;
        }

        public String getTradeLicenseExpiryDate() {
            return tradeLicenseExpiryDate;
        }

        public String getTradeLicenseIssuingAuthority() {
            return tradeLicenseIssuingAuthority;
        }

        public String getTradeLicenseIssuingAuthorityValue() {
            return tradeLicenseIssuingAuthorityValue;
        }

        public String getTradeLicenseNumber() {
            return tradeLicenseNumber;
        }

        public String getType() {
            return type;
        }

        public String getTypeValue() {
            return typeValue;
        }

        /**
         * These setters only replace one field; none updates the matching *_value field, so
         * setting businessType to a new code leaves businessTypeValue holding the old text.
         */
        public void setAgeOfBusiness(String ageOfBusiness) {
            this.ageOfBusiness = ageOfBusiness;
        }

        public void setAnnualTurnover(String annualTurnover) {
            this.annualTurnover = annualTurnover;
        }

        public void setBaseOfficeCode(String baseOfficeCode) {
            this.baseOfficeCode = baseOfficeCode;
        }

        public void setBaseOfficeId(String baseOfficeId) {
            this.baseOfficeId = baseOfficeId;
        }

        public void setBaseOfficeName(String baseOfficeName) {
            this.baseOfficeName = baseOfficeName;
        }

        public void setBusinessRegistrationAuthority(String businessRegistrationAuthority) {
            this.businessRegistrationAuthority = businessRegistrationAuthority;
        }

        public void setBusinessRegistrationAuthorityValue(String businessRegistrationAuthorityValue) {
            this.businessRegistrationAuthorityValue = businessRegistrationAuthorityValue;
        }

        public void setBusinessRegistrationCountry(String businessRegistrationCountry) {
            this.businessRegistrationCountry = businessRegistrationCountry;
        }

        public void setBusinessRegistrationCountryValue(String businessRegistrationCountryValue) {
            this.businessRegistrationCountryValue = businessRegistrationCountryValue;
        }

        public void setBusinessRegistrationNumber(String businessRegistrationNumber) {
            this.businessRegistrationNumber = businessRegistrationNumber;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }

        public void setBusinessTypeValue(String businessTypeValue) {
            this.businessTypeValue = businessTypeValue;
        }

        public void setClassification(String classification) {
            this.classification = classification;
        }

        public void setClassificationValue(String classificationValue) {
            this.classificationValue = classificationValue;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setHandleValue(String handleValue) {
            this.handleValue = handleValue;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNatureOfBusiness(String natureOfBusiness) {
            this.natureOfBusiness = natureOfBusiness;
        }

        public void setNatureOfBusinessValue(String natureOfBusinessValue) {
            this.natureOfBusinessValue = natureOfBusinessValue;
        }

        public void setParentAgentCode(String parentAgentCode) {
            this.parentAgentCode = parentAgentCode;
        }

        public void setParentAgentFirstName(String parentAgentFirstName) {
            this.parentAgentFirstName = parentAgentFirstName;
        }

        public void setParentAgentId(String parentAgentId) {
            this.parentAgentId = parentAgentId;
        }

        public void setParentAgentLastName(String parentAgentLastName) {
            this.parentAgentLastName = parentAgentLastName;
        }

        public void setParentAgentMiddleName(String parentAgentMiddleName) {
            this.parentAgentMiddleName = parentAgentMiddleName;
        }

        public void setParentAgentName(String parentAgentName) {
            this.parentAgentName = parentAgentName;
        }

        public void setParentCorporateCode(String parentCorporateCode) {
            this.parentCorporateCode = parentCorporateCode;
        }

        public void setParentCorporateId(String parentCorporateId) {
            this.parentCorporateId = parentCorporateId;
        }

        public void setParentCorporateName(String parentCorporateName) {
            this.parentCorporateName = parentCorporateName;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public void setShopPhotoDocumentCode(String shopPhotoDocumentCode) {
            this.shopPhotoDocumentCode = shopPhotoDocumentCode;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStatusValue(String statusValue) {
            this.statusValue = statusValue;
        }

        public void setTaxIdentificationNumber(String taxIdentificationNumber) {
            this.taxIdentificationNumber = taxIdentificationNumber;
        }

        public void setTradeLicenseExpiryDate(String tradeLicenseExpiryDate) {
            this.tradeLicenseExpiryDate = tradeLicenseExpiryDate;
        }

        public void setTradeLicenseIssuingAuthority(String tradeLicenseIssuingAuthority) {
            this.tradeLicenseIssuingAuthority = tradeLicenseIssuingAuthority;
        }

        public void setTradeLicenseIssuingAuthorityValue(String tradeLicenseIssuingAuthorityValue) {
            this.tradeLicenseIssuingAuthorityValue = tradeLicenseIssuingAuthorityValue;
        }

        public void setTradeLicenseNumber(String tradeLicenseNumber) {
            this.tradeLicenseNumber = tradeLicenseNumber;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setTypeValue(String typeValue) {
            this.typeValue = typeValue;
        }
    }

    /**
     * One element of the "agent_account_details" array. All scalar keys are Strings, and the
     * purpose list is its only nested structure.
     */
    public static class AgentAccountDetails implements Serializable {
        @SerializedName("product_type")
        @Expose
        public String productType;
        @SerializedName("account_holder_name")
        @Expose
        public String accountHolderName;
        @SerializedName("product_type_value")
        @Expose
        public String productTypeValue;
        @SerializedName("product_id")
        @Expose
        public String productId;
        /**
         * Read from a different key than account_number; the class keeps both and never chooses
         * between them.
         */
        @SerializedName("external_account_number")
        @Expose
        public String externalAccountNumber;
        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("product_name")
        @Expose
        public String productName;
        /**
         * Typed as String, so a JSON true arrives as "true"; testing it needs a string comparison
         * such as "true".equals(value) rather than a boolean check.
         */
        @SerializedName("same_as_parent")
        @Expose
        public String sameAsParent;
        @SerializedName("product_code")
        @Expose
        public String productCode;
        @SerializedName("account_number")
        @Expose
        public String accountNumber;
        @SerializedName("currency")
        @Expose
        public String currency;
        @SerializedName("currency_value")
        @Expose
        public String currencyValue;
        @SerializedName("external_account_type")
        @Expose
        public String externalAccountType;
        @SerializedName("external_account_type_value")
        @Expose
        public String externalAccountTypeValue;
        @SerializedName("office_id")
        @Expose
        public String officeId;
        @SerializedName("type")
        @Expose
        public String type;
        @SerializedName("type_value")
        @Expose
        public String typeValue;
        @SerializedName("product_scheme_id")
        @Expose
        public String productSchemeId;
        @SerializedName("scheme_code")
        @Expose
        public String schemeCode;
        @SerializedName("scheme_name")
        @Expose
        public String schemeName;
        /**
         * routing_type, routing_type_value and routing_value are three independent fields; nothing
         * here checks that the value suits the type.
         */
        @SerializedName("routing_type")
        @Expose
        public String routingType;
        @SerializedName("routing_type_value")
        @Expose
        public String routingTypeValue;
        @SerializedName("routing_value")
        @Expose
        public String routingValue;
        /**
         * Gson reads the singular JSON key "purpose" into this list. The value must be a JSON
         * array: a single object under that key makes Gson throw a JsonSyntaxException, and
         * parsing of the whole response fails.
         */
        @SerializedName("purpose")
        @Expose
        public List<Purpose> purposes;

        public String getAccountHolderName() {
            return accountHolderName;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public String getCurrency() {
            return currency;
        }

        public String getCurrencyValue() {
            return currencyValue;
        }

        public String getExternalAccountNumber() {
            return externalAccountNumber;
        }

        public String getExternalAccountType() {
            return externalAccountType;
        }

        public String getExternalAccountTypeValue() {
            return externalAccountTypeValue;
        }

        public String getId() {
            return id;
        }

        public String getOfficeId() {
            return officeId;
        }

        public String getProductCode() {
            return productCode;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductSchemeId() {
            return productSchemeId;
        }

        public String getProductType() {
            return productType;
        }

        public String getProductTypeValue() {
            return productTypeValue;
        }

        /**
         * Returns the live list or null, so code that loops over purposes must guard against null
         * when the account has no "purpose" key.
         */
        public List<ParentCorporateDetailsResponse.Purpose> getPurposes() {
            return purposes;
        }

        public String getRoutingType() {
            return routingType;
        }

        public String getRoutingTypeValue() {
            return routingTypeValue;
        }

        public String getRoutingValue() {
            return routingValue;
        }

        public String getSameAsParent() {
            return sameAsParent;
        }

        public String getSchemeCode() {
            return schemeCode;
        }

        public String getSchemeName() {
            return schemeName;
        }

        public String getType() {
            return type;
        }

        public String getTypeValue() {
            return typeValue;
        }

        public void setAccountHolderName(String accountHolderName) {
            this.accountHolderName = accountHolderName;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setCurrencyValue(String currencyValue) {
            this.currencyValue = currencyValue;
        }

        public void setExternalAccountNumber(String externalAccountNumber) {
            this.externalAccountNumber = externalAccountNumber;
        }

        public void setExternalAccountType(String externalAccountType) {
            this.externalAccountType = externalAccountType;
        }

        public void setExternalAccountTypeValue(String externalAccountTypeValue) {
            this.externalAccountTypeValue = externalAccountTypeValue;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOfficeId(String officeId) {
            this.officeId = officeId;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setProductSchemeId(String productSchemeId) {
            this.productSchemeId = productSchemeId;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public void setProductTypeValue(String productTypeValue) {
            this.productTypeValue = productTypeValue;
        }

        /**
         * Keeps the caller's list reference; the list's own class must be serializable as well for
         * Java serialization of the account to succeed.
         */
        public void setPurposes(List<ParentCorporateDetailsResponse.Purpose> purposes) {
            this.purposes = purposes;
        }

        public void setRoutingType(String routingType) {
            this.routingType = routingType;
        }

        public void setRoutingTypeValue(String routingTypeValue) {
            this.routingTypeValue = routingTypeValue;
        }

        public void setRoutingValue(String routingValue) {
            this.routingValue = routingValue;
        }

        public void setSameAsParent(String sameAsParent) {
            this.sameAsParent = sameAsParent;
        }

        public void setSchemeCode(String schemeCode) {
            this.schemeCode = schemeCode;
        }

        public void setSchemeName(String schemeName) {
            this.schemeName = schemeName;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setTypeValue(String typeValue) {
            this.typeValue = typeValue;
        }
    }

    /**
     * One element of the "agent_address_details" array. Its type is a plain String, so several
     * addresses may share a type, and nothing here removes or merges duplicates.
     */
    public static class AgentAddressDetails implements Serializable {
        @SerializedName("address_line_1")
        @Expose
        public String addressLine1;
        @SerializedName("address_line_2")
        @Expose
        public String addressLine2;
        @SerializedName("geo_hierarchy_element_id")
        @Expose
        public String geoHierarchyElementId;
        @SerializedName("type")
        @Expose
        public String type;
        /**
         * Latitude and longitude arrive together in one String; splitting and parsing them is left
         * to the caller, and no format check happens here.
         */
        @SerializedName("geocoded_lat_long")
        @Expose
        public String geocodedLatLong;
        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("locality")
        @Expose
        public String locality;
        @SerializedName("landmark")
        @Expose
        public String landmark;

        public String getAddressLine1() {
            return addressLine1;
        }

        public String getAddressLine2() {
            return addressLine2;
        }

        public String getGeoHierarchyElementId() {
            return geoHierarchyElementId;
        }

        public String getGeocodedLatLong() {
            return geocodedLatLong;
        }

        public String getId() {
            return id;
        }

        public String getLandmark() {
            return landmark;
        }

        public String getLocality() {
            return locality;
        }

        /**
         * Returns the raw type text; a caller selecting one address must compare it as a string
         * and handle null when the key is absent.
         */
        public String getType() {
            return type;
        }

        public void setAddressLine1(String addressLine1) {
            this.addressLine1 = addressLine1;
        }

        public void setAddressLine2(String addressLine2) {
            this.addressLine2 = addressLine2;
        }

        public void setGeoHierarchyElementId(String geoHierarchyElementId) {
            this.geoHierarchyElementId = geoHierarchyElementId;
        }

        public void setGeocodedLatLong(String geocodedLatLong) {
            this.geocodedLatLong = geocodedLatLong;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLandmark(String landmark) {
            this.landmark = landmark;
        }

        public void setLocality(String locality) {
            this.locality = locality;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * A code/value pair inside an account's "purpose" array. Both parts are Strings, and they are
     * linked only by sitting in the same JSON object.
     */
    public static class Purpose implements Serializable {
        @SerializedName("code")
        @Expose
        public String code;
        @SerializedName("value")
        @Expose
        public String value;

        /**
         * Returns null when the pair had no "code" key; the value can still be present in that
         * case.
         */
        public String getCode() {
            return code;
        }

        public String getValue() {
            return value;
        }

        /**
         * Replaces only the code, leaving value untouched, so after this call the pair can hold a
         * code and a value that did not arrive together.
         */
        public void setCode(String code) {
            this.code = code;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
