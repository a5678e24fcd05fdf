/*
 * Wraps one shared SQLite connection for reading and writing the hosp_info table, whose rows hold
 * a key, an integer value and a type. dbInit hands out a single shared handler, and each data
 * method opens the connection through openDatabase for reads or openDatabaseAndBeginTransaction
 * for writes, does its work, and calls closeDatabase in a finally block. The static
 * openConnections counter tracks nested opens and the helper is closed only when it returns to
 * zero, so every open must be paired with exactly one close. Write methods mark the transaction
 * successful only after the statement runs, so an exception rolls it back.
 */
package com.ralvavio.ambulancemanager.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ralvavio.ambulancemanager.pojos.HIMVo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class DatabaseHandler {
SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    /**
     * Static, so every handler shares the same connection; it is replaced only when missing,
     * closed, or read-only on the write path.
     */
    private static SQLiteDatabase database;
    private static DatabaseHandler dbHandler;
    private SqliteHelper sqlHelper;
    /**
     * Open calls minus close calls across all callers; reaching 0 in closeDatabase closes the
     * helper and with it the connection.
     */
    public static int openConnections;
    private static final String TAG = "DatabaseHandler";
    private Context context;


    public DatabaseHandler(Context context) {

        this.context = context;
    }
    /**
     * Lazily creates one handler and returns it on later calls; a context passed after the first
     * call is not stored, so the first caller's context is kept.
     */
    public  static DatabaseHandler dbInit(Context context) {
        if(dbHandler == null) {
            dbHandler = new DatabaseHandler(context);
        }
        return dbHandler;
    }
    public SQLiteDatabase getDatabase(Context context)
    {
        return database;
    }


    public DatabaseHandler openDatabase()throws SQLException {
        openConnections++;
        Log.d(TAG,"openDatabase>>"+openConnections);
        if(sqlHelper == null) {
            Log.d(TAG,"INITIALISING SQLITE HELPER");
            sqlHelper = new SqliteHelper(context);
        }
        if(database == null || !database.isOpen())
        {
            Log.d(TAG,"DATABASE IS NULL / NOT OPEN");
            Log.d(TAG,"SQLITE HELPER="+sqlHelper);
            // getReadableDatabase normally returns a writable connection and falls back to
            // read-only only when writing is impossible, which is why the write path also checks
            // isReadOnly.
            database =  sqlHelper.getReadableDatabase();
        }

        return this;
    }

    public void closeDatabase() {
        openConnections--;
        Log.d(TAG,"closeDatabase()>>"+openConnections);
        // Only the last close shuts the helper, e.g. two opens then one close leave the count at 1
        // and the connection open.
        if (openConnections == 0) {
            sqlHelper.close();
        }
    }
    public DatabaseHandler openDatabaseAndBeginTransaction() throws SQLException {
        Log.d(TAG,"openDatabaseAndBeginTransaction");
        openConnections++;
        if(sqlHelper == null)
        {
            Log.d(TAG,"INITIATING SQL HELPER");

            sqlHelper = new SqliteHelper(context);
        }
        if(database == null || !database.isOpen() || database.isReadOnly())
        {
            Log.d(TAG,"GETTING DB TYPE WRITEABLE");
            database = sqlHelper.getWritableDatabase();
        }

        // Callers must follow with setTransactionSuccessful when the work succeeds and then
        // EndTransaction, otherwise the changes are rolled back.
        database.beginTransaction();
        Log.d(TAG,"openDatabaseAndBeginTransaction>>"+openConnections);
        return this;
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void EndTransaction() {
        database.endTransaction();
    }


    /**
     * Sets value on rows matching both key and type and returns how many rows changed: 0 if none
     * match, or -1 when an exception stopped the update.
     */
    public int updateHIM(String key, int value, String type) {

        int rows = -1;
        try {
            openDatabaseAndBeginTransaction();
            // The inner finally ends the transaction before the outer finally closes the
            // connection, keeping the open/close count balanced even on failure.
            try {
            ContentValues cv = new ContentValues();
            cv.put("value", value);
            String where = "key = ? AND type = ?";
            String[] wherearg = {String.valueOf(key), type};
            rows = database.update("hosp_info", cv, where, wherearg);
            setTransactionSuccessful();
            } finally {
                EndTransaction();
            }

        } catch (SQLException ex) {
            Log.i(TAG, "Exception:" + ex.getMessage());
        } catch (Exception ex) {
            Log.i(TAG, "Exception:" + ex.getMessage());
        } finally {
            closeDatabase();
        }
        return rows;

    }

//getallhim data on basis of type
    public ArrayList<HIMVo> getHIMDetails(String type) {
        ArrayList<HIMVo> himVos = new ArrayList<HIMVo>();
        String sql = "SELECT * from hosp_info where type = ?";
        Cursor cursor = null;
        try {
            openDatabase();
            cursor = database.rawQuery(sql, new String[]{type});

            // moveToFirst returns false for an empty result, so a type with no rows yields an
            // empty list, never null.
            if (cursor.moveToFirst()) {
                do {
                    HIMVo himVo = new HIMVo();

                    himVo.setKey(cursor.getString(cursor.getColumnIndex("key")));
                    himVo.setValue(cursor.getInt(cursor.getColumnIndex("value")));
                    himVo.setType(cursor.getString(cursor.getColumnIndex("type")));

                    himVos.add(himVo);
                } while (cursor.moveToNext());

            }


        } catch (SQLException ex) {
            Log.i(TAG, "Exception:" + ex.getMessage());
        } catch (Exception ex) {
            Log.i(TAG, "Exception:" + ex.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }

        Log.d(TAG, "himVos ----> " + himVos.size());
        return himVos;
    }
    //delete table
    public void deleteHIMTable() {

        try {
            openDatabaseAndBeginTransaction();
            try {
            // A null where clause deletes every row but keeps the table itself.
            database.delete("hosp_info", null, null);
            setTransactionSuccessful();
            } finally {
                EndTransaction();
            }
        } catch (SQLException ex) {
            Log.i(TAG, "Exception:" + ex.getMessage());
        } catch (Exception ex) {
            Log.i(TAG, "Exception:" + ex.getMessage());
        } finally {
            closeDatabase();
        }
    }
//save hosp info data
    public void insertHIM(HIMVo args) {
        try {
            openDatabaseAndBeginTransaction();
            try {
            ContentValues initialValues = new ContentValues();
            initialValues.put("key", args.getKey());
            initialValues.put("value", args.isValue());
            initialValues.put("type", args.getType());
            // CONFLICT_REPLACE replaces a row that clashes with a unique or primary key constraint
            // instead of failing, so inserting an existing key overwrites it; which columns are
            // unique depends on the table definition loaded from assets.
            database.insertWithOnConflict("hosp_info", null, initialValues, SQLiteDatabase.CONFLICT_REPLACE);
            setTransactionSuccessful();
            } finally {
                EndTransaction();
            }
            Log.e("hosp_info insert", "true");
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            closeDatabase();
        }
    }



}
