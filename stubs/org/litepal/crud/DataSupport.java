// Replacement for LitePal's org.litepal.crud.DataSupport (LitePal is not served), written from the app's calls.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.LitePalApplication;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Base class of the models kept in the local SQLite database "litepal.db". Each model class has a
 * table named after its simple class name, with an "id" INTEGER PRIMARY KEY column and one column
 * per non-static, non-transient field of a simple type (String, char, boolean, byte, short, int,
 * long, float, double and their boxes), declared in the class or its superclasses below
 * DataSupport. A field named "id" is that primary key. Tables are created on first use and get new
 * columns when the class gains fields. Conditions are a where clause with "?" placeholders followed
 * by its values, which are bound as parameters.
 */
public class DataSupport {
    /**
     * The name is fixed here, while LitePal takes the database name, version and mapped classes
     * from assets/litepal.xml.
     */
    private static final String DB_NAME = "litepal.db";

    private static Helper helper;
    private static final Set<Class<?>> checkedTables = new HashSet<>();

    /** Row id once saved or loaded, 0 before. */
    private long baseObjId;

    /** Inserts this object, or updates its row if it was saved or loaded before. */
    public boolean save() {
        synchronized (DataSupport.class) {
            return saveLocked();
        }
    }

    private boolean saveLocked() {
        try {
            SQLiteDatabase db = database(getClass());
            ContentValues values = toValues(this, false);
            if (baseObjId > 0) {
                db.update(q(tableName(getClass())), values, "id = ?", new String[]{String.valueOf(baseObjId)});
            } else {
                long id = db.insert(q(tableName(getClass())), null, values);
                if (id == -1) {
                    return false;
                }
                setId(this, id);
            }
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Updates the matching rows (all rows without conditions) with this object's fields that do
     * not hold their default value (null, 0, false). Returns the number of rows changed.
     */
    public int updateAll(String... conditions) {
        synchronized (DataSupport.class) {
            return updateAllLocked(conditions);
        }
    }

    private int updateAllLocked(String[] conditions) {
        // Default values are skipped, and this stub has no setToDefault as LitePal does, so
        // updateAll can never set a column to 0, false or null.
        ContentValues values = toValues(this, true);
        if (values.size() == 0) {
            return 0;
        }
        SQLiteDatabase db = database(getClass());
        return db.update(q(tableName(getClass())), values, whereClause(conditions), whereArgs(conditions));
    }

    public static synchronized <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null);
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    /** Deletes the matching rows (all rows without conditions). Returns the number deleted. */
    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        SQLiteDatabase db = database(modelClass);
        return db.delete(q(tableName(modelClass)), whereClause(conditions), whereArgs(conditions));
    }

    static synchronized <T> List<T> query(Class<T> modelClass, String[] conditions) {
        SQLiteDatabase db = database(modelClass);
        List<T> list = new ArrayList<>();
        Cursor cursor = db.query(q(tableName(modelClass)), null, whereClause(conditions), whereArgs(conditions),
                null, null, "id");
        try {
            List<Field> fields = columnFields(modelClass);
            while (cursor.moveToNext()) {
                T item = newInstance(modelClass);
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(item, read(cursor, index, field.getType()));
                    }
                }
                setId(item, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                list.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot load " + modelClass.getName(), e);
        } finally {
            cursor.close();
        }
        return list;
    }

    // ---- database ----

    private static class Helper extends SQLiteOpenHelper {
        final Context context;

        Helper(Context context) {
            // The version is fixed at 1, so onUpgrade never runs; new columns come from
            // ensureTable on first use, not from LitePal's version bump in litepal.xml.
            super(context, DB_NAME, null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Tables are created per model class on first use.
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /** The database, with the table of modelClass created or completed. */
    private static synchronized SQLiteDatabase database(Class<?> modelClass) {
        Context context = LitePalApplication.getContext();
        if (context == null) {
            throw new IllegalStateException("LitePalApplication has not been created");
        }
        if (helper == null || helper.context != context) {
            if (helper != null) {
                helper.close();
            }
            helper = new Helper(context);
            checkedTables.clear();
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        // Tables are created or widened only when a class is first used after the helper opens,
        // whereas LitePal builds the tables of every class listed in litepal.xml when it creates
        // or upgrades the database.
        if (checkedTables.add(modelClass)) {
            ensureTable(db, modelClass);
        }
        return db;
    }

    private static void ensureTable(SQLiteDatabase db, Class<?> modelClass) {
        String table = q(tableName(modelClass));
        List<Field> fields = columnFields(modelClass);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields) {
            sql.append(", ").append(q(field.getName())).append(' ').append(sqlType(field.getType()));
        }
        db.execSQL(sql.append(')').toString());
        Set<String> existing = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        try {
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(cursor.getColumnIndexOrThrow("name")).toLowerCase());
            }
        } finally {
            cursor.close();
        }
        for (Field field : fields) {
            if (!existing.contains(field.getName().toLowerCase())) {
                db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + q(field.getName()) + " " + sqlType(field.getType()));
            }
        }
    }

    // ---- reflection ----

    private static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName();
    }

    /** Quotes an identifier (class and field names, never values). */
    private static String q(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    /**
     * Only these types become columns: Date fields, which LitePal maps, and fields that hold other
     * models or lists of them, which LitePal saves as associations, are neither saved nor loaded
     * here.
     */
    private static boolean isSimple(Class<?> type) {
        return type == String.class || type == char.class || type == Character.class
                || type == boolean.class || type == Boolean.class
                || type == byte.class || type == Byte.class || type == short.class || type == Short.class
                || type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == float.class || type == Float.class || type == double.class || type == Double.class;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        return "INTEGER";
    }

    /** The column fields (simple types; a field named "id" excluded), accessible. */
    private static List<Field> columnFields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || !isSimple(field.getType()) || field.getName().equalsIgnoreCase("id")) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static Field idField(Class<?> modelClass) {
        for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Class<?> type = field.getType();
                if (field.getName().equalsIgnoreCase("id") && !Modifier.isStatic(field.getModifiers())
                        && (type == int.class || type == long.class || type == Integer.class || type == Long.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    /** Records the row id in baseObjId and in the model's own "id" field if it has one. */
    private static void setId(Object item, long id) {
        if (item instanceof DataSupport) {
            ((DataSupport) item).baseObjId = id;
        }
        Field field = idField(item.getClass());
        if (field == null) {
            return;
        }
        try {
            Class<?> type = field.getType();
            field.set(item, type == int.class || type == Integer.class ? (Object) (int) id : (Object) id);
        } catch (IllegalAccessException ignored) {
        }
    }

    private static <T> T newInstance(Class<T> modelClass) throws ReflectiveOperationException {
        Constructor<T> constructor = modelClass.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    private static ContentValues toValues(Object item, boolean onlyChanged) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columnFields(item.getClass())) {
                Object value = field.get(item);
                if (onlyChanged && isDefault(value, field.getType())) {
                    continue;
                }
                String name = field.getName();
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof String || value instanceof Character) {
                    values.put(name, value.toString());
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(name, ((Number) value).doubleValue());
                } else {
                    values.put(name, ((Number) value).longValue());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static boolean isDefault(Object value, Class<?> type) {
        if (value == null) {
            return true;
        }
        if (!type.isPrimitive()) {
            return false;
        }
        if (value instanceof Boolean) {
            return !(Boolean) value;
        }
        if (value instanceof Character) {
            return (Character) value == 0;
        }
        return ((Number) value).doubleValue() == 0;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) {
            return cursor.getString(index);
        }
        if (type == char.class || type == Character.class) {
            String s = cursor.getString(index);
            return s == null || s.isEmpty() ? (char) 0 : s.charAt(0);
        }
        if (type == boolean.class || type == Boolean.class) {
            return cursor.getLong(index) != 0;
        }
        if (type == byte.class || type == Byte.class) {
            return (byte) cursor.getLong(index);
        }
        if (type == short.class || type == Short.class) {
            return (short) cursor.getLong(index);
        }
        if (type == int.class || type == Integer.class) {
            return (int) cursor.getLong(index);
        }
        if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        }
        if (type == float.class || type == Float.class) {
            return (float) cursor.getDouble(index);
        }
        return cursor.getDouble(index);
    }

    private static String whereClause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] whereArgs(String[] conditions) {
        return conditions == null || conditions.length <= 1 ? null
                : Arrays.copyOfRange(conditions, 1, conditions.length);
    }
}
