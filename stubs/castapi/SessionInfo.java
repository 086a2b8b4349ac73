// Stand-in for the Cast SDK's started-session information (play-services-cast is not served),
// under the name this code imports; it carries nothing.
package castapi;

public class SessionInfo {
}
