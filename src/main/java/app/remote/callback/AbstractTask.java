package app.remote.callback;

/**
 * Subclasses supply the work in run. This class holds no state.
 */
public abstract class AbstractTask {
    /**
     * Runs the command from the current {@link AbstractTask};
     */
    public abstract void run();
}
