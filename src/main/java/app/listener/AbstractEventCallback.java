/*
 * Abstract subclass of CallbackBase that adds no members of its own.
 */
package app.listener;

import core.CallbackBase;

public abstract class AbstractEventCallback extends CallbackBase
{

}
