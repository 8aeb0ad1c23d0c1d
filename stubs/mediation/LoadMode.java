// Stand-in for the Pangle/GroMore ad SDK (not served here): how a slot is loaded.
package mediation;

public enum LoadMode {
  UNKNOWN,
  LOAD
}
