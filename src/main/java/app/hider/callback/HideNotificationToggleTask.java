/*
 * A coroutine body that flips one package name in the stored list of apps whose notifications are
 * hidden. Gson reads the list as a JSON string array from the HIDE_NOTIFICATION_APP_LIST pref. The
 * package is removed if present and appended if not, and the list is written back as JSON. The
 * task also records that the user changed the setting by hand. An empty package name leaves both
 * prefs untouched.
 */
package app.hider.callback;

import com.google.gson.Gson;

import java.util.ArrayList;

import kotlinx.coroutines.CoroutineScope;
import app.dialog.AppUtilKt;

public final class HideNotificationToggleTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String packageName;

    public HideNotificationToggleTask(String str, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.packageName = str;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new HideNotificationToggleTask(this.packageName, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        HideNotificationToggleTask hideNotificationToggleTask = (HideNotificationToggleTask) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        hideNotificationToggleTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        String str = this.packageName;
        // An empty name skips the whole body, so neither the manual flag nor the list is written.
        if (str.length() > 0) {
            AppUtilKt.setBooleanPref("IS_HIDE_NOTIFICATION_BY_USER_MANUALLY", true);
            ArrayList<String> list = new ArrayList<>();
            // A missing pref and a null parse result both start from an empty list, so the first
            // toggle stores a one-item list.
            String stringPref = AppUtilKt.getStringPref("HIDE_NOTIFICATION_APP_LIST", null);
            if (stringPref != null) {
                String[] strArr = new Gson().fromJson(stringPref, String[].class);
                if (strArr != null) {
                    for (String str2 : strArr) {
                        list.add(str2);
                    }
                }
            }
            // Toggle: drop the package if it was listed, otherwise add it
            if (!list.remove(str)) {
                list.add(str);
            }
            // Example: with ["a","b"] stored, toggling "a" saves ["b"] and toggling "c" saves
            // ["a","b","c"]. remove() drops only the first match, so a name stored twice stays
            // listed once.
            AppUtilKt.setStringPref("HIDE_NOTIFICATION_APP_LIST", new Gson().toJson(list));
        }
        return kotlin.Unit.INSTANCE;
    }
}
