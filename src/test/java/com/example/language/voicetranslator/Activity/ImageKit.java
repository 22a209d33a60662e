/*
 * Helpers shared by the image tests: a new process whose FileProvider path cache is emptied, an
 * in-memory SQLite images provider registered under the "media" authority, white bitmaps with
 * black text written as PNG, a bounded wait that keeps the main looper moving, and a lookup of
 * home's Translate tab. The wait idles the looper in small steps while sleeping real time, so
 * tasks on other threads and the callbacks they post to the main thread can both progress.
 */
package com.example.language.voicetranslator.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.all.language.voice.translator.R;
import com.example.language.voicetranslator.fragment.TranslateFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import ads.config.AdsFixture;

/** What the image tests share: the device's media store, PNGs with drawn text, a bounded wait. */
final class ImageKit {

    /**
     * Only static helpers, so no instance is ever made.
     */
    private ImageKit() {
    }

    /**
     * A new process (AdsFixture's), where FileProvider has not yet cached the storage roots of
     * the test before.
     */
    static Application newProcess() throws Exception {
        // Reads FileProvider's private static cache by reflection; if the library renames the
        // field this throws NoSuchFieldException, which newProcess passes on.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        return AdsFixture.newProcess();
    }

    /** The device's media store for images: rows in SQLite, queried with the caller's sort order. */
    public static class MediaProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database, so rows last only as long as this provider
            // instance.
            db = SQLiteDatabase.create(null);
            // _id is an INTEGER PRIMARY KEY, so it is the rowid that insert returns.
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, title TEXT, _display_name TEXT,"
                    + " _data TEXT, orientation INTEGER, datetaken INTEGER, date_added INTEGER, height INTEGER,"
                    + " width INTEGER, _size INTEGER, bucket_display_name TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The URI is ignored: every query reads the images table, with the caller's sort
            // passed as ORDER BY, for example "datetaken DESC".
            return db.query("images", projection, selection, args, null, null, sort);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new rowid is appended to the given URI; SQLiteDatabase.insert returns -1 on
            // error, which gives a URI ending in /-1.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes nothing and reports zero rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updates nothing and reports zero rows.
            return 0;
        }
    }

    static void registerMediaStore() {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    /** A white bitmap with each line of text drawn black at the given baseline (text, y, size). */
    static Bitmap drawText(int width, int height, Object... lines) {
        // Lines are read in threes, for example drawText(800, 400, "Hello", 100, 48) draws "Hello"
        // at baseline y 100 in size 48; an argument count that is not a multiple of three throws
        // ArrayIndexOutOfBoundsException, and wrong types throw ClassCastException.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        for (int i = 0; i < lines.length; i += 3) {
            paint.setTextSize((Integer) lines[i + 2]);
            // Every line starts at x 120; only the baseline and size vary.
            canvas.drawText((String) lines[i], 120, (Integer) lines[i + 1], paint);
        }
        return bitmap;
    }

    static void write(Bitmap bitmap, OutputStream out) throws IOException {
        // try-with-resources closes the stream even when compress throws; PNG is lossless, so the
        // quality of 100 has no effect.
        try (OutputStream o = out) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    static File png(File file, Bitmap bitmap) throws IOException {
        // The result of mkdirs is ignored; a directory that cannot be made shows up as
        // FileNotFoundException when the stream opens.
        file.getParentFile().mkdirs();
        write(bitmap, new FileOutputStream(file));
        return file;
    }

    /** Idles the main looper until done, for at most 30 s (background tasks run on their own threads). */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // The deadline is wall-clock time; when it passes the loop just stops without failing, so
        // the caller's own assertion must catch a condition that never came true.
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each turn moves the looper clock 20 ms and sleeps 20 ms of real time, so both posted
            // main-thread tasks and background threads advance.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // A last idle runs what the finished work posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Home's Translate tab. */
    static TranslateFragment translateTab(HomeActivity home) {
        // Idling first lets pending navigation finish; the cast fails if another tab is shown.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment host = home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main);
        return (TranslateFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
