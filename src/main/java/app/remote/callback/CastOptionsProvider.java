package app.remote.callback;

import android.content.Context;

import java.util.List;

/**
 * Provides the {@link CastOptions} and any additional session providers of the application.
 */
public interface CastOptionsProvider {

    /**
     * Returns the {@link CastOptions} for the application.
     */
    CastOptions getCastOptions(Context appContext);

    /**
     * Returns the additional {@link RemoteClient} instances of the application.
     */
    List<RemoteClient> getAdditionalSessionProviders(Context appContext);
}
