// Stand-in for Firebase Auth's MultiFactorInfo (com.google.firebase is not served): one enrolled
// second factor.
package com.google.firebase.auth;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class MultiFactorInfo extends AbstractSafeParcelable {
}
