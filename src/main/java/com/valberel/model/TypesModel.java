package com.valberel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Response of getType: one kind of lookup value. Each kind fills only the label field that
 * TypesAdapter reads for it.
 */
public class TypesModel extends GeneralModel {

    @Expose
    @SerializedName("data")
    public List<Data> data;

    public static class Data implements Serializable {

        @Expose
        @SerializedName("id")
        public String id;
        @Expose
        @SerializedName("paper_name")
        public String paperName;
        @Expose
        @SerializedName("academic_level_name")
        public String academicLevelName;
        @Expose
        @SerializedName("subject_name")
        public String subjectName;
        @Expose
        @SerializedName("discipline")
        public String discipline;
        @Expose
        @SerializedName("style_name")
        public String styleName;
        @Expose
        @SerializedName("category")
        public String category;

        /**
         * Set on the device only, by TypesAdapter's selection.
         */
        public boolean isSelected;
    }
}
