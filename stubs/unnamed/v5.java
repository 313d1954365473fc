// Stand-in for Kotlin's Int.coerceIn(min, max) under its shrunk name.
package unnamed;

import kotlin.ranges.RangesKt;

public final class v5 {
    public static int k(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }
}
