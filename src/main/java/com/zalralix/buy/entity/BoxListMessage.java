/*
 * Holds a message-box list response: response_data wraps a list of BoxMessage entries, each with a
 * box name, content, unread count, open time and type id. Both nested types are non-static inner
 * classes, so code that builds them directly needs an enclosing BoxListMessage instance.
 */
package com.zalralix.buy.entity;

import java.util.List;

public class BoxListMessage {
    private BoxListMessageBody response_data;

    public BoxListMessageBody getResponse_data() {
        return response_data;
    }

    public void setResponse_data(BoxListMessageBody response_data) {
        this.response_data = response_data;
    }

    public class BoxListMessageBody{
        /**
         * Null until set, so check it before iterating.
         */
        private List<BoxMessage> list;

        public List<BoxMessage> getList() {
            return list;
        }

        public void setList(List<BoxMessage> list) {
            this.list = list;
        }

    }

    public class BoxMessage{
        private String box_name;
        private String msg_content;
        /**
         * A plain int, so an unread count that is never set reads 0.
         */
        private int not_read_num;
        private String open_time;
        /**
         * The type id is kept as text, so compare it as a string, not as a number.
         */
        private String msg_type_id;

        public String getMsg_type_id() {
            return msg_type_id;
        }

        public void setMsg_type_id(String msg_type_id) {
            this.msg_type_id = msg_type_id;
        }

        public String getOpen_time() {
            return open_time;
        }

        public void setOpen_time(String open_time) {
            this.open_time = open_time;
        }

        public String getBox_name() {
            return box_name;
        }

        public void setBox_name(String box_name) {
            this.box_name = box_name;
        }

        public int getNot_read_num() {
            return not_read_num;
        }

        public void setNot_read_num(int not_read_num) {
            this.not_read_num = not_read_num;
        }

        public String getMsg_content() {
            return msg_content;
        }

        public void setMsg_content(String msg_content) {
            this.msg_content = msg_content;
        }

    }
}
