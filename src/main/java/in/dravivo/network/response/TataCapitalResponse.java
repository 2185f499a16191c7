/*
 * Models a reply whose billDetails node holds nine string fields describing one contract. Gson
 * fills them through @SerializedName keys equal to the field names, so renaming a Java field
 * leaves the wire key unchanged. The fields are public and also have getters and setters, so
 * callers can bypass the accessors; nothing is validated or converted.
 */
package in.dravivo.network.response;

import com.google.gson.annotations.SerializedName;

public class TataCapitalResponse extends GenericResponse{
    /**
     * Unannotated, so under Gson's default naming the key is the field name billDetails; when the
     * key is absent it stays null.
     */
    private BillDetails billDetails;
    public BillDetails getBillDetails(){
        return billDetails;
    }
    public void setBillDetails(BillDetails billDetails){
        this.billDetails=billDetails;
    }
    /**
     * Same simple name as TataCapitalAgentResponse.BillDetails but a different type, so imports
     * must pick one explicitly.
     */
    public static class BillDetails{
        @SerializedName("company")
        public String company;
        @SerializedName("contractNo")
        public String contractNo;
        @SerializedName("customerName")
        public String customerName;
        /**
         * odAmount and odCharges are text; "100.50" and "20" must each be parsed before they can
         * be summed to 120.50.
         */
        @SerializedName("odAmount")
        public String odAmount;
        @SerializedName("odCharges")
        public String odCharges;
        @SerializedName("odNumber")
        public String odNumber;
        @SerializedName("productCode")
        public String productCode;
        @SerializedName("sourceSystem")
        public String sourceSystem;
        @SerializedName("subProductCode")
        public String subProductCode;

        /**
         * The getters return the public fields directly, so a value written straight into a field
         * is exactly what the getter returns next.
         */
        public String getCompany(){
            return company;
        }
        public String getContractNo(){
            return contractNo;
        }
        public String getCustomerName(){
            return customerName;
        }
        public String getOdAmount(){
            return odAmount;
        }
        public String getOdCharges(){
            return odCharges;
        }
        public String getOdNumber(){
            return odNumber;
        }
        public String getProductCode(){
            return productCode;
        }
        public String getSourceSystem(){
            return sourceSystem;
        }
        public String getSubProductCode(){
            return subProductCode;
        }
        public void setCompany(String company){
            this.company=company;
        }
        public void setContractNo(String contractNo){
            this.contractNo=contractNo;
        }

        public void setCustomerName(String customerName){
            this.customerName=customerName;
        }

        public void setOdAmount(String odAmount){
            this.odAmount=odAmount;
        }
        public void setOdCharges(String odCharges){
            this.odCharges=odCharges;
        }

        public void setOdNumber(String odNumber){
            this.odNumber=odNumber;
        }
        public void setProductCode(String productCode){
            this.productCode=productCode;
        }
        public void setSourceSystem(String sourceSystem){
            this.sourceSystem=sourceSystem;
        }

        public void setSubProductCode(String subProductCode){
            this.subProductCode=subProductCode;
        }
    }
}
