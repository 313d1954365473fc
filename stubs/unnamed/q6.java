// Stand-in for Kotlin's Iterable.joinTo under its shrunk name, with no limit.
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class q6 {
    public static <T, A extends Appendable> A A(Iterable<? extends T> items, A buffer, CharSequence separator, CharSequence prefix,
            CharSequence postfix, CharSequence truncated, Function1<? super T, ? extends CharSequence> transform) {
        return CollectionsKt.joinTo(items, buffer, separator, prefix, postfix, -1, truncated, transform);
    }
}
