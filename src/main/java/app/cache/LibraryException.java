/*
 * Unchecked exception carrying an optional message and cause.
 */
package app.cache;

public class LibraryException extends RuntimeException {
    public LibraryException(String str) {
        super(str.toString());
    }

    /**
     * The int argument is ignored; only the message is kept.
     */
    public LibraryException(String str, int i) {
        super(str);
    }

    public LibraryException() {
    }

    public LibraryException(String str, Throwable th) {
        super(str, th);
    }

    public LibraryException(Throwable th) {
        super(th);
    }
}
