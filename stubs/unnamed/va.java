// Stand-in for Kotlin's emptyList() under its shrunk name.
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class va {
    public static final List a = CollectionsKt.emptyList();
}
