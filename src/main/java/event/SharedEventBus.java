/*
 * Holds a map from tag to listener list under this object's lock; register, unregister and the tag
 * removals edit it, and postEvent only schedules deliver on the main looper, which copies the
 * tag's list under the lock and calls each listener outside it. A listener that throws is logged
 * and the rest still get the event.
 */
package event;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.valralin.sol_core.model.AppEventResult;

import lib.common.base.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The one event bus of the process. Listeners are called on the main thread after the message
 * that posts, so a post made while a screen starts is handled once the screen is set up.
 */
public class SharedEventBus implements AppEventBus {

    private static final String TAG = Logger.makeTag(SharedEventBus.class);

    private static SharedEventBus instance;

    private final Map<String, List<Listener>> listeners = new HashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The context is not used; the lock makes concurrent first calls share one instance.
     */
    public static synchronized SharedEventBus getInstance(Context context) {
        if (instance == null) {
            instance = new SharedEventBus();
        }
        return instance;
    }

    @Override
    public synchronized void register(Listener listener, String... tags) {
        for (String tag : tags) {
            List<Listener> list = listeners.get(tag);
            if (list == null) {
                list = new ArrayList<>();
                listeners.put(tag, list);
            }
            // No duplicate check: registering twice for a tag delivers each event twice.
            list.add(listener);
        }
    }

    @Override
    public synchronized void unregister(Listener listener) {
        for (List<Listener> list : listeners.values()) {
            // List.remove drops only the first occurrence, and emptied lists stay in the map,
            // which isSubscribed counts as unsubscribed.
            list.remove(listener);
        }
    }

    @Override
    public void postEvent(String tag, Object value) {
        mainHandler.post(() -> deliver(tag, value));
    }

    private void deliver(String tag, Object value) {
        List<Listener> targets;
        synchronized (this) {
            // The list is read at delivery, not at post, so a listener registered in between still
            // gets the event.
            List<Listener> list = listeners.get(tag);
            if (list == null) {
                return;
            }
            // a copy, so a listener may unsubscribe while the event is delivered
            targets = new ArrayList<>(list);
        }
        for (Listener listener : targets) {
            try {
                listener.onEvent(new AppEventResult<>(tag, value));
            } catch (Exception e) {
                Logger.logError(TAG, "Exception deliver event " + tag + " : ", e);
            }
        }
    }

    @Override
    public synchronized void unsubscribe(String tag) {
        listeners.remove(tag);
    }

    @Override
    public synchronized void unregisterAll(List<String> tags) {
        for (String tag : tags) {
            listeners.remove(tag);
        }
    }

    @Override
    public synchronized boolean isSubscribed(String tag) {
        List<Listener> list = listeners.get(tag);
        return list != null && !list.isEmpty();
    }
}
