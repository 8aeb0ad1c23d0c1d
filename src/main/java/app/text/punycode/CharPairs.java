package app.text.punycode;

import ads.init.GroMoreInitializer;

public abstract class CharPairs {
  public static final GroMoreInitializer pairBuffer = new GroMoreInitializer(5);

  // Combines two consecutive 7-bit chars into one 14-bit value
  public static final int charPairAt(int i, String text) {
    // Needs i + 1 < text.length(); "ab" at 0 gives 97 * 128 + 98 = 12514.
    return (text.charAt(i) << 7) + text.charAt(i + 1);
  }
}
