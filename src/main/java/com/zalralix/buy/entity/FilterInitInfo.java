/*
 * Holds a filter-options response whose response_data is the list of FilterInfo entries itself,
 * each with a name and a checked flag.
 */
package com.zalralix.buy.entity;

import java.util.List;

public class FilterInitInfo {

    private List<FilterInfo> response_data;

    public List<FilterInfo> getResponse_data() {
        return response_data;
    }

    public void setResponse_data(List<FilterInfo> response_data) {
        this.response_data = response_data;
    }

    public class FilterInfo{
        private String id;
        private String name;
        /**
         * A primitive boolean, so an entry that is never set reads false. Its getter follows the
         * isX naming.
         */
        private boolean check_status;


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isCheck_status() {
            return check_status;
        }

        public void setCheck_status(boolean check_status) {
            this.check_status = check_status;
        }

    }
}
