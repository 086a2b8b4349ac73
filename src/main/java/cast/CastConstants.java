package cast;

import commonapi.ApiInfo;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Shared API keys and constants. Each Key is a distinct instance, so identity tells the keys
 * apart.
 */
public final class CastConstants {
    public static final ApiInfo.Key firstKey = new ApiInfo.Key();
    public static final ApiInfo.Key secondKey = new ApiInfo.Key();
    public static final ApiInfo.Key thirdKey = new ApiInfo.Key();
    public static final ApiInfo.Key fourthKey = new ApiInfo.Key();
    public static final ApiInfo.Key fifthKey = new ApiInfo.Key();
    public static final ApiInfo.Key sixthKey = new ApiInfo.Key();
    public static final Charset utf8Charset = StandardCharsets.UTF_8;

    /**
     * The namespace is built through formatNamespace so it has the same form as other namespaces.
     */
    public static final String multizoneNamespace = NamespaceUtils.formatNamespace("com.google.cast.multizone");
}
