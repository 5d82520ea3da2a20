/*
 * Stand-in for Firebase Cloud Messaging: the push service's client would call Google's servers,
 * which no run here may reach. It records the topics the app subscribes to.
 */
package com.google.firebase.messaging;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {

    private static FirebaseMessaging instance;
    private final Set<String> topics = new LinkedHashSet<>();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public void subscribeToTopic(String topic) {
        topics.add(topic);
    }

    public Set<String> getSubscribedTopics() {
        return topics;
    }
}
