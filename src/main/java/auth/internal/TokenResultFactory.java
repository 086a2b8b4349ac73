package auth.internal;

import com.google.android.gms.common.logging.Logger;
import com.google.android.gms.internal.firebase_auth_api.TokenParseException;

import java.util.HashMap;
import java.util.Map;

public final class TokenResultFactory {
    private static final Logger logger = new Logger("GetTokenResultFactory");

    /**
     * A parse failure of type TokenParseException is logged and gives a result with an empty claims
     * map instead of throwing.
     */
    public static com.google.firebase.auth.GetTokenResult fromToken(String token) {
        Map map;
        try {
            map = TokenClaimsParser.parseClaims(token);
        } catch (TokenParseException e) {
            logger.e("Error parsing token claims", e);
            map = new HashMap();
        }
        return new com.google.firebase.auth.GetTokenResult(token, map);
    }
}
