package I6;

/**
 * Stand-in for the tab switcher library's model listener (minified I6.c_2): s when the toolbar's
 * menu or add button changed, h when the toolbar's visibility changed.
 */
public interface c_2 {
    void s();

    void h();
}
