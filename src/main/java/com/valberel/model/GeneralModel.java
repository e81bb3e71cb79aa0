/*
 * Base for the response models that extend it. Gson reads flag, msg and success from the top level
 * of each subclass's JSON, all as Strings.
 */
package com.valberel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GeneralModel implements Serializable {

    @Expose
    @SerializedName("flag")
    public String flag;
    @Expose
    @SerializedName("msg")
    public String msg;
    @Expose
    @SerializedName("success")
    public String success;
}
