/*
 * Supplier that maps its index to one static call on qu, so a single class can serve as many
 * different suppliers. The index is fixed at construction, and each get call runs the chosen call
 * again rather than caching its result.
 */
package supplier;

import com.byazt.qa.qu;

import java.util.function.Supplier;

public final class ConfigSupplier implements Supplier {
    public final int index;

    public ConfigSupplier(int i) {
        this.index = i;
    }

    @Override
    public final Object get() {
        // Indices 0 to 17 each have a case; any other index, such as 18 or -1, falls to the
        // default and calls ykFyEk. The raw Supplier returns Object, so callers must cast.
        switch (this.index) {
            case 0:
                return qu.iPndcJy();
            case 1:
                return qu.OpjnoHTNM();
            case 2:
                return qu.ChkBJvtJp();
            case 3:
                return qu.IQxPxpUVq();
            case 4:
                return qu.lzZWwKN();
            case 5:
                return qu.CiWNMqsz();
            case 6:
                return qu.kUHbkEm();
            case 7:
                return qu.xWnCtsvZX();
            case 8:
                return qu.wAdoIXYe();
            case 9:
                return qu.RLLQQDMTD();
            case 10:
                return qu.QkXoUBN();
            case 11:
                return qu.yEDzWUNP();
            case 12:
                return qu.LcknPVGiR();
            case 13:
                return qu.lSqGQUE();
            case 14:
                return qu.epBNdrFw();
            case 15:
                return qu.vvOXFCpAH();
            case 16:
                return qu.QcOROtkZ();
            case 17:
                return qu.wfJJfb();
            default:
                return qu.ykFyEk();
        }
    }
}
