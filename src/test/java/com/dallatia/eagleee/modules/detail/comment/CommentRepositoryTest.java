/*
 * Exercises the comment repository and the remote data source against a stub news server. It
 * covers paging a news item's comments, replies under a root comment, posting, deleting, one
 * user's own comments, and how a server error code reaches the subscriber. Each test starts its
 * own server, points the app at it through the eagleee.server property and signs in with
 * token-u1001. The account is cleared afterwards. The two list mappers are also checked directly,
 * without the network.
 */
package com.dallatia.eagleee.modules.detail.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dallatia.eagleee.modules.detail.bean.serverbean.CommentReplyInfo;
import com.dallatia.eagleee.modules.detail.bean.serverbean.UserComment;
import com.dallatia.eagleee.modules.detail.comment.data.CommentRepository;
import com.dallatia.eagleee.modules.detail.comment.data.bean.CommentContentBean;
import com.dallatia.eagleee.modules.detail.comment.data.bean.CommentListBean;
import com.dallatia.eagleee.modules.account.AccountModule;
import com.velvirio.kernel.network.response.EagleeeResponse;
import com.velvirio.kernel.network.response.ResponseException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import io.reactivex.functions.Function;
import io.reactivex.observers.TestObserver;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import stubs.server.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class CommentRepositoryTest {

    private NewsServer server;
    private CommentRepository repository;

    @Before
    public void setUp() throws Exception {
        server = NewsServer.start(0);
        System.setProperty("eagleee.server", server.baseUrl());
        AccountModule.provideAccountRepository().authorization = "token-u1001";
        repository = CommentModule.provideCommentRepository();
    }

    @After
    public void tearDown() {
        AccountModule.provideAccountRepository().clearAccount();
        System.clearProperty("eagleee.server");
        server.stop();
    }

    @Test
    public void commentListPagesNewestFirst() {
        // Page 1 of news 10001 holds ten comments, newest first, led by comment 1013 with ctime
        // 1700008200000.
        CommentListBean page1 = repository.getCommentList("10001", 1).blockingFirst();
        assertEquals(10, page1.commentReplyInfos.size());
        assertEquals("1013", page1.commentReplyInfos.get(0).commentId);
        assertEquals("1700008200000", page1.commentReplyInfos.get(0).ctime);

        // Page 2 holds the remaining three, so the entry at index 2 is the oldest comment on the
        // item.
        CommentListBean page2 = repository.getCommentList("10001", 2).blockingFirst();
        assertEquals(3, page2.commentReplyInfos.size());
        CommentReplyInfo oldest = page2.commentReplyInfos.get(2);
        assertEquals("Finally, this was long overdue.", oldest.commentContentBean.content);
        // The reply preview carries the replier's name followed by a colon and a space, plus the
        // reply's own text.
        assertEquals("Amara Okafor: ", oldest.commentReplyTopName);
        assertEquals("It was promised in 2019.", oldest.commentReplyContent);
    }

    @Test
    public void replyPreviewKeepsTheTextOfAReplyWithoutUser() throws Exception {
        // Both mappers get the same input: one comment whose only reply has content but no user,
        // and the preview must still carry that reply's text.
        for (Function<CommentListBean, CommentListBean> mapper : new Function[]{repository.commentListMapper(), repository.replyListMapper()}) {
            CommentReplyInfo reply = new CommentReplyInfo();
            reply.commentContentBean = new CommentContentBean();
            reply.commentContentBean.content = "Same here.";
            CommentReplyInfo comment = new CommentReplyInfo();
            comment.commentId = "1001";
            // rcount of 1 matches the single entry placed in replyInfos below.
            comment.rcount = 1;
            comment.replyInfos = Collections.singletonList(reply);
            CommentListBean list = new CommentListBean();
            list.commentReplyInfos = Collections.singletonList(comment);
            assertEquals("Same here.", mapper.apply(list).commentReplyInfos.get(0).commentReplyContent);
        }
    }

    @Test
    public void repliesUnderRootComment() {
        // Lists the replies under root 1001 on news 10001, page 1; the root comes back in
        // commentRootInfo and its three replies in commentReplyInfos.
        CommentListBean replies = repository.getCommentReplyList("10001", 1001, 1).blockingFirst();
        assertEquals("1001", replies.commentRootInfo.commentId);
        assertEquals(3, replies.commentReplyInfos.size());
        assertEquals("1016", replies.commentReplyInfos.get(0).commentId);
        assertEquals("Bilal Hussain", replies.commentReplyInfos.get(2).commentUserBean.userName);
    }

    @Test
    public void postedCommentIsListed() {
        // Posts to news 10002 as token-u1001, passing a new random UUID as the last argument on
        // each call.
        EagleeeResponse<UserComment> posted = repository.uploadWebComment(10002L, 1, "Stay dry out there.", 0,
                null, null, null, UUID.randomUUID().toString()).blockingFirst();
        assertTrue(posted.isSuccessful());

        // News 10002 then has three comments, with the new one first.
        CommentListBean list = repository.getCommentList("10002", 1).blockingFirst();
        assertEquals(3, list.commentReplyInfos.size());
        assertEquals("Stay dry out there.", list.commentReplyInfos.get(0).commentContentBean.content);
    }

    @Test
    public void usersDeleteOnlyTheirOwnComments() {
        // With no token the code is 5002, another user's comment 1002 gives 8001, and the user's
        // own comment 1001 gives 1000, which removes it.
        assertEquals(5002, delete(null, 1001));
        assertEquals(8001, delete("token-u1001", 1002));
        assertEquals(1000, delete("token-u1001", 1001));
        // Deleting 1001 leaves two rows on page 2 instead of three, and 1002 is now the last.
        List<CommentReplyInfo> rest = repository.getCommentList("10001", 2).blockingFirst().commentReplyInfos;
        assertEquals(2, rest.size());
        assertEquals("1002", rest.get(1).commentId);
    }

    @Test
    public void userComments() {
        // Requests user u1002's comments, page 1: six rows, each of which must belong to that
        // user.
        CommentListBean mine = repository.requestUserCommentData("u1002", 1, null, null, 1).blockingFirst().getData();
        assertEquals(6, mine.commentReplyInfos.size());
        assertEquals("The roads flood every year.", mine.commentReplyInfos.get(0).commentContentBean.content);
        for (CommentReplyInfo info : mine.commentReplyInfos) {
            assertEquals("u1002", info.commentUserBean.sid);
        }
    }

    @Test
    public void serverErrorCodeReachesCaller() {
        // Root 999 does not exist on the server, so the response carries code 8001 and the stream
        // ends in a ResponseException that holds that response.
        TestObserver<CommentListBean> observer = repository.getCommentReplyList("10001", 999, 1).test();
        observer.awaitTerminalEvent();
        observer.assertError(ResponseException.class);
        assertEquals(8001, ((ResponseException) observer.errors().get(0)).mResponse.getCode());
    }

    /**
     * Calls the remote data source directly, with the given token or none, and returns the
     * server's code. The JSON body names the comment as rpid, news 10001 as oid, and type 1.
     */
    private static int delete(String authorization, long id) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), "{\"rpid\":" + id + ",\"oid\":\"10001\",\"type\":1}");
        return CommentModule.provideNewsRemoteDataSource().reportDeleteComment(UUID.randomUUID().toString(), authorization, body)
                .blockingFirst().getCode();
    }
}
