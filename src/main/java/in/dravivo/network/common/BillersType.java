/*
 * Lists the biller filters and maps each one to the string the server expects.
 */
package in.dravivo.network.common;

public enum BillersType {
    ALL,
    BILL_PAYMENT,
    RECHARGE;

    public String getServerBillerType() {
        switch (this) {
            case RECHARGE:
                return "RECHARGE";
            case BILL_PAYMENT:
                // The server spelling drops the underscore that the constant name has.
                return "BILLPAYMENT";
            default:
                return "ALL";
        }
    }
}
