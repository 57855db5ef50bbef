/*
 * Small working replacement for LitePal: the model base class and its static calls. LitePal itself
 * is not served by any reachable registry; this keeps only what the app calls, on Android's own
 * SQLite (the database LitePal.getDatabase() opens from assets/litepal.xml):
 *
 *   where(clause, args...).find(Model.class)  rows matching the clause, in id order
 *   findAll(Model.class)                      every row, in id order (oldest first)
 *   saveAll(collection)                       inserts each object as a new row, writing the row id
 *                                             back into its id field (an object saved before
 *                                             whose row was deleted, as FoodInfoAct's collect,
 *                                             uncollect, collect again, gets a row again)
 *   deleteAll(Model.class, clause, args...)   deletes the matching rows (all without a clause)
 *                                             and returns how many were deleted
 *
 * The clause is written by the code ("menuId = ?"); the values always travel as parameters.
 */
package org.litepal.crud;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;
import org.litepal.ModelTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class DataSupport {

    /** A query over the rows matching conditions[0], with conditions[1..] as its parameters. */
    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    /** Every row of the model's table, in id order (oldest first). */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass);
    }

    /** Inserts each object as a new row and writes the row id back into its id field. */
    public static <T extends DataSupport> void saveAll(Collection<T> collection) {
        SQLiteDatabase db = LitePal.getDatabase();
        for (T model : collection) {
            ModelTable table = new ModelTable(model.getClass());
            table.setId(model, db.insertOrThrow(table.getName(), null, table.toValues(model)));
        }
    }

    /**
     * Deletes the rows matching conditions[0] (parameters conditions[1..]), or every row when no
     * condition is given, and returns how many rows were deleted.
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return LitePal.getDatabase().delete(new ModelTable(modelClass).getName(),
                selection(conditions), args(conditions));
    }

    static <T> List<T> query(Class<T> modelClass, String... conditions) {
        ModelTable table = new ModelTable(modelClass);
        ArrayList<T> rows = new ArrayList<>();
        try (Cursor cursor = LitePal.getDatabase().query(table.getName(), null,
                selection(conditions), args(conditions), null, null, ModelTable.ID + " ASC")) {
            while (cursor.moveToNext()) {
                rows.add(modelClass.cast(table.fromCursor(cursor)));
            }
        }
        return rows;
    }

    private static String selection(String[] conditions) {
        return conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }
}
