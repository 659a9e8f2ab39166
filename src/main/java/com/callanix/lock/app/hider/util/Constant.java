/*
 * Process-wide static state: runtime flags, fixed lists for the language, feature and
 * password-category screens, and slots for broadcast receivers and the shared DataHolder. Every
 * field is static, so values last for the life of the process and are shared by all callers with
 * no synchronization. The non-final fields start as false, 0 or null until other code assigns
 * them.
 */
package com.callanix.lock.app.hider.util;

import app.hider.adapter.PositionClickListener;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;

import com.callanix.lock.app.hider.R;
import com.callanix.lock.app.hider.launcher_2.receivers.AppUpdateReceiver;
import com.callanix.lock.app.hider.common.ConnectivityReceiver;
import com.callanix.lock.app.hider.model.DataHolder;
import com.callanix.lock.app.hider.receiver.BootCompleteReceiver;
import com.callanix.lock.app.hider.receiver.UpdatePremiumReceiver;

import java.util.ArrayList;
import java.util.Locale;

public final class Constant {

    /**
     * A raw list that starts empty; its declaration does not fix an element type.
     */
    public static final ArrayList holderList = new ArrayList();

    /**
     * Plain static flags, false or 0 until assigned, and back to those defaults whenever the
     * process restarts.
     */
    public static boolean isFirstLaunch;
    public static boolean isAppLockEnabled;
    public static boolean isSelectionMode;
    public static boolean isPasswordSet;
    public static int selectedIndex;

    /**
     * Each entry holds a display name, a flag drawable and a language code. The first entry's code
     * comes from Locale.getDefault() once, when this class loads, so a later change of device
     * language shows only after the process restarts.
     */
    public static final ArrayList<Language> languages = CollectionsKt.arrayListOf(new Language[]{
            new Language("My System", R.drawable.flag_system,  Locale.getDefault().getLanguage()),
            new Language("English", R.drawable.flag_usa, "en"),
            new Language("हिन्दी", R.drawable.flag_india, "hi"),
            new Language("P\u0443\u0441\u0441\u043a\u0438\u0439 (Russian)", R.drawable.flag_russia, "ru"),
            new Language("Español (Spanish)", R.drawable.flag_spain, "es"),
            new Language("Français (French)", R.drawable.flag_french, "fr"),
            new Language("Deutsch (German)", R.drawable.flag_germany, "de"),
            new Language("Türkçe (Turkish)", R.drawable.flag_turkey, "tr"),
            new Language("한국어 (Korean)", R.drawable.flag_korea, "ko"),
            new Language("日本人 (Japanese)", R.drawable.flag_japan, "ja"),
            new Language("Português (Portuguese)", R.drawable.flag_portugal, "pt")
    });

    /**
     * Receiver slots start null and are shared, so whichever code assigns one replaces the
     * reference for every reader.
     */
    public static ConnectivityReceiver connectivityReceiver = null;
    public static BootCompleteReceiver bootCompleteReceiver = null;
    public static AppUpdateReceiver appUpdateReceiver = null;
    public static UpdatePremiumReceiver updatePremiumReceiver = null;
    /**
     * DataHolder.getInstance assigns this when it is still null.
     */
    public static DataHolder dataHolder = null;

    /**
     * Zero-based: index 0 is Jan and index 11 is Dec, so a month numbered m from 1 sits at index m
     * - 1.
     */
    public static final ArrayList monthNames = CollectionsKt.arrayListOf(new String[]{
            "Jan",
            "Feb",
            "Mar",
            "Apr",
            "May",
            "Jun",
            "Jul",
            "Aug",
            "Sep",
            "Oct",
            "Nov",
            "Dec"
    });
    /**
     * Nine pairs of string resource and drawable, in list order from photos to recycle bin.
     */
    public static final ArrayList featureItems = CollectionsKt.arrayListOf(new Pair[]{
            new Pair(R.string.photos, R.drawable.ic_photos),
            new Pair(R.string.videos, R.drawable.ic_videos),
            new Pair(R.string.camera, R.drawable.ic_camera),
            new Pair(R.string.app_lock, R.drawable.ic_app_lock),
            new Pair(R.string.notes, R.drawable.ic_notes),
            new Pair(R.string.docs, R.drawable.ic_documents),
            new Pair(R.string.audio, R.drawable.ic_audio),
            new Pair(R.string.password, R.drawable.ic_password),
            new Pair(R.string.recycle_bin, R.drawable.ic_recycle)
    });

    public static final int MODE_ONE = 1;

    public static final int MODE_TWO = 2;

    /**
     * Each Triple holds a title string, a description string and an icon drawable.
     */
    public static final ArrayList categoryItems = CollectionsKt.arrayListOf(new Triple[]{
            new Triple(R.string.credit_debit_card, R.string.debit_description,R.drawable.ic_debit_credit),
            new Triple(R.string.bank_detail, R.string.bank_description, R.drawable.ic_bank),
            new Triple(R.string.social_media, R.string.social_description, R.drawable.ic_social),
            new Triple(R.string.email_id_password, R.string.email_description, R.drawable.ic_email_pass),
            new Triple(R.string.other, R.string.other_description, R.drawable.ic_other)
    });
    /**
     * Matches categoryItems by index, with five entries each: index 0 pairs the credit/debit card
     * triple with CREDIT_DEBIT_CARD, and index 4 pairs other with OTHER.
     */
    public static final ArrayList categoryKeys = CollectionsKt.arrayListOf(new String[]{
            "CREDIT_DEBIT_CARD",
            "BANK_DETAIL",
            "SOCIAL_MEDIA",
            "EMAIL_ID_PASSWORD",
            "OTHER"
    });

    /**
     * A shared listener slot of type PositionClickListener that starts null.
     */
    public static PositionClickListener premiumReceiverHolder = null;
}
