/*
 * The list of channel ecpm values for one module, named as text.
 */
package com.dallatia.eagleee.modules.business.ad.data.bean;

import java.util.List;

public class EcpmModuleBean {

    public String module;

    public List<EcpmInfoBean> ecpmInfo;
}
