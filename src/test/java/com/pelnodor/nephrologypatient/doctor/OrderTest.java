/*
 * Robolectric tests of ordering a consultation from the doctor detail screen. Each test opens
 * DoctorDetailActivity through Steps.open with a doctor id and an origin label, then taps a
 * service. It follows the flow to VideoDetailActivity and PayConsultingFeesActivity, or checks the
 * toast that stops the flow on the detail screen. Before or during a flow, the tests change the
 * server State directly to reach the refusal paths: they add a slot, remove services, or place
 * orders for the patient or for another one. Reaching the pay screen creates no order; the
 * server's order list for the patient is checked to stay empty.
 */
package com.pelnodor.nephrologypatient.doctor;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelnodor.nephrologypatient.Host;
import com.pelnodor.nephrologypatient.module.doctor.activity.DoctorDetailActivity;
import com.pelnodor.nephrologypatient.module.doctor.activity.VideoDetailActivity;
import com.pelnodor.nephrologypatient.module.mine.activity.PayConsultingFeesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    private Host host;
    /**
     * The signed-in patient as held by the server state; its id is used to query that patient's
     * orders.
     */
    private State.Patient patient;

    @Before
    public void setUp() {
        host = new Host();
        patient = host.signIn("13800000001");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Finds one child of a time slot. day selects the row of rcv_Time (a column of the booking
     * grid), position selects the slot within it, and id selects the view inside that slot.
     */
    private View slotPart(int day, int position, String id) {
        return Steps.slot(host, day, position).findViewById(host.id(id));
    }

    /** Job 4: an immediate phone consultation, an immediate video consultation and a booked video slot reach the pay screen. */
    @Test
    public void orderPhoneVideoAndBooking() {
        Steps.open(host, "DR01", "马上电话");
        // The chosen option carries the price, and the pay screen then shows the same 40 as its
        // total.
        host.tap("B: 4小时内回复您(40元/15分钟)");
        host.tap("下一步");
        assertTrue(host.top() instanceof PayConsultingFeesActivity);
        assertEquals("¥  40.0", host.text("tv_numPrices"));
        // Two backs, out of the pay screen and the detail screen.
        host.back();
        host.back();

        // the doctor's app opens a slot later today
        Calendar c = Calendar.getInstance();
        // A start ten minutes from now gives a slot such as "14:50-23:59" when run at 14:40, so it
        // lies later today.
        c.add(Calendar.MINUTE, 10);
        String start = new SimpleDateFormat("HH:mm").format(c.getTime());
        State.Slot later = new State.Slot();
        later.F_TLID = "T0199";
        later.F_SetTime = start + "-23:59";
        // The slot is added to the schedule before the detail screen opens, so the slot screen
        // loads it with the rest.
        host.server.state().doctor("DR01").schedule.add(later);
        Steps.open(host, "DR01", "今日咨询");
        host.tap("立即视频咨询");
        assertTrue(host.top() instanceof VideoDetailActivity);
        // The immediate flow hides the next-page arrow; the booking flow below shows it.
        assertEquals(View.INVISIBLE, host.find("iv_selectothernext").getVisibility());
        assertTrue(host.texts().contains(Host.day(0)));
        // Clicks the last slot of the day-0 column, after which the selected count reads 1.
        host.click(Steps.slot(host, 0, ((android.support.v7.widget.RecyclerView) Steps.row(host, "rcv_Time", 0, "rcv_item"))
                .getAdapter().getItemCount() - 1));
        assertEquals("1", host.text("tv_num"));
        host.click("tv_confirm");
        assertTrue(host.top() instanceof PayConsultingFeesActivity);
        assertEquals("¥  60.0", host.text("tv_numPrices"));
        host.back();
        host.back();
        host.back();

        Steps.open(host, "DR02", "预约咨询");
        host.tap("预约视频咨询");
        assertEquals(View.VISIBLE, host.find("iv_selectothernext").getVisibility());
        assertTrue(host.texts().contains(Host.day(1)));
        assertTrue(host.texts().contains(Host.day(3)));
        // The booking flow starts at day 1, and next shows days 4 to 6. One previous click then
        // returns a whole page, to day 1.
        host.click("iv_selectothernext");
        assertTrue(host.texts().contains(Host.day(4)));
        assertTrue(host.texts().contains(Host.day(6)));
        // the previous arrow goes back a whole page, and stops at today
        host.click("iv_selectotherlast");
        assertTrue(host.texts().contains(Host.day(1)));
        assertFalse(host.texts().contains(Host.day(4)));
        // A whole page back from day 1 would pass today, so the view stops at day 0 and hides the
        // previous arrow.
        host.click("iv_selectotherlast");
        assertTrue(host.texts().contains(Host.day(0)));
        assertEquals(View.INVISIBLE, host.find("iv_selectotherlast").getVisibility());
        // Two next clicks from day 0 reach the page where column 1, row 1 is the 15:00-15:30 slot.
        host.click("iv_selectothernext");
        host.click("iv_selectothernext");
        assertEquals("15:00-15:30", ((TextView) slotPart(1, 1, "tv_gray_time")).getText().toString());
        host.click(Steps.slot(host, 1, 1));
        host.click("tv_confirm");
        assertTrue(host.top() instanceof PayConsultingFeesActivity);
        assertEquals("¥  60.0", host.text("tv_numPrices"));
        // Reaching the pay screen has created no order yet.
        assertTrue(host.server.state().orders(patient.id).isEmpty());

        // WeChat reports success that the payment platform has not confirmed: the refused order is told
        host.click("layout_wechat");
        // layout_next starts a payment, and the server state records it as the latest payment,
        // whose id the broadcast below names.
        host.click("layout_next");
        // The broadcast carries a success code, but nothing marks the payment paid on the server.
        // The app answers with a toast, stays on the pay screen and creates no order.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.pay")
                .putExtra("code", "0").putExtra("from", "weixin").putExtra("out_trade_no", host.server.state().latestPayment()));
        host.settle();
        assertEquals("订单尚未支付", host.toast());
        assertTrue(host.top() instanceof PayConsultingFeesActivity);
        assertTrue(host.server.state().orders(patient.id).isEmpty());
    }

    /** A service the doctor has not opened cannot be ordered. */
    @Test
    public void serviceNotOffered() {
        // This doctor has no immediate video service open, so the tap shows a toast and stays on
        // the detail screen.
        Steps.open(host, "DR04", "今日咨询");
        host.tap("立即视频咨询");
        assertEquals("当前该专家不在线，请选择其他专家为您服务", host.toast());
        assertTrue(host.top() instanceof DoctorDetailActivity);
        host.back();

        // This phone option is listed, but the doctor has not opened the service; the refusal
        // comes only after the next step.
        Steps.open(host, "DR03", "马上电话");
        host.tap("B: 4小时内回复您(30元/15分钟)");
        host.tap("下一步");
        assertEquals("该专家暂未开通此服务", host.toast());
        assertTrue(host.top() instanceof DoctorDetailActivity);
        host.back();

        // services the doctor does not list at all
        host.server.state().doctor("DR01").services.removeIf(s -> s.F_ServiceName.matches("立即(视频|图文|1小时内电话)咨询"));
        Steps.open(host, "DR01", "今日咨询");
        host.tap("立即视频咨询");
        assertEquals("当前该专家不在线，请选择其他专家为您服务", host.toast());
        // Clears the recorded toasts, so the next assertion can only match a toast from the second
        // tap.
        ShadowToast.reset();
        host.tap("立即图文咨询");
        assertEquals("当前该专家不在线，请选择其他专家为您服务", host.toast());
        host.back();
        Steps.open(host, "DR01", "马上电话");
        host.tap("下一步");
        assertEquals("该医生暂未开通电话咨询服务", host.toast());
        assertTrue(host.top() instanceof DoctorDetailActivity);
    }

    /** Booked slots are refused, one slot at a time, a slot is needed, and a slot booked meanwhile is refused by the server. */
    @Test
    public void slotRules() {
        // A second patient whose orders make slots taken without touching the signed-in patient's
        // orders.
        State.Patient other = host.server.state().addPatient("13800000002", "123456");
        // Books day 1, 08:00-08:30 of service S0103 for the other patient. On the booking screen,
        // which starts at day 1, this is column 0, row 0.
        host.server.state().placeOrder(other.id, "S0103", Host.day(1), "08:00-08:30");
        Steps.open(host, "DR01", "预约咨询");
        host.tap("预约视频咨询");
        // before the schedule has come no slot can be chosen
        synchronized (host.server.state()) {
            // Builds a second VideoDetailActivity from the same Intent while this thread holds the
            // server state's monitor, and clicks confirm at once. After the block, settle lets the
            // pending requests finish.
            Robolectric.buildActivity(VideoDetailActivity.class, host.top().getIntent()).setup().get()
                    .findViewById(host.id("tv_confirm")).performClick();
            assertEquals("请选择预约时间", host.toast());
        }
        host.settle();
        // The slot taken by the other patient shows its not-selectable look, and clicking it only
        // gives a toast.
        assertEquals(View.VISIBLE, slotPart(0, 0, "layout_grat_notselect").getVisibility());
        host.click(Steps.slot(host, 0, 0));
        assertEquals("已预约，无法预约", host.toast());

        // Confirm with no slot chosen is refused with the same toast as before the schedule
        // arrived.
        host.click("tv_confirm");
        assertEquals("请选择预约时间", host.toast());

        // One slot is chosen first, so the second choice is refused and the count stays at 1.
        host.click(Steps.slot(host, 0, 1));
        host.click(Steps.slot(host, 1, 1));
        assertEquals("一次只能预约一个时间", host.toast());
        // the refused slot shows its free look again
        assertEquals(View.VISIBLE, slotPart(1, 1, "tv_gray_time").getVisibility());
        assertEquals("1", host.text("tv_num"));
        // Clicking the chosen slot again deselects it, bringing the count to 0, so a slot in
        // another column can be picked.
        host.click(Steps.slot(host, 0, 1));
        assertEquals("0", host.text("tv_num"));
        host.click(Steps.slot(host, 1, 1));
        assertEquals("1", host.text("tv_num"));

        // Books day 2, 10:00-10:30 for the other patient after the slot was chosen. The screen
        // still lets confirm run, and the server refuses it, leaving the slot screen on top.
        host.server.state().placeOrder(other.id, "S0103", Host.day(2), "10:00-10:30");
        host.click("tv_confirm");
        assertEquals("该时段已被预约", host.toast());
        assertTrue(host.top() instanceof VideoDetailActivity);
    }

    /** The server refuses an order while the patient has an unfinished consultation of the same kind. */
    @Test
    public void orderRefused() {
        // An open S0104 order for this patient makes the server refuse a new phone order with a
        // toast.
        host.server.state().placeOrder(patient.id, "S0104", Host.day(0), "10:00");
        Steps.open(host, "DR01", "马上电话");
        host.tap("下一步");
        assertEquals("您有未完成的电话咨询，请完成后再下单", host.toast());
        assertTrue(host.top() instanceof DoctorDetailActivity);
        host.back();

        // An open S0203 order for this patient. The image-text tap leaves the detail screen on top
        // and shows no dialog.
        host.server.state().placeOrder(patient.id, "S0203", Host.day(1), "09:00-09:30");
        Steps.open(host, "DR02", "今日咨询");
        host.tap("立即图文咨询");
        assertTrue(host.top() instanceof DoctorDetailActivity);
        assertNull(host.dialog());
    }
}
