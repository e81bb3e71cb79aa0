/*
 * Maps a user-account response whose "data" object carries profile, contact, balance and token
 * values, all as Strings, beside GeneralModel's status fields.
 */
package com.valberel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserModel extends GeneralModel implements Serializable {

    @Expose
    @SerializedName("data")
    public Data data;

    public static class Data implements Serializable {

        @Expose
        @SerializedName("accesstoken")
        public String accesstoken;
        /**
         * balance and unpaid_balance are Strings here, whereas OrderModel.Balances reads
         * unpaid_balance as an int, so parsing is needed before arithmetic.
         */
        @Expose
        @SerializedName("balance")
        public String balance;
        @Expose
        @SerializedName("country")
        public String country;
        /**
         * The JSON key "telephone_prefix" is read into a field named dialcode, so searching for
         * the key name will not find the field by its name.
         */
        @Expose
        @SerializedName("telephone_prefix")
        public String dialcode;
        @Expose
        @SerializedName("email")
        public String email;
        @Expose
        @SerializedName("first_name")
        public String firstName;
        @Expose
        @SerializedName("iso_code")
        public String isoCode;
        @Expose
        @SerializedName("last_name")
        public String lastName;
        @Expose
        @SerializedName("method")
        public String method;
        @Expose
        @SerializedName("mobile")
        public String mobile;
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("password")
        public String password;
        @Expose
        @SerializedName("telephone")
        public String telephone;
        @Expose
        @SerializedName("timezone")
        public String timezone;
        @Expose
        @SerializedName("unpaid_balance")
        public String unpaidBalance;
        @Expose
        @SerializedName("user_id")
        public String userId;
        @Expose
        @SerializedName("writer_id")
        public String writerId;

    }
}
