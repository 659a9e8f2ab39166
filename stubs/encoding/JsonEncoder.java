// Stand-in for the Firebase JSON data encoder (firebase-encoders-json; not served here).
// Called members only.
package encoding;

/** Encodes an object as a JSON string. */
public interface JsonEncoder {
    String toJson(Object value);
}
