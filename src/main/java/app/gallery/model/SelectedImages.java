/*
 * Holds two static ImageItem lists, all images and the chosen subset, shared app-wide.
 */
package app.gallery.model;

import java.util.ArrayList;

public class SelectedImages {
    public static ArrayList<ImageItem> selectedImages = new ArrayList<>();
    public static ArrayList<ImageItem> images = new ArrayList<>();

    /**
     * Scans the list linearly with ImageItem.equals, so a match is found by case-insensitive path.
     */
    public static boolean isSelected(ImageItem i) {
        return selectedImages.contains(i);
    }
}
