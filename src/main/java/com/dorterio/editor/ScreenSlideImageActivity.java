/*
 * Shows the pictures from the app's folder on external storage, one per page in a swipeable pager,
 * with a counter and buttons to share, set as wallpaper or delete the current picture. onCreate
 * loads the list into the static listImage, attaches the pager adapter and picks the start page
 * from the intent or the saved position; then getUI wires the buttons. The page listener keeps
 * positionImageSelected and imageShowing in step with the page on screen, and every button acts on
 * imageShowing. Delete removes the file and its list entry, then rebuilds the adapter. Back
 * returns to the all-pictures screen or simply closes, depending on how this screen was opened.
 */
package com.dorterio.editor;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.dorterio.editor.emojifacesticker.emojifacesticker;
import com.dorterio.editor.model.DepthPageTransformer;
import com.dorterio.editor.model.FragmentSlideImageAdapter;
import com.dorterio.editor.model.ImageShow;
import com.dorterio.editor.model.SaveShare;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Extends FragmentActivity so the pager adapter can be given getSupportFragmentManager.
 */
public class ScreenSlideImageActivity extends FragmentActivity {
    private static final int NUM_PAGES = 5;
    private ViewPager mPager;
    private PagerAdapter mPagerAdapter;
    private LinearLayout lnl_share, lnl_wallpapger, lnl_delete;
    private TextView tv_delete, tv_share, tv_wallpager, tv_number_image;
    /**
     * Public and static, so it belongs to the class rather than to one screen; each onCreate
     * replaces it with a fresh load, and deleteImage removes entries from it in place.
     */
    public static List<ImageShow> listImage;
    /**
     * Index of the page on screen, counted from 0; it also indexes listImage, so it must stay
     * below the list size.
     */
    private int positionImageSelected = 0;
    /**
     * The picture on the current page; share, wallpaper and delete all read it rather than asking
     * the pager.
     */
    private ImageShow imageShowing;
    private Intent intent;
    private boolean isFromCamera; //có từ camera hay không
    private Typeface typeFont;
    /**
     * Preferences named senddata; the key PERMISSIONS_NEW holds YES or NO from the last wallpaper
     * permission check.
     */
    SharedPreferences prefsendData;
    private final static int RC_WRITE = 125;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_slide);
        // permitAll lifts the StrictMode checks for this thread, so the folder listing in
        // loadfileSD and the other disk work run on the main thread without StrictMode penalties.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // The banner depends only on the layout set above, not on the picture list, so it starts
        // first.
        FG_Banner();

        listImage = new ArrayList<>();
        listImage = loadfileSD(this);

        // Instantiate a ViewPager and a PagerAdapter.
        mPager = findViewById(R.id.pager);
        mPagerAdapter = new FragmentSlideImageAdapter(getSupportFragmentManager());
        mPager.setAdapter(mPagerAdapter);

        intent = getIntent();
        // The default is the camera path: start from the saved position and just close on back.
        isFromCamera = true;
        positionImageSelected = SaveShare.getPositionImageSelected(this);

        // check is From=ShowAllImage
        if (intent.getBooleanExtra("fromShowAllImage", false)) {
            isFromCamera = false;
            // When opened from the all-pictures screen, the tapped index replaces the saved one,
            // with 0 if the extra is missing.
            positionImageSelected = intent.getIntExtra("positionAllImage", 0);
        }
        // An empty folder leaves before getUI runs, so the buttons are never wired; onBackPressed
        // here already uses the isFromCamera value chosen above.
        if (listImage.isEmpty()) {
            Toast.makeText(this, "No picture", Toast.LENGTH_SHORT).show();
            onBackPressed();
            return;
        }
        // Set after the adapter is attached, so the pager can move to this page; a number past
        // the list, e.g. of pictures removed since, becomes its last page.
        positionImageSelected = Math.min(positionImageSelected, listImage.size() - 1);
        mPager.setCurrentItem(positionImageSelected);

        //Set sự kiện khi trạng thái ViewPager thay đổi
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pager reports indexes from 0, so the third page gives 2 and the counter
                // reads 3/5 when there are five pictures.
                positionImageSelected = position; //Chỉ số hiện tại
                imageShowing = listImage.get(positionImageSelected); //Lấy đường dẫn tương ứng mà vị trí ViewPager đang chọn
                tv_number_image.setText((positionImageSelected + 1) + "/"
                        + listImage.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //Khởi tạo page transformer.
        mPager.setPageTransformer(true, new DepthPageTransformer());
        // getUI must run after the start page is chosen, because it reads listImage at
        // positionImageSelected for imageShowing and the counter.
        getUI();
    }

    /**
     * Looks up the bottom bar views, applies the asset font to the four labels, sets the first
     * imageShowing and counter, and attaches the click handlers; it needs a non-empty listImage
     * and an index within it.
     */
    private void getUI() {
        prefsendData = getApplicationContext().getSharedPreferences("senddata", Context.MODE_PRIVATE);
        lnl_delete = findViewById(R.id.lnl_delete);
        lnl_wallpapger = findViewById(R.id.lnl_screen);
        lnl_share = findViewById(R.id.lnl_share);
        tv_number_image = findViewById(R.id.tv_number_image);
        tv_share = findViewById(R.id.tv_share);
        tv_wallpager = findViewById(R.id.tv_wallpager);
        tv_delete = findViewById(R.id.tv_delete);
        typeFont = Typeface.createFromAsset(getAssets(), "font1.ttf");
        // Set here because the listener was attached after setCurrentItem, so it never reported
        // the start page.
        imageShowing = listImage.get(positionImageSelected);
        tv_number_image.setTypeface(typeFont);
        tv_share.setTypeface(typeFont);
        tv_wallpager.setTypeface(typeFont);
        tv_delete.setTypeface(typeFont);
        tv_number_image.setText((positionImageSelected + 1) + "/"
                + listImage.size());

        lnl_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteImage();
            }
        });
        lnl_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Shares the path of the picture on screen at the moment of the tap, through the
                // static helper below.
                shareImageFunction(imageShowing.getPathImage(), ScreenSlideImageActivity.this);
            }
        });
        lnl_wallpapger.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty or "NO" stored flag means the permission was never confirmed, so the
                // tap checks it before setting the wallpaper.
                if (prefsendData.getString("PERMISSIONS_NEW", "").equalsIgnoreCase("NO") || prefsendData.getString("PERMISSIONS_NEW", "").equalsIgnoreCase("") || prefsendData.getString("PERMISSIONS_NEW", "").isEmpty()) {
                    // Once YES is stored, later taps skip this check and go straight to the
                    // confirm dialog.
                    requestWallpaperPermission();
                } else {
                    setWallPager();
                }
            }
        });
    }

    // Request the set wallpaper permission
    @AfterPermissionGranted(RC_WRITE)
    public void requestWallpaperPermission() {
        // With the permission held, YES is stored and the confirm dialog opens. Otherwise the
        // system request is shown and NO is stored meanwhile; if the user grants it,
        // EasyPermissions calls this method again through the annotation, and that second run
        // takes the first branch.
        String[] perms = {Manifest.permission.SET_WALLPAPER};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Already have permission, do the thing
            SharedPreferences.Editor editor = prefsendData.edit();
            editor.putString("PERMISSIONS_NEW", "YES");
            // commit writes the flag at once, before the dialog opens.
            editor.commit();
            setWallPager();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "This app needs Set Wallpaper Permission.",
                    RC_WRITE, perms);
            SharedPreferences.Editor editor = prefsendData.edit();
            editor.putString("PERMISSIONS_NEW", "NO");
            editor.commit();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result is what lets EasyPermissions find and rerun the method annotated
        // with RC_WRITE; without it a grant would not lead to the wallpaper dialog.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    //set the Wallpager
    private void setWallPager() {
        // Asks for confirmation first; only the positive button decodes the current picture's file
        // into a bitmap and hands it to WallpaperManager, with a toast for success or for an
        // IOException.
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(getResources().getString(R.string.setWallpager))
                .setPositiveButton(getResources().getString(R.string.ok_delete),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                try {
                                    WallpaperManager myWallpaperManager = WallpaperManager
                                            .getInstance(ScreenSlideImageActivity.this);
                                    myWallpaperManager
                                            .setBitmap(BitmapFactory
                                                    .decodeFile(imageShowing
                                                            .getPathImage()));
                                    Toast.makeText(ScreenSlideImageActivity.this,
                                            "Wallpaper Set Successfully!!",
                                            Toast.LENGTH_SHORT).show();
                                } catch (IOException e) {
                                    Toast.makeText(ScreenSlideImageActivity.this,
                                            "Setting WallPaper Failed!!",
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                .setNegativeButton(getResources().getString(R.string.no_delete),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
    }


    private void deleteImage() {
        // Asks for confirmation; on yes the file is deleted from disk first, and the list and
        // pager change only after that.
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(getResources().getString(R.string.note_delete))
                .setPositiveButton(getResources().getString(R.string.ok_delete),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                try {
                                    File file = new File(imageShowing.getPathImage());
                                    // If File.delete returns false, the handler stops here and
                                    // listImage, the pager and the saved path stay as they were.
                                    if (!file.delete()) {
                                        Toast.makeText(ScreenSlideImageActivity.this,
                                                "Delete failed", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    Toast.makeText(ScreenSlideImageActivity.this,
                                            "Delete completed",
                                            Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Removal passes the object rather than an index, taking out the
                                // entry for the picture just shown.
                                listImage.remove(imageShowing);
                                Log.d("checkPage", "size: " + listImage.size());
                                if (listImage.size() == 0) {
                                    Toast.makeText(ScreenSlideImageActivity.this,
                                            "No picture", Toast.LENGTH_SHORT)
                                            .show();
                                    // With no images left, the saved path is cleared and the screen is left.
                                    SaveShare.addPath(
                                            ScreenSlideImageActivity.this, "");
                                    onBackPressed();

                                } else {
                                    // If the deleted file was the saved path, compared ignoring
                                    // case, the saved path moves to the first picture left.
                                    if (imageShowing
                                            .getPathImage()
                                            .equalsIgnoreCase(
                                                    SaveShare
                                                            .getPath(ScreenSlideImageActivity.this))) {
                                        SaveShare.addPath(
                                                ScreenSlideImageActivity.this,
                                                listImage.get(0).getPathImage());
                                    }

                                    // setCurrentItem fires no onPageSelected when the new adapter
                                    // stays on page 0, so both follow the page shown here.
                                    positionImageSelected = Math.min(positionImageSelected, listImage.size() - 1);
                                    // The clamp above keeps the index in range: deleting index 4
                                    // of five leaves four pictures and min(4, 3) gives 3, the new
                                    // last page; deleting index 1 keeps 1, which now holds the
                                    // picture that followed.
                                    imageShowing = listImage.get(positionImageSelected);
                                    tv_number_image.setText((positionImageSelected + 1) + "/"
                                            + listImage.size());
                                    // A fresh adapter makes the pager rebuild its pages from the
                                    // shortened list instead of keeping the pages it already
                                    // holds.
                                    mPagerAdapter = new FragmentSlideImageAdapter(getSupportFragmentManager());
                                    mPager.setAdapter(mPagerAdapter);
                                    mPager.setCurrentItem(positionImageSelected);
                                }
                            }
                        })
                .setNegativeButton(getResources().getString(R.string.no_delete),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
    }

    //click om nut back cung
    @Override
    public void onBackPressed() {
        // isFromCamera is false only when the intent carried fromShowAllImage; in that case the
        // all-pictures screen is started before this one closes.
        if (isFromCamera) {
            finish();
        } else {

            startActivity(new Intent(this, ShowAllImageActivity.class));
            finish();
        }
    }

    /**
     * Builds one ImageShow, holding the path and the name, for each entry in the folder named
     * after app_name at the root of external storage.
     */
    public static List<ImageShow> loadfileSD(Context context) {
        List<ImageShow> arrfile = new ArrayList<ImageShow>();
        // read every file in the app's folder on external storage, newest first
        String path = Environment.getExternalStorageDirectory() + "/" + context.getResources().getString(R.string.app_name);
        File directory = new File(path);
        File[] files = directory.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                // Each entry is inserted at index 0, so the list comes out in the reverse of
                // listFiles order; for example, a, b, c gives c, b, a.
                arrfile.add(0, new ImageShow(files[i].getPath(), files[i]
                        .getName()));
            }
            return arrfile;
        } else {
            // A missing or unreadable folder gives an empty list.
            return arrfile;
        }


    }

    /**
     * Static, so any screen can share a path with its own context; the file goes as a file Uri in
     * EXTRA_STREAM, and the chooser lets the user pick the target app each time.
     */
    public static void shareImageFunction(String content, Context context) {

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");

        share.putExtra(Intent.EXTRA_SUBJECT, "My picture");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(content)));
        context.startActivity(Intent.createChooser(share, "Share to..."));
    }

    // Facebook banner; falls back to an AdMob banner when it fails to load
    public void FG_Banner() {
        // When the network check fails, nothing is added and r_layout stays empty.
        if (emojifacesticker.isNetworkAvailable()) {
            // The Facebook banner goes into r_layout at once, before it has loaded.
            AdView adView1 = new AdView(ScreenSlideImageActivity.this, ClickToStart.facebookBannerId, AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer1 = findViewById(R.id.r_layout);
            adContainer1.addView(adView1);
            adView1.loadAd();
            // The listener is attached after loadAd is called; only onError acts, and the other
            // callbacks do nothing.
            adView1.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    LinearLayout adContainer1 = findViewById(R.id.r_layout);
                    // On a Facebook error an AdMob banner is built and added to the same
                    // container, after the Facebook view, which stays in place.
                    com.google.android.gms.ads.AdView adView1 = new com.google.android.gms.ads.AdView(ScreenSlideImageActivity.this);
                    adView1.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                    adView1.setAdUnitId(ClickToStart.admobBannerId);
                    AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                    adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
                    adView1.loadAd(adRequestBuilder.build());
                    // MATCH_PARENT in both directions lets the AdMob view fill whatever space
                    // r_layout gives it.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    adContainer1.addView(adView1, params);

                }

                @Override
                public void onAdLoaded(Ad ad) {


                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
        }
    }
}
