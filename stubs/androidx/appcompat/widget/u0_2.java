// Stand-in for AppCompat's drop-down list view (DropDownListView, minified u0_2), package-private there:
// the popup's list, whose selection highlight is hidden while a touch drags across it (see E0_2).
package androidx.appcompat.widget;

public class u0_2 {
    public boolean listSelectionHidden;

    public void setListSelectionHidden(boolean hidden) {
        listSelectionHidden = hidden;
    }
}
