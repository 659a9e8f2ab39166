// Stand-in for Google Play services' connection result (play-services-base, not served by Maven
// Central): the type an InMobi connection-failed callback takes. No Play services client connects
// here, so nothing makes one.
package com.google.android.gms.common;

public class ConnectionResult {
}
