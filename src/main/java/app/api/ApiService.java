/*
 * Declares the Retrofit endpoints of the backend under /ai-person, grouped by path into account,
 * payment, user and wallet, text, voice, lyrics and task, upload, IP, licence and clone calls.
 * Every method returns an RxJava Observable of a BaseResponseBean around the answer type, so
 * callers such as ApiRepository chain schedulers and subscribe instead of blocking. Arguments
 * travel either as a @Body object or as @Query values; uploadOss alone is @Multipart and takes
 * ready-made parts. Several flows span calls: files go up through uploadOss before the clone calls
 * take their URLs, and tasks are submitted, then started, fetched or cancelled by generateId.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import io.reactivex.Observable;

import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.entity.CloneBindHomeBean;
import com.soltevik.bkgc.entity.CloneTaskTtsBean;
import com.soltevik.bkgc.entity.CloneVideoTaskDetailBean;
import com.soltevik.bkgc.entity.GooglePayBean;
import com.soltevik.bkgc.entity.request.AddCustomIPParams;
import com.soltevik.bkgc.entity.request.CreateCustomPhotoParams;
import com.soltevik.bkgc.entity.request.GenerateSubmitParams;
import com.soltevik.bkgc.entity.request.GetAuditionParams;
import com.soltevik.bkgc.entity.request.GoogleCheckOrderParams;
import com.soltevik.bkgc.entity.request.GoogleCreateOrderParams;
import com.soltevik.bkgc.entity.request.LoginParams;
import com.soltevik.bkgc.entity.request.ModifyAccountParams;
import com.soltevik.bkgc.entity.request.SavePreVoiceMaterialParams;
import com.soltevik.bkgc.entity.request.SubmitCloneTtsTaskParams;
import com.soltevik.bkgc.entity.request.SubmitCloneVideoTaskParams;
import com.soltevik.bkgc.entity.request.SourceParams;
import com.soltevik.bkgc.entity.request.SunoGenerateSubmitParams;
import com.soltevik.bkgc.entity.response.CodeOrderListBean;
import com.soltevik.bkgc.entity.response.CustomTextBean;
import com.soltevik.bkgc.entity.response.DigitalHumanImageListBean;
import com.soltevik.bkgc.entity.response.IPBean;
import com.soltevik.bkgc.entity.response.LicencesListBean;
import com.soltevik.bkgc.entity.response.LoginBean;
import com.soltevik.bkgc.entity.response.OrderListBean;
import com.soltevik.bkgc.entity.response.SunoSyntheticBean;
import com.soltevik.bkgc.entity.response.SyntheticBean;
import com.soltevik.bkgc.entity.response.TextBean;
import com.soltevik.bkgc.entity.response.UploadResultBean;
import com.soltevik.bkgc.entity.response.VIPInfo;
import com.soltevik.bkgc.entity.response.VoiceBean;
import com.soltevik.bkgc.entity.response.VoiceTypeBean;
import com.soltevik.bkgc.entity.response.WalletDetailBean;

import okhttp3.MultipartBody;

import java.util.ArrayList;
import java.util.List;

public interface ApiService {
    @GET("/ai-person/account/info")
    Observable<BaseResponseBean<LoginBean.AccountBean>> getAccountInfo();

    /**
     * A GET with no parameters whose payload is typed Object, so nothing in the answer is mapped
     * to a model.
     */
    @GET("/ai-person/account/delete")
    Observable<BaseResponseBean<Object>> deleteAccount();

    /**
     * Answers a LoginBean whose nested AccountBean is the same type that getAccountInfo and
     * modifyAccount return.
     */
    @POST("/ai-person/account/login")
    Observable<BaseResponseBean<LoginBean>> login(@Body LoginParams loginParams);

    @POST("/ai-person/account/setSource")
    Observable<BaseResponseBean<Object>> setSource(@Body SourceParams sourceParams);

    /**
     * PersonalInformationActivity.updateAccount. Changes the non-empty fields of the
     * account and answers with the account as the server now holds it.
     */
    @POST("/ai-person/account/modify")
    Observable<BaseResponseBean<LoginBean.AccountBean>> modifyAccount(@Body ModifyAccountParams modifyAccountParams);

    /**
     * isTestSubscription and isTestOrder both send the caller's order id under the query name
     * thirdOrderId and answer a Boolean; they differ only in path.
     */
    @POST("/ai-person/pay/isTestSubscription")
    Observable<BaseResponseBean<Boolean>> isTestSubscription(@Query("thirdOrderId") String orderId);

    @POST("/ai-person/pay/isTestOrder")
    Observable<BaseResponseBean<Boolean>> isTestOrder(@Query("thirdOrderId") String orderId);

    /**
     * genGoogleOrder creates an order and answers GooglePayBean, while checkGoogleOrder posts
     * GoogleCheckOrderParams and answers an Object payload.
     */
    @POST("/ai-person/pay/genGoogleOrder")
    Observable<BaseResponseBean<GooglePayBean>> genGoogleOrder(@Body GoogleCreateOrderParams googleCreateOrderParams);

    @POST("/ai-person/pay/checkGoogleOrder")
    Observable<BaseResponseBean<Object>> checkGoogleOrder(@Body GoogleCheckOrderParams googleCheckOrderParams);

    /**
     * ApiRepository.fetchVipInfo passes its planId here as the code query and reads the answer as
     * VIPInfo.
     */
    @POST("/ai-person/zm/user/getUserInfo")
    Observable<BaseResponseBean<VIPInfo>> getUserInfo(@Query("code") String code);

    /**
     * Like the other paged calls here, page and size are passed through unchanged as query values.
     */
    @POST("/ai-person/zm/user/getWalletDetail")
    Observable<BaseResponseBean<ArrayList<WalletDetailBean>>> getWalletDetail(@Query("page") int page, @Query("size") int size);

    /**
     * ApiRepository.fetchTexts calls this with its hot code as code and size fixed at 20.
     */
    @POST("/ai-person/zm/text/textList")
    Observable<BaseResponseBean<List<TextBean>>> getTextList(@Query("code") String hotCode, @Query("page") int page, @Query("size") int size);

    @POST("/ai-person/zm/text/customTextHistory")
    Observable<BaseResponseBean<ArrayList<CustomTextBean>>> getCustomTextHistory(@Query("page") int page, @Query("size") int size);

    @POST("/ai-person/zm/voice/voiceCategory")
    Observable<BaseResponseBean<ArrayList<VoiceTypeBean>>> getVoiceTypes();

    /**
     * ApiRepository.fetchVoices passes its categoryCode straight through to this call.
     */
    @POST("/ai-person/zm/voice/getVoiceByCategoryCode")
    Observable<BaseResponseBean<ArrayList<VoiceBean>>> getVoicesByCategory(@Query("categoryCode") String categoryCode);

    /**
     * The body is built in ApiRepository.requestAudition from the text, voice id and app channel
     * name; the answer is a String.
     */
    @POST("/ai-person/zm/voice/audition")
    Observable<BaseResponseBean<String>> audition(@Body GetAuditionParams getAuditionParams);

    @POST("/ai-person/suno/task/submit")
    Observable<BaseResponseBean<SunoSyntheticBean>> submitSunoTask(@Body SunoGenerateSubmitParams sunoGenerateSubmitParams);

    @POST("/ai-person/suno/task/cancelTask")
    Observable<BaseResponseBean<Object>> cancelTask(@Query("generateId") long generateId);

    @POST("/ai-person/suno/task/taskList")
    Observable<BaseResponseBean<ArrayList<SunoSyntheticBean>>> getSunoTaskList(@Query("page") int page, @Query("size") int size,@Query("graft") Boolean graft);

    @POST("/ai-person/suno/task/getTask")
    Observable<BaseResponseBean<SunoSyntheticBean>> getSunoTask(@Query("generateId") long generateId);

    @POST("/ai-person/suno/task/genLyrics")
    Observable<BaseResponseBean<String>> genLyrics(@Body SunoGenerateSubmitParams sunoGenerateSubmitParams);

    /**
     * The Java argument taskId is sent under the query name lyricsId.
     */
    @POST("/ai-person/suno/task/queryLyrics")
    Observable<BaseResponseBean<SunoSyntheticBean>> queryLyrics(@Query("lyricsId") String taskId);

    /**
     * Takes a boxed Long; a null generateId is dropped from the query by Retrofit rather than
     * sent.
     */
    @POST("/ai-person/suno/task/startTask")
    Observable<BaseResponseBean<SunoSyntheticBean>> startSunoTask(@Query("generateId") Long generateId);

    /**
     * The call behind ApiRepository.submitSynthetic, answering the submitted task as a
     * SyntheticBean.
     */
    @POST("/ai-person/zm/task/submit")
    Observable<BaseResponseBean<SyntheticBean>> submitTask(@Body GenerateSubmitParams generateSubmitParams);

    @POST("/ai-person/zm/task/startTask")
    Observable<BaseResponseBean<SyntheticBean>> startTask(@Query("generateId") Long generateId);

    @Multipart
    @POST("/ai-person/common/oss/upload")
    Observable<BaseResponseBean<UploadResultBean>> uploadOss(@Part List<MultipartBody.Part> list);

    @POST("/ai-person/zm/ip/unlockIp")
    Observable<BaseResponseBean<Object>> unlockIp(@Query("ipId") Long ipId);

    /**
     * categoryId is a primitive long here and in getIpByCategory, so it is always sent; the Java
     * parameter is named typeId.
     */
    @POST("/ai-person/zm/ip/ipList")
    Observable<BaseResponseBean<List<IPBean>>> getIpList(@Query("page") int page,@Query("size") int size,@Query("categoryId") long typeId);

    @POST("/ai-person/zm/ip/getIpByCategory")
    Observable<BaseResponseBean<IPBean>> getIpByCategory(@Query("categoryId") long typeId);

    @POST("/ai-person/zm/ip/getCustomIpCategory")
    Observable<BaseResponseBean<IPBean>> getCustomIpCategory();

    /**
     * Custom IPs are removed by their customIpId, the primitive long query value.
     */
    @POST("/ai-person/zm/ip/delCustomIp")
    Observable<BaseResponseBean<Object>> deleteCustomIp(@Query("customIpId") long customIpId);

    /**
     * initCustomIp posts a whole list of AddCustomIPParams in one body, whereas addCustomIp posts
     * one.
     */
    @POST("/ai-person/zm/ip/initCustomIp")
    Observable<BaseResponseBean<Object>> initCustomIp(@Body ArrayList<AddCustomIPParams> params);

    /**
     * Answers the added entry as a CreateCustomPhotoParams, the same type whose list
     * getMyCustomIpList returns.
     */
    @POST("/ai-person/zm/ip/addCustomIp")
    Observable<BaseResponseBean<CreateCustomPhotoParams>> addCustomIp(@Body AddCustomIPParams addCustomIPParams);

    @POST("/ai-person/zm/ip/myCustomIpList")
    Observable<BaseResponseBean<ArrayList<CreateCustomPhotoParams>>> getMyCustomIpList();

    @POST("/ai-person/zm/ip/myIpList")
    Observable<BaseResponseBean<ArrayList<IPBean>>> getMyIpList(@Query("page") int page,@Query("size") int size);

    /** Selects a music IP for its video templates (FigureClickListener passes the record's id). */
    @POST("/ai-person/zm/ip/selectIp")
    Observable<BaseResponseBean<Object>> selectFigure(@Query("figureId") Long figureId);

    /** The music IPs of a category (p_id) for one sex (1 male, 2 female), paged (MusicFeedFragment). */
    @POST("/ai-person/zm/ip/musicIpList")
    Observable<BaseResponseBean<DigitalHumanImageListBean>> getMusicIpList(@Query("page") int page, @Query("size") int size,
                                                                           @Query("categoryId") int categoryId, @Query("sex") int sex);

    /** One batch of a music IP's video templates (SelectVideoActivity; each refresh asks for the next). */
    @POST("/ai-person/zm/ip/ipVideoList")
    Observable<BaseResponseBean<DigitalHumanImageListBean>> getIpVideoList(@Query("page") int page, @Query("size") int size,
                                                                           @Query("figureId") long figureId);

    /**
     * getOrderList and getCodeOrderList page the same way but sit under the pay and licence paths
     * and answer different list beans.
     */
    @POST("/ai-person/pay/orderList")
    Observable<BaseResponseBean<OrderListBean>> getOrderList(@Query("page") int page, @Query("size") int size);

    @POST("/ai-person/zm/licence/orderList")
    Observable<BaseResponseBean<CodeOrderListBean>> getCodeOrderList(@Query("page") int page, @Query("size") int size);

    /** used: the used codes tab; allPlatform: codes valid for every IP, else single-IP codes. */
    @POST("/ai-person/zm/licence/licenceList")
    Observable<BaseResponseBean<LicencesListBean>> getLicenceList(@Query("page") int page, @Query("size") int size,
                                                                  @Query("used") boolean used, @Query("allPlatform") boolean allPlatform);

    /**
     * Takes the licence code string itself, not a numeric id.
     */
    @POST("/ai-person/zm/licence/lockLicence")
    Observable<BaseResponseBean<Object>> lockLicence(@Query("licenceCode") String licenceCode);

    // The clone steps of UploadCloneActivity. The video and voice files go up through
    // uploadOss first; these calls hand their URLs to the account's clone.

    /** Makes the uploaded video the account's clone video; answers the account's clone record. */
    @POST("/ai-person/zm/clone/bindVideo")
    Observable<BaseResponseBean<CloneBindHomeBean>> bindCloneVideo(@Query("videoUrl") String videoUrl);

    /** Creates the clone task (no id) or updates it (id); taskStatus SUBMIT starts the cloning. */
    @POST("/ai-person/zm/clone/submitVideoTask")
    Observable<BaseResponseBean<CloneVideoTaskDetailBean>> submitCloneVideoTask(@Body SubmitCloneVideoTaskParams params);

    /** Keeps the uploaded voice sample for the clone task; answers the clone record with its voice. */
    @POST("/ai-person/zm/clone/savePreVoiceMaterial")
    Observable<BaseResponseBean<CloneBindHomeBean>> savePreVoiceMaterial(@Body SavePreVoiceMaterialParams params);

    /** Submits the voice task: the cloned voice speaks the text. */
    @POST("/ai-person/zm/clone/submitTtsTask")
    Observable<BaseResponseBean<CloneTaskTtsBean>> submitCloneTtsTask(@Body SubmitCloneTtsTaskParams params);
}
