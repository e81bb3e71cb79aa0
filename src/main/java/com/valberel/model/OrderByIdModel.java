/*
 * Maps the detail response for one order. "data" is a single object holding the order's paper,
 * subject, deadline, pricing, payment and status values as Strings, plus two nested file lists.
 * The "myFiles" array is read into UserFiles objects and the "customersFiles" array into
 * WriterFiles objects, so one parse yields the order and both file collections. The top-level
 * flag, msg and success come from GeneralModel.
 */
package com.valberel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderByIdModel extends GeneralModel implements Serializable {


    /**
     * Gson leaves this null when "data" is absent or JSON null, so callers should check it before
     * reading any order field.
     */
    @Expose
    @SerializedName("data")
    public Data data;

    public static class Data implements Serializable {

        @Expose
        @SerializedName("academic")
        public String academic;
        @Expose
        @SerializedName("additional_detail")
        public String additionalDetail;
        @Expose
        @SerializedName("chart")
        public String chart;
        /**
         * Pricing values such as cost_per_page, sub_total and total are text, so "10.00" must be
         * parsed before any arithmetic.
         */
        @Expose
        @SerializedName("cost_per_page")
        public String costPerPage;
        @Expose
        @SerializedName("coupon_discount")
        public String couponDiscount;
        @Expose
        @SerializedName("coupon_id")
        public String couponId;
        @Expose
        @SerializedName("customer_email")
        public String customerEmail;
        @Expose
        @SerializedName("customer_name")
        public String customerName;
        @Expose
        @SerializedName("date_added")
        public String dateAdded;
        /**
         * dayint, hoursint, minutes and seconds are four separate strings from the server, and
         * nothing in this class combines them.
         */
        @Expose
        @SerializedName("dayint")
        public String dayint;
        @Expose
        @SerializedName("deadline")
        public String deadline;
        @Expose
        @SerializedName("deadline_id")
        public String deadlineId;
        @Expose
        @SerializedName("discipline")
        public String discipline;
        @Expose
        @SerializedName("duration")
        public String duration;
        @Expose
        @SerializedName("hoursint")
        public String hoursint;
        /**
         * is_abstruct_page, is_plagiarism_report and is_send_to_my_email are Strings, not
         * booleans, so they must be compared as text.
         */
        @Expose
        @SerializedName("is_abstruct_page")
        public String isAbstructPage;
        /**
         * Unlike the String flags around it, this is a Boolean wrapper. A JSON true or false fills
         * it, but a missing key leaves null, so unboxing it directly in a condition throws
         * NullPointerException.
         */
        @Expose
        @SerializedName("isDue")
        public Boolean isDue;
        @Expose
        @SerializedName("is_plagiarism_report")
        public String isPlagiarismReport;
        @Expose
        @SerializedName("is_send_to_my_email")
        public String isSendToMyEmail;
        @Expose
        @SerializedName("minutes")
        public String minutes;
        @Expose
        @SerializedName("order_date")
        public String orderDate;
        @Expose
        @SerializedName("order_id")
        public String orderId;
        @Expose
        @SerializedName("order_number")
        public String orderNumber;
        @Expose
        @SerializedName("order_status_description_id")
        public String orderStatusDescriptionId;
        @Expose
        @SerializedName("order_status_name")
        public String orderStatusName;
        @Expose
        @SerializedName("other_paper_name")
        public String otherPaperName;
        @Expose
        @SerializedName("other_subject")
        public String otherSubject;
        @Expose
        @SerializedName("pages")
        public String pages;
        @Expose
        @SerializedName("paper_id")
        public String paperId;
        @Expose
        @SerializedName("paper_name")
        public String paperName;
        @Expose
        @SerializedName("payment_method")
        public String paymentMethod;
        @Expose
        @SerializedName("payment_status")
        public String paymentStatus;
        @Expose
        @SerializedName("period")
        public String period;
        @Expose
        @SerializedName("seconds")
        public String seconds;
        @Expose
        @SerializedName("service")
        public String service;
        @Expose
        @SerializedName("slides")
        public String slides;
        @Expose
        @SerializedName("source")
        public String source;
        @Expose
        @SerializedName("space")
        public String space;
        @Expose
        @SerializedName("style_name")
        public String styleName;
        @Expose
        @SerializedName("sub_total")
        public String subTotal;
        @Expose
        @SerializedName("subject")
        public String subject;
        @Expose
        @SerializedName("subject_name")
        public String subjectName;
        @Expose
        @SerializedName("topic")
        public String topic;
        @Expose
        @SerializedName("total")
        public String total;
        @Expose
        @SerializedName("transaction_id")
        public String transactionId;
        /**
         * The JSON key "myFiles" fills userFiles with UserFiles entries. An absent key leaves
         * null, while an empty array gives an empty list.
         */
        @Expose
        @SerializedName("myFiles")
        public List<UserFiles> userFiles;
        @Expose
        @SerializedName("user_id")
        public String userId;
        @Expose
        @SerializedName("wr_deadline")
        public String wrDeadline;
        @Expose
        @SerializedName("writer")
        public String writer;
        @Expose
        @SerializedName("customersFiles")
        public List<WriterFiles> writerFiles;

    }


    /**
     * Element type for the "customersFiles" array. Its keys match CompletedFiles.Data except that
     * it has no is_completed.
     */
    public static class WriterFiles implements Serializable {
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
        /**
         * file_size and word_count are kept as strings, so sizes or counts must be parsed before
         * numeric comparison.
         */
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
