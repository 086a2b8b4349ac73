package cast;

import android.text.TextUtils;

/**
 * Cast message namespaces: "urn:x-cast:" followed by a name.
 */
public final class NamespaceUtils {
    private static final String PREFIX = "urn:x-cast:";

    private NamespaceUtils() {
    }

    /**
     * Throws IllegalArgumentException for an empty namespace or one without the prefix.
     */
    public static void checkNamespace(String namespace) {
        // Null or empty is rejected, and so is "urn:x-cast:" alone (11 characters);
        // "urn:x-cast:com.google.cast.media" passes.
        if (TextUtils.isEmpty(namespace) || !namespace.startsWith(PREFIX) || namespace.length() == PREFIX.length()) {
            throw new IllegalArgumentException("Invalid namespace: " + namespace);
        }
    }

    /**
     * No check is made here; an empty name yields just the prefix, which checkNamespace rejects.
     */
    public static String formatNamespace(String name) {
        return PREFIX + name;
    }
}
