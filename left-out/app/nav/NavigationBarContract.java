/*
 * Empty interface that only extends i, adding no members itself.
 */
package app.nav;

import com.google.android.material.navigation.i;

public interface NavigationBarContract extends i {
}
