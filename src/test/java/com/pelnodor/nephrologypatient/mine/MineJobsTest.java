/*
 * Tests that each job on the patient's profile screen, and on the screens it opens, works from
 * start to finish against the test server. Each test first sets up server state, either through
 * `State` helpers or through `call`, which sends signed requests the way the app would. It then
 * drives the activities through `host` and checks the shown texts, toasts and server state. `host`
 * and the signed-in patient `me` come from `MineSteps` and are rebuilt before each test. Several
 * tests rely on lists being ordered newest first and on `rows` reading only the rows currently
 * laid out.
 */
package com.pelnodor.nephrologypatient.mine;

import android.content.Intent;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.State;

import static org.junit.Assert.*;

/** One test per job of the profile and the screens reached from it. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest extends MineSteps {

    /** Calls a signed endpoint as the patient's app did earlier (following, collecting, registering, ...). */
    String call(String path, String... kv) {
        // The varargs are read as key, value pairs, so `kv` must have an even length; an odd one
        // throws at `kv[i + 1]`. A repeated key keeps its last value.
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        // The signature is computed over the request parameters before `sign` itself is added, so
        // the sign never covers its own value.
        m.put("sign", GetSign.getSign(m));
        StringBuilder q = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : m.entrySet()) {
                // Each value is URL-encoded as UTF-8 and the keys are left as they are; the first
                // pair gets `?` and the rest `&`. For example, `call("p", "a", "1")` gives
                // `?a=1&sign=…`, with the pairs in `HashMap` iteration order.
                q.append(q.length() == 0 ? "?" : "&").append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            try (InputStream in = new URL(host.server.baseUrl() + path + q).openStream()) {
                String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                // A reply without `"ErrCode":0` fails the test with the whole body as the message,
                // so a setup step can never fail silently.
                assertTrue(body, body.contains("\"ErrCode\":0"));
                return body;
            }
        } catch (java.io.IOException e) {
            // `IOException` is wrapped in `AssertionError` so that a network failure fails the
            // test without adding a `throws` clause to every caller.
            throw new AssertionError(e);
        }
    }

    /**
     * Joins every shown text with spaces so that a substring can be matched across several views
     * at once.
     */
    String all() {
        return String.join(" ", host.texts());
    }

    /**
     * Covers the profile header, every entry's target screen, clearing the cache with its confirm
     * dialog, and signing out until the app falls back to the login screen.
     */
    @Test
    public void job1_profileShowsThePatientOpensEveryEntryClearsCacheAndSignsOut() {
        me.userName = "张三";
        host.start(PeopleActivity.class);
        assertTrue(host.texts().contains("张三"));
        // a reply that comes after a quick back loads no picture into the closed screen
        synchronized (host.server.state()) {
            // A second `PeopleActivity` goes through its whole lifecycle while this thread holds
            // the server state's monitor. The `settle` below must then finish without error even
            // though that screen is already destroyed.
            Robolectric.buildActivity(PeopleActivity.class).setup().pause().stop().destroy();
        }
        host.settle();
        // Each pair maps a clickable view id to the simple class name of the screen it must open.
        String[][] entries = {{"tv_setting", "SettingActivity"}, {"tv_user_code", "MyQrcodeActivity"},
                {"tv_my_invitation", "MyInvitationActivity"}, {"tv_my_invitation_patient", "MyInvitationPatientActivity"},
                {"tv_user_Vip", "MyVipActivity"}, {"tv_user_record", "MakeRecordActivity"},
                {"tv_user_hostory", "ConsultationRecordActivity"}, {"tv_user_return", "ReturnRecordActivity"},
                {"tv_user_attention", "MyAttentionActivity"}, {"tv_user_collection", "MyCollectionActivity"},
                {"tv_about_me", "H5WebSitesActivity"}};
        for (String[] e : entries) {
            host.click(e[0]);
            assertEquals(e[1], host.top().getClass().getSimpleName());
            host.close();
            // Closing each opened screen must land back on the profile; otherwise the next entry's
            // click would look in the wrong activity.
            assertTrue(host.top() instanceof PeopleActivity);
        }
        host.click(host.find("tv_user_clear"));
        assertTrue(host.texts().contains("确定清除缓存吗？"));
        // Cancelling must dismiss the dialog. The clear is then asked for again and confirmed,
        // which tests both buttons.
        host.click("tv_cancel");
        assertNull(host.dialog());
        host.click("tv_user_clear");
        host.click("tv_sure");
        assertEquals("清除成功", host.toast());

        host.click("tv_exit_login");
        // Signing out leaves no activity, an empty `user_id` preference and no chat login.
        // Starting `MainActivity` afterwards must land on `LoginActivity`.
        assertNull(host.top());
        assertEquals("", Host.pref("user_id"));
        assertFalse(ChatClient.getInstance().isLoggedInBefore());
        host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertTrue(host.top() instanceof LoginActivity);
    }

    /**
     * Edits the nickname and the real name through `EditInfoActivity`, then changes the password
     * through the SMS-code step and the new-password step.
     */
    @Test
    public void job2_settingsChangeNicknameNameAndPassword() {
        host.start(PeopleActivity.class);
        host.click("tv_setting");
        host.click("ll_nickname");
        assertTrue(host.top() instanceof EditInfoActivity);
        // The padded input `" 小张 "` is expected to be stored trimmed, as `小张`, according to the
        // assertion on `me.nickName` below.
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
        // The code is taken from the server state for `PHONE`, so this step passes only if
        // `tv_get_code` really asked the server to send one.
        host.type("ed_code", host.server.state().smsCode(PHONE));
        host.click("layout_next");
        assertTrue(host.top() instanceof SetNewPwdActivity);
        host.type("ed_pwd", "abc12345");
        host.type("ed_pwd_again", "abc12345");
        host.click("tv_sure");
        assertEquals("密码修改成功", host.toast());
        assertTrue(host.top() instanceof SettingActivity);
        // The server keeps the MD5 of the new password, not the plain text.
        assertEquals(MD5Util.MD5("abc12345"), me.password);
    }

    /**
     * The patient starts with no membership and two grades. Picking the second one shows the price
     * 199.00 and three benefit rows. The first Alipay attempt ends in a failure toast; after the
     * payment is marked paid on the server and a success broadcast arrives, the patient becomes a
     * member.
     */
    @Test
    public void job3_vipGradesBuyOneAndBecomeMember() {
        host.start(PeopleActivity.class);
        host.click("tv_user_Vip");
        assertTrue(host.texts().contains("您还不是会员"));
        assertEquals(2, rows("rcv_first").size());
        // Row index 1 is the second grade. The price and benefit assertions that follow belong to
        // that grade.
        host.click(row("rcv_first", 1, null));
        assertEquals("199.00", host.text("tv_numPrices"));
        assertEquals(3, rows("rcv_second").size());
        assertTrue(rows("rcv_second").get(2).contains("健康档案"));
        host.click("tv_Pay");
        assertTrue(host.texts().contains("¥ 199.00"));
        host.click("layout_alipay");
        host.click("layout_next");
        assertEquals("支付失败", host.toast());
        assertTrue(host.top() instanceof BuyVipActivity);

        State s = host.server.state();
        // The newest payment is marked paid on the server, and the success broadcast below carries
        // that same trade number in `out_trade_no`.
        s.markPaid(s.latestPayment());
        host.top().sendBroadcast(new Intent("com.pay").putExtra("code", "9000").putExtra("from", "alipay")
                .putExtra("out_trade_no", s.latestPayment()));
        // The checks after `settle` expect the broadcast to have been handled and the success
        // screen opened.
        host.settle();
        assertTrue(host.top() instanceof PaymentSuccessActivity);
        assertTrue(host.texts().contains("199.00"));
        host.click("tv_back");
        assertTrue(host.top() instanceof PeopleActivity);
        host.click("tv_user_Vip");
        assertTrue(host.texts().contains("黄金会员"));
        assertFalse(host.texts().contains("您还不是会员"));
        assertEquals(View.GONE, host.find("ll_submit").getVisibility());
        // As a member, only the patient's own grade is listed and the buy bar `ll_submit` is
        // hidden.
        assertEquals(1, rows("rcv_first").size());
    }

    /**
     * Each registration with `me.invitationCode` counts as one invitation. One registration before
     * the screens open gives one points row showing 10. A second gives two rows and 20, and the
     * invited-patients list then holds 2 and, after a third, 3.
     */
    @Test
    public void job4_qrCodeInvitationPointsAndInvitedPatients() {
        // Registers a second patient with this patient's invitation code, so the invitation
        // screens have one entry before they open.
        call("api/PatientInfor/GetPatientRegister", "PhoneNumber", "13800000002", "Password", MD5Util.MD5("123456"), "InvitationCode", me.invitationCode);
        host.start(PeopleActivity.class);
        host.click("tv_user_code");
        assertTrue(host.texts().contains("邀请码：" + me.invitationCode));
        host.click("share");
        host.click("btn_album");
        assertEquals("保存成功", host.toast());
        assertNull(host.dialog());
        host.click("share");
        // `btn_man` is only checked to close the share dialog; nothing else about it is asserted.
        host.click("btn_man");
        assertNull(host.dialog());
        host.back();

        host.click("tv_my_invitation");
        assertEquals(1, rows("listview").size());
        assertTrue(rows("listview").get(0).contains("邀请患者注册"));
        assertTrue(host.texts().contains("10"));
        call("api/PatientInfor/GetPatientRegister", "PhoneNumber", "13800000003", "Password", MD5Util.MD5("123456"), "InvitationCode", me.invitationCode);
        // Pulling down refreshes, so the registration made while the screen was open must show
        // without reopening it.
        pull(true);
        assertEquals(2, rows("listview").size());
        assertTrue(host.texts().contains("20"));
        host.back();

        host.click("tv_my_invitation_patient");
        List<String> patients = rows("listview");
        assertEquals(2, patients.size());
        // Row 0 of the invited-patients list must contain `匿名`; the invited patients were
        // registered without a name.
        assertTrue(patients.get(0).contains("匿名"));
        call("api/PatientInfor/GetPatientRegister", "PhoneNumber", "13800000004", "Password", MD5Util.MD5("123456"), "InvitationCode", me.invitationCode);
        pull(true);
        assertEquals(3, rows("listview").size());
    }

    /**
     * One finished consultation (service `S0102`, with 王建国 in the rows) and one placed but
     * unstarted order (`S0201`, with 李淑芬) are set up. Visit orders must list both, with the newer
     * one first. Consultation history must list only the finished one.
     */
    @Test
    public void job5_visitOrdersConsultationHistoryDetailsIllnessAndSameDoctor() {
        State.Order o = consulted("S0102", "慢性肾炎");
        host.server.state().placeOrder(me.id, "S0201", Host.day(0), "10:00");
        host.start(PeopleActivity.class);
        host.click("tv_user_record");
        List<String> orders = rows("rcv");
        assertEquals(2, orders.size());
        assertTrue(orders.get(0).contains("李淑芬") && orders.get(0).contains("待咨询"));
        // The finished order's row must include its order number, which ties the row to the order
        // made by `consulted`.
        assertTrue(orders.get(1).contains("王建国") && orders.get(1).contains("已完成") && orders.get(1).contains(o.orderNum));
        host.click("tv_KeyDis");
        assertTrue(host.top() instanceof FindDoctorActivity);
        host.close();
        // Two closes are needed: the first leaves `FindDoctorActivity`, the second leaves
        // `MakeRecordActivity` and returns to the profile.
        host.close();

        host.click("tv_user_hostory");
        List<String> history = rows("rcv");
        assertEquals(1, history.size());
        assertTrue(history.get(0).contains("王建国"));
        host.click(row("rcv", 0, "tv_watch"));
        assertTrue(host.top() instanceof ConsultationRecordDetailsActivity);
        assertTrue(host.texts().contains("咨询专家:王建国"));
        assertTrue(host.texts().contains("所属科室:肾内科"));
        host.tap("病情详情");
        assertTrue(host.top() instanceof IllnessActivity);
        assertTrue(host.texts().contains("慢性肾炎"));
        host.back();
        host.tap("找该医生");
        assertTrue(host.top() instanceof FindDoctorActivity);
        // The doctor's name is passed to the search screen as the `doctorname` extra. The search
        // results must then contain that doctor and not the other one.
        assertEquals("王建国", host.top().getIntent().getStringExtra("doctorname"));
        assertTrue(all().contains("王建国"));
        assertFalse(all().contains("李淑芬"));
    }

    /**
     * A medical record is created for a finished consultation. The record pages are then stepped
     * through in view mode with 下一步, 下一步 and 提交, which ends on `HealthRecordsActivity`. That
     * screen must show the name, the age `me.age` as `45岁`, and the consultation's diagnosis row.
     */
    @Test
    public void job6_healthRecordPagesInViewModeThenDiagnosisRecordsAndARowsDetails() {
        me.userName = "张三";
        me.sex = "0";
        me.age = "45";
        State.Order o = consulted("S0102", "慢性肾炎");
        // Sends the record fields the way the app's form would. `MaritalStatus` is deliberately
        // empty.
        call("api/PatientInfor/GetCreateMedicalRecord", "keyID", me.id, "orderID", o.id, "RealName", "张三", "Birthday", "1980-05-01",
                "IDNumber", "110101198005010011", "Sex", "0", "PhoneNumber", PHONE, "MaritalStatus", "", "EmergencyContact", "李四",
                "ContactNumber", "13800009999", "ContactRelationship", "配偶");
        host.start(PeopleActivity.class);
        host.tap("健康档案");
        assertTrue(host.top() instanceof PeopleFile1Activity);
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("1980-05-01", "李四")));
        host.tap("下一步");
        assertTrue(host.top() instanceof PeopleFile2Activity);
        host.tap("下一步");
        assertTrue(host.top() instanceof PeopleFile3Activity);
        host.tap("提交");
        assertTrue(host.top() instanceof HealthRecordsActivity);
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("张三", "45岁")));
        List<String> records = rows("rcv");
        assertEquals(1, records.size());
        assertTrue(records.get(0).contains("慢性肾炎"));
        host.click(row("rcv", 0, "tv_watch"));
        assertTrue(host.top() instanceof ConsultationRecordDetailsActivity);
        assertTrue(host.texts().contains("咨询专家:王建国"));
        host.back();
        // `最近咨询` must open the same details screen as the row's `tv_watch`.
        host.tap("最近咨询");
        assertTrue(host.top() instanceof ConsultationRecordDetailsActivity);
    }

    @Test
    public void job7_myDiagnosisOfAnOrder() {
        State.Order o = consulted("S0102", "IgA肾病，建议复查");
        // The diagnosis screen is opened directly with the order id in the `keyId` extra, the way
        // the other screens pass it.
        host.start(new Intent(RuntimeEnvironment.getApplication(), MyDiagnosisActivity.class).putExtra("keyId", o.id));
        assertTrue(host.texts().contains("IgA肾病，建议复查"));
    }

    @Test
    public void job8_followedDoctorsAndCollectedPosts() {
        // `type` `1` is what the app sends when following doctor `DR02`. The attention list below
        // must then show exactly that doctor.
        call("api/PatientInfor/GetLikeADoctor", "userid", me.id, "doctoruserid", "DR02", "type", "1");
        String post = host.server.state().doctorPublish("DR01", "透析患者的饮食注意", "");
        call("api/DynamicNews/GetTCollectionByTalk", "userID", me.id, "talkInforID", post);
        host.start(PeopleActivity.class);
        host.click("tv_user_attention");
        List<String> doctors = rows("rcv_attention");
        assertEquals(1, doctors.size());
        assertTrue(doctors.get(0).contains("李淑芬"));
        host.click(row("rcv_attention", 0, null));
        assertTrue(host.top() instanceof DoctorDetailActivity);
        assertEquals("DR02", host.top().getIntent().getStringExtra("doctorID"));
        host.close();
        // `close` leaves the doctor's page, and `back` leaves the attention list for the profile.
        host.back();

        host.click("tv_user_collection");
        assertTrue(rows("rcv_collection").get(0).contains("透析患者的饮食注意"));
        host.click(row("rcv_collection", 0, null));
        assertEquals("DR01", host.top().getIntent().getStringExtra("doctorID"));
        host.close();
        // Deleting the collected post must remove its row at once and clear the collection on the
        // server.
        host.click(row("rcv_collection", 0, "iv_Delete"));
        assertEquals("已取消收藏", host.toast());
        assertEquals(0, rows("rcv_collection").size());
        assertFalse(host.server.state().collected(me.id, post));
    }

    /**
     * A placed order is refunded with a typed reason. The appeal must reach the server and show as
     * under review on `MyReturnActivity`. The order-standard page must mention the 48-hour review
     * and return to that screen.
     */
    @Test
    public void job9_refundAnOrderSeeTheAppealAndTheOrderStandard() {
        State.Order o = host.server.state().placeOrder(me.id, "S0102", Host.day(0), "10:00");
        host.start(PeopleActivity.class);
        host.click("tv_user_return");
        assertTrue(rows("rcv").get(0).contains(o.orderNum));
        host.click(row("rcv", 0, "tv_return"));
        host.type("editText", "医生未按时接诊");
        host.click("tv_sure");
        assertEquals("我们将在48小时内进行审核", host.toast());
        // Reads the first stored appeal; this test creates only one.
        assertEquals("医生未按时接诊", host.server.state().appeals(me.id).get(0).reason);
        host.click("tv_KeyDis");
        assertTrue(host.top() instanceof MyReturnActivity);
        List<String> appeals = rows("rcv_attention");
        assertEquals(1, appeals.size());
        assertTrue(appeals.get(0).contains("审核中") && appeals.get(0).contains("退款原因:医生未按时接诊"));

        // `OrderStandardActivity` is started over `MyReturnActivity`, so its back button must
        // return there.
        host.start(OrderStandardActivity.class);
        assertTrue(all().contains("48小时内进行审核"));
        host.click("tv_back");
        assertTrue(host.top() instanceof MyReturnActivity);
    }
}
