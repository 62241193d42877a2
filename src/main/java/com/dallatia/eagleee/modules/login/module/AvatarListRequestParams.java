package com.dallatia.eagleee.modules.login.module;

/**
 * The body of the remote avatar list request.
 */
public class AvatarListRequestParams {
}
