/*
 * Opens a per-user SQLite file holding the single table tb_basic_seting and hands out one shared
 * helper for it. The file name is fixed when the helper is built, so closeDB must drop the
 * instance before a different name can take effect.
 */
package com.calribex.pj.wyvc.android.base.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.calribex.pj.wyvc.android.base.spfData.SPF;

public class DBOpenHelper extends SQLiteOpenHelper {
    private static final int    DATABASE_VERSION  = 1;
    private static final String PHONE_TABLE_CREATE="CREATE TABLE tb_basic_seting (id INTEGER PRIMARY KEY AUTOINCREMENT,  name TEXT, call_type INTEGER, phone TEXT, city TEXT); ";
    private static       Context          context;
    SQLiteDatabase db_new = null;
    private static DBOpenHelper instance = null;
    private DBOpenHelper(Context context) {
        // The database name is read once here: the value of SPF.getLoginUser() with "jf.db"
        // appended.
        super(context, getUserDatabaseName(), null, DATABASE_VERSION);
        DBOpenHelper.context = context;
    }

    public static DBOpenHelper getInstance(Context context) {
        if (null == instance) {
            instance = new DBOpenHelper(context.getApplicationContext());
        }
        return instance;
    }

    private static String getUserDatabaseName() {
        return SPF.getLoginUser() + "jf.db";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created, so the table is made once per file.
        db.execSQL(PHONE_TABLE_CREATE);

        db_new = db;
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        Log.e("dd", "\ufffd\ufffd\ufffd\u077f\ufffd\ufffd\ufffd\u00b4\ufffd\ufffd\ufffd");
        db_new = db;
    }

    public void closeDB() {

        if (null != instance) {
            try {
                instance.getWritableDatabase().close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Clearing the instance makes the next getInstance build a new helper with a freshly
            // computed name.
            instance = null;
        }

    }

}
