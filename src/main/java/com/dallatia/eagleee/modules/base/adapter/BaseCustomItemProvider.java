package com.dallatia.eagleee.modules.base.adapter;

import com.chad.library.adapter.base.provider.BaseItemProvider;

/**
 * A row provider of a multi-type list.
 */
public abstract class BaseCustomItemProvider<T> extends BaseItemProvider<T> {
}
