/*
 * Manages the app's local SQLite database through ORMLite, with one table per listed bean class.
 * Android calls onCreate when the database file is first made, and it builds every table. When the
 * stored version differs from DB_VERSION, onUpgrade drops every table and then rebuilds them.
 * getInstance hands out one shared helper for the whole process.
 */
package com.mireren.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.mireren.bean.AnswerSaveInputText;
import com.mireren.bean.Behaviour;
import com.mireren.bean.LoginUserinfo;
import com.mireren.bean.MaintainGoodsShopCar;
import com.mireren.bean.PostSaveInputText;
import com.mireren.bean.RepliesDraft;
import com.mireren.bean.ShopCar;
import com.mireren.bean.ThemeIndex;
import com.mireren.bean.ThemeIndexTitle;
import com.mireren.bean.ThemeItem;
import com.mireren.bean.UserInfo;
import com.mireren.utils.L;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static DatabaseHelper instance;
    private static final String DB_NAME = "zantu.db";
    /**
     * Changing this number makes onUpgrade run on the next open, and that deletes all local rows.
     */
    private static final int DB_VERSION = 64;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource
            connectionSource) {
        // Runs only when the database file does not exist yet.
        createTable(connectionSource);
    }

    // Upgrading discards all stored data and recreates the schema.
    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        dropTable(connectionSource);
        createTable(connectionSource);
    }


    /**
     * Only the first call's context is used to build the helper. Contexts passed in later calls
     * are ignored.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null)
                    instance = new DatabaseHelper(context);
            }
        }

        return instance;
    }


    /**
     * All the calls share one try block, so the first SQLException skips the tables after it in
     * the list. The exception is only logged and not rethrown, so onCreate and onUpgrade still
     * finish normally.
     */
    private void createTable(ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, UserInfo.class);
            TableUtils.createTable(connectionSource, LoginUserinfo.class);
            TableUtils.createTable(connectionSource, ShopCar.class);
            TableUtils.createTable(connectionSource, MaintainGoodsShopCar.class);
            TableUtils.createTable(connectionSource, AnswerSaveInputText.class);
            TableUtils.createTable(connectionSource, PostSaveInputText.class);
            TableUtils.createTable(connectionSource, RepliesDraft.class);
            TableUtils.createTable(connectionSource, ThemeItem.class);
            TableUtils.createTable(connectionSource, ThemeIndex.class);
            TableUtils.createTable(connectionSource, ThemeIndexTitle.class);
            TableUtils.createTable(connectionSource, Behaviour.class);
        } catch (SQLException e) {
            L.e("删除表异常");
        }
    }

    private void dropTable(ConnectionSource connectionSource) {
        try {
            // Passing true makes ORMLite ignore drop errors, such as a table that does not exist
            // yet. That lets an upgrade go on past tables an older schema never had.
            TableUtils.dropTable(connectionSource, UserInfo.class, true);
            TableUtils.dropTable(connectionSource, LoginUserinfo.class, true);
            TableUtils.dropTable(connectionSource, ShopCar.class, true);
            TableUtils.dropTable(connectionSource, MaintainGoodsShopCar.class, true);
            TableUtils.dropTable(connectionSource, AnswerSaveInputText.class, true);
            TableUtils.dropTable(connectionSource, PostSaveInputText.class, true);
            TableUtils.dropTable(connectionSource, Behaviour.class, true);
            TableUtils.dropTable(connectionSource, RepliesDraft.class, true);
            TableUtils.dropTable(connectionSource, ThemeItem.class, true);
            TableUtils.dropTable(connectionSource, ThemeIndex.class, true);
            TableUtils.dropTable(connectionSource, ThemeIndexTitle.class, true);
        } catch (SQLException e) {
            L.e("删除表异常");
        }
    }
}
