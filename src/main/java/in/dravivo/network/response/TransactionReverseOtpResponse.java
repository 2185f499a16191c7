package in.dravivo.network.response;

/**
 * Answer to the reversal OTP request of a failed bill payment or recharge.
 */
public class TransactionReverseOtpResponse extends GenericResponse {
}
