// Stand-in for Firebase's common registrar (not served here): a(value) makes a value safe for a
// user-agent entry, with spaces and slashes turned into underscores.
package com.google.firebase;

public final class FirebaseCommonRegistrar {
    private FirebaseCommonRegistrar() {}

    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
