// Stand-in for the Cast SDK's result payload type (play-services-cast is not served), under the
// name this code imports; it carries nothing.
package m8;

public class ResultPayload {
}
