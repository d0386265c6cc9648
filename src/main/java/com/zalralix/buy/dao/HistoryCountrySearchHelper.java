/*
 * Keeps a keyword search history for each mobile in a local SQLite file. insert adds one row,
 * query returns that mobile's keywords, and deleteAll empties the table for every mobile. Each
 * method opens the database through the helper and closes it before returning, so no handle is
 * held between calls.
 */
package com.zalralix.buy.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class HistoryCountrySearchHelper extends SQLiteOpenHelper{
    private static final int SCHEMA_VERSION = 2;
    private static final String DATABASE_NAME="countryhistory.db";
    public HistoryCountrySearchHelper(Context context) {
        super(context, DATABASE_NAME, null, SCHEMA_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The mobile column has no declared type. UNIQUE applies to keyString across the whole
        // table, so each keyword can be stored once in total, not once per mobile.
        db.execSQL("CREATE TABLE country_history_table (mobile, keyString varchar(20) UNIQUE)");
    }

    /**
     * Empty, so raising SCHEMA_VERSION leaves the existing table and its rows unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * SQLiteDatabase.insert returns -1 instead of throwing when a row is rejected, so a repeated
     * keyword leaves the first row in place and this call still returns normally.
     */
    public void insert(String mobile,String keyword){
        SQLiteDatabase db = getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("mobile", mobile);
        values.put("keyString", keyword);
        db.insert("country_history_table", null, values);
        db.close();
    }

    /**
     * Keywords come back in cursor order. A mobile with no rows yields an empty list, not null.
     */
    public List<String> query(String mobile){
        List<String> keyList = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery("select * from country_history_table where mobile=?", new String[]{mobile});
        while (c.moveToNext()){
            String key = c.getString(c.getColumnIndex("keyString"));
            keyList.add(key);
        }
        c.close();
        db.close();
        return keyList;
    }

    /**
     * Clears the rows for all mobiles, not only one.
     */
    public void deleteAll(){
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("DELETE FROM country_history_table");
        db.close();
    }

}
