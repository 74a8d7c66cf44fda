/*
 * Tests the consultation list: its image-text and video tabs, pull to refresh and load more
 * without duplicate rows, and what tapping a row opens. Bookings are made on the server state
 * through ChatSteps, then rows are found inside whichever RecyclerView is currently shown. A row
 * still in time opens the live chat, while an ended row opens only the read-only history after a
 * notice.
 */
package com.pelnodor.nephrologypatient.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.module.doctor.activity.IllnessNameActivity;
import com.pelnodor.nephrologypatient.module.user.activity.ConversationListActivity;
import com.pelnodor.nephrologypatient.module.user.activity.CounsellingRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 4 (the consultation list) and job 3 (the read-only history). */
@RunWith(RobolectricTestRunner.class)
public class ConsultationListTest extends ChatSteps {

    /**
     * Looks in the visible RecyclerView, since hidden fragments have their own, and takes the
     * laid-out child at that position.
     */
    private View row(int position, int id) {
        return ((RecyclerView) shown("rcv")).getChildAt(position).findViewById(id);
    }

    @Test
    public void imageTextAndVideoTabsRefreshAndLoadMoreWithoutRepeatedRows() {
        // Three bookings: one started 40 minutes ago, which is past its time, one just started,
        // and one booked for now.
        started("S0202", 40);
        started("S0102", 0);
        book("S0101", 0);
        host.start(CounsellingRoomActivity.class);
        host.click("tv_message");
        assertEquals(ConversationListActivity.class, host.top().getClass());
        List<String> texts = host.texts();
        assertEquals(1, Collections.frequency(texts, "王建国"));
        assertEquals(1, Collections.frequency(texts, "李淑芬"));
        // The in-time row offers 进入咨询 and the ended one 查看记录.
        assertTrue(texts.containsAll(java.util.Arrays.asList("进入咨询", "查看记录")));

        // A refresh and then a load more must still leave 2 rows, with no doctor listed twice.
        pull(true);
        pull(false);
        assertEquals(2, ((RecyclerView) shown("rcv")).getAdapter().getItemCount());
        assertEquals(1, Collections.frequency(host.texts(), "王建国"));

        // On the video tab only the one booking for 王建国 is listed, and it offers no 进入咨询.
        host.click("layout_videochat");
        pull(false);
        texts = host.texts();
        assertEquals(1, ((RecyclerView) shown("rcv")).getAdapter().getItemCount());
        assertEquals(1, Collections.frequency(texts, "王建国"));
        assertFalse(texts.contains("李淑芬"));
        assertFalse(texts.contains("进入咨询"));

        host.click("layout_imagechat");
        // Switching back restores the image-text tab's 2 rows.
        assertEquals(2, ((RecyclerView) shown("rcv")).getAdapter().getItemCount());
    }

    @Test
    public void aRowInTimeOpensTheChatAndAnEndedRowOnlyItsHistory() {
        started("S0202", 40);
        doctorSays(DOCTOR2, "请按时复查");
        started("S0102", 0);
        host.start(ConversationListActivity.class);

        // Row 0 is the consultation just started, so the chat opens with input and end button.
        host.click(row(0, R.id.tv_noreply));
        assertEquals(IllnessNameActivity.class, host.top().getClass());
        assertEquals("医生-王建国", host.text("ease_chat_title"));
        assertTrue(host.find("ease_input_menu").isShown());
        assertTrue(host.find("ease_chat_end").isShown());
        host.back();

        // Row 1 is the consultation that ended; a notice comes first, then history only, still
        // showing the doctor's earlier message.
        host.click(row(1, R.id.tv_reply));
        assertEquals("咨询已结束，您只可以查看聊天记录", host.text("tv_title"));
        host.click("tv_sure");
        assertEquals(IllnessNameActivity.class, host.top().getClass());
        assertEquals("医生-李淑芬", host.text("ease_chat_title"));
        assertTrue(host.texts().contains("请按时复查"));
        assertFalse(host.find("ease_input_menu").isShown());
        assertFalse(host.find("ease_chat_time").isShown());
        assertFalse(host.find("ease_chat_end").isShown());
    }
}
