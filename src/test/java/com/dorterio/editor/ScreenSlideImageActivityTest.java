/*
 * Drives the slide screen through Robolectric using real PNG files in the app's folder. It checks
 * what a user would see: the page counter, the files left on disk, toasts, started intents, saved
 * preferences and the banner slot. Each test fills the folder with addPictures and starts the
 * activity through open, which idles the main looper so posted work has run before any assertion.
 * tapAndAnswer clicks a button, answers the dialog it raises and idles again.
 */
package com.dorterio.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorterio.editor.model.SaveShare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ScreenSlideImageActivityTest {
    /**
     * Files and preferences written through this context last for the whole test, so a second open
     * in the same test still sees the pictures added before it.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private ScreenSlideImageActivity activity;

    /**
     * Writes count 4x4 PNGs named 0.png, 1.png and so on. The existing names are overwritten, so a
     * second call with a count of 2 still leaves two files.
     */
    static void addPictures(Context app, int count) throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name));
        folder.mkdirs();
        for (int i = 0; i < count; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, i + ".png"))) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    /**
     * A null position leaves both extras out, and the back test shows the activity then falls back
     * to the saved positionImageSelected.
     */
    private void open(int count, Integer position) throws Exception {
        addPictures(app, count);
        Intent intent = new Intent(app, ScreenSlideImageActivity.class);
        if (position != null) {
            intent.putExtra("fromShowAllImage", true).putExtra("positionAllImage", position);
        }
        activity = Robolectric.buildActivity(ScreenSlideImageActivity.class, intent).setup().get();
        // Runs the work posted during setup, such as the banner's load callback, before the test
        // checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The counter reads page/total, with the page counted from 1.
     */
    private String counter() {
        return ((TextView) activity.findViewById(R.id.tv_number_image)).getText().toString();
    }

    private String path(int page) {
        return ScreenSlideImageActivity.listImage.get(page).getPathImage();
    }

    /**
     * Reads the newest dialog, so the button clicked must raise one; dialogButton chooses positive
     * or negative.
     */
    private void tapAndAnswer(int button, int dialogButton) {
        activity.findViewById(button).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(dialogButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensOnTheTappedPictureAndSwipes() throws Exception {
        open(3, 1);
        // Extra 1 is zero-based, so with three pictures the screen shows 2/3.
        assertEquals("2/3", counter());
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2);
        assertEquals("3/3", counter());
    }

    @Test
    public void deletesThePictureShownTillNoneIsLeft() throws Exception {
        open(3, 0);
        String first = path(0), second = path(1), third = path(2);
        SaveShare.addPath(activity, first);
        // A negative answer keeps the file and the counter; each positive answer deletes the file
        // on screen and lowers the total by one.
        tapAndAnswer(R.id.lnl_delete, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(new File(first).exists());
        assertEquals("1/3", counter());
        tapAndAnswer(R.id.lnl_delete, DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(first).exists());
        assertEquals("1/2", counter());
        // After page 0 is removed, the former second picture is on screen, and its path is now the
        // one saved in SaveShare.
        assertEquals(second, SaveShare.getPath(activity));
        tapAndAnswer(R.id.lnl_delete, DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(second).exists());
        assertEquals("1/1", counter());
        tapAndAnswer(R.id.lnl_delete, DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(third).exists());
        // Deleting the last picture shows a toast, resets the saved path to its default and
        // finishes the screen.
        assertEquals("No picture", ShadowToast.getTextOfLatestToast());
        assertEquals("", SaveShare.getPath(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavesWithNoFolderAndShowsTheLastPictureForAPositionPastIt() throws Exception {
        // With no extras and no folder the screen toasts and leaves; opening two pictures at
        // position 5 then shows the last one, 2/2.
        activity = Robolectric.buildActivity(ScreenSlideImageActivity.class).setup().get();
        assertEquals("No picture", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        open(2, 5);
        assertEquals("2/2", counter());
    }

    @Test
    public void deletingTheLastPageShowsThePageBefore() throws Exception {
        open(2, 1);
        tapAndAnswer(R.id.lnl_delete, DialogInterface.BUTTON_POSITIVE);
        // Removing index 1 of 2 leaves the page before it on screen, counted as 1/1.
        assertEquals("1/1", counter());
    }

    @Test
    public void sharesThePictureShown() throws Exception {
        open(2, 1);
        activity.findViewById(R.id.lnl_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        // The send intent comes wrapped in a chooser, and its stream is the file URI of the
        // picture shown, path(1).
        assertEquals(Uri.fromFile(new File(path(1))), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void backReopensTheAllImagesScreenOnlyWhenOpenedFromIt() throws Exception {
        // When opened from the grid, back starts ShowAllImageActivity and finishes this screen.
        open(2, 1);
        activity.onBackPressed();
        assertEquals(ShowAllImageActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // The saved index is written straight to the preferences, so open without extras lands on
        // page 2 of the two files kept from the first open.
        app.getSharedPreferences("SaveShare", Context.MODE_PRIVATE).edit().putInt("positionImageSelected", 1).commit();
        open(0, null);
        assertEquals("2/2", counter());
        activity.onBackPressed();
        // Null means back started nothing when the extras were absent.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void setsTheWallpaperOnceThePermissionIsGranted() throws Exception {
        open(2, 1);
        String[] perms = {Manifest.permission.SET_WALLPAPER};
        // The first tap only asks for SET_WALLPAPER with request code 125 and stores NO under
        // PERMISSIONS_NEW; a denied result leaves NO in place.
        activity.findViewById(R.id.lnl_screen).performClick();
        assertEquals(125, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals("NO", activity.prefsendData.getString("PERMISSIONS_NEW", ""));
        activity.onRequestPermissionsResult(125, perms, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("NO", activity.prefsendData.getString("PERMISSIONS_NEW", ""));

        // The shadow grant makes the app's permission state match the granted result passed on the
        // next line, which turns the stored flag to YES.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        activity.onRequestPermissionsResult(125, perms, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("YES", activity.prefsendData.getString("PERMISSIONS_NEW", ""));
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(app);
        // Once the permission is held, each tap raises a confirmation: negative leaves the system
        // wallpaper unset, positive sets it and shows a toast.
        tapAndAnswer(R.id.lnl_screen, DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        tapAndAnswer(R.id.lnl_screen, DialogInterface.BUTTON_POSITIVE);
        assertTrue(shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        assertEquals("Wallpaper Set Successfully!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerFallsBackToAdMobAndIsLeftOutWithNoNetwork() throws Exception {
        open(1, 0);
        ViewGroup slot = (ViewGroup) activity.findViewById(R.id.r_layout);
        // The Audience Network banner's load reports an error after the looper idles, and an AdMob
        // banner then joins the slot, making two children.
        assertEquals(2, slot.getChildCount());
        assertTrue(slot.getChildAt(0) instanceof com.facebook.ads.AdView);
        com.google.android.gms.ads.AdView adMob = (com.google.android.gms.ads.AdView) slot.getChildAt(1);
        assertEquals(ClickToStart.admobBannerId, adMob.getAdUnitId());
        assertTrue(adMob.getAdRequest().getTestDevices().contains("B3EEABB8EE11C2BE770B684D95219ECB"));

        // With no active network isNetworkAvailable returns false, and a new open leaves the
        // banner slot empty.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        open(1, 0);
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.r_layout)).getChildCount());
    }

    @Test
    public void adRowHoldsItsViews() {
        // Inflated with no parent, the row's views are found by the holder, with the icon drawable
        // set and the name marked selected.
        SPAdViewHolder holder = new SPAdViewHolder(LayoutInflater.from(app).inflate(R.layout.item_sp_ad, null));
        assertTrue(holder.appicon.getDrawable() != null);
        assertTrue(holder.appname.isSelected());
        assertTrue(holder.rel_cardList != null);
    }
}
