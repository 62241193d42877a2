package com.dallatia.eagleee.modules.business.ad.hisavana.helper;

/**
 * Base of the helpers that hold the Hisavana SDK object of one ad type.
 */
public abstract class AbsHisavanaAdHelper {
}
