// Stand-in for AppCompat's action menu presenter internals (ActionMenuPresenter, minified m_2) that the
// app's merged dispatcher (CallbackAdapter.onCloseMenu/onOpenSubMenu) names: the presenter's callback,
// its menu and the id of the opened submenu. AppCompat keeps these package-private and no app code
// hands a presenter over, so those branches never run here.
package androidx.appcompat.widget;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

public class m_2 {
    public MenuPresenter.Callback g;
    public MenuBuilder d;
    public int D;
}
