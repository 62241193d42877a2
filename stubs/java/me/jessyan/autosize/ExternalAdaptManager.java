// Stands in for AndroidAutoSize's ExternalAdaptManager: takes the activities left unadapted.
package me.jessyan.autosize;

public class ExternalAdaptManager {

    public ExternalAdaptManager addCancelAdaptOfActivity(Class<?> targetClass) {
        return this;
    }
}
