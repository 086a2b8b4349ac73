package cast;

import com.google.android.gms.common.api.Api;

/**
 * The client that cast API calls run against.
 */
public final class CastServiceClient implements Api.AnyClient {
}
