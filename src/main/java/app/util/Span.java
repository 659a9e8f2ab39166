/*
 * Mutable start and end pair of longs; the int constructor argument is ignored and the empty
 * constructor leaves both at zero.
 */
package app.util;

public final class Span {
    public long start;
    public long end;

    public Span(long start, long end, int ignored) {
        this.start = start;
        this.end = end;
    }

    public Span() {

    }
}
