/*
 * Stores and reads one shared SQLite database that holds branch availability and capability rows,
 * master lists of specialities, facilities, certifications and insurance companies, and records of
 * document images. The data methods open the connection through openDatabase or
 * openDatabaseAndBeginTransaction, run raw SQL or ContentValues writes, map cursor rows into pojo
 * objects, and call closeDatabase in a finally block. The static database handle and the static
 * openConnections counter are shared by every instance of the class, and the helper is closed only
 * when that counter drops back to zero. Most methods log and swallow exceptions, so callers get an
 * empty list, null, 0, false or no effect instead of an error.
 */
package com.ralvavio.ambulancemanager.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.ralvavio.ambulancemanager.pojos.AvailabilityCapabilityVO;
import com.ralvavio.ambulancemanager.pojos.Certifications;
import com.ralvavio.ambulancemanager.pojos.Facility;
import com.ralvavio.ambulancemanager.pojos.FileUploadImagesVO;
import com.ralvavio.ambulancemanager.pojos.InsuranceCompany;
import com.ralvavio.ambulancemanager.pojos.OrgBranchCapabilityAvailabilityVO;
import com.ralvavio.ambulancemanager.pojos.Speciality;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Database Helper class to fetch data from database and
 * insert data into database.
 */
public class DatabaseHandlerNew {

    private static final String TAG = "DatabaseHandler";
    /**
     * SqliteHelper
     */
    private SqliteHelperNew sqlHelper;
    /**
     * SQLiteDatabase
     */
    private static SQLiteDatabase database;
    /**
     * used to store current open connections
     */
    public static int openConnections = 0;
    /**
     * Kept only so the two open methods can build the helper lazily on first use; the constructor
     * itself opens nothing.
     */
    private Context context;
    /**
     * Shared formatter for date_created and last_updated: the master inserts format dates with it
     * and the readers parse with it, so stored text must stay in this exact pattern. A
     * SimpleDateFormat keeps internal parse state, so one instance used from several threads at
     * the same time needs outside locking, and none of the methods using it are synchronized.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Instance handed out by dbInit. Objects built with the public constructor are separate
     * instances, but they still share the static database handle and openConnections while each
     * keeps its own sqlHelper.
     */
    private static DatabaseHandlerNew dbHandler;

    /**
     * @param context Context used to create the SQLite helper.
     */
    public DatabaseHandlerNew(Context context) {
        // Only records the context; the helper and connection are created on the first open call,
        // not here.
        Log.d("context", "" + context);
        this.context = context;
    }

    /**
     * Lazily creates the instance on the first call and returns that same object on every later
     * call; later ctx arguments are ignored, so the instance keeps the first context it was given.
     */
    public static DatabaseHandlerNew dbInit(Context ctx) {
        if (dbHandler == null) {
            dbHandler = new DatabaseHandlerNew(ctx);
        }
        return dbHandler;
    }

    /**
     * Getting instance of SqliteDatabase
     * This method should be called when need to get instance
     * of database.
     *
     * @return SQLiteDatabase.
     */
    public SQLiteDatabase getDatabase(Context context) {

        // Returns the static handle as it stands: null before any open call, and after the last
        // closeDatabase a handle whose helper has been closed. The context argument is not read.
        return database;
    }

    /**
     * openDatabase will increase open connections
     * by 1 and populate the database (SqlHelper instance).
     *
     * @return SqliteHelper.
     * @throws SQLException
     */
    public synchronized SqliteHelperNew openDatabase() throws SQLException {
        // Each call must be matched by exactly one closeDatabase call; the counter is how nested
        // users share one connection. Example: outer open takes it from 0 to 1, an inner open to
        // 2, the inner close back to 1, and the outer close to 0, which closes the helper.
        openConnections += 1;
        Log.d(TAG, "openDatabase>>" + openConnections);
        // The helper is created once per instance and reused afterwards, so reopening after a
        // close goes back through the same helper object.
        if (sqlHelper == null) {
            Log.d(TAG, "INITIALISING SQLITE HELPER");
            sqlHelper = new SqliteHelperNew(context);
        }
        // A handle is fetched only when none exists or the earlier one is no longer open; an open
        // handle is reused as it is, even one obtained as writable by
        // openDatabaseAndBeginTransaction.
        if (database == null || !database.isOpen()) {
            Log.d(TAG, "DATABASE IS NULL / NOT OPEN");
            Log.d(TAG, "SQLITE HELPER=" + sqlHelper);
            database = sqlHelper.getReadableDatabase();
        }
        // Callers in this class ignore the returned helper and work through the static database
        // field that this call has just made sure is open.
        return sqlHelper;
    }

    /**
     * Closes/Reduces open connections and closes
     * database if openConnections becomes 0.
     */

    public void closeDatabase() {
        // Not synchronized, unlike the two open methods. Closing happens only when the count lands
        // exactly on zero; an unpaired extra call drives it below zero, after which no later close
        // reaches zero again until enough opens bring it back.
        openConnections -= 1;
        Log.d(TAG, "closeDatabase()>>" + openConnections);
        if (openConnections == 0) {
            // Closes through the helper rather than the handle; the static database field keeps
            // its reference, and the next open call replaces it if it reports not open.
            sqlHelper.close();
        }
    }

    /**
     * openDatabaseAndBeginTransaction method populate database instance and
     * begin transaction.
     *
     * @return SqliteHelper instance.
     * @throws SQLException
     */

    public synchronized SqliteHelperNew openDatabaseAndBeginTransaction() throws SQLException {
        Log.d(TAG, "openDatabaseAndBeginTransaction");
        // Counts as a connection exactly like openDatabase, so it too must be paired with
        // closeDatabase, and separately with EndTransaction for the transaction it begins.
        openConnections += 1;
        if (sqlHelper == null) {
            Log.d(TAG, "INITIATING SQL HELPER");
            sqlHelper = new SqliteHelperNew(context);
        }
        // Writable access is requested only when no open handle exists; if a handle is already
        // open, the transaction runs on it unchanged.
        if (database == null || !database.isOpen()) {
            Log.d(TAG, "GETTING DB TYPE WRITEABLE");
            database = sqlHelper.getWritableDatabase();
        }
        Log.d("database", "database");
        // Begins a transaction on the shared handle; it stays open until EndTransaction, which
        // commits only if setTransactionSuccessful was called first and otherwise rolls the work
        // back.
        database.beginTransaction();
        Log.d(TAG, "openDatabaseAndBeginTransaction>>" + openConnections);
        return sqlHelper;
    }

    /**
     * setTransactionSuccessful.
     */
    public void setTransactionSuccessful() {
        // Only marks the current transaction for commit; the actual commit happens in
        // EndTransaction.
        database.setTransactionSuccessful();
    }

    /**
     * EndTransaction.
     */
    public void EndTransaction() {
        // Commits if the transaction was marked successful, otherwise rolls it back. Each
        // beginTransaction needs one matching call, and calling it with no transaction in progress
        // throws IllegalStateException.
        database.endTransaction();
    }

    /**
     * get all the capability details of organization.
     *
     * @param orgbranchId  org branch id
     * @param ocType       org_type
     * @param capabilityId capability type.
     * @return Capabilities List.
     */

    public ArrayList<AvailabilityCapabilityVO> getCapabilityAvailabilityList(long orgbranchId, String ocType, String capabilityId) {

        // Returned as is, so callers get an empty list, never null, when nothing matches or the
        // try block fails.
        ArrayList<AvailabilityCapabilityVO> capabilityList = new ArrayList<AvailabilityCapabilityVO>();
        String selectQuery = null;
        // capabilityId picks which id column must be non-zero; only 'facility', 'speciality',
        // 'certifications' and 'insurances' produce a query. The facility and speciality branches
        // also require status '1' and empty start_time, end_time and day_of_week, so rows carrying
        // a time or a day are left out; certification and insurance rows are filtered by branch
        // and org type only.
        if (capabilityId.equals("facility")) {
            // The branch id is a long concatenated into the text while org_type is bound through
            // the single placeholder; for example branch 42 becomes org_branch_id ='42'.
            selectQuery = "SELECT * from availability_capability_tbl where org_branch_id ='" + orgbranchId + "' and facility_id != '0' and org_type = ? and status = '1' and start_time = '' and end_time = '' and day_of_week = ''";
        } else if (capabilityId.equals("speciality")) {
            selectQuery = "SELECT * from availability_capability_tbl where org_branch_id ='" + orgbranchId + "' and speciality_id != '0' and org_type = ? and status = '1' and start_time = '' and end_time = '' and day_of_week = ''";
        } else if (capabilityId.equals("certifications")) {
            selectQuery = "SELECT * from availability_capability_tbl where org_branch_id ='" + orgbranchId + "' and certification_id != '0' and org_type = ?";
        } else if (capabilityId.equals("insurances")) {
            selectQuery = "SELECT * from availability_capability_tbl where org_branch_id ='" + orgbranchId + "' and insurance_company_id != '0' and org_type = ?";
        }
        Log.d("getCapabilityAvailabilityList>>selectQuery", selectQuery);
        // Declared before the try so the finally block can close it; it stays null if the method
        // fails before rawQuery returns.
        Cursor capabilityCursor = null;
        try {
            // openDatabase sits inside the try, so the closeDatabase in finally pairs with its
            // increment even when the query fails.
            openDatabase();
            // String.valueOf turns a null ocType into the four-letter text null, so a missing org
            // type matches only rows holding that literal text instead of failing.
            capabilityCursor = database.rawQuery(selectQuery, new String[]{String.valueOf(ocType)});
            AvailabilityCapabilityVO capability;
            // moveToFirst returns false on an empty result, so the do-while body never reads an
            // empty cursor and the list stays empty.
            if (capabilityCursor.moveToFirst()) {
                do {
                    capability = new AvailabilityCapabilityVO();
                    // getColumnIndex returns -1 for a column the result lacks, and reading at -1
                    // fails; that lands in the generic catch and the method returns only the rows
                    // mapped so far.
                    capability.set_id(capabilityCursor.getInt(capabilityCursor.getColumnIndex("_id")));
                    capability.setServer_id(capabilityCursor.getInt(capabilityCursor.getColumnIndex("server_id")));
                    capability.setOrgId(capabilityCursor.getLong(capabilityCursor.getColumnIndex("org_id")));
                    capability.setOrgBranchId(capabilityCursor.getLong(capabilityCursor.getColumnIndex("org_branch_id")));
                    capability.setOrgType(capabilityCursor.getString(capabilityCursor.getColumnIndex("org_type")));
                    // availability_status is read as an integer; only exactly 1 becomes true, so
                    // 0, NULL (read as 0) or any other value maps to false.
                    capability.setAvailabilityStatus(capabilityCursor.getInt(capabilityCursor.getColumnIndex("availability_status")) == 1 ? true : false);
                    capability.setSpecialityId(capabilityCursor.getLong(capabilityCursor.getColumnIndex("speciality_id")));
                    capability.setFacilityId(capabilityCursor.getLong(capabilityCursor.getColumnIndex("facility_id")));
                    capability.setProfileId(capabilityCursor.getLong(capabilityCursor.getColumnIndex("profile_id")));
                    capability.setDayOfWeek(capabilityCursor.getString(capabilityCursor.getColumnIndex("day_of_week")));
                    capability.setStartTime(capabilityCursor.getString(capabilityCursor.getColumnIndex("start_time")));
                    capability.setEndTime(capabilityCursor.getString(capabilityCursor.getColumnIndex("end_time")));
                    capability.setCertificationId(capabilityCursor.getLong(capabilityCursor.getColumnIndex("certification_id")));
                    capability.setInsuranceCompanyId(capabilityCursor.getLong(capabilityCursor.getColumnIndex("insurance_company_id")));
                    capability.setDiagnosticTestsId(capabilityCursor.getLong(capabilityCursor.getColumnIndex("diagnostic_tests_id")));

                    capabilityList.add(capability);
                } while (capabilityCursor.moveToNext());
            }
            setTransactionSuccessful();
            EndTransaction();

        } catch (SQLException e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } catch (Exception e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } finally {
            if (capabilityCursor != null) {
                // The cursor is closed before closeDatabase, while the handle it reads from is
                // still counted as open.
                capabilityCursor.close();
            }
            closeDatabase();
        }
        // Entries follow the order SQLite returns, since the query has no ORDER BY.
        return capabilityList;
    }

    /**
     * get all the capability details of organization.
     *
     * @param orgbranchId  org branch id
     * @param ocType       org_type
     * @param capabilityId capability type.
     * @return Capabilities List.
     */

    public ArrayList<AvailabilityCapabilityVO> getCapabilityAvailabilityListNew(long orgbranchId, String ocType, String capabilityId) {

        ArrayList<AvailabilityCapabilityVO> capabilityList = new ArrayList<AvailabilityCapabilityVO>();
        String selectQuery = null;
        // Differs from getCapabilityAvailabilityList only in this facility branch, which drops the
        // status and empty time and day filters, so every non-zero facility row of the branch and
        // org type comes back, including rows with times and days.
        if (capabilityId.equals("facility")) {
            selectQuery = "SELECT * from availability_capability_tbl where org_branch_id ='" + orgbranchId + "' and facility_id != '0' and org_type = ?";
        } else if (capabilityId.equals("speciality")) {
            // The speciality, certification and insurance branches are identical to those of
            // getCapabilityAvailabilityList.
            selectQuery = "SELECT * from availability_capability_tbl where org_branch_id ='" + orgbranchId + "' and speciality_id != '0' and org_type = ? and status = '1' and start_time = '' and end_time = '' and day_of_week = ''";
        } else if (capabilityId.equals("certifications")) {
            selectQuery = "SELECT * from availability_capability_tbl where org_branch_id ='" + orgbranchId + "' and certification_id != '0' and org_type = ?";
        } else if (capabilityId.equals("insurances")) {
            selectQuery = "SELECT * from availability_capability_tbl where org_branch_id ='" + orgbranchId + "' and insurance_company_id != '0' and org_type = ?";
        }
        Log.d("getCapabilityAvailabilityList>>selectQuery", selectQuery);
        Cursor capabilityCursor = null;
        try {
            openDatabase();
            // Only org_type is bound; both ids in the text are concatenated.
            capabilityCursor = database.rawQuery(selectQuery, new String[]{String.valueOf(ocType)});
            AvailabilityCapabilityVO capability;
            if (capabilityCursor.moveToFirst()) {
                do {
                    capability = new AvailabilityCapabilityVO();
                    capability.set_id(capabilityCursor.getInt(capabilityCursor.getColumnIndex("_id")));
                    capability.setServer_id(capabilityCursor.getInt(capabilityCursor.getColumnIndex("server_id")));
                    capability.setOrgId(capabilityCursor.getLong(capabilityCursor.getColumnIndex("org_id")));
                    capability.setOrgBranchId(capabilityCursor.getLong(capabilityCursor.getColumnIndex("org_branch_id")));
                    capability.setOrgType(capabilityCursor.getString(capabilityCursor.getColumnIndex("org_type")));
                    capability.setAvailabilityStatus(capabilityCursor.getInt(capabilityCursor.getColumnIndex("availability_status")) == 1 ? true : false);
                    capability.setSpecialityId(capabilityCursor.getLong(capabilityCursor.getColumnIndex("speciality_id")));
                    capability.setFacilityId(capabilityCursor.getLong(capabilityCursor.getColumnIndex("facility_id")));
                    capability.setProfileId(capabilityCursor.getLong(capabilityCursor.getColumnIndex("profile_id")));
                    capability.setDayOfWeek(capabilityCursor.getString(capabilityCursor.getColumnIndex("day_of_week")));
                    capability.setStartTime(capabilityCursor.getString(capabilityCursor.getColumnIndex("start_time")));
                    capability.setEndTime(capabilityCursor.getString(capabilityCursor.getColumnIndex("end_time")));
                    capability.setCertificationId(capabilityCursor.getLong(capabilityCursor.getColumnIndex("certification_id")));
                    capability.setInsuranceCompanyId(capabilityCursor.getLong(capabilityCursor.getColumnIndex("insurance_company_id")));
                    capability.setDiagnosticTestsId(capabilityCursor.getLong(capabilityCursor.getColumnIndex("diagnostic_tests_id")));

                    capabilityList.add(capability);
                } while (capabilityCursor.moveToNext());
            }
            setTransactionSuccessful();
            EndTransaction();

        } catch (SQLException e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } catch (Exception e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } finally {
            if (capabilityCursor != null) {
                capabilityCursor.close();
            }
            closeDatabase();
        }
        // Same return rule as getCapabilityAvailabilityList: an empty list, never null, on no
        // match or failure.
        return capabilityList;
    }


    /**
     * Returns the last matching capability row, or null if none matches.
     */
    public AvailabilityCapabilityVO getCapabilityAvailabilityData(long orgbranchId, String ocType, String capabilityId, long profileId) {

        // Stays null unless at least one row matches; each row overwrites it, so with matching
        // rows A then B the caller receives B.
        AvailabilityCapabilityVO capabilitygettime = null;
        String selectQuery = null;
        if (capabilityId.equals("facility")) {
            // Same filters as getCapabilityAvailabilityList, except that the facility branch
            // matches facility_id to profileId instead of excluding 0.
            selectQuery = "SELECT * from availability_capability_tbl where org_branch_id ='" + orgbranchId + "' and facility_id = '" + profileId + "' and org_type = ? and status = '1' and start_time = '' and end_time = '' and day_of_week = ''";
        } else if (capabilityId.equals("speciality")) {
            // profileId is read only in the facility branch; the other three branches match any
            // non-zero id, so they return the last such row of the whole category in the branch.
            selectQuery = "SELECT * from availability_capability_tbl where org_branch_id ='" + orgbranchId + "' and speciality_id != '0' and org_type = ? and status = '1' and start_time = '' and end_time = '' and day_of_week = ''";
        } else if (capabilityId.equals("certifications")) {
            // The literal 0 is concatenated into the text, giving certification_id != '0' just as
            // in the list methods.
            selectQuery = "SELECT * from availability_capability_tbl where org_branch_id ='" + orgbranchId + "' and certification_id != '" + 0 + "' and org_type = ?";
        } else if (capabilityId.equals("insurances")) {
            selectQuery = "SELECT * from availability_capability_tbl where org_branch_id ='" + orgbranchId + "' and insurance_company_id != '" + 0 + "' and org_type = ?";
        }
        Log.d("getCapabilityAvailabilityList>>selectQuery", selectQuery);
        Cursor capabilityCursor = null;
        try {
            openDatabase();
            // The single placeholder is org_type; everything else is already in the text.
            capabilityCursor = database.rawQuery(selectQuery, new String[]{String.valueOf(ocType)});
            if (capabilityCursor.moveToFirst()) {
                do {
                    capabilitygettime = new AvailabilityCapabilityVO();
                    capabilitygettime.set_id(capabilityCursor.getInt(capabilityCursor.getColumnIndex("_id")));
                    capabilitygettime.setServer_id(capabilityCursor.getInt(capabilityCursor.getColumnIndex("server_id")));
                    capabilitygettime.setOrgId(capabilityCursor.getLong(capabilityCursor.getColumnIndex("org_id")));
                    capabilitygettime.setOrgBranchId(capabilityCursor.getLong(capabilityCursor.getColumnIndex("org_branch_id")));
                    capabilitygettime.setOrgType(capabilityCursor.getString(capabilityCursor.getColumnIndex("org_type")));
                    capabilitygettime.setAvailabilityStatus(capabilityCursor.getInt(capabilityCursor.getColumnIndex("availability_status")) == 1 ? true : false);
                    capabilitygettime.setSpecialityId(capabilityCursor.getLong(capabilityCursor.getColumnIndex("speciality_id")));
                    capabilitygettime.setFacilityId(capabilityCursor.getLong(capabilityCursor.getColumnIndex("facility_id")));
                    capabilitygettime.setProfileId(capabilityCursor.getLong(capabilityCursor.getColumnIndex("profile_id")));
                    capabilitygettime.setDayOfWeek(capabilityCursor.getString(capabilityCursor.getColumnIndex("day_of_week")));
                    capabilitygettime.setStartTime(capabilityCursor.getString(capabilityCursor.getColumnIndex("start_time")));
                    capabilitygettime.setEndTime(capabilityCursor.getString(capabilityCursor.getColumnIndex("end_time")));
                    capabilitygettime.setCertificationId(capabilityCursor.getLong(capabilityCursor.getColumnIndex("certification_id")));
                    capabilitygettime.setInsuranceCompanyId(capabilityCursor.getLong(capabilityCursor.getColumnIndex("insurance_company_id")));
                    capabilitygettime.setDiagnosticTestsId(capabilityCursor.getLong(capabilityCursor.getColumnIndex("diagnostic_tests_id")));


                } while (capabilityCursor.moveToNext());
            }
            setTransactionSuccessful();
            EndTransaction();

        } catch (SQLException e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } catch (Exception e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } finally {
            if (capabilityCursor != null) {
                capabilityCursor.close();
            }
            closeDatabase();
        }
        // Null means no match or a failure inside the try, so callers must check before use.
        return capabilitygettime;
    }

    /**
     * get timings list
     *
     * @param availabilityCapabilityVO
     * @return listTiming
     */
    public ArrayList<AvailabilityCapabilityVO> getCapabilityAvailabilityTimingsDaysList(AvailabilityCapabilityVO availabilityCapabilityVO, String capabilityId) {

        // Collects every row of one facility or speciality that has the given start and end time,
        // so each returned row's day_of_week names a day stored for that time pair; branch, item
        // id, org type and times all come from the passed object.
        ArrayList<AvailabilityCapabilityVO> listTiming = new ArrayList<AvailabilityCapabilityVO>();
        String selectQuery = null;
        // Only 'facility' and 'speciality' produce a query here; any other capabilityId leaves
        // selectQuery null.
        if (capabilityId.equals("facility")) {
            selectQuery = "SELECT * from availability_capability_tbl where org_branch_id ='" + availabilityCapabilityVO.getOrgBranchId() + "' and facility_id = '" + availabilityCapabilityVO.getFacilityId() + "' and org_type = ? and start_time = ? and end_time = ?";
        } else if (capabilityId.equals("speciality")) {
            selectQuery = "SELECT * from availability_capability_tbl where org_branch_id ='" + availabilityCapabilityVO.getOrgBranchId() + "' and speciality_id = '" + availabilityCapabilityVO.getSpecialityId() + "' and org_type = ? and start_time = ? and end_time = ?";
        }
        Log.d("getCapabilityAvailabilityTimingsDaysList>>selectQuery", selectQuery);
        Cursor timeDaysCursor = null;
        try {
            openDatabase();
            // Three values are bound in placeholder order: org type, start time, end time. Times
            // are compared as exact text, so a stored value must match the caller's string
            // character for character.
            timeDaysCursor = database.rawQuery(selectQuery, new String[]{String.valueOf(availabilityCapabilityVO.getOrgType()), String.valueOf(availabilityCapabilityVO.getStartTime()), String.valueOf(availabilityCapabilityVO.getEndTime())});
            if (timeDaysCursor.moveToFirst()) {
                do {
                    AvailabilityCapabilityVO availabilityCapabilityVO1 = new AvailabilityCapabilityVO();
                    availabilityCapabilityVO1.set_id(timeDaysCursor.getInt(timeDaysCursor.getColumnIndex("_id")));
                    availabilityCapabilityVO1.setServer_id(timeDaysCursor.getInt(timeDaysCursor.getColumnIndex("server_id")));
                    availabilityCapabilityVO1.setOrgId(timeDaysCursor.getLong(timeDaysCursor.getColumnIndex("org_id")));
                    availabilityCapabilityVO1.setOrgBranchId(timeDaysCursor.getLong(timeDaysCursor.getColumnIndex("org_branch_id")));
                    availabilityCapabilityVO1.setOrgType(timeDaysCursor.getString(timeDaysCursor.getColumnIndex("org_type")));
                    // Written as a plain comparison; it gives the same true-only-for-1 result as
                    // the ternary form in the list methods.
                    availabilityCapabilityVO1.setAvailabilityStatus(timeDaysCursor.getInt(timeDaysCursor.getColumnIndex("availability_status")) == 1);
                    availabilityCapabilityVO1.setSpecialityId(timeDaysCursor.getLong(timeDaysCursor.getColumnIndex("speciality_id")));
                    availabilityCapabilityVO1.setFacilityId(timeDaysCursor.getLong(timeDaysCursor.getColumnIndex("facility_id")));
                    availabilityCapabilityVO1.setProfileId(timeDaysCursor.getLong(timeDaysCursor.getColumnIndex("profile_id")));
                    availabilityCapabilityVO1.setDayOfWeek(timeDaysCursor.getString(timeDaysCursor.getColumnIndex("day_of_week")));
                    availabilityCapabilityVO1.setStartTime(timeDaysCursor.getString(timeDaysCursor.getColumnIndex("start_time")));
                    availabilityCapabilityVO1.setEndTime(timeDaysCursor.getString(timeDaysCursor.getColumnIndex("end_time")));
                    availabilityCapabilityVO1.setCertificationId(timeDaysCursor.getLong(timeDaysCursor.getColumnIndex("certification_id")));
                    availabilityCapabilityVO1.setInsuranceCompanyId(timeDaysCursor.getLong(timeDaysCursor.getColumnIndex("insurance_company_id")));
                    availabilityCapabilityVO1.setDiagnosticTestsId(timeDaysCursor.getLong(timeDaysCursor.getColumnIndex("diagnostic_tests_id")));

                    // Each row becomes its own new object, so the list never shares instances with
                    // the passed-in object.
                    listTiming.add(availabilityCapabilityVO1);
                } while (timeDaysCursor.moveToNext());
            }

        } catch (SQLException e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } catch (Exception e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } finally {
            if (timeDaysCursor != null) {
                timeDaysCursor.close();
            }
            closeDatabase();
        }
        // Empty list on no match or failure, never null.
        return listTiming;
    }


    /**
     * get timings list
     *
     * @param availabilityCapabilityVO
     * @return listTiming
     */
    public ArrayList<AvailabilityCapabilityVO> getCapabilityAvailabilityTimingsList(AvailabilityCapabilityVO availabilityCapabilityVO, String capabilityId) {

        // Holds one entry per distinct start time of the item, built from the grouped query below.
        ArrayList<AvailabilityCapabilityVO> listTiming = new ArrayList<AvailabilityCapabilityVO>();
        String selectQuery = null;
        if (capabilityId.equals("facility")) {
            // status = '0' keeps only rows stored with status 0, and GROUP BY start_time folds
            // them into one output row per distinct start time; SQLite fills the other columns of
            // each output row from one row of its group. ORDER BY _id then orders the groups by
            // that chosen row's local id. Example: rows with _id 1 and 2 at 09:00 and _id 3 at
            // 14:00 give two entries.
            selectQuery = "SELECT * from availability_capability_tbl where org_branch_id ='" + availabilityCapabilityVO.getOrgBranchId() + "' and facility_id = '" + availabilityCapabilityVO.getFacilityId() + "' and org_type = ? and status = '0' group by start_time order by _id";
        } else if (capabilityId.equals("speciality")) {
            selectQuery = "SELECT * from availability_capability_tbl where org_branch_id ='" + availabilityCapabilityVO.getOrgBranchId() + "' and speciality_id = '" + availabilityCapabilityVO.getSpecialityId() + "' and org_type = ? and status = '0' group by start_time order by _id";
        }
        Log.d("getCapabilityAvailabilityTimingsList>>selectQuery", selectQuery);
        Cursor timeDaysCursor = null;
        try {
            openDatabase();
            // Only org_type is bound; branch and item ids come from the passed object and are
            // concatenated.
            timeDaysCursor = database.rawQuery(selectQuery, new String[]{String.valueOf(availabilityCapabilityVO.getOrgType())});
            if (timeDaysCursor.moveToFirst()) {
                do {
                    AvailabilityCapabilityVO availabilityCapabilityVO1 = new AvailabilityCapabilityVO();
                    availabilityCapabilityVO1.set_id(timeDaysCursor.getInt(timeDaysCursor.getColumnIndex("_id")));
                    availabilityCapabilityVO1.setServer_id(timeDaysCursor.getInt(timeDaysCursor.getColumnIndex("server_id")));
                    availabilityCapabilityVO1.setOrgId(timeDaysCursor.getLong(timeDaysCursor.getColumnIndex("org_id")));
                    availabilityCapabilityVO1.setOrgBranchId(timeDaysCursor.getLong(timeDaysCursor.getColumnIndex("org_branch_id")));
                    availabilityCapabilityVO1.setOrgType(timeDaysCursor.getString(timeDaysCursor.getColumnIndex("org_type")));
                    availabilityCapabilityVO1.setAvailabilityStatus(timeDaysCursor.getInt(timeDaysCursor.getColumnIndex("availability_status")) == 1);
                    availabilityCapabilityVO1.setSpecialityId(timeDaysCursor.getLong(timeDaysCursor.getColumnIndex("speciality_id")));
                    availabilityCapabilityVO1.setFacilityId(timeDaysCursor.getLong(timeDaysCursor.getColumnIndex("facility_id")));
                    availabilityCapabilityVO1.setProfileId(timeDaysCursor.getLong(timeDaysCursor.getColumnIndex("profile_id")));
                    availabilityCapabilityVO1.setDayOfWeek(timeDaysCursor.getString(timeDaysCursor.getColumnIndex("day_of_week")));
                    availabilityCapabilityVO1.setStartTime(timeDaysCursor.getString(timeDaysCursor.getColumnIndex("start_time")));
                    availabilityCapabilityVO1.setEndTime(timeDaysCursor.getString(timeDaysCursor.getColumnIndex("end_time")));
                    availabilityCapabilityVO1.setCertificationId(timeDaysCursor.getLong(timeDaysCursor.getColumnIndex("certification_id")));
                    availabilityCapabilityVO1.setInsuranceCompanyId(timeDaysCursor.getLong(timeDaysCursor.getColumnIndex("insurance_company_id")));
                    availabilityCapabilityVO1.setDiagnosticTestsId(timeDaysCursor.getLong(timeDaysCursor.getColumnIndex("diagnostic_tests_id")));

                    listTiming.add(availabilityCapabilityVO1);
                } while (timeDaysCursor.moveToNext());
            }

        } catch (SQLException e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } catch (Exception e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } finally {
            if (timeDaysCursor != null) {
                timeDaysCursor.close();
            }
            closeDatabase();
        }
        // Empty list on no match or failure, never null.
        return listTiming;
    }

    /**
     * Returns every row stored for one facility, speciality, certification or insurance company of
     * a branch, whatever its status, day or time; an empty list means nothing is stored for that
     * item or the query failed.
     */
    public ArrayList<AvailabilityCapabilityVO> getCheckStatus(AvailabilityCapabilityVO availabilityCapabilityVO, String capabilityId) {

        ArrayList<AvailabilityCapabilityVO> listTiming = new ArrayList<AvailabilityCapabilityVO>();
        String selectQuery = null;
        if (capabilityId.equals("facility")) {
            // Unlike the list methods, each branch compares the id column to the exact value from
            // the passed object instead of only excluding 0.
            selectQuery = "SELECT * from availability_capability_tbl where org_branch_id ='" + availabilityCapabilityVO.getOrgBranchId() + "' and facility_id = '" + availabilityCapabilityVO.getFacilityId() + "' and org_type = ?";
        } else if (capabilityId.equals("speciality")) {
            selectQuery = "SELECT * from availability_capability_tbl where org_branch_id ='" + availabilityCapabilityVO.getOrgBranchId() + "' and speciality_id = '" + availabilityCapabilityVO.getSpecialityId() + "' and org_type = ?";
        }else if (capabilityId.equals("certifications")) {
            selectQuery = "SELECT * from availability_capability_tbl where org_branch_id ='" + availabilityCapabilityVO.getOrgBranchId() + "' and certification_id = '" + availabilityCapabilityVO.getCertificationId() + "' and org_type = ?";
        }else if (capabilityId.equals("insurances")) {
            selectQuery = "SELECT * from availability_capability_tbl where org_branch_id ='" + availabilityCapabilityVO.getOrgBranchId() + "' and insurance_company_id = '" + availabilityCapabilityVO.getInsuranceCompanyId() + "' and org_type = ?";
        }
        Log.d("getCapabilityAvailabilityTimingsList>>selectQuery", selectQuery);
        Cursor timeDaysCursor = null;
        try {
            openDatabase();
            // Only org_type is bound through the placeholder; the item and branch ids were already
            // concatenated above.
            timeDaysCursor = database.rawQuery(selectQuery, new String[]{String.valueOf(availabilityCapabilityVO.getOrgType())});
            if (timeDaysCursor.moveToFirst()) {
                do {
                    AvailabilityCapabilityVO availabilityCapabilityVO1 = new AvailabilityCapabilityVO();
                    availabilityCapabilityVO1.set_id(timeDaysCursor.getInt(timeDaysCursor.getColumnIndex("_id")));
                    availabilityCapabilityVO1.setServer_id(timeDaysCursor.getInt(timeDaysCursor.getColumnIndex("server_id")));
                    availabilityCapabilityVO1.setOrgId(timeDaysCursor.getLong(timeDaysCursor.getColumnIndex("org_id")));
                    availabilityCapabilityVO1.setOrgBranchId(timeDaysCursor.getLong(timeDaysCursor.getColumnIndex("org_branch_id")));
                    availabilityCapabilityVO1.setOrgType(timeDaysCursor.getString(timeDaysCursor.getColumnIndex("org_type")));
                    availabilityCapabilityVO1.setAvailabilityStatus(timeDaysCursor.getInt(timeDaysCursor.getColumnIndex("availability_status")) == 1);
                    availabilityCapabilityVO1.setSpecialityId(timeDaysCursor.getLong(timeDaysCursor.getColumnIndex("speciality_id")));
                    availabilityCapabilityVO1.setFacilityId(timeDaysCursor.getLong(timeDaysCursor.getColumnIndex("facility_id")));
                    availabilityCapabilityVO1.setProfileId(timeDaysCursor.getLong(timeDaysCursor.getColumnIndex("profile_id")));
                    availabilityCapabilityVO1.setDayOfWeek(timeDaysCursor.getString(timeDaysCursor.getColumnIndex("day_of_week")));
                    availabilityCapabilityVO1.setStartTime(timeDaysCursor.getString(timeDaysCursor.getColumnIndex("start_time")));
                    availabilityCapabilityVO1.setEndTime(timeDaysCursor.getString(timeDaysCursor.getColumnIndex("end_time")));
                    availabilityCapabilityVO1.setCertificationId(timeDaysCursor.getLong(timeDaysCursor.getColumnIndex("certification_id")));
                    availabilityCapabilityVO1.setInsuranceCompanyId(timeDaysCursor.getLong(timeDaysCursor.getColumnIndex("insurance_company_id")));
                    availabilityCapabilityVO1.setDiagnosticTestsId(timeDaysCursor.getLong(timeDaysCursor.getColumnIndex("diagnostic_tests_id")));

                    listTiming.add(availabilityCapabilityVO1);
                } while (timeDaysCursor.moveToNext());
            }

        } catch (SQLException e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } catch (Exception e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } finally {
            if (timeDaysCursor != null) {
                timeDaysCursor.close();
            }
            closeDatabase();
        }
        // The caller can test isEmpty() on the result to see whether the item has any row at all.
        return listTiming;
    }

    /**
     * Counts rows of one facility or speciality whose start_time or end_time holds the text '--';
     * the result is 0 both when none exist and when the query fails, so those two cases cannot be
     * told apart.
     */
    public int getCheckStatusAddTime(AvailabilityCapabilityVO availabilityCapabilityVO, String capabilityId) {

        String selectQuery = null;
        if (capabilityId.equals("facility")) {
            selectQuery = "SELECT * from availability_capability_tbl where org_branch_id ='" + availabilityCapabilityVO.getOrgBranchId() + "' and facility_id = '" + availabilityCapabilityVO.getFacilityId() + "' and org_type = ? and (start_time = '--' or end_time = '--')";
        } else if (capabilityId.equals("speciality")) {
            selectQuery = "SELECT * from availability_capability_tbl where org_branch_id ='" + availabilityCapabilityVO.getOrgBranchId() + "' and speciality_id = '" + availabilityCapabilityVO.getSpecialityId() + "' and org_type = ? and (start_time = '--' or end_time = '--')";
        }
        Log.d("getCheckStatusAddTime>>selectQuery", selectQuery);
        Cursor timeDaysCursor = null;
        try {
            openDatabase();
            timeDaysCursor = database.rawQuery(selectQuery, new String[]{String.valueOf(availabilityCapabilityVO.getOrgType())});
            // The return value is computed before the finally block closes the cursor and
            // decrements the counter, so getCount runs on an open cursor.
            return timeDaysCursor.getCount();

        } catch (SQLException e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } catch (Exception e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } finally {
            if (timeDaysCursor != null) {
                timeDaysCursor.close();
            }
            closeDatabase();
        }
        // Reached only after an exception, since the try returns on every normal path.
        return 0;
    }

    /**
     * Same selection as getCheckStatusAddTime, but every matched row is also deleted by its local
     * _id. The deletes run without a transaction, each committing on its own, so a failure part
     * way returns 0 while the deletes already done remain.
     */
    public int getCheckStatusAddTimeAndDelete(AvailabilityCapabilityVO availabilityCapabilityVO, String capabilityId) {

        String selectQuery = null;
        if (capabilityId.equals("facility")) {
            selectQuery = "SELECT * from availability_capability_tbl where org_branch_id ='" + availabilityCapabilityVO.getOrgBranchId() + "' and facility_id = '" + availabilityCapabilityVO.getFacilityId() + "' and org_type = ? and (start_time = '--' or end_time = '--')";
        } else if (capabilityId.equals("speciality")) {
            selectQuery = "SELECT * from availability_capability_tbl where org_branch_id ='" + availabilityCapabilityVO.getOrgBranchId() + "' and speciality_id = '" + availabilityCapabilityVO.getSpecialityId() + "' and org_type = ? and (start_time = '--' or end_time = '--')";
        }
        Log.d("getCheckStatusAddTime>>selectQuery", selectQuery);
        Cursor timeDaysCursor = null;
        try {
            openDatabase();
            timeDaysCursor = database.rawQuery(selectQuery, new String[]{String.valueOf(availabilityCapabilityVO.getOrgType())});
            if (timeDaysCursor.moveToFirst()) {
                do {


                    // Each delete targets the exact local _id read from the cursor, so other rows
                    // of the item with normal times stay.
                    int id = timeDaysCursor.getInt(timeDaysCursor.getColumnIndex("_id"));
                    database.execSQL("delete from availability_capability_tbl where _id =" + id);
                }
                while (timeDaysCursor.moveToNext());

            }

            // getCount reports how many rows the select matched, which equals the number of delete
            // statements run once the loop has finished.
            return timeDaysCursor.getCount();

        } catch (SQLException e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } catch (Exception e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } finally {
            if (timeDaysCursor != null) {
                timeDaysCursor.close();
            }
            closeDatabase();
        }
        return 0;
    }

    /**
     * Counts rows of one facility or speciality whose day_of_week holds the text '--'; returns 0
     * on no match or failure.
     */
    public int getCheckStatusDayOfWeek(AvailabilityCapabilityVO availabilityCapabilityVO, String capabilityId) {

        String selectQuery = null;
        if (capabilityId.equals("facility")) {
            selectQuery = "SELECT * from availability_capability_tbl where org_branch_id ='" + availabilityCapabilityVO.getOrgBranchId() + "' and facility_id = '" + availabilityCapabilityVO.getFacilityId() + "' and org_type = ? and day_of_week = '--'";
        } else if (capabilityId.equals("speciality")) {
            selectQuery = "SELECT * from availability_capability_tbl where org_branch_id ='" + availabilityCapabilityVO.getOrgBranchId() + "' and speciality_id = '" + availabilityCapabilityVO.getSpecialityId() + "' and org_type = ? and day_of_week = '--'";
        }
        Log.d("getCheckStatusAddTime>>selectQuery", selectQuery);
        Cursor timeDaysCursor = null;
        try {
            openDatabase();
            timeDaysCursor = database.rawQuery(selectQuery, new String[]{String.valueOf(availabilityCapabilityVO.getOrgType())});
            // Evaluated before finally closes the cursor, as in getCheckStatusAddTime.
            return timeDaysCursor.getCount();

        } catch (SQLException e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } catch (Exception e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } finally {
            if (timeDaysCursor != null) {
                timeDaysCursor.close();
            }
            closeDatabase();
        }
        return 0;
    }

    /**
     * Same count as the facility branch of getCheckStatusDayOfWeek, but capabilityId is never
     * read: the query always matches on facility_id, whatever kind of item the object describes.
     */
    public int getCheckStatusDayOfWeekAll(AvailabilityCapabilityVO availabilityCapabilityVO, String capabilityId) {

        String selectQuery = "SELECT * from availability_capability_tbl where org_branch_id ='" + availabilityCapabilityVO.getOrgBranchId() + "' and facility_id = '" + availabilityCapabilityVO.getFacilityId() + "' and org_type = ? and day_of_week = '--'";
        Log.d("getCheckStatusAddTime>>selectQuery", selectQuery);
        Cursor timeDaysCursor = null;
        try {
            openDatabase();
            timeDaysCursor = database.rawQuery(selectQuery, new String[]{String.valueOf(availabilityCapabilityVO.getOrgType())});
            return timeDaysCursor.getCount();

        } catch (SQLException e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } catch (Exception e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } finally {
            if (timeDaysCursor != null) {
                timeDaysCursor.close();
            }
            closeDatabase();
        }
        return 0;
    }

    /**
     * Deletes each row of one facility or speciality whose day_of_week is '--', one statement per
     * local _id, and returns how many rows the select matched. The deletes run outside any
     * transaction, so each commits on its own and a failure midway keeps the earlier ones.
     */
    public int getCheckStatusDayOfWeekDelete(AvailabilityCapabilityVO availabilityCapabilityVO, String capabilityId) {

        String selectQuery = null;
        if (capabilityId.equals("facility")) {
            selectQuery = "SELECT * from availability_capability_tbl where org_branch_id ='" + availabilityCapabilityVO.getOrgBranchId() + "' and facility_id = '" + availabilityCapabilityVO.getFacilityId() + "' and org_type = ? and day_of_week = '--'";
        } else if (capabilityId.equals("speciality")) {
            selectQuery = "SELECT * from availability_capability_tbl where org_branch_id ='" + availabilityCapabilityVO.getOrgBranchId() + "' and speciality_id = '" + availabilityCapabilityVO.getSpecialityId() + "' and org_type = ? and day_of_week = '--'";
        }
        Log.d("getCheckStatusAddTime>>selectQuery", selectQuery);
        Cursor timeDaysCursor = null;
        try {
            openDatabase();
            timeDaysCursor = database.rawQuery(selectQuery, new String[]{String.valueOf(availabilityCapabilityVO.getOrgType())});
            if (timeDaysCursor.moveToFirst()) {
                do {
                    int id = timeDaysCursor.getInt(timeDaysCursor.getColumnIndex("_id"));
                    // The _id is read as an int and concatenated, so exactly that local row is
                    // removed.
                    database.execSQL("delete from availability_capability_tbl where _id =" + id);
                }
                while (timeDaysCursor.moveToNext());

            }

            // Number of rows the select matched, equal to the deletes run once the loop completes;
            // 0 on no match or failure.
            return timeDaysCursor.getCount();

        } catch (SQLException e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } catch (Exception e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } finally {
            if (timeDaysCursor != null) {
                timeDaysCursor.close();
            }
            closeDatabase();
        }
        return 0;
    }

    /**
     * Writes one capability row in its own transaction, storing size in the status column. The
     * list queries require status '1' for facility and speciality rows while the timing list
     * requires status '0', so the value passed here decides which of them can see the row.
     */
    public void insertAvailabilityCapabilityDetails(AvailabilityCapabilityVO availabilityCapabilityVO, int size) {
        try {
            openDatabaseAndBeginTransaction();
            ContentValues values = new ContentValues();
            values.put("server_id", availabilityCapabilityVO.getServer_id());
            values.put("org_id", availabilityCapabilityVO.getOrgId());
            values.put("org_type", availabilityCapabilityVO.getOrgType());
            values.put("org_branch_id", availabilityCapabilityVO.getOrgBranchId());
            values.put("no_of_timings", availabilityCapabilityVO.getNoOfTimings());
            values.put("flag", availabilityCapabilityVO.getFlag());
            values.put("speciality_id", availabilityCapabilityVO.getSpecialityId());
            values.put("facility_id", availabilityCapabilityVO.getFacilityId());
            values.put("profile_id", availabilityCapabilityVO.getProfileId());
            values.put("day_of_week", availabilityCapabilityVO.getDayOfWeek());
            // Whatever isUploaded() returns is stored here; checkAllUploadDataStatus and
            // getAllNotUploadedCapabilityAvailabilityDetails look for rows with is_uploaded 0.
            values.put("is_uploaded", availabilityCapabilityVO.isUploaded());
            values.put("start_time", availabilityCapabilityVO.getStartTime());
            values.put("end_time", availabilityCapabilityVO.getEndTime());
            values.put("start_time_local", availabilityCapabilityVO.getStartTimeLocal());
            values.put("end_time_local", availabilityCapabilityVO.getEndTimeLocal());
            values.put("certification_id", availabilityCapabilityVO.getCertificationId());
            values.put("insurance_company_id", availabilityCapabilityVO.getInsuranceCompanyId());
            values.put("diagnostic_tests_id", availabilityCapabilityVO.getDiagnosticTestsId());
            // status comes from the size argument, not from the object.
            values.put("status", size);

            // CONFLICT_REPLACE deletes any existing row that would break a uniqueness constraint
            // of the table and inserts this one; without such a conflict it is a plain insert.
            database.insertWithOnConflict("availability_capability_tbl", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            // Marking success before EndTransaction is what makes this insert commit.
            setTransactionSuccessful();
            EndTransaction();
        } catch (Exception e) {
            Log.d("exception", e.getMessage());
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
    }

    /**
     * Stores a batch of server objects in one transaction, so the rows commit together only after
     * the whole loop has run. Every row is stored with is_uploaded 1 and availability_status true;
     * a null list does nothing.
     */
    public void insertAvailabilityCapabilityVOListFromServer(List<OrgBranchCapabilityAvailabilityVO> organisationAvailabilityCapabilityVOList, int status) {
        if (organisationAvailabilityCapabilityVOList != null) {
            try {
                openDatabaseAndBeginTransaction();
                for (OrgBranchCapabilityAvailabilityVO availabilityCapabilityVO : organisationAvailabilityCapabilityVOList) {
                    ContentValues values = new ContentValues();
                    // The server object's id goes into server_id; the local _id column is not
                    // written here.
                    values.put("server_id", availabilityCapabilityVO.getId());
                    values.put("org_id", availabilityCapabilityVO.getOrgId());
                    values.put("org_type", availabilityCapabilityVO.getOrgType());
                    values.put("org_branch_id", availabilityCapabilityVO.getOrgBranchId());
                    values.put("flag", availabilityCapabilityVO.getFlag());
                    values.put("speciality_id", availabilityCapabilityVO.getSpecialityId());
                    values.put("facility_id", availabilityCapabilityVO.getFacilityId());
                    values.put("day_of_week", availabilityCapabilityVO.getDayOfWeek());
                    values.put("is_uploaded", 1);
                    values.put("start_time", availabilityCapabilityVO.getStartTime());
                    values.put("end_time", availabilityCapabilityVO.getEndTime());
                    values.put("certification_id", availabilityCapabilityVO.getCertificationId());
                    values.put("insurance_company_id", availabilityCapabilityVO.getInsuranceCompanyId());
                    // A Boolean value is stored as 1, which the readers map back to true.
                    values.put("availability_status", true);
                    values.put("diagnostic_tests_id", availabilityCapabilityVO.getDiagnosticTestId());

                    // status is written only for rows whose start time, end time and day are all
                    // null or empty; rows with any of them omit the column and get what the table
                    // supplies for an omitted column, and on a replace they do not keep the
                    // earlier row's status.
                    if (TextUtils.isEmpty(availabilityCapabilityVO.getStartTime()) && TextUtils.isEmpty(availabilityCapabilityVO.getEndTime()) && TextUtils.isEmpty(availabilityCapabilityVO.getDayOfWeek())) {
                        values.put("status", status);
                    }

                    database.insertWithOnConflict("availability_capability_tbl", null, values, SQLiteDatabase.CONFLICT_REPLACE);

                }
                // Reached only after every element has been inserted, so an exception in the loop
                // leaves the batch uncommitted.
                setTransactionSuccessful();
                EndTransaction();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDatabase();
            }
        }
    }

    /**
     * Removes every capability row of one branch, across all org types and items, in a single
     * transaction.
     */
    public void delete_availability_capability_by_orgbranchid(long orgbranchId) {
        try {
            openDatabaseAndBeginTransaction();
            // IS acts like = here except that it also treats two NULLs as equal; the branch id is
            // compared as quoted text.
            database.execSQL("Delete from availability_capability_tbl where org_branch_id IS '" + orgbranchId + "'");
            setTransactionSuccessful();
            EndTransaction();
        } catch (SQLException e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } catch (Exception e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } finally {
            closeDatabase();
        }
    }

    /**
     * Deletes the rows of one branch that have exactly this start time, end time and day; no
     * facility or speciality id is part of the filter, so matching rows of every item in the
     * branch are removed.
     */
    public void delete_availability_capability_by_day(AvailabilityCapabilityVO availabilityCapabilityVO) {
        try {
            openDatabaseAndBeginTransaction();
            // Values are bound in order: start time, end time, day. String.valueOf turns a null
            // field into the text null, which matches only rows holding that literal text, never
            // SQL NULL.
            database.execSQL("Delete from availability_capability_tbl where start_time IS ? and end_time = ? and org_branch_id = '" + availabilityCapabilityVO.getOrgBranchId() + "' and day_of_week = ?",
                    new Object[]{String.valueOf(availabilityCapabilityVO.getStartTime()), String.valueOf(availabilityCapabilityVO.getEndTime()), String.valueOf(availabilityCapabilityVO.getDayOfWeek())});
            setTransactionSuccessful();
            EndTransaction();
        } catch (SQLException e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } catch (Exception e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } finally {
            closeDatabase();
        }
    }

    /**
     * Like delete_availability_capability_by_day but without the day filter, so this time pair is
     * removed from every day and every item of the branch.
     */
    public void delete_availability_capability_by_timing_days(AvailabilityCapabilityVO availabilityCapabilityVO) {
        try {
            openDatabaseAndBeginTransaction();
            // Binds start and end time as text in that order; the branch id is concatenated.
            database.execSQL("Delete from availability_capability_tbl where start_time IS ? and end_time = ? and org_branch_id = '" + availabilityCapabilityVO.getOrgBranchId() + "'",
                    new Object[]{String.valueOf(availabilityCapabilityVO.getStartTime()), String.valueOf(availabilityCapabilityVO.getEndTime())});
            setTransactionSuccessful();
            EndTransaction();
        } catch (SQLException e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } catch (Exception e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } finally {
            closeDatabase();
        }
    }

    /**
     * Batch counterpart of insertAvailabilityCapabilityDetails: every row of the list gets counter
     * as its status and availability_status true, all in one transaction. Unlike
     * insertAvailabilityCapabilityVOListFromServer it keeps each object's own upload flag and also
     * writes profile_id, no_of_timings and the local times.
     */
    public void insertAvailabilityCapabilityVOList(List<AvailabilityCapabilityVO> availabilityCapabilityVOList, int counter) {
        if (availabilityCapabilityVOList != null) {
            try {
                openDatabaseAndBeginTransaction();
                for (AvailabilityCapabilityVO availabilityCapabilityVO : availabilityCapabilityVOList) {
                    ContentValues values = new ContentValues();
                    values.put("server_id", availabilityCapabilityVO.getServer_id());
                    values.put("org_id", availabilityCapabilityVO.getOrgId());
                    values.put("org_type", availabilityCapabilityVO.getOrgType());
                    values.put("org_branch_id", availabilityCapabilityVO.getOrgBranchId());
                    values.put("no_of_timings", availabilityCapabilityVO.getNoOfTimings());
                    values.put("flag", availabilityCapabilityVO.getFlag());
                    values.put("speciality_id", availabilityCapabilityVO.getSpecialityId());
                    values.put("facility_id", availabilityCapabilityVO.getFacilityId());
                    values.put("profile_id", availabilityCapabilityVO.getProfileId());
                    values.put("day_of_week", availabilityCapabilityVO.getDayOfWeek());
                    values.put("is_uploaded", availabilityCapabilityVO.isUploaded());
                    values.put("start_time", availabilityCapabilityVO.getStartTime());
                    values.put("end_time", availabilityCapabilityVO.getEndTime());
                    values.put("start_time_local", availabilityCapabilityVO.getStartTimeLocal());
                    values.put("end_time_local", availabilityCapabilityVO.getEndTimeLocal());
                    values.put("certification_id", availabilityCapabilityVO.getCertificationId());
                    values.put("insurance_company_id", availabilityCapabilityVO.getInsuranceCompanyId());
                    values.put("availability_status", true);
                    values.put("diagnostic_tests_id", availabilityCapabilityVO.getDiagnosticTestsId());
                    // The same counter value goes to every row of the list, so all of them land in
                    // the same status group for the list and timing queries.
                    values.put("status", counter);

                    // Conflicting rows are replaced one by one; nothing commits until
                    // setTransactionSuccessful after the loop.
                    database.insertWithOnConflict("availability_capability_tbl", null, values, SQLiteDatabase.CONFLICT_REPLACE);

                }
                setTransactionSuccessful();
                EndTransaction();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDatabase();
            }
        }
    }

    /**
     * Removes every row of one speciality in one branch, whatever its status, day or time, in a
     * single transaction.
     */
    public void deleteSpecialityByID(AvailabilityCapabilityVO availabilityCapabilityVO) {
        try {
            openDatabaseAndBeginTransaction();
            // Both ids are concatenated as quoted text and compared with IS.
            database.execSQL("Delete from availability_capability_tbl where speciality_id IS '" + availabilityCapabilityVO.getSpecialityId()
                    + "' AND org_branch_id IS '" + availabilityCapabilityVO.getOrgBranchId() + "'");
            setTransactionSuccessful();
            EndTransaction();
        } catch (SQLException e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } catch (Exception e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } finally {
            closeDatabase();
        }
    }

    /**
     * Empties availability_capability_tbl only; the master tables and image rows stay. Failures
     * are logged here, while deleteAvailabilityCapability lets them reach the caller.
     */
    public void deleteAvailabiltyCapabilityTbl() {
        try {
            openDatabaseAndBeginTransaction();
            database.execSQL("Delete from availability_capability_tbl");
            setTransactionSuccessful();
            EndTransaction();
        } catch (SQLException e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } catch (Exception e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } finally {
            closeDatabase();
        }
    }

    /**
     * Facility counterpart of deleteSpecialityByID: every row of this facility in this branch is
     * removed, whatever its status, day or time.
     */
    public void deleteFecilityByID(AvailabilityCapabilityVO availabilityCapabilityVO) {
        try {
            openDatabaseAndBeginTransaction();
            database.execSQL("Delete from availability_capability_tbl where facility_id IS '" + availabilityCapabilityVO.getFacilityId()
                    + "' AND org_branch_id IS '" + availabilityCapabilityVO.getOrgBranchId() + "'");
            setTransactionSuccessful();
            EndTransaction();
        } catch (SQLException e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } catch (Exception e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } finally {
            closeDatabase();
        }
    }
    /**
     * Same pattern keyed on insurance_company_id and branch; all rows for that company in the
     * branch go.
     */
    public void deleteInsuranceCampanyByID(AvailabilityCapabilityVO availabilityCapabilityVO) {
        try {
            openDatabaseAndBeginTransaction();
            database.execSQL("Delete from availability_capability_tbl where insurance_company_id IS '" + availabilityCapabilityVO.getInsuranceCompanyId()
                    + "' AND org_branch_id IS '" + availabilityCapabilityVO.getOrgBranchId() + "'");
            setTransactionSuccessful();
            EndTransaction();
        } catch (SQLException e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } catch (Exception e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } finally {
            closeDatabase();
        }
    }
    /**
     * Same pattern keyed on certification_id and branch; all rows for that certification in the
     * branch go.
     */
    public void deleteCertificationByID(AvailabilityCapabilityVO availabilityCapabilityVO) {
        try {
            openDatabaseAndBeginTransaction();
            database.execSQL("Delete from availability_capability_tbl where certification_id IS '" + availabilityCapabilityVO.getCertificationId()
                    + "' AND org_branch_id IS '" + availabilityCapabilityVO.getOrgBranchId() + "'");
            setTransactionSuccessful();
            EndTransaction();
        } catch (SQLException e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } catch (Exception e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } finally {
            closeDatabase();
        }
    }

    /**
     * Deletes one image row by its local _id inside a transaction; this method touches only the
     * table row, not the file at image_path.
     */
    public void removeFileUploadImages(int image_id) {
        try {
            openDatabaseAndBeginTransaction();
            // The id is concatenated into the where clause and no arguments are bound; a missing
            // id deletes nothing.
            database.delete("file_upload_images_tbl", "_id=" + image_id, null);
            setTransactionSuccessful();
            EndTransaction();
        } catch (SQLException e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } catch (Exception e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } finally {
            closeDatabase();
        }
    }

    /**
     * Lists the images of one branch, skipping rows whose page_number is -1. Each entry carries
     * only _id, page_number and image_path, so its branch and upload flag stay at the object's
     * defaults.
     */
    public ArrayList<FileUploadImagesVO> getFileUploadImages(long orgBranchId) {

        ArrayList<FileUploadImagesVO> contacts_list = new ArrayList<>();
        // The branch id is concatenated unquoted, unlike the capability queries.
        String selectquery = "SELECT * from file_upload_images_tbl where page_number != '-1' AND org_branch_id=" + orgBranchId;
        Cursor fileUploadImagesCursor = null;
        try {
            openDatabase();
            fileUploadImagesCursor = database.rawQuery(selectquery, null);
            // A null cursor is guarded against here, so the method then returns the empty list.
            if (fileUploadImagesCursor != null) {
                if (fileUploadImagesCursor.moveToFirst()) {
                    do {
                        FileUploadImagesVO fileUploadImages = new FileUploadImagesVO();
                        fileUploadImages.set_id(fileUploadImagesCursor.getInt(fileUploadImagesCursor.getColumnIndex("_id")));
                        fileUploadImages.setPage_number(fileUploadImagesCursor.getInt(fileUploadImagesCursor.getColumnIndex("page_number")));
                        fileUploadImages.setImage_path(fileUploadImagesCursor.getString(fileUploadImagesCursor.getColumnIndex("image_path")));

                        contacts_list.add(fileUploadImages);
                    } while (fileUploadImagesCursor.moveToNext());

                }
            }
        } catch (SQLException e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } catch (Exception e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } finally {
            if (fileUploadImagesCursor != null) {
                fileUploadImagesCursor.close();
            }
            closeDatabase();
        }
        Log.d(TAG, "contacts_list -- " + contacts_list.size());
        // Empty list on no match or failure, never null.
        return contacts_list;
    }

    /**
     * Reads specialities whose orgtype_hospital flag is set, sorted by display_name, and maps
     * every orgtype column plus both dates; the org type is fixed to hospital in the query itself,
     * not taken from an argument.
     */
    public ArrayList<Speciality> getMasterDataSpecialitiesByOrgType() {

        ArrayList<Speciality> specialities_list = new ArrayList<>();
        // IS '1' compares the flag with the text 1; sorting is ascending by display_name.
        String selectquery = "SELECT * from specialities_tbl where orgtype_hospital IS '1' order by display_name asc";
        Cursor specilityMasterCursor = null;
        try {
            openDatabase();
            specilityMasterCursor = database.rawQuery(selectquery, null);

            if (specilityMasterCursor.moveToFirst()) {
                do {
                    Speciality speciality = new Speciality();

                    // speciality_id, not the local row id, becomes the object's id.
                    speciality.setId(specilityMasterCursor.getLong(specilityMasterCursor.getColumnIndex("speciality_id")));
                    speciality.setCode(specilityMasterCursor.getString(specilityMasterCursor.getColumnIndex("code")));
                    speciality.setDisplayName(specilityMasterCursor.getString(specilityMasterCursor.getColumnIndex("display_name")));
                    speciality.setNotes(specilityMasterCursor.getString(specilityMasterCursor.getColumnIndex("notes")));

                    // Each orgtype column becomes a boolean that is true only for a stored 1,
                    // matching how the insert methods store Boolean values as 1 or 0.
                    if (specilityMasterCursor.getInt(specilityMasterCursor.getColumnIndex("orgtype_ambulanceprovider")) == 1) {
                        speciality.setOrgTypeAmbulanceProvider(true);
                    } else {
                        speciality.setOrgTypeAmbulanceProvider(false);
                    }

                    if (specilityMasterCursor.getInt(specilityMasterCursor.getColumnIndex("orgtype_association")) == 1) {
                        speciality.setOrgTypeAssociation(true);
                    } else {
                        speciality.setOrgTypeAssociation(false);
                    }

                    if (specilityMasterCursor.getInt(specilityMasterCursor.getColumnIndex("orgtype_bloodBank")) == 1) {
                        speciality.setOrgTypeBloodBank(true);
                    } else {
                        speciality.setOrgTypeBloodBank(false);
                    }

                    if (specilityMasterCursor.getInt(specilityMasterCursor.getColumnIndex("orgtype_clinic")) == 1) {
                        speciality.setOrgTypeClinic(true);
                    } else {
                        speciality.setOrgTypeClinic(false);
                    }

                    if (specilityMasterCursor.getInt(specilityMasterCursor.getColumnIndex("orgtype_college")) == 1) {
                        speciality.setOrgTypeCollege(true);
                    } else {
                        speciality.setOrgTypeCollege(false);
                    }

                    if (specilityMasterCursor.getInt(specilityMasterCursor.getColumnIndex("orgtype_diagnosticLab")) == 1) {
                        speciality.setOrgTypeDiagnosticLab(true);
                    } else {
                        speciality.setOrgTypeDiagnosticLab(false);
                    }

                    if (specilityMasterCursor.getInt(specilityMasterCursor.getColumnIndex("orgtype_educationalInstitute")) == 1) {
                        speciality.setOrgTypeEducationalInstitute(true);
                    } else {
                        speciality.setOrgTypeEducationalInstitute(false);
                    }

                    if (specilityMasterCursor.getInt(specilityMasterCursor.getColumnIndex("orgtype_employer")) == 1) {
                        speciality.setOrgTypeEmployer(true);
                    } else {
                        speciality.setOrgTypeEmployer(false);
                    }

                    if (specilityMasterCursor.getInt(specilityMasterCursor.getColumnIndex("orgtype_firstResponder")) == 1) {
                        speciality.setOrgTypeFirstResponder(true);
                    } else {
                        speciality.setOrgTypeFirstResponder(false);
                    }

                    if (specilityMasterCursor.getInt(specilityMasterCursor.getColumnIndex("orgtype_healthCareNGO")) == 1) {
                        speciality.setOrgTypeHealthCareNGO(true);
                    } else {
                        speciality.setOrgTypeHealthCareNGO(false);
                    }

                    if (specilityMasterCursor.getInt(specilityMasterCursor.getColumnIndex("orgtype_hospital")) == 1) {
                        speciality.setOrgTypeHospital(true);
                    } else {
                        speciality.setOrgTypeHospital(false);
                    }

                    if (specilityMasterCursor.getInt(specilityMasterCursor.getColumnIndex("orgtype_medSpeciality")) == 1) {
                        speciality.setOrgTypeMedSpeciality(true);
                    } else {
                        speciality.setOrgTypeMedSpeciality(false);
                    }

                    if (specilityMasterCursor.getInt(specilityMasterCursor.getColumnIndex("orgtype_medicalStore")) == 1) {
                        speciality.setOrgTypeMedicalStore(true);
                    } else {
                        speciality.setOrgTypeMedicalStore(false);
                    }

                    if (specilityMasterCursor.getInt(specilityMasterCursor.getColumnIndex("orgtype_optical")) == 1) {
                        speciality.setOrgTypeOptical(true);
                    } else {
                        speciality.setOrgTypeOptical(false);
                    }

                    if (specilityMasterCursor.getInt(specilityMasterCursor.getColumnIndex("orgtype_other")) == 1) {
                        speciality.setOrgTypeOther(true);
                    } else {
                        speciality.setOrgTypeOther(false);
                    }

                    // Dates are parsed only when the column is non-empty, so null or empty text
                    // leaves the field unset. Text in any other pattern makes parse throw
                    // ParseException, which ends the loop through the generic catch; the list then
                    // holds only the rows mapped before it.
                    if (!TextUtils.isEmpty(specilityMasterCursor.getString(specilityMasterCursor.getColumnIndex("date_created")))) {
                        speciality.setDateCreated(sdf.parse(specilityMasterCursor.getString(specilityMasterCursor.getColumnIndex("date_created"))));
                    }

                    if (!TextUtils.isEmpty(specilityMasterCursor.getString(specilityMasterCursor.getColumnIndex("last_updated")))) {
                        speciality.setLastUpdated(sdf.parse(specilityMasterCursor.getString(specilityMasterCursor.getColumnIndex("last_updated"))));
                    }

                    // Added only after every field, dates included, has been read, so a failed
                    // parse never leaves a half-filled entry in the list.
                    specialities_list.add(speciality);
                } while (specilityMasterCursor.moveToNext());

            }
        } catch (SQLException e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } catch (Exception e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } finally {
            if (specilityMasterCursor != null) {
                specilityMasterCursor.close();
            }
            closeDatabase();
        }
        Log.d(TAG, "specialities -- " + specialities_list.size());
        // Empty list when nothing matches or the first row already fails.
        return specialities_list;
    }

    /**
     * Adds or replaces facility master rows in one transaction; a null list does nothing.
     */
    public void insertMasterDataFacilities(List<Facility> facilities_list) {
        if (facilities_list != null) {
            try {
                openDatabaseAndBeginTransaction();
                for (Facility f : facilities_list) {
                    ContentValues values = new ContentValues();
                    values.put("facility_id", f.getId());
                    values.put("code", f.getCode());
                    values.put("display_name", f.getDisplayName());
                    values.put("notes", f.getNotes());
                    // Boolean flags are stored as 1 or 0, which getMasterData readers compare
                    // against 1.
                    values.put("orgtype_ambulanceprovider", f.isOrgTypeAmbulanceProvider());
                    values.put("orgtype_association", f.isOrgTypeAssociation());
                    values.put("orgtype_bloodBank", f.isOrgTypeBloodBank());
                    values.put("orgtype_clinic", f.isOrgTypeClinic());
                    values.put("orgtype_college", f.isOrgTypeCollege());
                    values.put("orgtype_diagnosticLab", f.isOrgTypeDiagnosticLab());
                    values.put("orgtype_educationalInstitute", f.isOrgTypeEducationalInstitute());
                    values.put("orgtype_employer", f.isOrgTypeEmployer());
                    values.put("orgtype_firstResponder", f.isOrgTypeFirstResponder());
                    values.put("orgtype_healthCareNGO", f.isOrgTypeHealthCareNGO());
                    values.put("orgtype_hospital", f.isOrgTypeHospital());
                    values.put("orgtype_medSpeciality", f.isOrgTypeMedSpeciality());
                    values.put("orgtype_medicalStore", f.isOrgTypeMedicalStore());
                    values.put("orgtype_optical", f.isOrgTypeOptical());
                    values.put("orgtype_other", f.isOrgTypeOther());
                    // Dates are written with the shared pattern so readers can parse them back; a
                    // null date makes format throw, which lands in the catch and rolls back the
                    // whole batch.
                    values.put("date_created", sdf.format(f.getDateCreated()));
                    values.put("last_updated", sdf.format(f.getLastUpdated()));

                    // A row that conflicts with a uniqueness constraint of facilities_tbl is
                    // replaced rather than rejected.
                    database.insertWithOnConflict("facilities_tbl", null, values, SQLiteDatabase.CONFLICT_REPLACE);

                }
                // Comes after the whole loop, so a failure on any element leaves the batch
                // uncommitted.
                setTransactionSuccessful();
                EndTransaction();
            } catch (Exception e) {
                // On failure the transaction is ended only while still active, because the
                // exception may come before beginTransaction or after EndTransaction already ran;
                // ending it here without setTransactionSuccessful rolls the batch back.
                if (database != null && database.isOpen() && database.inTransaction()) {
                    EndTransaction();
                }
                e.printStackTrace();
            } finally {
                closeDatabase();
            }
        }
    }

    /**
     * Reads hospital-flagged facilities sorted by display_name; only id, code, display_name and
     * notes are mapped, so the org type flags and dates stay at each Facility's defaults.
     */
    public ArrayList<Facility> getMasterDataFacilitiesByOrgType() {

        ArrayList<Facility> facility_list = new ArrayList<>();
        String selectquery = "SELECT * from facilities_tbl where orgtype_hospital IS '1' order by display_name asc";
        Log.d("getMasterDataFacilitiesByOrgType>>",selectquery);
        Cursor facilitiesMasterCursor = null;
        try {
            openDatabase();
            facilitiesMasterCursor = database.rawQuery(selectquery, null);

            if (facilitiesMasterCursor.moveToFirst()) {
                do {
                    Facility facility = new Facility();

                    // facility_id, not the local row id, becomes the object's id.
                    facility.setId(facilitiesMasterCursor.getLong(facilitiesMasterCursor.getColumnIndex("facility_id")));
                    facility.setCode(facilitiesMasterCursor.getString(facilitiesMasterCursor.getColumnIndex("code")));
                    facility.setDisplayName(facilitiesMasterCursor.getString(facilitiesMasterCursor.getColumnIndex("display_name")));
                    facility.setNotes(facilitiesMasterCursor.getString(facilitiesMasterCursor.getColumnIndex("notes")));

                    facility_list.add(facility);
                } while (facilitiesMasterCursor.moveToNext());

            }
        } catch (SQLException e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } catch (Exception e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } finally {
            if (facilitiesMasterCursor != null) {
                facilitiesMasterCursor.close();
            }
            closeDatabase();
        }
        Log.d(TAG, "facilities -- " + facility_list.size());
        // Empty list on no match or failure, never null.
        return facility_list;
    }

    /**
     * Returns a Facility object in every case: when no row has this facility_id, or the query
     * fails, the fields stay at their defaults, so callers cannot use null to detect a miss. If
     * several rows matched, the last one would win.
     */
    public Facility getFacilityDetailsById(long facilityId) {
        Facility facility = new Facility();
        // The id is concatenated unquoted into the text.
        String selectquery = "SELECT * from facilities_tbl where facility_id=" + facilityId;
        Cursor facilityCursor = null;
        try {
            openDatabase();
            facilityCursor = database.rawQuery(selectquery, null);

            if (facilityCursor.moveToFirst()) {
                do {

                    // Overwrites the same object on each row, so only the last matching row's
                    // values remain.
                    facility.setId(facilityCursor.getLong(facilityCursor.getColumnIndex("facility_id")));
                    facility.setCode(facilityCursor.getString(facilityCursor.getColumnIndex("code")));
                    facility.setDisplayName(facilityCursor.getString(facilityCursor.getColumnIndex("display_name")));
                    facility.setNotes(facilityCursor.getString(facilityCursor.getColumnIndex("notes")));

                } while (facilityCursor.moveToNext());

            }
        } catch (SQLException e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } catch (Exception e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } finally {
            if (facilityCursor != null) {
                facilityCursor.close();
            }
            closeDatabase();
        }
        return facility;
    }


    /**
     * Same pattern as getFacilityDetailsById for specialities_tbl: a fresh Speciality comes back
     * even on a miss or failure, with only id, code, display_name and notes filled.
     */
    public Speciality getSpecialityDetailsBYId(long specialityId) {
        Speciality speciality = new Speciality();
        String selectquery = "SELECT * from specialities_tbl where speciality_id=" + specialityId;
        Cursor specialityCursor = null;
        try {
            openDatabase();
            specialityCursor = database.rawQuery(selectquery, null);

            if (specialityCursor.moveToFirst()) {
                do {

                    // Each matching row overwrites the same object; the last one remains.
                    speciality.setId(specialityCursor.getLong(specialityCursor.getColumnIndex("speciality_id")));
                    speciality.setCode(specialityCursor.getString(specialityCursor.getColumnIndex("code")));
                    speciality.setDisplayName(specialityCursor.getString(specialityCursor.getColumnIndex("display_name")));
                    speciality.setNotes(specialityCursor.getString(specialityCursor.getColumnIndex("notes")));

                } while (specialityCursor.moveToNext());

            }
        } catch (SQLException e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } catch (Exception e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } finally {
            if (specialityCursor != null) {
                specialityCursor.close();
            }
            closeDatabase();
        }
        // Never null; check a field to tell a real match from the empty default.
        return speciality;
    }

    /**
     * Stores insurance companies in one transaction. Here EndTransaction sits in finally, so once
     * the transaction has begun it runs on both paths: after setTransactionSuccessful it commits,
     * and after an exception in the loop it rolls the batch back.
     */
    public void insertMasterDataInsuranceCompanies(List<InsuranceCompany> insuranceCompanies_list) {
        if (insuranceCompanies_list != null) {
            try {
                openDatabaseAndBeginTransaction();
                for (InsuranceCompany s : insuranceCompanies_list) {
                    ContentValues values = new ContentValues();
                    // Insurance rows have no orgtype flags; only id, code, name, notes and the two
                    // dates are written.
                    values.put("insurance_id", s.getId());
                    values.put("code", s.getCode());
                    values.put("display_name", s.getDisplayName());
                    values.put("notes", s.getNotes());
                    // A null date throws here, which skips setTransactionSuccessful and so rolls
                    // the batch back in finally.
                    values.put("date_created", sdf.format(s.getDateCreated()));
                    values.put("last_updated", sdf.format(s.getLastUpdated()));
                    database.insertWithOnConflict("insurance_tbl", null, values, SQLiteDatabase.CONFLICT_REPLACE);

                }
                setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // EndTransaction runs before closeDatabase, so the transaction finishes while the
                // connection count still holds the handle open.
                EndTransaction();
                closeDatabase();
            }
        }
    }

    /**
     * Reads every insurance company, unfiltered and without ORDER BY, so the order is whatever
     * SQLite returns; dates are parsed as in the speciality reader, and a bad date ends the list
     * early.
     */
    public ArrayList<InsuranceCompany> getMasterDataInsuranceCompanies() {

        ArrayList<InsuranceCompany> insuranceCompaniesList = new ArrayList<>();
        String selectquery = "SELECT * from insurance_tbl";
        Cursor insuranceCompaniesCursor = null;
        try {
            openDatabase();
            insuranceCompaniesCursor = database.rawQuery(selectquery, null);

            if (insuranceCompaniesCursor.moveToFirst()) {
                do {
                    InsuranceCompany insuranceCompanie = new InsuranceCompany();

                    insuranceCompanie.setId(insuranceCompaniesCursor.getLong(insuranceCompaniesCursor.getColumnIndex("insurance_id")));
                    insuranceCompanie.setCode(insuranceCompaniesCursor.getString(insuranceCompaniesCursor.getColumnIndex("code")));
                    insuranceCompanie.setDisplayName(insuranceCompaniesCursor.getString(insuranceCompaniesCursor.getColumnIndex("display_name")));
                    insuranceCompanie.setNotes(insuranceCompaniesCursor.getString(insuranceCompaniesCursor.getColumnIndex("notes")));

                    // Empty or null date text leaves the field unset instead of failing the parse.
                    if (!TextUtils.isEmpty(insuranceCompaniesCursor.getString(insuranceCompaniesCursor.getColumnIndex("date_created")))) {
                        insuranceCompanie.setDateCreated(sdf.parse(insuranceCompaniesCursor.getString(insuranceCompaniesCursor.getColumnIndex("date_created"))));
                    }

                    if (!TextUtils.isEmpty(insuranceCompaniesCursor.getString(insuranceCompaniesCursor.getColumnIndex("last_updated")))) {
                        insuranceCompanie.setLastUpdated(sdf.parse(insuranceCompaniesCursor.getString(insuranceCompaniesCursor.getColumnIndex("last_updated"))));
                    }

                    insuranceCompaniesList.add(insuranceCompanie);
                } while (insuranceCompaniesCursor.moveToNext());

            }
        } catch (SQLException e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } catch (Exception e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } finally {
            if (insuranceCompaniesCursor != null) {
                insuranceCompaniesCursor.close();
            }
            closeDatabase();
        }
        Log.d(TAG, "insuranceCompanies -- " + insuranceCompaniesList.size());


        // Empty list on no match or failure, never null.
        return insuranceCompaniesList;
    }

    /**
     * Same transaction and rollback pattern as insertMasterDataFacilities, writing
     * certifications_tbl; a null list does nothing.
     */
    public void insertMasterDataCertifications(List<Certifications> certifications_list) {
        if (certifications_list != null) {
            try {
                openDatabaseAndBeginTransaction();
                for (Certifications s : certifications_list) {
                    ContentValues values = new ContentValues();
                    values.put("certification_id", s.getId());
                    values.put("code", s.getCode());
                    values.put("display_name", s.getDisplayName());
                    values.put("notes", s.getNotes());
                    values.put("orgtype_ambulanceprovider", s.isOrgTypeAmbulanceProvider());
                    values.put("orgtype_association", s.isOrgTypeAssociation());
                    values.put("orgtype_bloodBank", s.isOrgTypeBloodBank());
                    values.put("orgtype_clinic", s.isOrgTypeClinic());
                    values.put("orgtype_college", s.isOrgTypeCollege());
                    values.put("orgtype_diagnosticLab", s.isOrgTypeDiagnosticLab());
                    values.put("orgtype_educationalInstitute", s.isOrgTypeEducationalInstitute());
                    values.put("orgtype_employer", s.isOrgTypeEmployer());
                    values.put("orgtype_firstResponder", s.isOrgTypeFirstResponder());
                    values.put("orgtype_healthCareNGO", s.isOrgTypeHealthCareNGO());
                    values.put("orgtype_hospital", s.isOrgTypeHospital());
                    values.put("orgtype_medSpeciality", s.isOrgTypeMedSpeciality());
                    values.put("orgtype_medicalStore", s.isOrgTypeMedicalStore());
                    values.put("orgtype_optical", s.isOrgTypeOptical());
                    values.put("orgtype_other", s.isOrgTypeOther());
                    // Same date rule as the other master inserts: the shared pattern, and a null
                    // date rolls the batch back.
                    values.put("date_created", sdf.format(s.getDateCreated()));
                    values.put("last_updated", sdf.format(s.getLastUpdated()));

                    database.insertWithOnConflict("certifications_tbl", null, values, SQLiteDatabase.CONFLICT_REPLACE);

                }
                setTransactionSuccessful();
                EndTransaction();
            } catch (Exception e) {
                // Same guarded rollback as in insertMasterDataFacilities.
                if (database != null && database.isOpen() && database.inTransaction()) {
                    EndTransaction();
                }
                e.printStackTrace();
            } finally {
                closeDatabase();
            }
        }
    }

    /**
     * Hospital-flagged certifications sorted by display_name, mapped to id, code, display_name and
     * notes only; flags and dates are not read.
     */
    public ArrayList<Certifications> getMasterDataCertificationsByHospital() {

        ArrayList<Certifications> certificationList = new ArrayList<>();
        String selectquery = "SELECT * from certifications_tbl where orgtype_hospital IS '1' order by display_name asc";
        Cursor certificationMasterCursor = null;
        try {
            openDatabase();
            certificationMasterCursor = database.rawQuery(selectquery, null);

            if (certificationMasterCursor.moveToFirst()) {
                do {
                    Certifications certification = new Certifications();
                    // certification_id, not the local row id, becomes the object's id.
                    certification.setId(certificationMasterCursor.getLong(certificationMasterCursor.getColumnIndex("certification_id")));
                    certification.setCode(certificationMasterCursor.getString(certificationMasterCursor.getColumnIndex("code")));
                    certification.setDisplayName(certificationMasterCursor.getString(certificationMasterCursor.getColumnIndex("display_name")));
                    certification.setNotes(certificationMasterCursor.getString(certificationMasterCursor.getColumnIndex("notes")));

                    certificationList.add(certification);
                } while (certificationMasterCursor.moveToNext());

            }
        } catch (SQLException e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } catch (Exception e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } finally {
            if (certificationMasterCursor != null) {
                certificationMasterCursor.close();
            }
            closeDatabase();
        }
        Log.d(TAG, "certificationList -- " + certificationList.size());
        // Empty list on no match or failure, never null.
        return certificationList;
    }

    /**
     * Returns every stored image, including the page_number -1 rows that getFileUploadImages
     * skips, with branch id and upload flag filled in.
     */
    public ArrayList<FileUploadImagesVO> getAllImages() {
        ArrayList<FileUploadImagesVO> fileUploadImagesVOList = new ArrayList<>();
        String selectQuery = "SELECT * from file_upload_images_tbl";
        Log.d("getAllImages>>selectquery", selectQuery);
        Cursor cursor = null;
        try {
            openDatabase();
            cursor = database.rawQuery(selectQuery, null);
            FileUploadImagesVO capability;
            if (cursor.moveToFirst()) {
                do {
                    capability = new FileUploadImagesVO();
                    capability.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
                    capability.setPage_number(cursor.getInt(cursor.getColumnIndex("page_number")));
                    capability.setImage_path(cursor.getString(cursor.getColumnIndex("image_path")));
                    capability.setOrgBranchId(cursor.getLong(cursor.getColumnIndex("org_branch_id")));
                    // true only for a stored 1, matching the Boolean values written by the insert
                    // and update methods.
                    capability.setUploaded(cursor.getInt(cursor.getColumnIndex("is_uploaded")) == 1);
                    fileUploadImagesVOList.add(capability);
                } while (cursor.moveToNext());
            }
        } catch (SQLException e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } catch (Exception e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        // Empty list when the table is empty or the query fails.
        return fileUploadImagesVOList;
    }

    /**
     * Sets is_uploaded, stored as 1 or 0, on one image matched by its local _id.
     */
    public void updateFileUploadImageIsUploadedStatus(long imageId, boolean b) {
        // Runs in its own transaction, committed only if the update completes.
        try {
            openDatabaseAndBeginTransaction();
            ContentValues values = new ContentValues();
            values.put("is_uploaded", b);
            // The id is bound as text through the placeholder and matched against the local _id.
            database.update("file_upload_images_tbl", values, "_id = ?", new String[]{String.valueOf(imageId)});
            setTransactionSuccessful();
            EndTransaction();
        } catch (SQLException e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } catch (Exception e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } finally {
            closeDatabase();
        }
    }

    /**
     * Records the upload result for one local row, matched by its _id: is_uploaded takes the given
     * value and server_id the given server id.
     */
    public void updateCapabilityAvailabilityIsUploadedStatus(long id, long server_id, int isuploaded) {
        try {
            openDatabaseAndBeginTransaction();
            ContentValues values = new ContentValues();
            values.put("is_uploaded", isuploaded);
            values.put("server_id", server_id);
            // update returns the number of rows changed, 0 when no row has this _id; the value is
            // only logged.
            int update = database.update("availability_capability_tbl", values, "_id =" + id, null);
            Log.d("Updateadsajd", "" + update);
            setTransactionSuccessful();
            EndTransaction();
        } catch (SQLException e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } catch (Exception e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } finally {
            closeDatabase();
        }
    }

    /**
     * Sets status on the rows whose server_id equals id; server_id is rewritten with the same
     * value, so only status changes, and every local row sharing that server id is affected.
     */
    public void updateCapabilityAvailabilityData(long id, int status) {
        try {
            openDatabaseAndBeginTransaction();
            ContentValues values = new ContentValues();
            values.put("status", status);
            values.put("server_id", id);
            // id is a long concatenated into the where clause, so the text holds only its digits
            // and sign.
            database.update("availability_capability_tbl", values, "server_id =" + id, null);
            setTransactionSuccessful();
            EndTransaction();
        } catch (SQLException e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } catch (Exception e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } finally {
            closeDatabase();
        }
    }

    /**
     * Moves all images of old_org_branchId to org_branchId in one statement; rows of other
     * branches stay, and nothing changes if no row has the old id.
     */
    public void updateFileUploadImagesTbl(long old_org_branchId, long org_branchId) {
        try {
            openDatabaseAndBeginTransaction();
            ContentValues values = new ContentValues();
            values.put("org_branch_id", org_branchId);
            // Both ids are longs, so the concatenated where clause is a plain numeric comparison.
            database.update("file_upload_images_tbl", values, "org_branch_id =" + old_org_branchId, null);
            setTransactionSuccessful();
            EndTransaction();
        } catch (SQLException e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } catch (Exception e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } finally {
            closeDatabase();
        }
    }

    /**
     * Same reassignment for availability_capability_tbl; updateFileUploadImagesTbl does the same
     * for the image rows.
     */
    public void updateCapabilityAvailabilityTbl(long old_org_branchId, long org_branchId) {
        Log.d("org_branch_id>>", "" + org_branchId);
        Log.d("org_branch_id>>", "" + old_org_branchId);
        try {
            openDatabaseAndBeginTransaction();
            ContentValues values = new ContentValues();
            values.put("org_branch_id", org_branchId);
            // All capability rows of the old branch move in this one update, whatever their item
            // or status.
            database.update("availability_capability_tbl", values, "org_branch_id =" + old_org_branchId, null);
            setTransactionSuccessful();
            EndTransaction();
        } catch (SQLException e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } catch (Exception e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } finally {
            closeDatabase();
        }
    }

    /**
     * Reports true only when neither table holds a row with is_uploaded 0. Example: 2 pending
     * capability rows and 0 pending images give a count of 2 and false; 0 and 0 give true. Any
     * exception leaves it false.
     */
    public boolean checkAllUploadDataStatus() {
        Cursor capabilityCursor = null;
        Cursor imageCursor = null;
        boolean response = false;
        try {
            openDatabase();
            // Both cursors are opened under one openDatabase call, so the single closeDatabase in
            // finally balances them.
            capabilityCursor = database.rawQuery("SELECT * from availability_capability_tbl where is_uploaded = '0'", null);
            imageCursor = database.rawQuery("SELECT * from file_upload_images_tbl where is_uploaded = '0'", null);
            // Only the counts are used; no row is read from either cursor.
            int cursorCount = capabilityCursor.getCount() + imageCursor.getCount();
            Log.d("cursor_count=", "" + cursorCount);
            if (cursorCount == 0) {
                response = true;
            }
        } catch (SQLException e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } catch (Exception e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } finally {
            if (capabilityCursor != null) {
                capabilityCursor.close();
            }
            if (imageCursor != null) {
                imageCursor.close();
            }
            closeDatabase();
        }
        return response;
    }

    /**
     * Adds one image row in its own transaction; _id is not written, and CONFLICT_REPLACE only
     * matters if these values break a uniqueness constraint of the table.
     */
    public void insertFileUploadImage(FileUploadImagesVO fileUploadImagesVO) {
        try {
            openDatabaseAndBeginTransaction();
            ContentValues values = new ContentValues();
            values.put("image_path", fileUploadImagesVO.getImage_path());
            values.put("page_number", fileUploadImagesVO.getPage_number());
            // Whatever isUploaded() returns is stored here; getAllImages reads it back as true
            // only for 1, and checkAllUploadDataStatus counts rows where it is 0.
            values.put("is_uploaded", fileUploadImagesVO.isUploaded());
            values.put("org_branch_id", fileUploadImagesVO.getOrgBranchId());

            database.insertWithOnConflict("file_upload_images_tbl", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            setTransactionSuccessful();
            EndTransaction();
        } catch (Exception e) {
            Log.d("exception", e.getMessage());
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
    }

    /**
     * Same transaction and rollback pattern as insertMasterDataFacilities, writing
     * specialities_tbl; a null date or any other failure rolls back the whole list.
     */
    public void insertMasterDataSpecialities(List<Speciality> specialities_list) {
        if (specialities_list != null) {
            try {
                openDatabaseAndBeginTransaction();
                for (Speciality s : specialities_list) {
                    ContentValues values = new ContentValues();
                    values.put("speciality_id", s.getId());
                    values.put("code", s.getCode());
                    values.put("display_name", s.getDisplayName());
                    values.put("notes", s.getNotes());
                    values.put("orgtype_ambulanceprovider", s.isOrgTypeAmbulanceProvider());
                    values.put("orgtype_association", s.isOrgTypeAssociation());
                    values.put("orgtype_bloodBank", s.isOrgTypeBloodBank());
                    values.put("orgtype_clinic", s.isOrgTypeClinic());
                    values.put("orgtype_college", s.isOrgTypeCollege());
                    values.put("orgtype_diagnosticLab", s.isOrgTypeDiagnosticLab());
                    values.put("orgtype_educationalInstitute", s.isOrgTypeEducationalInstitute());
                    values.put("orgtype_employer", s.isOrgTypeEmployer());
                    values.put("orgtype_firstResponder", s.isOrgTypeFirstResponder());
                    values.put("orgtype_healthCareNGO", s.isOrgTypeHealthCareNGO());
                    values.put("orgtype_hospital", s.isOrgTypeHospital());
                    values.put("orgtype_medspeciality", s.isOrgTypeMedSpeciality());
                    values.put("orgtype_medicalStore", s.isOrgTypeMedicalStore());
                    values.put("orgtype_optical", s.isOrgTypeOptical());
                    values.put("orgtype_other", s.isOrgTypeOther());

                    // Written with the shared pattern that getMasterDataSpecialitiesByOrgType
                    // parses back.
                    values.put("date_created", sdf.format(s.getDateCreated()));
                    values.put("last_updated", sdf.format(s.getLastUpdated()));

                    database.insertWithOnConflict("specialities_tbl", null, values, SQLiteDatabase.CONFLICT_REPLACE);

                }
                setTransactionSuccessful();
                EndTransaction();
            } catch (Exception e) {
                // Ends the transaction only if still active, as in insertMasterDataFacilities,
                // rolling the batch back.
                if (database != null && database.isOpen() && database.inTransaction()) {
                    EndTransaction();
                }
                Log.d("exception", e.getMessage());
                e.printStackTrace();
            } finally {
                closeDatabase();
            }
        }
    }

    /**
     * Lists every capability row still waiting for upload, that is with is_uploaded 0, mapped the
     * same way as the other capability readers; the local _id it carries is what
     * updateCapabilityAvailabilityIsUploadedStatus matches on.
     */
    public ArrayList<AvailabilityCapabilityVO> getAllNotUploadedCapabilityAvailabilityDetails() {

        ArrayList<AvailabilityCapabilityVO> availabilityCapabilityVOList = new ArrayList<>();
        // is_uploaded is compared with the number 0 here, while checkAllUploadDataStatus compares
        // with the text '0'.
        String selectQuery = "SELECT * from availability_capability_tbl where is_uploaded = 0";
        Log.d("getAllNotUploadedCapabilityAvailabilityDetails>>selectQuery", selectQuery);
        Cursor cursor = null;
        try {
            openDatabase();
            cursor = database.rawQuery(selectQuery, null);
            AvailabilityCapabilityVO capability;
            if (cursor.moveToFirst()) {
                do {
                    capability = new AvailabilityCapabilityVO();
                    capability.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
                    capability.setServer_id(cursor.getInt(cursor.getColumnIndex("server_id")));
                    capability.setOrgId(cursor.getLong(cursor.getColumnIndex("org_id")));
                    capability.setOrgBranchId(cursor.getLong(cursor.getColumnIndex("org_branch_id")));
                    capability.setOrgType(cursor.getString(cursor.getColumnIndex("org_type")));
                    capability.setAvailabilityStatus(cursor.getInt(cursor.getColumnIndex("availability_status")) == 1 ? true : false);
                    capability.setSpecialityId(cursor.getLong(cursor.getColumnIndex("speciality_id")));
                    capability.setFacilityId(cursor.getLong(cursor.getColumnIndex("facility_id")));
                    capability.setProfileId(cursor.getLong(cursor.getColumnIndex("profile_id")));
                    capability.setDayOfWeek(cursor.getString(cursor.getColumnIndex("day_of_week")));
                    capability.setStartTime(cursor.getString(cursor.getColumnIndex("start_time")));
                    capability.setEndTime(cursor.getString(cursor.getColumnIndex("end_time")));
                    capability.setCertificationId(cursor.getLong(cursor.getColumnIndex("certification_id")));
                    capability.setInsuranceCompanyId(cursor.getLong(cursor.getColumnIndex("insurance_company_id")));
                    capability.setDiagnosticTestsId(cursor.getLong(cursor.getColumnIndex("diagnostic_tests_id")));

                    availabilityCapabilityVOList.add(capability);
                } while (cursor.moveToNext());
            }
        } catch (SQLException e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } catch (Exception e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        // Empty list when nothing is pending or the query fails.
        return availabilityCapabilityVOList;
    }

    /**
     * Copies one time field from vo into the row with vo's local _id; fieldName selects the
     * column, and only 'start_time' or 'end_time' put a value.
     */
    public void updateTiminInAvailabilityCapability(AvailabilityCapabilityVO vo, String fieldName) {
        try {
            openDatabaseAndBeginTransaction();
            ContentValues values = new ContentValues();
            // The other column is left as stored, so changing both times takes two calls.
            if (fieldName.equals("start_time")) {
                values.put("start_time", vo.getStartTime());
            } else if (fieldName.equals("end_time")) {
                values.put("end_time", vo.getEndTime());
            }
            // The row is chosen by local _id, so vo should carry the _id read back by one of the
            // reader methods.
            database.update("availability_capability_tbl", values, "_id =" + vo.get_id(), null);
            setTransactionSuccessful();
            EndTransaction();
        } catch (SQLException e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } catch (Exception e) {
            Log.i(TAG, "Exception:" + e.getMessage());
        } finally {
            closeDatabase();
        }
    }

    /**
     * Empties availability_capability_tbl like deleteAvailabiltyCapabilityTbl but has no catch:
     * exceptions reach the caller, while the nested finally blocks still end the transaction and
     * then release the connection count, in that order.
     */
    public void deleteAvailabilityCapability() {
        try {
            openDatabaseAndBeginTransaction();
            try {
                database.execSQL("delete from availability_capability_tbl");
                // Reached only if the delete succeeded; otherwise the EndTransaction below rolls
                // it back.
                setTransactionSuccessful();
            } finally {
                // Nested inside the outer try so it runs before closeDatabase even on failure,
                // ending the transaction while the handle is still counted as open.
                EndTransaction();
            }
        } finally {
            closeDatabase();
        }
    }
}
