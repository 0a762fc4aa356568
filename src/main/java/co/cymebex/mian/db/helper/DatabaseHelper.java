/*
 * Opens the app's SQLite database through OrmLite and defines its schema as five tables, one per
 * bean class. onCreate builds them on first open, and onUpgrade rebuilds them whenever the stored
 * version differs from DB_VERSION. getInstance hands out one shared helper.
 */
package co.cymebex.mian.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import co.cymebex.mian.bean.MaintainGoodsShopCar;
import co.cymebex.mian.bean.ShopCar;
import co.cymebex.mian.bean.UserInfo;
import co.cymebex.mian.bean.ViolationInquiryCar;

import com.mireren.bean.LoginUserinfo;
import com.mireren.utils.L;
import com.mireren.utils.PFileUtils;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	private static DatabaseHelper instance;

	public DatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	/**
	 * Tables are created in the listed order. If one call throws, the tables after it are skipped
	 * and the SQLException is only logged, so no error reaches the caller.
	 */
	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			TableUtils.createTable(connectionSource, UserInfo.class);
			TableUtils.createTable(connectionSource, LoginUserinfo.class);
			TableUtils.createTable(connectionSource, ShopCar.class);
			TableUtils.createTable(connectionSource, ViolationInquiryCar.class);
			TableUtils.createTable(connectionSource, MaintainGoodsShopCar.class);
		} catch (java.sql.SQLException e) {
			L.e("创建表异常");
		}
	}

	/**
	 * Every version change takes the same path whatever oldVersion and newVersion are. All five
	 * tables are dropped, with the true flag ignoring tables that are missing, and then created
	 * empty, so every stored row is lost.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		try {
			TableUtils.dropTable(connectionSource, UserInfo.class, true);
			TableUtils.dropTable(connectionSource, LoginUserinfo.class, true);
			TableUtils.dropTable(connectionSource, ShopCar.class, true);
			TableUtils.dropTable(connectionSource, ViolationInquiryCar.class, true);
			TableUtils.dropTable(connectionSource, MaintainGoodsShopCar.class, true);
			TableUtils.createTable(connectionSource, UserInfo.class);
			TableUtils.createTable(connectionSource, LoginUserinfo.class);
			TableUtils.createTable(connectionSource, ShopCar.class);
			TableUtils.createTable(connectionSource, ViolationInquiryCar.class);
			TableUtils.createTable(connectionSource, MaintainGoodsShopCar.class);
		} catch (SQLException e) {
			L.e("删除表异常");
		}

	}

	/**
	 * The first caller's Context builds the instance; later calls return that instance and ignore
	 * their argument.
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
	 * Raising this number makes the next open run onUpgrade, which empties all five tables.
	 */
	private static final int DB_VERSION = 48;

	/**
	 * A bare file name, so the database is kept in the app's private databases directory.
	 */
	private static final String DB_NAME = "zantu.db";

}
