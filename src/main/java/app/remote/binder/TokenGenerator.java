package app.remote.binder;

import android.util.Base64;

import java.security.SecureRandom;

public final class TokenGenerator {

  private static final SecureRandom random = new SecureRandom();

  /**
   * 16 random bytes give a 22-character string, since unpadded base64 needs 4 characters per 3
   * bytes, rounded up.
   */
  public static String generateToken() {
    byte[] bytes = new byte[16];
    random.nextBytes(bytes);
    // 11 = URL_SAFE | NO_WRAP | NO_PADDING
    return Base64.encodeToString(bytes, 11);
  }

}
