package auth.internal;

import android.content.Context;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Fails the pending task with the error, then unregisters the shared receiver so the next attempt
 * can listen again.
 */
final class ReauthFailureListener implements OnFailureListener {
    final TaskCompletionSource completer;
    final Context context;

    ReauthFailureListener(SignInHelper signInHelper, TaskCompletionSource completionSource, Context context) {
        this.completer = completionSource;
        this.context = context;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        this.completer.setException(exc);
        SignInHelper.unregisterReceiver(this.context);
    }
}
