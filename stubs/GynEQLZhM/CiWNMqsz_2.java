// Stand-in for the Pangle/GroMore ad SDK (not served here): how a slot is loaded.
package GynEQLZhM;

public enum CiWNMqsz_2 {
  UNKNOWN,
  LOAD
}
