/*
 * Produces a random 128-bit string: 16 SecureRandom bytes encoded as URL-safe Base64 without
 * padding or line breaks, 22 characters long.
 */
package app.remote.binder;

import android.util.Base64;

import java.security.SecureRandom;

public final class TokenGenerator {

  private static final SecureRandom random = new SecureRandom();

  public static String generateToken() {
    byte[] bytes = new byte[16];
    random.nextBytes(bytes);
    return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
  }

}
