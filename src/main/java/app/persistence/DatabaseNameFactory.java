/*
 * Dagger-style factory that supplies a String derived from the app Context. get pulls a Context
 * from the provider on every call and passes it to provideDatabaseName. That method asks the
 * package-name helper for the value and rejects a null result.
 */
package app.persistence;

import android.content.Context;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_PackageNameFactory;

import javax.inject.Provider;

public final class DatabaseNameFactory implements Factory<String> {
    private final Provider<Context> contextProvider;

    public DatabaseNameFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public String get() {
        return provideDatabaseName(this.contextProvider.get());
    }

    public static DatabaseNameFactory create(Provider<Context> contextProvider) {
        return new DatabaseNameFactory(contextProvider);
    }

    /**
     * If the helper returns null, this throws NullPointerException with the fixed message instead
     * of returning null.
     */
    public static String provideDatabaseName(Context context) {
        return Preconditions.checkNotNull(EventStoreModule_PackageNameFactory.packageName(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
