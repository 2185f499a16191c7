/*
 * Serves as the base for most responses: it holds balance details, a reference number, print data,
 * a ResponseStatus and transaction details. isValidResponse decides success from the status, and
 * toString renders the object as JSON. Subclasses inherit both methods, and Gson includes these
 * inherited fields when it serialises a subclass.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class GenericResponse implements Serializable
{
    private BalanceDetails[] balanceDetails;
    private String dravivoRefNumber;
    private ArrayList<PrintData> printData;
    private ResponseStatus responseStatus;
    private TransactionDetails[] transactionDetails;

    public BalanceDetails[] getBalanceDetails()
    {
        return balanceDetails;
    }

    public String getDravivoRefNumber()
    {
        return dravivoRefNumber;
    }

    public ArrayList<PrintData> getPrintData()
    {
        return printData;
    }

    public ResponseStatus getResponseStatus()
    {
        return responseStatus;
    }

    public TransactionDetails[] getTransactionDetails()
    {
        return transactionDetails;
    }

    /**
     * responseStatus must be set before calling, because only its status text is null-checked.
     * Status "Success" with code 200 gives true, "SUCCESS" with code 404 gives false, and a null
     * status gives false.
     */
    public boolean isValidResponse() {
        return responseStatus.getStatus() != null && responseStatus.getStatus().equalsIgnoreCase("SUCCESS") && responseStatus.getCode()!=404;
    }


    public void setResponseStatus(ResponseStatus responseStatus)
    {
        this.responseStatus=responseStatus;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
