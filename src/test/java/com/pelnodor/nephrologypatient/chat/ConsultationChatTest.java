/*
 * Exercises the consultation chat in IllnessNameActivity, reached either from the consulting
 * room's contact button or from the consultation list. host.advance moves the app clock, which
 * drives the count-down, the two-minute warning and the automatic end into EvaluateActivity. Other
 * tests check that timing waits for the doctor's first message, that ending asks for confirmation
 * and stops the timer, and the recall rules for the patient's own messages and the doctor's.
 */
package com.pelnodor.nephrologypatient.chat;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.EMMessage;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.module.doctor.activity.EvaluateActivity;
import com.pelnodor.nephrologypatient.module.doctor.activity.IllnessNameActivity;
import com.pelnodor.nephrologypatient.module.user.activity.ConversationListActivity;
import com.pelnodor.nephrologypatient.module.user.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Job 2 (the consultation chat, its count-down, end and recall) and job 6 from the chat. */
@RunWith(RobolectricTestRunner.class)
public class ConsultationChatTest extends ChatSteps {

    /** The consultation list's first image-text row opens its chat through CheckHuanxinActivity. */
    private void openFromList() {
        // Opens the list, taps the first row's tv_noreply and expects the chat; tests call this
        // with exactly one booking, so that booking is row 0.
        host.start(ConversationListActivity.class);
        RecyclerView rcv = (RecyclerView) shown("rcv");
        host.click(rcv.getChildAt(0).findViewById(R.id.tv_noreply));
        assertEquals(IllnessNameActivity.class, host.top().getClass());
    }

    @Test
    public void chatWithTheDoctorCountsDownWarnsAtTwoMinutesAndEndsInTheEvaluation() {
        // Started zero minutes ago, so the full 30 minutes remain when the chat opens.
        State.Order o = started("S0102", 0);
        doctorSays(DOCTOR, "请描述一下症状");
        host.start(MainActivity.class);
        host.click("ll_find_video_plan");
        host.click("tv_contact");
        assertTrue(host.texts().contains("请描述一下症状"));
        send("最近总是乏力");
        assertEquals("最近总是乏力", last(DOCTOR, PATIENT).getText());
        assertTrue(host.texts().contains("最近总是乏力"));

        // 28 minutes gone leaves 2 of the 30, which raises the warning dialog.
        host.advance(28 * 60000);
        assertEquals("您好！您和专家的咨询时间还剩2分钟，请有效提问，合理利用时间。谢谢！", host.text("tv_title"));
        host.click("tv_sure");
        // The remaining 2 minutes bring the total to 30, ending the consultation and opening the
        // evaluation.
        host.advance(2 * 60000);
        assertEquals(EvaluateActivity.class, host.top().getClass());
        assertEquals("本次咨询已结束，医生的咨询建议是基于您本次咨询所提供的信息。感谢您的信任！", host.text("tv_title"));
        host.click("tv_sure");
        assertEquals("王建国", host.text("tv_username"));
        host.click("b_3");
        host.click("b_6");
        host.click("b_submit");
        assertEquals("感谢您的评价", host.toast());
        assertEquals(MainActivity.class, host.top().getClass());
        assertEquals("3", o.evaluate);
        assertEquals("2", o.isSolve);
    }

    @Test
    public void beforeTheDoctorStartsTheTimeWaitsForHisFirstMessage() {
        // Booked for now but not started by the doctor, so the timer stays blank even after a
        // minute passes.
        book("S0102", 0);
        openFromList();
        assertEquals("", host.text("ease_chat_time"));
        host.advance(60000);
        assertEquals("", host.text("ease_chat_time"));
        // The doctor's first message starts the clock: 10 seconds later it reads 30:00 minus 0:10,
        // that is 29:50.
        doctorSays(DOCTOR, "您好");
        host.advance(10000);
        assertEquals("29:50", host.text("ease_chat_time"));
    }

    @Test
    public void endServiceAsksFirstThenOpensTheEvaluationAndStopsTheTime() {
        started("S0102", 0);
        openFromList();
        host.click("ease_chat_end");
        assertEquals("咨询未结束，是否继续？", host.text("tv_title"));
        // Cancelling the confirmation keeps the patient in the chat.
        host.click("tv_cancle");
        assertEquals(IllnessNameActivity.class, host.top().getClass());
        host.click("ease_chat_end");
        host.click("tv_sure");
        Activity evaluate = host.top();
        assertEquals(EvaluateActivity.class, evaluate.getClass());
        // 31 minutes is past the 30-minute length; the top screen staying the same instance shows
        // the timer stopped and opened no second evaluation.
        host.advance(31 * 60000);
        assertSame(evaluate, host.top());
    }

    @Test
    public void ownMessagesRecallWithinTwoMinutesOnlyAndTheDoctorsRecallRemovesHisMessage() throws Exception {
        started("S0102", 0);
        openFromList();
        send("发错了");
        longPress("发错了");
        host.click("btn_sure");
        assertEquals("消息已撤回", host.toast());
        assertFalse(host.texts().contains("发错了"));
        // After the recall the doctor's copy is empty, so last returns null.
        assertEquals(null, last(DOCTOR, PATIENT));

        send("两分钟前");
        // Backdating the send time by 3 minutes puts it past the 2-minute limit, so the recall is
        // refused and the doctor keeps the message.
        last(PATIENT, DOCTOR).setMsgTime(System.currentTimeMillis() - 3 * 60000);
        longPress("两分钟前");
        host.click("btn_sure");
        assertEquals("发送时间超过2分钟，无法撤回", host.toast());
        assertEquals("两分钟前", last(DOCTOR, PATIENT).getText());

        doctorSays(DOCTOR, "医生的话");
        // A long press on the doctor's message is refused, since only the patient's own messages
        // can be recalled.
        longPress("医生的话");
        host.click("btn_sure");
        assertEquals("无法撤回对方消息", host.toast());

        EMMessage m = doctorSays(DOCTOR, "说错了");
        // The doctor recalls from his side; only that message disappears, and the earlier one
        // stays.
        ChatManager.getInstance().peerRecall(DOCTOR, m);
        host.settle();
        assertEquals("对方撤回了1条消息", host.toast());
        assertFalse(host.texts().contains("说错了"));
        assertTrue(host.texts().contains("医生的话"));
    }
}
