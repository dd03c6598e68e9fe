/*
 * Keeps the app-wide folder collection in static fields, reachable without an instance, with each
 * folder held both in insertion order and by path.
 */
package app.gallery.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FolderStore {
    public static final List<FolderItem> folders;
    public static final Map<String, FolderItem> foldersByPath;

    public static int index;
    public static FolderItem currentFolder;

    static {
        folders = new ArrayList<>();
        foldersByPath = new HashMap<>();
    }

    /**
     * Adds to the list and the map. A second folder with the same path is listed twice, but the
     * map keeps only the later one.
     */
    public static void addFolder(final FolderItem folderItem) {
        FolderStore.folders.add(folderItem);
        FolderStore.foldersByPath.put(folderItem.path, folderItem);
    }
}
