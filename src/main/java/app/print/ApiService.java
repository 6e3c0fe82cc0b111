package app.print;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Plain downloads by full URL (the update package, page images), streamed rather than held in
 * memory, and the PDF the server converted a document to.
 */
public interface ApiService {
    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);

    @Streaming
    @GET
    Observable<ResponseBody> getConvertResult(@Url String url);
}
