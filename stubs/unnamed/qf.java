// Stand-in for the iterator of Kotlin's CharSequence.lineSequence() under its shrunk name.
package unnamed;

import java.util.Iterator;

import kotlin.text.StringsKt;

public final class qf implements Iterator<String> {
    private final Iterator<String> lines;

    public qf(String text) {
        lines = StringsKt.lineSequence(text).iterator();
    }

    @Override
    public boolean hasNext() {
        return lines.hasNext();
    }

    @Override
    public String next() {
        return lines.next();
    }
}
