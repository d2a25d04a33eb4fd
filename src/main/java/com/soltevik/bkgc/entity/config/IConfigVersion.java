/*
 * Single-method contract for passing a version number to a config bean.
 */
package com.soltevik.bkgc.entity.config;

public interface IConfigVersion {
    void setConfigVersion(int version);
}
