/*
 * Keeps a process-wide record of subscribers on the default greenrobot EventBus, and runs
 * registration, unregistration and posting on a freshly started thread through Task. The events
 * map mirrors what has been handed to the bus and is guarded by the class lock. Because that work
 * is deferred, register, unregister and post return before it happens, and separate calls may run
 * in any order. So isRegistered can read false straight after register.
 */
package com.dalvavio.support.utils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MyEventBus {
    private static EventBus eventBus = EventBus.getDefault();
    /**
     * Each subscriber maps to itself, and the key set is what isRegistered and getRegistered
     * report.
     */
    private static final Map<Object, Object> events = new HashMap<Object, Object>();

    public static synchronized void register(final Object subscriber) {
        register(subscriber, 0);
    }

    public static void register(final Object subscriber, final int priority) {
        System.err.println("register:" + subscriber.toString());
        new Task().execute(new Runnable() {
            @Override
            public void run() {
                // A subscriber registered again first loses its earlier registration, so the bus
                // never holds it twice. The map changes under the class lock, as it is read.
                synchronized (MyEventBus.class) {
                    if (events.containsKey(subscriber)) {
                        eventBus.unregister(events.get(subscriber));
                        events.remove(subscriber);
                    }

                    events.put(subscriber, subscriber);
                    eventBus.register(subscriber, priority);
                }
            }
        });
    }

    public static synchronized void post(final Object event) {
        System.err.println("post:" + event.toString());
        new Task().execute(new Runnable() {
            @Override
            public void run() {
                eventBus.post(event);
            }
        });
    }

    public static synchronized void unregister(final Object subscriber) {
        System.err.println("unregister:" + subscriber.toString());
        new Task().execute(new Runnable() {
            @Override
            public void run() {
                // The map entry and the bus registration are dropped together under the class
                // lock, so a concurrent register cannot see one without the other.
                synchronized (MyEventBus.class) {
                    events.remove(subscriber);
                    eventBus.unregister(subscriber);
                }
            }
        });
    }

    public static synchronized boolean isRegistered(Object object) {
        return events.containsKey(object);
    }

    public static synchronized Set<Object> getRegistered() {
        // Returns a copy, so callers can iterate it while later registrations change the map.
        return new HashSet<Object>(events.keySet());
    }

    public static synchronized void unRegisterAll() {
        // Runs on the calling thread, unlike register and unregister, so a deferred register
        // queued earlier can still add a subscriber after this clears the map.
        for (Object o : events.keySet()) eventBus.unregister(o);
        events.clear();
    }
}
