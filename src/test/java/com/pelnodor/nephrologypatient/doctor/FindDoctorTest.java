/*
 * Robolectric tests of the doctor list screens. Each test signs in through a fresh Host and starts
 * FindDoctorActivity or CallDoctorActivity. It then drives the doctor RecyclerView by typing in
 * the search box, picking a department, pulling the ptrLayout and clicking parts of rows. The rows
 * and name helpers read the adapter and a row's name text, and Steps.row scrolls that row into
 * view first, so each assertion sees the list as it stands after the previous settled step.
 * tearDown stops the Host after every test.
 */
package com.pelnodor.nephrologypatient.doctor;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnodor.nephrologypatient.Host;
import com.pelnodor.nephrologypatient.module.doctor.activity.CallDoctorActivity;
import com.pelnodor.nephrologypatient.module.doctor.activity.DoctorDetailActivity;
import com.pelnodor.nephrologypatient.module.doctor.activity.FindDoctorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FindDoctorTest {
    private Host host;

    @Before
    public void setUp() {
        host = new Host();
        host.signIn("13800000001");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Counts adapter items, not child views, so rows scrolled out of sight are still counted.
     */
    private int rows() {
        return ((RecyclerView) host.find("rcv_Doctor")).getAdapter().getItemCount();
    }

    private String name(int row) {
        return ((TextView) Steps.row(host, "rcv_Doctor", row, "tv_doctor_name")).getText().toString();
    }

    /** Job 1: list, search on every edit and the search key, the local filter, departments, refresh, load more, order buttons. */
    @Test
    public void findDoctors() {
        // The "form" extra picks the video variant of the screen, and the next assertion looks for
        // its title text.
        host.start(new Intent(RuntimeEnvironment.getApplication(), FindDoctorActivity.class).putExtra("form", "Video"));
        assertTrue(host.texts().contains("视频咨询"));
        assertEquals(4, rows());
        assertEquals("王建国", name(0));
        // 张海涛 offers no immediate video/image-text service, 陈明's services are not opened
        assertTrue(Steps.row(host, "rcv_Doctor", 0, "cv_today").hasOnClickListeners());
        assertFalse(Steps.row(host, "rcv_Doctor", 2, "cv_today").hasOnClickListeners());
        assertTrue(Steps.row(host, "rcv_Doctor", 2, "cv_subscribe").hasOnClickListeners());

        // Typing alone narrows the list to one row. Tapping the search button afterwards runs the
        // search again and keeps that single row.
        host.type("tv_search_conten", "李");
        assertEquals(1, rows());
        assertEquals("李淑芬", name(0));
        host.tap("搜索");
        assertEquals(1, rows());

        host.type("tv_search_conten", "王");
        ((TextView) host.find("tv_search_conten")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.settle();
        assertEquals("王建国", name(0));
        // The now card opens the detail screen with its immediate section visible, and back
        // returns to the list for the next step.
        host.click(Steps.row(host, "rcv_Doctor", 0, "cv_now"));
        assertTrue(host.top() instanceof DoctorDetailActivity);
        assertEquals(View.VISIBLE, host.find("ll_now").getVisibility());
        host.back();

        // Clears the search text so that only the department choice decides the rows.
        host.type("tv_search_conten", "");
        host.click("tv_department");
        ListView departments = (ListView) host.find("list");
        // Picks position 1 of the department ListView; its name is written into tv_department and
        // the list narrows to one doctor.
        host.pick(departments, 1);
        assertEquals("血液净化科", host.text("tv_department"));
        assertEquals(1, rows());
        assertEquals("张海涛", name(0));

        // Refresh (true) and then load more (false) on a filtered list must keep the single row,
        // neither resetting the filter nor adding a duplicate.
        host.pull(host.find("ptrLayout"), true);
        host.pull(host.find("ptrLayout"), false);
        assertEquals(1, rows());

        host.click(Steps.row(host, "rcv_Doctor", 0, "cv_subscribe"));
        // The subscribe card passes its own origin extra to the detail screen, which then shows
        // the booking section.
        assertEquals("预约咨询", host.top().getIntent().getStringExtra("origin"));
        assertEquals(View.VISIBLE, host.find("ll_subscribe").getVisibility());
    }

    /** Job 2: search doctors by name on CallDoctorActivity, started with no extras. */
    @Test
    public void callDoctorSearchesByName() {
        // Started with no extras, unlike the Intent above, and the full list of four doctors still
        // loads.
        host.start(CallDoctorActivity.class);
        assertEquals(4, rows());
        // each service of the doctor is listed on the row
        assertEquals(5, ((ViewGroup) Steps.row(host, "rcv_Doctor", 0, "fl_Hot")).getChildCount());

        host.type("tv_search_conten", "张");
        assertEquals(1, rows());
        // Load more and refresh both run with the name search in force and keep the single match.
        host.pull(host.find("ptrLayout"), false);
        assertEquals(1, rows());
        host.pull(host.find("ptrLayout"), true);
        assertEquals(1, rows());

        // Clicking the name text itself also opens the detail screen for that row's doctor.
        host.click(Steps.row(host, "rcv_Doctor", 0, "tv_doctor_name"));
        assertTrue(host.top() instanceof DoctorDetailActivity);
        assertTrue(host.texts().contains("张海涛"));
    }
}
