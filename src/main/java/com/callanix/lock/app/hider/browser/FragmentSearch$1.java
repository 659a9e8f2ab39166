/*
 * Gson TypeToken that keeps List<String> available at runtime for deserializing.
 */
package com.callanix.lock.app.hider.browser;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class FragmentSearch$1 extends TypeToken<List<String>> {
    public FragmentSearch$1() {
    }
}
