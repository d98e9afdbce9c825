package com.dorterio.editor;

/**
 * The banners' ad ids: placeholders, not real ids.
 */
public class ClickToStart {
    public static String facebookBannerId = "PLACEMENT_ID";
    /**
     * The AdMob banner gets this as its unit id.
     */
    public static String admobBannerId = "AD_UNIT_ID";
}
