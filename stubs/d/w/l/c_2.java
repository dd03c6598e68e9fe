// Stands for androidx.room.util.TableInfo (shrunk name d.w.l.c_2).
package d.w.l;

import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Column (a), ForeignKey (b) and Index (d_2); the real classes compare by exact class, so these hold the real
 * ones: a(db, table) = TableInfo.read, equals and toString are the real TableInfo's.
 */
public class c_2 {
    public final TableInfo info;

    public c_2(String name, Map<String, a> columns, Set<b> foreignKeys, Set<d_2> indices) {
        Map<String, TableInfo.Column> realColumns = new HashMap<>();
        for (Map.Entry<String, a> column : columns.entrySet()) {
            realColumns.put(column.getKey(), column.getValue().column);
        }
        Set<TableInfo.ForeignKey> realForeignKeys = new HashSet<>();
        for (b foreignKey : foreignKeys) {
            realForeignKeys.add(foreignKey.foreignKey);
        }
        Set<TableInfo.Index> realIndices = new HashSet<>();
        for (d_2 index : indices) {
            realIndices.add(index.index);
        }
        this.info = new TableInfo(name, realColumns, realForeignKeys, realIndices);
    }

    public c_2(TableInfo info) {
        this.info = info;
    }

    public static c_2 a(d.y.a.b db, String tableName) {
        return new c_2(TableInfo.read(db.c, tableName));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof c_2 && info.equals(((c_2) o).info);
    }

    @Override
    public int hashCode() {
        return info.hashCode();
    }

    @Override
    public String toString() {
        return info.toString();
    }

    public static class a {
        public final TableInfo.Column column;

        public a(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
            this.column = new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
        }
    }

    public static class b {
        public final TableInfo.ForeignKey foreignKey;

        public b(String referenceTable, String onDelete, String onUpdate, List<String> columnNames, List<String> referenceColumnNames) {
            this.foreignKey = new TableInfo.ForeignKey(referenceTable, onDelete, onUpdate, columnNames, referenceColumnNames);
        }
    }

    public static class d_2 {
        public final TableInfo.Index index;

        public d_2(String name, boolean unique, List<String> columns) {
            this.index = new TableInfo.Index(name, unique, columns);
        }
    }
}
