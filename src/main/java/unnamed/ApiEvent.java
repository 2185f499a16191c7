package unnamed;

import in.dravivo.sob.events.AppEvent;

/**
 * EventBus event that carries one {@link AppEvent} (I/O start and end, download finished ...).
 * Subscribers of this type also receive its subclass {@link ApiResultEvent}.
 */
public class ApiEvent {

    private AppEvent event;

    public ApiEvent setEvent(AppEvent event) {
        this.event = event;
        return this;
    }

    public AppEvent getEvent() {
        return event;
    }

    public AppEvent getType() {
        return event;
    }
}
