// Stand-in for a callback type of the permission library's host (XXPermissions, not served here):
// it only marks the GroMore listener as one; no member of it is called.
package host;

public interface HostCallback {
}
