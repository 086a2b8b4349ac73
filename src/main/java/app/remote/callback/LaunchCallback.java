package app.remote.callback;

import tasks.CompletionListener;
import tasks.ResultTask;

public final class LaunchCallback implements CompletionListener {
    public final SessionCallbackHandler owner;

    public LaunchCallback(SessionCallbackHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete(ResultTask task) {
        // Passes the finished task to SessionController with the owner's owner, labelled
        // "launchApplication".
        SessionController.handleConnectionResult(owner.owner, "launchApplication", task);
    }
}
