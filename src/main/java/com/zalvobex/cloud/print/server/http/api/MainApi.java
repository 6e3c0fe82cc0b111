/*
 * Declares the printing service endpoints as a Retrofit interface, covering file upload, printer
 * binding, print tasks, MQTT settings, ads and VIP lookup. Each method returns an RxJava
 * Observable of the decoded reply, or Response<Void> where the caller needs only the HTTP status.
 * Methods tagged with a Domain-Name header send that header with a host key, while untagged
 * methods carry none.
 */
package com.zalvobex.cloud.print.server.http.api;

import com.zalvobex.cloud.print.bean.AdInfo;
import com.zalvobex.cloud.print.bean.FileInfo;
import com.zalvobex.cloud.print.bean.MQTTInfo;
import com.zalvobex.cloud.print.bean.PreviewRequest;
import com.zalvobex.cloud.print.bean.PreviewResponse;
import com.zalvobex.cloud.print.bean.PrintParameters;
import com.zalvobex.cloud.print.bean.PrintTaskInfo;
import com.zalvobex.cloud.print.bean.PrinterInfo;
import com.zalvobex.cloud.print.bean.PrinterResult;
import com.zalvobex.cloud.print.bean.VIPInfo;
import com.zalvobex.cloud.print.bean.VerInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface MainApi {

    /**
     * Sends one multipart part; the overload below sends two parts in a single request to the same
     * path.
     */
    @Multipart
    @POST("/fileUpload")
    Observable<FileInfo> fileUpload(@Part MultipartBody.Part file);
    @Multipart
    @POST("/fileUpload")
    Observable<FileInfo> fileUpload(@Part MultipartBody.Part file1, @Part MultipartBody.Part file2);

    @GET("/version/1")
    Observable<VerInfo> getVersion();


    /**
     * Form-encoded variant that sends printer code, signature and timestamp as separate fields,
     * unlike the overload below, which posts a prebuilt body to the list endpoint.
     */
    @FormUrlEncoded
    @POST("/mcp/v2/sys/GetMQTTConfigByPCCloud")
    @Headers("Domain-Name: other")
    Observable<MQTTInfo> getMQTTConfig(@Field("printer_code") String printerCode, @Field("sign") String sign, @Field("time_stamp") String timeStamp);

    @POST("/mcp/v2/sys/GetMQTTConfigList")
    @Headers("Domain-Name: other")
    Observable<MQTTInfo> getMQTTConfig(@Body RequestBody appInfo);



    @GET("/imc/printer/GetAd")
    @Headers("Domain-Name: ym")
    Observable<AdInfo> getAds(@Query("position") int position, @Query("apptype") int apptype);

    /**获取打印机列表*/
    @GET("/printer")
    Observable<List<PrinterInfo>> getPrinter(@Query("isMqtt") int isMqtt);
    /** 打印机重命名 */
    @PUT("/printer/{id}")
    Observable<Response<Void>> reNamePrinter(@Path("id") int id, @Body RequestBody nickName);
    /**解除绑定*/
    @DELETE("/printer/{id}")
    Observable<Response<Void>> unBindPrinter(@Path("id") int id);
    /**添加打印机*/
    @POST("/printer")
    Observable<Response<Void>> addPrinter(@Body PrinterInfo info);

    /**
     * Submits a print job; getPrintImageAddress below posts the same PrintParameters type to a
     * different path and replies with a FileInfo instead of a PrinterResult.
     */
    @POST("/printTask")
    Observable<PrinterResult> printTask(@Body PrintParameters demoParameters);
    @POST("/printtask/GetPrintImageAddress")
    Observable<FileInfo> getPrintImageAddress(@Body PrintParameters demoParameters);

    @POST("/printtask/AddPrintRecord")
    Observable<Response<Void>> addPrintRecord(@Body PrintTaskInfo info);


    /**发送测试页*/
    @POST("/printTask/test/{code}")
    Observable<PrinterResult> testPrint(@Path("code") String code);
    /**意见反馈*/
    @POST("/feedback")
    Observable<Response<Void>> feedback(@Body RequestBody body);
    /**
     * Every map entry becomes a query parameter, so the filters are whatever keys the caller puts
     * in the map.
     */
    @GET("/printTask")
    Observable<List<PrintTaskInfo>> getPrintTask(@QueryMap Map<String, Object> maps);

    /**
     * The task number is placed into the URL path, where Retrofit percent-encodes it.
     */
    @POST("/printTask/retry/{no}")
    Observable<PrinterResult> retryPrint(@Path("no") String taskNo);
    @POST("/printTask/CancelNotPrintTask")
    Observable<PrinterResult> cancelNotPrintTask(@Body RequestBody body);

    /** VIP*/
    @POST
    Observable<VIPInfo> getPrintVIP(@Url String action, @Query("printer_code") String printer_code);

    @POST("/FileUpload/PdfToImage")
    Observable<PreviewResponse> PdfToImage(@Body PreviewRequest request);
}
