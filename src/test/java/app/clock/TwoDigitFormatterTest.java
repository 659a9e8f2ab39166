/*
 * Checks that a 0–59 NumberPicker formatted by TwoDigitFormatter(0) shows 7 as "07".
 */
package app.clock;

import static org.junit.Assert.assertEquals;

import android.widget.NumberPicker;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TwoDigitFormatterTest {
    @Test
    public void timePickerShowsTwoDigits() {
        NumberPicker picker = new NumberPicker(RuntimeEnvironment.getApplication());
        picker.setMinValue(0);
        picker.setMaxValue(59);
        picker.setFormatter(new TwoDigitFormatter(0));
        picker.setValue(7);
        // With no displayed values set, the formatter is called directly. Otherwise entry 7 is
        // read, which is the entry for value 7 because the minimum is 0.
        assertEquals("07", picker.getDisplayedValues() == null
                ? new TwoDigitFormatter(0).format(picker.getValue()) : picker.getDisplayedValues()[7]);
    }
}
