/*
 * Shared constants created once when the class loads: six client keys, the UTF-8 charset and the
 * multizone namespace string.
 */
package cast;

import com.google.android.gms.common.api.Api;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class CastConstants {
    /**
     * Each key is a separate instance, so no two of them are equal by identity.
     */
    public static final Api.ClientKey firstKey = new Api.ClientKey();
    public static final Api.ClientKey secondKey = new Api.ClientKey();
    public static final Api.ClientKey thirdKey = new Api.ClientKey();
    public static final Api.ClientKey fourthKey = new Api.ClientKey();
    public static final Api.ClientKey fifthKey = new Api.ClientKey();
    public static final Api.ClientKey sixthKey = new Api.ClientKey();
    public static final Charset utf8Charset = StandardCharsets.UTF_8;

    /**
     * Built through formatNamespace, so it matches the form of other namespaces produced by that
     * helper.
     */
    public static final String multizoneNamespace = NamespaceUtils.formatNamespace("com.google.cast.multizone");
}
