// Stand-in for the Cast SDK's cast device (play-services-cast is not served), under the name this
// code imports; it carries nothing, since no device is ever discovered.
package castapi;

public class CastDevice {
}
