/*
 * Fetches, likes and posts news comments through NewsRemoteDataSource, attaching the account's
 * Authorization header to each request. List calls unwrap the response and run a mapper that adds
 * local checked state, millisecond times and a preview of the first nested reply. They then
 * subscribe on a normal-priority thread. Like and user-comment calls build a JSON body and keep
 * the response wrapper, while uploadWebComment returns the raw call.
 * getCommentReplyInfoWithLocalData builds or updates a CommentReplyInfo from local account data
 * for a comment the user writes.
 */
package com.dallatia.eagleee.modules.detail.comment.data;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.database.EagleDao;
import com.dallatia.eagleee.base.network.params.CommonParams;
import com.dallatia.eagleee.base.source.SourceBean;
import com.dallatia.eagleee.modules.account.AccountModule;
import com.dallatia.eagleee.modules.account.data.source.AccountRepository;
import com.dallatia.eagleee.modules.detail.bean.serverbean.CommentReplyInfo;
import com.dallatia.eagleee.modules.detail.bean.serverbean.UserComment;
import com.dallatia.eagleee.modules.detail.comment.data.bean.CommentContentBean;
import com.dallatia.eagleee.modules.detail.comment.data.bean.CommentListBean;
import com.dallatia.eagleee.modules.detail.comment.data.bean.CommentUserBean;
import com.dallatia.eagleee.modules.stats.model.NewsExtra;
import com.dallatia.eagleee.modules.stats.rec.RecommendUtil;
import com.velvirio.core.app.AppModule;
import com.velvirio.kernel.network.response.EagleeeResponse;
import com.velvirio.kernel.network.response.ResponseDataProcessor;
import com.velvirio.kernel.network.response.ResponseProcessor;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CommentRepository {

    /**
     * Page size sent by all three list requests.
     */
    public static final int COMMENT_LIST_PAGE_SIZE = 10;

    public NewsRemoteDataSource remoteDataSource;

    public AccountRepository accountRepository;

    public EagleDao eagleDao;


    public CommentRepository(NewsRemoteDataSource remoteDataSource, AccountRepository accountRepository, EagleDao eagleDao) {
        this.remoteDataSource = remoteDataSource;
        this.accountRepository = accountRepository;
        this.eagleDao = eagleDao;
    }


    /**
     * Shorthand for type 1.
     */
    public Observable<CommentListBean> getCommentList(String oid, int pageNum) {
        return getCommentList(oid, pageNum, 1);
    }


    /**
     * Sends sort 3 and a null topId; ResponseDataProcessor turns the response into its
     * CommentListBean, which commentListMapper then edits in place. The Authorization value is
     * read when this method is called, not at subscription.
     */
    public Observable<CommentListBean> getCommentList(String oid, int pageNum, int type) {
        return remoteDataSource
                .getCommentList(accountRepository.getAuthorization(), type, oid, pageNum, COMMENT_LIST_PAGE_SIZE, 3, null)
                .map(new ResponseDataProcessor<CommentListBean>())
                .map(commentListMapper())
                .subscribeOn(VelvirioSchedulers.normPriorityThread());
    }

    /**
     * Lists replies under root with type 1 and no sort value, using the same pipeline as
     * getCommentList but with replyListMapper.
     */
    public Observable<CommentListBean> getCommentReplyList(String oid, long root, int pageNum) {
        return remoteDataSource
                .getCommentReplyList(accountRepository.getAuthorization(), root, 1, oid, pageNum,
                        COMMENT_LIST_PAGE_SIZE, null)
                .map(new ResponseDataProcessor<CommentListBean>())
                .map(replyListMapper())
                .subscribeOn(VelvirioSchedulers.normPriorityThread());
    }


    /**
     * Mapper for top-level lists: for each entry it sets commentChecked when EagleDao's comment
     * status for the id is 1, appends "000" to ctime, and fills the reply preview fields.
     */
    public final Function commentListMapper() {
        return new Function<CommentListBean, CommentListBean>() {
            @Override
            public CommentListBean apply(CommentListBean listBean) {
                return mapCommentListStatus(listBean);
            }

            public CommentListBean mapCommentListStatus(CommentListBean listBean) {
                if (listBean.commentReplyInfos != null) {
                    for (CommentReplyInfo replyInfo : listBean.commentReplyInfos) {
                        try {
                            // Long.valueOf throws on a non-numeric id; the catch only logs it, so
                            // commentChecked keeps its prior value and the loop continues.
                            replyInfo.commentChecked = (eagleDao.getCommentStatus(Long.valueOf(replyInfo.commentId)) == 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Turns a seconds string into milliseconds as text: "12" becomes "12000".
                        replyInfo.ctime = replyInfo.ctime + "000";
                        // A preview is set only when the nested list is non-empty and rcount is at
                        // least 1; it shows the first nested reply.
                        if (replyInfo.replyInfos != null && replyInfo.replyInfos.size() > 0 && replyInfo.rcount >= 1) {
                            CommentReplyInfo info = replyInfo.replyInfos.get(0);
                            // The name falls back to the default_nickname string when the reply is
                            // anonymous (isAnonymous 1) or has no user name, and ": " is appended,
                            // so user name "x" gives "x: ".
                            replyInfo.commentReplyTopName = new StringBuilder().append(info.isAnonymous != 1 && info.commentUserBean != null && !TextUtils.isEmpty(info.commentUserBean.userName) ? info.commentUserBean.userName
                                    : AppModule.provideAppContext().getString(R.string.default_nickname)).append(": ").toString();
                            // Missing content becomes an empty string, never null.
                            replyInfo.commentReplyContent = null == info.commentContentBean || TextUtils.isEmpty(info.commentContentBean.content) ? "" : info.commentContentBean.content;
                        }

                    }
                }
                return listBean;
            }
        };
    }

    /**
     * Same as commentListMapper except that commentChecked comes from EagleDao's reply status
     * instead of its comment status.
     */
    public final Function replyListMapper() {
        return new Function<CommentListBean, CommentListBean>() {
            @Override
            public CommentListBean apply(CommentListBean listBean) {
                return mapReplyListStatus(listBean);
            }

            public CommentListBean mapReplyListStatus(CommentListBean listBean) {
                if (listBean.commentReplyInfos != null) {
                    for (CommentReplyInfo replyInfo : listBean.commentReplyInfos) {
                        try {
                            replyInfo.commentChecked = (eagleDao.getReplyStatus(Long.valueOf(replyInfo.commentId)) == 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        replyInfo.ctime = replyInfo.ctime + "000";
                        if (replyInfo.replyInfos != null && replyInfo.replyInfos.size() > 0 && replyInfo.rcount >= 1) {
                            CommentReplyInfo info = replyInfo.replyInfos.get(0);
                            replyInfo.commentReplyTopName = new StringBuilder().append(info.isAnonymous != 1 && info.commentUserBean != null && !TextUtils.isEmpty(info.commentUserBean.userName) ? info.commentUserBean.userName
                                    : AppModule.provideAppContext().getString(R.string.default_nickname)).append(": ").toString();
                            replyInfo.commentReplyContent = null == info.commentContentBean || TextUtils.isEmpty(info.commentContentBean.content) ? "" : info.commentContentBean.content;
                        }
                    }
                }
                return listBean;
            }
        };
    }

    /**
     * Builds the JSON body from RecommendUtil's common params plus the ids. rpid and oid are
     * parsed with Long.valueOf, so a non-numeric id throws here, before any Observable exists. The
     * request id header is a fresh random UUID on each call.
     */
    public Observable<EagleeeResponse<Object>> likeNewsComment(String commentId, long root, int action, String oid, SourceBean sourceBean, NewsExtra newsExtra,int type) {
        JSONObject params = RecommendUtil.buildCommonParam(sourceBean, newsExtra);
        params.put("oid", Long.valueOf(oid));
        params.put("type", type);
        params.put("rpid", Long.valueOf(commentId));
        // The action field is fixed at 1; the caller's action value travels as the likeType string
        // instead, so action 0 sends likeType "0".
        params.put("action", 1);
        // A root of -1 leaves root and parent out; any other value is sent as both.
        if (root != -1) {
            params.put("root", root);
            params.put("parent", root);
        }
        params.put("likeType", String.valueOf(action));

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toJSONString());
        String xRequestId = UUID.randomUUID().toString();

        return remoteDataSource.likeNewsComment(xRequestId, accountRepository.getAuthorization(), body).subscribeOn(VelvirioSchedulers.normPriorityThread()).map(new ResponseProcessor<Object>());

    }


    /**
     * Shorthand for type 1.
     */
    public Observable<EagleeeResponse<Object>> likeNewsComment(String commentId, long root, int action, String oid, SourceBean sourceBean, NewsExtra newsExtra) {
        return likeNewsComment(commentId, root, action, oid, sourceBean, newsExtra,1);
    }


    /**
     * Page is sent twice, as page and pageNum, with sort 0 and common params built from
     * sourceBean; the EagleeeResponse wrapper is kept in the result.
     */
    public Observable<EagleeeResponse<CommentListBean>> requestUserCommentData(String sid, int page, SourceBean sourceBean, NewsExtra newsExtra, int direct) {
        JSONObject params = new JSONObject();
        params.put("page", page);
        params.put("direct", direct);
        params.put("sid", sid);
        params.put("pageNum", page);
        params.put("pageSize", COMMENT_LIST_PAGE_SIZE);
        params.put("sort", 0);
        params.put("common", new CommonParams.Builder().setSourceBean(sourceBean).build());

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toJSONString());
        return remoteDataSource.requestUserCommentData(accountRepository.getAuthorization(), body).subscribeOn(VelvirioSchedulers.normPriorityThread()).map(new ResponseProcessor<CommentListBean>());
    }

    /**
     * Returns the upload call without a scheduler or response processing, so the caller chooses
     * both; the x-request-id header is the one the caller passes.
     */
    public Observable<EagleeeResponse<UserComment>> uploadWebComment(Long oid, int type, String msg, int isAnonymous, Long root, Long parent, SourceBean sourceBean, String xRequestId) {
        JSONObject params = new JSONObject();
        params.put("oid", oid);
        params.put("type", type);
        params.put("message", msg);
        params.put("isAnonymous", isAnonymous);
        params.put("root", root);
        params.put("parent", parent);
        params.put("common", new CommonParams.Builder().setSourceBean(sourceBean).build());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toJSONString()
                );

        return remoteDataSource.uploadNewsComment(xRequestId, AccountModule.provideAccountRepository().getAuthorization(), body);
    }


    /**
     * Given an existing info, it replaces the content, request id, anonymity and author flag.
     * Given null, it builds a new entry for the current account, stamped with the current time in
     * milliseconds, status 3 and a fresh MutableLiveData. sid must not be null, since sid.equals
     * is called on it.
     */
    public CommentReplyInfo getCommentReplyInfoWithLocalData(CommentReplyInfo info, String msg, String headPortrait, String userName, String isAnonymous, String sid) {
        if (info != null) {
            CommentContentBean contentBean = new CommentContentBean();
            contentBean.content = msg;
            info.commentContentBean = contentBean;
            info.requestId = UUID.randomUUID().toString();
            // Only the exact string "1" gives 1; null, empty or any other text gives 0.
            info.isAnonymous = (!TextUtils.isEmpty(isAnonymous) && "1".equals(isAnonymous)) ? 1 : 0;
            // isAuthor is true when the comment's user sid equals the given sid, and false when
            // there is no user.
            info.isAuthor = null != info.commentUserBean && sid.equals(info.commentUserBean.sid);
        } else {
            info = new CommentReplyInfo();
            info.requestId = UUID.randomUUID().toString();
            CommentContentBean contentBean = new CommentContentBean();
            contentBean.content = msg;
            info.commentContentBean = contentBean;

            CommentUserBean commentUser = new CommentUserBean();
            commentUser.sid = accountRepository.getUserIdOrPgcId();
            // When getPgcAccountInfos returns a value, its name and portrait replace the passed
            // ones and userType becomes 2.
            if (accountRepository.getPgcAccountInfos() == null) {
                commentUser.userName = userName;
                commentUser.headPortrait = headPortrait;
            } else {
                commentUser.userName = accountRepository.getPgcAccountInfos().userName;
                commentUser.headPortrait = accountRepository.getPgcAccountInfos().headPortrait;
                commentUser.userType = 2;
            }
            info.commentUserBean = commentUser;
            info.isAuthor = sid.equals(commentUser.sid);
            info.isAnonymous = (TextUtils.isEmpty(isAnonymous) || !"1".equals(isAnonymous)) ? 0 : 1;
            // Millisecond time, on the same scale the mappers give server ctime values.
            info.ctime = String.valueOf(System.currentTimeMillis());
            info.commentStatus = 3;
            info.commentLiveData = new MutableLiveData<>();
        }

        return info;
    }
}
