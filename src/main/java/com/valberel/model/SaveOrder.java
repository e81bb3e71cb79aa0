/*
 * Maps the response to saving an order. "data" is one object echoing the order's choices and its
 * cost breakdown, with nested "material" entries for attached files. Unlike the other models, its
 * keys are camelCase, and several amounts are typed as double or int rather than String.
 */
package com.valberel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SaveOrder extends GeneralModel {


    @Expose
    @SerializedName("data")
    public Data data;

    public static class Data implements Serializable {

        @Expose
        @SerializedName("chart")
        public String chart;
        /**
         * Costs come in matching pairs (chartCost/chartTotal, pageCost/pageTotal,
         * slideCost/slideTotal), all doubles. This class only stores them and computes nothing, so
         * a missing key reads as 0.0.
         */
        @Expose
        @SerializedName("chartCost")
        public double chartcost;
        @Expose
        @SerializedName("chartTotal")
        public double charttotal;
        @Expose
        @SerializedName("deadlineLabel")
        public String deadlinelabel;
        @Expose
        @SerializedName("deadlineType")
        public String deadlinetype;
        @Expose
        @SerializedName("deadlineValue")
        public String deadlinevalue;
        @Expose
        @SerializedName("disciplineId")
        public String disciplineid;
        /**
         * Filled from a JSON array of strings.
         */
        @Expose
        @SerializedName("extra")
        public List<String> extra;
        @Expose
        @SerializedName("formatStyleId")
        public String formatstyleid;
        @Expose
        @SerializedName("formatStyleOther")
        public String formatstyleother;
        @Expose
        @SerializedName("lifetimeCode")
        public String lifetimecode;
        /**
         * lifetimeCost and word are ints, unlike the double costs. A fractional JSON number such
         * as 275.5 makes Gson's int reading fail, while a missing key leaves 0.
         */
        @Expose
        @SerializedName("lifetimeCost")
        public int lifetimecost;
        @Expose
        @SerializedName("lifetimeMode")
        public String lifetimemode;
        @Expose
        @SerializedName("logicId")
        public String logicid;
        @Expose
        @SerializedName("material")
        public List<Material> material;
        @Expose
        @SerializedName("orderDetail")
        public String orderdetail;
        @Expose
        @SerializedName("orderId")
        public String orderid;
        /**
         * page and slide are Strings while pagecost and slidecost are doubles, so combining them
         * needs parsing, for example Integer.parseInt("3") * pagecost.
         */
        @Expose
        @SerializedName("page")
        public String page;
        @Expose
        @SerializedName("pageCost")
        public double pagecost;
        @Expose
        @SerializedName("pageTotal")
        public double pagetotal;
        @Expose
        @SerializedName("paperTypeId")
        public String papertypeid;
        @Expose
        @SerializedName("paperTypeOther")
        public String papertypeother;
        @Expose
        @SerializedName("serviceTypeId")
        public String servicetypeid;
        @Expose
        @SerializedName("slide")
        public String slide;
        @Expose
        @SerializedName("slideCost")
        public double slidecost;
        @Expose
        @SerializedName("slideTotal")
        public double slidetotal;
        @Expose
        @SerializedName("source")
        public String source;
        @Expose
        @SerializedName("spacing")
        public String spacing;
        @Expose
        @SerializedName("subjectId")
        public String subjectid;
        @Expose
        @SerializedName("subjectOther")
        public String subjectother;
        @Expose
        @SerializedName("subTotal")
        public double subtotal;
        @Expose
        @SerializedName("topic")
        public String topic;
        @Expose
        @SerializedName("total")
        public double total;
        @Expose
        @SerializedName("word")
        public int word;
        @Expose
        @SerializedName("writer")
        public String writer;
        @Expose
        @SerializedName("writerId")
        public String writerid;
        @Expose
        @SerializedName("writerLevelId")
        public String writerlevelid;

    }


    /**
     * Element type for the "material" array. It uses snake_case keys like the file models, unlike
     * the camelCase keys of SaveOrder.Data.
     */
    public static class Material implements Serializable {

        @Expose
        @SerializedName("category")
        public String category;
        @Expose
        @SerializedName("date_time")
        public String dateTime;
        @Expose
        @SerializedName("file_name")
        public String fileName;
        @Expose
        @SerializedName("file_path")
        public String filePath;
        @Expose
        @SerializedName("order_id")
        public String orderId;
        @Expose
        @SerializedName("uploaded_by")
        public String uploadedBy;
        @Expose
        @SerializedName("user_id")
        public String userId;

    }
}
