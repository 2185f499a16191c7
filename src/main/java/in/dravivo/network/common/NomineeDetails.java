/*
 * Holds a nominee's name and relationship as plain strings; it is Serializable so that it can go
 * into a Bundle.
 */
package in.dravivo.network.common;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * The nominee of a wallet-upgrade KYC.
 */
public class NomineeDetails implements Serializable {

    private String name;
    private String relationship;

    public String getName() {
        return name;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    /**
     * Gson JSON of the set fields; null fields are left out by default.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
