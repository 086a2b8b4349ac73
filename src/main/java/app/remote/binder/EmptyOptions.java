/*
 * Marker Api.ApiOptions with no settings, for APIs taking no options.
 */
package app.remote.binder;

import com.google.android.gms.common.api.Api;

public final class EmptyOptions implements Api.ApiOptions {
}
