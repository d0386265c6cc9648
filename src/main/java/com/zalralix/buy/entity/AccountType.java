/*
 * List entry for one account type that always reports layout type 3.
 */
package com.zalralix.buy.entity;

import com.zalralix.buy.dao.TypeItem;

public class AccountType implements TypeItem {
    public int accountType;     //账户类型
    public boolean isChecked=false;
    /**
     * Display total as text, starting at 0.00 until it is set.
     */
    public String total="0.00";

    public AccountType(int accountType) {
        this.accountType = accountType;
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public String toString() {
        // Prints only the class name and no field values.
        return "AccountType{"+
                "}";
    }
}
