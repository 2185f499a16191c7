/*
 * Builds the common header block that every request object carries. Constructing a BaseRequest
 * fills a fresh Headers holder from fixed strings, the system clock and the AppConfig and
 * DeviceUtils lookups. Callers and subclasses then read that holder, or swap it, through
 * getHeaders and setHeaders(Headers). One static timestamp is shared by all instances and
 * overwritten by each construction, so fetchLastUpdatedTimeStamp reports the transmission time of
 * the most recently built request, not of any particular one.
 */
package in.dravivo.networklib.base;

import android.content.Context;

import java.io.Serializable;

import unnamed.AppConfig;
import unnamed.DeviceUtils;

public class BaseRequest implements Serializable {


    /**
     * Initialised at its declaration, which runs before the constructor body, so getHeaders()
     * inside setHeaders(Context) never returns null.
     */
    private Headers headers = new Headers();

    /**
     * Static, so it is shared by every instance and each construction overwrites it. It is null
     * until the first BaseRequest is built, and as a static it is not part of any instance's
     * serialized state.
     */
    private static String currentTimeStamp;

    /**
     * Every subclass constructor has to pass a Context up to here, so the headers are filled
     * exactly once, at construction. Later changes to device or app state only show up in a newly
     * built request.
     */
    public BaseRequest(Context context) {
        setHeaders(context);
    }

    private void setHeaders(Context context) {

        // The clock is read once here and the same string is reused for transmission_datetime
        // below, so the static value matches that header of the request just built. For example, a
        // reading of 1234 ms gives "1234" for both.
        currentTimeStamp = String.valueOf(System.currentTimeMillis());
        getHeaders().setClient_code("ACME");
        getHeaders().setChannel_code("AGENTAPP");
        getHeaders().setEnd_channel_code("ACME");
        getHeaders().setTenant_code("npretail");
        // The stan comes from a second clock read, so it equals the timestamp only when both reads
        // land in the same millisecond. Two requests built within one millisecond get the same
        // stan.
        getHeaders().setStan(String.valueOf(System.currentTimeMillis()));

        getHeaders().setClient_ip(DeviceUtils.getIpAddress(true, "172.16.8.64:8686"));
        getHeaders().setTransmission_datetime(currentTimeStamp);
        // Unlike the AppConfig and DeviceUtils lookups around them, these values are constants, so
        // every request carries the same user id, modes and actor type whatever the device or
        // number.
        getHeaders().setUser_id("1");
        getHeaders().setOperation_mode("SELF");
        getHeaders().setRun_mode("REAL");
        getHeaders().setActor_type("ADMIN");
        getHeaders().setUser_handle_type("MSISDN");
        // The Context goes to both getInstance and getMobileNumber. The result is paired with the
        // handle type set just above.
        getHeaders().setUser_handle_value(AppConfig.getInstance(context).getMobileNumber(context));
        getHeaders().setFunction_code("DEFAULT");
        getHeaders().setFunction_sub_code("DEFAULT");
        getHeaders().setSim_number(DeviceUtils.getSimNumber(context));
         // location and locale are never assigned in this method, so they stay null unless a
         // caller sets them on the holder.
         getHeaders().setDevice_id(DeviceUtils.getDeviceId(context));

    }

    /**
     * Returns the timestamp left by the latest construction anywhere in the process, or null if
     * none has run. If request A is built and then request B, this returns B's
     * transmission_datetime even when called for A.
     */
    public static String fetchLastUpdatedTimeStamp(){
        return currentTimeStamp;
    }


    public Headers getHeaders() {
        return headers;
    }

    /**
     * Replaces the whole holder. The static timestamp is untouched, so it may no longer match this
     * request's transmission_datetime.
     */
    public void setHeaders(Headers headers) {
        this.headers = headers;
    }

    /**
     * A mutable bag of header strings with no validation; any field the constructor does not set
     * stays null.
     */
    public static class Headers implements Serializable {

        private String client_code;
        private String function_code;
        private String tenant_code;
        private String run_mode;
        private String stan;
        private String location;
        private String channel_code;
        private String end_channel_code;
        private String device_id;
        private String function_sub_code;
        private String transmission_datetime;
        private String operation_mode;
        private String client_ip;
        private String user_id;
        private String locale;
        private String user_handle_value;
        private String actor_type;
        private String user_handle_type;
        private String sim_number;

        public String getActor_type() {
            return actor_type;
        }

        public String getChannel_code() {
            return channel_code;
        }

        public String getClient_code() {
            return client_code;
        }

        public String getClient_ip() {
            return client_ip;
        }

        public String getDevice_id() {
            return device_id;
        }

        public String getEnd_channel_code() {
            return end_channel_code;
        }

        public String getFunction_code() {
            return function_code;
        }

        public String getFunction_sub_code() {
            return function_sub_code;
        }

        public String getLocale() {
            return locale;
        }

        public String getLocation() {
            return location;
        }

        public String getOperation_mode() {
            return operation_mode;
        }

        public String getRun_mode() {
            return run_mode;
        }

        public String getSim_number() {
            return sim_number;
        }

        public String getStan() {
            return stan;
        }

        public String getTenant_code() {
            return tenant_code;
        }

        public String getTransmission_datetime() {
            return transmission_datetime;
        }

        public String getUser_handle_type() {
            return user_handle_type;
        }

        public String getUser_handle_value() {
            return user_handle_value;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setActor_type(String actor_type) {
            this.actor_type = actor_type;
        }

        public void setChannel_code(String channel_code) {
            this.channel_code = channel_code;
        }

        public void setClient_code(String client_code) {
            this.client_code = client_code;
        }

        public void setClient_ip(String client_ip) {
            this.client_ip = client_ip;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public void setEnd_channel_code(String end_channel_code) {
            this.end_channel_code = end_channel_code;
        }

        public void setFunction_code(String function_code) {
            this.function_code = function_code;
        }

        public void setFunction_sub_code(String function_sub_code) {
            this.function_sub_code = function_sub_code;
        }

        public void setLocale(String locale) {
            this.locale = locale;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setOperation_mode(String operation_mode) {
            this.operation_mode = operation_mode;
        }

        public void setRun_mode(String run_mode) {
            this.run_mode = run_mode;
        }

        public void setSim_number(String sim_number) {
            this.sim_number = sim_number;
        }

        public void setStan(String stan) {
            this.stan = stan;
        }

        public void setTenant_code(String tenant_code) {
            this.tenant_code = tenant_code;
        }

        public void setTransmission_datetime(String transmission_datetime) {
            this.transmission_datetime = transmission_datetime;
        }

        public void setUser_handle_type(String user_handle_type) {
            this.user_handle_type = user_handle_type;
        }

        public void setUser_handle_value(String user_handle_value) {
            this.user_handle_value = user_handle_value;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
