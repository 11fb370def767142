/*
 * Fixes an int id for each bindable property name. The ids are compile-time constants, so Java
 * inlines them into every class that refers to them, and a changed value only reaches that code
 * after it is recompiled.
 */
package androidx.databinding.library.baseAdapters;

/**
 * The BR of the data binding adapters library as the compiler writes it into the app: the same ids
 * as com.peldatia.android.moot.BR, so a change notified through either reaches the same bindings.
 */
public class BR {
    /**
     * Id 0 stands for every property at once: the data binding library treats a change notified
     * with 0 as a change of all properties, so no named property may take 0.
     */
    public static final int _all = 0;

    /**
     * The ids only need to differ from one another. Their values carry no order, and the constants
     * are listed by name, not by value.
     */
    public static final int aosBigImage = 40;

    public static final int aosSmallImage = 19;

    public static final int badge = 22;

    public static final int bio = 6;

    public static final int bookmark = 21;

    public static final int bought = 443;

    public static final int buy = 4;

    public static final int channelCount = 445;

    public static final int coin = 27;

    public static final int contents = 23;

    public static final int coverImageUrl = 448;

    public static final int createdAt = 12;

    public static final int equipped = 30;

    public static final int feedCount = 451;

    public static final int following = 24;

    public static final int gameCount = 453;

    public static final int got = 454;

    public static final int hasNickname = 455;

    public static final int have = 41;

    public static final int myEntry = 18;

    public static final int newAchievementCount = 35;

    public static final int newCalendarCount = 457;

    public static final int newDiscoverCount = 458;

    public static final int newInboxCount = 459;

    public static final int newMark = 52;

    public static final int newShopCount = 34;

    public static final int newsCount = 461;

    public static final int profileCount = 462;

    public static final int profileImageUrl = 16;

    public static final int profileNameColor = 32;

    public static final int purchasable = 2;

    public static final int soldOut = 20;

    public static final int status = 28;

    public static final int stockCount = 467;

    public static final int stockMessage = 49;

    public static final int title = 33;

    public static final int userName = 47;

    public static final int userTitle = 38;

    public static final int verified = 46;

    public static final int visible = 189;

    public static final int wish = 11;
}
