/*
 * Holds five string fields of a pay-collection reply on top of GenericResponse, with plain
 * accessors and no checks. The fields carry no annotations, so under Gson's default naming the
 * keys are the exact field names, for example batchID with its capital ID, and a key spelled
 * batchId would leave it null.
 */
package in.dravivo.network.response;

public class TataCapitalPayCollectionresponse extends GenericResponse{

    private String batchID;

    private String crecode;

    private String partnerReferenceNumber;

    /**
     * The amount is kept as text; callers must parse it before doing any arithmetic.
     */
    private String transactionAmount;

    private String transactionStatus;

    public String getBatchID(){
        return batchID;
    }
    public String getCrecode(){
        return crecode;
    }
    public String getPartnerReferenceNumber(){
        return partnerReferenceNumber;
    }
    public String getTransactionAmount(){
        return transactionAmount;
    }
    public String getTransactionStatus(){
        return transactionStatus;
    }
    public void setBatchID(String batchID){
        this.batchID=batchID;
    }
    public void setCrecode(String crecode){
        this.crecode=crecode;
    }

    public void setPartnerReferenceNumber(String partnerReferenceNumber){
        this.partnerReferenceNumber=partnerReferenceNumber;
    }

    public void setTransactionAmount(String transactionAmount){
        this.transactionAmount=transactionAmount;
    }
    public void setTransactionStatus(String transactionStatus){
        this.transactionStatus=transactionStatus;
    }

}
