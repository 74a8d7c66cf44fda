/*
 * Covers the three ways of signing in: password, SMS code and a WeChat or QQ openId bound to a
 * phone. assertSignedIn is the shared success check. It needs MainActivity on top, the user id and
 * phone stored in preferences, the chat client logged in as "h" plus the phone, and a non-empty
 * push channel on the server's copy of the patient. Failure cases assert the toast and that the
 * sign-in or register screen stays on top.
 */
package com.pelnodor.nephrologypatient.user;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.hyphenate.chat.ChatClient;
import com.pelnodor.nephrologypatient.Host;
import com.pelnodor.nephrologypatient.module.user.activity.LoginActivity;
import com.pelnodor.nephrologypatient.module.user.activity.MainActivity;
import com.pelnodor.nephrologypatient.module.user.activity.RegisterActivity;
import com.pelnodor.nephrologypatient.module.user.activity.WechatActivity;
import com.pelnodor.nephrologypatient.tools.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.State;

import static com.pelnodor.nephrologypatient.Host.pref;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 2-4: signing in with a password, with an SMS code, and with WeChat or QQ. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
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
     * Fills both password-form fields and submits, replacing any text already there.
     */
    private void login(String phone, String password) {
        host.type("ed_phone", phone);
        host.type("ed_pwd", password);
        host.click("tv_login");
    }

    private void assertSignedIn(State.Patient p) {
        assertEquals(MainActivity.class, host.top().getClass());
        assertEquals(p.id, pref("user_id"));
        assertEquals(p.phone, pref("phone"));
        assertEquals("h" + p.phone, ChatClient.getInstance().getCurrentUser());
        assertFalse(state.patientByPhone(p.phone).pushChannel.isEmpty());
    }

    @Test
    public void passwordSignInRemembersTheFormOnlyWhenTicked() {
        State.Patient p = state.addPatient("13800000001", "abc123");
        host.start(LoginActivity.class);
        // Ticking remember before the first sign-in makes the next start prefill both fields.
        // Unticking it on the second sign-in keeps only the phone for the third start.
        host.click("cb_remember");
        login("13800000001", "abc123");
        assertSignedIn(p);

        host.start(LoginActivity.class);
        assertEquals("13800000001", host.text("ed_phone"));
        assertEquals("abc123", host.text("ed_pwd"));
        host.click("cb_remember");
        host.click("tv_login");
        assertSignedIn(p);

        host.start(LoginActivity.class);
        assertEquals("13800000001", host.text("ed_phone"));
        assertEquals("", host.text("ed_pwd"));
        assertFalse(((CheckBox) host.find("cb_remember")).isChecked());
    }

    @Test
    public void passwordSignInChecksFieldsAndAccount() {
        state.addPatient("13800000002", "abc123");
        host.start(LoginActivity.class);
        login("", "abc123");
        assertEquals("手机号不能为空", host.toast());
        login("13800000002", "");
        assertEquals("密码不能为空", host.toast());
        // A number starting with 12 fails the format check even though it has 11 digits.
        login("12800000002", "abc123");
        assertEquals("手机号格式不正确", host.toast());
        login("13800000002", "abc124");
        assertEquals("密码错误", host.toast());
        assertEquals(LoginActivity.class, host.top().getClass());
        // A failed sign-in stores no user id at all.
        assertEquals(null, pref("user_id"));
    }

    private void phonePane(String phone) {
        host.start(LoginActivity.class);
        // The SMS pane is chosen by clicking the parent of tv_phone, not the label itself.
        host.click((View) host.find("tv_phone").getParent());
        host.type("ed_phone_phone", phone);
    }

    @Test
    public void smsCodeSignInFillsTheCodeFromTheSms() {
        State.Patient p = state.addPatient("13800000003", "abc123");
        phonePane("13800000003");
        host.click("tv_get_code");
        assertFalse(host.find("tv_get_code").isEnabled());
        // Requesting a code disables the button for a 60-second countdown. Advancing 60000 ms
        // restores the label and lets a second request go out.
        assertEquals("60秒", host.text("tv_get_code"));
        host.advance(60000);
        assertEquals("发送验证码", host.text("tv_get_code"));
        host.click("tv_get_code");
        host.sms("13800000003");
        // The delivered SMS fills ed_code with exactly the server's code for that number.
        assertEquals(state.smsCode("13800000003"), host.text("ed_code"));
        host.click("tv_login");
        assertSignedIn(p);
    }

    @Test
    public void smsCodeSignInChecksNumberCodeAndAccount() {
        phonePane("");
        host.click("tv_get_code");
        assertEquals("手机号不能为空", host.toast());
        host.type("ed_phone_phone", "1380000000");
        host.click("tv_get_code");
        assertEquals("手机号格式不正确", host.toast());
        host.type("ed_phone_phone", "13800000004");
        host.click("tv_get_code");
        host.type("ed_code", "12345");
        // The SMS path also checks the code before the account: a wrong code gives a mismatch, and
        // only the right code reaches the not-registered check.
        host.click("tv_login");
        assertEquals("验证码不一致", host.toast());
        host.type("ed_code", state.smsCode("13800000004"));
        host.click("tv_login");
        assertEquals("手机号未注册", host.toast());
        // the code signs in only the number it was sent to
        state.addPatient("13800000009", "abc123");
        host.type("ed_phone_phone", "13800000009");
        host.click("tv_login");
        assertEquals("验证码不一致", host.toast());
        assertEquals(LoginActivity.class, host.top().getClass());
    }

    /**
     * Types the server's code directly instead of delivering an SMS, then submits the bind form.
     */
    private void bindWithCode(String phone) {
        host.type("ed_phone", phone);
        host.click("tv_get_code");
        host.type("ed_code", state.smsCode(phone));
        host.click("layout_next");
    }

    @Test
    public void wechatOrQqOpenIdBindsOnceThenSignsIn() {
        host.start(LoginActivity.class);
        host.click("qq_login");
        // QQ sign-in fails with a toast, and WeChat opens WechatActivity but reports the client
        // missing. Back then shows the press-again-to-exit toast.
        assertEquals("QQ登录失败：QQ登录不可用", host.toast());
        host.click("wechat_login");
        assertEquals(WechatActivity.class, host.top().getClass());
        assertEquals("您还未安装微信客户端", host.toast());
        host.back();
        assertEquals("再按一次退出程序", host.toast());

        // An openId with no bound account sends the user to the register screen in bind mode: the
        // password field is hidden and the button reads bind.
        host.start(new Intent(host.top(), WechatActivity.class).putExtra("openId", "wx-open-1").putExtra("type", "1"));
        assertEquals(RegisterActivity.class, host.top().getClass());
        assertEquals(View.GONE, host.find("ed_pass").getVisibility());
        assertEquals("绑定", host.text("tv_next"));
        host.click("cb_agree");
        host.click("cb_agree1");
        State.Patient p = state.addPatient("13800000005", "abc123");
        bindWithCode("13800000005");
        assertSignedIn(p);
        assertEquals("wx-open-1", p.openIds.get("1"));

        // Clearing the stored user id stops the sign-in screen from entering on its own. The bound
        // openId alone then signs the patient in.
        PreferenceUtils.setPrefString(RuntimeEnvironment.getApplication(), "user_id", "");
        host.start(LoginActivity.class);
        host.start(new Intent(host.top(), LoginActivity.class).putExtra("openId", "wx-open-1").putExtra("type", "1"));
        assertSignedIn(p);
    }

    @Test
    public void bindingChecksTheAccountOfThePhone() {
        // The phone is already bound to another type-1 openId. Binding is refused for it, and an
        // unregistered number is refused too.
        state.addPatient("13800000006", "abc123").openIds.put("1", "wx-open-other");
        host.start(LoginActivity.class);
        host.start(new Intent(host.top(), LoginActivity.class).putExtra("openId", "wx-open-2").putExtra("type", "1"));
        // A sign-in screen given an unknown openId opens RegisterActivity with the bind extra set.
        assertTrue(((RegisterActivity) host.top()).getIntent().getBooleanExtra("bind", false));
        host.click("cb_agree");
        host.click("cb_agree1");
        bindWithCode("13800000007");
        assertEquals("手机号未注册", host.toast());
        bindWithCode("13800000006");
        assertEquals("该手机号已绑定其他账号", host.toast());
        assertEquals(RegisterActivity.class, host.top().getClass());
    }
}
