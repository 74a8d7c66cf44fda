/*
 * Drives the patient app's chat screens under Robolectric through a Host against the in-memory
 * server State, with the doctor's side played by peer calls (peerSend, peerCall, peerEndCall).
 * Each test starts from the patient signed in by ChatSteps, then follows one path: the
 * customer-service chat opened from home, the home message badge, the evaluation prompt after a
 * finished consultation, the conversation and video screens started from intent extras, and an
 * incoming doctor call. Every peer action is followed by host.settle() so the app's listeners run
 * before the assertions read the screen.
 */
package com.pelnodor.nephrologypatient.chat;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMCallManager;
import com.hyphenate.chat.EMClient;
import com.jauker.widget.BadgeView;
import com.pelnodor.nephrologypatient.ExitApplication;
import com.pelnodor.nephrologypatient.module.doctor.activity.CheckHuanxinActivity;
import com.pelnodor.nephrologypatient.module.doctor.activity.EvaluateActivity;
import com.pelnodor.nephrologypatient.module.doctor.activity.VideoCallActivity;
import com.pelnodor.nephrologypatient.module.user.activity.ChatActivity;
import com.pelnodor.nephrologypatient.module.user.activity.ConversationActivity;
import com.pelnodor.nephrologypatient.module.user.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 5 (customer service), job 6 from the home prompt, job 7 (ConversationActivity, VideoCallActivity, the doctor's call), the home message badge. */
@RunWith(RobolectricTestRunner.class)
public class ChatScreensTest extends ChatSteps {
    /**
     * Account the customer-service conversation is held under; last(KEFU, PATIENT) reads that
     * account's copy, so it proves the message reached that side.
     */
    static final String KEFU = "kefuchannelimid_000000";

    @Test
    public void kefuSignsInToTheChatAndOpensCustomerService() {
        // Signing the chat client out first makes this test check that tapping customer service
        // signs the patient in again, which is asserted through getCurrentUser below.
        ChatClient.getInstance().logout(true, null);
        host.start(MainActivity.class);
        // The click goes to the icon's parent, the container that takes the tap, not to the icon
        // view.
        host.click((View) host.find("iv_kefu").getParent());
        assertEquals(ChatActivity.class, host.top().getClass());
        assertEquals(PATIENT, ChatClient.getInstance().getCurrentUser());
        assertEquals("在线客服", host.text("ease_chat_title"));
        send("我想咨询退款");
        assertEquals("我想咨询退款", last(KEFU, PATIENT).getText());
        doctorSays(KEFU, "您好，请问有什么可以帮您？");
        // The whole on-screen text list becomes the failure message, so a miss shows what was
        // actually displayed.
        String shown = host.texts().toString();
        assertTrue(shown, shown.contains("我想咨询退款") && shown.contains("您好，请问有什么可以帮您？"));
    }

    @Test
    public void aDoctorsMessageShowsOnTheHomeMessageEntryUntilItIsOpened() {
        doctorSays(DOCTOR, "今天感觉怎么样？");
        host.start(MainActivity.class);
        // The badge is read from a static on ExitApplication and the reference is kept, so the
        // check after the message screen closes sees the same view the home screen updated.
        BadgeView badge = ExitApplication.badgeViewM1;
        assertTrue(badge.isShown());
        // One doctor message was received before home opened, so the count reads "1".
        assertEquals("1", badge.getText().toString());
        // The badge must sit beside the message entry: the first child of the badge's parent is
        // ll_show_message.
        assertEquals(((ViewGroup) badge.getParent()).getChildAt(0), host.find("ll_show_message"));
        host.tap("消息");
        host.close();
        assertFalse(badge.isShown());
    }

    @Test
    public void theHomePromptLeadsToTheEvaluationOfAFinishedConsultation() {
        // Backdated 20 minutes and then ended on the server, so MainActivity finds a finished
        // consultation to evaluate as soon as it starts.
        State.Order o = started("S0102", 20);
        state.endConsultation(o.id);
        host.start(MainActivity.class);
        assertEquals("您好，感谢您的咨询，请对本次王建国医生的服务给予评价；", host.text("tv_title"));
        host.click("tv_sure");
        assertEquals(EvaluateActivity.class, host.top().getClass());
        // This second tv_sure dismisses the dialog EvaluateActivity opens with, before the form
        // can be used.
        host.click("tv_sure");
        assertEquals("王建国", host.text("tv_username"));
        assertEquals("主任医师", host.text("tv_usertitle"));
        // With ConsultationChatTest this gives the mapping: b_2 and b_5 store evaluate "2" and
        // isSolve "1"; b_3 and b_6 store "3" and "2".
        host.click("b_2");
        host.click("b_5");
        host.click("b_submit");
        assertEquals("感谢您的评价", host.toast());
        assertEquals(MainActivity.class, host.top().getClass());
        assertNull(host.dialog());
        // The order object is the one held by the server state, so these fields show what the
        // submission wrote.
        assertEquals("2", o.evaluate);
        assertEquals("1", o.isSolve);
    }

    @Test
    public void conversationAndVideoCallScreensWorkWithTheExtrasTheyRead() {
        // Sent before the screen exists, so the assertion below checks that stored history is
        // loaded.
        doctorSays(DOCTOR2, "复查结果出来了吗？");
        // ConversationActivity reads userId for the peer and userName for the title.
        host.start(new Intent(RuntimeEnvironment.getApplication(), ConversationActivity.class)
                .putExtra("userId", DOCTOR2).putExtra("userName", "医生-李淑芬"));
        assertEquals("医生-李淑芬", host.text("ease_chat_title"));
        assertTrue(host.texts().contains("复查结果出来了吗？"));
        // Unlike the consultation chat, this screen hides the end-service button.
        assertFalse(host.find("ease_chat_end").isShown());
        send("出来了");
        assertEquals("出来了", last(DOCTOR2, PATIENT).getText());

        // message_to 5 makes CheckHuanxinActivity open VideoCallActivity as an outgoing call, so
        // the answer button stays hidden.
        host.start(new Intent(RuntimeEnvironment.getApplication(), CheckHuanxinActivity.class)
                .putExtra("message_to", 5).putExtra("userId", DOCTOR).putExtra("userName", "医生-王建国"));
        assertEquals(VideoCallActivity.class, host.top().getClass());
        assertEquals("医生-王建国", host.text("tv_name"));
        assertFalse(host.find("tv_answer").isShown());
        // Hanging up closes the call screen and returns to the conversation beneath it.
        host.click("tv_hangup");
        assertEquals(ConversationActivity.class, host.top().getClass());
    }

    /**
     * Shared start for incoming calls: home is opened so the app is running when peerCall arrives,
     * settle lets it open VideoCallActivity, and the caller's raw id is what tv_name shows. The
     * manager is returned so tests can read its call state.
     */
    private EMCallManager doctorCalls() {
        host.start(MainActivity.class);
        EMCallManager calls = EMClient.getInstance().callManager();
        calls.peerCall(DOCTOR, "video");
        host.settle();
        assertEquals(VideoCallActivity.class, host.top().getClass());
        assertEquals(DOCTOR, host.text("tv_name"));
        return calls;
    }

    @Test
    public void thePatientAnswersTheDoctorsCallThenHangsUp() {
        EMCallManager calls = doctorCalls();
        // The state moves RINGING, then ANSWERED on tv_answer, then ENDED on tv_hangup.
        assertEquals(EMCallManager.CallState.RINGING, calls.getCallState());
        host.click("tv_answer");
        assertEquals(EMCallManager.CallState.ANSWERED, calls.getCallState());
        assertFalse(host.find("tv_answer").isShown());
        host.click("tv_hangup");
        assertEquals(EMCallManager.CallState.ENDED, calls.getCallState());
        assertEquals(MainActivity.class, host.top().getClass());
    }

    @Test
    public void theDoctorHangingUpClosesTheCallScreen() {
        EMCallManager calls = doctorCalls();
        // The doctor ends the call; settle delivers that event, and the app must close the screen
        // without any tap from the patient.
        calls.peerEndCall();
        host.settle();
        assertEquals(MainActivity.class, host.top().getClass());
    }
}
