package app.print;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Plain downloads by full URL (the update package), streamed rather than held in memory.
 */
public interface ApiService {
    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);
}
