/*
 * Holds a parsed JSON reply that carries a decimal transaction amount and a list of entries, each
 * with a company name, a customer name and an OSAmt value. Gson fills the fields by reflection
 * from the @SerializedName keys, and the setters serve hand-built replies. Missing keys leave
 * fields null.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CapitalFirstCustomerApiResponse extends GenericResponse
{

    @Expose
    @SerializedName("response")
    private Response response;

    public Response getResponse()
    {
        return response;
    }

    public void setResponse(Response response)
    {
        this.response = response;
    }

    @Override
    public String toString()
    {
        // The default Gson ignores @Expose and drops null fields, so the string shows only what
        // was filled.
        return new Gson().toJson(this);
    }

    public class Response
    {
        /**
         * Double, so a fractional amount such as 1250.75 parses instead of failing as it would
         * with an Integer.
         */
        @Expose
        @SerializedName("transactionAmount")
        private Double transactionAmount;
        /**
         * Null when the key is absent and empty for an empty array; each array element becomes one
         * MetaInformation.
         */
        @Expose
        @SerializedName("metaInformation")
        private List<MetaInformation> metaInformation = null;

        public List<MetaInformation> getMetaInformation()
        {
            return metaInformation;
        }

        public Double getTransactionAmount()
        {
            return transactionAmount;
        }

        public void setMetaInformation(List<MetaInformation> metaInformation)
        {
            this.metaInformation = metaInformation;
        }

        public void setTransactionAmount(Double transactionAmount)
        {
            this.transactionAmount = transactionAmount;
        }

        public class MetaInformation
        {
            /**
             * Matches the upper-case JSON key exactly; a key spelled in another case is ignored
             * and the field stays null.
             */
            @Expose
            @SerializedName("COMPANYNAME")
            private String cOMPANYNAME;
            @Expose
            @SerializedName("CustomerName")
            private String customerName;
            @Expose
            @SerializedName("OSAmt")
            private Double oSAmt;

            public String getCOMPANYNAME()
            {
                return cOMPANYNAME;
            }

            public String getCustomerName()
            {
                return customerName;
            }

            public Double getOSAmt()
            {
                return oSAmt;
            }

            public void setCOMPANYNAME(String cOMPANYNAME)
            {
                this.cOMPANYNAME = cOMPANYNAME;
            }

            public void setCustomerName(String customerName)
            {
                this.customerName = customerName;
            }

            public void setOSAmt(Double oSAmt)
            {
                this.oSAmt = oSAmt;
            }

        }

    }

}
