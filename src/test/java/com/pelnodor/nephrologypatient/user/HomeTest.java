/*
 * Walks the patient home screen and the pages reached from it, each test starting from a fresh
 * Host. Some tests sign in and seed the shared server State before starting MainActivity, because
 * the badge, the consulting-room toast and the evaluation prompt depend on the orders that exist
 * at that moment. Navigation is checked by the class of the top activity and by the extras of its
 * intent. Web pages are checked through Robolectric's WebView shadow.
 */
package com.pelnodor.nephrologypatient.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.pelnodor.nephrologypatient.ExitApplication;
import com.pelnodor.nephrologypatient.Host;
import com.pelnodor.nephrologypatient.module.doctor.activity.EvaluateActivity;
import com.pelnodor.nephrologypatient.module.doctor.activity.FindDoctorActivity;
import com.pelnodor.nephrologypatient.module.mine.activity.MakeRecordActivity;
import com.pelnodor.nephrologypatient.module.mine.activity.MyQrcodeActivity;
import com.pelnodor.nephrologypatient.module.mine.activity.PeopleActivity;
import com.pelnodor.nephrologypatient.module.tie.activity.TieBaActivity;
import com.pelnodor.nephrologypatient.module.user.activity.BindPhoneActivity;
import com.pelnodor.nephrologypatient.module.user.activity.ChatActivity;
import com.pelnodor.nephrologypatient.module.user.activity.ConversationListActivity;
import com.pelnodor.nephrologypatient.module.user.activity.CounsellingRoomActivity;
import com.pelnodor.nephrologypatient.module.user.activity.DevelopmentActivity;
import com.pelnodor.nephrologypatient.module.user.activity.H5WebSitesActivity;
import com.pelnodor.nephrologypatient.module.user.activity.LoginActivity;
import com.pelnodor.nephrologypatient.module.user.activity.MainActivity;
import com.pelnodor.nephrologypatient.module.user.activity.ShowBigImageActivity;
import com.pelnodor.nephrologypatient.tools.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 7-9: the agreement and about-us pages, the home screen, the shop page, the big image and bind-phone screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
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
     * Returns the URL last loaded into the view with id web_view. Pages that load HTML data
     * instead are read through getLastLoadDataWithBaseURL, as the about-us check does.
     */
    private String webUrl() {
        return shadowOf((WebView) host.find("web_view")).getLastLoadedUrl();
    }

    @Test
    public void agreementPrivacyAndAboutUsPages() {
        host.start(LoginActivity.class);
        host.tap("《用户协议》");
        assertEquals("用户协议", host.text("tv_title"));
        assertEquals("http://web.example/UserAgreement.html", webUrl());
        host.click("tv_back");
        host.tap("《隐私协议》");
        // The privacy URL is trimmed before comparison, so surrounding whitespace in the loaded
        // address does not fail the test.
        assertEquals("http://web.example/Privacy.html", webUrl().trim());
        // Closes the sign-in flow before signing in, so the about-us part starts from a fresh
        // MainActivity.
        host.close();

        host.signIn("13800000030");
        host.start(MainActivity.class);
        host.click("ll_people");
        host.click("tv_about_me");
        assertEquals(H5WebSitesActivity.class, host.top().getClass());
        // About us loads inline HTML rather than a URL, so the test checks its text and its
        // background colour in the data itself.
        String html = shadowOf((WebView) host.find("web_view")).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("我们是一个服务肾病患者的在线问诊平台。"));
        assertTrue(html.contains("background-color:#219dd0"));
    }

    /**
     * Clicks a home tile, checks which screen opened, then closes it. Each following tile is
     * therefore clicked on MainActivity again, so these calls depend on that order.
     */
    private void opens(String tile, Class<? extends Activity> screen) {
        host.click(tile);
        assertEquals(screen, host.top().getClass());
        host.close();
    }

    @Test
    public void homeBadgeTilesAndVideo() throws Exception {
        State.Patient p = host.signIn("13800000031");
        // The order exists before MainActivity starts, which is why the badge reads "1" and is
        // visible.
        state.placeOrder(p.id, "S0101", "2030-01-01", "10:00");
        host.start(MainActivity.class);
        assertEquals("1", ExitApplication.badgeViewM.getText().toString());
        assertEquals(View.VISIBLE, ExitApplication.badgeViewM.getVisibility());
        // Checks that the badge sits in the same parent view as the consulting-room icon iv_room.
        assertTrue(((View) ExitApplication.badgeViewM.getParent()).findViewById(host.find("iv_room").getId()) != null);
        // Reads the private field url of the video view by reflection; in JzvdStd that field is
        // set by setUp. Only the path suffix is checked, so the server base address is not pinned.
        java.lang.reflect.Field url = host.find("video").getClass().getDeclaredField("url");
        url.setAccessible(true);
        assertTrue(((String) url.get(host.find("video"))).endsWith("/Resource/Video/patient_intro.mp4"));

        opens("ll_find_disease", MakeRecordActivity.class);
        opens("ll_find_video_now", FindDoctorActivity.class);
        opens("ib_Call_the_doctor", FindDoctorActivity.class);
        opens("ll_find_video_plan", CounsellingRoomActivity.class);
        opens("ll_shop", DevelopmentActivity.class);
        opens("ll_message", TieBaActivity.class);
        // The people tile is the last one and is left open, so no close follows.
        host.click("ll_people");
        assertEquals(PeopleActivity.class, host.top().getClass());
    }

    @Test
    public void searchByNameAndByDepartment() {
        host.signIn("13800000032");
        host.start(MainActivity.class);
        host.type("tv_search_conten", "王");
        host.click("tv_search");
        Intent search = host.top().getIntent();
        assertEquals(FindDoctorActivity.class, host.top().getClass());
        assertEquals("王", search.getStringExtra("doctorname"));
        // A search by name sends an empty departmentID rather than leaving the extra out.
        assertEquals("", search.getStringExtra("departmentID"));
        host.close();
        // After the results screen closes, the typed name "王" is still in the field. Picking row 1
        // of the three departments therefore opens D02 with that name carried along.
        host.click("tv_department");
        ListView list = (ListView) host.find("list");
        assertEquals(3, list.getCount());
        host.pick(list, 1);
        Intent picked = host.top().getIntent();
        assertEquals(FindDoctorActivity.class, host.top().getClass());
        assertEquals("血液净化科", picked.getStringExtra("departmentName"));
        assertEquals("D02", picked.getStringExtra("departmentID"));
        assertEquals("王", picked.getStringExtra("doctorname"));
    }

    @Test
    public void customerServiceShareMessagesAndExit() {
        host.signIn("13800000033");
        // Seeds the unread counter with 2. Opening the message list leaves it at 1, as asserted
        // further down.
        PreferenceUtils.setPrefInt(RuntimeEnvironment.getApplication(), "countMessage", 2);
        host.start(MainActivity.class);
        host.tap("客服");
        assertEquals(ChatActivity.class, host.top().getClass());
        host.close();
        host.tap("分享");
        assertEquals(MyQrcodeActivity.class, host.top().getClass());
        host.close();
        host.tap("消息");
        assertEquals(ConversationListActivity.class, host.top().getClass());
        assertEquals(1, PreferenceUtils.getPrefInt(RuntimeEnvironment.getApplication(), "countMessage", 0));
        host.close();
        // Back on the home screen asks whether to quit. Cancel keeps MainActivity; a second back
        // followed by confirm leaves no activity at all.
        host.back();
        assertTrue(host.texts().contains("是否退出软件？"));
        host.click("tv_cancle");
        assertEquals(MainActivity.class, host.top().getClass());
        host.back();
        host.click("tv_sure");
        assertNull(host.top());
    }

    @Test
    public void consultingRoomTileByKindOfOpenOrders() {
        State.Patient p = host.signIn("13800000034");
        host.start(MainActivity.class);
        host.click("ll_find_video_plan");
        // With no orders the tile only shows a toast. After an S0104 order it reports one phone
        // consultation and still stays on MainActivity.
        assertEquals("暂无咨询记录订单", host.toast());
        state.placeOrder(p.id, "S0104", "2030-01-01", "10:00");
        host.click("ll_find_video_plan");
        assertEquals("您有1个电话咨询，请注意接听专家电话", host.toast());
        assertEquals(MainActivity.class, host.top().getClass());
    }

    @Test
    public void evaluationPromptDefaultOrEvaluateNow() {
        State.Patient p = host.signIn("13800000035");
        State.Order first = state.placeOrder(p.id, "S0101", "2030-01-01", "10:00");
        // Ending the consultation before MainActivity starts is what makes the evaluation prompt
        // appear, naming the order's doctor.
        state.endConsultation(first.id);
        host.start(MainActivity.class);
        assertTrue(host.texts().contains("您好，感谢您的咨询，请对本次王建国医生的服务给予评价；"));
        host.click("tv_cancle");
        // Cancelling the prompt marks the order with a default comment.
        assertTrue(state.order(first.id).defaultComment);

        // Starting MainActivity again with a second ended order brings up a second prompt.
        // Confirming it opens EvaluateActivity with type "4" and that order's id.
        State.Order second = state.placeOrder(p.id, "S0201", "2030-01-01", "10:00");
        state.endConsultation(second.id);
        host.start(MainActivity.class);
        assertTrue(host.texts().contains("您好，感谢您的咨询，请对本次李淑芬医生的服务给予评价；"));
        host.click("tv_sure");
        assertEquals(EvaluateActivity.class, host.top().getClass());
        assertEquals("4", host.top().getIntent().getStringExtra("type"));
        assertEquals(second.id, host.top().getIntent().getStringExtra("orderKeyId"));
    }

    @Test
    public void shopDialogsBigImageAndBindPhone() {
        host.signIn("13800000036");
        host.start(MainActivity.class);
        host.click("ll_shop");
        host.tap("咨询流程");
        assertTrue(host.texts().contains("咨询流程"));
        host.click("iv_close");
        // Closing a shop dialog with iv_close leaves no dialog showing before the next one opens.
        assertNull(host.dialog());
        host.tap("退还规则");
        assertTrue(host.texts().contains("退还规则"));
        host.click("iv_close");
        host.click("tv_back");
        assertEquals(MainActivity.class, host.top().getClass());

        // The big-image screen takes a relative path, and a tap on the image finishes it, back to
        // MainActivity.
        host.start(new Intent(host.top(), ShowBigImageActivity.class).putExtra("path", "Upload/a.png"));
        host.click("image");
        assertEquals(MainActivity.class, host.top().getClass());

        State.Patient q = state.addPatient("13800000037", "abc123");
        host.start(new Intent(host.top(), BindPhoneActivity.class).putExtra("openId", "qq-open-1").putExtra("type", "2"));
        // Binding with an empty field is refused with a toast. Once a registered phone is typed,
        // the openId is stored under the key given as the type extra, here "2".
        host.click("tv_bind");
        assertEquals("输入您的手机号", host.toast());
        host.type("edit", "13800000037");
        host.click("tv_bind");
        assertEquals("qq-open-1", q.openIds.get("2"));
    }
}
