/*
 * An empty marker type that carries no data; only its class conveys meaning.
 */
package com.dallatia.eagleee.bisns.main.providers.events;

public class DividerViewRefreshEvent {
}
