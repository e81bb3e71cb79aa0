/*
 * Maps an upload response whose "data" key is a JSON array of uploaded-file records, each read
 * into a FileUpload.Data with every value as a String, beside the inherited flag, msg and success.
 */
package com.valberel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FileUpload extends GeneralModel {

    @Expose
    @SerializedName("data")
    public List<Data> data;


    public static class Data implements Serializable {

        @Expose
        @SerializedName("attachment_id")
        public String attachmentId;
        @Expose
        @SerializedName("category")
        public String category;
        @Expose
        @SerializedName("date_added")
        public String dateAdded;
        @Expose
        @SerializedName("file_id")
        public String fileId;
        @Expose
        @SerializedName("file_name")
        public String fileName;
        @Expose
        @SerializedName("file_path")
        public String filePath;
        /**
         * file_upload_date and file_upload_simple_date are two separately delivered strings, and
         * nothing here parses or converts one into the other.
         */
        @Expose
        @SerializedName("file_upload_date")
        public String fileUploadDate;
        @Expose
        @SerializedName("file_upload_simple_date")
        public String fileUploadSimpleDate;
        /**
         * Both "file_path" and "filepath" map to separate fields. Gson fills whichever key the
         * response actually carries and leaves the other null, so readers may need to check both.
         */
        @Expose
        @SerializedName("filepath")
        public String filepath;
        @Expose
        @SerializedName("order_id")
        public String orderId;
        @Expose
        @SerializedName("send_customer_by_mail_time")
        public String sendCustomerByMailTime;
        @Expose
        @SerializedName("src")
        public String src;
        @Expose
        @SerializedName("user_id")
        public String userId;
    }

}
