/*
 * Static wrappers that set the battery-not-low and storage-not-low requirements on a
 * JobInfo.Builder, passing each boolean through unchanged.
 */
package app.print;

import android.app.job.JobInfo;

public abstract class JobInfoBuilderHelper {
  public static void requireBatteryNotLow(JobInfo.Builder builder, boolean batteryNotLow) {
    builder.setRequiresBatteryNotLow(batteryNotLow);
  }

  public static void requireStorageNotLow(JobInfo.Builder builder, boolean storageNotLow) {
    builder.setRequiresStorageNotLow(storageNotLow);
  }
}
