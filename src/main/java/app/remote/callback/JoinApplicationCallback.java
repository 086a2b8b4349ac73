/*
 * Completion listener for the join-application task: it forwards the finished task, tagged
 * "joinApplication", to CastSession.onTaskCompleted for the session that owns the given handler.
 */
package app.remote.callback;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class JoinApplicationCallback implements OnCompleteListener {
    public final SessionCallbackHandler owner;

    public JoinApplicationCallback(SessionCallbackHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete(Task task) {
        CastSession.onTaskCompleted(this.owner.owner, "joinApplication", task);
    }
}
