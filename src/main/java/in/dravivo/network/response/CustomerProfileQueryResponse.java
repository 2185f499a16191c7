/*
 * Extends GenericResponse with one customer's profile fields and an array of that customer's
 * accounts. Each CustomerAccounts entry also carries an isSelected flag that callers flip through
 * setSelected. Both classes render themselves as JSON through a fresh Gson in toString.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;

public class CustomerProfileQueryResponse extends GenericResponse {
    /**
     * An array, not a list; getCustomerAccounts hands out this same array, so writes to its slots
     * are seen by every holder.
     */
    private CustomerAccounts[] customerAccounts;
    private String customerUcic;
    private String customerMobile;
    private String customerName;
    private String customerAadhaar;

    public String getCustomerAadhaar() {
        return customerAadhaar;
    }

    public CustomerAccounts[] getCustomerAccounts() {
        return customerAccounts;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerUcic() {
        return customerUcic;
    }

    public void setCustomerAadhaar(String customerAadhaar) {
        this.customerAadhaar = customerAadhaar;
    }

    public void setCustomerAccounts(CustomerAccounts[] customerAccounts) {
        this.customerAccounts = customerAccounts;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerUcic(String customerUcic) {
        this.customerUcic = customerUcic;
    }

    public class CustomerAccounts {
        private String accountNumber;
        private String accountDesc;
        private String accountStatus;
        /**
         * Gson matches the JSON key isSelected; when that key is absent, the field stays false,
         * the default for a primitive boolean.
         */
        private boolean isSelected;

        public boolean isSelected() {
            return isSelected;
        }

        public String getAccountDesc() {
            return accountDesc;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public String getAccountStatus() {
            return accountStatus;
        }

        public void setAccountDesc(String accountDesc) {
            this.accountDesc = accountDesc;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public void setAccountStatus(String accountStatus) {
            this.accountStatus = accountStatus;
        }

        public void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        @Override
        public String toString() {
            // Serializes only this entry's fields; Gson skips the implicit reference to the
            // enclosing response.
            return new Gson().toJson(this);
        }
    }

    @Override
    public String toString() {
        // The output covers the fields declared here plus those inherited from GenericResponse,
        // since Gson also serializes superclass fields.
        return new Gson().toJson(this);
    }
}
