package event;

import com.valralin.sol_core.model.AppEventResult;

import java.util.List;

/**
 * App-wide events: a value posted under a tag reaches every listener registered for that tag, on
 * the main thread.
 */
public interface AppEventBus {

    interface Listener {
        void onEvent(AppEventResult<Object> result);
    }

    void register(Listener listener, String... tags);

    /**
     * Drops the listener from every tag it was registered for.
     */
    void unregister(Listener listener);

    void postEvent(String tag, Object value);

    /**
     * Drops every listener of the tag.
     */
    void unsubscribe(String tag);

    void unregisterAll(List<String> tags);

    boolean isSubscribed(String tag);
}
