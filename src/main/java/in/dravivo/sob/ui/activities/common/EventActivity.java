package in.dravivo.sob.ui.activities.common;

import de.greenrobot.event.EventBus;

/**
 * Base of the screens that receive API results from the default EventBus. BaseActivity registers
 * the screen (sticky) in onResume; it is unregistered here in onStop, so a result that arrives
 * while the screen is stopped stays sticky and is delivered to its onEvent / onEventMainThread
 * methods on the next onResume.
 */
public class EventActivity extends BaseActivity {

    @Override
    public void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }
}
