// Stand-in for Firebase's FirebaseApp (com.google.firebase is not served): an app known by its
// name. The stand-in reads no options, so the default app is made on first use.
package com.google.firebase;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class FirebaseApp {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";

    private static final Map<String, FirebaseApp> apps = new HashMap<>();

    private final String name;

    private FirebaseApp(String name) {
        this.name = name;
    }

    @NonNull
    public static synchronized FirebaseApp getInstance() {
        // Firebase instead throws when the default app was never initialized.
        if (!apps.containsKey(DEFAULT_APP_NAME)) {
            apps.put(DEFAULT_APP_NAME, new FirebaseApp(DEFAULT_APP_NAME));
        }
        return apps.get(DEFAULT_APP_NAME);
    }

    /** Throws IllegalStateException when no app of that name exists. */
    @NonNull
    public static synchronized FirebaseApp getInstance(@NonNull String name) {
        FirebaseApp app = apps.get(name);
        if (app == null) {
            throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist.");
        }
        return app;
    }

    @NonNull
    public String getName() {
        return name;
    }
}
