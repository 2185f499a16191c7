/*
 * Wraps a device type and a unique device code in a Request object for Gson to turn into JSON
 * under an outer request key.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceCheckRequest {

    private Request request;

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {

        @Expose
        @SerializedName("deviceType")
        public String deviceType;
        @Expose
        @SerializedName("uniqueDeviceCode")
        public String uniqueDeviceCode;

        public String getDeviceType() {
            return deviceType;
        }

        public String getUniqueDeviceCode() {
            return uniqueDeviceCode;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public void setUniqueDeviceCode(String uniqueDeviceCode) {
            this.uniqueDeviceCode = uniqueDeviceCode;
        }
    }
}
