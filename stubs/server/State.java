// Part of the stand-in for the app's back end: reference data from data.json and everything the endpoints keep in memory.
package server;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * The back end's data. Reference data (departments, doctors, dictionaries, texts, VIP grades) is
 * read once from data.json; patients, orders, payments, records, posts and the rest are created by
 * the endpoints. The public methods below are what the doctor's app, the payment platform and the
 * back office would do; tests call them. Nothing changes by itself.
 */
public class State {

    // ---- reference data, shaped as data.json ----

    public static class Department {
        public String F_Id;
        public String F_DepartmentName;
    }

    public static class Service {
        public String F_SId;
        public String F_ServiceName;
        public String F_ServicePrice;
        public String F_SingleTimes;
        public String F_IsServiceManage;
        public String F_ConsultingMode;
        transient Doctor doctor;
    }

    public static class Slot {
        public String F_TLID;
        public String F_SetTime;
    }

    public static class Doctor {
        public String F_Id;
        public String F_UserName;
        public String F_Phone;
        public String F_DepartmentId;
        public String F_InvitationCode;
        public String F_HeadPortrait;
        public String F_HospitalName;
        public String F_SubjectName;
        public String F_TitleName;
        public String EmploymentYears;
        public String F_Introduce;
        public String F_BeGoodAt;
        public String F_Resume;
        public String F_ImgWrapList;
        public String F_OnlineState;
        public List<Service> services = new ArrayList<>();
        public List<Slot> schedule = new ArrayList<>();
    }

    public static class Grade {
        public String F_Id;
        public String code;
        public String F_RankName;
        public String F_ValueAmount;
        public String F_Description;
        public String F_RankPower;
        public String F_EffectiveMonth;
        public String F_SortCode;
        public List<Map<String, String>> MGPrivilege = new ArrayList<>();
    }

    static class DataFile {
        List<Department> departments;
        List<Doctor> doctors;
        Map<String, List<Map<String, String>>> items;
        Map<String, String> rules;
        String aboutUs;
        Map<String, Map<String, String>> version;
        Map<String, List<String>> guide;
        String videoUrl;
        Map<String, String> counsellingRoom;
        List<Grade> vipGrades;
        String invitePoints;
        Map<String, String> payment;
    }

    // ---- what the endpoints create ----

    public static class Patient {
        public String id;
        public String phone;
        public String password;
        public String userName = "";
        public String nickName = "";
        public String sex = "";
        public String age = "";
        public String headPortrait = "";
        public String invitationCode;
        public String inviterCode = "";
        public String gradeId;
        public String vipUntil;
        public String creatorTime;
        public long sortCode;
        public String pushChannel = "";
        public String lastLogin = "";
        public int loginCount;
        public final Map<String, String> openIds = new LinkedHashMap<>();
    }

    public static class Payment {
        public String outTradeNo;
        /** "1" Alipay, "2" WeChat, as the app's PayType. */
        public String payType;
        public String amount;
        public String createTime;
        public boolean paid;
        /** Order id, or "vip:" + grade id, once a purchase used this payment. */
        public String usedFor;
    }

    public static class Order {
        public String id;
        public String orderNum;
        public String patientId;
        public String doctorId;
        public String serviceId;
        /** "1" booked video, "2" video now, "3" image-text, "4" phone. */
        public String orderType;
        public String tlid = "";
        public String rDate;
        public String rTime;
        public String diseaseDesc = "";
        public String imgWrapList = "";
        public String payType;
        public String payId;
        public String payments;
        public String creatorTime;
        public long sortCode;
        public String startTime = "";
        public boolean ended;
        public String diagnosis = "";
        public String evaluate;
        public String isSolve;
        public boolean defaultComment;
        public String recordId;
    }

    public static class Appeal {
        public String id;
        public String orderId;
        public String patientId;
        public String reason;
        /** "0" under review, "1" refunded, "2" refused. */
        public String state = "0";
        public String creatorTime;
        public long sortCode;
    }

    public static class Record {
        public final Map<String, String> f = new LinkedHashMap<>();
        public long sortCode;
    }

    public static class Post {
        public String id;
        public String authorId;
        /** "1" patient, "2" doctor. */
        public String authorType;
        public String talkInfor;
        public String talkImages = "";
        public String creatorTime;
        public long sortCode;
    }

    public static class Comment {
        public String id;
        public String postId;
        public String parentId;
        public String userId;
        public String userType;
        public String comment;
        public String creatorTime;
        public long sortCode;
    }

    public static class Collection {
        public String id;
        public String patientId;
        public String postId;
        public long sortCode;
    }

    public static class Follow {
        public String patientId;
        public String doctorId;
        public long sortCode;
    }

    public static class Points {
        public String id;
        public String ownerId;
        public String num;
        public String description;
        public String fromUserId;
        public String fromUserName;
        public String creatorTime;
        public long sortCode;
    }

    final DataFile data;
    final List<Patient> patients = new ArrayList<>();
    final Map<String, String> smsCodes = new LinkedHashMap<>();
    final List<Payment> payments = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Appeal> appeals = new ArrayList<>();
    final List<Record> records = new ArrayList<>();
    final List<Post> posts = new ArrayList<>();
    final List<Comment> comments = new ArrayList<>();
    final List<Collection> collections = new ArrayList<>();
    final List<Follow> follows = new ArrayList<>();
    final List<Points> points = new ArrayList<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    final Random random = new SecureRandom();
    /** The server's own address, for the links it hands out. */
    String baseUrl = "";
    private long seq = 1000;
    private int invitationSeq = 100000;

    State(Path dataFile) throws IOException {
        try (Reader r = new InputStreamReader(Files.newInputStream(dataFile), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(r, DataFile.class);
        }
        for (Doctor d : data.doctors) {
            for (Service s : d.services) {
                s.doctor = d;
            }
        }
        int i = 0;
        int[] colours = {0x2e7d32, 0x1565c0, 0xef6c00};
        for (List<String> pictures : data.guide.values()) {
            for (String path : pictures) {
                files.put(path, png(colours[i++ % colours.length]));
            }
        }
    }

    // ---------------------------------------------------------------------------------------
    // Methods a test calls: the patient's side seen from outside, the doctor's app, the payment
    // platform and the back office.
    // ---------------------------------------------------------------------------------------

    /** The last SMS code GetSMSCode sent to this phone, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized Patient patientByPhone(String phone) {
        for (Patient p : patients) {
            if (p.phone.equals(phone)) {
                return p;
            }
        }
        return null;
    }

    /** Registers a patient as GetPatientRegister does (plain password, no inviter). */
    public synchronized Patient addPatient(String phone, String password) {
        return newPatient(phone, md5(password), "");
    }

    public synchronized Doctor doctor(String id) {
        return doctorById(id);
    }

    /** The patient's orders, newest first. */
    public synchronized List<Order> orders(String patientId) {
        List<Order> list = new ArrayList<>();
        for (Order o : newestFirst(orders)) {
            if (o.patientId.equals(patientId)) {
                list.add(o);
            }
        }
        return list;
    }

    public synchronized Order order(String orderId) {
        return orderById(orderId);
    }

    /** Places a paid order directly, as if the patient had paid for this service. */
    public synchronized Order placeOrder(String patientId, String serviceId, String rDate, String rTime) {
        Service s = serviceById(serviceId);
        Patient patient = patientById(patientId);
        if (s == null || patient == null) {
            throw new IllegalArgumentException("no patient " + patientId + " or service " + serviceId);
        }
        Payment pay = newPayment("2", s.F_ServicePrice);
        pay.paid = true;
        return newOrder(patient, s, pay, rDate, rTime, "", "");
    }

    /** The medical record the patient filled in for an order (F_ fields as GetFindLastMedicalRecord); returns its id. */
    public synchronized String addRecord(String orderId, Map<String, String> fields) {
        Order o = orderById(orderId);
        Record r = newRecord(patientById(o.patientId), o);
        r.f.putAll(fields);
        touch(r);
        return r.f.get("F_Id");
    }

    /** The out_trade_no of the latest payment order (GetAPPAlipayCommonParam), or null. */
    public synchronized String latestPayment() {
        return payments.isEmpty() ? null : payments.get(payments.size() - 1).outTradeNo;
    }

    public synchronized Payment payment(String outTradeNo) {
        return paymentById(outTradeNo);
    }

    /** The payment platform's notice that the patient paid this payment order. */
    public synchronized void markPaid(String outTradeNo) {
        Payment p = paymentById(outTradeNo);
        if (p == null) {
            throw new IllegalArgumentException("no payment " + outTradeNo);
        }
        p.paid = true;
    }

    /** The doctor starts the consultation: F_StartZXTime becomes now. */
    public synchronized void startConsultation(String orderId) {
        orderById(orderId).startTime = now();
    }

    /** The doctor ends the consultation. */
    public synchronized void endConsultation(String orderId) {
        Order o = orderById(orderId);
        if (o.startTime.isEmpty()) {
            o.startTime = now();
        }
        o.ended = true;
    }

    /** The doctor writes the diagnosis of an order. */
    public synchronized void writeDiagnosis(String orderId, String diagnosis) {
        orderById(orderId).diagnosis = diagnosis;
    }

    /** The back office publishes a new app version for a platform; a store flag "1" forces the update there. */
    public synchronized void publishVersion(String platform, String number, String specification,
                                            String isBaidu, String isTencent, String isAli) {
        Map<String, String> v = new LinkedHashMap<>();
        v.put("VersionNumber", number);
        v.put("VersionSpecification", specification);
        v.put("ISBaidu", isBaidu);
        v.put("ISTencent", isTencent);
        v.put("ISAli", isAli);
        data.version.put(platform, v);
    }

    /** A doctor publishes a post; returns its id. */
    public synchronized String doctorPublish(String doctorId, String text, String images) {
        return newPost(doctorById(doctorId).F_Id, "2", text, images).id;
    }

    /** A doctor replies on a post, under parentCommentId ("0" for a top-level comment); returns its id. */
    public synchronized String doctorReply(String doctorId, String postId, String parentCommentId, String text) {
        return newComment(postId, parentCommentId, doctorById(doctorId).F_Id, "2", text).id;
    }

    /** The back office decides an appeal made with GetInitiateARefund. */
    public synchronized void decideRefund(String orderId, boolean refund) {
        Appeal a = appealOf(orderId);
        if (a == null) {
            throw new IllegalArgumentException("no appeal for " + orderId);
        }
        a.state = refund ? "1" : "2";
    }

    public synchronized List<Appeal> appeals(String patientId) {
        List<Appeal> list = new ArrayList<>();
        for (Appeal a : newestFirst(appeals)) {
            if (a.patientId.equals(patientId)) {
                list.add(a);
            }
        }
        return list;
    }

    /** The patient's medical records, newest first (F_ field names as GetFindLastMedicalRecord). */
    public synchronized List<Map<String, String>> records(String patientId) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Record r : newestFirst(records)) {
            if (patientId.equals(r.f.get("F_PatientID"))) {
                list.add(new LinkedHashMap<>(r.f));
            }
        }
        return list;
    }

    public synchronized List<Post> posts() {
        return newestFirst(posts);
    }

    public synchronized List<Comment> comments(String postId) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments) {
            if (c.postId.equals(postId)) {
                list.add(c);
            }
        }
        return list;
    }

    public synchronized boolean follows(String patientId, String doctorId) {
        return followOf(patientId, doctorId) != null;
    }

    public synchronized boolean collected(String patientId, String postId) {
        return collectionOf(patientId, postId) != null;
    }

    public synchronized List<Points> points(String patientId) {
        List<Points> list = new ArrayList<>();
        for (Points p : newestFirst(points)) {
            if (p.ownerId.equals(patientId)) {
                list.add(p);
            }
        }
        return list;
    }

    /** A stored picture (UploadImg, guide pictures) by its path, or null. */
    public synchronized byte[] file(String path) {
        return files.get(path);
    }

    // ---------------------------------------------------------------------------------------
    // Shared by the endpoints.
    // ---------------------------------------------------------------------------------------

    long nextSort() {
        return ++seq;
    }

    static String newId() {
        return UUID.randomUUID().toString();
    }

    Patient newPatient(String phone, String passwordMd5, String inviterCode) {
        Patient p = new Patient();
        p.id = newId();
        p.phone = phone;
        p.password = passwordMd5;
        p.inviterCode = inviterCode;
        do {
            p.invitationCode = String.valueOf(++invitationSeq);
        } while (patientByInvitation(p.invitationCode) != null || doctorByInvitation(p.invitationCode) != null);
        p.creatorTime = now();
        p.sortCode = nextSort();
        patients.add(p);
        Patient inviter = patientByInvitation(inviterCode);
        if (inviter != null) {
            Points pt = new Points();
            pt.id = newId();
            pt.ownerId = inviter.id;
            pt.num = data.invitePoints;
            pt.description = "邀请患者注册";
            pt.fromUserId = p.id;
            pt.fromUserName = p.phone;
            pt.creatorTime = p.creatorTime;
            pt.sortCode = nextSort();
            points.add(pt);
        }
        return p;
    }

    Payment newPayment(String payType, String amount) {
        Payment p = new Payment();
        p.outTradeNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (nextSort() % 10000);
        p.payType = payType;
        p.amount = amount;
        p.createTime = now();
        payments.add(p);
        return p;
    }

    /** rTime is a slot "HH:mm-HH:mm" (its F_TLID goes with the order) or a start "HH:mm" that runs for the service's minutes. */
    Order newOrder(Patient patient, Service s, Payment pay, String rDate, String rTime,
                   String diseaseDesc, String imgWrapList) {
        Slot slot = slotAt(s.doctor, rTime);
        String reservationTime = rTime.contains("-") ? rTime
                : rTime + "-" + addMinutes(rTime, Integer.parseInt(s.F_SingleTimes));
        Order o = new Order();
        o.id = newId();
        o.sortCode = nextSort();
        o.orderNum = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.sortCode;
        o.patientId = patient.id;
        o.doctorId = s.doctor.F_Id;
        o.serviceId = s.F_SId;
        o.orderType = s.F_ConsultingMode;
        o.rDate = rDate;
        o.rTime = reservationTime;
        o.tlid = slot == null ? "" : slot.F_TLID;
        o.diseaseDesc = diseaseDesc;
        o.imgWrapList = imgWrapList;
        o.payType = pay.payType;
        o.payId = pay.outTradeNo;
        o.payments = pay.amount;
        o.creatorTime = now();
        pay.usedFor = o.id;
        orders.add(o);
        return o;
    }

    static Slot slotAt(Doctor d, String time) {
        for (Slot slot : d.schedule) {
            if (slot.F_SetTime.equals(time)) {
                return slot;
            }
        }
        return null;
    }

    static final String[] RECORD_FIELDS = {"F_Id", "F_PatientName", "F_PatientID", "F_Birthday", "F_IDNumber", "F_Sex",
            "F_PhoneNumber", "F_MaritalStatus", "F_EmergencyContact", "F_ContactNumber", "F_ContactRelationship",
            "F_BloodType", "F_EducationLevel", "F_Occupation", "F_SmokingHistory", "F_DrinkingHistory", "F_EatingHabits",
            "F_DrugAllergyHistory", "F_PastHistory", "F_MedicationHistory", "F_OperationName", "F_OperationDate",
            "F_TransfusionDate", "F_FamilyHistory", "F_GeneticHistory", "F_DeleteMark", "F_CreatorTime",
            "F_CreatorUserId", "F_LastModifyTime", "F_LastModifyUserId", "F_VisitOrderID"};

    /** A blank medical record of the patient, attached to the order. */
    Record newRecord(Patient patient, Order o) {
        Record r = new Record();
        for (String f : RECORD_FIELDS) {
            r.f.put(f, "");
        }
        r.f.put("F_Id", newId());
        r.f.put("F_PatientID", patient.id);
        r.f.put("F_VisitOrderID", o.id);
        r.f.put("F_DeleteMark", "0");
        r.f.put("F_CreatorTime", now());
        r.f.put("F_CreatorUserId", patient.id);
        records.add(r);
        o.recordId = r.f.get("F_Id");
        return r;
    }

    /** Marks the record as just changed by its patient (and newest). */
    void touch(Record r) {
        r.sortCode = nextSort();
        r.f.put("F_LastModifyTime", now());
        r.f.put("F_LastModifyUserId", r.f.get("F_PatientID"));
    }

    Post newPost(String authorId, String authorType, String text, String images) {
        Post p = new Post();
        p.id = newId();
        p.authorId = authorId;
        p.authorType = authorType;
        p.talkInfor = text;
        p.talkImages = images == null ? "" : images;
        p.creatorTime = now();
        p.sortCode = nextSort();
        posts.add(p);
        return p;
    }

    Comment newComment(String postId, String parentId, String userId, String userType, String text) {
        if (postById(postId) == null) {
            throw new IllegalArgumentException("no post " + postId);
        }
        Comment c = new Comment();
        c.id = newId();
        c.postId = postId;
        c.parentId = parentId;
        c.userId = userId;
        c.userType = userType;
        c.comment = text;
        c.creatorTime = now();
        c.sortCode = nextSort();
        comments.add(c);
        return c;
    }

    Patient patientById(String id) {
        for (Patient p : patients) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    Patient patientByInvitation(String code) {
        for (Patient p : patients) {
            if (p.invitationCode.equals(code)) {
                return p;
            }
        }
        return null;
    }

    Patient patientByOpenId(String type, String openId) {
        for (Patient p : patients) {
            if (openId.equals(p.openIds.get(type))) {
                return p;
            }
        }
        return null;
    }

    Doctor doctorById(String id) {
        for (Doctor d : data.doctors) {
            if (d.F_Id.equals(id)) {
                return d;
            }
        }
        return null;
    }

    Doctor doctorByInvitation(String code) {
        for (Doctor d : data.doctors) {
            if (d.F_InvitationCode.equals(code)) {
                return d;
            }
        }
        return null;
    }

    Department department(String id) {
        for (Department d : data.departments) {
            if (d.F_Id.equals(id)) {
                return d;
            }
        }
        return null;
    }

    Service serviceById(String id) {
        for (Doctor d : data.doctors) {
            for (Service s : d.services) {
                if (s.F_SId.equals(id)) {
                    return s;
                }
            }
        }
        return null;
    }

    Grade grade(String id) {
        for (Grade g : data.vipGrades) {
            if (g.F_Id.equals(id)) {
                return g;
            }
        }
        return null;
    }

    Payment paymentById(String outTradeNo) {
        for (Payment p : payments) {
            if (p.outTradeNo.equals(outTradeNo)) {
                return p;
            }
        }
        return null;
    }

    Order orderById(String id) {
        for (Order o : orders) {
            if (o.id.equals(id)) {
                return o;
            }
        }
        return null;
    }

    /** The order if it is this patient's, else null. */
    Order orderOf(Patient patient, String id) {
        Order o = orderById(id);
        return o == null || !o.patientId.equals(patient.id) ? null : o;
    }

    Appeal appealOf(String orderId) {
        for (Appeal a : appeals) {
            if (a.orderId.equals(orderId)) {
                return a;
            }
        }
        return null;
    }

    Record recordById(String id) {
        for (Record r : records) {
            if (id.equals(r.f.get("F_Id"))) {
                return r;
            }
        }
        return null;
    }

    Record lastRecord(String patientId) {
        Record last = null;
        for (Record r : records) {
            if (patientId.equals(r.f.get("F_PatientID")) && (last == null || r.sortCode > last.sortCode)) {
                last = r;
            }
        }
        return last;
    }

    Post postById(String id) {
        for (Post p : posts) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    Comment commentById(String id) {
        for (Comment c : comments) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    Collection collectionOf(String patientId, String postId) {
        for (Collection c : collections) {
            if (c.patientId.equals(patientId) && c.postId.equals(postId)) {
                return c;
            }
        }
        return null;
    }

    Follow followOf(String patientId, String doctorId) {
        for (Follow f : follows) {
            if (f.patientId.equals(patientId) && f.doctorId.equals(doctorId)) {
                return f;
            }
        }
        return null;
    }

    /** The patient's VIP grade while it lasts, else null. */
    Grade vipGrade(Patient p) {
        if (p.gradeId == null || p.vipUntil == null || p.vipUntil.compareTo(now()) <= 0) {
            return null;
        }
        return grade(p.gradeId);
    }

    boolean refunded(Order o) {
        Appeal a = appealOf(o.id);
        return a != null && a.state.equals("1");
    }

    /** Ended by the doctor or by an evaluation, or its service time has run out since the start. */
    boolean finished(Order o) {
        if (o.ended) {
            return true;
        }
        if (o.startTime.isEmpty()) {
            return false;
        }
        Calendar end = calendar(o.startTime);
        end.add(Calendar.MINUTE, minutes(o));
        return !new Date().before(end.getTime());
    }

    boolean active(Order o) {
        return !finished(o) && !refunded(o);
    }

    int minutes(Order o) {
        return Integer.parseInt(serviceById(o.serviceId).F_SingleTimes);
    }

    /** F_ReservationState: "0" waiting, "1" in progress, "2" finished, "3" refunded. */
    String stateCode(Order o) {
        if (refunded(o)) {
            return "3";
        }
        if (finished(o)) {
            return "2";
        }
        return o.startTime.isEmpty() ? "0" : "1";
    }

    String stateName(Order o) {
        String[] names = {"待咨询", "咨询中", "已完成", "已退款"};
        return names[Integer.parseInt(stateCode(o))];
    }

    static String orderTypeName(String orderType) {
        switch (orderType) {
            case "1":
                return "预约视频咨询";
            case "2":
                return "视频咨询";
            case "3":
                return "图文咨询";
            default:
                return "电话咨询";
        }
    }

    static <T> List<T> newestFirst(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        Collections.sort(copy, new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                return Long.compare(sortOf(b), sortOf(a));
            }
        });
        return copy;
    }

    static long sortOf(Object o) {
        if (o instanceof Order) return ((Order) o).sortCode;
        if (o instanceof Appeal) return ((Appeal) o).sortCode;
        if (o instanceof Record) return ((Record) o).sortCode;
        if (o instanceof Post) return ((Post) o).sortCode;
        if (o instanceof Comment) return ((Comment) o).sortCode;
        if (o instanceof Collection) return ((Collection) o).sortCode;
        if (o instanceof Follow) return ((Follow) o).sortCode;
        if (o instanceof Points) return ((Points) o).sortCode;
        if (o instanceof Patient) return ((Patient) o).sortCode;
        throw new IllegalArgumentException(String.valueOf(o));
    }

    // ---- time, as the app writes it ----

    static final String DATE = "yyyy-MM-dd";
    static final String TIME = "HH:mm";
    static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    static String now() {
        return new SimpleDateFormat(DATE_TIME).format(new Date());
    }

    static String today() {
        return new SimpleDateFormat(DATE).format(new Date());
    }

    static String nowTime() {
        return new SimpleDateFormat(TIME).format(new Date());
    }

    static Calendar calendar(String dateTime) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat(DATE_TIME).parse(dateTime));
            return c;
        } catch (ParseException e) {
            throw new IllegalArgumentException(dateTime);
        }
    }

    /** A strict yyyy-MM-dd date, or null. */
    static Date parseDate(String text) {
        SimpleDateFormat f = new SimpleDateFormat(DATE);
        f.setLenient(false);
        try {
            Date d = f.parse(text);
            return f.format(d).equals(text) ? d : null;
        } catch (ParseException e) {
            return null;
        }
    }

    /** "HH:mm" plus minutes, as "HH:mm" (wrapping after midnight). */
    static String addMinutes(String time, int minutes) {
        String[] hm = time.split(":");
        int m = (Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]) + minutes) % (24 * 60);
        return String.format("%02d:%02d", m / 60, m % 60);
    }

    // ---- money, hashes, pictures ----

    /** Parses an amount, or returns -1. */
    static double money(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static String money(double amount) {
        return String.format("%.2f", amount);
    }

    static boolean sameMoney(String a, double b) {
        double x = money(a);
        return x >= 0 && Math.abs(x - b) < 0.005;
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    /** A plain 360x640 PNG of one colour. */
    static byte[] png(int rgb) {
        int w = 360;
        int h = 640;
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) {
                    raw.write(rgb >> 16);
                    raw.write(rgb >> 8);
                    raw.write(rgb);
                }
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw.toByteArray());
            deflater.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            while (!deflater.finished()) {
                z.write(buf, 0, deflater.deflate(buf));
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            writeInt(ihdr, w);
            writeInt(ihdr, h);
            ihdr.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        writeInt(out, body.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
