/*
 * Success callback for the sign-in and reauthenticate tasks. It completes the TaskCompletionSource
 * with the task result, then unregisters the helper's receiver and clears its flag so
 * startListening can register again.
 */
package auth.internal;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

final class SignInSuccessListener implements OnSuccessListener {
    final TaskCompletionSource completer;
    final Context context;

    SignInSuccessListener(SignInHelper signInHelper, TaskCompletionSource completionSource, Context context) {
        this.completer = completionSource;
        this.context = context;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object result) {
        this.completer.setResult(result);
        SignInHelper.unregisterReceiver(this.context);
    }
}
