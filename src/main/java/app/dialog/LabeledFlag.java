package app.dialog;

/**
 * A text label paired with a mutable checked state.
 */
public final class LabeledFlag {
    public final String label;
    public boolean checked;
    public LabeledFlag(String label, boolean checked) {
        this.label = label;
        this.checked = checked;
    }
}
