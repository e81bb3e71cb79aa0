/*
 * Maps a response whose "data" is one object about a single file, mixing String, boolean and int
 * fields beside the inherited status fields.
 */
package com.valberel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyFileModel extends GeneralModel implements Serializable {

    @Expose
    @SerializedName("data")
    public Data data;

    public static class Data implements Serializable {
        @Expose
        @SerializedName("src")
        public String src;
        @Expose
        @SerializedName("order_id")
        public String orderId;
        @Expose
        @SerializedName("date_added")
        public String dateAdded;
        /**
         * ok and attachmentId are primitives, so a missing or null key leaves false and 0 rather
         * than null. An attachment id of 0 therefore cannot be told apart from an absent one.
         */
        @Expose
        @SerializedName("ok")
        public boolean ok;
        @Expose
        @SerializedName("file_name")
        public String fileName;
        @Expose
        @SerializedName("is_completed")
        public String isCompleted;
        @Expose
        @SerializedName("comment")
        public String comment;
        @Expose
        @SerializedName("file_word_no")
        public String fileWordNo;
        @Expose
        @SerializedName("attachment_id")
        public int attachmentId;
        /**
         * Read from data.msg, separately from the inherited top-level msg.
         */
        @Expose
        @SerializedName("msg")
        public String msg;
    }
}
