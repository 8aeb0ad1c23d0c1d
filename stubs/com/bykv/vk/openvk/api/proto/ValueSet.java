// Stand-in for the Pangle/GroMore ad SDK (not served here): a set of values by numeric key, as the
// mediation adapters pass them.
package com.bykv.vk.openvk.api.proto;

import android.util.SparseArray;

public class ValueSet {
  private final SparseArray<Object> values;

  public ValueSet(SparseArray<Object> values) {
    this.values = values == null ? new SparseArray<>() : values;
  }

  public boolean isEmpty() {
    return values.size() == 0;
  }

  public <T> T objectValue(int key, Class<T> type) {
    Object value = values.get(key);
    return type.isInstance(value) ? type.cast(value) : null;
  }

  public boolean booleanValue(int key) {
    return Boolean.TRUE.equals(values.get(key));
  }

  public String stringValue(int key) {
    Object value = values.get(key);
    return value == null ? null : value.toString();
  }

  public int intValue(int key) {
    Object value = values.get(key);
    return value instanceof Number ? ((Number) value).intValue() : 0;
  }

  /** The finished value set (a builder's last step in the SDK); this set itself. */
  public ValueSet qu() {
    return this;
  }

  public SparseArray<Object> sparseArray() {
    return values;
  }
}
