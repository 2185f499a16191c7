/*
 * Holds two reply strings that only Gson reflection can fill, having no setters; toString prints
 * them as JSON.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;

public class CashInResponse extends GenericResponse
{
    private String clientRefNumber;
    private String remarks;

    public String getClientRefNumber()
    {
        return clientRefNumber;
    }

    public String getRemarks()
    {
        return remarks;
    }

    @Override
    public String toString()
    {
        return new Gson().toJson(this);
    }
}
