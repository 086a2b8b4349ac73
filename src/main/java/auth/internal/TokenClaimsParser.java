/*
 * Turns the payload of a JWT into plain Java collections. parseClaims takes the middle segment and
 * base64url-decodes it as UTF-8 JSON. toMap and toValue then convert that JSON recursively into
 * HashMaps, ArrayLists and the values JSONObject returns. The token's header and signature
 * segments are not read.
 */
package auth.internal;

import android.util.Base64;

import com.google.android.gms.internal.firebase_auth_api.TokenParseException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Reads the claims of a JWT: the base64url-encoded JSON between its two dots, as nested maps.
 */
final class TokenClaimsParser {

    /**
     * Any failure (null or malformed token, bad base64, bad JSON) is thrown as TokenParseException.
     */
    static Map parseClaims(String jwt) throws TokenParseException {
        try {
            // Index 1 is the text between the first and second dots, "p" for "h.p.s"; a token
            // without a dot throws ArrayIndexOutOfBoundsException, which is caught below.
            String payload = jwt.split("\\.")[1];
            // URL_SAFE selects the '-' and '_' alphabet that JWT segments use.
            return toMap(new JSONObject(new String(Base64.decode(payload, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), StandardCharsets.UTF_8)));
        } catch (RuntimeException | JSONException e) {
            throw new TokenParseException("Unable to parse token claims", e);
        }
    }

    static Map<String, Object> toMap(JSONObject json) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, toValue(json.get(key)));
        }
        return map;
    }

    private static Object toValue(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            // Arrays keep their order, and objects or arrays nested inside them are converted the
            // same way.
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                list.add(toValue(((JSONArray) value).get(i)));
            }
            return list;
        }
        // JSON null becomes Java null, so the key stays in the map with a null value.
        return value == JSONObject.NULL ? null : value;
    }
}
