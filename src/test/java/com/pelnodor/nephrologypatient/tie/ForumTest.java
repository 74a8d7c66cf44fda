/*
 * Tests the forum reached from the home screen's tile: the post list with paging, following and
 * collecting, a post's comments and doctor replies, writing a post, and refusing empty input or a
 * repeated tap. Each test builds a new `host`, keeps its server `state`, and signs a patient in
 * before any screen opens. Posts are added straight into `state`, and the tests read screen rows
 * through view holders by adapter position.
 */
package com.pelnodor.nephrologypatient.tie;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnodor.nephrologypatient.Host;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.module.tie.activity.HuDongBaActivity;
import com.pelnodor.nephrologypatient.module.tie.activity.ReplaceTieBaActivity;
import com.pelnodor.nephrologypatient.module.tie.activity.TieBaActivity;
import com.pelnodor.nephrologypatient.module.user.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The forum: post list, a post's comments, writing a post, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class ForumTest {
    private Host host;
    /**
     * A shortcut to the server state, used both to add posts and replies and to check follows,
     * collections and comments.
     */
    private State state;
    private State.Patient patient;

    @Before
    public void setUp() {
        host = new Host();
        state = host.server.state();
        patient = host.signIn("13800000001");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** From the home screen's forum tile, as the user reaches it. */
    private void openForum() {
        host.start(MainActivity.class);
        host.click("ll_message");
        assertTrue(host.top() instanceof TieBaActivity);
    }

    private RecyclerView list() {
        return (RecyclerView) host.find("rcv_release");
    }

    private TextView row(int position, int id) {
        // `findViewHolderForAdapterPosition` returns null for a position that is not laid out, so
        // `position` must be one of the rows already shown.
        return (TextView) list().findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Pulls the posts down (refresh) or up (load more). */
    private void pull(boolean down) {
        host.pull(host.find("ptrLayout"), down);
    }

    @Test
    public void forumPagesPostsAndFollowsAndCollects() {
        // Ten posts by `DR01` plus one by `DR02` fill a first page of 10 and leave one row for
        // loading more.
        for (int i = 1; i <= 10; i++) {
            state.doctorPublish("DR01", "透析知识" + i, "");
        }
        // The image field holds two paths separated by `|`, and the row must show two image views
        // for it.
        state.doctorPublish("DR02", "饮食建议", "Upload/p1.png|Upload/p2.png");
        openForum();

        assertEquals(10, list().getAdapter().getItemCount());
        // The last post, by `DR02`, is at position 0, so the list is newest first.
        assertEquals("李淑芬", row(0, R.id.tv_use_name).getText().toString());
        assertEquals("肾内科(副主任医师)", row(0, R.id.tv_use_position).getText().toString());
        assertEquals("饮食建议", row(0, R.id.tv_item_eva).getText().toString());
        assertEquals(2, ((LinearLayout) list().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_images)).getChildCount());
        assertEquals(state.posts().get(0).creatorTime, row(0, R.id.tv_item_date).getText().toString());
        assertEquals("评论 0", row(0, R.id.tv_comment).getText().toString());
        assertEquals("收藏 0", row(0, R.id.tv_collect).getText().toString());
        assertEquals("关注", row(0, R.id.tv_attention).getText().toString());

        pull(false);
        assertEquals(11, list().getAdapter().getItemCount());
        pull(true);
        // A refresh after loading more goes back to the first page of 10.
        assertEquals(10, list().getAdapter().getItemCount());

        host.click(row(0, R.id.tv_attention));
        assertEquals("关注成功", host.toast());
        assertTrue(state.follows(patient.id, "DR02"));
        assertEquals("已关注", row(0, R.id.tv_attention).getText().toString());
        host.click(row(0, R.id.tv_attention));
        assertEquals("已取消关注", host.toast());
        assertFalse(state.follows(patient.id, "DR02"));

        // Row 1 is used so the collect toggle is checked on a different post from the follow
        // toggle on row 0.
        host.click(row(1, R.id.tv_collect));
        assertEquals("收藏成功", host.toast());
        assertEquals("已收藏 1", row(1, R.id.tv_collect).getText().toString());
        host.click(row(1, R.id.tv_collect));
        assertEquals("已取消收藏", host.toast());
        assertEquals("收藏 0", row(1, R.id.tv_collect).getText().toString());
        assertFalse(state.collected(patient.id, state.posts().get(1).id));
    }

    @Test
    public void postShowsCommentsAndDoctorRepliesAndTakesAComment() {
        String post = state.doctorPublish("DR01", "肾病患者如何控制血压", "");
        openForum();
        host.click(list().findViewHolderForAdapterPosition(0).itemView);
        assertTrue(host.top() instanceof HuDongBaActivity);

        host.type("ed_reply", "每天要测几次血压？");
        host.click("tv_commit");
        assertEquals("评论成功", host.toast());
        // The input field must be emptied after a comment is sent.
        assertEquals("", host.text("ed_reply"));
        assertTrue(host.texts().contains("每天要测几次血压？"));

        List<State.Comment> comments = state.comments(post);
        assertEquals(1, comments.size());
        // One reply is tied to the patient's comment by its id and shows as `医生回复：…`. The other
        // uses parent id `"0"` and shows as its own text with the doctor's title.
        state.doctorReply("DR01", post, comments.get(0).id, "早晚各一次");
        state.doctorReply("DR01", post, "0", "欢迎大家提问");
        // Going back and opening the post again reloads it, so the replies added on the server are
        // shown.
        host.back();
        host.click(list().findViewHolderForAdapterPosition(0).itemView);
        List<String> texts = host.texts();
        assertTrue(texts.containsAll(java.util.Arrays.asList("欢迎大家提问", "肾内科(主任医师)",
                "每天要测几次血压？", "用户", "医生回复：早晚各一次")));
    }

    @Test
    public void writtenPostShowsInTheForum() {
        openForum();
        host.click("ll_replace_tieba");
        assertTrue(host.top() instanceof ReplaceTieBaActivity);
        host.type("ed_content", "今天透析很顺利");
        host.click("tv_commit");
        assertEquals("发布成功", host.toast());
        assertTrue(host.top() instanceof TieBaActivity);

        pull(true);
        assertEquals("今天透析很顺利", row(0, R.id.tv_item_eva).getText().toString());
        // A patient's own post shows as `匿名` and has no follow button.
        assertEquals("匿名", row(0, R.id.tv_use_name).getText().toString());
        assertEquals(View.GONE, row(0, R.id.tv_attention).getVisibility());
    }

    @Test
    public void emptyCommentAndEmptyPostAreRefused() {
        String post = state.doctorPublish("DR01", "肾病患者如何控制血压", "");
        openForum();
        host.click(list().findViewHolderForAdapterPosition(0).itemView);
        // A comment of only spaces is refused, just like an empty one.
        host.type("ed_reply", "  ");
        host.click("tv_commit");
        assertEquals("评论的内容不能为空", host.toast());
        assertTrue(state.comments(post).isEmpty());

        host.back();
        host.click("ll_replace_tieba");
        host.click("tv_commit");
        assertEquals("帖子内容不能为空", host.toast());
        assertTrue(host.top() instanceof ReplaceTieBaActivity);
        // Only the one doctor post exists, so the empty post was not stored.
        assertEquals(1, state.posts().size());
    }

    /** A second tap before the first reply has reloaded the list asks again; the server refuses it. */
    @Test
    public void secondTapBeforeTheReplyIsRefused() {
        String post = state.doctorPublish("DR01", "肾病患者如何控制血压", "");
        openForum();
        // Two clicks without `settle` between them send two requests before the list reloads. The
        // server must refuse the second, and the post must stay collected once with a count of 1.
        row(0, R.id.tv_collect).performClick();
        row(0, R.id.tv_collect).performClick();
        host.settle();
        // `showedToast` searches every toast shown, since the success toast and the refusal toast
        // may both have appeared.
        assertTrue(ShadowToast.showedToast("您已收藏该帖子"));
        assertTrue(state.collected(patient.id, post));
        assertEquals("已收藏 1", row(0, R.id.tv_collect).getText().toString());

        row(0, R.id.tv_attention).performClick();
        row(0, R.id.tv_attention).performClick();
        host.settle();
        assertTrue(ShadowToast.showedToast("您已关注该医生"));
        assertTrue(state.follows(patient.id, "DR01"));
        assertEquals("已关注", row(0, R.id.tv_attention).getText().toString());
    }
}
