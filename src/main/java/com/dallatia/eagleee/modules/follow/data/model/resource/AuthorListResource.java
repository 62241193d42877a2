package com.dallatia.eagleee.modules.follow.data.model.resource;

import com.dallatia.eagleee.modules.follow.data.model.FollowRecyclerData;

import java.util.List;

/**
 * State of a paged author list: status (1 loading, 3 data, 4 error), the last page's rows and the
 * next page to ask for (from 1).
 */
public class AuthorListResource {

    public int status;
    public List<FollowRecyclerData> data;
    /**
     * A long, matching the page query parameter.
     */
    public long currentPage = 1;

    public static AuthorListResource create(int status) {
        AuthorListResource resource = new AuthorListResource();
        resource.status = status;
        return resource;
    }

    public boolean isLoading() {
        return status == 1;
    }

    public void switchLoading() {
        status = 1;
    }

    public void reset() {
        // 0 is the idle state, neither loading, data nor error.
        status = 0;
        data = null;
        currentPage = 1;
    }

    public long getCurrentPage() {
        return currentPage;
    }

    public AuthorListResource status(int status) {
        this.status = status;
        return this;
    }

    /** A page with rows moves on to the next page. */
    public AuthorListResource data(List<FollowRecyclerData> data) {
        this.data = data;
        // An empty or null page keeps the same page number, so the next request asks for it again.
        // Example: after two full pages currentPage is 3, and an empty third page leaves it at 3.
        if (data != null && !data.isEmpty()) {
            currentPage++;
        }
        return this;
    }
}
