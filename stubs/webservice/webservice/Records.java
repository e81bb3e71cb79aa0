package webservice;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's state records, read from seed.json with Gson (camelCase fields map to the seed's
 * snake_case keys). Times in the seed are hours relative to the moment the seed is loaded; they
 * are turned into absolute milliseconds on load.
 */
final class Records {

    private Records() {
    }

    static final class Seed {
        List<Writer> writers = new ArrayList<>();
        List<Customer> customers = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
        /** Lookup kind (the getType method name) to its labels; ids are the 1-based positions. */
        Map<String, List<String>> types;
    }

    static final class Writer {
        String userId;
        String writerId;
        String email;
        String password;
        String firstName;
        String lastName;
        String mobile;
        String telephonePrefix;
        String country;
        String isoCode;
        String timezone;
        // runtime only
        transient String accessToken;
        transient String deviceId;

        String fullName() {
            return (nz(firstName) + " " + nz(lastName)).trim();
        }
    }

    static final class Customer {
        String id;
        String name;
        String email;
    }

    static final class Bid {
        String writerUserId;
        String comment;
        String rating;
    }

    /** A file of an order: a client's (instructions, material) or one the writer uploaded. */
    static final class FileRec {
        String id;
        String fileName;
        /** Text content for seed files; uploads keep their bytes in the store's file map. */
        String content;
        double hours;
        String category;
        String note;
        String comment;
        String wordCount;
        String isCompleted;
        // runtime only
        transient String orderId;
        transient String ownerId;
        transient String storedName;
        transient long size;
        transient long time;
    }

    static final class Order {
        String orderId;
        String orderNumber;
        String customerId;
        String topic;
        String paperId;
        String paperName;
        String otherPaperName;
        String serviceId;
        String academic;
        String subjectId;
        String subjectName;
        String otherSubject;
        String discipline;
        String styleName;
        String space;
        int pages;
        int slides;
        int chart;
        int source;
        String costPerPage;
        String couponId;
        String couponDiscount;
        String paymentMethod;
        String transactionId;
        String additionalDetail;
        boolean plagiarismReport;
        boolean abstractPage;
        boolean sendToMyEmail;
        String deadlineId;
        String duration;
        String period;
        double orderHours;
        double deadlineHours;
        Double assignedHours;
        /** One of the status names the app compares: Processing, Awarded, Completed, ... */
        String status;
        /** Writer payment: "1" unpaid, "2" paid, "3" on hold. */
        String paymentStatus;
        /** User id of the writer the order is assigned to; empty while open for bids. */
        String assignedTo;
        List<Bid> bids = new ArrayList<>();
        List<FileRec> clientFiles = new ArrayList<>();
        List<FileRec> writerFiles = new ArrayList<>();
        // runtime only
        transient long orderTime;
        transient long deadlineTime;
        transient long assignedTime;
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }
}
