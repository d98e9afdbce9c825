/*
 * Starts the manifest's launcher activity through Launch.launch and checks the grid of pictures.
 * Two files give two cells, and tapping the second starts the slide screen with fromShowAllImage
 * set and zero-based position 1, then closes the grid. A missing folder gives an empty adapter.
 */
package com.dorterio.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShowAllImageActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void tappingAPictureOpensItOnTheSlideScreen() throws Exception {
        ScreenSlideImageActivityTest.addPictures(app, 2);
        Activity activity = Launch.launch(app);
        GridView grid = (GridView) activity.findViewById(R.id.gv_all_image);
        assertEquals(2, grid.getAdapter().getCount());
        // performItemClick calls the grid's item listener with position 1, the second of the two
        // files.
        shadowOf(grid).performItemClick(1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScreenSlideImageActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("fromShowAllImage", false));
        assertEquals(1, started.getIntExtra("positionAllImage", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMissingFolderShowsAnEmptyGrid() throws Exception {
        // No pictures are added in this test, so the loader returns an empty list and the adapter
        // holds zero items.
        assertEquals(0, ((GridView) Launch.launch(app).findViewById(R.id.gv_all_image)).getAdapter().getCount());
    }
}
