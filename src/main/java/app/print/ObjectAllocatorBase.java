package app.print;

import android.bluetooth.BluetoothGattCharacteristic;
import android.text.TextUtils;

import com.google.android.material.shape.ShapePath;
import com.google.gson.JsonParseException;
import com.google.gson.internal.UnsafeAllocator;

import org.json.JSONException;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import retrofit2.HttpException;
import java.util.concurrent.CancellationException;

/**
 * The printer's GATT characteristics, found on service discovery, and the mapping of request
 * errors to CodedException; also the cancellable resume of the coroutine copies. As the base of
 * the gson copies' allocators (ObjectAllocator, ReflectiveInvoker) it also creates objects without
 * calling their constructors.
 */
public abstract class ObjectAllocatorBase {

    public static BluetoothGattCharacteristic readCharacteristic;

    public static BluetoothGattCharacteristic writeCharacteristic;

    public static BluetoothGattCharacteristic notifyCharacteristic;

    /**
     * 1001 parse error, 1003 HTTP error with the server's message, 1004 login expired (HTTP 401);
     * these three are not retried. 1002 network error and 1000 anything else are.
     */
    public static CodedException mapError(Throwable error) {
        if (error instanceof CodedException) return (CodedException) error;
        if (error instanceof HttpException) {
            HttpException httpException = (HttpException) error;
            if (httpException.code() == 401) return new CodedException(1004, "登录已失效,请重新登录!");
            String message = null;
            if (httpException.response() != null && httpException.response().errorBody() != null) {
                message = BasePresenter.parseError(httpException.response()).getMessage();
            }
            if (TextUtils.isEmpty(message)) message = "HTTP " + httpException.code();
            return new CodedException(1003, message);
        }
        if (error instanceof JsonParseException || error instanceof JSONException || error instanceof ParseException) {
            return new CodedException(1001, "数据解析错误");
        }
        if (error instanceof ConnectException || error instanceof UnknownHostException) {
            return new CodedException(1002, "网络连接失败,请检查网络");
        }
        if (error instanceof SocketTimeoutException) {
            return new CodedException(1002, "网络连接超时");
        }
        if (error instanceof IOException) {
            return new CodedException(1002, "网络异常:" + error.getMessage());
        }
        return new CodedException(1000, TextUtils.isEmpty(error.getMessage()) ? error.toString() : error.getMessage());
    }

    /**
     * Resumes continuation with result, or with a cancellation when the job of its context is no
     * longer active.
     */
    public static void resumeCancellable(Object result, Continuation continuation) {
        Job job = (Job) continuation.getContext().get(EncodableDefaults.INSTANCE);
        if (job != null && !job.isActive() && !(result instanceof ErrorResult)) {
            continuation.resumeWith(ResultFailures.create(new CancellationException("Job was cancelled")));
            return;
        }
        continuation.resumeWith(result);
    }

    /**
     * Path of a shape's corner, as Material's corner treatments build it: size is the corner's
     * size and interpolation how far the treatment is applied (0 to 1). This base keeps the corner
     * sharp: the path starts and ends at the corner point. Subclasses such as ArcTranslation cut
     * it.
     */
    public void buildPath(ShapePath shapePath, float interpolation, float size) {
        shapePath.reset(0.0f, 0.0f, 180.0f, 90.0f);
    }

    /**
     * A new instance of cls made without calling a constructor, through the served gson's
     * UnsafeAllocator; the allocators override it with their own way.
     */
    public Object allocateInstance(Class cls) throws Exception {
        checkInstantiable(cls);
        return UnsafeAllocator.INSTANCE.newInstance(cls);
    }

    /**
     * Rejects interfaces and abstract classes, which no allocator can instantiate.
     */
    public static void checkInstantiable(Class cls) {
        int modifiers = cls.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            throw new UnsupportedOperationException("Interface can't be instantiated! Interface name: " + cls.getName());
        }
        if (Modifier.isAbstract(modifiers)) {
            throw new UnsupportedOperationException("Abstract class can't be instantiated! Class name: " + cls.getName());
        }
    }
}
