/*
 * Fetches remote config lists and keeps them in a static in-memory map keyed by param code, with a
 * disk copy for entries flagged diskCache. Reads try memory first and then fall back to the disk
 * copy. A fetch sends one comma-joined request and parses each returned value into a list of the
 * entry's bean class. Each list is stored in memory, and also on disk when flagged. The optional
 * callback runs on success, on error and on a null data map, so it signals that the fetch ended,
 * not that it succeeded.
 */
package config;

import android.text.TextUtils;

import app.core.DeviceIdProvider;
import app.core.ListTypeImpl;
import app.network.ApiClient;
import app.util2.AppInfo;
import app.util2.ConfigHolder;

import base.DisposableContainer;

import com.soltevik.bkgc.App;
import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.entity.config.ConfigBean;
import com.soltevik.bkgc.entity.config.IConfigVersion;

import network.BaseResponseObserver;
import network.SchedulerTransformer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.reactivex.Observable;

public class ConfigRepository extends DisposableContainer {

    public final Gson json = new Gson();
    public final ConfigApi api;
    /** In-memory config lists keyed by param code. */
    public static final Map<String, Object> cache = new HashMap<>();

    public ConfigRepository() {
        super(1);
        api = ApiClient.getInstance().create(ConfigApi.class);
    }

    /**
     * Returns the memory copy when there is one, otherwise the disk copy; that copy is null for
     * entries without diskCache or with nothing readable stored, and it is not put into memory.
     */
    public <T> List<T> getList(ConfigKey key) {
        List<T> cached = getCached(key);
        if (cached != null) return cached;
        return readDiskCache(key);
    }

    /**
     * Returns the last element, or null when no list is found or the list is empty; for example, a
     * list of three banners yields the third.
     */
    public <T> T getLatest(ConfigKey key) {
        List<T> list = getCached(key);
        if (list == null) {
            list = readDiskCache(key);
        }
        if (list == null || list.isEmpty()) return null;
        return list.get(list.size() - 1);
    }

    /**
     * Returns null when nothing, or a value that is not a List, is stored for the code; the cast
     * is unchecked, so a wrong T fails only when the elements are used.
     */
    public final <T> List<T> getCached(ConfigKey key) {
        Object cached = cache.get(key.getCode());
        if (cached instanceof List) {
            return (List<T>) cached;
        }
        return null;
    }

    public final <T> List<T> readDiskCache(ConfigKey key) {
        if(!key.isDiskCache()){
            return null;
        }
        // When nothing is saved, the default comes back and the isEmpty check treats it as no disk
        // copy.
        String jsonArr = ConfigHolder.getString(key.getCode(), "");
        List<T> list = null;
        if (!TextUtils.isEmpty(jsonArr)) {
            try {
                // Malformed JSON is swallowed and yields null, which callers cannot tell apart
                // from having no disk copy.
                list = (List<T>) json.fromJson(jsonArr, new ListTypeImpl(key.getClazz()));
            } catch (JsonSyntaxException ignore) {
            }
        }
        return list;
    }

    /**
     * Requests every ConfigKey code in one call; twelve entries become one paramCodes value
     * holding twelve comma-separated codes.
     */
    public void fetchAll(final ConfigCallback callback) {
        ConfigKey[] configKeys = ConfigKey.values();
        String[] strings = new String[configKeys.length];
        for (int i = 0; i < configKeys.length; i++) {
            strings[i] = configKeys[i].getCode();
        }
        fetchConfigs(callback, strings);
    }

    /** Completes at once when a cached copy exists; a disk copy is still refreshed from the server in the background. */
    public void loadIfMissing(ConfigKey key, ConfigCallback callback) {
        List<Object> cached = getCached(key);
        if (cached != null) {
            callback.onComplete();
            return;
        }
        List<Object> diskCached = readDiskCache(key);
        if (diskCached != null) {
            callback.onComplete();
            // A null callback keeps this background refresh from completing the caller a second
            // time.
            fetchConfigs(null, key.getCode());
            return;
        }
        // Nothing is cached anywhere, so the caller completes only after the fetch ends, whether
        // it succeeds or fails.
        fetchConfigs(callback, key.getCode());
    }

    public void fetchConfigs(ConfigCallback callback, String... codes) {
        // With no codes, no request is sent and the callback is never called.
        if(codes.length == 0){
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (String code : codes) {
            builder.append(code);
            builder.append(",");
        }
        // Drops the trailing comma; codes 500012 and 500013 become "500012,500013".
        builder.deleteCharAt(builder.length() - 1);
        // Arguments follow ConfigApi's parameter order: getChannelName fills appId,
        // getVersionLabel fills appVersion, "android" fills osType, and getChannel fills
        // appChannel.
        Observable<BaseResponseBean<Map<String, ConfigBean>>> observable =
                api.getConfigs(builder.toString(),
                        AppInfo.getChannelName(App.instance),
                        AppInfo.getVersionLabel(App.instance),
                        "android",
                        AppInfo.getChannel(App.instance),
                        DeviceIdProvider.getDeviceId(App.instance))
                        .compose(new SchedulerTransformer());
        BaseResponseObserver observer = new BaseResponseObserver() {

            @Override
            public void handleData(Object data) {
                Map<String, ConfigBean> map = ((BaseResponseBean<Map<String, ConfigBean>>) data).getData();
                // A null data map completes the callback without touching either cache.
                if (map == null) {
                    if (callback != null) {
                        callback.onComplete();
                    }
                    return;
                }
                Set<String> strings = map.keySet();
                for (String code : strings) {
                    ConfigBean configBean = map.get(code);
                    // A code mapped to null removes both the memory and disk copies, whether or
                    // not the entry is disk-cached.
                    if(configBean == null){
                        cache.remove(code);
                        ConfigHolder.remove(App.instance,code);
                        continue;
                    }
                    List<Object> paramValue = configBean.getParamValue();
                    // A missing or empty value leaves whatever is already cached for that code.
                    if (paramValue == null || paramValue.isEmpty()) {
                        continue;
                    }
                    ConfigKey configKey = null;
                    // Codes that match no ConfigKey are skipped, since there is no class to parse
                    // them with.
                    for (ConfigKey key : ConfigKey.values()) {
                        if (key.getCode().equals(code)) {
                            configKey = key;
                            break;
                        }
                    }
                    if (configKey == null) {
                        continue;
                    }

                    List<Object> newList;
                    // paramValue arrives as generic objects, so it is serialized back to JSON and
                    // reparsed with the entry's class to get typed beans; this same string is what
                    // gets written to disk.
                    String jsonStr = json.toJson(configBean.getParamValue());
                    try {
                        newList = (List<Object>) json.fromJson(jsonStr, new ListTypeImpl(configKey.getClazz()));
                    } catch (JsonSyntaxException e) {
                        newList = null;
                    }
                    if (newList == null || newList.isEmpty()) {
                        continue;
                    }
                    Object first = newList.get(0);
                    // Only the first element receives the response's configVersion.
                    if (first instanceof IConfigVersion) {
                        ((IConfigVersion) first).setConfigVersion(configBean.getConfigVersion());
                    }
                    configBean.setParamValue(newList);

                    if (configKey.isDiskCache()) {
                        ConfigHolder.putString(code, jsonStr);
                    }
                    // The list for each code is replaced, not merged, so a newer response
                    // overwrites the previous one.
                    cache.put(code, newList);
                }
                if (callback != null) {
                    callback.onComplete();
                }
            }

            @Override
            public void handleError(String msg, int code) {
                if (callback != null) {
                    callback.onComplete();
                }
            }
        };
        observable.subscribe(observer);
        addObserver(observer);
    }

}
