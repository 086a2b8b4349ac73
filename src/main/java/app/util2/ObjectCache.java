package app.util2;

import androidx.collection.LruCache;
import com.airbnb.lottie.LottieComposition;

public class ObjectCache {

	/**
	 * One shared instance, created when the class loads.
	 */
	private static final ObjectCache INSTANCE = new ObjectCache();

	private final LruCache<String, LottieComposition> cache;

	/**
	 * Creates a new ObjectCache.
	 */
	ObjectCache() {
		// LruCache is created with a bound of 20.
		this.cache = new LruCache<>(20);
	}

	/**
	 * Returns the global cache.
	 *
	 * @return ObjectCache
	 */
	public static ObjectCache getInstance() {
		return INSTANCE;
	}

	/**
	 * Returns the object cache entry for the specified ID from the cache.
	 *
	 * @param id The ID of the entry to retrieve.
	 * @return The object cache entry.
	 */
	public LottieComposition getCachedEntry(String id) {
		// A null id returns null without looking in the cache.
		return id == null ? null : this.cache.get(id);
	}

	/**
	 * Puts the specified object cache entry in the cache.
	 *
	 * @param id The ID of the entry to put in the cache.
	 * @param entry The object cache entry.
	 */
	public void putCachedEntry(String id, LottieComposition entry) {
		// A null id is ignored and nothing is stored. A null entry is passed on as it is.
		if (id != null) {
			this.cache.put(id, entry);
		}
	}
}
