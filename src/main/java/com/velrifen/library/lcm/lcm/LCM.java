/*
 * Keeps a map from channel to subscriber list, guarded by the instance lock. publish encodes on
 * the caller's thread, copies the channel's current list under the lock, and queues one delivery
 * task. A subscribe or unsubscribe made after publish returns therefore does not change who
 * receives that message. Each receiver gets its own LCMDataInputStream over the same encoded
 * bytes.
 */
package com.velrifen.library.lcm.lcm;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * In-process message queue: publish encodes a message and hands its bytes to every subscriber of
 * the channel, one message after another on a delivery thread of its own, in publish order.
 */
public class LCM {
    private static LCM memq;

    private final Map<String, List<LCMSubscriber>> subscribers = new HashMap<>();
    /**
     * A single worker thread is what keeps deliveries in order; as a daemon thread it does not
     * keep the JVM running.
     */
    private final ExecutorService delivery = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "LCM-memq");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * The one queue of this process.
     */
    public static synchronized LCM getMemq() {
        if (memq == null) {
            memq = new LCM();
        }
        return memq;
    }

    public synchronized void subscribe(String channel, LCMSubscriber subscriber) {
        List<LCMSubscriber> list = subscribers.get(channel);
        if (list == null) {
            list = new ArrayList<>();
            subscribers.put(channel, list);
        }
        // No duplicate check: subscribing the same object twice makes it receive every message
        // twice.
        list.add(subscriber);
    }

    public synchronized void unsubscribe(String channel, LCMSubscriber subscriber) {
        List<LCMSubscriber> list = subscribers.get(channel);
        if (list != null) {
            // List.remove drops only the first occurrence, so a subscriber added twice needs two
            // calls to be fully removed.
            list.remove(subscriber);
        }
    }

    public void publish(String channel, LCMEncodable message) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // An IOException from encode reaches the caller before anything is queued, so no
        // subscriber sees a partial message.
        message.encode(new DataOutputStream(bytes));
        byte[] data = bytes.toByteArray();
        List<LCMSubscriber> receivers;
        synchronized (this) {
            List<LCMSubscriber> list = subscribers.get(channel);
            // The snapshot keeps the loop below independent of later list changes; a channel with
            // no subscribers yields an empty list, and nothing is delivered.
            receivers = list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
        delivery.execute(() -> {
            for (LCMSubscriber subscriber : receivers) {
                // Each subscriber reads from the first byte, whatever earlier receivers consumed.
                // If a subscriber throws, the loop ends and the rest of this list misses the
                // message.
                subscriber.messageReceived(this, channel, new LCMDataInputStream(data));
            }
        });
    }
}
