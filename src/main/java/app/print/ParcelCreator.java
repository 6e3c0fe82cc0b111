/*
 * Rebuilds objects from a Parcel for many types through a single class. createFromParcel either
 * reads fields in the order each writer wrote them or hands the parcel to a library creator, and
 * newArray builds arrays of the matching type. The media description branch converts a framework
 * MediaDescription into the compat form, and the fallback branch rebuilds a result holder around a
 * binder.
 */
package app.print;

import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;

/**
 * One creator serves several Parcelable types: kind 2 DeviceEvent and kind 10 PaperSize for the
 * app, kinds 0 CalendarConstraints, 1 LongParcelable and 9 CalendarMonth for the Material copies,
 * the media compat types, and the support ResultReceiver (14). The kind chooses both how
 * createFromParcel reads and which array newArray builds, so the two switches must keep the same
 * numbering. Kind 7 (MediaSessionCompat.ResultReceiverWrapper) is package-private in the media
 * library and has no branch here.
 */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Final and set at construction; both switches branch on it.
     */
    public final int type;

    public ParcelCreator(int i) {
        this.type = i;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        IResultReceiver handler = null;
        switch (this.type) {
            case 0:
                // The parcel holds three months and then the long value, while the constructor
                // takes the long value before the third month.
                CalendarMonth first = (CalendarMonth) parcel.readParcelable(CalendarMonth.class.getClassLoader());
                CalendarMonth second = (CalendarMonth) parcel.readParcelable(CalendarMonth.class.getClassLoader());
                CalendarMonth third = (CalendarMonth) parcel.readParcelable(CalendarMonth.class.getClassLoader());
                LongParcelable longValue = (LongParcelable) parcel.readParcelable(LongParcelable.class.getClassLoader());
                return new CalendarConstraints(first, second, longValue, third);
            case 1:
                // A single long is the whole payload.
                return new LongParcelable(parcel.readLong());
            case 2:
                DeviceEvent event = new DeviceEvent(0);
                // The initial type of 1 is overwritten at once by the parcel's value, and the
                // three strings follow in name, address, extra order.
                event.type = 1;
                event.type = parcel.readInt();
                event.name = parcel.readString();
                event.address = parcel.readString();
                event.extra = parcel.readString();
                return event;
            case 3:
                // Kinds 3, 5, 6, 12 and 13 delegate to the library type's own creator, so their
                // layout is whatever that creator expects.
                return MediaBrowserCompat.MediaItem.CREATOR.createFromParcel(parcel);
            case 4:
                Object createFromParcel = MediaDescription.CREATOR.createFromParcel(parcel);
                // A null framework result gives a null compat description.
                if (createFromParcel == null) {
                    return null;
                }
                MediaDescription mediaDescription = (MediaDescription) createFromParcel;
                String mediaId = mediaDescription.getMediaId();
                CharSequence title = mediaDescription.getTitle();
                CharSequence subtitle = mediaDescription.getSubtitle();
                CharSequence description = mediaDescription.getDescription();
                Bitmap iconBitmap = mediaDescription.getIconBitmap();
                Uri iconUri = mediaDescription.getIconUri();
                Bundle extras = mediaDescription.getExtras();
                Uri uri = null;
                // The media URI may travel inside extras under the support library key, so the
                // class loader is set on the bundle before the Uri is read out of it.
                if (extras != null) {
                    MediaSessionCompat.ensureClassLoader(extras);
                    uri = (Uri) extras.getParcelable("android.support.v4.media.description.MEDIA_URI");
                }
                if (uri != null) {
                    // When the extras hold only the URI and the null-bundle marker (size 2), the
                    // result gets null extras; otherwise both helper keys are removed and the rest
                    // are kept.
                    if (extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") && extras.size() == 2) {
                        extras = null;
                    } else {
                        extras.remove("android.support.v4.media.description.MEDIA_URI");
                        extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                    }
                }
                Uri uri2 = uri;
                Bundle bundle = extras;
                // From API 23 the framework description has its own media URI, which is used when
                // the extras carried none.
                if (uri2 == null && Build.VERSION.SDK_INT >= 23) {
                    uri2 = mediaDescription.getMediaUri();
                }
                MediaDescriptionCompat mediaDescriptionCompat = new MediaDescriptionCompat.Builder().setMediaId(mediaId).setTitle(title).setSubtitle(subtitle).setDescription(description).setIconBitmap(iconBitmap).setIconUri(iconUri).setExtras(bundle).setMediaUri(uri2).build();
                return mediaDescriptionCompat;
            case 5:
                return MediaMetadataCompat.CREATOR.createFromParcel(parcel);
            case 6:
                return MediaSessionCompat.QueueItem.CREATOR.createFromParcel(parcel);
            case 8:
                // The token parcelable is read with a null class loader and converted through
                // MediaSessionCompat.Token.fromToken.
                Parcelable parcelable = parcel.readParcelable(null);
                return MediaSessionCompat.Token.fromToken(parcelable, null);
            case 9:
                // The two ints go to CalendarMonth.create in the order they are read, so the
                // writer must write them in that order.
                return CalendarMonth.create(parcel.readInt(), parcel.readInt());
            case 10:
                // Field order is name, width, height, specCode, and the writer must match it.
                PaperSize paperSize = new PaperSize();
                paperSize.name = parcel.readString();
                paperSize.width = parcel.readInt();
                paperSize.height = parcel.readInt();
                paperSize.specCode = parcel.readInt();
                return paperSize;
            case 11:
                ParcelableVolumeInfo info = new ParcelableVolumeInfo(0, 0, 0, 0, 0);
                // The ints go to volumeType, controlType, maxVolume, currentVolume, audioStream in
                // that order, not in declaration order. The writer must use the same sequence.
                info.volumeType = parcel.readInt();
                info.controlType = parcel.readInt();
                info.maxVolume = parcel.readInt();
                info.currentVolume = parcel.readInt();
                info.audioStream = parcel.readInt();
                return info;
            case 12:
                return PlaybackStateCompat.CREATOR.createFromParcel(parcel);
            case 13:
                return RatingCompat.CREATOR.createFromParcel(parcel);
            default:
                // Serves kind 14 and any kind without its own case. The result holder is rebuilt
                // around the binder read from the parcel, and a null binder leaves the callback
                // null.
                ResultParcel resultParcel = new ResultParcel();
                IBinder readStrongBinder = parcel.readStrongBinder();
                int code = ReceiverStub.transactionCode;
                if (readStrongBinder != null) {
                    // A binder from this process that already implements IResultReceiver is used
                    // directly; any other binder is wrapped in a proxy that forwards to it.
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface(IResultReceiver.DESCRIPTOR);
                    if (queryLocalInterface == null || !(queryLocalInterface instanceof IResultReceiver)) {
                        WriteDateHandlerProxy proxy = new WriteDateHandlerProxy();
                        proxy.remote = readStrongBinder;
                        handler = proxy;
                    } else {
                        handler = (IResultReceiver) queryLocalInterface;
                    }
                }
                resultParcel.callback = handler;
                return resultParcel;
        }
    }

    /**
     * Must map each kind to the same type createFromParcel returns for it.
     */
    @Override
    public final Object[] newArray(int i) {
        switch (this.type) {
            case 0:
                return new CalendarConstraints[i];
            case 1:
                return new LongParcelable[i];
            case 2:
                return new DeviceEvent[i];
            case 3:
                return new MediaBrowserCompat.MediaItem[i];
            case 4:
                return new MediaDescriptionCompat[i];
            case 5:
                return new MediaMetadataCompat[i];
            case 6:
                return new MediaSessionCompat.QueueItem[i];
            case 8:
                return new MediaSessionCompat.Token[i];
            case 9:
                return new CalendarMonth[i];
            case 10:
                return new PaperSize[i];
            case 11:
                return new ParcelableVolumeInfo[i];
            case 12:
                return new PlaybackStateCompat[i];
            case 13:
                return new RatingCompat[i];
            // Kind 7 and any other kind without a case get ResultParcel arrays, matching the
            // default read.
            default:
                return new ResultParcel[i];
        }
    }
}
