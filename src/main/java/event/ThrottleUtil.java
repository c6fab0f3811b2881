package event;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.concurrent.TimeUnit;

/**
 * Lets through the first of a burst of UI events, so a double tap acts once.
 */
public class ThrottleUtil {

    private static final long WINDOW_MILLIS = 500;

    public static <T> ObservableTransformer<T, T> throttle() {
        return upstream -> upstream.throttleFirst(WINDOW_MILLIS, TimeUnit.MILLISECONDS);
    }
}
