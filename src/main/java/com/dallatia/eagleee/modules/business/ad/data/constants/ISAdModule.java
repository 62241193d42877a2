/*
 * An ad module's numeric code and its name, as its implementing types report them.
 */
package com.dallatia.eagleee.modules.business.ad.data.constants;

public interface ISAdModule {

    int getModuleCode();

    String getModuleName();
}
