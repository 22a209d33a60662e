/*
 * Shows gallery folders mixed with native ad rows. Each non-null GalleryModel1 becomes a folder
 * row with a cover image and a "name(count)" label, and each null entry becomes an ad slot. The
 * view type from getItemViewType drives both onCreateViewHolder and onBindViewHolder, so all three
 * must agree on 0 for folders and 1 for ads. A tap on a folder's image or its label reports the
 * row position to the listener, which the code casts to FolderCallback.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.all.language.voice.translator.R;
import com.example.language.voicetranslator.ModelResponse.GalleryModel1;
import com.google.android.material.button.MaterialButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.ads.nativead.NativeAdViews;
import app.translate.callback.FolderCallback;

import java.util.ArrayList;

public class GalleryFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * The declared type is an empty interface, but clicks cast this field to FolderCallback. The
     * object passed in must implement that too, or a click throws ClassCastException.
     */
    public FolderClickListener listener;
    /**
     * The caller's list is kept by reference. Null entries are ad slots, so its size counts
     * folders and ads alike.
     */
    public ArrayList<GalleryModel1> folders;

    public GalleryFolderAdapter(Context context, ArrayList<GalleryModel1> arrayList, FolderClickListener folderClickListener) {
        this.context = context;
        this.folders = arrayList;
        this.listener = folderClickListener;
    }

    // Null entries mark native ad slots.
    public int getItemViewType(int i) {
        if (folders.get(i) != null) {
            return Integer.valueOf(0);
        }
        return 1;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == 0) {
            return new FolderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_gallery_folder1, viewGroup, false));
        }
        return new NativeAdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_ads_layout, viewGroup, false));
    }

    public int getItemCount() {
        return this.folders.size();
    }

    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int i) {
        if (holder.getItemViewType() == 0) {
            FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
            // The label is the folder name followed by the number of image paths; a folder
            // "Camera" holding 12 paths shows "Camera(12)".
            folderViewHolder.nameButton.setText(this.folders.get(i).getFileName() + "(" + this.folders.get(i).getImagepath().size() + ")");
            Glide.with(this.context).load("file://" + this.folders.get(i).getImagepath().get(0)).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(folderViewHolder.imageView);
            // The image and the label report the same position i, which is captured when the row
            // is bound.
            folderViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ((FolderCallback) GalleryFolderAdapter.this.listener).onFolderSelected(i);
                }
            });
            folderViewHolder.nameButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ((FolderCallback) GalleryFolderAdapter.this.listener).onFolderSelected(i);
                }
            });
            return;
        }
        NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) holder;
        // Ad rows are filled by NativeAdViews with the ad type key given here, on every bind of
        // the row.
        NativeAdViews.showAdOfType(this.context, nativeAdViewHolder.adContainer, "native_big_allother");

    }

    public class FolderViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public MaterialButton nameButton;

        public FolderViewHolder(View view) {
            super(view);
            this.nameButton = (MaterialButton) view.findViewById(R.id.tv_folderName);
            this.imageView = (ImageView) view.findViewById(R.id.iv_image);
        }
    }

    public static class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout adContainer;

        public NativeAdViewHolder(final View itemView) {
            super(itemView);
            this.adContainer = (FrameLayout) itemView.findViewById(R.id.mFlBgNative);
        }
    }

    /**
     * This interface is a marker only; the callback the clicks use comes from the cast to
     * FolderCallback.
     */
    public interface FolderClickListener {
    }
}
