// Stand-in for Kotlin's Pair under its shrunk name.
package unnamed;

public final class ki<A, B> {
    public final A first;
    public final B second;

    public ki(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
