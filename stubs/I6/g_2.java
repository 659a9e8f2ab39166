package I6;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import de.mrapp.android.tabswitcher.Tab;
import de.mrapp.android.tabswitcher.TabSwitcher;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the tab switcher library's model (minified I6.g_2): the tabs, the selected one,
 * whether the tab list is shown, and the toolbar's settings; its listeners (c) are told of
 * toolbar changes.
 */
public class g_2 {
    /** The switcher this model belongs to. */
    public final TabSwitcher b;
    public final List<c_2> c = new CopyOnWriteArrayList<>();
    public final ArrayList<Tab> tabs = new ArrayList<>();
    public int selectedIndex = -1;
    public boolean switcherShown;
    /** Set by the app; the plain list has no empty view to switch on by it. */
    public boolean Q;
    /** Whether the toolbar shows. */
    public boolean F;
    /** The toolbar's menu resource and its item listener. */
    public int L;
    public Toolbar.OnMenuItemClickListener R;
    /** Set by the app; the plain list shows no tab previews to hand it to. */
    public Object D;
    /** The toolbar's add-tab button: icon and click listener. */
    public Drawable H;
    public View.OnClickListener K;

    public g_2(TabSwitcher switcher) {
        this.b = switcher;
    }

    /** Whether the tab list is shown. */
    public boolean h() {
        return switcherShown;
    }

    /** Sets the add-tab button and tells the listeners. */
    public void j(Drawable icon, View.OnClickListener listener) {
        H = icon;
        K = listener;
        for (c_2 l : c) {
            l.s();
        }
    }

    /** The tab at index. */
    public Tab o(int index) {
        return tabs.get(index);
    }
}
