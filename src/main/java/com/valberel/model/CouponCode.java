/*
 * Maps a coupon response whose "data" is a single object, not an array, of coupon and order
 * amounts, all held as Strings, beside GeneralModel's status fields.
 */
package com.valberel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CouponCode extends GeneralModel {

    @Expose
    @SerializedName("data")
    public Data data;


    public static class Data implements Serializable {

        @Expose
        @SerializedName("coupon_discount")
        public String couponDiscount;
        @Expose
        @SerializedName("coupon_id")
        public String couponId;
        @Expose
        @SerializedName("order_id")
        public String orderId;
        /**
         * sub_total, total and coupon_discount stay as text, so arithmetic needs parsing first,
         * for example Double.parseDouble("12.50").
         */
        @Expose
        @SerializedName("sub_total")
        public String subTotal;
        @Expose
        @SerializedName("total")
        public String total;
        @Expose
        @SerializedName("user_id")
        public String userId;
    }

}
