// Stand-in for Firebase Instance ID's InstanceIdResult (com.google.firebase is not served).
package com.google.firebase.iid;

import androidx.annotation.NonNull;

public interface InstanceIdResult {
    @NonNull
    String getToken();
}
