package com.dorterio.editor;

/**
 * The banners' ad ids: placeholders, not real ids.
 */
public class ClickToStart {
    // Facebook banner placement id
    public static String str1 = "PLACEMENT_ID";
    // AdMob banner unit id
    public static String str3 = "AD_UNIT_ID";
}
