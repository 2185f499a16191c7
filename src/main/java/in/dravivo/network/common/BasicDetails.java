/*
 * Holds a customer's basic profile as plain strings and renders it as JSON through Gson in
 * toString. The no-argument constructor plus setters and the five-argument constructor are two
 * independent ways to fill it; cifId, language and salutations can only be filled through setters.
 */
package in.dravivo.network.common;

import com.google.gson.Gson;

import java.io.Serializable;

public class BasicDetails implements Serializable {
    private String cifId;
    private String dob;
    private String email;
    private String gender;
    private String salutations;
    private String firstName;
    /**
     * Stored as firstName but read and written through getName and setName, so Gson writes it
     * under the key "firstName", not "name".
     */
    private String language;
    private String photograph;

    public BasicDetails() {
    }

    public String getCifId() {
        return cifId;
    }

    public String getDob() {
        return dob;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public String getLanguage() {
        return language;
    }

    public String getName() {
        return firstName;
    }

    public String getPhotograph() {
        return photograph;
    }

    public String getSalutations() {
        return salutations;
    }

    public void setCifId(String cifId) {
        this.cifId = cifId;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setName(String name) {
        this.firstName = name;
    }

    public void setPhotograph(String photograph) {
        this.photograph = photograph;
    }

    public void setSalutations(String salutations) {
        this.salutations = salutations;
    }


    @Override
    public String toString() {
        // Gson reads the fields directly rather than the getters, so the JSON keys are the field
        // names.
        return new Gson().toJson(this);
    }

    /**
     * Fills name, gender, dob and email even when they are null; cifId, salutations and language
     * stay null.
     */
    public BasicDetails(String name, String gender, String dob, String email, String photo) {
        this.firstName = name;
        this.gender = gender;
        this.dob = dob;
        this.email = email;
        // A null photo leaves photograph at its default of null, so the check changes nothing on a
        // fresh object.
        if (null != photo)
            this.photograph = photo;
    }
}
