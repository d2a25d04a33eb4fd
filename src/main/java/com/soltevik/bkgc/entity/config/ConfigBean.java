/*
 * Pairs a config version number with a list of untyped values; the int version defaults to 0 and
 * the list to null until set.
 */
package com.soltevik.bkgc.entity.config;

import java.util.List;

public class ConfigBean {

    private int configVersion;
    private List<Object> paramValue;

    public int getConfigVersion() {
        return configVersion;
    }
    public List<Object> getParamValue() {
        return paramValue;
    }

    public void setConfigVersion(int configVersion) {
        this.configVersion = configVersion;
    }

    public void setParamValue(List<Object> paramValue) {
        this.paramValue = paramValue;
    }


}
