/*
 * Wraps android.util.Log under a fixed tag, formatting each message with String.format only when
 * arguments are given and putting the optional prefix in front.
 */
package cast;

import android.util.Log;

/**
 * Logs under one tag; messages are format strings, prefixed when a prefix is given.
 */
public class CastLogger {
    private final String tag;
    private final String prefix;

    public CastLogger(String tag) {
        this(tag, null);
    }

    public CastLogger(String tag, String prefix) {
        this.tag = tag;
        this.prefix = prefix;
    }

    public void debug(String message, Object... args) {
        Log.d(tag, format(message, args));
    }

    public void info(String message, Object... args) {
        Log.i(tag, format(message, args));
    }

    public void warn(String message, Object... args) {
        Log.w(tag, format(message, args));
    }

    public void error(Throwable t, String message, Object... args) {
        Log.e(tag, format(message, args), t);
    }

    public void logException(Throwable t, String message, Object... args) {
        // Logs at debug level with the throwable's stack trace, where error logs at error level.
        Log.d(tag, format(message, args), t);
    }

    private String format(String message, Object... args) {
        // With no arguments the message is used as is, so a literal '%' is kept; with arguments, a
        // pattern that does not match them throws IllegalFormatException.
        String text = args.length == 0 ? message : String.format(message, args);
        return prefix == null ? text : prefix + text;
    }
}
