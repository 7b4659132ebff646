// Stand-in for LitePal's ClusterQuery: a query built by DataSupport.where(...) whose find(Class)
// reads the matching rows of that model's table into new model objects.
package org.litepal.crud;

import android.database.Cursor;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClusterQuery {
    private final String where;
    private final String[] args;

    ClusterQuery(String... conditions) {
        where = conditions == null || conditions.length == 0 ? null : conditions[0];
        args = conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /**
     * Rows always come back ordered by id here; LitePal's ClusterQuery also offers select, order,
     * limit and offset, which this one lacks.
     */
    public <T> List<T> find(Class<T> modelClass) {
        List<T> result = new ArrayList<>();
        synchronized (LitePal.class) {
            try (Cursor cursor = DataSupport.database(modelClass).query(DataSupport.tableName(modelClass),
                    null, where, args, null, null, "id")) {
                while (cursor.moveToNext()) {
                    T model = modelClass.getDeclaredConstructor().newInstance();
                    DataSupport.read((DataSupport) model, cursor);
                    result.add(model);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot build " + modelClass.getName(), e);
            }
        }
        return result;
    }
}
