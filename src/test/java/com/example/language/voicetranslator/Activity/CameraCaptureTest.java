/*
 * Follows a photo from the translate tab's camera button to the image editor. The camera option in
 * the dialog starts ACTION_IMAGE_CAPTURE for a result, with an EXTRA_OUTPUT content URI under the
 * app's provider. The test writes a 400-pixel-wide picture through that URI and answers RESULT_OK.
 * The home screen then starts EditActivity with the file's path in the "path" extra, and the
 * editor loads that file into its crop view.
 */
package com.example.language.voicetranslator.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.all.language.voice.translator.R;
import com.example.language.voicetranslator.fragment.TranslateFragment;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.util.AppUtils;

/**
 * Native graphics mode really draws and decodes bitmaps, so the width of the bitmap the editor
 * shows is that of the picture written.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraCaptureTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = ImageKit.newProcess();
        // EditActivity.host is static, so it is cleared to keep an editor from an earlier test
        // from carrying over.
        EditActivity.host = null;
        // a camera app is installed
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Capture";
        // The capture intent resolves only to an activity registered with the package manager, so
        // a camera app is added for it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    @Test
    public void aPictureTakenOpensTheEditor() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TranslateFragment tab = ImageKit.translateTab(home);
        tab.cameraButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mLl_Camera).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult capture = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The URI maps to Images/sample.png in the app's image folder, the same file whose path
        // reaches the editor below.
        assertEquals("content://com.all.language.voice.translator.provider/files/Images/sample.png", output.toString());

        // the camera writes its picture through the URI and answers RESULT_OK
        ImageKit.write(ImageKit.drawText(400, 200, "Photo", 120, 60), app.getContentResolver().openOutputStream(output));
        shadowOf(home).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();

        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        String path = new File(AppUtils.getImageFolder(app), "sample.png").getPath();
        assertEquals(path, edit.getStringExtra("path"));

        EditActivity editor = Robolectric.buildActivity(EditActivity.class, edit).setup().get();
        Bitmap shown = ((BitmapDrawable) editor.cropView.getDrawable()).getBitmap();
        assertNotNull(shown);
        // A width of 400 matches the picture written, so the editor shows the captured file.
        assertEquals(400, shown.getWidth());
        assertTrue(!editor.isFinishing());
    }
}
