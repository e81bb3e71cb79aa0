/*
 * Maps an order-list response in which "data" is an array of order summaries and "balances" holds
 * three integer totals, both beside the inherited status fields. Each summary keeps its values as
 * Strings, except isDue, which is a Boolean, and isSelected, a plain boolean with no @Expose or
 * @SerializedName.
 */
package com.valberel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderModel extends GeneralModel implements Serializable {


    /**
     * Filled from the top-level "balances" object, separate from "data"; it stays null if that key
     * is absent.
     */
    @Expose
    @SerializedName("balances")
    public Balances balances;

    public static class Balances implements Serializable {
        /**
         * These are ints, so a JSON value such as 120 parses directly. A fractional one such as
         * 120.5 makes Gson fail with a syntax error, and a missing key leaves 0.
         */
        @Expose
        @SerializedName("paid_balance")
        public int paidBalance;
        @Expose
        @SerializedName("total_balance")
        public int totalBalance;
        @Expose
        @SerializedName("unpaid_balance")
        public int unpaidBalance;
    }

    /**
     * The list keeps the order of the JSON array and stays null if "data" is absent.
     */
    @Expose
    @SerializedName("data")
    public List<Data> data;

    public static class Data implements Serializable {
        @Expose
        @SerializedName("academic")
        public String academic;
        @Expose
        @SerializedName("additional_detail")
        public String additionalDetail;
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
         * A Boolean wrapper: a missing key leaves null, so check for null before unboxing it in a
         * condition.
         */
        @Expose
        @SerializedName("isDue")
        public Boolean isDue;
        @Expose
        @SerializedName("is_plagiarism_report")
        public String isPlagiarismReport;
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
        @SerializedName("order_subject")
        public String orderSubject;
        @Expose
        @SerializedName("order_type")
        public String orderType;
        @Expose
        @SerializedName("other_paper_name")
        public String otherPaperName;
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
        @SerializedName("total")
        public String total;
        @Expose
        @SerializedName("transaction_id")
        public String transactionId;
        @Expose
        @SerializedName("user_id")
        public String userId;
        @Expose
        @SerializedName("writer")
        public String writer;

        // Local selection state, not part of the server response
        public boolean isSelected;

    }


}
