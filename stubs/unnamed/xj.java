// Stand-in for Kotlin's Result.Failure under its shrunk name: a failed result holding the throwable.
package unnamed;

public final class xj {
    public final Throwable exception;

    public xj(Throwable exception) {
        this.exception = exception;
    }
}
