// Stands for androidx.room.InvalidationTracker (shrunk name d.w.e_2).
package d.w;

import androidx.room.InvalidationTracker;

import java.util.Map;
import java.util.Set;

public class e_2 extends InvalidationTracker {
    public e_2(f_2 database, Map<String, String> shadowTablesMap, Map<String, Set<String>> viewTables, String... tableNames) {
        super(database, shadowTablesMap, viewTables, tableNames);
    }
}
