/*
 * Maps plain Java objects to and from SQLite rows by reflection, and runs a few fixed updates and
 * deletes on two download tables. Each public method first gets a database through
 * getSQLiteDatabase, which also runs the create-if-not-exists statement. Most of them then release
 * it through closeDatabase once the query, replace, update or delete is done. Writes turn an
 * entity into ContentValues by pairing each declared field with its getter. Reads fill a new
 * entity by pairing each cursor column with the setter of the field of the same name, and dates
 * travel as text in one fixed pattern.
 */
package com.pribero.tiyushe.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.pribero.tiyushe.model.me.MyLeDownloadInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DBHelper<T> extends SQLiteOpenHelper {
    private static final String tag = "DBHelper";
    /**
     * Schema of the only table this helper creates. The mapping methods rely on these column names
     * matching field names of the stored class, and the delete and query methods use vid and uu
     * together as the lookup key.
     */
    private final String CREATE_TABLE_MY_DOWNOAD = "create table if not exists com_my_le_downloadInfo " +
            "( id integer primary key , vid VARCHAR,uu VARCHAR, albums VARCHAR , description VARCHAR, image VARCHAR, title VARCHAR, " +
            "Line VARCHAR, aString VARCHAR, bString VARCHAR, cString VARCHAR)";
    private static final String LE_DOWNLOAD_TABLE_NAME = "com_lecloud_download_info_LeDownloadInfo";
    public static final String MY_DOWNLOAD_TABLE_NAME="com_my_le_downloadInfo";
    private static final String dbName = "LecloudDownload.db";
    /**
     * Raising this value makes the framework call onUpgrade on an existing database file.
     */
    private static final int dbVersion = 7;
    private static DBHelper instance;
    private DBManager dbManager;


    /**
     * Builds one shared helper lazily, and is synchronized so two threads calling at once cannot
     * each build one. Later calls ignore their context argument.
     */
    public static synchronized DBHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DBHelper(context);
        }
        return instance;
    }

    public DBHelper(Context context) {
        super(context, dbName, null, dbVersion);
        // The DBManager is fetched with this helper; getSQLiteDatabase and closeDatabase look it
        // up again the same way.
        dbManager = DBManager.getInstance(this);
    }

    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_MY_DOWNOAD);
    }

    public void onUpgrade(SQLiteDatabase db,int currentVersion, int newVersion) {
        System.out.println("--------onUpdate Called--------"
                + currentVersion + "--->" + newVersion);
        // Every version increase only runs the create-if-not-exists statement, so existing tables
        // and rows are left as they are and only a missing table is created.
        if (currentVersion < newVersion) {
            onCreate(db);
        }
    }


    /**
     * Writes the entity with fields whose getter returns null left out of the row. Because the
     * write is a replace, a left-out column does not keep an earlier value; it gets the column
     * default.
     */
    public <T> T insertSelective(T entity,String tableName) {
        return insert(entity, true,tableName);
    }

    private synchronized SQLiteDatabase getSQLiteDatabase() {
        DBManager instance = DBManager.getInstance(this);
        SQLiteDatabase db = instance.getReadableDatabase();
        // Running the create statement on every fetch makes sure the download table exists before
        // any query; when the table is already present the statement changes nothing.
        onCreate(db);
        return db;
    }

    private synchronized void closeDatabase() {
        DBManager instance = DBManager.getInstance(this);
        instance.closeDatabase();
    }

    public void deleteMyLeDownload(String tableName,String vid,String uu) {
        SQLiteDatabase db = getSQLiteDatabase();
        // Removes only rows whose vid and uu both match.
        db.delete(tableName, "vid" + "=?" + " and uu = ?", new String[]{vid,uu});
        closeDatabase();
    }


    private <T> T insert(T entity, boolean selective, String tableName) {
        SQLiteDatabase db = getSQLiteDatabase();
        try {
            // replace inserts the row, or first removes a row that clashes on the primary key id.
            // It returns -1 on failure, which becomes a null result, the same as a thrown
            // exception.
            long result = db.replace(tableName, null, getContentValues(entity, selective));
            if (result < 0) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on every path, including the early null returns.
            closeDatabase();
        }
        return entity;
    }


    /**
     * Reads the rows matching both vid and uu into new MyLeDownloadInfo objects, in the order
     * SQLite returns them. An exception while mapping is logged, and the rows read so far are
     * returned.
     */
    public List<MyLeDownloadInfo> getMyDownloadData(T defaultEntity,String splieLeDesc, String uu,String tableName) {

        List<MyLeDownloadInfo> dataList = new ArrayList<MyLeDownloadInfo>();
        SQLiteDatabase db = getSQLiteDatabase();

        Cursor c = db.query(tableName, null, "vid" + "=?" + " and " +
                "uu" + "=?", new String[]{splieLeDesc, uu}, null, null, null);
        try {
            if (c != null && c.moveToFirst()) {
                do {
                    MyLeDownloadInfo data = new MyLeDownloadInfo();
                    data = getEntity(c, data);
                    dataList.add(data);
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            Log.e(tag, "" + e, e);
        } finally {
            c.close();
            closeDatabase();
        }
        return dataList;


    }

    /**
     * 根据索引列排序查询所有记录
     */
    public List<T> getAllData(T defaultEntity, String orderBy,String tableName) {
        List<T> dataList = new ArrayList<T>();
        SQLiteDatabase db = getSQLiteDatabase();
        Cursor c = db.query(tableName, null, null, null, null, null, orderBy);
        try {
            if (c != null && c.moveToFirst()) {
                do {
                    // Each row needs a fresh object of the same class as defaultEntity, made
                    // through its no-argument constructor. A class without one raises an
                    // exception, which is logged and ends the list early.
                    Object data = defaultEntity.getClass().newInstance();
                    data = getEntity(c, data);
                    dataList.add((T) data);
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            Log.e(tag, "" + e, e);
        } finally {
            c.close();
            closeDatabase();
        }
        return dataList;
    }


    public int delete(String tableName, long id) {
        SQLiteDatabase db = getSQLiteDatabase();
        // Returns the number of rows removed, or 0 if no row has that id.
        return db.delete(tableName, "id" + "=?", new String[]{String.valueOf(id)});
    }

    /**
     * @描述:根据Cursor获得T实体对象. Cursor中每一列与字段同名.
     */
    private <T> T getEntity(Cursor c, T entity) {

        // Only fields declared on the entity's own class are visited, not inherited ones. For a
        // field named title, the column title is looked up and, if present, setTitle is called
        // with the cell value. A field with no matching column or no setter is skipped, and any
        // reflection or number-parsing failure is rethrown unchecked.
        try {
            Class clazz = entity.getClass();
            Field[] fields = clazz.getDeclaredFields();
            //遍历实体字段并执行对应的set方法
            for (Field field : fields) {
                String fieldName = field.getName();
                //获得字段在Cursor中的位置
                int columnIndex = c.getColumnIndex(fieldName);
                //如果Cursor中包含此列并且字段对应的set方法，则执行该方法设置实体属性值
                if (columnIndex >= 0) {
                    //查找字段对应的set方法
                    Method setMethod = getSetMethod(clazz, field);
                    if (setMethod != null) {

                        // Every cell is read as text first and converted below by field type, so a
                        // cell holding "12" becomes Integer 12 for an int field. SQL NULL is set
                        // to null explicitly rather than relying on getString.
                        String value = c.getString(columnIndex);
                        if (c.isNull(columnIndex)) {
                            value = null;
                        }

                        Class<?> fieldType = field.getType();
                        if (fieldType == String.class) {
                            setMethod.invoke(entity, value);
                        } else if (fieldType == Integer.TYPE || fieldType == Integer.class) {
                            setMethod.invoke(entity, value == null ? (Integer) null : Integer.valueOf(value));
                        } else if (fieldType == Float.TYPE || fieldType == Float.class) {
                            setMethod.invoke(entity, value == null ? (Float) null : Float.valueOf(value));
                        } else if (fieldType == Long.TYPE || fieldType == Long.class) {
                            setMethod.invoke(entity, value == null ? (Long) null : Long.valueOf(value));
                        } else if (fieldType == Date.class) {
                            setMethod.invoke(entity, value == null ? (Date) null : stringToDateTime(value));
                        } else {
                            setMethod.invoke(entity, value);
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }

        return entity;
    }

    /**
     * @描述: java日期对应成sqlite日期.
     */
    private String datetimeToString(Date date) {
        // Uses the same pattern that stringToDateTime parses, so a stored date reads back to the
        // same second; null stays null.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = null;
        if (date != null) {
            dateString = df.format(date);
        }
        return dateString;
    }

    /**
     * @描述: sqlite日期对应成java日期.
     */
    private Date stringToDateTime(String dateString) {
        // Unparseable text is logged and gives null instead of throwing.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        if (dateString != null) {
            try {
                date = df.parse(dateString);
            } catch (ParseException e) {
                Log.e(tag, "解析时间错误: " + dateString, e);
            }
        }
        return date;
    }

    /**
     * 查询字段对应的set方法
     */
    private Method getSetMethod(Class<?> clazz, Field field) {
        String fieldName = field.getName();
        // Builds the bean setter name, for example field vid gives setVid. Its single parameter
        // type must equal the field type exactly, and getDeclaredMethod only searches the class
        // itself.
        String methodName = "set" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
        try {
            return clazz.getDeclaredMethod(methodName, new Class[]{field.getType()});
        } catch (NoSuchMethodException e) {
            Log.w(tag, "Method: " + methodName + " not found.");
        }

        return null;
    }

    /**
     * 根据类传入属性获得对应get方法
     */
    private Method getGetMethod(Class<?> clazz, Field field) {
        String fieldName = field.getName();
        // Same naming rule for the getter with no arguments, for example field uu gives getUu. A
        // missing getter is logged and that field is left out of writes.
        String methodName = "get" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
        try {
            return clazz.getDeclaredMethod(methodName, new Class[]{});
        } catch (NoSuchMethodException e) {
            Log.w(tag, "Method: " + methodName + " not found.");
        }

        return null;
    }


    /**
     * @描述:将实体对象T转化成ContentValues.
     */
    private ContentValues getContentValues(Object entity, boolean selective) {
        // Field names become column names unchanged. With selective true, a getter returning null
        // drops that column from the values; with false, it is written as NULL in the String and
        // boxed-number cases. Any getter or cast failure is rethrown unchecked.
        ContentValues values = new ContentValues();
        try {
            Class<?> clazz = entity.getClass();
            Field[] fields = clazz.getDeclaredFields(); //获取对象属性
            for (Field field : fields) {
                Method getMethod = getGetMethod(clazz, field);
                if (getMethod != null) {
                    Object value = getMethod.invoke(entity);
                    if (!selective || selective && value != null) {
                        String fieldName = field.getName();
                        Class<?> fieldType = field.getType();
                        if (fieldType == String.class) {
                            values.put(fieldName, (String) value);
                        } else if (fieldType == Integer.TYPE || fieldType == Integer.class) {
                            values.put(fieldName, (Integer) value);
                        } else if (fieldType == Float.TYPE || fieldType == Float.class) {
                            values.put(fieldName, (Float) value);
                        } else if (fieldType == Long.TYPE || fieldType == Long.class) {
                            values.put(fieldName, (Long) value);
                        } else if (fieldType == Date.class) {
                            // Dates are stored as text through datetimeToString.
                            values.put(fieldName, datetimeToString((Date) value));
                        } else {
                            values.put(fieldName, value.toString());
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }

        return values;
    }

    public int deleteDownload(int vu) {

        SQLiteDatabase db = getSQLiteDatabase();
        // Targets the other download table by its integer id column and returns the number of rows
        // deleted.
        int flag = db.delete(LE_DOWNLOAD_TABLE_NAME, "id = ?", new String[]{"" + vu});//根据条件删除
        closeDatabase();
        return flag;
    }


    public int updateDownloadStatus(String  vu, String status) {

        SQLiteDatabase db = getSQLiteDatabase();
        String whereClause = "vid" + "=?";

        String[] whereArgs = new String[]{"" + vu};
        //要修改的值
        ContentValues values = new ContentValues();
        // The status text is kept in the aString column, matched by vid; the result is the number
        // of rows changed.
        values.put("aString", status);
        int flag = db.update(MY_DOWNLOAD_TABLE_NAME, values, whereClause, whereArgs);
        closeDatabase();
        return flag;
    }

    public int updateDownloadAlbums(String vu, String albums, String videoImg) {

        SQLiteDatabase db = getSQLiteDatabase();
        // This method and updatePlay work on the other download table, matching on its vu column
        // rather than vid, and write into its eString columns.
        String whereClause = "vu" + "=?";

        String[] whereArgs = new String[]{"" + vu};
        //要修改的值
        ContentValues values = new ContentValues();
        values.put("eString2", albums);
        values.put("eString3", videoImg);
        int flag = db.update(LE_DOWNLOAD_TABLE_NAME,
                values, whereClause, whereArgs);
        closeDatabase();
        return flag;
    }

    public int updatePlay(String vu, String start) {

        SQLiteDatabase db = getSQLiteDatabase();
        String whereClause = "vu" + "=?";

        String[] whereArgs = new String[]{"" + vu};
        //要修改的值
        ContentValues values = new ContentValues();
        // The start value goes to eString1; the result is the count of rows updated.
        values.put("eString1", start);
        int flag = db.update(LE_DOWNLOAD_TABLE_NAME,
                values, whereClause, whereArgs);
        closeDatabase();
        return flag;
    }

}
