/*
 * Wraps request info plus a limit and a flag. getText returns the info's key, or an empty string
 * when there is no info.
 */
package com.fenrizo.ads.gromore;

public final class TextHolder {

   public final AdRequestInfo source;
   public int limit;
   public boolean flag;

   public TextHolder(AdRequestInfo info) {
      this.source = info;
   }

   public final String getText() {
      return this.source != null ? this.source.toKey() : "";
   }

   public TextHolder(AdRequestInfo info, int limit) {
      this.source = info;
      // Negative limits are clamped to zero.
      this.limit = Math.max(0, limit);
   }
}
