/*
 * Copies settings from two older SharedPreferences stores into the key names used by AppUtilKt, in
 * a single coroutine step with no suspension. Each value is copied only when the new key is still
 * unset and the old store holds a value, so running it again does not overwrite values already
 * migrated. The lock list migration can also enable the kid zone and start AppLockService. The
 * language migration applies a locale to the splash activity's resources. The last step sets
 * IS_OLD_KEY_RETRIEVED on every run, including when nothing was copied.
 */
package app.hider;

import android.content.pm.PackageManager;
import kotlin.ResultKt;
import app.dialog.AppUtilKt;

import app.task.ActivityTracker;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.callanix.lock.app.hider.services.AppLockService;
import com.callanix.lock.app.hider.ui.activity.SplashActivity;
import com.google.gson.Gson;

import androidx.core.content.ContextCompat;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.dialog.PrefsUtils;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PreferenceMigration
        extends SuspendLambda
        implements Function2<Object, Object, Object> {

    public final SplashActivity splashActivity;
    /**
     * Old store read for the clock password and the clock-lock answer.
     */
    public final SharedPreferences clockLockPref;
    /**
     * Old store read for every other migrated key.
     */
    public final SharedPreferences defaultPreferences;

    public PreferenceMigration(SharedPreferences sharedPreferences, SharedPreferences sharedPreferences2, SplashActivity splashActivity, Continuation continuation) {
        super(2, (Continuation) continuation);
        this.defaultPreferences = sharedPreferences;
        this.clockLockPref = sharedPreferences2;
        this.splashActivity = splashActivity;
    }

    public final Object invoke(Object obj, Object obj2) {
        PreferenceMigration create = (PreferenceMigration) create(obj, (Continuation) obj2);
        Unit instance = Unit.INSTANCE;
        create.invokeSuspend(instance);
        return instance;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new PreferenceMigration(this.defaultPreferences, this.clockLockPref, this.splashActivity, continuation);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Null from the new store means "not yet migrated"; null from the old store means there is
        // nothing to copy. The same pattern repeats for each day key below.
        if (AppUtilKt.getStringPref("1DAYS", (String) null) == null) {
            String string = this.defaultPreferences.getString("1DAYS", (String) null);
            if (string != null) {
                AppUtilKt.setStringPref("1DAYS", string);
            }
        }
        if (AppUtilKt.getStringPref("2DAYS", (String) null) == null) {
            String string2 = this.defaultPreferences.getString("2DAYS", (String) null);
            if (string2 != null) {
                AppUtilKt.setStringPref("2DAYS", string2);
            }
        }
        if (AppUtilKt.getStringPref("3DAYS", (String) null) == null) {
            String string3 = this.defaultPreferences.getString("3DAYS", (String) null);
            if (string3 != null) {
                AppUtilKt.setStringPref("3DAYS", string3);
            }
        }
        if (AppUtilKt.getStringPref("7DAYS", (String) null) == null) {
            String string4 = this.defaultPreferences.getString("7DAYS", (String) null);
            if (string4 != null) {
                AppUtilKt.setStringPref("7DAYS", string4);
            }
        }
        if (AppUtilKt.getStringPref("15DAYS", (String) null) == null) {
            String string5 = this.defaultPreferences.getString("15DAYS", (String) null);
            if (string5 != null) {
                AppUtilKt.setStringPref("15DAYS", string5);
            }
        }
        if (AppUtilKt.getStringPref("30DAYS", (String) null) == null) {
            String string6 = this.defaultPreferences.getString("30DAYS", (String) null);
            if (string6 != null) {
                AppUtilKt.setStringPref("30DAYS", string6);
            }
        }
        // For the flag keys, -1 plays the role of null, so a real stored value of -1 is treated as
        // absent and never copied.
        if (AppUtilKt.getIntPref("DAY1FLAG", -1) == -1) {
            int i = this.defaultPreferences.getInt("DAY1FLAG", -1);
            if (i != -1) {
                AppUtilKt.setIntPref("DAY1FLAG", i);
            }
        }
        if (AppUtilKt.getIntPref("DAY2FLAG", -1) == -1) {
            int i2 = this.defaultPreferences.getInt("DAY2FLAG", -1);
            if (i2 != -1) {
                AppUtilKt.setIntPref("DAY2FLAG", i2);
            }
        }
        if (AppUtilKt.getIntPref("DAY3FLAG", -1) == -1) {
            int i3 = this.defaultPreferences.getInt("DAY3FLAG", -1);
            if (i3 != -1) {
                AppUtilKt.setIntPref("DAY3FLAG", i3);
            }
        }
        if (AppUtilKt.getIntPref("DAY7FLAG", -1) == -1) {
            int i4 = this.defaultPreferences.getInt("DAY7FLAG", -1);
            if (i4 != -1) {
                AppUtilKt.setIntPref("DAY7FLAG", i4);
            }
        }
        if (AppUtilKt.getIntPref("DAY15FLAG", -1) == -1) {
            int i5 = this.defaultPreferences.getInt("DAY15FLAG", -1);
            if (i5 != -1) {
                AppUtilKt.setIntPref("DAY15FLAG", i5);
            }
        }
        if (AppUtilKt.getIntPref("DAY30FLAG", -1) == -1) {
            int i6 = this.defaultPreferences.getInt("DAY30FLAG", -1);
            if (i6 != -1) {
                AppUtilKt.setIntPref("DAY30FLAG", i6);
            }
        }
        // The old key name differs from the new one, so the key is renamed as well as copied.
        if (AppUtilKt.getStringPref("PATTERN_CODE", (String) null) == null) {
            String string7 = this.defaultPreferences.getString("pattern code", (String) null);
            if (string7 != null) {
                AppUtilKt.setStringPref("PATTERN_CODE", string7);
            }
        }
        if (AppUtilKt.getStringPref("CLOCK_PASSWORD", (String) null) == null) {
            String string8 = this.clockLockPref.getString("password", (String) null);
            if (string8 != null) {
                AppUtilKt.setStringPref("CLOCK_PASSWORD", string8);
            }
        }
        // The lock list is read before the branch, so this whole migration, including the service
        // start, is skipped once APP_LOCK_LIST exists.
        String stringPref = AppUtilKt.getStringPref("APP_LOCK_LIST", (String) null);
        SplashActivity splashActivity2 = this.splashActivity;
        if (stringPref == null) {
            String string9 = this.defaultPreferences.getString("list app kid zone", (String) null);
            if (string9 != null) {
                String stringPref2 = string9;
                ArrayList arrayList = new ArrayList();
                try {
                    // Expects a JSON object whose "lst" array holds strings. On a JSONException
                    // the entries read so far stay in the list, and that partial list is still
                    // saved.
                    JSONArray jSONArray = new JSONObject(stringPref2).getJSONArray("lst");
                    int length = jSONArray.length();
                    for (int i7 = 0; i7 < length; i7++) {
                        arrayList.add(jSONArray.getString(i7));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Saved as a plain JSON array, for example ["a","b"], which is the form read back
                // with Gson a few lines later.
                AppUtilKt.setStringPref("APP_LOCK_LIST", new Gson().toJson(arrayList));
                ArrayList arrayList2 = arrayList;
                // An empty list or a service that is already running stops here.
                if (!arrayList2.isEmpty() && !AppLockService.isRunning) {
                    ArrayList arrayList3 = new ArrayList();
                    String lockListJson = AppUtilKt.getStringPref("APP_LOCK_LIST", "");
                    if (lockListJson != null) {
                        // Reads the list just saved, instead of using arrayList, so the service
                        // decision follows what is actually stored.
                        String[] lockedApps = new Gson().fromJson(lockListJson, String[].class);
                        if (lockedApps != null) {
                            CollectionsKt.addAll(arrayList3, lockedApps);
                        }
                    }
                    if (!arrayList3.isEmpty()) {
                        // The kid zone flag is turned on only when at least one app is locked.
                        if (!AppUtilKt.getBooleanPref("ENABLE_KID_ZONE", false)) {
                            AppUtilKt.setBooleanPref("ENABLE_KID_ZONE", true);
                        }
                        // The service is only started while the tracker counts more than zero
                        // activities.
                        if (ActivityTracker.getCount() > 0) {
                            // On SDK 34 and later the foreground-service permission is requested
                            // when it is missing, with request code 123. Exceptions from the
                            // request are ignored, and the service is started without waiting for
                            // the result.
                            String str = Build.VERSION.SDK_INT >= 34 ? "android.permission.FOREGROUND_SERVICE" : null;
                            if (!(str == null || ContextCompat.checkSelfPermission(splashActivity2, str) == PackageManager.PERMISSION_GRANTED)) {
                                try {
                                    androidx.core.app.ActivityCompat.requestPermissions(splashActivity2, new String[]{str}, 123);
                                } catch (Exception unused) {
                                }
                            }
                            ContextCompat.startForegroundService(splashActivity2, new Intent(splashActivity2, AppLockService.class));
                        }
                    }
                }
            }
        }
        if (AppUtilKt.getStringPref("HIDE_APP_LIST", (String) null) == null) {
            String string10 = this.defaultPreferences.getString("HideAppsList", (String) null);
            if (string10 != null) {
                AppUtilKt.setStringPref("HIDE_APP_LIST", string10);
            }
        }
        // The "lng" flag records that the language was migrated; it is set only when an old
        // language value existed, so without one the step is tried again on the next run.
        if (!AppUtilKt.getBooleanPref("lng", false)) {
            String string11 = this.defaultPreferences.getString("SELECTED_LANGUAGE", (String) null);
            if (string11 != null) {
                PrefsUtils.saveString("language_key", string11);
                // Sets the JVM default locale and updates the splash activity's resource
                // configuration, so text loaded afterwards uses the migrated language.
                Locale locale = new Locale(string11);
                Locale.setDefault(locale);
                Resources resources = splashActivity2.getResources();
                Configuration configuration = resources.getConfiguration();
                configuration.setLocale(locale);
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
                AppUtilKt.setBooleanPref("lng", true);
            }
        }
        if (AppUtilKt.getStringPref("CLOCK_LOCK_QUES_ANS", (String) null) == null) {
            String string12 = this.clockLockPref.getString("ans", (String) null);
            if (string12 != null) {
                java.util.List<String> securityQuestions = AppUtilKt.getSecurityQuestions(splashActivity2);
                // The stored question index picks from getSecurityQuestions, defaulting to 0. The
                // result is "question-answer", for example index 1 and answer "blue" give the
                // second question followed by "-blue". An index outside the list throws.
                AppUtilKt.setStringPref("CLOCK_LOCK_QUES_ANS", securityQuestions.get(this.defaultPreferences.getInt("question", 0)) + '-' + string12);
            }
        }
        if (AppUtilKt.getStringPref("APP_LOCK_QUES_ANS", (String) null) == null) {
            String string13 = this.defaultPreferences.getString("question anser", (String) null);
            if (string13 != null) {
                java.util.List<String> securityQuestions2 = AppUtilKt.getSecurityQuestions(splashActivity2);
                // Keeps only the part after the first '-'; "2-blue" becomes "blue". Without a '-',
                // indexOf gives -1, so substring(0) keeps the whole string.
                AppUtilKt.setStringPref("APP_LOCK_QUES_ANS", securityQuestions2.get(this.defaultPreferences.getInt("QuestionPosition", 0)) + '-' + string13.substring(string13.indexOf('-') + 1));
            }
        }
        // Copied only while the new flag is still true; once it becomes false it stays false.
        if (AppUtilKt.getBooleanPref("SHOW_HINT_CLOCK", true)) {
            AppUtilKt.setBooleanPref("SHOW_HINT_CLOCK", this.defaultPreferences.getBoolean("showhint", true));
        }
        // These two flags are copied only while still false, so once true they stay true.
        if (!AppUtilKt.getBooleanPref("SHOW_HIGHLIGHT_IMAGE", false)) {
            AppUtilKt.setBooleanPref("SHOW_HIGHLIGHT_IMAGE", this.defaultPreferences.getBoolean("hide_photo_first_time", false));
        }
        if (!AppUtilKt.getBooleanPref("SHOW_HINT_HOME_SCREEN", false)) {
            AppUtilKt.setBooleanPref("SHOW_HINT_HOME_SCREEN", this.defaultPreferences.getBoolean("show_hint", false));
        }
        // Intruder capture is enabled only when the old setting was on and the camera permission
        // is already granted; otherwise the flag stays false and the attempt count is not touched.
        if (!AppUtilKt.getBooleanPref("ENABLE_INTRUDER", false) && this.defaultPreferences.getBoolean("enable", false) && ContextCompat.checkSelfPermission(splashActivity2, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            AppUtilKt.setBooleanPref("ENABLE_INTRUDER", true);
            if (AppUtilKt.getIntPref("ATTEMPT_COUNT", -1) == -1) {
                // An old attempt count that is missing defaults to 1.
                AppUtilKt.setIntPref("ATTEMPT_COUNT", this.defaultPreferences.getInt("set_time", 1));
            }
        }
        AppUtilKt.setBooleanPref("IS_OLD_KEY_RETRIEVED", true);
        return Unit.INSTANCE;
    }
}
