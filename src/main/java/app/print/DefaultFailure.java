package app.print;

import com.google.gson.reflect.TypeToken;
import com.zalvobex.cloud.print.bean.AdInfo;

import java.util.List;

/**
 * A TypeToken subclass that adds nothing; only its distinct type, the stored ads list, differs.
 */
public final class DefaultFailure extends TypeToken<List<AdInfo.AdBean>> {}
