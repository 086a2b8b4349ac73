package app.remote.callback;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class LaunchCallback implements OnCompleteListener {
    public final SessionCallbackHandler owner;

    public LaunchCallback(SessionCallbackHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete(Task task) {
        // Passes the finished task to CastSession with the owner's owner, labelled
        // "launchApplication".
        CastSession.onTaskCompleted(owner.owner, "launchApplication", task);
    }
}
