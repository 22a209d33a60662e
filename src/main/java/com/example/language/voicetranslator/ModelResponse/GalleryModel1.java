/*
 * Holds one gallery entry as a path, a name and a list of image path strings, with plain getters
 * and setters and no checks on the values.
 */
package com.example.language.voicetranslator.ModelResponse;

import java.util.ArrayList;

public class GalleryModel1 {


    public String filePath;
    public String fileName;
    public ArrayList<String> imagepath;

    public GalleryModel1() {
    }

    public String getFilePath() {
        return this.filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public ArrayList<String> getImagepath() {
        return this.imagepath;
    }

    /**
     * Stores the caller's list reference, so changes made through either reference show in both.
     */
    public void setImagepath(ArrayList<String> imagepath) {
        this.imagepath = imagepath;
    }
}
