/*
 * Builds the shared instance lazily under the class lock. The first call reads the application's
 * manifest metadata, loads the named provider class by reflection through its no-argument
 * constructor, and keeps the options it returns. Later calls return the cached instance and ignore
 * their context.
 */
package app.remote.callback;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The app's cast context: one per process, built from the CastOptionsProvider that the manifest
 * names under OPTIONS_PROVIDER_CLASS_NAME.
 */
public class CastContext {
    static final String OPTIONS_PROVIDER_KEY = "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";

    /**
     * Stays null when a first call throws, so the next call tries again.
     */
    static CastContext instance;

    private final CastOptions castOptions;

    private CastContext(CastOptions castOptions) {
        this.castOptions = castOptions;
    }

    /**
     * Throws IllegalStateException when the manifest names no provider or it cannot be made.
     */
    public static synchronized CastContext getSharedInstance(Context context) {
        if (instance == null) {
            // Only the application context goes to the provider, so the cached instance keeps no
            // reference to a shorter-lived caller context.
            Context appContext = context.getApplicationContext();
            instance = new CastContext(optionsProvider(appContext).getCastOptions(appContext));
        }
        return instance;
    }

    private static CastOptionsProvider optionsProvider(Context appContext) {
        try {
            Bundle metaData = appContext.getPackageManager()
                    .getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String className = metaData == null ? null : metaData.getString(OPTIONS_PROVIDER_KEY);
            if (className == null) {
                throw new IllegalStateException("The manifest names no " + OPTIONS_PROVIDER_KEY);
            }
            // A missing class, a missing no-argument constructor or a constructor that throws all
            // surface as ReflectiveOperationException and become IllegalStateException below.
            return (CastOptionsProvider) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to initialize CastContext", e);
        }
    }

    public CastOptions getCastOptions() {
        return castOptions;
    }
}
