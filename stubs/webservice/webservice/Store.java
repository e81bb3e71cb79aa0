package webservice;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import webservice.Records.Bid;
import webservice.Records.Customer;
import webservice.Records.FileRec;
import webservice.Records.Order;
import webservice.Records.Seed;
import webservice.Records.Writer;

import static webservice.Records.nz;

/** The stand-in's state and the web service's methods. All access goes through handle(). */
final class Store {

    /** The methods that need the writer's access token. */
    private static final List<String> TOKEN_METHODS = Arrays.asList("setPassword",
            "getOrderForBidandAvailableOrders", "getAvailableOrders", "getOrdersForBid",
            "getCurrentOrders", "getCompletedOrders", "getCanceledOrders", "getCurrentCompletedCanceledOrders",
            "getRevisionOrders", "getCurrentCompletedOrders", "getOrdersById", "getFileByOrder", "applyJob",
            "cancelApplication", "uploadPaper", "deleteOrder");

    /** One file part of a multipart request. */
    static final class Upload {
        final String field;
        final String filename;
        final byte[] content;

        Upload(String field, String filename, byte[] content) {
            this.field = field;
            this.filename = filename;
            this.content = content;
        }
    }

    // How the app reads dates: order_date with "MM-dd-yyyy hh:mm:ss", file dates with
    // "yyyy-MM-dd hh:mm:ss". Dates the app does not parse use a 24-hour clock.
    private static final String ORDER_DATE = "MM-dd-yyyy hh:mm:ss";
    private static final String FILE_DATE = "yyyy-MM-dd hh:mm:ss";
    private static final String PLAIN_DATE = "yyyy-MM-dd HH:mm:ss";

    private static final String INVALID_TOKEN = "Invalid access token";

    private static final String AVAILABLE = "AVAILABLE_ORDER";
    private static final String FORBID = "FORBID_ORDER";
    private static final String CURRENT = "CURRENT_ORDER";
    private static final String COMPLETED = "COMPLETED_ORDER";
    private static final String CANCELED = "CANCELED_ORDER";

    /** getType kinds and the JSON key each kind puts its label under. */
    private static final Map<String, String> TYPE_KEYS = new LinkedHashMap<>();

    static {
        TYPE_KEYS.put("paperTypes", "paper_name");
        TYPE_KEYS.put("getAcademicTypes", "academic_level_name");
        TYPE_KEYS.put("subjects", "subject_name");
        TYPE_KEYS.put("getDisciplines", "discipline");
        TYPE_KEYS.put("getFormatedStyle", "style_name");
        TYPE_KEYS.put("getCategory", "category");
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();

    private final List<Writer> writers;
    private final Map<String, Customer> customers = new HashMap<>();
    private final List<Order> orders;
    private final Map<String, List<String>> types;
    /** Stored file name (under /common-upload/) to its bytes. */
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextUserId = 1;
    private int nextWriterId = 1;
    private int nextFileNo = 1;

    String baseUrl = "http://127.0.0.1/";

    private Store(Seed seed) {
        long now = System.currentTimeMillis();
        writers = seed.writers;
        orders = seed.orders;
        types = seed.types;
        for (Customer c : seed.customers) {
            customers.put(c.id, c);
        }
        for (Writer w : writers) {
            nextUserId = Math.max(nextUserId, toInt(w.userId) + 1);
            nextWriterId = Math.max(nextWriterId, toInt(w.writerId) + 1);
        }
        for (Order o : orders) {
            o.orderTime = now + hours(o.orderHours);
            o.deadlineTime = now + hours(o.deadlineHours);
            o.assignedTime = o.assignedHours == null ? o.orderTime : now + hours(o.assignedHours);
            if (o.bids == null) o.bids = new ArrayList<>();
            if (o.assignedTo == null) o.assignedTo = "";
            for (FileRec f : o.clientFiles) {
                nextFileNo = Math.max(nextFileNo, toInt(f.id) + 1);
            }
            for (FileRec f : o.writerFiles) {
                nextFileNo = Math.max(nextFileNo, toInt(f.id) + 1);
            }
        }
        for (Order o : orders) {
            for (FileRec f : o.clientFiles) {
                storeSeedFile(o, f, o.customerId, now);
            }
            for (FileRec f : o.writerFiles) {
                storeSeedFile(o, f, o.assignedTo, now);
            }
        }
    }

    static Store fromSeed() {
        InputStream in = Store.class.getResourceAsStream("/webservice/seed.json");
        if (in == null) {
            throw new IllegalStateException("/webservice/seed.json is not on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            Gson seedGson = new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
            return new Store(seedGson.fromJson(reader, Seed.class));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void storeSeedFile(Order o, FileRec f, String ownerId, long now) {
        byte[] bytes = nz(f.content).getBytes(StandardCharsets.UTF_8);
        f.orderId = o.orderId;
        f.ownerId = ownerId;
        f.time = now + hours(f.hours);
        f.storedName = f.id + "_" + safeName(f.fileName);
        f.size = bytes.length;
        files.put(f.storedName, bytes);
    }

    synchronized byte[] fileContent(String storedName) {
        return files.get(storedName);
    }

    // ------------------------------------------------------------------ dispatch

    synchronized String handle(Map<String, String> p, List<Upload> uploads) {
        return gson.toJson(dispatch(p, uploads));
    }

    private Map<String, Object> dispatch(Map<String, String> p, List<Upload> uploads) {
        String method = nz(p.get("method"));
        if (TYPE_KEYS.containsKey(method)) {
            return getType(method);
        }
        switch (method) {
            case "login":
                return login(p);
            case "registrationComplete":
                return register(p);
            case "forgotPassword":
                return forgotPassword(p);
            case "logout":
                return logout(p);
            default:
                break;
        }

        // Everything else needs a token matching the user id (applyJob sends it as writer_id).
        String id = method.equals("applyJob") ? p.get("writer_id") : p.get("user_id");
        Writer w = writerById(id);
        String token = p.get("accesstoken");
        boolean known = TOKEN_METHODS.contains(method);
        if (known && (w == null || isEmpty(token) || w.accessToken == null || !w.accessToken.equals(token))) {
            return fail(INVALID_TOKEN);
        }
        switch (method) {
            case "setPassword":
                return setPassword(w, p);
            case "getOrderForBidandAvailableOrders":
                return orderList(w, AVAILABLE, FORBID);
            case "getAvailableOrders":
                return orderList(w, AVAILABLE);
            case "getOrdersForBid":
                return orderList(w, FORBID);
            case "getCurrentOrders":
                return orderList(w, CURRENT);
            case "getCompletedOrders":
                return orderList(w, COMPLETED);
            case "getCanceledOrders":
                return orderList(w, CANCELED);
            case "getCurrentCompletedCanceledOrders":
                return orderList(w, CURRENT, COMPLETED, CANCELED);
            case "getRevisionOrders":
                return revisionOrders(w);
            case "getCurrentCompletedOrders":
                return ordersByPayment(w, p);
            case "getOrdersById":
                return orderById(w, p);
            case "getFileByOrder":
                return filesByOrder(w, p);
            case "applyJob":
                return applyJob(w, p);
            case "cancelApplication":
                return cancelApplication(w, p);
            case "uploadPaper":
                return uploadPaper(w, p, uploads);
            case "deleteOrder":
                return deleteOrder(w, p);
            default:
                return fail("Unknown method");
        }
    }

    // ------------------------------------------------------------------ accounts

    private Map<String, Object> login(Map<String, String> p) {
        String email = nz(p.get("email")).trim();
        String password = nz(p.get("password"));
        if (email.isEmpty() || password.isEmpty()) {
            return fail("Email and password are required");
        }
        Writer w = writerByEmail(email);
        if (w == null || !w.password.equals(password)) {
            return fail("Invalid email or password");
        }
        w.accessToken = newToken();
        w.deviceId = p.get("device_id");
        Map<String, Object> r = ok("Login successful");
        r.put("data", userData(w, "login"));
        return r;
    }

    private Map<String, Object> register(Map<String, String> p) {
        String email = nz(p.get("email")).trim();
        String password = nz(p.get("password"));
        if (email.isEmpty() || password.isEmpty() || nz(p.get("first_name")).trim().isEmpty()) {
            return fail("First name, email and password are required");
        }
        if (writerByEmail(email) != null) {
            return fail("Email already exists");
        }
        Writer w = new Writer();
        w.userId = String.valueOf(nextUserId++);
        w.writerId = String.valueOf(nextWriterId++);
        w.email = email;
        w.password = password;
        w.firstName = nz(p.get("first_name")).trim();
        w.lastName = nz(p.get("last_name")).trim();
        w.mobile = nz(p.get("mobile"));
        w.telephonePrefix = nz(p.get("telephone_prefix"));
        w.country = nz(p.get("country"));
        w.isoCode = nz(p.get("iso_code"));
        w.timezone = "UTC";
        w.deviceId = p.get("device_id");
        w.accessToken = newToken();
        writers.add(w);
        Map<String, Object> r = ok("Registration successful");
        r.put("data", userData(w, "registrationComplete"));
        return r;
    }

    private Map<String, Object> forgotPassword(Map<String, String> p) {
        if (writerByEmail(nz(p.get("user_email")).trim()) == null) {
            return fail("Email not found");
        }
        return ok("Password reset instructions have been sent to your email");
    }

    private Map<String, Object> setPassword(Writer w, Map<String, String> p) {
        if (!w.password.equals(nz(p.get("old_password")))) {
            return fail("Old password is incorrect");
        }
        String password = nz(p.get("user_password"));
        if (password.isEmpty()) {
            return fail("Password is required");
        }
        w.password = password;
        return ok("Password changed");
    }

    private Map<String, Object> logout(Map<String, String> p) {
        Writer w = writerById(p.get("user_id"));
        if (w == null) {
            return fail("User not found");
        }
        w.accessToken = null;
        return ok("Logged out");
    }

    private Map<String, Object> userData(Writer w, String method) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("accesstoken", w.accessToken);
        d.put("balance", money(sumTotals(w, "2")));
        d.put("country", nz(w.country));
        d.put("telephone_prefix", nz(w.telephonePrefix));
        d.put("email", w.email);
        d.put("first_name", nz(w.firstName));
        d.put("iso_code", nz(w.isoCode));
        d.put("last_name", nz(w.lastName));
        d.put("method", method);
        d.put("mobile", nz(w.mobile));
        d.put("name", w.fullName());
        d.put("telephone", nz(w.mobile));
        d.put("timezone", nz(w.timezone));
        d.put("unpaid_balance", money(sumTotals(w, "1")));
        d.put("user_id", w.userId);
        d.put("writer_id", w.writerId);
        return d;
    }

    /** Sum of the totals of this writer's current and completed orders with that payment status. */
    private BigDecimal sumTotals(Writer w, String paymentStatus) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Order o : orders) {
            String view = viewOf(o, w);
            if ((CURRENT.equals(view) || COMPLETED.equals(view)) && paymentStatus.equals(o.paymentStatus)) {
                sum = sum.add(total(o));
            }
        }
        return sum;
    }

    // ------------------------------------------------------------------ orders

    /** How the order looks to this writer: one of the *_ORDER names, or null when hidden. */
    private static String viewOf(Order o, Writer w) {
        boolean closed = isStatus(o, "Completed") || isStatus(o, "Cancelled");
        if (o.assignedTo.isEmpty()) {
            if (closed) return null;
            for (Bid b : o.bids) {
                if (b.writerUserId.equals(w.userId)) return FORBID;
            }
            return AVAILABLE;
        }
        if (!o.assignedTo.equals(w.userId)) return null;
        if (isStatus(o, "Completed")) return COMPLETED;
        if (isStatus(o, "Cancelled")) return CANCELED;
        return CURRENT;
    }

    private static boolean isStatus(Order o, String name) {
        return name.equalsIgnoreCase(o.status);
    }

    private Map<String, Object> orderList(Writer w, String... views) {
        List<Object> data = new ArrayList<>();
        for (Order o : orders) {
            String view = viewOf(o, w);
            for (String v : views) {
                if (v.equals(view)) {
                    data.add(orderData(o, view, false));
                }
            }
        }
        return listAnswer(data);
    }

    private Map<String, Object> revisionOrders(Writer w) {
        List<Object> data = new ArrayList<>();
        for (Order o : orders) {
            String view = viewOf(o, w);
            if (CURRENT.equals(view) && isStatus(o, "Revision")) {
                data.add(orderData(o, view, false));
            }
        }
        return listAnswer(data);
    }

    private Map<String, Object> listAnswer(List<Object> data) {
        Map<String, Object> r = ok(data.isEmpty() ? "No orders found" : "Orders found");
        r.put("data", data);
        return r;
    }

    /**
     * UnpaidBalanceActivity: the writer's current and/or completed orders, filtered by the date
     * they were assigned and by payment status; balances cover the orders before the payment
     * filter, so each balance matches what its filter lists.
     */
    private Map<String, Object> ordersByPayment(Writer w, Map<String, String> p) {
        String orderType = nz(p.get("order_type"));
        String paymentFilter = nz(p.get("payment_status"));
        BigDecimal paid = BigDecimal.ZERO;
        BigDecimal unpaid = BigDecimal.ZERO;
        BigDecimal all = BigDecimal.ZERO;
        List<Object> data = new ArrayList<>();
        for (Order o : orders) {
            String view = viewOf(o, w);
            boolean typeOk;
            if (orderType.equals(COMPLETED)) typeOk = COMPLETED.equals(view);
            else if (orderType.equals(CURRENT)) typeOk = CURRENT.equals(view);
            else typeOk = COMPLETED.equals(view) || CURRENT.equals(view);
            if (!typeOk || !inDateFilter(o.assignedTime, p)) continue;

            BigDecimal total = total(o);
            all = all.add(total);
            if ("2".equals(o.paymentStatus)) paid = paid.add(total);
            if ("1".equals(o.paymentStatus)) unpaid = unpaid.add(total);

            boolean paymentOk;
            if (paymentFilter.equals("PAID_PAYMENT_STATUS")) paymentOk = "2".equals(o.paymentStatus);
            else if (paymentFilter.equals("UNPAID_PAYMENT_STATUS")) paymentOk = "1".equals(o.paymentStatus);
            else paymentOk = true;
            if (paymentOk) data.add(orderData(o, view, false));
        }
        Map<String, Object> r = listAnswer(data);
        Map<String, Object> balances = new LinkedHashMap<>();
        // The app reads these as int, so whole dollars (rounded half up).
        balances.put("paid_balance", paid.setScale(0, RoundingMode.HALF_UP).intValue());
        balances.put("total_balance", all.setScale(0, RoundingMode.HALF_UP).intValue());
        balances.put("unpaid_balance", unpaid.setScale(0, RoundingMode.HALF_UP).intValue());
        r.put("balances", balances);
        return r;
    }

    /** date_filter_type: ALL, BETWEEN_DATE (yyyy/MM/dd bounds, inclusive), MONTH_YEAR_DATE (yyyy.MM), YEAR_ONLY_DATE (yyyy). */
    private static boolean inDateFilter(long time, Map<String, String> p) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        String spec = nz(p.get("spec_month_year")).trim();
        switch (nz(p.get("date_filter_type"))) {
            case "BETWEEN_DATE": {
                Date from = parseDay(p.get("assigned_date_from"));
                Date to = parseDay(p.get("assigned_date_to"));
                if (from != null && time < from.getTime()) return false;
                return to == null || time < to.getTime() + 24L * 3600 * 1000;
            }
            case "MONTH_YEAR_DATE": {
                String[] parts = spec.split("\\.");
                return parts.length == 2
                        && String.valueOf(c.get(Calendar.YEAR)).equals(parts[0])
                        && toInt(parts[1]) == c.get(Calendar.MONTH) + 1;
            }
            case "YEAR_ONLY_DATE":
                return String.valueOf(c.get(Calendar.YEAR)).equals(spec);
            default:
                return true;
        }
    }

    private static Date parseDay(String s) {
        if (isEmpty(s)) return null;
        SimpleDateFormat f = new SimpleDateFormat("yyyy/MM/dd", Locale.ROOT);
        f.setLenient(false);
        try {
            return f.parse(s.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    private Map<String, Object> orderById(Writer w, Map<String, String> p) {
        Order o = orderById(p.get("order_id"));
        String view = o == null ? null : viewOf(o, w);
        if (view == null) {
            return fail("Order not found");
        }
        Map<String, Object> r = ok("Order found");
        r.put("data", orderData(o, view, true));
        return r;
    }

    private Map<String, Object> orderData(Order o, String view, boolean detail) {
        long now = System.currentTimeMillis();
        Customer c = customers.get(o.customerId);
        Writer assigned = o.assignedTo.isEmpty() ? null : writerById(o.assignedTo);
        BigDecimal subTotal = subTotal(o);

        Map<String, Object> d = new LinkedHashMap<>();
        d.put("order_id", o.orderId);
        d.put("order_number", o.orderNumber);
        d.put("order_type", view);
        d.put("order_date", format(ORDER_DATE, o.orderTime));
        d.put("date_added", format(PLAIN_DATE, o.orderTime));
        d.put("order_status_name", o.status);
        d.put("order_status_description_id", statusId(o.status));
        d.put("payment_status", o.paymentStatus);
        d.put("payment_method", nz(o.paymentMethod));
        d.put("transaction_id", nz(o.transactionId));
        d.put("topic", nz(o.topic));
        d.put("paper_id", nz(o.paperId));
        d.put("paper_name", nz(o.paperName));
        d.put("other_paper_name", nz(o.otherPaperName));
        d.put("service", nz(o.serviceId));
        d.put("academic", nz(o.academic));
        d.put("subject", nz(o.subjectId));
        d.put("subject_name", nz(o.subjectName));
        d.put("order_subject", nz(o.subjectName));
        d.put("other_subject", nz(o.otherSubject));
        d.put("discipline", nz(o.discipline));
        d.put("style_name", nz(o.styleName));
        d.put("space", nz(o.space));
        d.put("pages", String.valueOf(o.pages));
        d.put("slides", String.valueOf(o.slides));
        d.put("chart", String.valueOf(o.chart));
        d.put("source", String.valueOf(o.source));
        d.put("cost_per_page", money(new BigDecimal(o.costPerPage)));
        d.put("sub_total", money(subTotal));
        d.put("coupon_id", nz(o.couponId));
        d.put("coupon_discount", money(discount(o)));
        d.put("total", money(total(o)));
        d.put("additional_detail", nz(o.additionalDetail));
        d.put("is_plagiarism_report", flag(o.plagiarismReport));
        d.put("is_abstruct_page", flag(o.abstractPage));
        d.put("is_send_to_my_email", flag(o.sendToMyEmail));
        d.put("customer_name", c == null ? "" : nz(c.name));
        d.put("customer_email", c == null ? "" : nz(c.email));
        d.put("user_id", nz(o.customerId));
        d.put("writer", assigned == null ? "" : assigned.writerId);
        d.put("deadline_id", nz(o.deadlineId));
        d.put("duration", nz(o.duration));
        d.put("period", nz(o.period));
        d.put("deadline", format(PLAIN_DATE, o.deadlineTime));
        d.put("wr_deadline", format(PLAIN_DATE, o.deadlineTime));
        // Time left to the deadline; once it has passed, isDue is true and the four fields give
        // the time since the deadline (the app then shows them under "Late Time").
        long diff = o.deadlineTime - now;
        long secs = Math.abs(diff) / 1000;
        d.put("isDue", diff < 0);
        d.put("dayint", String.valueOf(secs / 86400));
        d.put("hoursint", String.valueOf(secs % 86400 / 3600));
        d.put("minutes", String.valueOf(secs % 3600 / 60));
        d.put("seconds", String.valueOf(secs % 60));
        if (detail) {
            List<Object> clientFiles = new ArrayList<>();
            for (FileRec f : o.clientFiles) {
                clientFiles.add(clientFileData(f));
            }
            List<Object> myFiles = new ArrayList<>();
            for (FileRec f : o.writerFiles) {
                myFiles.add(writerFileData(f));
            }
            d.put("customersFiles", clientFiles);
            d.put("myFiles", myFiles);
        }
        return d;
    }

    /** Status ids: 1 and 3 follow the app's COMPLETED_ID and CANCEL_ID; the rest are this stand-in's. */
    private static String statusId(String status) {
        switch (nz(status).toLowerCase(Locale.ROOT)) {
            case "completed":
                return "1";
            case "waiting for payment":
                return "2";
            case "cancelled":
                return "3";
            case "processing":
                return "4";
            case "awarded":
                return "5";
            case "revision":
                return "6";
            default:
                return "0";
        }
    }

    // ------------------------------------------------------------------ files

    /** A client's file, as OrderByIdModel.WriterFiles reads it ("customersFiles"). */
    private Map<String, Object> clientFileData(FileRec f) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", f.id);
        d.put("order_id", f.orderId);
        d.put("user_id", nz(f.ownerId));
        d.put("acct_id", nz(f.ownerId));
        d.put("uploaded_by", "customer");
        d.put("category", nz(f.category));
        d.put("file_name", f.fileName);
        d.put("file_path", fileUrl(f.storedName));
        d.put("file_size", String.valueOf(f.size));
        d.put("file_type", extension(f.fileName));
        d.put("file_content", nz(f.note));
        d.put("word_count", f.wordCount == null ? "0" : f.wordCount);
        d.put("approve", "1");
        d.put("hide_from_writer", "0");
        d.put("date_time", format(FILE_DATE, f.time));
        return d;
    }

    /** A writer's file, as UserFiles reads it ("myFiles"); src is the name under common-upload/. */
    private Map<String, Object> writerFileData(FileRec f) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("attachment_id", f.id);
        d.put("obj_id", f.id);
        d.put("order_id", f.orderId);
        d.put("user_id", nz(f.ownerId));
        d.put("acct_id", nz(f.ownerId));
        d.put("file_name", f.fileName);
        d.put("filepath", fileUrl(f.storedName));
        d.put("src", f.storedName);
        d.put("comment", nz(f.comment));
        d.put("file_word_count", f.wordCount == null ? "0" : f.wordCount);
        d.put("is_completed", f.isCompleted == null ? "0" : f.isCompleted);
        d.put("date_added", format(PLAIN_DATE, f.time));
        d.put("approved_by_support", "0");
        d.put("approved_by_support_date_added", "");
        d.put("customer_approved_status", "0");
        d.put("send_customer_by_mail", "0");
        // The app shows this as the file's date.
        d.put("send_customer_by_mail_time", format(FILE_DATE, f.time));
        return d;
    }

    /** A writer's file, as CompletedFiles.Data reads it. */
    private Map<String, Object> completedFileData(FileRec f) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", f.id);
        d.put("order_id", f.orderId);
        d.put("user_id", nz(f.ownerId));
        d.put("acct_id", nz(f.ownerId));
        d.put("uploaded_by", "writer");
        d.put("category", nz(f.category));
        d.put("file_name", f.fileName);
        d.put("file_path", fileUrl(f.storedName));
        d.put("file_size", String.valueOf(f.size));
        d.put("file_type", extension(f.fileName));
        d.put("file_content", nz(f.comment));
        d.put("word_count", f.wordCount == null ? "0" : f.wordCount);
        d.put("is_completed", f.isCompleted == null ? "0" : f.isCompleted);
        d.put("approve", "0");
        d.put("hide_from_writer", "0");
        d.put("date_time", format(FILE_DATE, f.time));
        return d;
    }

    private Map<String, Object> filesByOrder(Writer w, Map<String, String> p) {
        Order o = orderById(p.get("order_id"));
        if (o == null || viewOf(o, w) == null) {
            return fail("Order not found");
        }
        List<Object> data = new ArrayList<>();
        for (FileRec f : o.writerFiles) {
            if (w.userId.equals(f.ownerId)) data.add(completedFileData(f));
        }
        Map<String, Object> r = ok(data.isEmpty() ? "No files found" : "Files found");
        r.put("data", data);
        return r;
    }

    /** The order the writer may upload to: assigned to them and not cancelled; else null. */
    private Order uploadTarget(Writer w, Map<String, String> p) {
        Order o = orderById(p.get("order_id"));
        if (o == null) return null;
        String view = viewOf(o, w);
        return CURRENT.equals(view) || COMPLETED.equals(view) ? o : null;
    }

    private FileRec addWriterFile(Writer w, Order o, Upload u, String category) {
        FileRec f = new FileRec();
        f.id = String.valueOf(nextFileNo++);
        f.fileName = baseName(u.filename);
        f.orderId = o.orderId;
        f.ownerId = w.userId;
        f.storedName = f.id + "_" + safeName(f.fileName);
        f.size = u.content.length;
        f.time = System.currentTimeMillis();
        f.category = category;
        files.put(f.storedName, u.content);
        o.writerFiles.add(f);
        return f;
    }

    private Map<String, Object> uploadPaper(Writer w, Map<String, String> p, List<Upload> uploads) {
        Order o = uploadTarget(w, p);
        if (o == null) {
            return fail("Order not found");
        }
        if (uploads.isEmpty()) {
            return fail("Please select a file");
        }
        String isCompleted = "1".equals(nz(p.get("writer_order_status")).trim()) ? "1" : "0";
        FileRec first = null;
        for (Upload u : uploads) {
            FileRec f = addWriterFile(w, o, u, "Paper");
            f.comment = nz(p.get("comment"));
            f.wordCount = nz(p.get("file_word_no"));
            f.isCompleted = isCompleted;
            if (first == null) first = f;
        }
        String msg = uploads.size() == 1 ? "File uploaded successfully" : uploads.size() + " files uploaded successfully";
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("src", first.storedName);
        d.put("order_id", o.orderId);
        d.put("date_added", format(PLAIN_DATE, first.time));
        d.put("ok", true);
        d.put("file_name", p.containsKey("file_name") ? p.get("file_name") : first.fileName);
        d.put("is_completed", isCompleted);
        d.put("comment", first.comment);
        d.put("file_word_no", first.wordCount);
        d.put("attachment_id", Integer.parseInt(first.id));
        d.put("msg", msg);
        Map<String, Object> r = ok(msg);
        r.put("data", d);
        return r;
    }

    // ------------------------------------------------------------------ bids and cancelling

    private Map<String, Object> applyJob(Writer w, Map<String, String> p) {
        Order o = orderById(p.get("order_id"));
        String view = o == null ? null : viewOf(o, w);
        if (view == null) {
            return fail("Order not found");
        }
        if (FORBID.equals(view)) {
            return fail("You have already applied for this order");
        }
        if (!AVAILABLE.equals(view)) {
            return fail("This order is not available");
        }
        Bid b = new Bid();
        b.writerUserId = w.userId;
        b.comment = nz(p.get("writer_comments"));
        b.rating = nz(p.get("rating"));
        o.bids.add(b);
        return ok("Applied successfully");
    }

    private Map<String, Object> cancelApplication(Writer w, Map<String, String> p) {
        Order o = orderById(p.get("order_id"));
        String view = o == null ? null : viewOf(o, w);
        if (FORBID.equals(view)) {
            o.bids.removeIf(b -> b.writerUserId.equals(w.userId));
            return ok("Application cancelled");
        }
        if (CURRENT.equals(view)) {
            o.status = "Cancelled";
            return ok("Order cancelled");
        }
        if (view == null) {
            return fail("Order not found");
        }
        return fail("There is no application or current order to cancel");
    }

    private Map<String, Object> deleteOrder(Writer w, Map<String, String> p) {
        Order o = orderById(p.get("order_id"));
        String view = o == null ? null : viewOf(o, w);
        if (view == null || AVAILABLE.equals(view) || FORBID.equals(view)) {
            return fail("Order not found");
        }
        orders.remove(o);
        for (FileRec f : o.clientFiles) files.remove(f.storedName);
        for (FileRec f : o.writerFiles) files.remove(f.storedName);
        return ok("Order deleted");
    }

    // ------------------------------------------------------------------ lookups

    private Map<String, Object> getType(String kind) {
        String key = TYPE_KEYS.get(kind);
        List<String> labels = types == null ? null : types.get(kind);
        List<Object> data = new ArrayList<>();
        if (labels != null) {
            for (int i = 0; i < labels.size(); i++) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("id", String.valueOf(i + 1));
                d.put(key, labels.get(i));
                data.add(d);
            }
        }
        Map<String, Object> r = ok(data.isEmpty() ? "No data found" : "Data found");
        r.put("data", data);
        return r;
    }

    // ------------------------------------------------------------------ helpers

    private Writer writerByEmail(String email) {
        for (Writer w : writers) {
            if (w.email.equalsIgnoreCase(email)) return w;
        }
        return null;
    }

    /** By user id, or by writer id (applyJob's writer_id may carry either). */
    private Writer writerById(String id) {
        if (isEmpty(id)) return null;
        for (Writer w : writers) {
            if (id.equals(w.userId)) return w;
        }
        for (Writer w : writers) {
            if (id.equals(w.writerId)) return w;
        }
        return null;
    }

    private Order orderById(String id) {
        if (isEmpty(id)) return null;
        for (Order o : orders) {
            if (o.orderId.equals(id.trim())) return o;
        }
        return null;
    }

    private static BigDecimal subTotal(Order o) {
        return new BigDecimal(o.costPerPage).multiply(BigDecimal.valueOf(o.pages));
    }

    private static BigDecimal discount(Order o) {
        return isEmpty(o.couponDiscount) ? BigDecimal.ZERO : new BigDecimal(o.couponDiscount);
    }

    private static BigDecimal total(Order o) {
        return subTotal(o).subtract(discount(o)).max(BigDecimal.ZERO);
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String flag(boolean b) {
        return b ? "1" : "0";
    }

    private String fileUrl(String storedName) {
        return baseUrl + "common-upload/" + storedName;
    }

    private static String baseName(String filename) {
        String n = nz(filename).replace('\\', '/');
        n = n.substring(n.lastIndexOf('/') + 1).trim();
        return n.isEmpty() ? "file" : n;
    }

    /** A name safe to put in a URL path: letters, digits, dot, dash and underscore. */
    private static String safeName(String filename) {
        return baseName(filename).replaceAll("[^A-Za-z0-9._-]", "_");
    }

    private static String extension(String filename) {
        int dot = nz(filename).lastIndexOf('.');
        return dot < 0 ? "" : filename.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(time));
    }

    private static long hours(double h) {
        return Math.round(h * 3600_000d);
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(nz(s).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format(Locale.ROOT, "%02x", x));
        return sb.toString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static Map<String, Object> ok(String msg) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("success", "1");
        r.put("msg", msg);
        return r;
    }

    private static Map<String, Object> fail(String msg) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("success", "0");
        r.put("msg", msg);
        return r;
    }
}
