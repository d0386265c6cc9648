/*
 * Stores per-mobile search keywords in its own SQLite file, with the same insert, query and
 * deleteAll flow as the country history helper. Every call opens the database, does its one
 * operation and closes it. No connection outlives a method.
 */
package com.zalralix.buy.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class HistorySearchHelper extends SQLiteOpenHelper {
    private static final int SCHEMA_VERSION = 2;
    private static final String DATABASE_NAME="history.db";
    public HistorySearchHelper(Context context){
        super(context, DATABASE_NAME, null, SCHEMA_VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The UNIQUE constraint on keyString spans all mobiles, so a keyword that is already saved
        // for one mobile is rejected for any other mobile.
        db.execSQL("CREATE TABLE history_table (mobile, keyString varchar(20) UNIQUE)");
    }

    /**
     * Does nothing, so a version bump keeps the old schema and its data.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * A duplicate keyword makes insert return -1 rather than throw. The existing row stays and no
     * exception reaches the caller.
     */
    public void insert(String mobile,String keyword){
        SQLiteDatabase db = getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("mobile", mobile);
        values.put("keyString", keyword);
        db.insert("history_table", null, values);
        db.close();
    }

    /**
     * Matches mobile exactly through a bound parameter. If there is no match, the result is an
     * empty list.
     */
    public List<String> query(String mobile){
        List<String> keyList = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery("select * from history_table where mobile=?", new String[]{mobile});
        while (c.moveToNext()){
            String key = c.getString(c.getColumnIndex("keyString"));
            keyList.add(key);
        }
        c.close();
        db.close();
        return keyList;
    }

    /**
     * Deletes every row in history_table, whatever its mobile.
     */
    public void deleteAll(){
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("DELETE FROM history_table");
        db.close();
    }
}
