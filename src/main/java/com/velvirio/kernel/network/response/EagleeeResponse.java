/*
 * Envelope for server JSON replies, filled by fastjson: an integer code, two text fields and a
 * generic payload. Success means the code equals ServerCode.SUCCESS (1000). Helper checks classify
 * token failures so the response processors can turn them into distinct exceptions.
 */
package com.velvirio.kernel.network.response;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

public class EagleeeResponse<T> implements IResponse<T> {


    public interface Code {
        int DEFAULT = 0;
        int URL_ERROR = -1;
        int CONNECTION_ERROR = -2;
        int JSON_ERROR = -3;

        int ACCESS_TOKEN_EXPIRES = 5658;
        int ACCESS_TOKEN_INVALID = 5002;
        int REFRESH_TOKEN_INVALID = 5659;
        int REFRESH_TOKEN_EXPIRES = 5657;
    }

    public interface ServerCode {
        /**
         * 服务器出错了.
         */
        int SERVER_EXCEPTION = 2000;

        /**
         * 文案含有不恰当的词汇
         */
        int TEXT_ILLEGAL = 9;

        /**
         * 参数错误
         */
        int ARGS_ERROR = 8001;

        /**
         * The latest app version is being used.
         */
        int NO_UPDATE = 8003;

        /**
         * 提现作弊.
         */
        int AUTHOR_PROHIBITED = 5003;

        /**
         * 成功.
         */
        int SUCCESS = 1000;

        int NO_DATA = 2701;
    }


    public interface Message {
        String DEFAULT = "Default message.";
        String URL_ERROR = "HostConstant error.";
    }

    @JSONField(name = "code")
    private int code;

    /**
     * The JSON key "message" fills msg while "desc" fills message, so the Java field names are
     * crossed relative to the wire names.
     */
    @JSONField(name = "message")
    private String msg;

    @JSONField(name = "desc")
    private String message;

    @JSONField(name = "resultMap")
    private T data;

    /**
     * Starts with code 0, which isSuccessful() treats as failure until deserialization or setCode
     * overwrites it.
     */
    public EagleeeResponse() {
        this(Code.DEFAULT, Message.DEFAULT);
    }

    public EagleeeResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public EagleeeResponse(int code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public boolean isSuccessful() {
        return code == ServerCode.SUCCESS;
    }

    @Override
    public String getMessage() {
        // Prefers the "message" JSON field and falls back to "desc" when it is null or empty; for
        // example msg "" with desc "bad args" returns "bad args".
        return !TextUtils.isEmpty(msg) ? msg : message;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public T getData() {
        return data;
    }

    /**
     * Codes 5002 and 5658 both count as an invalid access token; the processors test this before
     * the refresh-token codes 5659 and 5657.
     */
    public boolean isAccessTokenInvalid() {
        return code == Code.ACCESS_TOKEN_INVALID ||
                code == Code.ACCESS_TOKEN_EXPIRES;
    }

    public boolean isRefreshTokenInvalid() {
        return code == Code.REFRESH_TOKEN_INVALID ||
                code == Code.REFRESH_TOKEN_EXPIRES;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(T data) {
        this.data = data;
    }
}
