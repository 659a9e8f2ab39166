/*
 * Shows NumberPicker values zero-padded to two digits, so 5 displays as "05" and 12 as "12",
 * whatever index is given.
 */
package app.clock;

import android.widget.NumberPicker;

public final class TwoDigitFormatter implements NumberPicker.Formatter {
    public final int index;

    public TwoDigitFormatter(int Index) {
        this.index = Index;
    }

    @Override
    public final String format(int v) {
        switch (this.index) {
            case 0:
                return String.format("%02d", v);
            default:
                return String.format("%02d", v);
        }
    }
}
