/*
 * Runs the phone-record DAO through a full cycle on Robolectric's SQLite. It saves two records,
 * reads them back in insertion order, updates one record's call type, then clears the table.
 */
package com.calribex.pj.wyvc.android.base.db;

import com.calribex.pj.wyvc.android.base.db.data.DBPhone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DBPhoneDaoTest {

    private static DBPhone phone(String name, String number) {
        DBPhone p = new DBPhone();
        p.setName(name);
        p.setPhone(number);
        p.setCity("");
        return p;
    }

    @Test
    public void storesListsUpdatesAndClears() {
        DBPhoneDao dao = new DBPhoneDao();
        dao.saveDBPhones(Arrays.asList(phone("张三", "13800000001"), phone("李四", "13800000002")));

        List<DBPhone> stored = dao.getDBPhones();
        assertEquals(2, stored.size());
        assertEquals("13800000002", stored.get(1).getPhone());

        DBPhone called = stored.get(0);
        called.setCallType(1);
        // Only the edited record changes: the first reads back 1 and the second keeps 0, which
        // relies on new records defaulting to a call type of 0.
        assertTrue(dao.updateDBPhonoe(called));
        stored = dao.getDBPhones();
        assertEquals(1, stored.get(0).getCallType());
        assertEquals(0, stored.get(1).getCallType());

        dao.clearDBPhones();
        assertTrue(dao.getDBPhones().isEmpty());
        // Releases the shared database manager at the end of the test.
        DBManager.closeDBManager();
    }
}
