// Stand-in for Kotlin's listOf(element) under its shrunk name.
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class qm {
    public static <T> List<T> p(T element) {
        return CollectionsKt.listOf(element);
    }
}
