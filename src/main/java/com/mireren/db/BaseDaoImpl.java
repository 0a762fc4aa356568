package com.mireren.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.TableUtils;
import com.mireren.db.helper.DatabaseHelper;

import java.sql.SQLException;
import java.util.List;

/**
 * Reads and writes one table of the program's database, the one of the given bean class.
 * Column conditions are bound as arguments, never written into the SQL.
 */
public class BaseDaoImpl<T, ID> {

    private final DatabaseHelper helper;
    private final Class<T> clazz;
    private Dao<T, ID> dao;

    public BaseDaoImpl(Context context, Class<T> clazz) {
        this.helper = DatabaseHelper.getInstance(context);
        this.clazz = clazz;
    }

    public synchronized Dao<T, ID> getDao() throws SQLException {
        if (dao == null) {
            dao = helper.getDao(clazz);
        }
        return dao;
    }

    public int save(T t) throws SQLException {
        return getDao().create(t);
    }

    public int save(List<T> list) throws SQLException {
        return getDao().create(list);
    }

    /**
     * Inserts the row, or replaces the one with the same id.
     */
    public Dao.CreateOrUpdateStatus saveOrUpdate(T t) throws SQLException {
        return getDao().createOrUpdate(t);
    }

    /**
     * @return the number of rows changed
     */
    public int update(T t) throws SQLException {
        return getDao().update(t);
    }

    public int delete(T t) throws SQLException {
        return getDao().delete(t);
    }

    public int delete(List<T> list) throws SQLException {
        return getDao().delete(list);
    }

    /**
     * Empties the table; the name must be the table of this class.
     */
    public int delete(String tableName) throws SQLException {
        if (!getDao().getTableName().equals(tableName)) {
            throw new SQLException("table " + tableName + " does not hold " + clazz.getSimpleName());
        }
        return TableUtils.clearTable(getDao().getConnectionSource(), clazz);
    }

    /**
     * Deletes the rows whose columns all equal the given values.
     */
    public int delete(String[] columns, String[] values) throws SQLException {
        DeleteBuilder<T, ID> builder = getDao().deleteBuilder();
        matchAll(builder.where(), columns, values);
        return builder.delete();
    }

    public List<T> query(String column, String value) throws SQLException {
        return query(new String[]{column}, new String[]{value});
    }

    /**
     * The rows whose columns all equal the given values.
     */
    public List<T> query(String[] columns, String[] values) throws SQLException {
        QueryBuilder<T, ID> builder = getDao().queryBuilder();
        matchAll(builder.where(), columns, values);
        return builder.query();
    }

    public List<T> queryAll() throws SQLException {
        return getDao().queryForAll();
    }

    private void matchAll(Where<T, ID> where, String[] columns, String[] values) throws SQLException {
        for (int i = 0; i < columns.length; i++) {
            where.eq(columns[i], new SelectArg(values[i]));
        }
        if (columns.length > 1) {
            where.and(columns.length);
        }
    }
}
