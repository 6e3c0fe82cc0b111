/*
 * Static one-line wrappers that create ContentInfo.Builder instances, set their fields and mark
 * JobInfo builders as expedited. Each wrapper passes its arguments straight through to the
 * matching platform call and adds no checks of its own. Callers create or copy a builder with
 * createFrom or init, then apply the setters to that same builder.
 */
package app.print;

import android.app.job.JobInfo;
import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public abstract class ContentInfoBuilderHelper {
  public static void setExpedited(JobInfo.Builder builder) {
    // Always passes true; nothing here clears the expedited flag.
    builder.setExpedited(true);
  }

  public static ContentInfo.Builder createFrom(ClipData clip, int source) {
    return new ContentInfo.Builder(clip, source);
  }

  public static ContentInfo.Builder init(ContentInfo info) {
    return new ContentInfo.Builder(info);
  }

  public static void noop() {}

  public static void setSource(ContentInfo.Builder builder, int source) {
    builder.setSource(source);
  }

  public static void setClip(ContentInfo.Builder builder, ClipData clip) {
    builder.setClip(clip);
  }

  public static void setLinkUri(ContentInfo.Builder builder, Uri uri) {
    builder.setLinkUri(uri);
  }

  public static void setExtras(ContentInfo.Builder builder, Bundle extras) {
    builder.setExtras(extras);
  }

  /**
   * Despite its name, this passes the value to setFlags, not setSource.
   */
  public static void source(ContentInfo.Builder builder, int flags) {
    builder.setFlags(flags);
  }
}
