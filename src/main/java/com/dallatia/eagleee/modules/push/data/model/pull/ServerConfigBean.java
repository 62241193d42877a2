/*
 * Declares no fields or methods, so it carries no data.
 */
package com.dallatia.eagleee.modules.push.data.model.pull;

public class ServerConfigBean {
}
