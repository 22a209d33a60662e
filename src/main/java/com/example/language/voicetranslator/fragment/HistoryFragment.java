/*
 * Shows the saved translation history as a list and lets the user clear it. onCreateView binds the
 * views, creates the database helper and starts a LoadHistoryTask. The task's onPreExecute swaps
 * in fresh lists and shows the progress bar. doInBackground posts a HistoryLoader, built from the
 * task, to the main thread. onPostExecute hides the progress bar, then either shows the empty text
 * or sorts historyItems, interleaves null placeholders into arrayList and installs a new adapter
 * over it.
 */
package com.example.language.voicetranslator.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.all.language.voice.translator.R;
import com.example.language.voicetranslator.ModelResponse.HistoryItem1;

import app.adapter.HistoryAdapter;
import app.translate.callback.HistoryLoader;
import app.util.Prefs;
import app.util.data.HistoryDbHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HistoryFragment extends Fragment {
    public RecyclerView recyclerView;
    public FragmentActivity activity;
    public HistoryDbHelper dbHelper;
    public HistoryAdapter adapter;
    public List<HistoryItem1> historyItems;
    public ProgressBar progressBar;
    public TextView emptyText;
    public TextView clearAllText;
    public View rootView;
    public List<HistoryItem1> arrayList = new ArrayList<>();
    /**
     * Counts items added since the last placeholder. It is a fragment field and onPreExecute does
     * not reset it, so the count carries over from one load to the next.
     */
    public int i = 0;

    /**
     * Orders items whose favourite flag is not "0" before those whose flag is "0". Within each
     * group, the larger numeric id comes first. For example, (id 3, "0"), (id 7, "1") and (id 5,
     * "0") sort to 7, 5, 3.
     */
    public class FavouriteFirstComparator implements Comparator<HistoryItem1>{

        // Favourites first, then higher ids first
        @Override
        public int compare(HistoryItem1 d, HistoryItem1 d1) {
            if (d.getText_Favourite().equals("0") && !d1.getText_Favourite().equals("0")) {
                return 1;
            } else if (!d.getText_Favourite().equals("0") && d1.getText_Favourite().equals("0")) {
                return -1;
            }
            // The arguments are swapped to get descending ids. An id that is not an integer throws
            // NumberFormatException, which onPostExecute catches and logs.
            return Integer.compare(Integer.parseInt(d1.getId()), Integer.parseInt(d.getId()));
        }
    }

    public class LoadHistoryTask extends AsyncTask<Void, Void, Void> {
        public final HistoryFragment fragment = HistoryFragment.this;

        public LoadHistoryTask() {

        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // The runnable runs on the main thread, not on this background thread.
                activity.runOnUiThread(new HistoryLoader(this));
            }catch (Exception e){
                e.printStackTrace();
                progressBar.setVisibility(View.GONE);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                progressBar.setVisibility(View.GONE);
                if (historyItems.size() == 0) {
                    emptyText.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    emptyText.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                    Collections.sort(historyItems, new FavouriteFirstComparator());
                    // Interleave null placeholder entries with the sorted items
                    for (int i = 0; i < historyItems.size(); i++) {
                        if (i == 1) {
                            arrayList.add(null);
                        } else {
                            if (HistoryFragment.this.i == Prefs.counter) {
                                arrayList.add(null);
                                HistoryFragment.this.i = 0;
                            }
                            HistoryFragment.this.i++;
                        }
                        arrayList.add(historyItems.get(i));
                    }
                    // A new adapter is built on every load, so the adapter never sees the
                    // arrayList from an earlier run.
                    adapter = new HistoryAdapter(activity, arrayList);
                    recyclerView.setAdapter(adapter);

                }
            }catch (Exception e){
                // Any exception here is logged and does not propagate, so the views keep whatever
                // state they reached.
                Log.e(HistoryFragment.class.getSimpleName(), e.getMessage());
            }

        }

        @Override
        protected void onPreExecute() {
            // A new list replaces the one from an earlier load rather than being shared with it.
            historyItems = new ArrayList<>();
            historyItems.clear();
            // The same for the adapter's list, which the earlier adapter keeps.
            arrayList = new ArrayList<>();
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The layout is not attached here because the fragment manager adds the returned view to
        // the container itself.
        rootView = inflater.inflate(R.layout.fragment_history, container, false);
        activity = getActivity();

        recyclerView = rootView.findViewById(R.id.recycler_view);
        clearAllText = rootView.findViewById(R.id.mTxt_ClearAll);
        progressBar = rootView.findViewById(R.id.progress);
        emptyText = rootView.findViewById(R.id.tvempty);

        dbHelper = new HistoryDbHelper(activity);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        new LoadHistoryTask().execute();

        clearAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The rows are deleted through a writable database, and a reload then rebuilds the
                // list from what remains.
                dbHelper.getWritableDatabase().delete("History", "", null);
                new LoadHistoryTask().execute();
            }
        });
        return rootView;
    }
}
