/*
 * Shows a non-cancelable OTP entry dialog. Its title and length rules come from the arguments
 * bundle that the newInstance factories fill, and its cancel, submit and resend buttons share one
 * click listener supplied by the host. A java.util.Timer ticks once a second on its own thread,
 * decrements elapsedTime and posts the result to mHandler. The handler updates the countdown on
 * the handler's thread and swaps the countdown for the resend button when time runs out. The host
 * drives retries through increaseElapsedTime, canRetry and reStartTimer, and checks input with
 * validate and getEnteredOTP.
 */
package in.dravivo.uicontrollibrary.dialogs;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import in.dravivo.uicontrollibrary.R;
import in.dravivo.uicontrollibrary.components.EditText;

import java.util.Timer;
import java.util.TimerTask;

public class RemitterDialog extends DialogFragment {

    private static final String EXTRA_MESSAGE = "MESSAGE";
    private static final String EXTRA_OTP_LENGTH = "OTP_LENGTH";
    private static final String EXTRA_MIN_OTP_LENGTH = "MIN_OTP_LENGTH";
    private static final String EXTRA_MAX_OTP_LENGTH = "MAX_OTP_LENGTH";
    private static final String EXTRA_CLASS_OBJECT = "CLASS_OBJECT";

    private static final String EXTRA_SERVICE_NAME = "SERVICE_NAME";
    private static final String EXTRA_INTENT_NAME = "INTENT_NAME";

    private EditText otpEdittext;
    private TextView timerTextView;

    private Timer timer;
    private Button resendOtpButton;
    /**
     * Attempt counter; increaseElapsedTime multiplies it by 30 to size the next countdown.
     */
    private int retryCount = 1;

    /**
     * A value of -1 means no rule, and validate skips any check whose bound is still -1.
     */
    private int otpLength = -1;
    private int minOTPLength = -1;
    private int maxOTPLength = -1;
    /**
     * Seconds left in the current countdown, written by the timer thread and read by mHandler.
     */
    private int elapsedTime = 30;

    /**
     * Must be set through setOnclickListener before the view is created, because onCreateView
     * hands it to the buttons only once.
     */
    private View.OnClickListener onclickListener;

    public static RemitterDialog newInstance() {
        return new RemitterDialog();
    }

    public static RemitterDialog newInstance(String message, int otpLength) {
        Bundle args = new Bundle();
        args.putString(EXTRA_MESSAGE, message);
        args.putInt(EXTRA_OTP_LENGTH, otpLength);

        RemitterDialog fragment = new RemitterDialog();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * A classObject is stored only if it is Parcelable; any other object is left out of the
     * arguments.
     */
    public static RemitterDialog newInstance(String serviceName, String intentName, Object classObject) {
        Bundle args = new Bundle();
        args.putString(EXTRA_SERVICE_NAME, serviceName);
        args.putString(EXTRA_INTENT_NAME, intentName);

        if(classObject instanceof Parcelable) {
            args.putParcelable(EXTRA_CLASS_OBJECT, (Parcelable) classObject);
        }

        RemitterDialog fragment = new RemitterDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public static RemitterDialog newInstance(String message, int minLength, int maxLegth) {
        Bundle args = new Bundle();
        args.putString(EXTRA_MESSAGE, message);
        args.putInt(EXTRA_MAX_OTP_LENGTH, maxLegth);
        args.putInt(EXTRA_MIN_OTP_LENGTH, minLength);

        RemitterDialog fragment = new RemitterDialog();
        fragment.setArguments(args);

        return fragment;
    }

    public static RemitterDialog newInstance(String message) {
        Bundle args = new Bundle();
        args.putString(EXTRA_MESSAGE, message);

        RemitterDialog fragment = new RemitterDialog();
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before the dialog's content is set, so this runs
        // before inflation.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps do not close the dialog, so closing is left to the host's
        // click listener.
        setCancelable(false);

        View view = inflater.inflate(R.layout.dialog_enter_otp, container, false);

        TextView dialogTitle = (TextView) view.findViewById(R.id.dialog_title);
        otpEdittext = (EditText) view.findViewById(R.id.otp_edit_text);
        timerTextView = (TextView) view.findViewById(R.id.timer);
        resendOtpButton = (Button) view.findViewById(R.id.resend_otp);
        Button mCancel = (Button) view.findViewById(R.id.cancel);
        Button mSubmit = (Button) view.findViewById(R.id.submit_otp);

        mCancel.setOnClickListener(onclickListener);
        mSubmit.setOnClickListener(onclickListener);
        resendOtpButton.setOnClickListener(onclickListener);

        // newInstance() creates the dialog without arguments
        Bundle bundle = getArguments() != null ? getArguments() : new Bundle();

        if(bundle.containsKey(EXTRA_MESSAGE)){
            dialogTitle.setText(bundle.getString(EXTRA_MESSAGE));
        }

        if(bundle.containsKey(EXTRA_OTP_LENGTH)){
            otpLength = bundle.getInt(EXTRA_OTP_LENGTH, -1);
        }

        if(bundle.containsKey(EXTRA_MIN_OTP_LENGTH)) {
            minOTPLength = bundle.getInt(EXTRA_MIN_OTP_LENGTH, -1);
            maxOTPLength = bundle.getInt(EXTRA_MAX_OTP_LENGTH, -1);

            otpEdittext.setMinMaxLength(minOTPLength, maxOTPLength);
        }

        startTimer();

        return view;
    }

    private void startTimer() {

        timer = new Timer();
        // The first tick runs with no delay, so the display starts at 00:29 rather than 00:30.
        // Each tick sends the new remaining seconds as the message's what value.
        timer.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                elapsedTime -= 1;
                mHandler.sendEmptyMessage(elapsedTime);
            }

        }, 0, 1000);
    }

    @Override
    public void onDestroyView() {
        if (timer != null) {
            timer.cancel();
        }
        // Cancelling the timer and dropping queued ticks keeps mHandler from touching views after
        // they are gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }


    /**
     * Checks run in order: the min/max range, then the exact length, then the edit text's own
     * validation, and the first failure sets an error and returns false. With bounds 4 and 6, a
     * 3-character entry fails the first check.
     */
    public boolean validate() {

        int enteredOTP = otpEdittext.getValue().length();

        if(minOTPLength != -1) {
            if(enteredOTP < minOTPLength || enteredOTP > maxOTPLength) {
                otpEdittext.setError("Please enter a valid otp");
                return false;
            }
        }

        if (otpLength != -1) {
            if (otpEdittext.getValue().length() != otpLength) {
                otpEdittext.setError(getString(R.string.otp_length_error, String.valueOf(otpLength)));
                return false;
            }
        }

        return otpEdittext.validate();
    }


    public void setOnclickListener(View.OnClickListener onclick){
        onclickListener = onclick;
    }

    public void setOTPLength(int otpLength) {
        this.otpLength = otpLength;
    }

    /**
     * elapsedTime must be raised beforehand, for example by increaseElapsedTime. If it is still 0,
     * the first tick takes it to -1 and the handler shows the resend button again at once.
     */
    public void reStartTimer(){
        resendOtpButton.setVisibility(View.GONE);
        timerTextView.setVisibility(View.VISIBLE);
        startTimer();
    }


    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment. It tests
     * the shared elapsedTime field but displays msg.what, so 7 renders as 00:07 and 15 as 00:15.
     */
    public Handler mHandler = new Handler() {

        // This method describes what to do with each message that is delivered to this handler
        // via sendMessage.
        public void handleMessage(Message msg) {

            if(elapsedTime > 0 ){
                timerTextView.setText("00:" + (msg.what > 9 ? msg.what : "0" + msg.what));
            }else{
                // Clamps the counter at 0, stops the ticks and brings back the resend button.
                elapsedTime = 0;
                timer.cancel();
                timerTextView.setVisibility(View.GONE);
                resendOtpButton.setVisibility(View.VISIBLE);
            }

        }
    };

    /**
     * Each call lengthens the next countdown by 30 seconds: the second attempt gets 60, the third
     * 90 and the fourth 120.
     */
    public void increaseElapsedTime(){
        retryCount += 1;
        elapsedTime = 30 * retryCount;
    }

    public boolean canRetry(){
        // True while elapsedTime is at most 90, so it turns false after the third call to
        // increaseElapsedTime (retryCount 4, elapsedTime 120).
        return elapsedTime > 90 ? false : true;
    }

    public String getEnteredOTP() {
        return otpEdittext.getValue();
    }
}
