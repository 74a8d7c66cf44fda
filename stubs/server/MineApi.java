// Part of the stand-in for the app's back end: the endpoints of the app's mine module (module/mine/network/IRequest).
package server;

import server.StandInServer.Params;
import server.StandInServer.Reply;
import server.StandInServer.Routes;
import server.State.Grade;
import server.State.Order;
import server.State.Patient;
import server.State.Payment;
import server.State.Record;
import server.State.Service;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static server.StandInServer.fail;
import static server.StandInServer.ok;

class MineApi {

    static void register(Routes r) {
        r.signed("api/PublicData/UploadImg", MineApi::uploadImg);
        r.signed("api/PublicData/GetAPPAlipayCommonParam", MineApi::getAPPAlipayCommonParam);
        r.signed("api/PatientInfor/GetUpdatePatientPassword", "keyID", MineApi::getUpdatePatientPassword);
        r.signed("api/PublicData/GetMembershipGradeList", MineApi::getMembershipGradeList);
        r.signed("api/PatientInfor/GetMyTCollectionList", "userID", MineApi::getMyTCollectionList);
        r.signed("api/PublicData/GetAboutUsInfor", MineApi::getAboutUsInfor);
        r.signed("api/PatientInfor/GetBuyMember", "userid", MineApi::getBuyMember);
        r.signed("api/PatientInfor/GetPortaldoctor", "Userid", MineApi::getPortaldoctor);
        r.signed("api/PatientInfor/GetPortaldoctorV2", "Userid", MineApi::getPortaldoctorV2);
        r.signed("api/PatientInfor/GetPortaldoctorV3", "Userid", MineApi::getPortaldoctorV3);
        r.unsigned("api/PatientInfor/GetInvitationInfoByPa", MineApi::getInvitationInfoByPa);
        r.unsigned("api/PatientInfor/GetMyIntegralDetails", "UserId", MineApi::getMyIntegralDetails);
        r.signed("api/PatientInfor/GetPatientBindingMobile", MineApi::getPatientBindingMobile);
        r.unsigned("api/PatientInfor/GetMemorandum", MineApi::getMemorandum);
        r.signed("api/PatientInfor/GetCopyLastMedicalRecord", "keyID", MineApi::getCopyLastMedicalRecord);
    }

    /** Decodes the Base64 picture and keeps it; ImgUrl is its path on this server. */
    static Reply uploadImg(State s, Params p) {
        String base64 = p.get("Base64Str");
        if (base64.trim().isEmpty()) {
            return fail("图片不能为空");
        }
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            return fail("图片格式不正确");
        }
        if (bytes.length == 0) {
            return fail("图片格式不正确");
        }
        String name = p.get("saveName").replaceAll("[^A-Za-z0-9._-]", "");
        if (name.isEmpty()) {
            name = "image.png";
        }
        String path = "Upload/Medical/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/"
                + State.newId().substring(0, 8) + "_" + name;
        s.files.put(path, bytes);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ImgUrl", path);
        return ok("上传成功", m);
    }

    /**
     * Creates a pending payment order for the amount: apppaytype "1" answers WeChat's app-pay
     * parameters (a list, wxjson), "0" the Alipay order string (an object).
     */
    static Reply getAPPAlipayCommonParam(State s, Params p) {
        double amount = State.money(p.get("_total_fee"));
        if (amount <= 0) {
            return fail("支付金额不正确");
        }
        if (!p.get("type").equals("1")) {
            return fail("支付类型不正确");
        }
        Map<String, String> conf = s.data.payment;
        String apppaytype = p.get("apppaytype");
        if (apppaytype.equals("1")) {
            Payment pay = s.newPayment("2", State.money(amount));
            Map<String, String> wx = new TreeMap<>();
            wx.put("appid", conf.get("wechatAppId"));
            wx.put("partnerid", conf.get("wechatPartnerId"));
            // The prepayid is made up here from the trade number and six random digits. In WeChat
            // Pay it comes back from WeChat's unified-order call, and the app then passes it to
            // the WeChat SDK.
            wx.put("prepayid", "wx" + pay.outTradeNo + s.randomDigits(6));
            wx.put("package", "Sign=WXPay");
            wx.put("noncestr", State.md5(pay.outTradeNo + s.randomDigits(8)));
            wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.put("sign", StandInServer.sign(wx, conf.get("wechatKey")));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("wxjson", StandInServer.GSON.toJson(wx));
            m.put("out_trade_no", pay.outTradeNo);
            List<Map<String, Object>> rows = new ArrayList<>();
            rows.add(m);
            return ok("下单成功", rows);
        }
        if (apppaytype.equals("0")) {
            Payment pay = s.newPayment("1", State.money(amount));
            Map<String, String> biz = new LinkedHashMap<>();
            biz.put("out_trade_no", pay.outTradeNo);
            biz.put("total_amount", pay.amount);
            biz.put("subject", "问诊平台订单");
            biz.put("product_code", "QUICK_MSECURITY_PAY");
            biz.put("timeout_express", "30m");
            Map<String, String> ali = new TreeMap<>();
            ali.put("app_id", conf.get("alipayAppId"));
            ali.put("biz_content", StandInServer.GSON.toJson(biz));
            ali.put("charset", "utf-8");
            ali.put("format", "JSON");
            ali.put("method", "alipay.trade.app.pay");
            ali.put("sign_type", "RSA2");
            ali.put("timestamp", pay.createTime);
            ali.put("version", "1.0");
            StringBuilder plain = new StringBuilder();
            StringBuilder encoded = new StringBuilder();
            for (Map.Entry<String, String> e : ali.entrySet()) {
                plain.append(plain.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
                encoded.append(encoded.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(encode(e.getValue()));
            }
            // The sign_type above says RSA2, but this stub signs with a lower-case MD5 hex of the
            // joined string followed by alipayKey. Alipay expects an RSA2 sign, which is a Base64
            // SHA256-with-RSA signature made with the merchant's private key.
            String sign = State.md5(plain + conf.get("alipayKey"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("APPAlipayStr", encoded + "&sign=" + sign);
            return ok("下单成功", m);
        }
        return fail("支付方式不正确");
    }

    static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static Reply getUpdatePatientPassword(State s, Params p, Patient patient) {
        if (UserApi.emptyPassword(p.get("Password"))) {
            return fail("密码不能为空");
        }
        patient.password = p.get("Password").toLowerCase();
        return ok("密码修改成功", null);
    }

    static Reply getMembershipGradeList(State s, Params p) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Grade g : s.data.vipGrades) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("F_Id", g.F_Id);
            m.put("F_RankName", g.F_RankName);
            m.put("F_ValueAmount", g.F_ValueAmount);
            m.put("F_Description", g.F_Description);
            m.put("F_RankPower", g.F_RankPower);
            m.put("F_EffectiveMonth", g.F_EffectiveMonth);
            m.put("F_SortCode", g.F_SortCode);
            m.put("MGPrivilege", g.MGPrivilege);
            rows.add(m);
        }
        return ok("查询成功", rows);
    }

    static Reply getAboutUsInfor(State s, Params p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Aboutus", s.data.aboutUs);
        return ok("查询成功", m);
    }

    /** The patient's collected posts, newest first, paged by page number (sortcode); F_Id is the post's author. */
    static Reply getMyTCollectionList(State s, Params p, Patient patient) {
        List<State.Collection> mine = new ArrayList<>();
        for (State.Collection c : State.newestFirst(s.collections)) {
            if (c.patientId.equals(patient.id)) {
                mine.add(c);
            }
        }
        List<State.Collection> page = TieApi.page(mine, p);
        if (page == null) {
            return fail("分页参数不正确");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Collection c : page) {
            State.Post post = s.postById(c.postId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("F_Id", post.authorId);
            m.put("F_TfId", post.id);
            m.putAll(TieApi.author(s, post));
            m.put("F_TalkInfor", post.talkInfor);
            m.put("F_CreatorTime", post.creatorTime);
            rows.add(m);
        }
        return ok("查询成功", rows);
    }

    /** The latest paid payment of this kind and amount that no purchase used yet. */
    static Payment unusedPayment(State s, String payType, String amount) {
        for (int i = s.payments.size() - 1; i >= 0; i--) {
            Payment pay = s.payments.get(i);
            if (pay.paid && pay.usedFor == null && pay.payType.equals(payType) && State.sameMoney(amount, State.money(pay.amount))) {
                return pay;
            }
        }
        return null;
    }

    static Reply getBuyMember(State s, Params p, Patient patient) {
        if (!p.get("usertype").equals("1")) {
            return fail("用户类型不正确");
        }
        Grade grade = s.grade(p.get("mgid"));
        if (grade == null) {
            return fail("会员等级不存在");
        }
        if (!State.sameMoney(p.get("payments"), State.money(grade.F_ValueAmount))) {
            return fail("支付金额与会员价格不符");
        }
        Payment pay = unusedPayment(s, p.get("payType"), p.get("payments"));
        if (pay == null) {
            return fail("未查询到支付记录");
        }
        pay.usedFor = "vip:" + grade.F_Id;
        Calendar until = Calendar.getInstance();
        if (grade.F_Id.equals(patient.gradeId) && s.vipGrade(patient) != null) {
            until = State.calendar(patient.vipUntil);
        }
        until.add(Calendar.MONTH, Integer.parseInt(grade.F_EffectiveMonth));
        patient.gradeId = grade.F_Id;
        patient.vipUntil = new SimpleDateFormat(State.DATE_TIME).format(until.getTime());
        return ok("购买成功", null);
    }

    static Reply getPortaldoctor(State s, Params p, Patient patient) {
        return placeOrder(s, p, patient, false, false);
    }

    static Reply getPortaldoctorV2(State s, Params p, Patient patient) {
        return placeOrder(s, p, patient, true, false);
    }

    static Reply getPortaldoctorV3(State s, Params p, Patient patient) {
        return placeOrder(s, p, patient, true, true);
    }

    /**
     * The order after payment: the payment (PayID, or for the first version the latest unused
     * one of that amount) must be paid, unused and of the service's price (VIP price for
     * members); then the same rules as GetCheckIsPossible.
     */
    static Reply placeOrder(State s, Params p, Patient patient, boolean withPayId, boolean phone) {
        Service sv = DoctorApi.doctorService(s, p);
        if (sv == null) {
            return fail("该服务不存在");
        }
        if (sv.F_ConsultingMode.equals("4") != phone) {
            return fail("咨询类型与服务不符");
        }
        Payment pay = withPayId ? s.paymentById(p.get("PayID")) : unusedPayment(s, p.get("PayType"), p.get("Payments"));
        if (pay == null) {
            return fail("未查询到支付记录");
        }
        if (!pay.paid) {
            return fail("订单尚未支付");
        }
        if (pay.usedFor != null) {
            return fail("该支付已使用");
        }
        if (!pay.payType.equals(p.get("PayType"))) {
            return fail("支付方式不符");
        }
        double paid = State.money(pay.amount);
        if (!State.sameMoney(p.get("Payments"), paid) || !State.sameMoney(p.get("PayAmount"), paid)) {
            return fail("支付金额不符");
        }
        Grade grade = s.vipGrade(patient);
        double price = State.money(sv.F_ServicePrice) * (grade == null ? 1 : State.money(grade.F_RankPower));
        if (Math.abs(price - paid) >= 0.005) {
            return fail("支付金额与服务价格不符");
        }
        String rDate = phone || p.get("RDate").isEmpty() ? State.today() : p.get("RDate");
        String rTime = phone || p.get("RTime").isEmpty() ? State.nowTime() : p.get("RTime");
        String refusal = DoctorApi.checkOrder(s, patient, sv, phone ? "" : p.get("OrderType"), rDate, rTime);
        if (refusal != null) {
            return fail(refusal);
        }
        Order o = s.newOrder(patient, sv, pay, rDate, rTime, p.get("DiseaseDesc"), p.get("ImgWrapList"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("F_ID", o.id);
        return ok("下单成功", m);
    }

    /** An endtime as the upper bound of creation times: millis or a date-time; else no bound. */
    static String upperBound(String endtime) {
        if (endtime.matches("\\d{10,13}")) {
            long t = Long.parseLong(endtime);
            return new SimpleDateFormat(State.DATE_TIME).format(new Date(endtime.length() == 10 ? t * 1000 : t));
        }
        return endtime.matches("\\d{4}-\\d{2}-\\d{2}.*") ? endtime : "9999";
    }

    static int count(Params p) {
        try {
            return Math.max(1, Integer.parseInt(p.get("count")));
        } catch (NumberFormatException e) {
            return 10;
        }
    }

    /** Patients registered with this invitation code up to endtime, newest first. */
    static Reply getInvitationInfoByPa(State s, Params p) {
        String code = p.get("InvitationCode");
        if (s.patientByInvitation(code) == null) {
            return fail("邀请码不存在");
        }
        String bound = upperBound(p.get("endtime"));
        int count = count(p);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Patient invited : State.newestFirst(s.patients)) {
            if (invited.inviterCode.equals(code) && invited.creatorTime.compareTo(bound) <= 0 && rows.size() < count) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("F_Id", invited.id);
                m.put("F_UserName", UserApi.displayName(invited));
                m.put("F_Phone", invited.phone);
                m.put("F_HeadPortrait", invited.headPortrait);
                m.put("F_CreatorTime", invited.creatorTime);
                rows.add(m);
            }
        }
        return ok("查询成功", rows);
    }

    /** Points earned by inviting, up to endtime, newest first; allsum is the total. */
    static Reply getMyIntegralDetails(State s, Params p, Patient patient) {
        String bound = upperBound(p.get("endtime"));
        int total = 0;
        List<State.Points> all = s.points(patient.id);
        for (State.Points pt : all) {
            total += Integer.parseInt(pt.num);
        }
        int count = count(p);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Points pt : all) {
            if (pt.creatorTime.compareTo(bound) <= 0 && rows.size() < count) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("F_Id", pt.id);
                m.put("F_IntegralNum", pt.num);
                m.put("F_IntegralDescription", pt.description);
                m.put("F_UserID", pt.fromUserId);
                m.put("F_UserName", pt.fromUserName);
                m.put("F_CreatorTime", pt.creatorTime);
                m.put("F_UserType", "1");
                m.put("allsum", String.valueOf(total));
                rows.add(m);
            }
        }
        return ok("查询成功", rows);
    }

    /** Binds a third-party OpenID to the account of a registered phone and logs it in. */
    static Reply getPatientBindingMobile(State s, Params p) {
        String openId = p.get("OpenID");
        String type = p.get("type");
        if (openId.isEmpty() || type.isEmpty()) {
            return fail(2, "缺少第三方账号信息");
        }
        Patient patient = s.patientByPhone(p.get("PhoneNumber"));
        if (patient == null) {
            return ok("手机号未注册", null);
        }
        Patient bound = s.patientByOpenId(type, openId);
        if (bound != null && bound != patient) {
            return fail("该账号已绑定其他手机号");
        }
        String existing = patient.openIds.get(type);
        if (existing != null && !existing.equals(openId)) {
            return fail("该手机号已绑定其他账号");
        }
        patient.openIds.put(type, openId);
        return ok("绑定成功", UserApi.login(s, patient));
    }

    static Reply getMemorandum(State s, Params p) {
        Order o = s.orderById(p.get("KeyID"));
        if (o == null) {
            return fail("订单不存在");
        }
        if (p.get("DiseaseDesc").trim().isEmpty()) {
            return fail("咨询留言不能为空");
        }
        o.diseaseDesc = p.get("DiseaseDesc").trim();
        o.imgWrapList = p.get("ImgWrapList");
        return ok("留言已保存", null);
    }

    /** Copies the patient's last record onto this order. */
    static Reply getCopyLastMedicalRecord(State s, Params p, Patient patient) {
        Order o = s.orderOf(patient, p.get("orderID"));
        if (o == null) {
            return fail("订单不存在");
        }
        Record last = s.lastRecord(patient.id);
        if (last == null) {
            return fail("暂无可复制的病历");
        }
        if (o.id.equals(last.f.get("F_VisitOrderID"))) {
            return ok("病历已关联", null);
        }
        Record r = s.newRecord(patient, o);
        for (Map.Entry<String, String> e : last.f.entrySet()) {
            if (!e.getKey().equals("F_Id") && !e.getKey().equals("F_VisitOrderID") && !e.getKey().equals("F_CreatorTime")) {
                r.f.put(e.getKey(), e.getValue());
            }
        }
        s.touch(r);
        return ok("病历已复制", null);
    }
}
