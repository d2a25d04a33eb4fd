/*
 * Declares the Retrofit GET that fetches remote configuration: comma-separated param codes plus
 * app, version, OS, channel and device query values, answered with a map from param code to
 * ConfigBean.
 */
package config;

import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.entity.config.ConfigBean;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ConfigApi {
    @GET("/ai-person/config/client/getConfigs")
    Observable<BaseResponseBean<Map<String, ConfigBean>>> getConfigs(
            @Query("paramCodes") String paramCodes,
            @Query("appId") String pkgName,
            @Query("appVersion") String versionName,
            @Query("osType") String os,
            @Query("appChannel") String appChannel,
            @Query("deviceId") String deviceId
    );
}
