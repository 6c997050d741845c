// Stand-in for KJFrameForAndroid's KJDB: stores beans in an SQLite database of the given name, one
// table a class (its fields of plain types as columns, a field "id" or "_id" as primary key, an int
// key of 0 given out by SQLite), and reads them back whole or by a where clause.
package org.kymjs.aframe.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class KJDB {

    private final SQLiteDatabase db;
    private final Set<Class<?>> tables = new HashSet<>();

    protected KJDB(Context context, String dbName) {
        db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
    }

    public static KJDB create(Context context, String dbName) {
        return new KJDB(context, dbName);
    }

    public void save(Object entity) {
        Class<?> cls = entity.getClass();
        table(cls);
        Field id = idField(cls);
        ContentValues values = new ContentValues();
        for (Field f : columns(cls)) {
            Object v = get(f, entity);
            if (f.equals(id) && autoId(f) && unset(v)) {
                continue;
            }
            put(values, f.getName(), v);
        }
        long rowId = db.insert(tableName(cls), null, values);
        // Here save writes the generated row id back into an int or long id that was 0 or null; in
        // KJDB, plain save does not, and saveBindId does.
        if (id != null && autoId(id) && unset(get(id, entity))) {
            set(id, entity, id.getType() == long.class || id.getType() == Long.class ? (Object) rowId : (Object) (int) rowId);
        }
    }

    public <T> List<T> findAll(Class<T> cls) {
        return findAllByWhere(cls, null);
    }

    public <T> List<T> findAllByWhere(Class<T> cls, String strWhere) {
        table(cls);
        List<T> list = new ArrayList<>();
        Cursor c = db.query(tableName(cls), null, strWhere, null, null, null, null);
        try {
            while (c.moveToNext()) {
                T item = cls.newInstance();
                for (Field f : columns(cls)) {
                    int i = c.getColumnIndex(f.getName());
                    if (i >= 0 && !c.isNull(i)) {
                        set(f, item, read(c, i, f.getType()));
                    }
                }
                list.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            c.close();
        }
        return list;
    }

    public void delete(Object entity) {
        Class<?> cls = entity.getClass();
        table(cls);
        Field id = idField(cls);
        List<Field> keys = new ArrayList<>();
        if (id != null) {
            keys.add(id);
        } else {
            // With no id field, this stub deletes rows matching every column of the entity, while
            // KJDB throws for a class without an id field.
            keys.addAll(columns(cls));
        }
        StringBuilder where = new StringBuilder();
        List<String> args = new ArrayList<>();
        for (Field f : keys) {
            if (where.length() > 0) {
                where.append(" AND ");
            }
            Object v = get(f, entity);
            if (v == null) {
                where.append(f.getName()).append(" IS NULL");
            } else {
                where.append(f.getName()).append("=?");
                args.add(v instanceof Boolean ? ((Boolean) v ? "1" : "0") : String.valueOf(v));
            }
        }
        db.delete(tableName(cls), where.toString(), args.toArray(new String[0]));
    }

    public void deleteByWhere(Class<?> cls, String strWhere) {
        table(cls);
        db.delete(tableName(cls), strWhere, null);
    }

    private void table(Class<?> cls) {
        if (tables.contains(cls)) {
            return;
        }
        Field id = idField(cls);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(cls)).append(" (");
        boolean first = true;
        for (Field f : columns(cls)) {
            if (!first) {
                sql.append(", ");
            }
            first = false;
            sql.append(f.getName()).append(' ').append(sqlType(f.getType()));
            if (f.equals(id)) {
                sql.append(autoId(f) ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
        }
        db.execSQL(sql.append(')').toString());
        tables.add(cls);
    }

    private static String tableName(Class<?> cls) {
        return cls.getName().replace('.', '_').replace('$', '_');
    }

    private static List<Field> columns(Class<?> cls) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                // Fields of other types, such as java.util.Date, get no column here and are not
                // stored, while KJDB also stores Date fields.
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && sqlType(f.getType()) != null) {
                    f.setAccessible(true);
                    list.add(f);
                }
            }
        }
        return list;
    }

    private static Field idField(Class<?> cls) {
        for (Field f : columns(cls)) {
            // This stub finds the id only by the name id or _id; KJDB also accepts a field marked
            // with its @Id annotation.
            if (f.getName().equals("id") || f.getName().equals("_id")) {
                return f;
            }
        }
        return null;
    }

    private static boolean autoId(Field f) {
        Class<?> t = f.getType();
        return t == int.class || t == Integer.class || t == long.class || t == Long.class;
    }

    private static boolean unset(Object id) {
        return id == null || ((Number) id).longValue() == 0;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        return null;
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (t == String.class) {
            return c.getString(i);
        }
        if (t == int.class || t == Integer.class) {
            return c.getInt(i);
        }
        if (t == long.class || t == Long.class) {
            return c.getLong(i);
        }
        if (t == boolean.class || t == Boolean.class) {
            return c.getInt(i) != 0;
        }
        if (t == float.class || t == Float.class) {
            return c.getFloat(i);
        }
        return c.getDouble(i);
    }

    private static void put(ContentValues values, String key, Object v) {
        if (v == null) {
            values.putNull(key);
        } else if (v instanceof Boolean) {
            values.put(key, (Boolean) v ? 1 : 0);
        } else if (v instanceof Integer) {
            values.put(key, (Integer) v);
        } else if (v instanceof Long) {
            values.put(key, (Long) v);
        } else if (v instanceof Float) {
            values.put(key, (Float) v);
        } else if (v instanceof Double) {
            values.put(key, (Double) v);
        } else {
            values.put(key, v.toString());
        }
    }

    private static Object get(Field f, Object entity) {
        try {
            return f.get(entity);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static void set(Field f, Object entity, Object value) {
        try {
            f.set(entity, value);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
