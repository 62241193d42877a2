/*
 * Wraps one author info object from the constructor, exposed by a getter and the public field,
 * with no setter.
 */
package com.dallatia.eagleee.modules.viralvideo.event;

import com.velvirio.kernel.model.BaseAuthorInfo;

// 视频详情页作者信息
public class PostAuthorInfoEvent {

    public PostAuthorInfoEvent(BaseAuthorInfo authorInfo) {
        this.authorInfo = authorInfo;
    }

    public BaseAuthorInfo authorInfo;

    public BaseAuthorInfo getAuthorInfo() {
        return authorInfo;
    }
}
