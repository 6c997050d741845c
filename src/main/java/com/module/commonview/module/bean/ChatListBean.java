/*
 * The outer class only serves as a namespace for ListBean, one row of a chat list. Most of a row's
 * values have getters only, but message, timeSet and noread also have setters, so the latest
 * message text, its time and the noread value can be changed on an existing row while ids, names,
 * image and labels stay as first filled.
 */
package com.module.commonview.module.bean;

public class ChatListBean {

    public static class ListBean {
        private String id;
        private String message;
        private String timeSet;
        /**
         * Kept as a string; setNoread replaces it as text, so any arithmetic on it happens outside
         * this class.
         */
        private String noread;
        private String dateTime;
        private String fromName;
        private String hos_id;
        private String hos_name;
        private String group_id;
        private String userImg;
        /**
         * Label color, icon and title are three separate strings, all read-only.
         */
        private String label_color;
        private String label_icon;
        private String label_title;

        public String getId() {
            return id;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getTimeSet() {
            return timeSet;
        }

        public void setTimeSet(String timeSet) {
            this.timeSet = timeSet;
        }

        public String getNoread() {
            return noread;
        }

        public void setNoread(String noread) {
            this.noread = noread;
        }

        public String getDateTime() {
            return dateTime;
        }

        public String getFromName() {
            return fromName;
        }

        public String getHos_id() {
            return hos_id;
        }

        public String getHos_name() {
            return hos_name;
        }

        public String getGroup_id() {
            return group_id;
        }

        public String getUserImg() {
            return userImg;
        }

        public String getLabel_color() {
            return label_color;
        }

        public String getLabel_icon() {
            return label_icon;
        }

        public String getLabel_title() {
            return label_title;
        }
    }
}
