package com.valralin.sol.facade.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valralin.sol.rx.SchedulerProvider;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home event bus: each observer gets the events of its own tag only, and none sent before it subscribed. */
@RunWith(RobolectricTestRunner.class)
public class HomeEventsImplTest {

    /** Runs every step on the calling thread, so events arrive before the post returns. */
    private static final SchedulerProvider NOW = new SchedulerProvider() {
        @Override
        public Scheduler mainThread() {
            return Schedulers.trampoline();
        }

        @Override
        public Scheduler ioThread() {
            return Schedulers.trampoline();
        }
    };

    @Test
    public void eachObserverGetsOnlyTheEventsOfItsTag() {
        HomeEventsImpl events = new HomeEventsImpl(RuntimeEnvironment.getApplication(), NOW);
        events.setDrawer(false);
        List<String> drawer = new ArrayList<>();
        List<String> pages = new ArrayList<>();
        List<String> logouts = new ArrayList<>();
        events.observeDrawer().K(result -> drawer.add(result.getResult()));
        events.observeCurrentPage().K(result -> pages.add(result.getResult()));
        events.observeLogout().K(result -> logouts.add(result.getResult()));

        events.setDrawer(true);
        events.setCurrentPage(3);
        events.setDrawer(false);

        assertEquals(List.of("true", "false"), drawer);
        assertEquals(List.of("3"), pages);
        assertTrue(logouts.isEmpty());
        events.logout();
        assertEquals(List.of(""), logouts);
    }
}
