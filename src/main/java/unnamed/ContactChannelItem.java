/*
 * A mutable holder for one support contact. Any field may be null, and ContactChannelAdapter hides
 * a slot whose name and number are both empty.
 */
package unnamed;

/**
 * One support contact: name, phone number and e-mail address.
 */
public class ContactChannelItem {

    private String name;
    private String contactNumber;
    private String emailId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }
}
