/*
 * Runs a start of the app inside Robolectric with native graphics. It copies the files of the
 * directory named by the pictures system property into the app's folder on emulated external
 * storage, then starts whichever activity the manifest marks as launcher. Finally it draws the
 * window into a bitmap and saves it as a PNG. ShowAllImageActivityTest reuses launch.
 */
package com.dorterio.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/**
 * The host's part of a start: copies the pictures of -Dpictures into the app's folder, starts the
 * launcher activity as a launcher does and writes its window to target/launcher.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    static Activity launch(Context app) throws Exception {
        // The launch intent comes from the manifest, so the activity started is whichever one is
        // declared as launcher.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start and resume and makes the window visible, so the decor view has
        // a size when it is drawn.
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // This is the same folder that addPictures fills: the app_name string, placed under
        // external storage.
        File folder = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name));
        folder.mkdirs();
        // The pictures property must name a readable directory; otherwise listFiles returns null
        // and the loop throws.
        for (File picture : new File(System.getProperty("pictures")).listFiles()) {
            // Files.copy throws if a file of that name is already in the folder.
            Files.copy(picture.toPath(), new File(folder, picture.getName()).toPath());
        }
        View window = launch(app).getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The relative path is resolved against the working directory of the test run.
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
