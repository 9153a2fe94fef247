/*
 * Looks up rows of a city hierarchy in a local SQLite table, where each row names its parent in
 * city_parent. The single-result lookups (by parent, by id, by name) fill one Area object, while
 * getCity, getProvince and getDistrict build a new Area per matching row. Every method walks its
 * cursor the same way: a loop over every row but the last, then a separate read of the last row.
 * The db field is taken from DBManager at the start of each call and released at its end.
 */
package com.jalmeren.entity;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.jalmeren.util.LogUtils;

import java.util.ArrayList;

/**
 * Reads area rows from the kk_city_test table through DBManager. Every query selects all columns
 * and reads column 1 as the name, stored as UTF-8 bytes. Each method opens the database on entry
 * and closes it, and its cursor, on every return path.
 */
public class DBhelper {

    /**
     * Holds the handle for the current call only; each public method replaces it with
     * dbm.getDatabase() right after dbm.openDatabase().
     */
    private SQLiteDatabase db;
    /**
     * Built once in the constructor and shared by every query, each of which opens and closes it
     * around its own work.
     */
    private DBManager dbm;
    private Context context;

    public DBhelper(Context context) {
        this.context = context;
        dbm = new DBManager(context);
    }

    /**
     * 查询城市Area
     */
    public Area getCityByParentId(String pcode) {
        // With rows A, B and C sharing parent pcode, the loop writes A and then B into the same
        // Area, and the read after the loop writes C, so the caller gets C. The parent field is
        // pcode itself, not a column value.
        dbm.openDatabase();
        db = dbm.getDatabase();
        Area area = new Area();
        Cursor cursor = null;
        try {
            String sql = "select * from kk_city_test where city_parent=?";
            cursor = db.rawQuery(sql, new String[]{pcode});
            // With a single matching row, isLast is already true here, so the loop is skipped and
            // only the read after it runs.
            cursor.moveToFirst();
            String cityid;
            String cityname;
            String cityPid;
            // Every row writes into the same Area object, so the fields end up holding the values
            // of the last row.
            while (!cursor.isLast()) {
                cityid = cursor.getString(cursor.getColumnIndex("city_id"));
                cityPid = cursor.getString(cursor.getColumnIndex("city_pid"));
                // Column 1 is read by position, so it depends on the column order that select *
                // returns, unlike the id columns, which are looked up by name.
                byte[] cityNameEncode = cursor.getBlob(1);
                cityname = new String(cityNameEncode, "utf-8");

                // Leading and trailing whitespace is trimmed from the decoded name before it is
                // stored.
                area.setCity_name(cityname.trim());
                area.setCity_id(cityid);
                area.setCity_pid(cityPid);
                area.setCity_parent(pcode);
                cursor.moveToNext();
                continue;
            }
            /**
             * 循环不处理最后一行，这里单独读取
             */
            cityid = cursor.getString(cursor.getColumnIndex("city_id"));
            cityPid = cursor.getString(cursor.getColumnIndex("city_pid"));
            byte[] cityNameEncode = cursor.getBlob(1);
            cityname = new String(cityNameEncode, "utf-8");

            area.setCity_name(cityname.trim());
            area.setCity_id(cityid);
            area.setCity_pid(cityPid);
            area.setCity_parent(pcode);
        } catch (Exception e) {
            // On any failure, such as no matching row, this returns null, so callers must check
            // for null.
            dbm.closeDatabase();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Only the success path reaches here. It calls both dbm.closeDatabase() and db.close(),
        // while the catch path calls only dbm.closeDatabase().
        dbm.closeDatabase();
        db.close();
        return area;
    }

    /**
     * Looks up the row whose city_id equals code and returns it as an Area, this time reading
     * city_parent from the row. An id that matches no row makes the first read throw, so the catch
     * returns null. If several rows share the id, the last one wins.
     */
    public Area getCityById(String code) {
        dbm.openDatabase();
        db = dbm.getDatabase();
        Area area = new Area();
        Cursor cursor = null;
        try {
            String sql = "select * from kk_city_test where city_id=?";
            cursor = db.rawQuery(sql, new String[]{code});
            cursor.moveToFirst();
            String cityid;
            String cityname;
            String cityParent;
            String cityPid;
            // The loop stops on the last row and leaves it for the read after the loop. For
            // example, two rows run the body once.
            while (!cursor.isLast()) {
                cityid = cursor.getString(cursor.getColumnIndex("city_id"));
                cityParent = cursor.getString(cursor.getColumnIndex("city_parent"));
                cityPid = cursor.getString(cursor.getColumnIndex("city_pid"));
                byte[] cityNameEncode = cursor.getBlob(1);
                cityname = new String(cityNameEncode, "utf-8");

                area.setCity_name(cityname.trim());
                area.setCity_id(cityid);
                area.setCity_pid(cityPid);
                area.setCity_parent(cityParent);
                cursor.moveToNext();
                continue;
            }
            /**
             * 循环不处理最后一行，这里单独读取
             */
            cityid = cursor.getString(cursor.getColumnIndex("city_id"));
            cityParent = cursor.getString(cursor.getColumnIndex("city_parent"));
            cityPid = cursor.getString(cursor.getColumnIndex("city_pid"));
            byte[] cityNameEncode = cursor.getBlob(1);
            cityname = new String(cityNameEncode, "utf-8");

            area.setCity_name(cityname.trim());
            area.setCity_id(cityid);
            area.setCity_pid(cityPid);
            area.setCity_parent(cityParent);
        } catch (Exception e) {
            dbm.closeDatabase();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        dbm.closeDatabase();
        db.close();
        return area;
    }

    /**
     * Finds an area by part of its name. The city value X becomes the pattern %X%, so any name
     * containing X matches, and when several rows match, the one read last is returned. A % or _
     * inside city also acts as a LIKE wildcard.
     */
    public Area getCityByName(String city) {
        dbm.openDatabase();
        db = dbm.getDatabase();
        Area area = new Area();
        Cursor cursor = null;
        try {
            String sql = "select * from kk_city_test where city_name like ?";
            // Logs the SQL text at error level; the bound pattern is not part of that string.
            LogUtils.e("dbArea", sql + "");
            cursor = db.rawQuery(sql, new String[]{"%" + city + "%"});
            cursor.moveToFirst();
            String cityid;
            String cityname;
            String cityParent;
            String cityPid;
            while (!cursor.isLast()) {
                cityid = cursor.getString(cursor.getColumnIndex("city_id"));
                cityParent = cursor.getString(cursor.getColumnIndex("city_parent"));
                cityPid = cursor.getString(cursor.getColumnIndex("city_pid"));
                byte[] cityNameEncode = cursor.getBlob(1);
                cityname = new String(cityNameEncode, "utf-8");

                area.setCity_name(cityname.trim());
                area.setCity_id(cityid);
                area.setCity_pid(cityPid);
                area.setCity_parent(cityParent);
                cursor.moveToNext();
                continue;
            }
            /**
             * 循环不处理最后一行，这里单独读取
             */
            cityid = cursor.getString(cursor.getColumnIndex("city_id"));
            cityParent = cursor.getString(cursor.getColumnIndex("city_parent"));
            cityPid = cursor.getString(cursor.getColumnIndex("city_pid"));
            byte[] cityNameEncode = cursor.getBlob(1);
            cityname = new String(cityNameEncode, "utf-8");

            area.setCity_name(cityname.trim());
            area.setCity_id(cityid);
            area.setCity_pid(cityPid);
            area.setCity_parent(cityParent);
        } catch (Exception e) {
            // Logs the exception with the searched name appended, then releases the database and
            // returns null.
            LogUtils.e("dbArea", e.toString() + city);
            dbm.closeDatabase();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        dbm.closeDatabase();
        db.close();
        LogUtils.e("dbArea", area.toString());
        return area;
    }

    /**
     * 查询城市
     */
    public ArrayList<Area> getCity(String pcode) {
        // Returns every child of pcode as its own Area, in cursor order. Unlike getCityByParentId,
        // no match yields an empty list through the moveToFirst check, while a failure during
        // reading still yields null.
        dbm.openDatabase();
        db = dbm.getDatabase();
        ArrayList<Area> areas = new ArrayList<Area>();
        Cursor cursor = null;
        try {
            String sql = "select * from kk_city_test where city_parent=?";
            cursor = db.rawQuery(sql, new String[]{pcode});
            // An empty cursor returns the empty list here, before any read past the end; the
            // finally block still closes the cursor.
            if (!cursor.moveToFirst()) {
                dbm.closeDatabase();
                return areas;
            }
            String cityid;
            String cityname;
            String cityPid;
            while (!cursor.isLast()) {
                cityid = cursor.getString(cursor.getColumnIndex("city_id"));
                // The parent field is set from pcode below, not read from the row.
                cityPid = cursor.getString(cursor.getColumnIndex("city_pid"));
                byte[] cityNameEncode = cursor.getBlob(1);
                cityname = new String(cityNameEncode, "utf-8");

                // A new Area is made per row, so rows do not overwrite each other as they do in
                // the single-result lookups.
                Area area = new Area();
                area.setCity_name(cityname.trim());
                area.setCity_id(cityid);
                area.setCity_pid(cityPid);
                area.setCity_parent(pcode);
                areas.add(area);
                cursor.moveToNext();
                continue;
            }
            /**
             * 循环不处理最后一行，这里单独读取
             */
            cityid = cursor.getString(cursor.getColumnIndex("city_id"));
            cityPid = cursor.getString(cursor.getColumnIndex("city_pid"));
            byte[] cityNameEncode = cursor.getBlob(1);
            cityname = new String(cityNameEncode, "utf-8");

            Area area = new Area();
            area.setCity_name(cityname.trim());
            area.setCity_id(cityid);
            area.setCity_pid(cityPid);
            area.setCity_parent(pcode);
            areas.add(area);
        } catch (Exception e) {
            dbm.closeDatabase();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        dbm.closeDatabase();
        db.close();
        return areas;
    }


    /**
     * 查询省份
     */
    public ArrayList<Area> getProvince() {
        // Returns every top-level row, meaning those whose city_parent is "0", each as its own
        // Area with its parent field set to "0". An empty result gives an empty list and a failure
        // gives null.
        dbm.openDatabase();
        db = dbm.getDatabase();
        ArrayList<Area> areas = new ArrayList<Area>();
        Cursor cursor = null;
        try {
            String sql = "select * from kk_city_test where city_parent=\"0\"";
            // No arguments are bound because the parent value is written into the SQL text.
            cursor = db.rawQuery(sql, null);
            if (!cursor.moveToFirst()) {
                dbm.closeDatabase();
                return areas;
            }
            String cityid;
            String cityname;
            String cityPid;
            while (!cursor.isLast()) {
                cityid = cursor.getString(cursor.getColumnIndex("city_id"));
                cityPid = cursor.getString(cursor.getColumnIndex("city_pid"));
                byte[] cityNameEncode = cursor.getBlob(1);
                cityname = new String(cityNameEncode, "utf-8");

                Area area = new Area();
                area.setCity_name(cityname.trim());
                area.setCity_id(cityid);
                area.setCity_pid(cityPid);
                area.setCity_parent("0");
                areas.add(area);
                cursor.moveToNext();
                continue;
            }
            /**
             * 循环不处理最后一行，这里单独读取
             */
            cityid = cursor.getString(cursor.getColumnIndex("city_id"));
            cityPid = cursor.getString(cursor.getColumnIndex("city_pid"));
            byte[] cityNameEncode = cursor.getBlob(1);
            cityname = new String(cityNameEncode, "utf-8");

            Area area = new Area();
            area.setCity_name(cityname.trim());
            area.setCity_id(cityid);
            area.setCity_pid(cityPid);
            area.setCity_parent("0");
            areas.add(area);
        } catch (Exception e) {
            dbm.closeDatabase();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        dbm.closeDatabase();
        db.close();
        return areas;
    }


    /**
     * 查询区县
     */
    public ArrayList<Area> getDistrict(String pcode) {
        // Runs the same query as getCity, but an empty result skips the block instead of returning
        // early. A failure is logged and absorbed, so the list gathered so far is returned and the
        // result is never null. For example, a failure while reading the third of five rows
        // returns the first two.
        dbm.openDatabase();
        db = dbm.getDatabase();
        ArrayList<Area> areas = new ArrayList<Area>();
        Cursor cursor = null;
        try {
            String sql = "select * from kk_city_test where city_parent=?";
            cursor = db.rawQuery(sql, new String[]{pcode});
            if (cursor.moveToFirst()) {
                String cityid;
                String cityname;
                String cityPid;
                while (!cursor.isLast()) {
                    cityid = cursor.getString(cursor.getColumnIndex("city_id"));
                    cityPid = cursor.getString(cursor.getColumnIndex("city_pid"));
                    byte[] cityNameEncode = cursor.getBlob(1);
                    cityname = new String(cityNameEncode, "utf-8");

                    Area area = new Area();
                    area.setCity_name(cityname.trim());
                    area.setCity_id(cityid);
                    area.setCity_pid(cityPid);
                    area.setCity_parent(pcode);
                    areas.add(area);
                    cursor.moveToNext();
                    continue;
                }
                /**
                 * 循环不处理最后一行，这里单独读取
                 */
                cityid = cursor.getString(cursor.getColumnIndex("city_id"));
                cityPid = cursor.getString(cursor.getColumnIndex("city_pid"));
                byte[] cityNameEncode = cursor.getBlob(1);
                cityname = new String(cityNameEncode, "utf-8");

                Area area = new Area();
                area.setCity_name(cityname.trim());
                area.setCity_id(cityid);
                area.setCity_pid(cityPid);
                area.setCity_parent(pcode);
                areas.add(area);
            }
        } catch (Exception e) {
            // After this catch, control falls through to the closing calls below, so db.close()
            // runs on failure too.
            Log.i("wer", e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        dbm.closeDatabase();
        db.close();
        return areas;
    }

}
