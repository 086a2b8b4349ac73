package app.remote.binder;

import h8.ApiOptions;

/**
 * Options type with no fields, for APIs that take no configuration.
 */
public final class EmptyOptions implements ApiOptions {
}
