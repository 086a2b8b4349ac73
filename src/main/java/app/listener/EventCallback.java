/*
 * Callback that receives one event as a key string and a value string.
 */
package app.listener;

public interface EventCallback
{
    void onEvent(String eventKey, String eventValue);
}
