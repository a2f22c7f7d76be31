/*
 * Supplies one value per call from b, chosen by the index fixed at construction. The values
 * include Unit, random UUIDs or their text, empty sets, the text "{}", Boolean.TRUE, null, a
 * main-thread Handler, the global Koin instance, and a map of decoder hardware acceleration.
 * UUIDs, Handlers, c06 and hr2 values are created anew on each call, so two calls do not share
 * them.
 */
package unnamed;

import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.SetsKt;

import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class ConstantProvider implements ActionHandler {
    /**
     * Indexes 0 to 28 each have their own case; any other value, including a negative one, reaches
     * the default and gets a new hr2(0, 0).
     */
    public final int index;

    public ConstantProvider(int i) {
        this.index = i;
    }

    @Override
    public final Object b() {
        Unit unit = Unit.INSTANCE;
        switch (this.index) {
            case 0:
                // 2147418112 + 65536 equals Integer.MAX_VALUE, so the sum stays within int range
                // whenever ix4.l.b returns less than 2147418112.
                return Integer.valueOf(ix4.l.b(2147418112) + 65536);
            case 1:
                // Case 1 returns the UUID's text, while cases 4 and 6 return UUID objects.
                return UUID.randomUUID().toString();
            case 2:
                return unit;
            case 3:
                return unit;
            case 4:
                return UUID.randomUUID();
            case 5:
                return "DEFAULT_TEST_TAG";
            case 6:
                return UUID.randomUUID();
            case 7:
                return unit;
            case 8:
                return unit;
            case 9:
                return unit;
            case 10:
                return new c06(lh3.b(1308617531));
            case 11:
                return unit;
            case 12:
                return Boolean.TRUE;
            case 13:
                return "{}";
            case 14:
                return SetsKt.emptySet();
            case 15:
                return "{}";
            case 16:
                return SetsKt.emptySet();
            case 17:
                return unit;
            case 18:
                return "{}";
            case 19:
                return SetsKt.emptySet();
            case 20:
                return unit;
            case 21:
                // Case 21 returns null, so its callers must accept null.
                return null;
            case 22:
                return unit;
            case 23:
                // Decoder names (lower-cased) mapped to whether they are hardware accelerated
                int i = Build.VERSION.SDK_INT;
                // ca1.l is returned below API 29, where MediaCodecInfo.isHardwareAccelerated does
                // not exist, and also whenever building the map throws.
                Object fallback = ca1.l;
                if (i < 29) {
                    return fallback;
                }
                Object codecs;
                try {
                    // 1 is MediaCodecList.ALL_CODECS; encoders are then dropped, so only decoders
                    // remain.
                    MediaCodecInfo[] codecInfos = new MediaCodecList(1).getCodecInfos();
                    ArrayList arrayList = new ArrayList();
                    for (MediaCodecInfo mediaCodecInfo : codecInfos) {
                        if (!mediaCodecInfo.isEncoder()) {
                            arrayList.add(mediaCodecInfo);
                        }
                    }
                    int capacity = lh3.P(z80.S(arrayList));
                    // The computed initial capacity is never below 16.
                    if (capacity < 16) {
                        capacity = 16;
                    }
                    LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
                    int size = arrayList.size();
                    int i2 = 0;
                    while (i2 < size) {
                        Object obj = arrayList.get(i2);
                        i2++;
                        MediaCodecInfo mediaCodecInfo2 = (MediaCodecInfo) obj;
                        // If two decoders share a lower-cased name, put keeps the later decoder's
                        // flag at the earlier one's position.
                        String lowerCase = mediaCodecInfo2.getName().toLowerCase(Locale.ROOT);
                        linkedHashMap.put(lowerCase, Boolean.valueOf(mediaCodecInfo2.isHardwareAccelerated()));
                    }
                    codecs = linkedHashMap;
                } catch (Throwable th) {
                    // Any Throwable, not only an Exception, is kept as a Result.Failure and then
                    // replaced by the fallback.
                    codecs = new Result.Failure(th);
                }
                if (!(codecs instanceof Result.Failure)) {
                    fallback = codecs;
                }
                return (Map) fallback;
            case 24:
                return new Handler(Looper.getMainLooper());
            case 25:
                return tf3.a.q;
            case 26:
                return (dy4) h17.a.getValue();
            case 27:
                return aw0.a;
            case 28:
                // getOrNull returns null when no Koin application has been started; that case
                // passes through zg.q with a message.
                Koin koin = GlobalContext.INSTANCE.getOrNull();
                if (koin == null) {
                    zg.q("KoinApplication has not been started");
                }
                return koin;
            default:
                return new hr2(0, 0);
        }
    }
}
