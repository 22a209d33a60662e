/*
 * Seeds the MediaStore with six DCIM image rows, five of them backed by a 40×40 PNG, then opens
 * GalleryActivity and checks both of its tabs. Albums loads asynchronously into the static
 * AlbumsFragment.folderRecycler and albumsRecycler, and Images loads into ImagesFragment.images.
 * setUp clears these fields, and the tests poll them with ImageKit.waitUntil instead of reading
 * them at once. Taps are real touch events, and started() drains the started intents to find the
 * EditActivity launch and its "path" extra.
 */
package com.example.language.voicetranslator.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.all.language.voice.translator.R;

import com.example.language.voicetranslator.ModelResponse.GalleryModel1;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.adapter.GalleryFolderAdapter;
import app.adapter.GalleryImageAdapter;
import app.translate.callback.AlbumsFragment;
import app.translate.callback.ImagesFragment;
import app.util.Prefs;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryActivityTest {

    private Application app;
    private File dcim;

    @Before
    public void setUp() throws Exception {
        app = ImageKit.newProcess();
        ImageKit.registerMediaStore();
        // The launch count is zeroed and the ad spacing counter is set to 2; the expected row
        // lists in the tests depend on these values.
        Prefs.launchCount = 0;
        Prefs.counter = 2;
        AlbumsFragment.folderRecycler = null;
        ImagesFragment.images = null;
        dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        // name, bucket, taken, added; "gone" has a row but no file
        image("Camera/c1.png", "Camera", 5000, 10, true);
        image("Screenshots/s1.png", "Screenshots", 4000, 30, true);
        image("Camera/c2.png", "Camera", 3000, 50, true);
        image("Download/d1.png", "Download", 2000, 40, true);
        // x.png has no bucket, so it tests how an image without a folder name is grouped.
        image("x.png", null, 1000, 20, true);
        image("Camera/gone.png", "Camera", 6000, 60, false);
    }

    /**
     * The PNG is written only when onDisk is true. The row is inserted either way, and
     * File.length() gives 0 for the SIZE of a missing file.
     */
    private void image(String name, String bucket, long taken, long added, boolean onDisk) throws Exception {
        File file = new File(dcim, name);
        if (onDisk) {
            ImageKit.png(file, ImageKit.drawText(40, 40));
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, file.getPath());
        row.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, bucket);
        row.put(MediaStore.Images.Media.DATE_TAKEN, taken);
        row.put(MediaStore.Images.Media.DATE_ADDED, added);
        row.put(MediaStore.Images.Media.SIZE, file.length());
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
    }

    private String path(String name) {
        return new File(dcim, name).getPath();
    }

    private GalleryActivity open() throws Exception {
        return open(new Intent(app, GalleryActivity.class));
    }

    /**
     * Albums load off the main thread, so the method waits until the folder list has an adapter
     * and at least one laid-out child before returning.
     */
    private GalleryActivity open(Intent intent) throws Exception {
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        ImageKit.waitUntil(() -> AlbumsFragment.folderRecycler != null && AlbumsFragment.folderRecycler.getAdapter() != null
                && AlbumsFragment.folderRecycler.getChildCount() > 0);
        return gallery;
    }

    /** Taps the grid's row at the position as a finger does. */
    private void tap(RecyclerView grid, int position) {
        // The row must already be laid out; findViewByPosition returns null for an off-screen
        // position, and the next line would then throw.
        View row = grid.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the row's centre, 50 ms apart, go through the grid's touch handling
        // in the same way as a finger tap.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling the main looper runs the click work that the touch posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity of the class that the app starts, waiting for any ad before it. */
    private Intent started(Class<?> activity) throws Exception {
        // A one-element array lets the lambda store its match. Intents of other classes, and
        // intents with no component, are taken off the queue and dropped.
        Intent[] found = new Intent[1];
        ImageKit.waitUntil(() -> {
            for (Intent next; found[0] == null && (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(activity.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private void assertEditorOpenedWith(String path) throws Exception {
        assertEquals(path, started(EditActivity.class).getStringExtra("path"));
    }

    @Test
    public void albumsOpenAFolderAndItsImageInTheEditor() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The camera button opens a dialog, and its Gallery option starts GalleryActivity; that
        // intent is then built with open().
        ImageKit.translateTab(home).cameraButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mLl_Gallery).performClick();
        GalleryActivity gallery = open(started(GalleryActivity.class));
        assertEquals(2, gallery.tabLayout.getTabCount());
        assertEquals("Albums", gallery.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Images", gallery.tabLayout.getTabAt(1).getText().toString());

        RecyclerView folders = AlbumsFragment.folderRecycler;
        GalleryFolderAdapter.FolderViewHolder camera = (GalleryFolderAdapter.FolderViewHolder) folders.findViewHolderForAdapterPosition(0);
        // The count is 3 because rows are counted, including gone.png, which has no file.
        assertEquals("Camera(3)", camera.nameButton.getText().toString());
        camera.nameButton.performClick();
        ImageKit.waitUntil(() -> AlbumsFragment.albumsRecycler.getChildCount() == 3);
        // Opening an album hides the folder list in favour of the album grid.
        assertEquals(View.GONE, folders.getVisibility());
        // the folder's images, newest taken first; the second is c1
        tap(AlbumsFragment.albumsRecycler, 1);
        assertEditorOpenedWith(path("Camera/c1.png"));
    }

    @Test
    public void albumsGroupByFolderWithAdRowsAndBackReturnsToThem() throws Exception {
        GalleryActivity gallery = open();
        List<String> rows = new ArrayList<>();
        GalleryFolderAdapter adapter = (GalleryFolderAdapter) AlbumsFragment.folderRecycler.getAdapter();
        // A null entry in adapter.folders is an ad slot.
        for (GalleryModel1 album : adapter.folders) {
            rows.add(album == null ? "ad" : album.getFileName() + album.getImagepath());
        }
        // newest taken first; an ad row before the second folder, then after every Prefs.counter folders
        assertEquals(Arrays.asList(
                "Camera" + Arrays.asList(path("Camera/gone.png"), path("Camera/c1.png"), path("Camera/c2.png")), "ad",
                "Screenshots" + Arrays.asList(path("Screenshots/s1.png")),
                "Download" + Arrays.asList(path("Download/d1.png")), "ad",
                "0" + Arrays.asList(path("x.png"))), rows);
        assertTrue(AlbumsFragment.folderRecycler.findViewHolderForAdapterPosition(1) instanceof GalleryFolderAdapter.NativeAdViewHolder);

        ((GalleryFolderAdapter.FolderViewHolder) AlbumsFragment.folderRecycler.findViewHolderForAdapterPosition(2)).imageView.performClick();
        assertEquals(View.VISIBLE, AlbumsFragment.albumsRecycler.getVisibility());
        assertEquals(1, AlbumsFragment.albumsRecycler.getAdapter().getItemCount());

        // The first back returns from the album to the folder list and keeps the activity open;
        // only the second back finishes it.
        gallery.backButton.performClick();
        assertEquals(View.VISIBLE, AlbumsFragment.folderRecycler.getVisibility());
        assertEquals(View.GONE, AlbumsFragment.albumsRecycler.getVisibility());
        assertFalse(gallery.isFinishing());
        gallery.backButton.performClick();
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void imagesShowEveryImageNewestFirst() throws Exception {
        GalleryActivity gallery = open();
        gallery.viewPager.setCurrentItem(1);
        // Only 5 children are expected, because the Camera/gone.png row has no file.
        ImageKit.waitUntil(() -> ImagesFragment.images != null && imagesGrid(gallery) != null && imagesGrid(gallery).getChildCount() == 5);
        RecyclerView grid = imagesGrid(gallery);
        List<String> shown = new ArrayList<>();
        for (GalleryModel1 image : ((GalleryImageAdapter) grid.getAdapter()).images) {
            shown.add(image.getFilePath());
        }
        // newest added first; a row whose file is gone is left out
        assertEquals(Arrays.asList(path("Camera/c2.png"), path("Download/d1.png"), path("Screenshots/s1.png"),
                path("x.png"), path("Camera/c1.png")), shown);
        tap(grid, 2);
        assertEditorOpenedWith(path("Screenshots/s1.png"));
    }

    @Test
    public void albumsLoadAgainWhenTheirViewIsMadeAgain() throws Exception {
        // the last row read joins an album already made
        image("Camera/c0.png", "Camera", 500, 5, true);
        GalleryActivity gallery = open();
        androidx.fragment.app.Fragment albums = gallery.getSupportFragmentManager().getFragments().get(0);
        // Detaching and then attaching the fragment destroys and rebuilds its view, which runs the
        // album load a second time.
        gallery.getSupportFragmentManager().beginTransaction().detach(albums).commitNow();
        gallery.getSupportFragmentManager().beginTransaction().attach(albums).commitNow();
        ImageKit.waitUntil(() -> AlbumsFragment.folderRecycler.getAdapter() != null && AlbumsFragment.folderRecycler.getChildCount() > 0);
        // Camera(4) counts c1, c2, gone and c0, once each, after the reload.
        assertEquals("Camera(4)", ((GalleryFolderAdapter.FolderViewHolder) AlbumsFragment.folderRecycler
                .findViewHolderForAdapterPosition(0)).nameButton.getText().toString());
    }

    private static RecyclerView imagesGrid(GalleryActivity gallery) {
        // Returns the first ImagesFragment whose grid has an adapter, or null while none is built
        // yet; waitUntil therefore keeps polling until it is non-null.
        for (androidx.fragment.app.Fragment f : gallery.getSupportFragmentManager().getFragments()) {
            if (f instanceof ImagesFragment && ((ImagesFragment) f).recyclerView != null
                    && ((ImagesFragment) f).recyclerView.getAdapter() != null) {
                return ((ImagesFragment) f).recyclerView;
            }
        }
        return null;
    }
}
