/*
 * Binds image thumbnails in one of two modes chosen at construction. With showFiles true, each
 * list entry is one file, loaded from its file path. Otherwise only the image paths of the folder
 * at folderPosition are shown. getItemCount and onBindViewHolder branch on the same flag, so the
 * row count and the index used for binding refer to the same list.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.all.language.voice.translator.R;
import com.example.language.voicetranslator.ModelResponse.GalleryModel1;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class GalleryImageAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<GalleryModel1> images;
    /**
     * This is the index into images of the folder whose paths are shown. It is read only when
     * showFiles is false.
     */
    public int folderPosition;
    // True when the list holds single files, false when it holds folders.
    public boolean showFiles;

    public GalleryImageAdapter(Context context, ArrayList<GalleryModel1> images, int folderPosition, boolean showFiles) {
        this.context = context;
        this.images = images;
        this.folderPosition = folderPosition;
        this.showFiles = showFiles;
    }

    public int getItemCount() {
        int i;
        if (this.showFiles) {
            i = this.images.size();
        } else {
            // Counts the paths inside one folder; folderPosition 2 with a folder of 30 paths gives
            // 30 rows, however many folders the list holds.
            i = this.images.get(this.folderPosition).getImagepath().size();
        }
        return i;

    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ImageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_gallery_layout, viewGroup, false));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        RequestManager requestManager;
        String path;
        if (this.showFiles) {
            requestManager = Glide.with(this.context);
            path = this.images.get(i).getFilePath();
        } else {
            requestManager = Glide.with(this.context);
            path = "file://" + this.images.get(this.folderPosition).getImagepath().get(i);
        }
        // The disk cache keeps every variant while the memory cache is skipped for these
        // thumbnails.
        requestManager.load(path).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(((ImageViewHolder) holder).imageView);

    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public CardView cardView;


        public ImageViewHolder(View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.iv_image);
            this.cardView = (CardView) itemView.findViewById(R.id.mCardView);

        }

    }
}
