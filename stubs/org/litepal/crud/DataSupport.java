/*
 * Small working replacement for LitePal: the model base class and its static calls. LitePal itself
 * is not served by any reachable registry; this keeps only what the app calls, on Android's own
 * SQLite (the database LitePal.getDatabase() opens from assets/litepal.xml):
 *
 *   where(clause, args...).find(Model.class)  rows matching the clause, in id order
 *   findAll(Model.class)                      every row, in id order (oldest first)
 *   saveAll(collection)                       inserts new objects, writing the row id back into
 *                                             their id field; objects already saved are updated
 *   deleteAll(Model.class, clause, args...)   deletes the matching rows (all without a clause)
 *                                             and returns how many were deleted
 *
 * The clause is written by the code ("menuId = ?"); the values always travel as parameters.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;
import org.litepal.ModelTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class DataSupport {

    /** The row this object was saved as or loaded from; 0 while it has none. Not a column. */
    private transient long baseObjId;

    /** True once the object has been saved or was loaded from the database. */
    public boolean isSaved() {
        return baseObjId > 0;
    }

    /** The row id this object was saved as or loaded from, 0 if none. */
    public long getBaseObjId() {
        return baseObjId;
    }

    /** A query over the rows matching conditions[0], with conditions[1..] as its parameters. */
    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    /** Every row of the model's table, in id order (oldest first). */
    public static synchronized <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null);
    }

    /**
     * Saves each object: one never saved (new, or rebuilt from a Parcel) becomes a new row whose
     * id is written back into its id field; one already saved updates its row, or is inserted
     * again if that row has been deleted meanwhile. All in one transaction.
     */
    public static synchronized <T extends DataSupport> void saveAll(Collection<T> collection) {
        if (collection == null || collection.isEmpty()) {
            return;
        }
        SQLiteDatabase db = LitePal.getDatabase();
        db.beginTransaction();
        try {
            for (T item : collection) {
                if (item == null) {
                    continue;
                }
                DataSupport model = item;
                ModelTable table = ModelTable.of(model.getClass());
                table.ensure(db);
                ContentValues values = table.toValues(model);
                if (model.baseObjId > 0) {
                    int updated = db.update(table.getName(), values, ModelTable.ID + " = ?",
                            new String[]{String.valueOf(model.baseObjId)});
                    if (updated > 0) {
                        continue;
                    }
                }
                long rowId = db.insertOrThrow(table.getName(), null, values);
                model.baseObjId = rowId;
                table.setId(model, rowId);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deletes the rows matching conditions[0] (parameters conditions[1..]), or every row when no
     * condition is given, and returns how many rows were deleted.
     */
    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        SQLiteDatabase db = LitePal.getDatabase();
        ModelTable table = ModelTable.of(modelClass);
        table.ensure(db);
        if (conditions == null || conditions.length == 0 || conditions[0] == null) {
            // "1" rather than null so that SQLite reports the count.
            return db.delete(table.getName(), "1", null);
        }
        return db.delete(table.getName(), conditions[0], args(conditions));
    }

    static synchronized <T> List<T> query(Class<T> modelClass, String[] conditions) {
        SQLiteDatabase db = LitePal.getDatabase();
        ModelTable table = ModelTable.of(modelClass);
        table.ensure(db);
        String selection = null;
        String[] selectionArgs = null;
        if (conditions != null && conditions.length > 0 && conditions[0] != null) {
            selection = conditions[0];
            selectionArgs = args(conditions);
        }
        ArrayList<T> rows = new ArrayList<>();
        Cursor cursor = db.query(table.getName(), null, selection, selectionArgs, null, null,
                ModelTable.ID + " ASC");
        try {
            int idIndex = cursor.getColumnIndexOrThrow(ModelTable.ID);
            while (cursor.moveToNext()) {
                T model = modelClass.cast(table.fromCursor(cursor));
                if (model instanceof DataSupport) {
                    ((DataSupport) model).baseObjId = cursor.getLong(idIndex);
                }
                rows.add(model);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    private static String[] args(String[] conditions) {
        if (conditions.length < 2) {
            return null;
        }
        return Arrays.copyOfRange(conditions, 1, conditions.length);
    }
}
