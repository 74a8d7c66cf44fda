/*
 * Tests the rules and error paths behind the profile jobs: empty or blank input, SMS-code and
 * password checks, payment results the server does not confirm, list paging, empty lists, failed
 * loads, and single refund appeals. Like the job tests, each one starts with a fresh `host` and
 * signed-in patient `me` from `MineSteps`. It drives the screens, asserts the toast each rule
 * shows, and checks that server state stayed unchanged.
 */
package com.pelnodor.nephrologypatient.mine;

import android.content.Intent;
import android.view.View;

import com.pelnodor.nephrologypatient.Host;
import com.pelnodor.nephrologypatient.module.mine.activity.*;
import com.pelnodor.nephrologypatient.tools.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.State;

import static org.junit.Assert.*;

/** The rules and error paths the profile's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class MineRulesTest extends MineSteps {
    /**
     * The clear icon is visible only while the field has text. Both an empty and an all-spaces
     * name are refused and keep the screen open. `me.userName` stays the empty value the sign-in
     * left.
     */
    @Test
    public void editInfo_emptyTextIsRefusedAndTheClearIconFollowsTheText() {
        host.start(SettingActivity.class);
        host.click("ll_name");
        host.type("ed_info", "张");
        assertEquals(View.VISIBLE, host.find("iv_clear").getVisibility());
        host.click("iv_clear");
        assertEquals(View.GONE, host.find("iv_clear").getVisibility());
        host.click("tv_sure");
        assertEquals("姓名不能为空", host.toast());
        assertTrue(host.top() instanceof EditInfoActivity);
        host.type("ed_info", "   ");
        host.click("tv_sure");
        assertEquals("姓名不能为空", host.toast());
        assertEquals("", me.userName);
    }

    @Test
    public void changePassword_phoneSmsCodeAndPasswordRules() {
        // The stored password is kept at the start so the end of the test can show that no refused
        // attempt changed it.
        String old = me.password;
        // The empty `name` extra leaves the phone field for the user to fill, so the phone checks
        // can run.
        host.start(new Intent(RuntimeEnvironment.getApplication(), UpdatePwdActivity.class).putExtra("name", ""));
        host.click("layout_next");
        assertEquals("手机号不能为空", host.toast());
        host.type("ed_phone", "1380000");
        host.click("tv_get_code");
        assertEquals("手机号格式不正确", host.toast());
        // A malformed phone must not make the server issue any code.
        assertNull(host.server.state().smsCode("1380000"));
        host.type("ed_phone", PHONE);
        host.click("layout_next");
        assertEquals("验证码不能为空", host.toast());
        host.click("tv_get_code");
        assertNotNull(host.server.state().smsCode(PHONE));
        // After sending, the get-code button is disabled.
        assertFalse(host.find("tv_get_code").isEnabled());
        // Types whichever of `000000` and `111111` differs from the issued code, so the mismatch
        // is certain whatever code was drawn.
        host.type("ed_code", "000000".equals(host.server.state().smsCode(PHONE)) ? "111111" : "000000");
        host.click("layout_next");
        assertEquals("验证码不一致", host.toast());
        host.type("ed_code", host.server.state().smsCode(PHONE));
        host.click("layout_next");
        assertTrue(host.top() instanceof SetNewPwdActivity);

        // Each row holds password, confirmation and expected toast. `abc12` is 5 characters, below
        // 6. `abcdefghij01234567890` is 21, above 20.
        String[][] cases = {{"", "", "密码不能为空"}, {"abc123", "", "确认密码不能为空"}, {"abc123", "abc124", "密码不一致"},
                {"abc12", "abc12", "密码长度需在6-20位之间"}, {"abcdefghij01234567890", "abcdefghij01234567890", "密码长度需在6-20位之间"}};
        for (String[] c : cases) {
            host.type("ed_pwd", c[0]);
            host.type("ed_pwd_again", c[1]);
            host.click("tv_sure");
            assertEquals(c[2], host.toast());
            assertTrue(host.top() instanceof SetNewPwdActivity);
        }
        assertEquals(old, me.password);
    }

    /**
     * Paying without a grade is refused. After a WeChat payment is started, the server's record
     * stays unpaid. A success code, a cancel code and an Alipay pending code are then broadcast,
     * and each must show its own toast without granting membership.
     */
    @Test
    public void vip_payNeedsAGradeAndTheServerAcceptsOnlyAPaidPayment() {
        host.start(MyVipActivity.class);
        host.click("tv_Pay");
        assertEquals("请选择会员等级", host.toast());
        assertTrue(host.top() instanceof MyVipActivity);
        host.click(row("rcv_first", 0, null));
        host.click("tv_Pay");
        host.click("layout_wechat");
        host.click("layout_next");
        assertTrue(host.top() instanceof BuyVipActivity);
        State s = host.server.state();
        assertFalse(s.payment(s.latestPayment()).paid);

        // a success reported without the payment platform having been paid
        host.top().sendBroadcast(new Intent("com.pay").putExtra("code", "0").putExtra("from", "weixin"));
        host.settle();
        // The client's success code `0` alone is not enough: with the payment unpaid on the
        // server, the screen reports no payment record and stays open.
        assertEquals("未查询到支付记录", host.toast());
        assertTrue(host.top() instanceof BuyVipActivity);
        host.top().sendBroadcast(new Intent("com.pay").putExtra("code", "-2").putExtra("from", "weixin"));
        host.settle();
        assertEquals("支付失败", host.toast());
        host.top().sendBroadcast(new Intent("com.pay").putExtra("code", "8000").putExtra("from", "alipay"));
        host.settle();
        assertEquals("支付结果确认中", host.toast());
        // No broadcast gave the patient a grade.
        assertNull(me.gradeId);
    }

    /**
     * The patient is made a `G01` member. Eight separate openings must each list exactly one
     * grade, `白银会员`, checked both by the adapter count and by the shown row.
     */
    @Test
    public void vip_aMemberSeesOnlyTheirOwnGradeEveryTime() {
        me.gradeId = "G01";
        me.vipUntil = "2099-01-01 00:00:00";
        for (int i = 0; i < 8; i++) {
            host.start(MyVipActivity.class);
            List<String> grades = rows("rcv_first");
            assertEquals(1, count("rcv_first"));
            assertTrue(grades.get(0).contains("白银会员"));
            host.back();
        }
    }

    @Test
    public void recordLists_refreshPutsNewOrdersFirstWithoutDuplicatesAndLoadMoreAppendsOlderOnes() {
        // Eleven finished orders are one more than a first page of 10, so loading more has exactly
        // one row to add.
        for (int i = 0; i < 11; i++) {
            consulted("S0102", "诊断" + i);
        }
        Class<?>[] screens = {MakeRecordActivity.class, ConsultationRecordActivity.class, HealthRecordsActivity.class};
        for (Class<?> screen : screens) {
            // `n` is read again for each screen because every pass adds one consultation. On the
            // first screen, `n` = 11 and the count goes 10, 11, 11, 12, 12.
            int n = host.server.state().orders(me.id).size();
            host.start(new Intent(RuntimeEnvironment.getApplication(), screen));
            assertEquals(10, count("rcv"));
            pull(false);
            assertEquals(n, count("rcv"));
            pull(false);
            assertEquals(n, count("rcv"));
            consulted("S0201", "新的诊断");
            pull(true);
            assertEquals(n + 1, count("rcv"));
            // The newest order, for `S0201` with 李淑芬, must come first after a refresh, and a
            // second refresh must not duplicate it.
            assertTrue(rows("rcv").get(0).contains("李淑芬"));
            pull(true);
            assertEquals(n + 1, count("rcv"));
            host.close();
        }
    }

    @Test
    public void lists_areEmptyWithoutRecordsAndStopSpinningOnAServerError() {
        // Each row holds a screen's simple class name and its list view id. The screen is started
        // by its full name in the `module.mine.activity` package.
        String[][] screens = {{"MakeRecordActivity", "rcv"}, {"ConsultationRecordActivity", "rcv"}, {"HealthRecordsActivity", "rcv"},
                {"ReturnRecordActivity", "rcv"}, {"MyReturnActivity", "rcv_attention"}, {"MyAttentionActivity", "rcv_attention"},
                {"MyCollectionActivity", "rcv_collection"}, {"MyInvitationActivity", "listview"}, {"MyInvitationPatientActivity", "listview"}};
        for (String[] sc : screens) {
            // The preferences are reset to the real patient for each screen because the previous
            // pass switched them to an unknown user.
            PreferenceUtils.setPrefString(RuntimeEnvironment.getApplication(), "user_id", me.id);
            PreferenceUtils.setPrefString(RuntimeEnvironment.getApplication(), "InvitationCode", me.invitationCode);
            host.start(new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.pelnodor.nephrologypatient.module.mine.activity." + sc[0]));
            assertEquals(sc[0], 0, count(sc[1]));
            PreferenceUtils.setPrefString(RuntimeEnvironment.getApplication(), "user_id", "nobody");
            PreferenceUtils.setPrefString(RuntimeEnvironment.getApplication(), "InvitationCode", "nocode");
            pull(true);
            // After a refresh that fails for an unknown user, the list's `translationY` must be
            // back to 0 (within 0.1), which means the pull has stopped.
            assertEquals(sc[0], 0f, list(sc[1]).getTranslationY(), 0.1f);
            host.close();
        }
        // `toast` gives the last toast shown, here from the last screen's failed refresh.
        assertEquals("用户不存在", host.toast());
    }

    @Test
    public void refund_anEmptyReasonIsRefusedCancelSendsNothingAndAnOrderIsAppealedOnce() {
        host.server.state().placeOrder(me.id, "S0102", Host.day(0), "10:00");
        host.start(ReturnRecordActivity.class);
        host.click(row("rcv", 0, "tv_return"));
        host.type("editText", "想退");
        host.click("tv_cancle");
        assertNull(host.dialog());
        assertTrue(host.server.state().appeals(me.id).isEmpty());
        host.click(row("rcv", 0, "tv_return"));
        host.click("tv_sure");
        assertEquals("请填写申诉原因", host.toast());
        host.click(row("rcv", 0, "tv_return"));
        host.type("editText", "不需要了");
        host.click("tv_sure");
        host.click(row("rcv", 0, "tv_return"));
        host.type("editText", "再申请一次");
        host.click("tv_sure");
        assertEquals("该订单已申诉", host.toast());
        assertEquals(1, host.server.state().appeals(me.id).size());
        pull(true);
        assertEquals(0, count("rcv"));
    }

    @Test
    public void myDiagnosis_beforeTheDoctorWroteOneTheServerSaysSo() {
        // The order is placed but never consulted, so no diagnosis has been written for it.
        State.Order o = host.server.state().placeOrder(me.id, "S0102", Host.day(0), "10:00");
        host.start(new Intent(RuntimeEnvironment.getApplication(), MyDiagnosisActivity.class).putExtra("keyId", o.id));
        assertEquals("医生暂未填写诊断", host.toast());
    }
}
