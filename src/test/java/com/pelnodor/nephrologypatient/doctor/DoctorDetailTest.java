/*
 * Tests the doctor detail screen and the doctor's QR card, each test with its own Host and
 * signed-in patient. One test opens the same doctor from three origins through Steps.open and
 * checks the fees and layout each origin shows. It also covers the picture pager, the rule and
 * résumé dialogs, and follow and unfollow, which change the label, the count and the server's
 * record. The other saves the QR card to the gallery and tries to share it with no WeChat client
 * installed.
 */
package com.pelnodor.nephrologypatient.doctor;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

import com.pelnodor.nephrologypatient.Host;
import com.pelnodor.nephrologypatient.WXShare;
import com.pelnodor.nephrologypatient.module.doctor.activity.StudioQrCodeActivity;
import com.pelnodor.nephrologypatient.module.user.activity.ChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DoctorDetailTest {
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

    /** Job 3: the detail for each origin, pictures, follow and unfollow, rule and résumé dialogs, customer service, QR card. */
    @Test
    public void doctorDetail() {
        // The 马上电话 origin shows the phone reply rates and hides the fee block.
        Steps.open(host, "DR01", "马上电话");
        assertEquals("肾内科(主任医师)", host.text("tv_doctor_show"));
        assertEquals("A: 2小时内回复您(50元/15分钟)", host.text("tv_onehours"));
        assertEquals("B: 4小时内回复您(40元/15分钟)", host.text("tv_fourhours"));
        assertTrue(host.text("tv_remarks").startsWith("专家将在约定时间内回拨"));
        assertEquals(View.GONE, host.find("ll_fee").getVisibility());
        host.tap("服务规则");
        assertTrue(host.text("tv_role").startsWith("电话咨询须知"));
        host.click("tv_close");
        host.back();

        // From 今日咨询 both fees show, along with a two-page picture pager; a swipe moves it to page
        // 1.
        Steps.open(host, "DR01", "今日咨询");
        assertEquals("图文咨询:30.00元/30分钟", host.text("tv_fee1"));
        assertEquals("视频咨询:60.00元/15分钟", host.text("tv_fee2"));
        assertEquals(View.VISIBLE, host.find("ll_today").getVisibility());
        ViewPager pictures = (ViewPager) host.find("viewpager");
        assertEquals(2, pictures.getAdapter().getCount());
        assertTrue(pictures.getChildAt(0) instanceof CardView);
        host.swipe("viewpager");
        assertEquals(1, pictures.getCurrentItem());
        host.back();

        // From 预约咨询 only the video fee is shown.
        Steps.open(host, "DR01", "预约咨询");
        assertEquals("视频咨询:80.00元/20分钟", host.text("tv_fee1"));
        assertEquals(View.GONE, host.find("tv_fee2").getVisibility());
        host.tap("医生简介");
        assertTrue(host.texts().contains("医学博士，博士生导师，省肾脏病学会副主任委员。"));
        host.click("iv_close");

        // Following updates the button, the count (0 to 1) and the server's follows record.
        host.click("tv_Attention");
        assertEquals("已关注", host.text("tv_Attention"));
        assertEquals("已关注:1", host.text("tv_count"));
        assertTrue(host.server.state().follows(patient.id, "DR01"));
        // The QR entry is only available while following; after the unfollow below it is GONE.
        host.click("iv_right");
        assertTrue(host.top() instanceof StudioQrCodeActivity);
        assertEquals("王建国", host.text("tv_name"));
        assertEquals("主任医师", host.text("tv_position"));
        host.click("iv_back");

        host.click("tv_Attention");
        assertEquals("+ 关注", host.text("tv_Attention"));
        assertEquals("已关注:0", host.text("tv_count"));
        assertEquals(View.GONE, host.find("iv_right").getVisibility());
        assertFalse(host.server.state().follows(patient.id, "DR01"));

        host.tap("联系客服");
        assertTrue(host.top() instanceof ChatActivity);
    }

    /** Job 5: the doctor's QR card saved to the gallery and shared (no WeChat app: nothing is sent). */
    @Test
    public void qrCardSaveAndShare() {
        // The card's name, position and invitation code come from these extras.
        host.start(new Intent(RuntimeEnvironment.getApplication(), StudioQrCodeActivity.class)
                .putExtra("name", "王建国").putExtra("position", "主任医师").putExtra("F_InvitationCode", "900001"));
        host.click("ll_album");
        assertEquals("保存成功", host.toast());
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        // Exactly one saved file is expected in the public pictures directory.
        assertEquals(1, saved.length);

        host.click("iv_right");
        // The dialog behind iv_right closes on determine.
        host.click("determine");
        assertNull(host.dialog());

        host.click("ll_share");
        host.click("btn_man");
        // With no WeChat client installed, sharing ends in this toast and no dialog stays open,
        // yet the image file is still written.
        assertEquals("您还未安装微信客户端", host.toast());
        assertNull(host.dialog());
        assertTrue(new File(WXShare.IMAGE_PATH).length() > 0);
    }
}
