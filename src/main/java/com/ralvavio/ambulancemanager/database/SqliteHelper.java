/*
 * Creates the local database file manager.db and fills it on first creation by running the SQL
 * statements stored in the manager.sqlite asset. SQLiteOpenHelper calls onCreate only when the
 * file does not exist yet, and onCreate hands the new database to createDatabase, which reads the
 * asset character by character and executes each statement once its closing ';' is read.
 */
package com.ralvavio.ambulancemanager.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class SqliteHelper extends SQLiteOpenHelper {
    private final Context myContext;
    private final String TAG = "SqliteHelper";
    /**
     * Raising this number makes the platform call onUpgrade for existing installs instead of
     * onCreate.
     */
    private static int DB_VERSION = 1;
    private static String DB_NAME = "manager.db";


    public SqliteHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.myContext = context;
        Log.i(TAG, "SqliteHelper() class called.............");

    }


    public void createDatabase(SQLiteDatabase db) {
        Log.i(TAG, "createDatabase().............");
        StringBuffer query = new StringBuffer(2000);
        int readInt = -1;

        String temp = null;


        try {

            InputStream is = myContext.getAssets().open("manager.sqlite");
            InputStreamReader isr = new InputStreamReader(is);
            try {
            BufferedReader br = new BufferedReader(isr);
            while ((readInt = br.read()) > -1) {
                char readChar = (char) readInt;

                query.append(readChar);
                // A statement runs as soon as a ';' is read and the buffer is reset, so text after
                // the last ';' is never executed.
                if (';' == readChar) {
                    temp = query.toString();
                    Log.i(TAG, "................" + query.length());
                    executeQuery(db, temp);
                    Log.i("", temp);
                    query = new StringBuffer(2000);
                }
            }

            } finally {
                isr.close();
                is.close();
            }
        } catch (IOException e) {

            // A missing or unreadable asset is only logged; statements already run stay applied
            // and onCreate still returns normally.
            Log.i(TAG, e.getMessage());
        }
    }

    /**
     * This method is used for executing the sql query
     */
    public void executeQuery(SQLiteDatabase db, String query) {

        db.execSQL(query);

    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i(TAG, "onCreate().............");

        createDatabase(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        Log.i(TAG, "onUpgrade()............." + oldVersion);
        // Only an old version of 1 is matched and it just logs, so no schema change runs and
        // existing data is kept.
        switch (oldVersion) {
            case 1:
                Log.i("DatabaseHelper", "Successful upgrade");
        }
    }

}
