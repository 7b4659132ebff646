// Stand-in for LitePal's DataSupport: a model class that extends it is stored in a table of its
// own (named after the class, one column per field, plus an "id" key), created on first use.
// save() inserts (or updates a saved row), update(id) and delete() change rows by id, and
// where(...).find(Class) reads rows back. Every value goes to SQLite as a bound parameter.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;
import org.litepal.annotation.Column;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Only save, update(id), delete and the static where are offered; LitePal's DataSupport also has
 * findAll, find, count, deleteAll, updateAll and more.
 */
public class DataSupport {
    private static final Set<String> created = new HashSet<>();
    private static SQLiteDatabase createdIn;

    long baseObjId;

    protected long getBaseObjId() {
        return baseObjId;
    }

    /** Inserts this model, or updates its row if it was saved before; false if SQLite refuses. */
    public boolean save() {
        synchronized (LitePal.class) {
            try {
                SQLiteDatabase db = database(getClass());
                if (baseObjId > 0) {
                    db.update(tableName(getClass()), values(this), "id = ?", new String[]{String.valueOf(baseObjId)});
                } else {
                    baseObjId = db.insertOrThrow(tableName(getClass()), null, values(this));
                }
                return true;
            } catch (SQLException e) {
                return false;
            }
        }
    }

    /** Writes this model's fields into the row with the given id; returns the rows changed. */
    public int update(long id) {
        synchronized (LitePal.class) {
            // Every field is written, nulls, zeros and false included; LitePal's update(id) skips
            // fields holding their default value unless setToDefault names them.
            return database(getClass()).update(tableName(getClass()), values(this), "id = ?",
                    new String[]{String.valueOf(id)});
        }
    }

    /** Deletes this model's row; returns the rows deleted (0 if it was never saved). */
    public int delete() {
        synchronized (LitePal.class) {
            if (baseObjId <= 0) {
                return 0;
            }
            int rows = database(getClass()).delete(tableName(getClass()), "id = ?",
                    new String[]{String.valueOf(baseObjId)});
            baseObjId = 0;
            return rows;
        }
    }

    /** conditions[0] is the WHERE clause with ? placeholders, the rest are its values. */
    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName();
    }

    static SQLiteDatabase database(Class<?> modelClass) {
        SQLiteDatabase db = LitePal.getDatabase();
        if (db != createdIn) {
            created.clear();
            createdIn = db;
        }
        // A table that already exists is left as it is, so a field added to the model later gets
        // no column; LitePal alters its tables when the version in litepal.xml rises.
        if (created.add(modelClass.getName())) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + tableName(modelClass)
                    + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : fields(modelClass)) {
                Column column = field.getAnnotation(Column.class);
                sql.append(", ").append(field.getName()).append(' ').append(sqlType(field.getType()));
                if (column != null && column.unique()) {
                    sql.append(" UNIQUE");
                }
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !field.isSynthetic()
                        && sqlType(field.getType()) != null) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || type == Date.class) {
            return "INTEGER";
        } else if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        } else if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        } else if (type == byte[].class) {
            return "BLOB";
        }
        return null;
    }

    private static ContentValues values(DataSupport model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(model.getClass())) {
                Object value = field.get(model);
                String name = field.getName();
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Date) {
                    values.put(name, ((Date) value).getTime());
                } else if (value instanceof byte[]) {
                    values.put(name, (byte[]) value);
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(name, ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(name, ((Number) value).longValue());
                } else {
                    values.put(name, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /** Sets the model's fields from the cursor's current row. */
    static void read(DataSupport model, Cursor cursor) throws IllegalAccessException {
        model.baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
        for (Field field : fields(model.getClass())) {
            int i = cursor.getColumnIndex(field.getName());
            if (i < 0 || cursor.isNull(i)) {
                continue;
            }
            Class<?> t = field.getType();
            if (t == int.class || t == Integer.class) field.set(model, cursor.getInt(i));
            else if (t == long.class || t == Long.class) field.set(model, cursor.getLong(i));
            else if (t == short.class || t == Short.class) field.set(model, cursor.getShort(i));
            else if (t == byte.class || t == Byte.class) field.set(model, (byte) cursor.getInt(i));
            else if (t == boolean.class || t == Boolean.class) field.set(model, cursor.getInt(i) != 0);
            else if (t == Date.class) field.set(model, new Date(cursor.getLong(i)));
            else if (t == float.class || t == Float.class) field.set(model, cursor.getFloat(i));
            else if (t == double.class || t == Double.class) field.set(model, cursor.getDouble(i));
            else if (t == char.class || t == Character.class) field.set(model, cursor.getString(i).charAt(0));
            else if (t == byte[].class) field.set(model, cursor.getBlob(i));
            else field.set(model, cursor.getString(i));
        }
    }
}
