/*
 * Small working replacement for LitePal: how a model class maps to a table. The table is named
 * after the class's simple name; every declared non-static field (the app's models have int and
 * String fields only) is a column of the same name; "id" is the INTEGER PRIMARY KEY AUTOINCREMENT
 * column, which the model's id field mirrors. Values are moved through ContentValues and Cursors,
 * never written into SQL text.
 */
package org.litepal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public final class ModelTable {

    public static final String ID = "id";

    private final Class<?> type;
    private final String name;
    /** Columns other than id, in declaration order. */
    private final List<Field> columns = new ArrayList<>();
    /** The model's id field. */
    private Field idField;

    public ModelTable(Class<?> type) {
        this.type = type;
        this.name = type.getSimpleName();
        for (Field f : type.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers())) {
                continue;
            }
            f.setAccessible(true);
            if (ID.equals(f.getName())) {
                idField = f;
            } else {
                columns.add(f);
            }
        }
    }

    public String getName() {
        return name;
    }

    /** Creates the table. */
    void create(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE ").append(name).append(" (").append(ID)
                .append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : columns) {
            sql.append(", ").append(f.getName()).append(f.getType() == int.class ? " INTEGER" : " TEXT");
        }
        db.execSQL(sql.append(')').toString());
    }

    /** The object's column values, id left out. */
    public ContentValues toValues(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns) {
                if (f.getType() == int.class) {
                    values.put(f.getName(), f.getInt(model));
                } else {
                    values.put(f.getName(), (String) f.get(model));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /** Writes a row id into the model's id field. */
    public void setId(Object model, long id) {
        try {
            idField.setInt(model, (int) id);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new model object holding the cursor's current row. */
    public Object fromCursor(Cursor cursor) {
        try {
            Object model = type.getConstructor().newInstance();
            idField.setInt(model, cursor.getInt(cursor.getColumnIndexOrThrow(ID)));
            for (Field f : columns) {
                int i = cursor.getColumnIndexOrThrow(f.getName());
                if (f.getType() == int.class) {
                    f.setInt(model, cursor.getInt(i));
                } else {
                    f.set(model, cursor.getString(i));
                }
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
