/*
 * Stores the selected page index and a picture path in the private "SaveShare" preferences file,
 * and reads them back.
 */
package com.dorterio.editor.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The saved page and the saved picture's path, kept in SharedPreferences.
 */
public class SaveShare {

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("SaveShare", Context.MODE_PRIVATE);
    }

    public static int getPositionImageSelected(Context context) {
        // Returns 0, the first page, when no index has been saved.
        return getPrefs(context).getInt("positionImageSelected", 0);
    }

    public static void addPath(Context context, String path) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString("path", path);
        // commit writes to disk before returning, so a read made right after sees the new path.
        editor.commit();
    }

    public static String getPath(Context context) {
        return getPrefs(context).getString("path", "");
    }
}
