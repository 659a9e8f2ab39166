// Reaches RecyclerView's package-private FastScroller (its scroll listener's body, updateScrollPosition),
// which the app's merged RecyclerScrollListener names in its type 4. Only code in this package can
// call it; RecyclerView installs its own listener for each FastScroller, so nothing hands one to the app.
package androidx.recyclerview.widget;

public final class FastScrollerUpdate {
    private FastScrollerUpdate() {
    }

    public static void updateScrollPosition(Object scroller, int offsetX, int offsetY) {
        ((FastScroller) scroller).updateScrollPosition(offsetX, offsetY);
    }
}
