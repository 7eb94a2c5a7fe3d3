/*
 * Gives callers access to the phone table through the DBManager singleton, catching and dropping
 * any exception from save, read and clear.
 */
package com.calribex.pj.wyvc.android.base.db;

import android.content.Context;

import com.calribex.pj.wyvc.android.base.db.data.DBPhone;

import java.util.ArrayList;
import java.util.List;

public class DBPhoneDao {
    static final String TABLE_NAME = "tb_basic_seting";
    static final String         COLUMN_NAME_ID = "id";
    static final String         COLUMN_NAME_NAME = "name";
    static final String         COLUMN_NAME_PHONE = "phone";
    static final String         COLUMN_NAME_CITY = "city";
    static final String         COLUMN_NAME_CALL_TYPE = "call_type";

    public DBPhoneDao(Context context) {

    }

    /**
     * The constructors keep no state; each call goes straight to the DBManager singleton.
     */
    public DBPhoneDao() {

    }

    public void saveDBPhones(List<DBPhone> dbPhones) {
        try {
            DBManager.getInstance().savePhones(dbPhones);
        } catch (Exception e) {

        }
    }
    /**
     * Unlike the other methods, exceptions from the update pass through to the caller.
     */
    public boolean updateDBPhonoe(DBPhone dbPhone) {
        return DBManager.getInstance().UpdateDBPhone(dbPhone);
    }
    /**
     * Starts from an empty list, so a failure in getPhones still returns an empty, non-null
     * result.
     */
    public List<DBPhone> getDBPhones() {
        List<DBPhone> dbPhones = new ArrayList<DBPhone>();

        try {
            dbPhones = DBManager.getInstance().getPhones();
        } catch (Exception e) {

        }

        return dbPhones;

    }

    public void clearDBPhones() {
        try {
            DBManager.getInstance().clearDBPhones();
        } catch (Exception e) {

        }
    }
}
