package cast;

/**
 * Precache settings held by PrecacheManager.
 */
public final class PrecacheConfig {
}
