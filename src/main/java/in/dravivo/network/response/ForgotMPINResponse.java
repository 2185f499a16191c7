/*
 * Holds a response made of poiType, poiValue and senderCode plus its own ResponseStatus. It does
 * not extend GenericResponse, so isValidResponse is not available and callers read
 * getResponseStatus directly. toString serialises it with a default Gson, which omits null fields.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;

public class ForgotMPINResponse {


    private String poiType;

    private String poiValue;

    private ResponseStatus responseStatus;

    private String senderCode;

    public String getPoiType() {
        return poiType;
    }

    public String getPoiValue() {
        return poiValue;
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public String getSenderCode() {
        return senderCode;
    }

    public void setPoiType(String poiType) {
        this.poiType = poiType;
    }

    public void setPoiValue(String poiValue) {
        this.poiValue = poiValue;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public void setSenderCode(String senderCode) {
        this.senderCode = senderCode;
    }


    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
