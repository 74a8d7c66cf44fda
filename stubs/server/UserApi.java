// Part of the stand-in for the app's back end: the endpoints of the app's user module (module/user/network/IRequest).
package server;

import server.StandInServer.Params;
import server.StandInServer.Reply;
import server.StandInServer.Routes;
import server.State.Doctor;
import server.State.Order;
import server.State.Patient;
import server.State.Record;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.StandInServer.fail;
import static server.StandInServer.ok;

class UserApi {

    static void register(Routes r) {
        r.signed("api/PublicData/GetSMSCode", UserApi::getSMSCode);
        r.signed("api/PatientInfor/GetPatientRegister", UserApi::getPatientRegister);
        r.signed("api/PublicData/GetInsertUnicast", "UserId", UserApi::getInsertUnicast);
        r.signed("api/PatientInfor/GetPatientLogin", UserApi::getPatientLogin);
        r.signed("api/PublicData/GetItemsDetailList", UserApi::getItemsDetailList);
        r.signed("api/PublicData/GetVersionNumber", UserApi::getVersionNumber);
        r.signed("api/PatientInfor/GetPatientInfor", "keyID", UserApi::getPatientInfor);
        r.signed("api/PatientInfor/GetUpdatePatientNickName", "keyID", UserApi::getUpdatePatientNickName);
        r.signed("api/PatientInfor/GetUpdatePatientUserName", "keyID", UserApi::getUpdatePatientUserName);
        r.signed("api/PatientInfor/GetUpdatePatientAge", "keyID", UserApi::getUpdatePatientAge);
        r.signed("api/PatientInfor/GetUpdatePatientSex", "keyID", UserApi::getUpdatePatientSex);
        r.signed("api/PatientInfor/GetSetDefaultComment", "userid", UserApi::getSetDefaultComment);
        r.signed("api/InstantMessag/GetUserHowLate", UserApi::getUserHowLate);
        r.unsigned("api/PatientInfor/GetMyConsultingRoom", "UserId", UserApi::getMyConsultingRoom);
        r.signed("api/InstantMessag/GetInitiateChatByPat", "userID", UserApi::getInitiateChatByPat);
        r.signed("api/InstantMessag/GetPatientMailList", "userid", UserApi::getPatientMailList);
        r.signed("api/PublicData/GetVideoUrl", UserApi::getVideoUrl);
        r.signed("api/PublicData/GetUserGuidedGraphV2", UserApi::getUserGuidedGraph);
        r.signed("api/PatientInfor/GetPatientInforByPhone", UserApi::getPatientInforByPhone);
        r.signed("api/PatientInfor/GetPatientLoginByWQ", UserApi::getPatientLoginByWQ);
        r.signed("api/PatientInfor/GetHasNotComment", "userid", UserApi::getHasNotComment);
        r.unsigned("api/PatientInfor/GetApplyForRefundListByPa", "userid", UserApi::getApplyForRefundListByPa);
        r.unsigned("api/PatientInfor/GetInitiateARefund", "UserID", UserApi::getInitiateARefund);
        r.signed("api/DoctorInfor/GetDoctorDiagnosis", UserApi::getDoctorDiagnosis);
        r.signed("api/PatientInfor/GetEvaluateInfor", "UserId", UserApi::getEvaluateInfor);
        r.unsigned("api/PatientInfor/GetCountMyConsultation", "UserId", UserApi::getCountMyConsultation);
        r.signed("api/PatientInfor/GetFindLastMedicalRecord", "keyID", UserApi::getFindLastMedicalRecord);
        r.signed("api/PatientInfor/GetCreateMedicalRecord", "keyID", UserApi::getCreateMedicalRecord);
        r.signed("api/PatientInfor/GetUpdateMedicalRecordPage2", UserApi::getUpdateMedicalRecordPage2);
        r.signed("api/PatientInfor/GetUpdateMedicalRecordPage3", UserApi::getUpdateMedicalRecordPage3);
        r.signed("api/PublicData/GetDepartmentList", UserApi::getDepartmentList);
        r.signed("api/PublicData/GetCounsellingRoom", UserApi::getCounsellingRoom);
        r.signed("api/PatientInfor/GetConsulationList", "keyID", UserApi::getConsulationList);
        r.unsigned("api/PatientInfor/GetOrderListID", UserApi::getOrderListID);
        r.signed("api/PatientInfor/GetVisitOrderListByPa", "userid", UserApi::getVisitOrderListByPa);
    }

    // ---- account ----

    static Reply getSMSCode(State s, Params p) {
        String phone = p.get("PhoneNumber");
        if (!phone.matches("1\\d{10}")) {
            return fail("手机号格式不正确");
        }
        String type = p.get("type");
        if (type.equals("2")) {
            if (s.patientByPhone(phone) == null) {
                return fail("该手机号未注册");
            }
        } else if (!type.equals("1")) {
            return fail("验证码类型不正确");
        }
        String code = s.randomDigits(6);
        s.smsCodes.put(phone, code);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Causation", code);
        return ok("验证码已发送", m);
    }

    static Reply getPatientRegister(State s, Params p) {
        String phone = p.get("PhoneNumber");
        if (!phone.matches("1\\d{10}")) {
            return fail("手机号格式不正确");
        }
        if (s.patientByPhone(phone) != null) {
            return fail("该手机号已注册");
        }
        String password = p.get("Password");
        if (emptyPassword(password)) {
            return fail("密码不能为空");
        }
        String inviter = p.get("InvitationCode").trim();
        if (!inviter.isEmpty() && s.patientByInvitation(inviter) == null && s.doctorByInvitation(inviter) == null) {
            return fail("邀请码不存在");
        }
        Patient patient = s.newPatient(phone, password.toLowerCase(), inviter);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("keyID", patient.id);
        return ok("注册成功", m);
    }

    static boolean emptyPassword(String md5) {
        return md5.isEmpty() || md5.equalsIgnoreCase(State.md5(""));
    }

    static Reply getInsertUnicast(State s, Params p, Patient patient) {
        if (p.get("ChannelId").isEmpty()) {
            return fail("设备号不能为空");
        }
        patient.pushChannel = p.get("ChannelId");
        return ok("设备绑定成功", null);
    }

    static Reply getPatientLogin(State s, Params p) {
        Patient patient = s.patientByPhone(p.get("PhoneNumber"));
        if (patient == null) {
            return fail(1, "该手机号未注册");
        }
        if (!patient.password.equalsIgnoreCase(p.get("Password"))) {
            return fail(2, "密码错误");
        }
        return ok("登录成功", login(s, patient));
    }

    static Reply getPatientLoginByWQ(State s, Params p) {
        if (p.get("OpenID").isEmpty() || p.get("type").isEmpty()) {
            return fail(2, "缺少第三方账号信息");
        }
        Patient patient = s.patientByOpenId(p.get("type"), p.get("OpenID"));
        if (patient == null) {
            return fail(1, "该账号尚未绑定手机号");
        }
        return ok("登录成功", login(s, patient));
    }

    /** Counts the login and gives the profile as GetLoginObj reads it. */
    static Map<String, Object> login(State s, Patient patient) {
        patient.loginCount++;
        patient.lastLogin = State.now();
        State.Grade grade = s.vipGrade(patient);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("keyID", patient.id);
        m.put("F_UserName", patient.userName);
        m.put("F_NickName", patient.nickName);
        m.put("F_Age", patient.age);
        m.put("F_Sex", patient.sex);
        m.put("F_Phone", patient.phone);
        m.put("F_HeadPortrait", patient.headPortrait);
        m.put("F_UserLevelCode", grade == null ? null : grade.code);
        m.put("ISMember", grade == null ? "0" : "1");
        m.put("F_InvitationCode", patient.invitationCode);
        return m;
    }

    /** The profile as GetPatientObj and GetUserInfoObj read it. */
    static Map<String, Object> profile(State s, Patient patient) {
        State.Grade grade = s.vipGrade(patient);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("F_Id", patient.id);
        m.put("F_UserName", patient.userName);
        m.put("F_NickName", patient.nickName);
        m.put("F_Sex", patient.sex);
        m.put("F_Age", patient.age);
        m.put("F_Phone", patient.phone);
        m.put("F_UserLevel", grade == null ? null : grade.F_RankName);
        m.put("F_UserLevelCode", grade == null ? null : grade.code);
        m.put("F_InvitationCode", patient.invitationCode);
        m.put("F_HeadPortrait", patient.headPortrait);
        m.put("F_LoginNumber", String.valueOf(patient.loginCount));
        m.put("F_LastLogin", patient.lastLogin);
        m.put("F_EnabledMark", "1");
        m.put("F_DeleteMark", "0");
        m.put("F_CreatorTime", patient.creatorTime);
        m.put("F_SortCode", String.valueOf(patient.sortCode));
        return m;
    }

    static String displayName(Patient patient) {
        if (!patient.userName.isEmpty()) {
            return patient.userName;
        }
        return patient.nickName.isEmpty() ? "匿名" : patient.nickName;
    }

    static Reply getPatientInfor(State s, Params p, Patient patient) {
        return ok("查询成功", profile(s, patient));
    }

    static Reply getPatientInforByPhone(State s, Params p) {
        Patient patient = s.patientByPhone(p.get("phonenumber"));
        if (patient == null) {
            return ok("手机号未注册", null);
        }
        return ok("查询成功", profile(s, patient));
    }

    static Reply getUpdatePatientNickName(State s, Params p, Patient patient) {
        String name = p.get("NickName").trim();
        if (name.isEmpty()) {
            return fail("昵称不能为空");
        }
        patient.nickName = name;
        return ok("昵称修改成功", null);
    }

    static Reply getUpdatePatientUserName(State s, Params p, Patient patient) {
        String name = p.get("UserName").trim();
        if (name.isEmpty()) {
            return fail("姓名不能为空");
        }
        patient.userName = name;
        return ok("姓名修改成功", null);
    }

    static Reply getUpdatePatientAge(State s, Params p, Patient patient) {
        String age = p.get("Age").trim();
        if (!age.matches("\\d{1,3}") || Integer.parseInt(age) < 1 || Integer.parseInt(age) > 150) {
            return fail("年龄不正确");
        }
        patient.age = String.valueOf(Integer.parseInt(age));
        return ok("年龄修改成功", null);
    }

    static Reply getUpdatePatientSex(State s, Params p, Patient patient) {
        String sex = p.get("Sex");
        if (!sex.equals("0") && !sex.equals("1")) {
            return fail("性别不正确");
        }
        patient.sex = sex;
        return ok("性别修改成功", null);
    }

    // ---- reference data ----

    static Reply getItemsDetailList(State s, Params p) {
        List<Map<String, String>> items = s.data.items.get(p.get("enCode"));
        if (items == null) {
            return fail("字典不存在");
        }
        return ok("查询成功", items);
    }

    static Reply getVersionNumber(State s, Params p) {
        Map<String, String> v = s.data.version.get(p.get("Platform"));
        if (v == null) {
            return fail("平台不存在");
        }
        return ok("查询成功", v);
    }

    static Reply getVideoUrl(State s, Params p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("PatientVideoUrl", s.data.videoUrl);
        return ok("查询成功", m);
    }

    static Reply getUserGuidedGraph(State s, Params p) {
        List<String> pictures = s.data.guide.get(p.get("type"));
        if (pictures == null) {
            return fail("引导图不存在");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pictures.size(); i++) {
            m.put("UserPic" + (i + 1), s.baseUrl + pictures.get(i));
        }
        return ok("查询成功", m);
    }

    static Reply getDepartmentList(State s, Params p) {
        return ok("查询成功", s.data.departments);
    }

    static Reply getCounsellingRoom(State s, Params p) {
        String text = s.data.counsellingRoom.get(p.get("type"));
        if (text == null) {
            return fail("咨询室说明不存在");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("UserCounsellingRoom", text);
        return ok("查询成功", m);
    }

    // ---- consultations ----

    /** One order with its doctor, under the names the order beans use. */
    static Map<String, Object> orderRow(State s, Order o) {
        Doctor d = s.doctorById(o.doctorId);
        State.Department dep = s.department(d.F_DepartmentId);
        Record record = o.recordId == null ? null : s.recordById(o.recordId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("F_Id", o.id);
        m.put("F_OrderNum", o.orderNum);
        m.put("OrderNum", o.orderNum);
        m.put("F_OrderPayID", o.payId);
        m.put("F_TLID", o.tlid);
        m.put("F_DoctorID", d.F_Id);
        m.put("DoctorId", d.F_Id);
        m.put("F_DoServiceID", o.serviceId);
        m.put("F_PatientID", o.patientId);
        m.put("F_ReservationDate", o.rDate + " 00:00:00");
        m.put("F_ReservationTime", o.rTime);
        m.put("F_DiseaseDescription", o.diseaseDesc);
        m.put("F_ImgWrapList", o.imgWrapList);
        m.put("F_DoctorDiagnosis", o.diagnosis);
        m.put("F_PastHistory", record == null ? "" : record.f.get("F_PastHistory"));
        m.put("F_FamilyHistory", record == null ? "" : record.f.get("F_FamilyHistory"));
        m.put("F_ReservationState", s.stateCode(o));
        m.put("StateName", s.stateName(o));
        m.put("F_PayState", "1");
        m.put("F_PayType", o.payType);
        m.put("F_Payments", o.payments);
        m.put("F_PayAmount", o.payments);
        m.put("F_PayTime", o.creatorTime);
        m.put("F_OrderType", o.orderType);
        m.put("OrderTypeName", State.orderTypeName(o.orderType));
        m.put("F_StartZXTime", o.startTime);
        m.put("F_ServiceTime", String.valueOf(s.minutes(o)));
        m.put("F_SortCode", String.valueOf(o.sortCode));
        m.put("F_CreatorTime", o.creatorTime);
        m.put("F_Phone", d.F_Phone);
        m.put("F_InvitationCode", d.F_InvitationCode);
        m.put("F_OnlineState", d.F_OnlineState);
        m.put("DoctorName", d.F_UserName);
        m.put("F_HeadPortrait", d.F_HeadPortrait);
        m.put("F_HospitalName", d.F_HospitalName);
        m.put("F_DepartmentName", dep == null ? "" : dep.F_DepartmentName);
        m.put("F_SubjectName", d.F_SubjectName);
        m.put("F_TitleName", d.F_TitleName);
        m.put("EmploymentYears", d.EmploymentYears);
        m.put("F_Resume", d.F_Resume);
        return m;
    }

    static boolean isPhone(Order o) {
        return o.orderType.equals("4");
    }

    static Reply getCountMyConsultation(State s, Params p, Patient patient) {
        int phone = 0;
        int other = 0;
        for (Order o : s.orders(patient.id)) {
            if (s.active(o)) {
                if (isPhone(o)) {
                    phone++;
                } else {
                    other++;
                }
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("PhoneServiceTotal", phone);
        m.put("OtherServiceTotal", other);
        return ok("查询成功", m);
    }

    /** The patient's open video and image-text orders, the next one first. */
    static Reply getMyConsultingRoom(State s, Params p, Patient patient) {
        List<Order> open = new ArrayList<>();
        for (Order o : s.orders(patient.id)) {
            if (s.active(o) && !isPhone(o)) {
                open.add(o);
            }
        }
        if (open.isEmpty()) {
            return fail("暂无咨询订单");
        }
        Collections.sort(open, new Comparator<Order>() {
            @Override
            public int compare(Order a, Order b) {
                return (a.rDate + " " + a.rTime).compareTo(b.rDate + " " + b.rTime);
            }
        });
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order o : open) {
            rows.add(orderRow(s, o));
        }
        return ok("查询成功", rows);
    }

    static Reply getUserHowLate(State s, Params p) {
        Order o = s.orderById(p.get("keyID"));
        if (o == null) {
            return fail("订单不存在");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        if (s.refunded(o)) {
            m.put("Flag", "false");
            return ok("该订单已退款", m);
        }
        if (s.finished(o)) {
            m.put("Flag", "false");
            return ok("咨询已结束", m);
        }
        m.put("Flag", "true");
        return ok("可以咨询", m);
    }

    static Reply getInitiateChatByPat(State s, Params p, Patient patient) {
        String departmentId = p.get("departmentID");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Doctor d : s.data.doctors) {
            if (!d.F_OnlineState.equals("1") || !(departmentId.isEmpty() || departmentId.equals(d.F_DepartmentId))) {
                continue;
            }
            for (State.Service sv : d.services) {
                if (sv.F_IsServiceManage.equals("1")) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("F_Phone", d.F_Phone);
                    rows.add(m);
                    break;
                }
            }
        }
        return ok(rows.isEmpty() ? "暂无在线医生" : "查询成功", rows);
    }

    /** The patient's consultations of one kind: type "1" image-text, "2" video. */
    static Reply getPatientMailList(State s, Params p, Patient patient) {
        String type = p.get("type");
        if (!type.equals("1") && !type.equals("2")) {
            return fail("类型不正确");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order o : s.orders(patient.id)) {
            boolean imageText = o.orderType.equals("3");
            boolean video = o.orderType.equals("1") || o.orderType.equals("2");
            if (s.refunded(o) || !(type.equals("1") ? imageText : video)) {
                continue;
            }
            Doctor d = s.doctorById(o.doctorId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("F_Id", o.id);
            m.put("F_OrderID", o.id);
            m.put("F_DoctorId", d.F_Id);
            m.put("F_PatientId", patient.id);
            m.put("F_DoctorPhone", d.F_Phone);
            m.put("F_PatientPhone", patient.phone);
            m.put("DoctorName", d.F_UserName);
            m.put("DoctorHeadPortrait", d.F_HeadPortrait);
            m.put("PatientName", displayName(patient));
            m.put("PatientHeadPortrait", patient.headPortrait);
            m.put("F_ServiceTime", String.valueOf(s.minutes(o)));
            m.put("F_StartZXTime", o.startTime);
            m.put("F_CreatorTime", o.creatorTime);
            m.put("sex", patient.sex.equals("0") ? "男" : patient.sex.equals("1") ? "女" : "");
            m.put("age", patient.age);
            rows.add(m);
        }
        return ok("查询成功", rows);
    }

    static Reply getHasNotComment(State s, Params p, Patient patient) {
        Order newest = null;
        int count = 0;
        for (Order o : s.orders(patient.id)) {
            if (s.finished(o) && !s.refunded(o) && o.evaluate == null) {
                if (newest == null) {
                    newest = o;
                }
                count++;
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Count", count);
        if (newest != null) {
            m.put("F_Id", newest.id);
            m.put("F_UserName", s.doctorById(newest.doctorId).F_UserName);
        }
        return ok("查询成功", m);
    }

    static Reply getSetDefaultComment(State s, Params p, Patient patient) {
        Order o = s.orderOf(patient, p.get("orderid"));
        if (o == null) {
            return fail("订单不存在");
        }
        if (o.evaluate != null) {
            return fail("该订单已评价");
        }
        if (!s.finished(o)) {
            return fail("咨询尚未结束");
        }
        o.evaluate = "1";
        o.isSolve = "1";
        o.defaultComment = true;
        return ok("已默认评价", null);
    }

    static Reply getOrderListID(State s, Params p) {
        Order o = s.orderById(p.get("userid"));
        if (o == null) {
            return fail("订单不存在");
        }
        Doctor d = s.doctorById(o.doctorId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("F_OrderID", o.id);
        m.put("F_UserName", d.F_UserName);
        m.put("F_TitleName", d.F_TitleName);
        m.put("F_HeadPortrait", d.F_HeadPortrait);
        List<Map<String, Object>> rows = new ArrayList<>();
        rows.add(m);
        return ok("查询成功", rows);
    }

    static Reply getEvaluateInfor(State s, Params p, Patient patient) {
        Order o = s.orderOf(patient, p.get("KeyID"));
        if (o == null) {
            return fail("订单不存在");
        }
        if (s.refunded(o)) {
            return fail("该订单已退款");
        }
        if (o.startTime.isEmpty()) {
            return fail("咨询尚未开始，无法评价");
        }
        if (o.evaluate != null) {
            return fail("该订单已评价");
        }
        if (!p.get("ISevaluate").matches("[1-4]")) {
            return fail("请选择满意度");
        }
        if (!p.get("IsSolve").matches("[12]")) {
            return fail("请选择问题是否解决");
        }
        o.evaluate = p.get("ISevaluate");
        o.isSolve = p.get("IsSolve");
        o.ended = true;
        return ok("感谢您的评价", null);
    }

    static Reply getDoctorDiagnosis(State s, Params p) {
        Order o = s.orderById(p.get("keyId"));
        if (o == null) {
            return fail("订单不存在");
        }
        if (o.diagnosis.isEmpty()) {
            return fail("医生暂未填写诊断");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("F_DoctorDiagnosis", o.diagnosis);
        List<Map<String, Object>> rows = new ArrayList<>();
        rows.add(m);
        return ok("查询成功", rows);
    }

    /** Consultations that took place (the doctor started them), paged by sortcode. */
    static Reply getConsulationList(State s, Params p, Patient patient) {
        List<Order> list = new ArrayList<>();
        for (Order o : s.orders(patient.id)) {
            if (!o.startTime.isEmpty() && !s.refunded(o)) {
                list.add(o);
            }
        }
        return orderPage(s, list, p);
    }

    /** All the patient's orders, paged by sortcode. */
    static Reply getVisitOrderListByPa(State s, Params p, Patient patient) {
        return orderPage(s, s.orders(patient.id), p);
    }

    /**
     * Newest first; count per page. State "1" (refresh) gives the orders newer than sortcode,
     * State "2" (more) those older than it; sortcode "0" gives the first page either way.
     */
    static Reply orderPage(State s, List<Order> newestFirst, Params p) {
        int count;
        long cursor;
        try {
            count = Integer.parseInt(p.get("count"));
            cursor = Long.parseLong(p.get("sortcode"));
        } catch (NumberFormatException e) {
            return fail("分页参数不正确");
        }
        String state = p.get("State");
        if (count < 1 || (!state.equals("1") && !state.equals("2"))) {
            return fail("分页参数不正确");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order o : newestFirst) {
            boolean take = cursor == 0 || (state.equals("1") ? o.sortCode > cursor : o.sortCode < cursor);
            if (take && rows.size() < count) {
                rows.add(orderRow(s, o));
            }
        }
        return ok("查询成功", rows);
    }

    // ---- refunds ----

    static Reply getApplyForRefundListByPa(State s, Params p, Patient patient) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order o : s.orders(patient.id)) {
            if (s.appealOf(o.id) == null) {
                rows.add(orderRow(s, o));
            }
        }
        return ok("查询成功", rows);
    }

    static Reply getInitiateARefund(State s, Params p, Patient patient) {
        Order o = s.orderOf(patient, p.get("OrderID"));
        if (o == null) {
            return fail("订单不存在");
        }
        if (s.appealOf(o.id) != null) {
            return fail("该订单已申诉");
        }
        String reason = p.get("Reason").trim();
        if (reason.isEmpty()) {
            return fail("请填写申诉原因");
        }
        State.Appeal a = new State.Appeal();
        a.id = State.newId();
        a.orderId = o.id;
        a.patientId = patient.id;
        a.reason = reason;
        a.creatorTime = State.now();
        a.sortCode = s.nextSort();
        s.appeals.add(a);
        return ok("申诉已提交", null);
    }

    // ---- medical records ----

    static Reply getFindLastMedicalRecord(State s, Params p, Patient patient) {
        Record r = s.lastRecord(patient.id);
        if (r == null) {
            return fail("暂无病历记录");
        }
        return ok("查询成功", r.f);
    }

    /** "" stays ""; a yyyy-MM-dd date gets " 00:00:00"; anything else is null. */
    static String dateField(String text) {
        if (text.isEmpty()) {
            return "";
        }
        return State.parseDate(text) == null ? null : text + " 00:00:00";
    }

    static boolean inDictionary(State s, String enCode, String code) {
        if (code.isEmpty()) {
            return true;
        }
        for (Map<String, String> item : s.data.items.get(enCode)) {
            if (item.get("F_ItemCode").equals(code)) {
                return true;
            }
        }
        return false;
    }

    static Map<String, Object> recordId(Record r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("RecordID", r.f.get("F_Id"));
        return m;
    }

    /** Page 1 of the record attached to an order: created, or rewritten if the order has one. */
    static Reply getCreateMedicalRecord(State s, Params p, Patient patient) {
        Order o = s.orderOf(patient, p.get("orderID"));
        if (o == null) {
            return fail("订单不存在");
        }
        if (p.get("RealName").trim().isEmpty()) {
            return fail("请填写真实姓名");
        }
        if (!p.get("Sex").equals("0") && !p.get("Sex").equals("1")) {
            return fail("请选择性别");
        }
        String birthday = dateField(p.get("Birthday"));
        if (birthday == null) {
            return fail("出生日期不正确");
        }
        if (!inDictionary(s, "101", p.get("MaritalStatus"))) {
            return fail("婚姻状况不正确");
        }
        Record r = o.recordId == null ? null : s.recordById(o.recordId);
        if (r == null) {
            r = s.newRecord(patient, o);
        }
        r.f.put("F_PatientName", p.get("RealName").trim());
        r.f.put("F_Birthday", birthday);
        r.f.put("F_IDNumber", p.get("IDNumber"));
        r.f.put("F_Sex", p.get("Sex"));
        r.f.put("F_PhoneNumber", p.get("PhoneNumber"));
        r.f.put("F_MaritalStatus", p.get("MaritalStatus"));
        r.f.put("F_EmergencyContact", p.get("EmergencyContact"));
        r.f.put("F_ContactNumber", p.get("ContactNumber"));
        r.f.put("F_ContactRelationship", p.get("ContactRelationship"));
        s.touch(r);
        return ok("保存成功", recordId(r));
    }

    static Reply getUpdateMedicalRecordPage2(State s, Params p) {
        Record r = s.recordById(p.get("recordID"));
        if (r == null) {
            return fail("病历不存在");
        }
        String[][] fields = {{"BloodType", "BloodType", "F_BloodType"}, {"EducationLevel", "Education", "F_EducationLevel"},
                {"Occupation", "zhiyetype", "F_Occupation"}, {"SmokingHistory", "SmokingHistory", "F_SmokingHistory"},
                {"DrinkingHistory", "DrinkingHistory", "F_DrinkingHistory"}, {"EatingHabits", "EatingHabits", "F_EatingHabits"}};
        for (String[] f : fields) {
            if (!inDictionary(s, f[1], p.get(f[0]))) {
                return fail("选项不存在");
            }
        }
        for (String[] f : fields) {
            r.f.put(f[2], p.get(f[0]));
        }
        s.touch(r);
        return ok("保存成功", recordId(r));
    }

    static Reply getUpdateMedicalRecordPage3(State s, Params p) {
        Record r = s.recordById(p.get("recordID"));
        if (r == null) {
            return fail("病历不存在");
        }
        String operationDate = dateField(p.get("OperationDate"));
        String transfusionDate = dateField(p.get("TransfusionDate"));
        if (operationDate == null || transfusionDate == null) {
            return fail("日期不正确");
        }
        r.f.put("F_DrugAllergyHistory", p.get("DrugAllergyHistory"));
        r.f.put("F_PastHistory", p.get("PastHistory"));
        r.f.put("F_MedicationHistory", p.get("MedicationHistory"));
        r.f.put("F_OperationName", p.get("OperationName"));
        r.f.put("F_OperationDate", operationDate);
        r.f.put("F_TransfusionDate", transfusionDate);
        r.f.put("F_FamilyHistory", p.get("FamilyHistory"));
        r.f.put("F_GeneticHistory", p.get("GeneticHistory"));
        s.touch(r);
        return ok("病历已提交", recordId(r));
    }
}
