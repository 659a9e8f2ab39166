package de.mrapp.android.tabswitcher;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in for the tab switcher library's TabSwitcher view (de.mrapp.android.tabswitcher, served
 * by no registry here): a plain tab list. A toolbar holds the app's menu, its add-tab button and a
 * navigation button; below it either the selected tab's view (made by the decorator, one visible
 * at a time) or, while the switcher is shown, the list of tabs (tap a row to switch to it, its
 * cross to close it). Adding, switching and closing are real; there are no animations.
 */
public class TabSwitcher extends FrameLayout implements I6.c_2 {
    /** The model: tabs, selection and toolbar settings. */
    public final I6.g_2 f_4 = new I6.g_2(this);
    /** The switcher's listeners. */
    public final Set<w_2> c = new CopyOnWriteArraySet<>();

    private final Toolbar toolbar;
    private final ImageButton addButton;
    private final FrameLayout content;
    private final ListView tabList;
    private final TabListAdapter tabListAdapter = new TabListAdapter();
    private final HashMap<Tab, View> tabViews = new HashMap<>();
    private i decorator;
    /** The last toolbar area and padding the app handed to c; the plain list lays out without them. */
    public m_2 toolbarArea;
    public f_2 padding;

    public TabSwitcher(Context context) {
        this(context, null);
    }

    public TabSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        toolbar = new Toolbar(context);
        addButton = new ImageButton(context);
        addButton.setBackground(null);
        addButton.setVisibility(GONE);
        toolbar.addView(addButton, new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,
                Toolbar.LayoutParams.WRAP_CONTENT));
        root.addView(toolbar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        content = new FrameLayout(context);
        root.addView(content, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        tabList = new ListView(context);
        tabList.setAdapter(tabListAdapter);
        tabList.setVisibility(GONE);
        tabList.setOnItemClickListener((parent, view, position, id) -> selectTab(position));
        root.addView(tabList, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        f_4.c.add(this);
        s();
        h();
    }

    /** Sets the toolbar's navigation button, which the app uses to show or hide the tab list. */
    public static void i(TabSwitcher switcher, View.OnClickListener listener) {
        if (switcher.toolbar.getNavigationIcon() == null) {
            switcher.toolbar.setNavigationIcon(android.R.drawable.ic_menu_agenda);
            switcher.toolbar.setNavigationContentDescription("Tabs");
        }
        switcher.toolbar.setNavigationOnClickListener(listener);
    }

    public void setDecorator(i decorator) {
        this.decorator = decorator;
    }

    public int getCount() {
        return f_4.tabs.size();
    }

    public int getSelectedTabIndex() {
        return f_4.selectedIndex;
    }

    public Tab getSelectedTab() {
        return f_4.selectedIndex < 0 ? null : f_4.tabs.get(f_4.selectedIndex);
    }

    public Toolbar[] getToolbars() {
        return new Toolbar[]{toolbar};
    }

    public b_2 getLayout() {
        return getResources().getConfiguration().smallestScreenWidthDp >= 600 ? b_2.TABLET : b_2.PHONE;
    }

    public void c(m_2 area) {
        toolbarArea = area;
    }

    public void c(f_2 padding) {
        this.padding = padding;
    }

    /** Runs a modification (p_2, q_2, or several tabs added back). */
    public void e(Runnable modification) {
        modification.run();
    }

    /** Adds tab at index and shows it. */
    public void d(Tab tab, int index, a_2 animation) {
        int at = Math.max(0, Math.min(index, getCount()));
        f_4.tabs.add(at, tab);
        f_4.selectedIndex = at;
        setSwitcherShown(false);
        showSelected();
        for (w_2 listener : c) {
            listener.b(this, at, tab, animation);
        }
    }

    /** Closes one tab; the tab after it (or the last one) becomes the selected tab. */
    public void removeTab(Tab tab) {
        int index = f_4.tabs.indexOf(tab);
        if (index < 0) {
            return;
        }
        f_4.tabs.remove(index);
        View view = tabViews.remove(tab);
        if (view != null) {
            content.removeView(view);
        }
        int selected = f_4.selectedIndex;
        if (index < selected || selected >= getCount()) {
            selected--;
        }
        f_4.selectedIndex = getCount() == 0 ? -1 : Math.max(selected, 0);
        showSelected();
        tabListAdapter.notifyDataSetChanged();
        for (w_2 listener : c) {
            listener.t(this, index, tab, new l_2(-1));
        }
    }

    /** Closes every tab. */
    public void clear() {
        Tab[] removed = f_4.tabs.toArray(new Tab[0]);
        f_4.tabs.clear();
        tabViews.clear();
        content.removeAllViews();
        f_4.selectedIndex = -1;
        tabListAdapter.notifyDataSetChanged();
        for (w_2 listener : c) {
            listener.d(this, removed, new l_2(-1));
        }
    }

    /** Shows the tab list instead of the selected tab, or the other way round. */
    public void setSwitcherShown(boolean shown) {
        boolean changed = f_4.switcherShown != shown;
        f_4.switcherShown = shown;
        tabListAdapter.notifyDataSetChanged();
        tabList.setVisibility(shown ? VISIBLE : GONE);
        content.setVisibility(shown ? GONE : VISIBLE);
        if (changed) {
            for (w_2 listener : c) {
                if (shown) {
                    listener.e();
                } else {
                    listener.f();
                }
            }
        }
    }

    private void selectTab(int index) {
        boolean changed = index != f_4.selectedIndex;
        f_4.selectedIndex = index;
        setSwitcherShown(false);
        showSelected();
        if (changed) {
            for (w_2 listener : c) {
                listener.r();
            }
        }
    }

    private void showSelected() {
        Tab selected = getSelectedTab();
        for (View view : tabViews.values()) {
            view.setVisibility(GONE);
        }
        if (selected == null || decorator == null) {
            return;
        }
        View view = tabViews.get(selected);
        if (view == null) {
            view = decorator.onInflateView(LayoutInflater.from(getContext()), content, selected);
            tabViews.put(selected, view);
            content.addView(view);
        }
        view.setVisibility(VISIBLE);
        decorator.onShowTab(getContext(), this, view, selected, f_4.selectedIndex);
    }

    /** The model's toolbar menu or add button changed. */
    @Override
    public void s() {
        toolbar.getMenu().clear();
        if (f_4.L != 0) {
            toolbar.inflateMenu(f_4.L);
        }
        toolbar.setOnMenuItemClickListener(f_4.R);
        addButton.setImageDrawable(f_4.H);
        addButton.setOnClickListener(f_4.K);
        addButton.setVisibility(f_4.H != null ? VISIBLE : GONE);
    }

    /** The model's toolbar visibility changed. */
    @Override
    public void h() {
        toolbar.setVisibility(f_4.F ? VISIBLE : GONE);
    }

    /** Rows of the tab list: the title, and a cross that closes the tab. */
    private final class TabListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return f_4.tabs.size();
        }

        @Override
        public Object getItem(int position) {
            return f_4.tabs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setPadding(pad, pad, pad, pad);
            Tab tab = f_4.tabs.get(position);
            TextView title = new TextView(context);
            title.setText(tab.getTitle());
            title.setSelected(position == f_4.selectedIndex);
            row.addView(title, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            TextView close = new TextView(context);
            close.setText("\u2715");
            close.setContentDescription("Close tab");
            close.setOnClickListener(v -> removeTab(tab));
            row.addView(close, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            return row;
        }
    }
}
