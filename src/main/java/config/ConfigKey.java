/*
 * Lists the remote config entries the app knows. ConfigRepository sends every code in fetchAll and
 * matches response codes back to these entries. It parses each entry's list with that entry's bean
 * class and writes to disk only the entries with diskCache set; among those listed, only
 * ZMOTION_CONFIG has it.
 */
package config;

import com.soltevik.bkgc.entity.CloneCustomTxtConfigBean;
import com.soltevik.bkgc.entity.CustomPhotoDeftBean;
import com.soltevik.bkgc.entity.EnableBean;
import com.soltevik.bkgc.entity.HomeActivityBean;
import com.soltevik.bkgc.entity.SubscriptionBean;
import com.soltevik.bkgc.entity.config.AvatarNameBean;
import com.soltevik.bkgc.entity.config.BannerBean;
import com.soltevik.bkgc.entity.config.HotBean;
import com.soltevik.bkgc.entity.config.UpdateConfigBean;
import com.soltevik.bkgc.entity.config.ZmotionConfigBean;

/** Remote config entries: server param code, bean class of the list items, and whether the list is kept on disk. */
public enum ConfigKey {
    /**
     * UPDATE_MANUAL and UPDATE_AUTO share UpdateConfigBean but are separate entries with their own
     * codes, so each is cached on its own.
     */
    UPDATE_MANUAL("202401005", UpdateConfigBean.class,false),
    ZMOTION_CONFIG("202401003", ZmotionConfigBean.class,true),
    HOME_BANNER("500012", BannerBean.class,false),
    AVATAR_NAME("990005", AvatarNameBean.class,false),
    HOME_HOT("500013", HotBean.class,false),
    /**
     * SUBSCRIPTION_LIST and GOOD_LIST share SubscriptionBean in the same way.
     */
    SUBSCRIPTION_LIST("990002", SubscriptionBean.class,false),
    GOOD_LIST("990001", SubscriptionBean.class,false),
    AUDIT("990003", EnableBean.class,false),
    HOME_ACTIVITY("990006", HomeActivityBean.class,false),
    CUSTOM_PHOTO_DEFT("990007", CustomPhotoDeftBean.class,false),
    CLONE_CUS_TXT("990008", CloneCustomTxtConfigBean.class,false),
    UPDATE_AUTO("202401004", UpdateConfigBean.class,false),
    ;

    /**
     * Codes should be unique, because ConfigRepository takes the first entry whose code equals a
     * response key and keys its cache by code.
     */
    private String code;
    /**
     * The element type Gson uses to parse the list; if the server JSON does not fit it, parsing
     * throws JsonSyntaxException and the entry is skipped.
     */
    private Class clazz;
    /**
     * When false, readDiskCache returns null without reading storage, so the entry lives only in
     * memory.
     */
    private boolean diskCache;

    public Class getClazz() {
        return clazz;
    }

    public String getCode() {
        return code;
    }

    ConfigKey(String code, Class clazz, boolean diskCache) {
        this.code = code;
        this.clazz = clazz;
        this.diskCache = diskCache;
    }

    public boolean isDiskCache(){
        return diskCache;
    }
}
