/*
 * Keeps the cast options, cast context and precache config passed at construction, plus its own
 * logger tagged "PrecacheManager"; no method here reads any of these fields.
 */
package app.remote.callback;

import cast.CastLogger;
import cast.PrecacheConfig;

public class PrecacheManager {
    private final CastOptions castOptions;
    private final CastContext castContext;
    private final PrecacheConfig precacheConfig;
    private final CastLogger logger = new CastLogger("PrecacheManager");

    public PrecacheManager(CastOptions castOptions, CastContext castContext, PrecacheConfig precacheConfig) {
        this.castOptions = castOptions;
        this.castContext = castContext;
        this.precacheConfig = precacheConfig;
    }
}
