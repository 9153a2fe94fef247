package com.jalmeren.config;

/**
 * Intent extra keys of the older screens, with the same values the current screens use as
 * literals for the same extras.
 */
public class StringConfig {

    /** The signed-in LoginEntity (Parcelable). */
    public static final String LOGIN_INFO = "loginInfo";

    /** The shop id as text. */
    public static final String SHOP_ID = "shopId";

    /** Today's platform shares, a ParcelableArrayList of DataAnalysisEntity. */
    public static final String DATA_ANALYSIS_ENTITY_LIST = "dataanaly_sisentity_list";

    /** The order shown on the order detail screen. */
    public static final String ORDER_DETAIL = "data";
}
