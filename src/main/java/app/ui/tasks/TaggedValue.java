/*
 * Immutable pair of an arbitrary value and an integer tag, both fixed at construction.
 */
package app.ui.tasks;

public final class TaggedValue {

    public final int tag;
    public final Object value;

    public TaggedValue(Object obj, int i) {
        this.tag = i;
        this.value = obj;
    }
}
