package in.dravivo.sob.ui.fragments.common;

import de.greenrobot.event.EventBus;

/**
 * Base of the fragments that receive API results from the default EventBus. The fragment is
 * registered (sticky) in onResume and unregistered in onStop, so a result that arrives while it
 * is stopped stays sticky and is delivered to its onEvent / onEventMainThread methods when it
 * resumes.
 */
public class EventFragment extends BaseFragment {

    /**
     * Set while the MPIN entry screen is open, so a second tap does not open another one.
     */
    public boolean isMPINEntryDialogLaunched;

    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this);
        }
    }

    @Override
    public void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }
}
