/*
 * Base class for builders that collect program columns in a ContentValues map. Each setter puts
 * one value under a fixed column name and replaces any earlier value for that key.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public abstract class ProgramContentBuilder {
  public final ContentValues values = new ContentValues();

  static {
    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").setTimeZone(TimeZone.getTimeZone("GMT-0"));
  }

  public final void setShortDescription(String str) {
    this.values.put("short_description", str);
  }

  public final void setDurationMillis(int i) {
    // Numbers are boxed with Integer.valueOf before they are stored.
    this.values.put("duration_millis", Integer.valueOf(i));
  }

  public final void setIntentUri(Intent intent) {
    // Flag 1 is Intent.URI_INTENT_SCHEME, so the intent is written as an intent: scheme string,
    // which is then parsed and stored back as text.
    String uri = intent.toUri(1);
    Uri parse = Uri.parse(uri);
    // A null parse result stores an explicit null, so the intent_uri key is still present.
    this.values.put("intent_uri", parse == null ? null : parse.toString());
  }

  public final void setInternalProviderId(String str) {
    this.values.put("internal_provider_id", str);
  }

  public final void setLastPlaybackPositionMillis(int i) {
    this.values.put("last_playback_position_millis", Integer.valueOf(i));
  }

  public final void setPosterArtAspectRatio(int i) {
    this.values.put("poster_art_aspect_ratio", Integer.valueOf(i));
  }

  public final void setPosterArtUri(Uri uri) {
    // A null uri also stores an explicit null instead of leaving the poster_art_uri key out.
    this.values.put("poster_art_uri", uri == null ? null : uri.toString());
  }

  public final void setTitle(String str) {
    this.values.put("title", str);
  }

  public final void setType(int i) {
    this.values.put("type", Integer.valueOf(i));
  }
}
