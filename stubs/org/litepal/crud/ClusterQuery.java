/*
 * Small working replacement for LitePal: the query object that DataSupport.where(...) returns.
 * conditions[0] is the WHERE clause as the code writes it ("menuId = ?"), the rest are its
 * parameters, bound as selection arguments.
 */
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {

    private final String[] conditions;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /** The matching rows of the model's table, in id order (oldest first). */
    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, conditions);
    }
}
