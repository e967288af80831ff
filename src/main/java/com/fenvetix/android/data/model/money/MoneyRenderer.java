/*
 * Strategy that turns a Money into its display text.
 */
package com.fenvetix.android.data.model.money;

public interface MoneyRenderer {

    public String renderValue(Money item);

}
