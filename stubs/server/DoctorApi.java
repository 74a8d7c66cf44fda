// Part of the stand-in for the app's back end: the endpoints of the app's doctor module (module/doctor/network/IRequest).
package server;

import server.StandInServer.Params;
import server.StandInServer.Reply;
import server.StandInServer.Routes;
import server.State.Doctor;
import server.State.Order;
import server.State.Patient;
import server.State.Service;
import server.State.Slot;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.StandInServer.fail;
import static server.StandInServer.ok;

class DoctorApi {

    static void register(Routes r) {
        r.signed("api/DoctorInfor/GetDoctorList", DoctorApi::getDoctorList);
        r.signed("api/DoctorInfor/GetDoctorListByVideo2", DoctorApi::getDoctorListByVideo2);
        r.signed("api/DoctorInfor/GetDoctorListByImageText2", DoctorApi::getDoctorListByImageText2);
        r.signed("api/DoctorInfor/GetDoctorInforByPid", DoctorApi::getDoctorInforByPid);
        r.signed("api/PublicData/GetTextRule", DoctorApi::getTextRule);
        r.signed("api/PatientInfor/GetCheckIsPossible", "userid", DoctorApi::getCheckIsPossible);
        r.signed("api/PatientInfor/GetCanCreatePhoneService", "Userid", DoctorApi::getCanCreatePhoneService);
        r.signed("api/PatientInfor/GetPaReservationDate", DoctorApi::getPaReservationDate);
        r.signed("api/PatientInfor/GetLikeADoctor", "userid", DoctorApi::getLikeADoctor);
    }

    static String departmentName(State s, Doctor d) {
        State.Department dep = s.department(d.F_DepartmentId);
        return dep == null ? "" : dep.F_DepartmentName;
    }

    static String minimumPrice(Doctor d) {
        double min = -1;
        for (Service sv : d.services) {
            double price = State.money(sv.F_ServicePrice);
            if (sv.F_IsServiceManage.equals("1") && (min < 0 || price < min)) {
                min = price;
            }
        }
        return State.money(Math.max(min, 0));
    }

    /** A doctor as GetFindDoctorObj lists it, with the follow flag for this patient. */
    static Map<String, Object> listRow(State s, Doctor d, String patientId) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("F_Id", d.F_Id);
        m.put("F_UserName", d.F_UserName);
        m.put("F_HeadPortrait", d.F_HeadPortrait);
        m.put("F_Introduce", d.F_Introduce);
        m.put("F_HospitalName", d.F_HospitalName);
        m.put("F_DepartmentName", departmentName(s, d));
        m.put("F_SubjectName", d.F_SubjectName);
        m.put("F_TitleName", d.F_TitleName);
        m.put("MinimumPrice", minimumPrice(d));
        m.put("ISFollow", s.followOf(patientId, d.F_Id) == null ? "0" : "1");
        m.put("F_BeGoodAt", d.F_BeGoodAt);
        m.put("F_OnlineState", d.F_OnlineState);
        List<Map<String, Object>> services = new ArrayList<>();
        for (Service sv : d.services) {
            Map<String, Object> sm = new LinkedHashMap<>();
            sm.put("F_ServiceName", sv.F_ServiceName);
            sm.put("F_ServicePrice", sv.F_ServicePrice);
            sm.put("F_SingleTimes", sv.F_SingleTimes);
            sm.put("F_IsServiceManage", sv.F_IsServiceManage);
            sm.put("F_ConsultingMode", sv.F_ConsultingMode);
            services.add(sm);
        }
        m.put("MGPrivilege", services);
        return m;
    }

    static Reply getDoctorList(State s, Params p) {
        String name = p.get("doctorname").trim();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Doctor d : s.data.doctors) {
            if (d.F_UserName.contains(name)) {
                rows.add(listRow(s, d, p.get("userid")));
            }
        }
        return ok("查询成功", rows);
    }

    static Reply getDoctorListByVideo2(State s, Params p) {
        return listByMode(s, p, "1", "2");
    }

    static Reply getDoctorListByImageText2(State s, Params p) {
        return listByMode(s, p, "3");
    }

    /** Doctors offering one of these consulting modes, filtered by name and department. */
    static Reply listByMode(State s, Params p, String... modes) {
        String name = p.get("doctorname").trim();
        String departmentId = p.get("departmentid");
        if (!departmentId.isEmpty() && s.department(departmentId) == null) {
            return fail("科室不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Doctor d : s.data.doctors) {
            boolean offers = false;
            for (Service sv : d.services) {
                offers |= Arrays.asList(modes).contains(sv.F_ConsultingMode);
            }
            if (offers && d.F_UserName.contains(name)
                    && (departmentId.isEmpty() || departmentId.equals(d.F_DepartmentId))) {
                rows.add(listRow(s, d, p.get("userid")));
            }
        }
        return ok("查询成功", rows);
    }

    static Reply getDoctorInforByPid(State s, Params p) {
        Doctor d = s.doctorById(p.get("keyID"));
        if (d == null) {
            return fail("医生不存在");
        }
        int followers = 0;
        boolean managed = false;
        for (State.Follow f : s.follows) {
            if (f.doctorId.equals(d.F_Id)) {
                followers++;
            }
        }
        List<Map<String, Object>> services = new ArrayList<>();
        for (Service sv : d.services) {
            managed |= sv.F_IsServiceManage.equals("1");
            Map<String, Object> sm = new LinkedHashMap<>();
            sm.put("F_SId", sv.F_SId);
            sm.put("F_ServiceName", sv.F_ServiceName);
            sm.put("F_ServicePrice", sv.F_ServicePrice);
            sm.put("F_ConsultingMode", sv.F_ConsultingMode);
            sm.put("F_SingleTimes", sv.F_SingleTimes);
            sm.put("F_IsServiceManage", sv.F_IsServiceManage);
            services.add(sm);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("F_Id", d.F_Id);
        m.put("F_UserName", d.F_UserName);
        m.put("F_HeadPortrait", d.F_HeadPortrait);
        m.put("F_InvitationCode", d.F_InvitationCode);
        m.put("F_Introduce", d.F_Introduce);
        m.put("F_HospitalName", d.F_HospitalName);
        m.put("F_DepartmentName", departmentName(s, d));
        m.put("F_SubjectName", d.F_SubjectName);
        m.put("F_TitleName", d.F_TitleName);
        m.put("ISFollow", s.followOf(p.get("userid"), d.F_Id) == null ? "0" : "1");
        m.put("F_ImgWrapList", d.F_ImgWrapList);
        m.put("F_BeGoodAt", d.F_BeGoodAt);
        m.put("F_Resume", d.F_Resume);
        m.put("MinimumPrice", minimumPrice(d));
        m.put("F_IsServiceManage", managed ? "1" : "0");
        m.put("F_OnlineState", d.F_OnlineState);
        m.put("FollowNum", String.valueOf(followers));
        m.put("F_Phone", d.F_Phone);
        m.put("MGPrivilege", services);
        return ok("查询成功", m);
    }

    static Reply getTextRule(State s, Params p) {
        String rule = s.data.rules.get(p.get("code"));
        if (rule == null) {
            return fail("规则不存在");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("F_Rule", rule);
        return ok("查询成功", m);
    }

    static boolean booked(State s, Doctor d, String date, Slot slot) {
        for (Order o : s.orders) {
            if (o.doctorId.equals(d.F_Id) && o.rDate.equals(date) && o.rTime.equals(slot.F_SetTime) && !s.refunded(o)) {
                return true;
            }
        }
        return false;
    }

    /** The service DoServiceID if it is one of doctor DoctorID's, else null. */
    static Service doctorService(State s, Params p) {
        Doctor d = s.doctorById(p.get("DoctorID"));
        Service sv = s.serviceById(p.get("DoServiceID"));
        return d == null || sv == null || sv.doctor != d ? null : sv;
    }

    /**
     * The rules before an order of this service: offered, of the type asked, no unfinished
     * consultation of the same kind, a date not past, and a slot that is on the schedule, free
     * and still to come. Returns the refusal, or null.
     */
    static String checkOrder(State s, Patient patient, Service sv, String orderType, String rDate, String rTime) {
        if (!sv.F_IsServiceManage.equals("1")) {
            return "该专家暂未开通此服务";
        }
        if (!orderType.isEmpty() && !orderType.equals(sv.F_ConsultingMode)) {
            return "咨询类型与服务不符";
        }
        boolean phone = sv.F_ConsultingMode.equals("4");
        for (Order o : s.orders(patient.id)) {
            if (s.active(o) && UserApi.isPhone(o) == phone) {
                return phone ? "您有未完成的电话咨询，请完成后再下单" : "您有未结束的咨询，请结束后再预约";
            }
        }
        if (phone) {
            return null;
        }
        if (State.parseDate(rDate) == null) {
            return "预约日期不正确";
        }
        if (rDate.compareTo(State.today()) < 0) {
            return "预约日期已过";
        }
        if (rTime.contains("-")) {
            Slot slot = State.slotAt(sv.doctor, rTime);
            if (slot == null) {
                return "该时段不在专家排班内";
            }
            if (booked(s, sv.doctor, rDate, slot)) {
                return "该时段已被预约";
            }
            if (rDate.equals(State.today()) && rTime.split("-")[0].compareTo(State.nowTime()) <= 0) {
                return "该时段已过";
            }
        }
        return null;
    }

    static Reply getCheckIsPossible(State s, Params p, Patient patient) {
        Service sv = doctorService(s, p);
        if (sv == null) {
            return fail("该服务不存在");
        }
        if (sv.F_ConsultingMode.equals("4")) {
            return fail("咨询类型与服务不符");
        }
        String refusal = checkOrder(s, patient, sv, p.get("OrderType"), p.get("RDate"), p.get("RTime"));
        return refusal == null ? ok("可以预约", null) : fail(refusal);
    }

    static Reply getCanCreatePhoneService(State s, Params p, Patient patient) {
        Service sv = doctorService(s, p);
        if (sv == null) {
            return fail("该服务不存在");
        }
        if (!sv.F_ConsultingMode.equals("4")) {
            return fail("该服务不是电话咨询");
        }
        String refusal = checkOrder(s, patient, sv, "", "", "");
        return refusal == null ? ok("可以下单", null) : fail(refusal);
    }

    /** The doctor's slots for each day from startdate to enddate, booked ones with IsState 1. */
    static Reply getPaReservationDate(State s, Params p) {
        Doctor d = s.doctorById(p.get("userid"));
        if (d == null) {
            return fail("医生不存在");
        }
        Date start = State.parseDate(p.get("startdate"));
        Date end = State.parseDate(p.get("enddate"));
        if (start == null || end == null || start.after(end)) {
            return fail("日期不正确");
        }
        String[] weekdays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar c = Calendar.getInstance();
        c.setTime(start);
        SimpleDateFormat dateFormat = new SimpleDateFormat(State.DATE);
        List<Map<String, Object>> days = new ArrayList<>();
        while (!c.getTime().after(end) && days.size() < 31) {
            String date = dateFormat.format(c.getTime());
            List<Map<String, Object>> slots = new ArrayList<>();
            for (Slot slot : d.schedule) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("F_Id", slot.F_TLID + "-" + date);
                m.put("F_TLID", slot.F_TLID);
                m.put("F_SetDate", date);
                m.put("F_SetTime", slot.F_SetTime);
                m.put("IsState", booked(s, d, date, slot) ? 1 : 0);
                slots.add(m);
            }
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("dateinfor", date);
            day.put("dateday", weekdays[c.get(Calendar.DAY_OF_WEEK) - 1]);
            day.put("datetimelist", slots);
            days.add(day);
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return ok("查询成功", days);
    }

    /** A doctor by id, by invitation code, or by a studio QR link carrying "vcode=<code>". */
    static Doctor findDoctor(State s, String key) {
        Doctor d = s.doctorById(key);
        if (d == null) {
            d = s.doctorByInvitation(key);
        }
        int at = key.indexOf("vcode=");
        if (d == null && at >= 0) {
            String code = key.substring(at + "vcode=".length());
            d = s.doctorByInvitation(code.split("&")[0]);
        }
        return d;
    }

    /** type "1" follows, "2" unfollows. */
    static Reply getLikeADoctor(State s, Params p, Patient patient) {
        Doctor d = findDoctor(s, p.get("doctoruserid"));
        if (d == null) {
            return fail("医生不存在");
        }
        State.Follow f = s.followOf(patient.id, d.F_Id);
        if (p.get("type").equals("1")) {
            if (f != null) {
                return fail("您已关注该医生");
            }
            f = new State.Follow();
            f.patientId = patient.id;
            f.doctorId = d.F_Id;
            f.sortCode = s.nextSort();
            s.follows.add(f);
            return ok("关注成功", null);
        }
        if (p.get("type").equals("2")) {
            if (f == null) {
                return fail("您还未关注该医生");
            }
            s.follows.remove(f);
            return ok("已取消关注", null);
        }
        return fail("关注类型不正确");
    }
}
