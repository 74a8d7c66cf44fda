package com.pelnodor.nephrologypatient.mine;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.hyphenate.chat.ChatClient;
import com.pelnodor.nephrologypatient.GetSign;
import com.pelnodor.nephrologypatient.Host;
import com.pelnodor.nephrologypatient.module.doctor.activity.DoctorDetailActivity;
import com.pelnodor.nephrologypatient.module.doctor.activity.FindDoctorActivity;
import com.pelnodor.nephrologypatient.module.mine.activity.*;
import com.pelnodor.nephrologypatient.module.user.activity.LoginActivity;
import com.pelnodor.nephrologypatient.module.user.activity.MainActivity;
import com.pelnodor.nephrologypatient.module.user.activity.H5WebSitesActivity;
import com.pelnodor.nephrologypatient.tools.MD5Util;
import com.pelnodor.nephrologypatient.tools.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.State;

import static org.junit.Assert.*;

/** One test per job of the profile and the screens reached from it. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    static final String PHONE = "13800000001";
    Host host;
    State.Patient me;

    @Before
    public void setUp() {
        host = new Host();
        me = host.signIn(PHONE);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    // ---- helpers shared with MineRulesTest ----

    /** Calls a signed endpoint as the patient's app did earlier (following, collecting, registering, ...). */
    static String call(Host host, String path, String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        m.put("sign", GetSign.getSign(m));
        StringBuilder q = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : m.entrySet()) {
                q.append(q.length() == 0 ? "?" : "&").append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            try (InputStream in = new URL(host.server.baseUrl() + path + q).openStream()) {
                String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                assertTrue(body, body.contains("\"ErrCode\":0"));
                return body;
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A finished consultation with the doctor's diagnosis, as the doctor's app leaves it. */
    static State.Order consulted(Host host, State.Patient p, String service, String diagnosis) {
        State s = host.server.state();
        State.Order o = s.placeOrder(p.id, service, new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), "10:00");
        s.startConsultation(o.id);
        s.endConsultation(o.id);
        s.writeDiagnosis(o.id, diagnosis);
        return o;
    }

    static RecyclerView list(Host host, String id) {
        return (RecyclerView) host.find(id);
    }

    static int count(Host host, String id) {
        return list(host, id).getAdapter().getItemCount();
    }

    /** The texts of each row of a list that shows, one string per row. */
    static List<String> rows(Host host, String id) {
        RecyclerView rv = list(host, id);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(String.join(" ", Host.texts(rv.getChildAt(i))));
        }
        return out;
    }

    static View row(Host host, String listId, int index, String viewId) {
        rows(host, listId);
        View r = list(host, listId).getChildAt(index);
        if (viewId == null) {
            return r;
        }
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(viewId, "id", RuntimeEnvironment.getApplication().getPackageName());
        return r.findViewById(id);
    }

    /** Pulls the list down (refresh) or up (load more). */
    static void pull(Host host, boolean down) {
        android.view.ViewGroup ptr = (android.view.ViewGroup) host.find("ptrLayout");
        for (int i = 0; !down && i < ptr.getChildCount(); i++) {
            if (ptr.getChildAt(i) instanceof RecyclerView) {
                RecyclerView rv = (RecyclerView) ptr.getChildAt(i);
                rv.scrollToPosition(Math.max(0, rv.getAdapter().getItemCount() - 1));
                host.advance(100);
            }
        }
        float from = down ? 50 : 400;
        float to = down ? 400 : 50;
        long t = SystemClock.uptimeMillis();
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        for (int i = 1; i <= 4; i++) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 100, from + (to - from) * i / 4, 0));
        }
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, to, 0));
        host.settle();
    }

    static String all(Host host) {
        return String.join(" ", host.texts());
    }

    // ---- the jobs ----

    @Test
    public void job1_profileShowsThePatientOpensEveryEntryClearsCacheAndSignsOut() {
        me.userName = "张三";
        host.start(PeopleActivity.class);
        assertTrue(host.texts().contains("张三"));
        String[][] entries = {{"tv_setting", "SettingActivity"}, {"tv_user_code", "MyQrcodeActivity"},
                {"tv_my_invitation", "MyInvitationActivity"}, {"tv_my_invitation_patient", "MyInvitationPatientActivity"},
                {"tv_user_Vip", "MyVipActivity"}, {"tv_user_record", "MakeRecordActivity"},
                {"tv_user_hostory", "ConsultationRecordActivity"}, {"tv_user_return", "ReturnRecordActivity"},
                {"tv_user_attention", "MyAttentionActivity"}, {"tv_user_collection", "MyCollectionActivity"},
                {"tv_about_me", "H5WebSitesActivity"}};
        for (String[] e : entries) {
            host.click(e[0]);
            assertEquals(e[1], host.top().getClass().getSimpleName());
            host.top().finish();
            host.settle();
            assertTrue(host.top() instanceof PeopleActivity);
        }
        host.click(host.find("tv_user_clear"));
        assertTrue(host.texts().contains("确定清除缓存吗？"));
        host.click("tv_cancel");
        assertNull(host.dialog());
        host.click("tv_user_clear");
        host.click("tv_sure");
        assertEquals("清除成功", host.toast());

        host.click("tv_exit_login");
        assertNull(host.top());
        assertEquals("", PreferenceUtils.getPrefString(RuntimeEnvironment.getApplication(), "user_id", "x"));
        assertFalse(ChatClient.getInstance().isLoggedInBefore());
        host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertTrue(host.top() instanceof LoginActivity);
    }

    @Test
    public void job2_settingsChangeNicknameNameAndPassword() {
        host.start(PeopleActivity.class);
        host.click("tv_setting");
        host.click("ll_nickname");
        assertTrue(host.top() instanceof EditInfoActivity);
        host.type("ed_info", " 小张 ");
        host.click("tv_sure");
        assertEquals("昵称修改成功", host.toast());
        assertTrue(host.top() instanceof SettingActivity);
        host.click("ll_name");
        host.type("ed_info", "张三");
        host.click("tv_sure");
        assertTrue(host.top() instanceof SettingActivity);
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("小张", "张三")));
        assertEquals("小张", me.nickName);
        host.back();
        assertTrue(host.top() instanceof PeopleActivity);
        assertTrue(host.texts().contains("张三"));

        host.click("tv_setting");
        host.click("ll_update_pwd");
        assertTrue(host.texts().contains(PHONE));
        host.click("tv_get_code");
        host.type("ed_code", host.server.state().smsCode(PHONE));
        host.click("layout_next");
        assertTrue(host.top() instanceof SetNewPwdActivity);
        host.type("ed_pwd", "abc12345");
        host.type("ed_pwd_again", "abc12345");
        host.click("tv_sure");
        assertEquals("密码修改成功", host.toast());
        assertTrue(host.top() instanceof SettingActivity);
        assertEquals(MD5Util.MD5("abc12345"), me.password);
    }

    @Test
    public void job3_vipGradesBuyOneAndBecomeMember() {
        host.start(PeopleActivity.class);
        host.click("tv_user_Vip");
        assertTrue(host.texts().contains("您还不是会员"));
        assertEquals(2, rows(host, "rcv_first").size());
        host.click(row(host, "rcv_first", 1, null));
        assertEquals("199.00", ((android.widget.TextView) host.find("tv_numPrices")).getText().toString());
        assertEquals(3, rows(host, "rcv_second").size());
        assertTrue(rows(host, "rcv_second").get(2).contains("健康档案"));
        host.click("tv_Pay");
        assertTrue(host.texts().contains("¥ 199.00"));
        host.click("layout_alipay");
        host.click("layout_next");
        assertEquals("支付失败", host.toast());
        assertTrue(host.top() instanceof BuyVipActivity);

        State s = host.server.state();
        s.markPaid(s.latestPayment());
        host.top().sendBroadcast(new Intent("com.pay").putExtra("code", "9000").putExtra("from", "alipay")
                .putExtra("out_trade_no", s.latestPayment()));
        host.settle();
        assertTrue(host.top() instanceof PaymentSuccessActivity);
        assertTrue(host.texts().contains("199.00"));
        host.click("tv_back");
        assertTrue(host.top() instanceof PeopleActivity);
        host.click("tv_user_Vip");
        assertTrue(host.texts().contains("黄金会员"));
        assertFalse(host.texts().contains("您还不是会员"));
        assertEquals(View.GONE, host.find("ll_submit").getVisibility());
        assertEquals(1, rows(host, "rcv_first").size());
    }

    @Test
    public void job4_qrCodeInvitationPointsAndInvitedPatients() {
        call(host, "api/PatientInfor/GetPatientRegister", "PhoneNumber", "13800000002", "Password", MD5Util.MD5("123456"), "InvitationCode", me.invitationCode);
        host.start(PeopleActivity.class);
        host.click("tv_user_code");
        assertTrue(host.texts().contains("邀请码：" + me.invitationCode));
        host.click("share");
        host.click("btn_album");
        assertEquals("保存成功", host.toast());
        assertNull(host.dialog());
        host.click("share");
        host.click("btn_man");
        assertNull(host.dialog());
        host.back();

        host.click("tv_my_invitation");
        assertEquals(1, rows(host, "listview").size());
        assertTrue(rows(host, "listview").get(0).contains("邀请患者注册"));
        assertTrue(host.texts().contains("10"));
        call(host, "api/PatientInfor/GetPatientRegister", "PhoneNumber", "13800000003", "Password", MD5Util.MD5("123456"), "InvitationCode", me.invitationCode);
        pull(host, true);
        assertEquals(2, rows(host, "listview").size());
        assertTrue(host.texts().contains("20"));
        host.back();

        host.click("tv_my_invitation_patient");
        List<String> patients = rows(host, "listview");
        assertEquals(2, patients.size());
        assertTrue(patients.get(0).contains("匿名"));
        call(host, "api/PatientInfor/GetPatientRegister", "PhoneNumber", "13800000004", "Password", MD5Util.MD5("123456"), "InvitationCode", me.invitationCode);
        pull(host, true);
        assertEquals(3, rows(host, "listview").size());
    }

    @Test
    public void job5_visitOrdersConsultationHistoryDetailsIllnessAndSameDoctor() {
        State.Order o = consulted(host, me, "S0102", "慢性肾炎");
        host.server.state().placeOrder(me.id, "S0201", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), "10:00");
        host.start(PeopleActivity.class);
        host.click("tv_user_record");
        List<String> orders = rows(host, "rcv");
        assertEquals(2, orders.size());
        assertTrue(orders.get(0).contains("李淑芬") && orders.get(0).contains("待咨询"));
        assertTrue(orders.get(1).contains("王建国") && orders.get(1).contains("已完成") && orders.get(1).contains(o.orderNum));
        host.click("tv_KeyDis");
        assertTrue(host.top() instanceof FindDoctorActivity);
        host.top().finish();
        host.settle();
        host.top().finish();
        host.settle();

        host.click("tv_user_hostory");
        List<String> history = rows(host, "rcv");
        assertEquals(1, history.size());
        assertTrue(history.get(0).contains("王建国"));
        host.click(row(host, "rcv", 0, "tv_watch"));
        assertTrue(host.top() instanceof ConsultationRecordDetailsActivity);
        assertTrue(host.texts().contains("咨询专家:王建国"));
        assertTrue(host.texts().contains("所属科室:肾内科"));
        host.click(findText(host, "病情详情"));
        assertTrue(host.top() instanceof IllnessActivity);
        assertTrue(host.texts().contains("慢性肾炎"));
        host.back();
        host.click(findText(host, "找该医生"));
        assertTrue(host.top() instanceof FindDoctorActivity);
        assertEquals("王建国", host.top().getIntent().getStringExtra("doctorname"));
        assertTrue(all(host).contains("王建国"));
        assertFalse(all(host).contains("李淑芬"));
    }

    static View findText(Host host, String text) {
        ArrayList<View> out = new ArrayList<>();
        host.top().getWindow().getDecorView().findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse("no " + text, out.isEmpty());
        return out.get(0);
    }

    @Test
    public void job6_healthRecordPagesInViewModeThenDiagnosisRecordsAndARowsDetails() {
        me.userName = "张三";
        me.sex = "0";
        me.age = "45";
        State.Order o = consulted(host, me, "S0102", "慢性肾炎");
        call(host, "api/PatientInfor/GetCreateMedicalRecord", "keyID", me.id, "orderID", o.id, "RealName", "张三", "Birthday", "1980-05-01",
                "IDNumber", "110101198005010011", "Sex", "0", "PhoneNumber", PHONE, "MaritalStatus", "", "EmergencyContact", "李四",
                "ContactNumber", "13800009999", "ContactRelationship", "配偶");
        host.start(PeopleActivity.class);
        host.click(findText(host, "健康档案"));
        assertTrue(host.top() instanceof PeopleFile1Activity);
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("1980-05-01", "李四")));
        host.click(findText(host, "下一步"));
        assertTrue(host.top() instanceof PeopleFile2Activity);
        host.click(findText(host, "下一步"));
        assertTrue(host.top() instanceof PeopleFile3Activity);
        host.click(findText(host, "提交"));
        assertTrue(host.top() instanceof HealthRecordsActivity);
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("张三", "45岁")));
        List<String> records = rows(host, "rcv");
        assertEquals(1, records.size());
        assertTrue(records.get(0).contains("慢性肾炎"));
        host.click(row(host, "rcv", 0, "tv_watch"));
        assertTrue(host.top() instanceof ConsultationRecordDetailsActivity);
        assertTrue(host.texts().contains("咨询专家:王建国"));
        host.back();
        host.click(findText(host, "最近咨询"));
        assertTrue(host.top() instanceof ConsultationRecordDetailsActivity);
    }

    @Test
    public void job7_myDiagnosisOfAnOrder() {
        State.Order o = consulted(host, me, "S0102", "IgA肾病，建议复查");
        host.start(new Intent(RuntimeEnvironment.getApplication(), MyDiagnosisActivity.class).putExtra("keyId", o.id));
        assertTrue(host.texts().contains("IgA肾病，建议复查"));
    }

    @Test
    public void job8_followedDoctorsAndCollectedPosts() {
        call(host, "api/PatientInfor/GetLikeADoctor", "userid", me.id, "doctoruserid", "DR02", "type", "1");
        String post = host.server.state().doctorPublish("DR01", "透析患者的饮食注意", "");
        call(host, "api/DynamicNews/GetTCollectionByTalk", "userID", me.id, "talkInforID", post);
        host.start(PeopleActivity.class);
        host.click("tv_user_attention");
        List<String> doctors = rows(host, "rcv_attention");
        assertEquals(1, doctors.size());
        assertTrue(doctors.get(0).contains("李淑芬"));
        host.click(row(host, "rcv_attention", 0, null));
        assertTrue(host.top() instanceof DoctorDetailActivity);
        assertEquals("DR02", host.top().getIntent().getStringExtra("doctorID"));
        host.top().finish();
        host.settle();
        host.back();

        host.click("tv_user_collection");
        assertTrue(rows(host, "rcv_collection").get(0).contains("透析患者的饮食注意"));
        host.click(row(host, "rcv_collection", 0, null));
        assertEquals("DR01", host.top().getIntent().getStringExtra("doctorID"));
        host.top().finish();
        host.settle();
        host.click(row(host, "rcv_collection", 0, "iv_Delete"));
        assertEquals("已取消收藏", host.toast());
        assertEquals(0, rows(host, "rcv_collection").size());
        assertFalse(host.server.state().collected(me.id, post));
    }

    @Test
    public void job9_refundAnOrderSeeTheAppealAndTheOrderStandard() {
        State.Order o = host.server.state().placeOrder(me.id, "S0102", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), "10:00");
        host.start(PeopleActivity.class);
        host.click("tv_user_return");
        assertTrue(rows(host, "rcv").get(0).contains(o.orderNum));
        host.click(row(host, "rcv", 0, "tv_return"));
        host.type("editText", "医生未按时接诊");
        host.click("tv_sure");
        assertEquals("我们将在48小时内进行审核", host.toast());
        assertEquals("医生未按时接诊", host.server.state().appeals(me.id).get(0).reason);
        host.click("tv_KeyDis");
        assertTrue(host.top() instanceof MyReturnActivity);
        List<String> appeals = rows(host, "rcv_attention");
        assertEquals(1, appeals.size());
        assertTrue(appeals.get(0).contains("审核中") && appeals.get(0).contains("退款原因:医生未按时接诊"));

        host.start(OrderStandardActivity.class);
        assertTrue(all(host).contains("48小时内进行审核"));
        host.click("tv_back");
        assertTrue(host.top() instanceof MyReturnActivity);
    }
}
