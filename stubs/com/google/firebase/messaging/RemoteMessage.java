// Stands in for Firebase Cloud Messaging's RemoteMessage (Google's servers can't be reached here): the data is the Bundle's string values.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data = new HashMap<>();

    public RemoteMessage(Bundle bundle) {
        for (String key : bundle.keySet()) {
            if (bundle.get(key) instanceof String) {
                data.put(key, (String) bundle.get(key));
            }
        }
    }

    public Map<String, String> getData() {
        return data;
    }
}
