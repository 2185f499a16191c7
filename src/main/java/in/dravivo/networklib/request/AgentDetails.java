/*
 * Holds an agent's identifying strings for a request: actor and handle values, optionally with
 * aadhaar_number, encode_fp_txn_id, primary_key_id, device_imei and coordinates. Values enter only
 * through the constructors and the actor and handle setters; the other fields have no getters, so
 * they are read back only by serializing the object.
 */
package in.dravivo.networklib.request;

import com.google.gson.annotations.Expose;

public class AgentDetails {

    @Expose
    private String actor_type;

    @Expose
    private String handle_type;

    @Expose
    private String handle_value;
    @Expose
    private String aadhaar_number;
    @Expose
    private String encode_fp_txn_id;
    @Expose
    private String primary_key_id;
    @Expose
    private String device_imei;

    private String latitude;
    private String longitude;

    public AgentDetails() {
    }

    public String getActorType() { return actor_type; }

    public void setActorType(String actor_type) {
        this.actor_type = actor_type;
    }

    public String getHandleType() {
        return handle_type;
    }

    public void setHandleType(String handle_type) {
        this.handle_type = handle_type;
    }

    public String getHandleValue() {
        return handle_value;
    }

    public void setHandleValue(String handle_value) {
        this.handle_value = handle_value;
    }

    /**
     * Gets filled with actor and handle information
     *
     * @param actor_type   Actor type
     * @param handle_type  Handle type
     * @param handle_value Handle value
     */
    public AgentDetails(String actor_type, String handle_type, String handle_value) {
        this.actor_type = actor_type;
        this.handle_type = handle_type;
        this.handle_value = handle_value;
    }

    /**
     * Parameter aadhaar_no is stored in aadhaar_number, the key it is serialized under; the
     * three-argument constructor leaves these six extra fields null.
     */
    public AgentDetails(String actor_type, String handle_type, String handle_value, String aadhaar_no, String encode_fp_txn_id, String primary_key_id,
                        String device_imei, String latitude, String longitude ) {
        this.actor_type = actor_type;
        this.handle_type = handle_type;
        this.handle_value = handle_value;
        this.aadhaar_number = aadhaar_no;
        this.encode_fp_txn_id = encode_fp_txn_id;
        this.primary_key_id = primary_key_id;
        this.device_imei = device_imei;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
