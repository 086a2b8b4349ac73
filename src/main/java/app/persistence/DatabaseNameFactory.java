package app.persistence;

import android.content.Context;

public final class DatabaseNameFactory implements o5.b_2<String> {
    private final pe.a_2<Context> contextProvider;

    public DatabaseNameFactory(pe.a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * Reads the Context provider again on every get instead of caching it.
     */
    @Override
    public String get() {
        return provideDatabaseName(this.contextProvider.get());
    }

    /**
     * A static factory equivalent to the constructor.
     */
    public static DatabaseNameFactory create(pe.a_2<Context> contextProvider) {
        return new DatabaseNameFactory(contextProvider);
    }

    /**
     * Static so callers that already hold a Context can get the name without a provider.
     */
    public static String provideDatabaseName(Context context) {
        return o5.d_2.c(u5.f_2.b(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
