package cast;

import android.os.IInterface;

/**
 * Binder callback the cast service answers namespace requests through.
 */
public interface CastServiceCallback extends IInterface {
}
