/*
 * Holds a parsed server response whose "data" key is a JSON array of file records. Each record
 * becomes a CompletedFiles.Data, and every value in it is kept as a String. The flag, msg and
 * success fields come from GeneralModel.
 */
package com.valberel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CompletedFiles extends GeneralModel {

    /**
     * Gson fills this from the array under "data" and builds an ArrayList by default, so the
     * object stays Java-serializable. The field stays null when the key is absent.
     */
    @Expose
    @SerializedName("data")
    public List<Data> data;


    public static class Data implements Serializable {

        @Expose
        @SerializedName("acct_id")
        public String acctId;
        @Expose
        @SerializedName("approve")
        public String approve;
        @Expose
        @SerializedName("category")
        public String category;
        @Expose
        @SerializedName("date_time")
        public String dateTime;
        @Expose
        @SerializedName("file_content")
        public String fileContent;
        @Expose
        @SerializedName("file_name")
        public String fileName;
        @Expose
        @SerializedName("file_path")
        public String filePath;
        @Expose
        @SerializedName("file_size")
        public String fileSize;
        @Expose
        @SerializedName("file_type")
        public String fileType;
        @Expose
        @SerializedName("hide_from_writer")
        public String hideFromWriter;
        @Expose
        @SerializedName("id")
        public String id;
        /**
         * Flag-like and numeric values such as is_completed and word_count are Strings. Gson
         * accepts a JSON number for a String field, so 250 becomes "250" and any comparison must
         * be done on text.
         */
        @Expose
        @SerializedName("is_completed")
        public String isCompleted;
        @Expose
        @SerializedName("order_id")
        public String orderId;
        @Expose
        @SerializedName("uploaded_by")
        public String uploadedBy;
        @Expose
        @SerializedName("user_id")
        public String userId;
        @Expose
        @SerializedName("word_count")
        public String wordCount;
    }

}
