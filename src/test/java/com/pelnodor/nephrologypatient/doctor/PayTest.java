/*
 * Tests of paying for a consultation and for VIP. Each flow reaches a pay screen, chooses
 * layout_alipay or layout_wechat, presses layout_next, and delivers the SDK's result as a
 * "com.pay" broadcast. Steps.payResult marks the payment paid in server state before broadcasting,
 * and only then does the app create the order and open EditMedicalActivity or
 * PaymentSuccessActivity. A bare broadcast gets a toast and no order. The VIP flow ends by
 * checking the user_vip preference and the lower price shown afterwards.
 */
package com.pelnodor.nephrologypatient.doctor;

import android.content.Intent;
import android.view.View;

import com.pelnodor.nephrologypatient.Host;
import com.pelnodor.nephrologypatient.module.doctor.activity.FindDoctorActivity;
import com.pelnodor.nephrologypatient.module.mine.activity.BuyVipActivity;
import com.pelnodor.nephrologypatient.module.mine.activity.PayConsultingFeesActivity;
import com.pelnodor.nephrologypatient.module.mine.activity.PaymentSuccessActivity;
import com.pelnodor.nephrologypatient.module.user.activity.EditMedicalActivity;
import com.pelnodor.nephrologypatient.module.user.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private Host host;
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
     * Job 6: Alipay and WeChat leave the order unpaid; only the paid result creates the order and opens the note
     * screen, where the last record is copied and the booked phone consultation leads home.
     */
    @Test
    public void payConsultation() {
        // An ended earlier order with a record gives the note screen a last record to copy. It is
        // also the one order that exists before payment.
        State.Order earlier = host.server.state().placeOrder(patient.id, "S0202", Host.day(-30), "09:00-09:30");
        host.server.state().endConsultation(earlier.id);
        host.server.state().addRecord(earlier.id, Collections.singletonMap("F_DrugAllergyHistory", "DA2|"));
        Steps.open(host, "DR01", "马上电话");
        host.tap("下一步");
        assertEquals("¥  50.0", host.text("tv_numPrices"));

        host.click("layout_alipay");
        host.click("layout_next");
        // The alipay choice ends at once with a failure toast; its payment row exists but stays
        // unpaid.
        assertEquals("支付失败", host.toast());
        String alipay = host.server.state().latestPayment();
        assertFalse(host.server.state().payment(alipay).paid);

        host.click("layout_wechat");
        host.click("layout_next");
        String wechat = host.server.state().latestPayment();
        // The wechat choice is stored with payType "2" and also stays unpaid, with the pay screen
        // still on top.
        assertEquals("2", host.server.state().payment(wechat).payType);
        assertFalse(host.server.state().payment(wechat).paid);
        assertTrue(host.top() instanceof PayConsultingFeesActivity);

        // the SDK reports success, but the payment platform has not confirmed it
        host.click("layout_alipay");
        host.click("layout_next");
        String paying = host.server.state().latestPayment();
        // The alipay success code 9000 is sent without markPaid, so the server still sees the
        // payment as unpaid.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.pay")
                .putExtra("code", "9000").putExtra("from", "alipay").putExtra("out_trade_no", paying));
        host.settle();
        assertEquals("订单尚未支付", host.toast());
        // Only the earlier order exists at this point.
        assertEquals(1, host.server.state().orders(patient.id).size());

        // payResult marks the same payment paid first, so the same broadcast now creates the
        // order. It is listed at index 0, ahead of the earlier order, with orderType "4" and this
        // payment's id.
        Steps.payResult(host, "alipay", "9000", paying);
        List<State.Order> orders = host.server.state().orders(patient.id);
        assertEquals(2, orders.size());
        assertEquals("4", orders.get(0).orderType);
        assertEquals(paying, orders.get(0).payId);
        assertTrue(host.top() instanceof EditMedicalActivity);
        // The new order's id reaches the note screen as the "orderId" extra.
        assertEquals(orders.get(0).id, host.top().getIntent().getStringExtra("orderId"));

        host.type("ed_note", "血肌酐升高");
        host.click("tv_sure");
        // Choosing not to modify writes a new record for the new order. It copies the earlier
        // allergy value "DA2|" and sets F_VisitOrderID to the new order.
        host.tap("不修改");
        assertEquals("DA2|", host.server.state().records(patient.id).get(0).get("F_DrugAllergyHistory"));
        assertEquals(orders.get(0).id, host.server.state().records(patient.id).get(0).get("F_VisitOrderID"));
        host.tap("确定");
        assertTrue(host.top() instanceof MainActivity);
        // Home shows a toast counting one phone consultation.
        assertEquals("您有1个电话咨询，请注意接听专家电话", host.toast());
    }

    /** Job 8: the payment-success screen after a VIP purchase (then VIP prices) and for a consultation. */
    @Test
    public void paymentSuccessScreens() {
        // Started directly with the price and a message id as extras.
        host.start(new Intent(RuntimeEnvironment.getApplication(), BuyVipActivity.class)
                .putExtra("money", "99.00").putExtra("mMsgId", "G01"));
        host.click("layout_wechat");
        host.click("layout_next");
        // The weixin success code is "0", which payResult also treats as paid.
        Steps.payResult(host, "weixin", "0", host.server.state().latestPayment());
        assertTrue(host.top() instanceof PaymentSuccessActivity);
        assertEquals("99.00", host.text("tv_price"));
        // The booking notice is hidden here, since a VIP purchase carries no booked date or time.
        assertEquals(View.GONE, host.find("tv_show_notice1").getVisibility());
        host.tap("完成");
        // Done stores user_vip as "true". The same consultation then costs 45 instead of the 50
        // seen without VIP.
        assertEquals("true", Host.pref("user_vip"));
        assertTrue(host.top() instanceof FindDoctorActivity);
        host.click(Steps.row(host, "rcv_Doctor", 0, "cv_now"));
        host.tap("下一步");
        assertEquals("¥  45.0", host.text("tv_numPrices"));

        // Started directly with RDate and RTime. The VIP message shows, and the notice joins the
        // date and the time with a space.
        host.start(new Intent(RuntimeEnvironment.getApplication(), PaymentSuccessActivity.class)
                .putExtra("money", "80.0").putExtra("RDate", Host.day(1)).putExtra("RTime", "08:00-08:30"));
        assertEquals("您是VIP，本次实际付款", host.text("tv_show_message"));
        assertEquals("您的预约时间为：" + Host.day(1) + " 08:00-08:30，医生将在预约时间与您联系", host.text("tv_show_notice1"));
        host.tap("完成");
        assertTrue(host.top() instanceof FindDoctorActivity);
    }
}
