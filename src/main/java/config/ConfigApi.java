package config;

import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.entity.config.ConfigBean;

import java.util.Map;

import xb.f_2;
import xb.t_2;

public interface ConfigApi {
    /**
     * paramCodes is the comma-joined list built by fetchConfigs; the response map is keyed by
     * those codes.
     */
    @f_2("/ai-person/config/client/getConfigs")
    n9.d_2<BaseResponseBean<Map<String, ConfigBean>>> getConfigs(
            @t_2("paramCodes") String paramCodes,
            @t_2("appId") String pkgName,
            @t_2("appVersion") String versionName,
            @t_2("osType") String os,
            @t_2("appChannel") String appChannel,
            @t_2("deviceId") String deviceId
    );
}
