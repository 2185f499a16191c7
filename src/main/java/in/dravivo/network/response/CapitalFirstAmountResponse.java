/*
 * Holds a parsed JSON reply as plain Gson-mapped objects: the top-level object wraps a Response
 * with a transaction amount and one MetaInformation. That MetaInformation points to a BbPay batch,
 * an ordinary collection batch and a list of BbPay instrument details. Gson fills the fields by
 * reflection from the @SerializedName keys, so the setters serve only code that builds or edits a
 * reply by hand. The classes share no state and need no call order, and every field stays null, or
 * false for the one primitive flag, when its key is missing.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CapitalFirstAmountResponse extends GenericResponse
{
    /**
     * Null when the reply has no "response" key, so callers must check it before reaching into the
     * payload.
     */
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
        // Builds a fresh default Gson on each call; the default Gson ignores @Expose and skips
        // null fields, so absent parts simply vanish from the string.
        return new Gson().toJson(this);
    }

    /**
     * Batch summary for BbPay collections; the receipt count arrives as a String while the batch
     * total is a number, so the two need different handling when compared or summed.
     */
    public class BbPayCollectionBatch
    {
        @Expose
        @SerializedName("paymentMode")
        private String paymentMode;
        /**
         * Integer, so the key must hold a whole number; a fractional value such as 150.5 makes
         * Gson parsing fail rather than round.
         */
        @Expose
        @SerializedName("totalAmountOfTheBatch")
        private Integer totalAmountOfTheBatch;
        @Expose
        @SerializedName("totalCountOfReceipts")
        private String totalCountOfReceipts;

        public String getPaymentMode()
        {
            return paymentMode;
        }

        public Integer getTotalAmountOfTheBatch()
        {
            return totalAmountOfTheBatch;
        }

        public String getTotalCountOfReceipts()
        {
            return totalCountOfReceipts;
        }

        public void setPaymentMode(String paymentMode)
        {
            this.paymentMode = paymentMode;
        }

        public void setTotalAmountOfTheBatch(Integer totalAmountOfTheBatch)
        {
            this.totalAmountOfTheBatch = totalAmountOfTheBatch;
        }

        public void setTotalCountOfReceipts(String totalCountOfReceipts)
        {
            this.totalCountOfReceipts = totalCountOfReceipts;
        }

    }

    public class BbPayCollectionDetail
    {

        @Expose
        @SerializedName("amount")
        private Integer amount;
        @Expose
        @SerializedName("draweeBank")
        private String draweeBank;
        @Expose
        @SerializedName("draweeBranch")
        private String draweeBranch;
        /**
         * Declared as Object, so Gson fills it with whatever JSON shape arrives, such as a String
         * for text, a Double for a number or a map for an object; callers must check its type
         * before use.
         */
        @Expose
        @SerializedName("instrumentDate")
        private Object instrumentDate;
        @Expose
        @SerializedName("instrumentNo")
        private String instrumentNo;

        public Integer getAmount()
        {
            return amount;
        }

        public String getDraweeBank()
        {
            return draweeBank;
        }

        public String getDraweeBranch()
        {
            return draweeBranch;
        }

        public Object getInstrumentDate()
        {
            return instrumentDate;
        }

        public String getInstrumentNo()
        {
            return instrumentNo;
        }

        public void setAmount(Integer amount)
        {
            this.amount = amount;
        }

        public void setDraweeBank(String draweeBank)
        {
            this.draweeBank = draweeBank;
        }

        public void setDraweeBranch(String draweeBranch)
        {
            this.draweeBranch = draweeBranch;
        }

        public void setInstrumentDate(Object instrumentDate)
        {
            this.instrumentDate = instrumentDate;
        }

        public void setInstrumentNo(String instrumentNo)
        {
            this.instrumentNo = instrumentNo;
        }

    }

    /**
     * Summary of the ordinary collection batch; it keeps two separate credit-card flags because
     * Gson matches keys case-sensitively and treats the two spellings as different keys.
     */
    public class CollectionBatch
    {
        /**
         * Read from the capitalised key; boxed, so it is null when that key is absent, unlike the
         * primitive field below.
         */
        @Expose
        @SerializedName("IsCreditCardBatch")
        private Boolean IsCreditCardBatch;
        /**
         * Read from the lower-case key; primitive, so a missing key leaves it false and cannot be
         * told apart from an explicit false.
         */
        @Expose
        @SerializedName("isCreditCardBatch")
        private boolean isCreditCardBatch;
        @Expose
        @SerializedName("paymentMode")
        private String paymentMode;
        @Expose
        @SerializedName("totalAmountOfTheBatch")
        private Integer totalAmountOfTheBatch;
        @Expose
        @SerializedName("totalCountOfReceipts")
        private String totalCountOfReceipts;

        /**
         * Returns the capitalised-key flag, not the primitive one; unboxing the result without a
         * null check throws when that key was missing.
         */
        public Boolean getCreditCardBatch()
        {
            return IsCreditCardBatch;
        }

        public boolean getIsCreditCardBatch()
        {
            return isCreditCardBatch;
        }

        public String getPaymentMode()
        {
            return paymentMode;
        }

        public Integer getTotalAmountOfTheBatch()
        {
            return totalAmountOfTheBatch;
        }

        public String getTotalCountOfReceipts()
        {
            return totalCountOfReceipts;
        }

        public void setCreditCardBatch(Boolean creditCardBatch)
        {
            IsCreditCardBatch = creditCardBatch;
        }

        public void setIsCreditCardBatch(boolean isCreditCardBatch)
        {
            this.isCreditCardBatch = isCreditCardBatch;
        }

        public void setPaymentMode(String paymentMode)
        {
            this.paymentMode = paymentMode;
        }

        public void setTotalAmountOfTheBatch(Integer totalAmountOfTheBatch)
        {
            this.totalAmountOfTheBatch = totalAmountOfTheBatch;
        }

        public void setTotalCountOfReceipts(String totalCountOfReceipts)
        {
            this.totalCountOfReceipts = totalCountOfReceipts;
        }

    }


    /**
     * Payload of the reply: one transaction amount plus a single MetaInformation object, not a
     * list.
     */
    public static class Response
    {
        @Expose
        @SerializedName("metaInformation")
        private MetaInformation metaInformation;
        /**
         * Whole-number amount with the same Integer limit as the batch totals: a fractional JSON
         * value cannot be read into it.
         */
        @Expose
        @SerializedName("transactionAmount")
        private Integer transactionAmount;

        public MetaInformation getMetaInformation()
        {
            return metaInformation;
        }

        public Integer getTransactionAmount()
        {
            return transactionAmount;
        }

        public void setMetaInformation(MetaInformation metaInformation)
        {
            this.metaInformation = metaInformation;
        }

        public void setTransactionAmount(Integer transactionAmount)
        {
            this.transactionAmount = transactionAmount;
        }

        /**
         * Groups the two batch summaries and the per-instrument detail list; any of the three may
         * be null independently of the others.
         */
        public class MetaInformation
        {
            @Expose
            @SerializedName("bbPayCollectionBatch")
            private BbPayCollectionBatch bbPayCollectionBatch;
            @Expose
            @SerializedName("collectionBatch")
            private CollectionBatch collectionBatch;
            /**
             * Left null, not empty, when the key is absent, while an empty JSON array gives an
             * empty list, so callers must handle both cases.
             */
            @Expose
            @SerializedName("bbPayCollectionDetails")
            private List<BbPayCollectionDetail> bbPayCollectionDetails = null;

            public BbPayCollectionBatch getBbPayCollectionBatch()
            {
                return bbPayCollectionBatch;
            }

            public List<BbPayCollectionDetail> getBbPayCollectionDetails()
            {
                return bbPayCollectionDetails;
            }

            public CollectionBatch getCollectionBatch()
            {
                return collectionBatch;
            }

            public void setBbPayCollectionBatch(BbPayCollectionBatch bbPayCollectionBatch)
            {
                this.bbPayCollectionBatch = bbPayCollectionBatch;
            }

            public void setBbPayCollectionDetails(List<BbPayCollectionDetail> bbPayCollectionDetails)
            {
                this.bbPayCollectionDetails = bbPayCollectionDetails;
            }

            public void setCollectionBatch(CollectionBatch collectionBatch)
            {
                this.collectionBatch = collectionBatch;
            }

        }

    }
}
