/*
 * A top-level Serializable class rather than a GeneralModel subclass, so it has no flag, msg or
 * success. It is the element type of OrderByIdModel.Data.userFiles, filled from each entry of the
 * "myFiles" array. Every value, including word counts, approval markers and dates, is a String.
 */
package com.valberel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserFiles implements Serializable {

    @Expose
    @SerializedName("acct_id")
    public String acctId;
    @Expose
    @SerializedName("approved_by_support")
    public String approvedBySupport;
    @Expose
    @SerializedName("approved_by_support_date_added")
    public String approvedBySupportDateAdded;
    @Expose
    @SerializedName("attachment_id")
    public String attachmentId;
    @Expose
    @SerializedName("comment")
    public String comment;
    @Expose
    @SerializedName("customer_approved_status")
    public String customerApprovedStatus;
    @Expose
    @SerializedName("date_added")
    public String dateAdded;
    @Expose
    @SerializedName("file_name")
    public String fileName;
    @Expose
    @SerializedName("file_word_count")
    public String fileWordCount;
    /**
     * The key here is "filepath" without an underscore, so an entry that carries only "file_path"
     * leaves this null.
     */
    @Expose
    @SerializedName("filepath")
    public String filepath;
    @Expose
    @SerializedName("is_completed")
    public String isCompleted;
    @Expose
    @SerializedName("obj_id")
    public String objId;
    @Expose
    @SerializedName("order_id")
    public String orderId;
    @Expose
    @SerializedName("send_customer_by_mail")
    public String sendCustomerByMail;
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
