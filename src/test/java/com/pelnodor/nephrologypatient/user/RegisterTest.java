/*
 * Covers registration over three screens and the password reset, checking the order in which each
 * form validates. codeFor types a phone, requests a code and delivers the SMS for it, so the code
 * field holds the server's code. Tests then read the server State and the stored preferences to
 * confirm the account, its MD5 password, invitation code, name, sex and age. Each test builds its
 * own Host, and tearDown stops it.
 */
package com.pelnodor.nephrologypatient.user;

import android.app.AlertDialog;
import android.view.View;

import com.pelnodor.nephrologypatient.Host;
import com.pelnodor.nephrologypatient.module.user.activity.FindPwdActivity;
import com.pelnodor.nephrologypatient.module.user.activity.LoginActivity;
import com.pelnodor.nephrologypatient.module.user.activity.MainActivity;
import com.pelnodor.nephrologypatient.module.user.activity.RegisterActivity;
import com.pelnodor.nephrologypatient.module.user.activity.RegisterNext2Activity;
import com.pelnodor.nephrologypatient.module.user.activity.RegisterNext3Activity;
import com.pelnodor.nephrologypatient.tools.MD5Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.State;

import static com.pelnodor.nephrologypatient.Host.pref;
import static org.junit.Assert.assertEquals;

/** Jobs 5 and 6: registering (phone, name, sex and age) and resetting a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private Host host;
    private State state;

    @Before
    public void setUp() {
        host = new Host();
        state = host.server.state();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Relies on host.sms delivering the code sent to this phone into ed_code, as the SMS sign-in
     * test shows. The code is tied to that number.
     */
    private void codeFor(String phone) {
        host.type("ed_phone", phone);
        host.click("tv_get_code");
        host.sms(phone);
    }

    @Test
    public void registerThenNameSexAndAgeLeadHome() {
        // The inviter must exist first so that its invitation code can be entered and later found
        // on the new account.
        State.Patient inviter = state.addPatient("13800000010", "abc123");
        host.start(LoginActivity.class);
        host.click("tv_regist");
        codeFor("13800000011");
        host.type("ed_pass", "abc123");
        host.type("ed_InvitationCode", inviter.invitationCode);
        host.click("cb_agree");
        // Ticking only the first agreement box keeps the next button hidden; both boxes are needed
        // before it appears.
        assertEquals(View.GONE, host.find("layout_next").getVisibility());
        host.click("cb_agree1");
        host.click("layout_next");
        assertEquals(RegisterNext2Activity.class, host.top().getClass());
        // On the name screen the name field reuses the id ed_phone.
        host.type("ed_phone", "张三");
        host.click("layout_next");
        assertEquals(RegisterNext3Activity.class, host.top().getClass());
        host.click("rl_female");
        host.click("ed_age");
        // The age list starts at 1, so picking position 29 shows "30".
        host.pick(((AlertDialog) host.dialog()).getListView(), 29);
        assertEquals("30", host.text("ed_age"));
        host.click("register_ok");

        assertEquals(MainActivity.class, host.top().getClass());
        State.Patient p = state.patientByPhone("13800000011");
        // The password is stored as the MD5 of the typed text, never as plain text.
        assertEquals(MD5Util.MD5("abc123"), p.password);
        assertEquals(inviter.invitationCode, p.inviterCode);
        assertEquals("张三", p.userName);
        // Choosing rl_female is stored as sex "1".
        assertEquals("1", p.sex);
        assertEquals("30", p.age);
        assertEquals(p.id, pref("user_id"));
        assertEquals("13800000011", pref("phone"));
        // A new account is stored as not VIP.
        assertEquals("false", pref("user_vip"));
    }

    @Test
    public void registerChecksFieldsCodeAndAccount() {
        state.addPatient("13800000012", "abc123");
        host.start(LoginActivity.class);
        host.click("tv_regist");
        host.click("cb_agree");
        host.click("cb_agree1");
        host.click("tv_get_code");
        assertEquals("手机号不能为空", host.toast());
        host.type("ed_phone", "1380000001");
        host.click("tv_get_code");
        assertEquals("手机号格式不正确", host.toast());
        // Next checks the code before the phone format. Typing a code then exposes the format
        // error, worded differently from the get-code button's.
        host.click("layout_next");
        assertEquals("验证码不能为空", host.toast());
        host.type("ed_code", "12345");
        host.click("layout_next");
        assertEquals("手机号码格式不正确", host.toast());
        host.type("ed_phone", "13800000012");
        host.click("layout_next");
        // A well-formed number that was never sent a code fails the code check.
        assertEquals("验证码不一致", host.toast());
        codeFor("13800000012");
        host.click("layout_next");
        assertEquals("密码不能为空", host.toast());
        host.type("ed_pass", "abc123");
        host.click("layout_next");
        // The already-registered check comes only after the code matches, once a password is
        // given.
        assertEquals("该手机号已注册", host.toast());
        // Changing the number after the code was sent makes the code mismatch again, and an
        // emptied number is rejected first.
        host.type("ed_phone", "13800000014");
        host.click("layout_next");
        assertEquals("验证码不一致", host.toast());
        host.type("ed_phone", "");
        host.click("layout_next");
        assertEquals("手机号不能为空", host.toast());
        assertEquals(RegisterActivity.class, host.top().getClass());
    }

    @Test
    public void nameAndAgeMustBeGiven() {
        // Signs in and opens the name screen directly, skipping the phone step.
        host.signIn("13800000013");
        host.start(RegisterNext2Activity.class);
        host.click("layout_next");
        assertEquals("您的名字不能为空", host.toast());
        host.type("ed_phone", "李四");
        host.click("layout_next");
        host.click("register_ok");
        assertEquals("您的年龄不能为空", host.toast());
        assertEquals(RegisterNext3Activity.class, host.top().getClass());
    }

    /**
     * Types the new password twice and submits, leaving the phone and code fields as they are.
     */
    private void newPassword(String pwd, String again) {
        host.type("ed_pwd", pwd);
        host.type("ed_pwd_sure", again);
        host.click("layout_next");
    }

    @Test
    public void resetForgottenPasswordThenSignInWithIt() {
        State.Patient p = state.addPatient("13800000020", "old123");
        host.start(LoginActivity.class);
        host.click("tv_forget_pwd");
        codeFor("13800000020");
        newPassword("new456", "new456");
        assertEquals(LoginActivity.class, host.top().getClass());
        // A successful reset returns to the sign-in screen, where the new password works at once.
        assertEquals("密码修改成功", host.toast());
        host.type("ed_phone", "13800000020");
        host.type("ed_pwd", "new456");
        host.click("tv_login");
        assertEquals(MainActivity.class, host.top().getClass());
        assertEquals(p.id, pref("user_id"));
    }

    @Test
    public void resetChecksFieldsLengthCodeAndAccount() {
        host.start(LoginActivity.class);
        host.click("tv_forget_pwd");
        host.click("tv_get_code");
        assertEquals("手机号不能为空", host.toast());
        // Both the get-code button and next reject an empty phone before any other check.
        host.click("layout_next");
        assertEquals("手机号不能为空", host.toast());
        host.type("ed_phone", "1380000002");
        host.click("tv_get_code");
        assertEquals("手机号格式不正确", host.toast());
        host.click("layout_next");
        assertEquals("验证码不能为空", host.toast());
        host.type("ed_code", "12345");
        newPassword("", "");
        assertEquals("密码不能为空", host.toast());
        // Length limits are inclusive at 6 and 20: 5 and 21 characters are both refused.
        newPassword("12345", "12345");
        assertEquals("密码长度需在6-20位之间", host.toast());
        newPassword("123456789012345678901", "123456789012345678901");
        assertEquals("密码长度需在6-20位之间", host.toast());
        newPassword("new456", "new457");
        assertEquals("新密码不一致", host.toast());
        newPassword("new456", "new456");
        // With all fields valid but no code sent, the code check fails.
        assertEquals("验证码不一致", host.toast());
        codeFor("13800000021");
        newPassword("new456", "new456");
        // A code sent to an unregistered number passes the code check but then fails the account
        // check.
        assertEquals("手机号不正确，请重新输入", host.toast());
        State.Patient other = state.addPatient("13800000022", "old123");
        host.type("ed_phone", "13800000022");
        // Switching to a registered number invalidates the code, and the check at the end confirms
        // that account's password did not change.
        newPassword("new456", "new456");
        assertEquals("验证码不一致", host.toast());
        assertEquals(MD5Util.MD5("old123"), other.password);
        assertEquals(FindPwdActivity.class, host.top().getClass());
    }
}
