/*
 * Retrofit interface that posts a ReportBean body to a full URL given by each call.
 */
package analytics;

import com.soltevik.bkgc.entity.ReportBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ReportApi {
    @POST
    Observable<String> postReport(@Url String url, @Body ReportBean reportBean);
}
