/*
 * Marker interface extending h_2 and declaring no members of its own.
 */
package app.nav;

import com.google.android.material.navigation.h_2;

public
interface NavigationBarBase extends h_2 {
}
