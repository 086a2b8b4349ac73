package core;

import app.listener.EventCallback;

/**
 * Base of the project's event callbacks: a subclass receives events through onEvent.
 */
public abstract class CallbackBase implements EventCallback {
}
