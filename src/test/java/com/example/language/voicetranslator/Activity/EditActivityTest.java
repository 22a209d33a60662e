/*
 * Drives EditActivity through Robolectric with PNG and JPEG photos written to the app's photos
 * folder, and with a local TranslateServer that the app reaches through the "TranslateBase"
 * preference. Each test opens the editor on a path through edit(), then uses the rotate, flip and
 * crop buttons and translate(). It checks the bitmap shown in cropView, the text read, the
 * HomeActivity intent that carries the translation, and the toasts for offline, empty and
 * unreadable input. setUp must start the server before the preference is written, because the URL
 * is built from server.port().
 */
package com.example.language.voicetranslator.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;

import com.all.language.voice.translator.R;
import com.example.language.voicetranslator.fragment.TranslateFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import ads.config.AdsFixture;
import app.util.AppUtils;
import standin.TranslateServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {

    private Application app;
    private TranslateServer server;
    private File photos;

    @Before
    public void setUp() throws Exception {
        app = ImageKit.newProcess();
        // Port 0 is passed and the URL below is built from server.port(), so no fixed port number
        // is needed.
        server = TranslateServer.start(0);
        // commit() writes the base URL synchronously, so it is in place before any activity in the
        // test is built.
        AdsFixture.prefs(app).edit().putString("TranslateBase", "http://127.0.0.1:" + server.port() + "/").commit();
        // These static fields are reset so that a value left by an earlier test does not carry
        // into this one.
        EditActivity.host = null;
        TranslateFragment.restoreSavedState = false;
        photos = new File(app.getExternalFilesDir(null), "photos");
        photos.mkdirs();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The "path" extra is added only for a non-null path, so edit(null) gives an Intent with no
     * extra at all. setup() takes the activity through create, start and resume before it is
     * returned.
     */
    private EditActivity edit(String path) {
        Intent intent = new Intent(app, EditActivity.class);
        if (path != null) {
            intent.putExtra("path", path);
        }
        return Robolectric.buildActivity(EditActivity.class, intent).setup().get();
    }

    private static Bitmap shown(EditActivity edit) {
        // Assumes cropView holds a BitmapDrawable; with any other drawable the cast throws.
        return ((BitmapDrawable) edit.cropView.getDrawable()).getBitmap();
    }

    /** Taps Translate and waits for the read and the translation. */
    private static void translate(EditActivity edit) throws Exception {
        edit.translateButton.performClick();
        // The wait ends whether the dialog was never made (null) or was dismissed, so a
        // translation that fails early does not hang the test.
        ImageKit.waitUntil(() -> edit.progressDialog == null || !edit.progressDialog.isShowing());
    }

    @Test
    public void theTextReadIsTranslatedAndShownOnHome() throws Exception {
        // the user came from Home's Translate tab
        Robolectric.buildActivity(HomeActivity.class).setup();
        // a photo whose EXIF says it was taken turned is shown upright
        File turnedPhoto = new File(photos, "turned.jpg");
        try (FileOutputStream out = new FileOutputStream(turnedPhoto)) {
            ImageKit.drawText(700, 300).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(turnedPhoto.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + ExifInterface.ORIENTATION_ROTATE_90);
        exif.saveAttributes();
        // The photo is drawn 700 wide and 300 high, so a width of 300 shows that the ROTATE_90
        // orientation tag was applied and the sides swapped.
        assertEquals(300, shown(edit(turnedPhoto.getPath())).getWidth());
        File photo = ImageKit.png(new File(photos, "note.png"), ImageKit.drawText(700, 300, "Hello world", 170, 64));
        EditActivity edit = edit(photo.getPath());
        assertEquals(700, shown(edit).getWidth());
        // Opening a photo must also leave a non-empty sample.png in the app's image folder.
        assertTrue(new File(AppUtils.getImageFolder(app), "sample.png").length() > 0);

        edit.rotateButton.performClick();
        // One rotate swaps the sides, so the 700×300 image becomes 300 wide.
        assertEquals(300, shown(edit).getWidth());
        Bitmap turned = shown(edit);
        edit.flipButton.performClick();
        Bitmap flipped = shown(edit);
        // A horizontal mirror of the 300-wide image maps column x to column 299 - x. For example,
        // x = 0 pairs with 299 and x = 5 pairs with 294, sampled every 5 pixels over all 700 rows.
        for (int y = 0; y < 700; y += 5) {
            for (int x = 0; x < 300; x += 5) {
                assertEquals(turned.getPixel(x, y), flipped.getPixel(299 - x, y));
            }
        }
        // This guards the mirror check: if the image were symmetric, equal pixels would prove
        // nothing.
        assertFalse(turned.sameAs(flipped));

        // turned back upright, Translate reads it as shown
        edit.flipButton.performClick();
        // Three more quarter turns after the first one make four, so the image is upright again
        // before it is read.
        for (int i = 0; i < 3; i++) {
            edit.rotateButton.performClick();
        }
        translate(edit);
        Intent home = shadowOf(edit).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The started intent is replayed into a new HomeActivity, so the test checks what the
        // Translate tab shows after the hand-off.
        TranslateFragment tab = ImageKit.translateTab(Robolectric.buildActivity(HomeActivity.class, home).setup().get());
        assertEquals("Hello world", tab.queryEdit.getText().toString().trim());
        // The result is compared in lower case, so the casing of the server's reply does not
        // matter.
        assertEquals("hola mundo", tab.resultText.getText().toString().trim().toLowerCase());
    }

    @Test
    public void aSidewaysPhotoTurnedUprightIsReadUpright() throws Exception {
        Matrix left = new Matrix();
        left.postRotate(-90);
        // The text image is turned a quarter turn to the left, giving a 300×700 bitmap.
        Bitmap sideways = Bitmap.createBitmap(ImageKit.drawText(700, 300, "Hello world", 170, 64), 0, 0, 700, 300, left, true);
        EditActivity edit = edit(ImageKit.png(new File(photos, "sideways.png"), sideways).getPath());
        edit.rotateButton.performClick();
        translate(edit);
        assertEquals("Hello world", edit.recognizedText.trim());
        // A single rotate click brings the image back to 700 wide and makes it readable, so rotate
        // turns the opposite way to the matrix above.
        assertEquals(700, shown(edit).getWidth());
    }

    @Test
    public void withTheCropOverlayOnOnlyTheCropAreaIsRead() throws Exception {
        // The image holds two pieces of text: "Stop" and "Hello world".
        File photo = ImageKit.png(new File(photos, "sign.png"),
                ImageKit.drawText(900, 500, "Stop", 42, 40, "Hello world", 280, 64));
        EditActivity edit = edit(photo.getPath());
        translate(edit);
        // With no crop the whole image is read, so "Stop" is in the text; the text read is passed
        // as the failure message.
        assertTrue(edit.recognizedText, edit.recognizedText.contains("Stop"));

        edit.cropButton.performClick();
        translate(edit);
        // Once the crop overlay is on, only "Hello world" is read, so the default crop area leaves
        // "Stop" out.
        assertEquals("Hello world", edit.recognizedText.trim());
    }

    @Test
    public void offlineNoTextAndBadPathsTellTheUser() throws Exception {
        File blank = ImageKit.png(new File(photos, "blank.png"), ImageKit.drawText(400, 200));
        AdsFixture.network(app, false);
        EditActivity offline = edit(blank.getPath());
        // The click is not followed by a wait, because the network error toast is expected
        // straight from the click.
        offline.translateButton.performClick();
        assertEquals(app.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        // When offline, the editor stays open so the user can try again.
        assertFalse(offline.isFinishing());

        AdsFixture.network(app, true);
        EditActivity empty = edit(blank.getPath());
        translate(empty);
        assertTrue(ShadowToast.showedToast(app.getString(R.string.no_text)));
        // When the image has no text, the editor shows the no_text toast and then finishes.
        assertTrue(empty.isFinishing());

        File text = new File(photos, "notes.txt");
        try (FileWriter w = new FileWriter(text)) {
            w.write("not an image");
        }
        // The bad inputs are: no extra, an empty string, the literal "null", a file that does not
        // exist, and a file that is not an image.
        for (String path : new String[] {null, "", "null", new File(photos, "missing.png").getPath(), text.getPath()}) {
            // The toast record is cleared so that each path is checked only against its own toast.
            ShadowToast.reset();
            EditActivity bad = edit(path);
            // The path is passed as the assertion message, so a failure names the input that
            // broke.
            assertEquals(path, app.getString(R.string.invalid_img), ShadowToast.getTextOfLatestToast());
            assertTrue(path, bad.isFinishing());
        }
    }
}
