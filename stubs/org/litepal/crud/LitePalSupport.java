// Small replacement for the LitePal ORM: the base class of stored beans; save() inserts the bean as a row of its
// class's table (or updates its row once it has one) and getId() gives the row's id.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

public class LitePalSupport {
    private long id;

    public long getId() {
        return id;
    }

    public boolean save() {
        try {
            ContentValues values = LitePal.valuesOf(this);
            String table = LitePal.tableOf(getClass());
            SQLiteDatabase db = LitePal.getDatabase();
            if (id > 0) {
                return db.update(table, values, "id = ?", new String[]{String.valueOf(id)}) > 0;
            }
            id = db.insert(table, "id", values);
            return id > 0;
        } catch (IllegalAccessException e) {
            return false;
        }
    }
}
