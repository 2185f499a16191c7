/*
 * Waits for a verification SMS from a sender whose address ends with the given sender code, by
 * reading the phone's SMS inbox. Right after the view is created it looks for such a message up to
 * one minute old. A two-minute timer started in onCreateView then checks again, accepting messages
 * up to two minutes old, and shows an alert if none is found. When a message is found and the
 * "API" argument is "INITIATE", its body and the mobile number go to
 * OnboardingService.matchSmsMessage. The outcome comes back as an ApiEvent. A successful "MATCH"
 * result saves the number and calls the host's listener; a failed result shows an error snack and
 * pops the back stack. An SMS broadcast receiver is registered in onResume and unregistered in
 * onPause.
 */
package in.dravivo.sob.ui.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import in.dravivo.sob.events.AppEvent;
import in.dravivo.sob.receivers.OTPSMSReceiver;
import in.dravivo.sob.ui.activities.common.BaseActivity;
import in.dravivo.sob.ui.fragments.common.EventFragment;
import in.dravivo.sob.utils.GUIUtils;
import in.dravivo.sob.utils.Preferences;

import unnamed.ApiResultEvent;
import unnamed.ApiEvent;
import unnamed.R;
import unnamed.OnboardingService;

public class OTPReaderFragment extends EventFragment {

    /**
     * Durations in milliseconds: 60,000 and 120,000.
     */
    private static final int ONE_MINUTES = (60 * 1000);
    private static final int TWO_MINUTES = (2 * 60 * 1000);

    /**
     * Used as both the total time and the tick interval, so the timer works as a single two-minute
     * delay; onTick does nothing.
     */
    private final long SMS_VERIFICATION_DELAY = TWO_MINUTES;

    /**
     * Set in onAttach from the host activity and cleared in onDetach.
     */
    public OnboardingListener mListener;

    /**
     * Read from the arguments in onCreate and used as a suffix match on the SMS sender address.
     */
    private String smsSenderCode;
    /**
     * Taken from the "MOBILE" argument in onCreateView; it is shown in the prompt, sent for
     * matching and saved on success.
     */
    private String mobileNumber;
    private boolean allowManualEntry;
    private BaseActivity baseActivity;
    private View view;
    private OTPSMSReceiver otpSMSReceiver;

    public interface OnboardingListener {
        void launchSelfOnboardingScreen();
    }

    /**
     * Started in onCreateView and cancelled as soon as a message is found or the user leaves
     * through a dialog.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(SMS_VERIFICATION_DELAY, SMS_VERIFICATION_DELAY) {
        public void onTick(long millisUntilFinished) {
        }

        public void onFinish() {
            // Skipped once the fragment is detached, because processSMS needs the activity for the
            // SMS query and the alert.
            if (isAdded())
                processSMS(TWO_MINUTES, true);
        }
    };

    /**
     * Returns the body of the newest inbox message from the sender, but only if it is at most
     * fromSmsTime ms old; otherwise, or when the fragment is not added or no row matches, returns
     * null. Example: fromSmsTime 60000 and a message 45 s old gives 45000 <= 60000, so the body is
     * returned; a message 90 s old gives null.
     */
    private String getLastVerificationSms(long fromSmsTime) {
        String smsMessage = null;
        Uri mSmsQueryUri = Uri.parse("content://sms");

        if (isAdded()) {
            // type = 1 selects received (inbox) messages. The leading % makes the LIKE a suffix
            // match on the sender code, and "date DESC LIMIT 1" keeps only the newest row.
            Cursor cursor = getActivity().getContentResolver()
                    .query(mSmsQueryUri, null, "type = 1 AND address LIKE ?", new String[]{"%" + smsSenderCode}, "date DESC LIMIT 1");
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                String lastSmsMessage = cursor.getString(cursor.getColumnIndexOrThrow("body"));
                // The date column holds epoch milliseconds, so subtracting it from the current
                // time gives the message's age.
                long lastSmsTime = Long.parseLong(cursor.getString(cursor.getColumnIndex("date")));
                long smsLive = System.currentTimeMillis() - lastSmsTime;
                if (smsLive <= fromSmsTime) {
                    smsMessage = lastSmsMessage;
                }
            }
            // The cursor is closed whether or not a row was accepted.
            if (cursor != null)
                cursor.close();
        }
        return smsMessage;
    }


    /**
     * Copies every entry of data first, then writes the flag and sender code, so these two keys
     * override any same-named keys in data.
     */
    public static OTPReaderFragment newInstance(boolean allowManualEntry, String smsSenderCode, Bundle data) {
        OTPReaderFragment fragment = new OTPReaderFragment();
        Bundle args = new Bundle();
        if (data != null)
            args.putAll(data);
        args.putBoolean("ALLOW_OTP_ENTRY", allowManualEntry);
        args.putString("SMS_SENDER_CODE", smsSenderCode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * lastSmsTime is the maximum accepted age of the message, not a timestamp. When a message is
     * found, the timer is cancelled so onFinish does not check again. With showAlert false (the
     * first check) a miss does nothing and the timer keeps running.
     */
    private void processSMS(long lastSmsTime, boolean showAlert) {
        String smsMessage = getLastVerificationSms(lastSmsTime);
        if (!TextUtils.isEmpty(smsMessage)) {
            countDownTimer.cancel();
            // Arguments always exist when the fragment comes from newInstance. Only an "API" value
            // of "INITIATE" (ignoring case) leads to the matching call.
            if (getArguments().get("API") != null) {
                String api = getArguments().getString("API");
                if (!api.equalsIgnoreCase("CUSTOMER_SIGNUP_OTP")) {
                    if (api.equalsIgnoreCase("INITIATE")) {
                        OnboardingService.getInstance(baseActivity).matchSmsMessage(mobileNumber, smsMessage);
                    }
                }
            }
        } else if (showAlert) {
            AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                    .setMessage("We have not received the SMS. Please try again")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The timer is cancelled before leaving, so its onFinish cannot run
                            // again for a screen that has been popped.
                            countDownTimer.cancel();
                            baseActivity.mFragmentManager.popBackStack();
                        }
                    }).create();
            alertDialog.show();
        }
    }

    /**
     * Builds a new receiver on each call, passing this fragment, the sender code and the
     * arguments. Because onResume calls this, otpSMSReceiver always refers to the most recently
     * registered receiver, which is the one onPause unregisters. The maximum priority puts it
     * first in line for the ordered SMS_RECEIVED broadcast.
     */
    private void registerSMSReceiver(String smsSenderCode) {
        otpSMSReceiver = new OTPSMSReceiver(this, smsSenderCode, getArguments());
        IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        intentFilter.setPriority(Integer.MAX_VALUE);
        getActivity().registerReceiver(otpSMSReceiver, intentFilter);
    }

    /**
     * "Quit" cancels the timer and leaves the screen; "Cancel" has no listener, so it only closes
     * the dialog.
     */
    public void alertUserAboutOngoingProcess(String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton("Quit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        countDownTimer.cancel();
                        baseActivity.mFragmentManager.popBackStack();
                    }
                }).setNegativeButton("Cancel", null).create();
        alertDialog.show();
    }

    public OTPReaderFragment() {
        // Required empty public constructor
    }

    /**
     * The host must be both a BaseActivity and an OnboardingListener; either cast fails with a
     * ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        baseActivity = (BaseActivity) activity;
        try {
            mListener = (OnboardingListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Read here so they are ready before the view and the receiver need them.
            allowManualEntry = getArguments().getBoolean("ALLOW_OTP_ENTRY");
            smsSenderCode = getArguments().getString("SMS_SENDER_CODE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_otpreader, container, false);
        TextView verificationTextView = (TextView) view.findViewById(R.id.verify_mobile_otp_msg);
        if (getArguments().getString("MOBILE") != null) {
            mobileNumber = getArguments().getString("MOBILE");
        }
        verificationTextView.setText(String.format(getString(R.string.verify_mobile_otp_msg), mobileNumber));
        // Calling start again on a later view creation restarts the full two-minute wait.
        countDownTimer.start();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to a detached activity; onEventMainThread
        // calls it on a successful match.
        mListener = null;
    }

    /**
     * EventBus delivers this on the main thread. START_IO needs no action. END_IO hides the
     * progress indicator and, for result events, acts on success or failure. Every event that
     * arrives here is then removed from EventBus's sticky store, so a later registration does not
     * receive it again.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(final ApiEvent event) {
        if (event.getType() == AppEvent.START_IO) {
        } else if (event.getType() == AppEvent.END_IO) {
            hideProgress();
            if (event instanceof ApiResultEvent) {
                ApiResultEvent resultEvent = (ApiResultEvent) event;
                Bundle eventData = resultEvent.getData();
                if (resultEvent.isSuccess()) {
                    // Only a successful "MATCH" result moves on; other successful results are
                    // ignored.
                    if (eventData.getString("API").equalsIgnoreCase("MATCH")) {
                        Preferences.getInstance(getContext()).setMobile(getActivity(), mobileNumber);
                        mListener.launchSelfOnboardingScreen();
                    }
                } else {
                    // On failure the error message is shown and the screen is popped, so the user
                    // returns to the previous step.
                    GUIUtils.makeLongSnack(getActivity(), view, eventData.getString("ERROR_MESSAGE"));
                    baseActivity.mFragmentManager.popBackStack();
                }
            }
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // unregisterReceiver throws if the receiver is not registered; that exception is caught
        // and ignored here.
        try {
            if (otpSMSReceiver != null)
                getActivity().unregisterReceiver(otpSMSReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the unregister in onPause, so SMS broadcasts are received only while the
        // fragment is resumed.
        registerSMSReceiver(smsSenderCode);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // super runs first so BaseFragment sets up its progress views. The check that follows
        // catches an SMS that arrived up to a minute before the screen opened, without showing an
        // alert.
        processSMS(ONE_MINUTES, false);
    }

}
