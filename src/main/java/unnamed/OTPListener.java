package unnamed;

/**
 * OTP read from the SMS, or the end of the wait for it.
 */
public interface OTPListener {

    void onOTPReceived(String otp);

    void otpTimeOut();
}
