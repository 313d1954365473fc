// Stand-in for Kotlin's text helpers (kotlin.text.StringsKt) under their shrunk names.
package unnamed;

import kotlin.text.StringsKt;

public final class sl {
    /** CharSequence.trim(): the text without leading and trailing whitespace. */
    public static CharSequence s0(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** CharSequence.isBlank(): true for an empty or all-whitespace text. */
    public static boolean q0(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
