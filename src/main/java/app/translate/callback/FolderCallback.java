package app.translate.callback;

/**
 * Told which folder of the gallery's folder list was tapped. GalleryFolderAdapter casts its
 * listener to this.
 */
public interface FolderCallback {

    /**
     * i is the tapped row's index into the adapter's list.
     */
    void onFolderSelected(int i);
}
