/*
 * Holds the fixed strings and numbers the app shares: the server base address, relative page and
 * API paths, API method names, order status and filter labels, keys for stored data, tab indexes,
 * ids, font asset paths and a filter enum. All fields are static and final, so they are read as
 * Constants.X and never change at runtime. Several values repeat across groups, so a single
 * literal can appear under more than one name.
 */
package com.valberel.util;

public class Constants {

    /**
     * BASE_URL ends with a slash, so relative paths such as URL or TERMS_USE must not start with
     * one when appended to it.
     */
    public static final String BASE_URL = "https://orderdesk.example/";
    public static final String URL = "api/webservice.php";


    //files path
    public static final String FILE_PATH = "https://orderdesk.example/common-upload/";

    //frontend urls
    public static final String TERMS_USE = "terms-of-use.php";
    public static final String REGISTER = "signup";

    /**
     * These two are key names for a policy's address and title, not page names like their
     * neighbours.
     */
    public static final String POLICY_URL = "policy_url";
    public static final String POLICY_TITLE = "policy_title";
    public static final String FAQS = "faqs.php";
    public static final String WEBSITE = "index.php";
    public static final String SERVICES = "services.php";
    public static final String REFUND = "money-back-guarantee.php";
    public static final String PRICES = "price.php";
    public static final String REVISION_POLICY = "revision-policy.php";
    public static final String DISCLAIMER = "disclaimer.php";
    public static final String PRIVACY = "privacy-policy.php";

    /**
     * Computed at class initialization: BASE_URL plus URL gives the web service endpoint with
     * exactly one slash between host and path.
     */
    public static final String MAIN_URL = BASE_URL + URL;
    public static final String SUBJECTS_TYPES = "subjects";
    public static final String FORMATED_STYLE_TYPES = "getFormatedStyle";
    public static final String ACADEMIC_TYPES = "getAcademicTypes";
    public static final String CATEGORY_TYPES = "getCategory";
    public static final String WRITER_LEVEL_ID = "writerLevelId";
    public static final String DISCIPLIN_TYPES = "getDisciplines";
    public static final String PAPER_TYPES = "paperTypes";
    /**
     * Unlike bare method names such as LOGIN, these carry the relative path with the method in the
     * query string, so appending one to MAIN_URL would repeat the path; they fit after BASE_URL.
     */
    public static final String PRICE_CALCULATE = "api/webservice.php?method=android_SetOrderOptionAll";
    public static final String ORDER_SAVE = "api/webservice.php?method=android_MyOrderSave";
    public static final String APPLY_COUPON = "api/webservice.php?method=android_UpdateDisc";
    public static final String REMOVE_COUPON = "api/webservice.php?method=android_MyRemoveDisc";
    public static final String UPLOAD_PAPER = "uploadPaper";
    public static final String UPLOAD_FILE = "uploadFile";
    public static final String NEW_FILE_UPLOAD = "api/webservice.php?method=uploadNewFile";
    public static final String DELETE_UPLOAD = "api/webservice.php?method=android_MyDeleteMaterial";
    public static final String DELETE_ALL_FILES = "api/webservice.php?method=deleteUploadedFiles";
    public static final String GET_ORDERS_STATUS_WISE = "getCurrentCompletedOrders";

    /**
     * Label text is capitalised, and FOR_BID contains a space. String comparison is
     * case-sensitive, so "All" here does not equal the "ALL" held by ALL_DATE.
     */
    public static final String ALL = "All";
    public static final String CURRENT = "Current";
    public static final String AVAILABLE = "Available";
    public static final String COMPLETED = "Completed";
    public static final String FOR_BID = "For Bid";
    /**
     * CANCELLED holds the same text as ORDER_CANCELLED, and COMPLETED the same as ORDER_COMPLETED,
     * so either name matches the same value.
     */
    public static final String CANCELLED = "Cancelled";

    public static final String REVISION = "Revision";


    //  ---------------------- order status ----------------------
    public static final String ORDER_WAITING_FOR_PAYMENT = "Waiting for Payment";
    /**
     * Status texts only match exactly, including case and spaces, as in "Waiting for Payment".
     */
    public static final String ORDER_PROCESSING = "Processing";
    public static final String ORDER_AWARDED = "Awarded";
    public static final String ORDER_CANCELLED = "Cancelled";
    public static final String ORDER_COMPLETED = "Completed";
    // ---------------------------------------------------------


    // key: filter order
    public static final String BOTH = "BOTH";
    /**
     * ALL_DATE's text is upper-case "ALL", distinct from ALL above; BOTH and the date keys are
     * also upper case.
     */
    public static final String ALL_DATE = "ALL";
    public static final String BETWEEN_DATE = "BETWEEN_DATE";
    public static final String MONTH_YEAR_DATE = "MONTH_YEAR_DATE";
    public static final String YEAR_ONLY_DATE = "YEAR_ONLY_DATE";






    //  --------------------- tabs ---------------------
    public static final int TAB_HOME = 0;
    /**
     * Tab constants run from 0 to 4 without gaps.
     */
    public static final int TAB_CHAT = 1;
    public static final int TAB_PLUS = 2;
    public static final int TAB_ORDER = 3;
    public static final int TAB_PROFILE = 4;


    // api routes
    public static final String LOGOUT = "logout";
    /**
     * These are bare method or field names with no path part, unlike GET_ORDER, DELETE_ORDER and
     * ORDER_UPDATE further down, which include the path and query.
     */
    public static final String LOGIN = "login";
    public static final String IS_LOGIN = "isLogin";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String FORGOT_PASSWORD = "forgotPassword";
    public static final String GET_ORDERS_FOR_BID = "getOrdersForBid";
    public static final String GET_AVAILABLE_ORDERS = "getAvailableOrders";
    public static final String GET_CURRENT_ORDERS = "getCurrentOrders";
    public static final String GET_COMPLETED_ORDERS = "getCompletedOrders";
    public static final String GET_CANCELED_ORDERS = "getCanceledOrders";
    public static final String GET_MY_ORDERS = "getCurrentCompletedCanceledOrders";
    public static final String GET_NEW_ORDERS = "getOrderForBidandAvailableOrders";
    public static final String GET_REVISION_ORDERS = "getRevisionOrders";
    public static final String ORDER_DETAIL = "getOrdersById";
    public static final String FILES_BY_ORDER = "getFileByOrder";
    public static final String CANCEL_APPLICATION = "cancelApplication";
    public static final String APPLY_JOB = "applyJob";
    public static final String UPDATE_PROFILE = "updateProfile";
    public static final String SET_PASSWORD = "setPassword";
    public static final String UPDATE_PASSWORD = "updatePassword";
    public static final String SEND_FEEDBACK = "insertFeedback";
    /**
     * FILE_UPLOAD and UPLOAD_PAPER both hold "uploadPaper", so the two names compare equal.
     */
    public static final String FILE_UPLOAD = "uploadPaper";
    public static final String DEADLINE_VALUE = "deadlineValue";
    public static final String DEADLINE_TYPE = "deadlineType";
    public static final String GET_ORDER = "api/webservice.php?method=getOrders";
    public static final String DELETE_ORDER = "api/webservice.php?method=deleteOrder";
    public static final String ORDER_UPDATE = "api/webservice.php?method=updateOrderStatus";
    public static final String IS_VISA = "isVisa";
    public static final String IS_FINISH = "IsFinish";


    //local key
    public static final String FCM_TOKEN = "fcm_token";
    /**
     * Local keys only need to be distinct strings. FROM_LOGIN contains a space, and USER_DATA is
     * also used by Preferences as the name of the file holding the saved user.
     */
    public static final String ORDER_DATA = "order_data";
    public static final String USER_DATA = "user_data";
    public static final String ORDER_ID = "order_id";
    public static final String FROM_LOGIN = "from login";
    public static final String ORDER_TYPE = "OrderType";


    // paging response
    public static final String PAGE = "page";



    // order order_type
    public static final String IS_MY_ORDER = "isMyOrders";
    /**
     * These order-type values are upper case with underscores, unlike capitalised labels such as
     * CURRENT, so the two sets never compare equal.
     */
    public static final String AVAILABLE_ORDER = "AVAILABLE_ORDER";
    public static final String CURRENT_ORDER = "CURRENT_ORDER";
    public static final String COMPLETED_ORDER = "COMPLETED_ORDER";
    public static final String CANCELED_ORDER = "CANCELED_ORDER";
    public static final String FORBID_ORDER = "FORBID_ORDER";


    //other static
    public static final int NOTIFICATION_ID = 100;
    /**
     * Kept distinct from NOTIFICATION_ID, so the two ids never coincide.
     */
    public static final int NOTIFICATION_ID_BIG_IMAGE = 101;



    //status, service and education level ids
    public static final int COMPLETED_ID = 1;
    public static final int EDITING_ID = 2;
    public static final int CANCEL_ID = 3;
    public static final int WRITING_ID = 4;
    /**
     * Ids from different groups overlap: WRITING_ID and COLLEGE_ID are both 4, and MASTER_ID and
     * POWERPOINT_ID are both 6, so an id means something only together with its group.
     */
    public static final int COLLEGE_ID = 4;
    public static final int BECHELOR_ID = 5;
    public static final int MASTER_ID = 6;
    public static final int POWERPOINT_ID = 6;



    //fonts
    public static final String SFTEXT_REGULAR = "font/SanFranciscoText-Regular.otf";
    /**
     * Font paths are relative, with no leading slash.
     */
    public static final String SFTEXT_BOLD = "font/SanFranciscoText-Bold.otf";
    public static final String SFDISPLAY_REGULAR = "font/SF-Pro-Display-Regular.otf";
    public static final String SFDISPLAY_BOLD = "font/SF-Pro-Display-Bold.otf";


    //image request codes
    public static final int REQUEST_CODE_IMAGE = 23;


    //filter types for orders
    public enum FilterType {
        /**
         * Each constant carries a lower-case text that getValue returns; for example
         * UNPAID.getValue() gives "unpaid", while UNPAID.name() gives "UNPAID".
         */
        ALL("all"),
        CURRENT("current"),
        UNPAID("unpaid"),
        COMPLETED("completed"),
        REFUNDED("refunded");
        /**
         * The empty default is always replaced, because the only constructor assigns this field.
         */
        String type = "";

        FilterType(String type) {
            this.type = type;
        }

        public String getValue() {
            return this.type;
        }
    }


    /**
     * Its text differs from every FilterType value, so the key and the values cannot be confused.
     */
    public static final String FILTER_TYPE = "filter_type_orders";


    //payment status
    public static final String PAID_PAYMENT_STATUS = "PAID_PAYMENT_STATUS";
    /**
     * The payment status markers are spelled the same as their constant names.
     */
    public static final String UNPAID_PAYMENT_STATUS = "UNPAID_PAYMENT_STATUS";

}
