/*
 * Error handler for the login subscription in PgcAuthenticationActivity. It keeps the activity but
 * takes no action on the throwable.
 */
package com.dallatia.eagleee.modules.account.personal.pgc;

import io.reactivex.functions.Consumer;

public class BindErrorConsumer implements Consumer<Throwable> {
    private final PgcAuthenticationActivity activity;

    public BindErrorConsumer(PgcAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {

    }
}
