package app.persistence;

/**
 * Implementations expose a backend and accept results tagged with a long cursor.
 */
public interface EventDispatcher {

    void initialize();

    p5.a_2 getBackend();

    void handleResult(long cursor, p5.c_2.b_2 result, String events);
}
