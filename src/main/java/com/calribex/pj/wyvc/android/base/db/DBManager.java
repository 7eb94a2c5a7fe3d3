/*
 * Wraps the SQLite table tb_basic_seting behind one shared object whose methods insert, read,
 * update and delete rows mapped to DBPhone. The object gets its helper from
 * DBOpenHelper.getInstance when it is built. closeDBManager drops both singletons, so the next
 * getInstance call builds a fresh pair. Insert, read and clear are synchronized on the shared
 * object, so only one of them runs at a time.
 */
package com.calribex.pj.wyvc.android.base.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calribex.pj.wyvc.android.application.BaseApplication;
import com.calribex.pj.wyvc.android.base.db.data.DBPhone;

import java.util.ArrayList;
import java.util.List;

public class DBManager {
    private static DBManager dbMgr;
    private       DBOpenHelper    dbHelper;

    private DBManager() {
        dbHelper = DBOpenHelper.getInstance(BaseApplication.getInstance());
    }

    /**
     * Creates the single instance lazily; synchronized so two first callers cannot each build one.
     */
    public synchronized static DBManager getInstance() {
        if (dbMgr == null) {

            dbMgr = new DBManager();
        }
        return dbMgr;
    }

    /**
     * Closes the helper's database and clears the cached manager; if no helper exists yet,
     * getInstance creates one just so it can be closed.
     */
    public static void closeDBManager() {
        DBOpenHelper.getInstance(BaseApplication.getInstance()).closeDB();
        dbMgr = null;
    }

    /**
     * Each element becomes one insert. The id is left out so the AUTOINCREMENT key assigns it, and
     * an empty list inserts nothing.
     */
    public synchronized void savePhones(List<DBPhone> dbPhones) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            for (DBPhone dbPhone : dbPhones) {
                ContentValues values = new ContentValues();
                values.put("name", dbPhone.getName());
                values.put("phone", dbPhone.getPhone());
                values.put("city", dbPhone.getCity());
                values.put("call_type", dbPhone.getCallType());
                db.insert("tb_basic_seting", null, values);
            }
        }


    }

    public synchronized List<DBPhone> getPhones() {
        SQLiteDatabase  db      = dbHelper.getReadableDatabase();
        List<DBPhone> dbPhones = new ArrayList<DBPhone>();
        if (db.isOpen()) {
            // Columns are looked up by name in each row, so the column order returned by select *
            // does not matter.
            Cursor cursor = db.rawQuery("select * from tb_basic_seting", null);
            while (cursor.moveToNext()) {
                DBPhone dbPhone = new DBPhone();
                int     id      = cursor.getInt(cursor.getColumnIndex("id"));
                String  name    = cursor.getString(cursor.getColumnIndex("name"));
                String  phone   = cursor.getString(cursor.getColumnIndex("phone"));
                String  city    = cursor.getString(cursor.getColumnIndex("city"));
                int     callType    = cursor.getInt(cursor.getColumnIndex("call_type"));


                dbPhone.setId(id);
                dbPhone.setName(name);
                dbPhone.setCity(city);
                dbPhone.setPhone(phone);
                dbPhone.setCallType(callType);

                dbPhones.add(dbPhone);
            }
            cursor.close();
        }
        // If the database is not open, the list comes back empty, just as it does for an empty
        // table.
        return dbPhones;
    }

    public synchronized void clearDBPhones() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.execSQL("DELETE FROM tb_basic_seting");
        }
    }
    public boolean UpdateDBPhone(DBPhone dbPhone)
    {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("id", dbPhone.getId());
        values.put("name", dbPhone.getName());
        values.put("phone", dbPhone.getPhone());
        values.put("city", dbPhone.getCity());
        values.put("call_type", dbPhone.getCallType());
        // The where argument is the id as text, e.g. id 7 binds as "7", so only the row with that
        // key is rewritten.
        db.update("tb_basic_seting",values,"id = ?",new String[] { dbPhone.getId()+"" });
        return true;

    }

}
