/*
 * Checks that MyEventBus passes a posted String to a registered subscriber's onEvent and stops
 * after unregistering. The test waits on isRegistered after both register and unregister rather
 * than assuming either takes effect at once.
 */
package com.dalvavio.support.utils;

import static org.junit.Assert.assertEquals;

import com.dalvavio.beautician.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class MyEventBusTest {

    public static class Subscriber {
        /**
         * A thread-safe list, since delivery may happen on another thread while the test reads it.
         */
        final List<String> events = new CopyOnWriteArrayList<>();

        public void onEvent(String event) {
            events.add(event);
        }
    }

    @Test
    public void registeredSubscriberReceivesUntilUnregistered() throws Exception {
        Subscriber subscriber = new Subscriber();
        MyEventBus.register(subscriber);
        Session.await(() -> MyEventBus.isRegistered(subscriber));
        MyEventBus.post("付款成功");
        Session.await(() -> subscriber.events.size() == 1);
        MyEventBus.unregister(subscriber);
        Session.await(() -> !MyEventBus.isRegistered(subscriber));
        // These sleeps let any delivery still in flight arrive, so a post that reached an
        // unregistered subscriber would show up in the final check.
        Thread.sleep(100);
        MyEventBus.post("再次付款");
        Thread.sleep(300);
        assertEquals("[付款成功]", subscriber.events.toString());
    }
}
