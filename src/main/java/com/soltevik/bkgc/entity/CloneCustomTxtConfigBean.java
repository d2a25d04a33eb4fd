package com.soltevik.bkgc.entity;

/**
 * Entry of config 990008 (clone custom text). The list is fetched with the other configs but no
 * screen reads a field of it yet, so it carries none; Gson skips the entry's fields.
 */
public class CloneCustomTxtConfigBean {
}
