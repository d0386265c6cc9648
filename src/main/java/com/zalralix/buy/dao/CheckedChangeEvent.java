/*
 * Callback that reports a row's checked-state change or count change by position.
 */
package com.zalralix.buy.dao;

public interface CheckedChangeEvent {
    void notifyCheckedChange(int pos, boolean isChecked);
    void notifyCountChange(int pos, boolean isReduce);
}
