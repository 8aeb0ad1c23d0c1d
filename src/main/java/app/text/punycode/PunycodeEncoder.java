/*
 * Punycode helpers: the "xn--" prefix as UTF-8 bytes, bias adaptation, and the mapping of digits
 * to basic characters.
 */
package app.text.punycode;

import okio.ByteString;

public abstract class PunycodeEncoder {
  public static final ByteString acePrefix = ByteString.Companion.encodeUtf8("xn--");

  /**
   * numPoints must be nonzero. For example, not first with divisor 1000 and numPoints 2 gives
   * delta 500, then 750, then one loop pass (21, k 36), returning 36 + 756/59 = 48.
   */
  public static int adaptBias(int divisor, int numPoints, boolean isFirst) {
        int delta;
        if (isFirst) {
            delta = divisor / 700;
        } else {
            delta = divisor / 2;
        }

        divisor = delta + delta / numPoints;
        var k = 0;
        while (divisor > 455) {
            divisor /= 35;
            k += 36;
        }

        return k + 36 * divisor / (divisor + 38);
    }

  /**
   * Digits 0 to 25 become 'a' to 'z' (97 is 'a'), and 26 to 35 become '0' to '9' (26 + 22 = 48,
   * '0').
   */
  public static int digitToChar(int digit) {
        if (digit < 26) {
            return digit + 97;
        }
        if (digit >= 36) {
            throw new IllegalStateException(("unexpected digit: " + digit).toString());
        }
        return digit + 22;
    }
}
