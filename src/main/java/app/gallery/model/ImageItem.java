/*
 * Describes one image by name, file path, thumbnail path and a time value. Equality is decided by
 * the path alone.
 */
package app.gallery.model;

import android.util.Log;

public class ImageItem {
    public String path;

    public String name;

    public String thumbPath;

    public long time;


    public ImageItem(String name, String path, String thumbPath, long time) {
        this.name = name;
        this.path = path;
        this.thumbPath = thumbPath;
        this.time = time;
    }


    /**
     * Compares paths ignoring case, so "/a/B.jpg" equals "/a/b.jpg". When obj is not an ImageItem
     * the cast fails, the error is logged, and Object identity equality decides.
     */
    @Override
    public boolean equals(Object obj) {

        try {
            ImageItem other = (ImageItem) obj;
            return path.equalsIgnoreCase(other.path);
        }
        catch (ClassCastException e)  {
            Log.e("ImageItem", "equals: "+ Log.getStackTraceString(e));
            return super.equals(obj);
        }
    }

    @Override
    public String toString() {
        return "ImageItem{" +
                "path='" + path + '\'' +
                ", name='" + name + '\'' +
                ", thumb='"+thumbPath+'\''+
                ", time=" + time +
                '}';
    }

}
