/*
 * Holds one gallery folder: its name, path, cover image path and a list of ImageItem entries that
 * starts empty and is filled by callers; both the count and toString read images.size().
 */
package app.gallery.model;

import java.util.ArrayList;

public class FolderItem {
    public String coverImagePath;
    public String name;
    public String path;

    public ArrayList<ImageItem> images = new ArrayList<>();

    public FolderItem(String name, String path, String coverImagePath) {
        this.name = name;
        this.path = path;
        this.coverImagePath = coverImagePath;
    }

    /**
     * Formats the size with the default locale, so a folder holding 3 images gives "3".
     */
    public String formatImageCount() {
        return String.format("%d", images.size());
    }

    @Override
    public String toString() {
        return "FolderItem{" +
                "coverImagePath='" + coverImagePath + '\'' +
                ", name='" + name + '\'' +
                ", path='" + path + '\'' +
                ", numOfImages=" + images.size() +
                '}';
    }
}
