// Stand-in for Kotlin's mapOf(vararg pairs) under its shrunk name: the map keeps the pairs' order.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class mg {
    @SafeVarargs
    public static <K, V> Map<K, V> S(ki<K, V>... pairs) {
        Map<K, V> map = new LinkedHashMap<>();
        for (ki<K, V> pair : pairs) map.put(pair.first, pair.second);
        return map;
    }
}
