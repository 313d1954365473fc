// Stand-in for Kotlin's Unit under its shrunk name: the "no value" result.
package unnamed;

import kotlin.Unit;

public final class ke {
    public static final Unit d = Unit.INSTANCE;
}
