/*
 * Builds a two-level image picker. A background task reads every image row from MediaStore, groups
 * the paths into albums by bucket name and then shows a folder grid. Choosing a folder swaps in a
 * four-column grid of that album's images, and tapping an image opens EditActivity with its path
 * once the interstitial flow ends. The album lists are static, so every instance of this fragment
 * shares them. The folder list also holds null slots between albums, so each folder index used
 * here points into displayItems rather than into albums.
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
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.interstitial.InterstitialLoader;
import app.adapter.GalleryFolderAdapter;
import app.adapter.GalleryImageAdapter;
import app.util.FileShareProvider;
import app.util.Prefs;
import app.util.RecyclerItemTouchListener;

import com.all.language.voice.translator.R;
import com.example.language.voicetranslator.Activity.EditActivity;
import com.example.language.voicetranslator.ModelResponse.GalleryModel1;

import java.io.File;
import java.util.ArrayList;

public class AlbumsFragment extends Fragment implements GalleryFolderAdapter.FolderClickListener, FolderCallback {
    /**
     * Albums in first-seen order, each holding its folder name and its image paths; rebuilt from
     * scratch on each load.
     */
    public static ArrayList<GalleryModel1> albums;
    /**
     * What the folder adapter shows: the albums with null slots mixed in; replaced with a fresh
     * list at the start of each load.
     */
    public static ArrayList<GalleryModel1> displayItems = new ArrayList<>();
    public View rootView;
    public FragmentActivity activity;
    public ProgressBar progressBar;
    public GalleryImageAdapter adapter;
    public File selectedFile;
    /**
     * Counts albums since the last null slot; it is not reset between loads, so a second load
     * continues the count where the first stopped.
     */
    public int itemCounter = 0;
    public boolean albumMatched;

    /**
     * Index into displayItems, not albums, of the open album; the image click handler reads it to
     * find the tapped path.
     */
    public static int selectedAlbum = 0;
    public static RecyclerView albumsRecycler;
    public static RecyclerView folderRecycler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_gallery_albums, container, false);

        albumsRecycler = rootView.findViewById(R.id.mRv_Images);
        folderRecycler = rootView.findViewById(R.id.mRv_ImageFolder);
        progressBar = rootView.findViewById(R.id.mPb_Gallery);


        // Must be set before the task starts, because doInBackground queries through this
        // activity's content resolver.
        activity = getActivity();
        GridLayoutManager mLayoutManager = new GridLayoutManager(activity, 4);
        albumsRecycler.setLayoutManager(mLayoutManager);
        // The query runs off the UI thread; onPreExecute shows the spinner and onPostExecute fills
        // the folder grid.
        new AlbumLoadTask(activity).execute();

        albumsRecycler.addOnItemTouchListener(new RecyclerItemTouchListener(activity, albumsRecycler, new RecyclerItemTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // position indexes the open album's path list and selectedAlbum indexes
                // displayItems, so both must match the list the image adapter was built from in
                // openAlbum.
                final String imagePath = (String) displayItems.get(selectedAlbum).getImagepath().get(position);
                selectedFile = new File(imagePath);
                Uri uri = FileShareProvider.getUriForFile(activity, selectedFile);
                new StringBuilder("").append(selectedFile).toString();
                String uriText = "" + uri;
                // Each outcome of the ad flow (shown, skipped or failed) opens the editor, so a
                // tap always ends in EditActivity.
                InterstitialLoader.getInstance().maybeShowAd(activity,
                        new InterstitialLoader.InterstitialEvents() {

                            @Override
                            public void onShow() {
                                Intent intent = new Intent(activity, EditActivity.class);
                                intent.putExtra("path", imagePath);
                                startActivity(intent);
                            }

                            @Override
                            public void onSkip() {
                                Intent intent = new Intent(activity, EditActivity.class);
                                intent.putExtra("path", imagePath);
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

    @Override
    public void onFolderSelected(int i) {
        openAlbum(i);
    }

    public void openAlbum(int pos) {
        // Null slots added in onPostExecute are ignored here, so choosing one leaves the folder
        // grid on screen.
        if (displayItems.get(pos) == null) {

        } else {
            albumsRecycler.setVisibility(View.VISIBLE);
            folderRecycler.setVisibility(View.GONE);
            // Stored before the adapter is set, so later image taps resolve against this album.
            selectedAlbum = pos;
            Prefs.launchCount = 1;
            adapter = new GalleryImageAdapter(activity, displayItems, pos, false);
            albumsRecycler.setAdapter(adapter);
        }

    }

    public class AlbumLoadTask extends AsyncTask<String, String, String> {

        public Context context;

        public AlbumLoadTask(Context context) {
            this.context = context;
        }

        @Override
        public String doInBackground(String... params) {
            // Both lists are replaced, not cleared, on the background thread; displayItems stays
            // empty until onPostExecute fills it.
            albums = new ArrayList<>();
            displayItems = new ArrayList<>();


            String[] FILE_PATH = {
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME
            };


            // Newest photos come first, so each album's paths run newest first and albums appear
            // in the order of their newest image.
            String sortOrder = MediaStore.Images.Media.DATE_TAKEN + " DESC";

            int newCn = 0;

            Cursor cursor = activity.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    FILE_PATH, null, null, sortOrder);
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                String folder = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                // Images with no bucket name are grouped together under the name "0".
                if (folder == null || folder.isEmpty()) {
                    folder = "0";
                }

                // look for an album already created for this folder
                albumMatched = false;
                // Linear search of the existing albums by folder name; on a match newCn keeps its
                // index. With N images and A albums this costs up to N times A comparisons.
                for (int j = 0; j < albums.size(); j++) {
                    if (albums.get(j).getFileName() == null) {
                        continue;
                    }
                    if (!albums.get(j).getFileName().equals(folder)) {
                        albumMatched = false;
                        continue;
                    } else {
                        albumMatched = true;
                        newCn = j;
                        break;
                    }
                }
                if (albumMatched) {
                    ArrayList<String> imagepath = new ArrayList<>();
                    // The existing paths are copied into a new list, the new path is appended, and
                    // the list is set back on the model.
                    imagepath.addAll(albums.get(newCn).getImagepath());
                    imagepath.add(path);
                    albums.get(newCn).setImagepath(imagepath);

                } else {
                    // The first image of an unseen folder starts a new album holding just this
                    // path.
                    ArrayList<String> imagepath = new ArrayList<>();
                    imagepath.add(path);
                    GalleryModel1 model = new GalleryModel1();
                    model.setFileName(folder);
                    model.setImagepath(imagepath);
                    albums.add(model);
                }

            }
            cursor.close();
            for (int i = 0; i < albums.size(); i++) {

                for (int k = 0; k < albums.get(i).getImagepath().size(); k++) {
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // Hides the spinner and image grid and shows the folder grid; openAlbum later swaps
            // the two grids.
            progressBar.setVisibility(View.GONE);
            albumsRecycler.setVisibility(View.GONE);
            folderRecycler.setVisibility(View.VISIBLE);
            // a null entry goes before the album at index 1 and each time itemCounter reaches Prefs.counter
            for (int i = 0; i < albums.size(); i++) {


                // Example with Prefs.counter 3 and five albums: at i 0 itemCounter goes to 1; at i
                // 1 a null is added without counting; i 2 and 3 bring it to 3; at i 4 it equals 3,
                // so it resets, adds a null and counts 1. That gives a0, null, a1, a2, a3, null,
                // a4. If Prefs.counter is 0, a null also goes before a0.
                if (i != 1) {
                    if (itemCounter == Prefs.counter) {
                        itemCounter = 0;
                        displayItems.add(null);
                    }
                    itemCounter++;
                } else {
                    displayItems.add(null);
                }
                displayItems.add(albums.get(i));
            }

            // This fragment is passed in, and its onFolderSelected hands the chosen index to
            // openAlbum.
            GalleryFolderAdapter folderAdapter = new GalleryFolderAdapter(context, displayItems, AlbumsFragment.this);
            folderRecycler.setAdapter(folderAdapter);


        }

        @Override
        public void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }
    }

}
