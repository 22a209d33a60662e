/*
 * Shows every image on the device in a four-column grid, newest first, with a large native ad at
 * the top. A background task queries MediaStore and keeps only paths whose file exists and is
 * non-empty. It stores them in the static images list, and onPostExecute then builds the adapter.
 * Tapping a cell opens EditActivity with the file's absolute path once the interstitial flow ends.
 */
package app.translate.callback;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.interstitial.InterstitialLoader;
import app.ads.nativead.NativeAdViews;
import app.adapter.GalleryImageAdapter;
import app.util.RecyclerItemTouchListener;

import com.all.language.voice.translator.R;
import com.example.language.voicetranslator.Activity.EditActivity;
import com.example.language.voicetranslator.ModelResponse.GalleryModel1;

import java.io.File;
import java.util.ArrayList;

public class ImagesFragment extends Fragment {

    /**
     * Shared by every instance; reset to an empty list when a load starts and filled at its end,
     * so grid positions line up with it only after onPostExecute.
     */
    public static ArrayList<GalleryModel1> images;
    public View rootView;
    public FragmentActivity activity;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public GalleryImageAdapter adapter;
    public File selectedFile;
    /**
     * Passed to the adapter as its selected index; nothing here changes it from 0.
     */
    public static int selectedPosition = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_images, container, false);

        FrameLayout bigNativeBg = rootView.findViewById(R.id.mFlBgNative);
        // The ad goes into the frame with id mFlBgNative under the placement name
        // "native_big_allother", before the grid is set up.
        NativeAdViews.showAdOfType(getContext(), bigNativeBg, "native_big_allother");

        recyclerView = rootView.findViewById(R.id.mRv_Images);
        progressBar = rootView.findViewById(R.id.mPb_Gallery);


        // Set before the task starts, because doInBackground queries through this activity's
        // content resolver.
        activity = getActivity();
        GridLayoutManager mLayoutManager = new GridLayoutManager(activity, 4);
        recyclerView.setLayoutManager(mLayoutManager);
        new ImageLoadTask(activity).execute();

        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(activity, recyclerView, new RecyclerItemTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the filtered images list the adapter was built from, so the
                // tapped cell and the path line up.
                String imagePath = images.get(position).getFilePath();
                selectedFile = new File(imagePath);
                // All three outcomes open the editor with the same absolute path, so a tap always
                // ends in EditActivity.
                InterstitialLoader.getInstance().maybeShowAd(activity,
                        new InterstitialLoader.InterstitialEvents() {

                            @Override
                            public void onShow() {
                                Intent intent = new Intent(activity, EditActivity.class);
                                intent.putExtra("path", selectedFile.getAbsolutePath());
                                startActivity(intent);
                            }

                            @Override
                            public void onSkip() {
                                Intent intent = new Intent(activity, EditActivity.class);
                                intent.putExtra("path", selectedFile.getAbsolutePath());
                                startActivity(intent);
                            }

                            @Override
                            public void onFail() {
                                Intent intent = new Intent(activity, EditActivity.class);
                                intent.putExtra("path", selectedFile.getAbsolutePath());
                                startActivity(intent);
                            }
                        });
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }


        }));

        return rootView;
    }

    public class ImageLoadTask extends AsyncTask<String, String, String> {

        public Context context;

        public ImageLoadTask(Context context) {
            this.context = context;
        }

        @Override
        public String doInBackground(String... params) {
            images = new ArrayList<>();
            // Rows are collected here first and added to images in one step at the end.
            ArrayList<GalleryModel1> imagesNew = new ArrayList<>();

            Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.TITLE,
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.ORIENTATION,
                    MediaStore.Images.Media.DATE_TAKEN,
                    MediaStore.Images.Media.DATE_ADDED,
                    MediaStore.Images.Media.HEIGHT,
                    MediaStore.Images.Media.WIDTH,
                    MediaStore.Images.Media.SIZE,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME
            };
            // Sorted by the time each image was added to MediaStore, newest first.
            String sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC";
            Cursor mCursor = activity.getContentResolver().query(mImageUri, projection, null, null, sortOrder);
            // A null cursor leaves images empty, and the grid then shows nothing.
            if (mCursor != null) {
                // an empty cursor has no first row to read
                if (mCursor.moveToFirst()) {
                    do {
                        String path = mCursor.getString(mCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                        String folder = mCursor.getString(mCursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                        GalleryModel1 suggest = new GalleryModel1();
                        suggest.setFileName(folder);
                        suggest.setFilePath(path);
                        File file = new File(suggest.getFilePath());
                        // Rows whose file is gone or has zero bytes are dropped; for example, a
                        // row still in MediaStore for a photo deleted from disk is skipped.
                        if ((file.exists()) && file.length() > 0) {
                            imagesNew.add(suggest);
                        }

                    } while (mCursor.moveToNext());
                }
                if (!mCursor.isClosed()) {
                    mCursor.close();
                }


            }

            images.addAll(imagesNew);

            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // Hides the spinner shown in onPreExecute before the grid is filled.
            progressBar.setVisibility(View.GONE);
            adapter = new GalleryImageAdapter(context, images, selectedPosition, true);
            recyclerView.setAdapter(adapter);

        }

        @Override
        public void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }
    }
}
