/*
 * Holds two double values and a version int, and implements IConfigVersion by routing the version
 * into its own version field.
 */
package com.soltevik.bkgc.entity.config;

public class ReportConfigBean implements IConfigVersion {

    private double random;
    private double searchRandom;
    private int version;

    public double getRandom() {
        return this.random;
    }

    public double getSearchRandom() {
        return this.searchRandom;
    }

    public int getVersion() {
        return this.version;
    }

    /**
     * Delegates to setVersion, so getVersion returns whatever number came through the interface;
     * both setters write the same field.
     */
    @Override
    public void setConfigVersion(int configVersion) {
        this.setVersion(configVersion);
    }

    public void setRandom(double random) {
        this.random = random;
    }

    public void setSearchRandom(double searchRandom) {
        this.searchRandom = searchRandom;
    }

    public void setVersion(int version) {
        this.version = version;
    }

}
