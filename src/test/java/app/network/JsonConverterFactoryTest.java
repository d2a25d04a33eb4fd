/*
 * Checks how network results and errors surface. The converter turns a BaseResponseBean envelope
 * into its bean when errCode is 0. Otherwise it throws an ApiException that carries errCode and
 * errMsg. BaseResponseObserver maps a stream error with no message to code -1 and a fixed text.
 */
package app.network;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.entity.response.VIPInfo;

import org.junit.Test;

import java.lang.annotation.Annotation;

import api.ApiException;
import network.BaseResponseObserver;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

public class JsonConverterFactoryTest {
    /**
     * The converter is built for a BaseResponseBean of VIPInfo, so data is parsed into a VIPInfo.
     * The Retrofit argument is passed as null.
     */
    private final Converter<ResponseBody, ?> converter = new JsonConverterFactory(new Gson()).responseBodyConverter(
            new TypeToken<BaseResponseBean<VIPInfo>>() {}.getType(), new Annotation[0], null);

    private static ResponseBody json(String s) {
        return ResponseBody.create(MediaType.parse("application/json"), s);
    }

    @Test
    public void aSuccessEnvelopeGivesItsBean() throws Exception {
        BaseResponseBean<?> bean = (BaseResponseBean<?>) converter.convert(json("{\"errCode\":0,\"errMsg\":\"ok\",\"data\":{\"coins\":7,\"vipStatus\":\"VIP\"}}"));
        assertEquals(7, ((VIPInfo) bean.getData()).getCoins());
    }

    @Test
    public void anErrorEnvelopeBecomesApiExceptionWithItsCodeAndMessage() throws Exception {
        try {
            // Reaching fail means the envelope was returned instead of rejected. The nonzero
            // errCode, 22 here, must become the exception's code.
            converter.convert(json("{\"errCode\":22,\"errMsg\":\"Not enough credits\",\"data\":null}"));
            fail();
        } catch (ApiException e) {
            assertEquals(22, e.getCode());
            assertEquals("Not enough credits", e.getMessage());
        }
    }

    @Test
    public void aStreamErrorWithoutAMessageStillReachesTheCaller() {
        String[] told = new String[1];
        new BaseResponseObserver<Object>() {
            @Override
            public void handleData(BaseResponseBean<Object> response) {
            }

            @Override
            public void handleError(String errorMsg, int code) {
                told[0] = code + " " + errorMsg;
            }
        }.onError(new IllegalStateException());
        // The exception has no message, so handleError must receive code -1 with the default text.
        assertEquals("-1 Server exception!", told[0]);
    }
}
