// Part of the stand-in for the app's back end: the endpoints of the app's tie (forum) module (module/tie/network/IRequest).
package server;

import server.StandInServer.Params;
import server.StandInServer.Reply;
import server.StandInServer.Routes;
import server.State.Comment;
import server.State.Doctor;
import server.State.Patient;
import server.State.Post;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.StandInServer.fail;
import static server.StandInServer.ok;

/**
 * Serves forum requests for patients against the shared in-memory State: posting, listing posts
 * page by page, collecting and uncollecting posts, commenting and replying, and listing a
 * patient's followed doctors and refund appeals. The register method binds each path to a handler
 * through Routes.signed; seven of the eight bindings also name a user-id parameter, each spelled
 * differently. Each handler reads its Params, looks up or changes State's lists, and returns a
 * Reply built with ok or fail. Post and comment rows get their author's name and picture from
 * author, which treats user type "2" as a doctor and anything else as a patient. commentRow builds
 * the reply tree by calling itself on every comment whose parentId equals the current comment's
 * id.
 */
class TieApi {

    static void register(Routes r) {
        r.signed("api/DynamicNews/GetPublishingDynamics", "userID", TieApi::getPublishingDynamics);
        r.signed("api/DynamicNews/GetPaDynamicsList", "UserID", TieApi::getPaDynamicsList);
        r.signed("api/DynamicNews/GetTCollectionByTalk", "userID", TieApi::getTCollectionByTalk);
        r.signed("api/DynamicNews/GetDeleteTCollection", "userid", TieApi::getDeleteTCollection);
        r.signed("api/PatientInfor/GetMyLikeADoctorList", "userid", TieApi::getMyLikeADoctorList);
        r.signed("api/PatientInfor/GetApplicationRecordList", "userid", TieApi::getApplicationRecordList);
        r.signed("api/DynamicNews/GetCommentListByPa", "userID", TieApi::getCommentListByPa);
        r.signed("api/DynamicNews/GetAddCommentInfor", TieApi::getAddCommentInfor);
    }

    /** Page number sortcode (from 1) of count rows; null for bad parameters. */
    static <T> List<T> page(List<T> list, Params p) {
        int page;
        int count;
        try {
            page = Integer.parseInt(p.get("sortcode"));
            count = Integer.parseInt(p.get("count"));
        } catch (NumberFormatException e) {
            return null;
        }
        if (page < 1 || count < 1) {
            return null;
        }
        int from = Math.min(list.size(), (page - 1) * count);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + count)));
    }

    /** Name, picture and, for a doctor, the doctor's fields of whoever wrote a post or comment. */
    static Map<String, Object> author(State s, String userId, String userType) {
        Map<String, Object> m = new LinkedHashMap<>();
        if (userType.equals("2")) {
            Doctor d = s.doctorById(userId);
            m.put("F_UserName", d.F_UserName);
            m.put("F_HeadPortrait", d.F_HeadPortrait);
            m.put("F_HospitalName", d.F_HospitalName);
            m.put("F_DepartmentName", DoctorApi.departmentName(s, d));
            m.put("F_SubjectName", d.F_SubjectName);
            m.put("F_TitleName", d.F_TitleName);
            m.put("F_Introduce", d.F_Introduce);
        } else {
            Patient patient = s.patientById(userId);
            m.put("F_UserName", UserApi.displayName(patient));
            m.put("F_HeadPortrait", patient.headPortrait);
            m.put("F_HospitalName", "");
            m.put("F_DepartmentName", "");
            m.put("F_SubjectName", "");
            m.put("F_TitleName", "");
            m.put("F_Introduce", "");
        }
        return m;
    }

    static Map<String, Object> author(State s, Post post) {
        return author(s, post.authorId, post.authorType);
    }

    /** Publishes a patient's post: userID and talkInfor (the text). */
    static Reply getPublishingDynamics(State s, Params p, Patient patient) {
        String text = p.get("talkInfor").trim();
        if (text.isEmpty()) {
            return fail("帖子内容不能为空");
        }
        Post post = s.newPost(patient.id, "1", text, "");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("keyID", post.id);
        return ok("发布成功", m);
    }

    /** All posts, newest first, paged by page number, with this patient's follow and collect flags. */
    static Reply getPaDynamicsList(State s, Params p, Patient patient) {
        List<Post> page = page(State.newestFirst(s.posts), p);
        if (page == null) {
            return fail("分页参数不正确");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Post post : page) {
            int reviews = 0;
            for (Comment c : s.comments) {
                reviews += c.postId.equals(post.id) ? 1 : 0;
            }
            int collected = 0;
            for (State.Collection c : s.collections) {
                collected += c.postId.equals(post.id) ? 1 : 0;
            }
            boolean byDoctor = post.authorType.equals("2");
            Map<String, Object> author = author(s, post);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("F_Id", post.id);
            m.put("F_TalkInfor", post.talkInfor);
            m.put("F_TalkImages", post.talkImages);
            m.put("F_NumberOfReviews", String.valueOf(reviews));
            m.put("F_CollectionTimes", String.valueOf(collected));
            m.put("F_CreatorTime", post.creatorTime);
            m.put("F_UserName", author.get("F_UserName"));
            m.put("F_HeadPortrait", author.get("F_HeadPortrait"));
            m.put("F_TitleName", author.get("F_TitleName"));
            m.put("F_DepartmentName", author.get("F_DepartmentName"));
            m.put("F_SortCode", String.valueOf(post.sortCode));
            m.put("DoctorID", byDoctor ? post.authorId : "");
            m.put("IsCollection", s.collectionOf(patient.id, post.id) == null ? "0" : "1");
            m.put("IsFollow", byDoctor && s.followOf(patient.id, post.authorId) != null ? "1" : "0");
            rows.add(m);
        }
        return ok("查询成功", rows);
    }

    static Reply getTCollectionByTalk(State s, Params p, Patient patient) {
        Post post = s.postById(p.get("talkInforID"));
        if (post == null) {
            return fail("帖子不存在");
        }
        if (s.collectionOf(patient.id, post.id) != null) {
            return fail("您已收藏该帖子");
        }
        State.Collection c = new State.Collection();
        c.id = State.newId();
        c.patientId = patient.id;
        c.postId = post.id;
        c.sortCode = s.nextSort();
        s.collections.add(c);
        return ok("收藏成功", null);
    }

    /** KeyId is the post's id (both the forum and the collection list send that). */
    static Reply getDeleteTCollection(State s, Params p, Patient patient) {
        State.Collection c = s.collectionOf(patient.id, p.get("KeyId"));
        if (c == null) {
            return fail("您未收藏该帖子");
        }
        s.collections.remove(c);
        return ok("已取消收藏", null);
    }

    static Reply getMyLikeADoctorList(State s, Params p, Patient patient) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Follow f : State.newestFirst(s.follows)) {
            if (f.patientId.equals(patient.id)) {
                Doctor d = s.doctorById(f.doctorId);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("F_Id", d.F_Id);
                m.put("F_UserName", d.F_UserName);
                m.put("F_HeadPortrait", d.F_HeadPortrait);
                m.put("F_HospitalName", d.F_HospitalName);
                m.put("F_DepartmentName", DoctorApi.departmentName(s, d));
                m.put("F_SubjectName", d.F_SubjectName);
                m.put("F_TitleName", d.F_TitleName);
                rows.add(m);
            }
        }
        return ok("查询成功", rows);
    }

    /** The patient's appeals (GetInitiateARefund) with their state. */
    static Reply getApplicationRecordList(State s, Params p, Patient patient) {
        String[] names = {"审核中", "已退款", "未通过"};
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Appeal a : s.appeals(patient.id)) {
            Doctor d = s.doctorById(s.orderById(a.orderId).doctorId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("F_Id", a.id);
            m.put("F_OrderID", a.orderId);
            m.put("DoctorName", d.F_UserName);
            m.put("F_HeadPortrait", d.F_HeadPortrait);
            m.put("F_DepartmentName", DoctorApi.departmentName(s, d));
            m.put("F_TitleName", d.F_TitleName);
            m.put("F_Reason", a.reason);
            m.put("StateName", names[Integer.parseInt(a.state)]);
            m.put("F_CreatorTime", a.creatorTime);
            rows.add(m);
        }
        return ok("查询成功", rows);
    }

    static Map<String, Object> commentRow(State s, Comment c) {
        Map<String, Object> author = author(s, c.userId, c.userType);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("F_Id", c.id);
        m.put("F_TfId", c.postId);
        m.put("F_ParentID", c.parentId);
        m.put("F_Comment", c.comment);
        m.put("F_UserType", c.userType);
        m.put("F_SortCode", String.valueOf(c.sortCode));
        m.put("F_CreatorUserId", c.userId);
        m.put("F_CreatorTime", c.creatorTime);
        m.put("F_UserName", author.get("F_UserName"));
        m.put("F_HeadPortrait", author.get("F_HeadPortrait"));
        m.put("F_DepartmentName", author.get("F_DepartmentName"));
        m.put("F_TitleName", author.get("F_TitleName"));
        List<Map<String, Object>> children = new ArrayList<>();
        for (Comment child : s.comments) {
            if (child.parentId.equals(c.id)) {
                children.add(commentRow(s, child));
            }
        }
        m.put("ChildNodeList", children);
        return m;
    }

    /** Top-level comments of a post, newest first, each with its replies in order. */
    static Reply getCommentListByPa(State s, Params p, Patient patient) {
        Post post = s.postById(p.get("talkInforID"));
        if (post == null) {
            return fail("帖子不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Comment c : State.newestFirst(s.comments)) {
            if (c.postId.equals(post.id) && c.parentId.equals("0")) {
                rows.add(commentRow(s, c));
            }
        }
        return ok("查询成功", rows);
    }

    static Reply getAddCommentInfor(State s, Params p) {
        if (!p.get("usertype").equals("1")) {
            return fail("用户类型不正确");
        }
        Patient patient = s.patientById(p.get("userID"));
        if (patient == null) {
            return fail("用户不存在");
        }
        Post post = s.postById(p.get("talkInforID"));
        if (post == null) {
            return fail("帖子不存在");
        }
        String text = p.get("commentInfor").trim();
        if (text.isEmpty()) {
            return fail("评论内容不能为空");
        }
        String parent = p.get("parentID");
        Comment parentComment = s.commentById(parent);
        if (!parent.equals("0") && (parentComment == null || !parentComment.postId.equals(post.id))) {
            return fail("回复的评论不存在");
        }
        s.newComment(post.id, parent, patient.id, "1", text);
        return ok("评论成功", null);
    }
}
