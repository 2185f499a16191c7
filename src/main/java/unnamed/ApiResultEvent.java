package unnamed;

import android.os.Bundle;

import in.dravivo.sob.events.AppEvent;

/**
 * An {@link ApiEvent} that also reports how the work ended: whether it succeeded, and a Bundle
 * of details (for example "API", the name of the call that finished).
 */
public class ApiResultEvent extends ApiEvent {

    private boolean success;
    private Bundle data = new Bundle();

    @Override
    public ApiResultEvent setEvent(AppEvent event) {
        super.setEvent(event);
        return this;
    }

    public ApiResultEvent setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public boolean isSuccess() {
        return success;
    }

    public ApiResultEvent setData(Bundle data) {
        this.data = data;
        return this;
    }

    public Bundle getData() {
        return data;
    }
}
