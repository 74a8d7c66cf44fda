/*
 * Checks the consulting room (CounsellingRoomActivity) for one booking at a time against the app
 * clock. It covers the doctor and booking details and the wait before start, the count-down to the
 * slot and its dialog, and the "expert online" dialog that opens the chat. It also covers which
 * layout shows for a slot that is over, later today or on another day, and whether the contact
 * button reopens the chat or is refused after the end.
 */
package com.pelnodor.nephrologypatient.chat;

import com.pelnodor.nephrologypatient.module.doctor.activity.IllnessNameActivity;
import com.pelnodor.nephrologypatient.module.user.activity.CounsellingRoomActivity;
import com.pelnodor.nephrologypatient.module.user.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Job 1: the consulting room (咨询室) and its rules. */
@RunWith(RobolectricTestRunner.class)
public class CounsellingRoomTest extends ChatSteps {

    @Test
    public void roomShowsDoctorAndBookingAndTheExpertOnlineDialogOpensTheChat() {
        // Booked 5 minutes ago but not started, so the room shows the waiting text and no contact
        // button.
        State.Order o = book("S0102", -5);
        host.start(MainActivity.class);
        host.click("ll_find_video_plan");
        assertEquals(CounsellingRoomActivity.class, host.top().getClass());
        assertTrue(host.texts().containsAll(Arrays.asList("王建国", "25年", "肾内科-主任医师", "市第一人民医院",
                "医学博士，博士生导师，省肾脏病学会副主任委员。", "请耐心等待专家发起咨询")));
        assertEquals("请在预约时间前进入咨询室等候，专家发起咨询后您将收到提醒；咨询结束后请对专家的服务进行评价。", host.text("tv_app_show"));
        assertFalse(host.find("tv_contact").isShown());

        // Both the server start and the doctor's message come before the online dialog is checked.
        state.startConsultation(o.id);
        doctorSays(DOCTOR, "您好，我是王医生");
        assertEquals("专家已上线与你联系，请尽快回复！", host.text("tv_title"));
        host.click("tv_sure");
        assertEquals(IllnessNameActivity.class, host.top().getClass());
        assertEquals("医生-王建国", host.text("ease_chat_title"));
        assertTrue(host.texts().contains("您好，我是王医生"));
    }

    @Test
    public void beforeTheStartTheRoomCountsDownThenWaitsForTheDoctor() {
        // 9 minutes ahead, so the count-down layout shows and the chronometer reads a single-digit
        // minute count.
        book("S0102", 9);
        host.start(CounsellingRoomActivity.class);
        assertTrue(host.find("ll_nowday_count").isShown());
        assertTrue(host.text("chronometer"), host.text("chronometer").matches("0\\d:\\d\\d"));
        assertFalse(host.find("tv_contact").isShown());

        // After 8 of the 9 minutes a dialog appears before the slot starts.
        host.advance(8 * 60000);
        assertEquals("您好！您有15分钟时间和专家一对一咨询，请有效提问，合理利用时间。谢谢！", host.text("tv_title"));
        host.click("tv_sure");
        // 3 more minutes passes the start, so the count-down gives way to the waiting text.
        host.advance(3 * 60000);
        assertFalse(host.find("ll_nowday_count").isShown());
        assertEquals("请耐心等待专家发起咨询", host.text("tv_notcount"));
    }

    @Test
    public void aSlotOverTodayEndsAndALaterOrAnotherDaySlotShowsItsTime() {
        // A slot an hour in the past today reads as over.
        State.Order over = book("S0102", -60);
        host.start(CounsellingRoomActivity.class);
        assertEquals("咨询已结束", host.text("tv_notcount"));

        // Each booking is ended before the next is made, so only the new one is open when the room
        // is started again.
        state.endConsultation(over.id);
        // 90 minutes ahead uses the other-day layout, showing the booking's date and time.
        State.Order later = book("S0102", 90);
        host.start(CounsellingRoomActivity.class);
        assertTrue(host.find("ll_notnowday").isShown());
        assertFalse(host.find("ll_nowday").isShown());
        assertEquals(later.rDate + " " + later.rTime, host.text("tv_reservationTime"));

        state.endConsultation(later.id);
        State.Order tomorrow = book("S0102", 24 * 60);
        host.start(CounsellingRoomActivity.class);
        assertEquals(tomorrow.rDate + " " + tomorrow.rTime, host.text("tv_reservationTime"));
    }

    @Test
    public void contactOpensTheChatAgainAfterLeavingItAndIsRefusedOnceTheConsultationIsOver() {
        State.Order o = started("S0102", 0);
        host.start(MainActivity.class);
        host.click("ll_find_video_plan");
        host.click("tv_contact");
        assertEquals(IllnessNameActivity.class, host.top().getClass());
        // Started just now, so the chat timer reads 30:00 or 29:xx, depending on the seconds that
        // have already passed.
        assertTrue(host.text("ease_chat_time"), host.text("ease_chat_time").matches("29:[0-5]\\d|30:00"));

        host.click("ease_chat_back");
        host.click("tv_contact");
        assertEquals(IllnessNameActivity.class, host.top().getClass());
        // Reopening the chat must not give the "consultation in progress" refusal.
        assertNotEquals("您有咨询正在进行中，请先完成进行的咨询", host.toast());

        host.click("ease_chat_back");
        // Once the consultation is ended on the server, contact shows 咨询已结束 and returns to home.
        state.endConsultation(o.id);
        host.click("tv_contact");
        assertEquals("咨询已结束", host.toast());
        assertEquals(MainActivity.class, host.top().getClass());
    }
}
