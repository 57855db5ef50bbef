/*
 * Small working replacement for LitePal: how a model class maps to a table. The table is named
 * after the class's simple name; every declared non-static, non-transient field of a supported
 * type (of the class and its superclasses below DataSupport) is a column of the same name; "id" is
 * always the INTEGER PRIMARY KEY AUTOINCREMENT column, and a model field called id mirrors it.
 * Values are moved through ContentValues and Cursors, never written into SQL text.
 */
package org.litepal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ModelTable {

    public static final String ID = "id";

    private static final Map<Class<?>, ModelTable> TABLES = new ConcurrentHashMap<>();

    private final Class<?> type;
    private final String name;
    /** Columns other than id, in declaration order. */
    private final List<Field> columns;
    /** The model's own id field, or null. */
    private final Field idField;
    /** Lower-cased column name to field, id included. */
    private final Map<String, Field> byName;
    /** The database this table was last checked in (a new one is checked again). */
    private SQLiteDatabase ensuredIn;

    private ModelTable(Class<?> type) {
        this.type = type;
        this.name = type.getSimpleName();
        List<Field> cols = new ArrayList<>();
        Map<String, Field> names = new HashMap<>();
        Field id = null;
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class
                && !"org.litepal.crud.DataSupport".equals(c.getName()); c = c.getSuperclass()) {
            chain.add(0, c);
        }
        for (Class<?> c : chain) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                        || sqlType(f.getType()) == null) {
                    continue;
                }
                String key = f.getName().toLowerCase(Locale.ROOT);
                if (names.containsKey(key)) {
                    continue;
                }
                f.setAccessible(true);
                names.put(key, f);
                if (ID.equals(key)) {
                    id = f;
                } else {
                    cols.add(f);
                }
            }
        }
        this.columns = Collections.unmodifiableList(cols);
        this.idField = id;
        this.byName = names;
    }

    /** The mapping of a model class (built once). */
    public static ModelTable of(Class<?> type) {
        ModelTable table = TABLES.get(type);
        if (table == null) {
            table = new ModelTable(type);
            TABLES.put(type, table);
        }
        return table;
    }

    public String getName() {
        return name;
    }

    public Class<?> getType() {
        return type;
    }

    /** Creates the table, and adds any missing column, the first time it is used in db. */
    public synchronized void ensure(SQLiteDatabase db) {
        if (ensuredIn == db) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(quote(name)).append(" (").append(quote(ID))
                .append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : columns) {
            sql.append(", ").append(quote(f.getName())).append(' ').append(sqlType(f.getType()));
        }
        sql.append(')');
        db.execSQL(sql.toString());

        Set<String> present = new HashSet<>();
        Cursor info = db.rawQuery("PRAGMA table_info(" + quote(name) + ")", null);
        try {
            int nameIndex = info.getColumnIndexOrThrow("name");
            while (info.moveToNext()) {
                present.add(info.getString(nameIndex).toLowerCase(Locale.ROOT));
            }
        } finally {
            info.close();
        }
        for (Field f : columns) {
            if (!present.contains(f.getName().toLowerCase(Locale.ROOT))) {
                db.execSQL("ALTER TABLE " + quote(name) + " ADD COLUMN " + quote(f.getName())
                        + ' ' + sqlType(f.getType()));
            }
        }
        ensuredIn = db;
    }

    /** The object's column values, id left out. */
    public ContentValues toValues(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns) {
                put(values, f.getName(), f.get(model));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /** Writes a row id into the model's id field, if it has one. */
    public void setId(Object model, long id) {
        if (idField == null) {
            return;
        }
        try {
            Class<?> t = idField.getType();
            if (t == int.class || t == Integer.class) {
                idField.set(model, (int) id);
            } else if (t == long.class || t == Long.class) {
                idField.set(model, id);
            } else if (t == short.class || t == Short.class) {
                idField.set(model, (short) id);
            } else if (t == String.class) {
                idField.set(model, String.valueOf(id));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new model object holding the cursor's current row. */
    public Object fromCursor(Cursor cursor) {
        Object model = newInstance();
        try {
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                Field f = byName.get(cursor.getColumnName(i).toLowerCase(Locale.ROOT));
                if (f == null || cursor.isNull(i)) {
                    continue;
                }
                f.set(model, read(cursor, i, f.getType()));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return model;
    }

    private Object newInstance() {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("LitePal: " + type.getName()
                    + " needs a constructor without arguments", e);
        }
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (t == String.class) return c.getString(i);
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == short.class || t == Short.class) return c.getShort(i);
        if (t == byte.class || t == Byte.class) return (byte) c.getInt(i);
        if (t == boolean.class || t == Boolean.class) return c.getInt(i) != 0;
        if (t == float.class || t == Float.class) return c.getFloat(i);
        if (t == double.class || t == Double.class) return c.getDouble(i);
        if (t == char.class || t == Character.class) {
            String s = c.getString(i);
            return s == null || s.isEmpty() ? null : s.charAt(0);
        }
        if (t == byte[].class) return c.getBlob(i);
        return null;
    }

    private static void put(ContentValues v, String key, Object value) {
        if (value == null) {
            v.putNull(key);
        } else if (value instanceof String) {
            v.put(key, (String) value);
        } else if (value instanceof Integer) {
            v.put(key, (Integer) value);
        } else if (value instanceof Long) {
            v.put(key, (Long) value);
        } else if (value instanceof Short) {
            v.put(key, (Short) value);
        } else if (value instanceof Byte) {
            v.put(key, (Byte) value);
        } else if (value instanceof Boolean) {
            v.put(key, ((Boolean) value) ? 1 : 0);
        } else if (value instanceof Float) {
            v.put(key, (Float) value);
        } else if (value instanceof Double) {
            v.put(key, (Double) value);
        } else if (value instanceof Character) {
            v.put(key, String.valueOf(value));
        } else if (value instanceof byte[]) {
            v.put(key, (byte[]) value);
        }
    }

    /** The SQLite column type for a field type, or null when the type is not stored. */
    static String sqlType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) return "TEXT";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class) return "INTEGER";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        if (t == byte[].class) return "BLOB";
        return null;
    }

    private static String quote(String identifier) {
        return '"' + identifier.replace("\"", "\"\"") + '"';
    }
}
