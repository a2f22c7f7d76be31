package unnamed

import android.util.Xml
import org.xmlpull.v1.XmlPullParser
import java.io.InputStream
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Reads an XMLTV guide (`<tv>` with `<channel id>` and `<programme start stop channel>`) with
 * Android's XmlPullParser. Channel ids are trimmed and lower-cased, the form the guide queries
 * look them up in; programmes without a channel, a title or readable times are skipped, and so
 * are programmes that end at or before [keepAfterMs].
 */
class XmltvParser(private val sourceId: Long, private val keepAfterMs: Long = Long.MIN_VALUE) {

    class Guide(val channels: List<EpgChannelEntity>, val programmes: List<CachedPage>)

    /** Reads the whole guide into memory; a channel listed twice keeps its last entry. */
    fun parse(input: InputStream): Guide {
        val channels = LinkedHashMap<String, EpgChannelEntity>()
        val programmes = ArrayList<CachedPage>()
        read(input, { channels[it.epgChannelId] = it }, { programmes.add(it) })
        return Guide(channels.values.toList(), programmes)
    }

    /** Streams the guide: each channel and programme goes to its callback as it is read. */
    fun read(input: InputStream, onChannel: (EpgChannelEntity) -> Unit, onProgramme: (CachedPage) -> Unit) {
        val parser = Xml.newPullParser()
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
        parser.setInput(input, null)
        var event = parser.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG) {
                when (parser.name) {
                    "channel" -> readChannel(parser)?.let(onChannel)
                    "programme" -> readProgramme(parser)?.let(onProgramme)
                }
            }
            event = parser.next()
        }
    }

    private fun readChannel(parser: XmlPullParser): EpgChannelEntity? {
        val id = normalizeId(parser.getAttributeValue(null, "id"))
        var displayName: String? = null
        var iconUrl: String? = null
        val depth = parser.depth
        while (!(parser.next() == XmlPullParser.END_TAG && parser.depth == depth)) {
            if (parser.eventType == XmlPullParser.END_DOCUMENT) break
            if (parser.eventType != XmlPullParser.START_TAG) continue
            when (parser.name) {
                // The first display name is the main one; later ones are alternatives.
                "display-name" -> parser.nextText().trim().takeIf { it.isNotEmpty() }
                    ?.let { if (displayName == null) displayName = it }
                "icon" -> if (iconUrl == null) iconUrl = parser.getAttributeValue(null, "src")?.trim()?.ifEmpty { null }
            }
        }
        return id?.let { EpgChannelEntity(sourceId, it, displayName, iconUrl) }
    }

    private fun readProgramme(parser: XmlPullParser): CachedPage? {
        val channelId = normalizeId(parser.getAttributeValue(null, "channel"))
        val start = parseTime(parser.getAttributeValue(null, "start"))
        val stop = parseTime(parser.getAttributeValue(null, "stop"))
        var title: String? = null
        var description: String? = null
        val depth = parser.depth
        while (!(parser.next() == XmlPullParser.END_TAG && parser.depth == depth)) {
            if (parser.eventType == XmlPullParser.END_DOCUMENT) break
            if (parser.eventType != XmlPullParser.START_TAG) continue
            when (parser.name) {
                "title" -> parser.nextText().trim().takeIf { it.isNotEmpty() }
                    ?.let { if (title == null) title = it }
                "desc" -> parser.nextText().trim().takeIf { it.isNotEmpty() }
                    ?.let { if (description == null) description = it }
            }
        }
        if (channelId == null || start == null || title == null) return null
        // A programme without a stop time is given one hour.
        val stopMs = stop?.takeIf { it > start } ?: (start + 3_600_000L)
        if (stopMs <= keepAfterMs) return null
        val hash = listOf(channelId, start, stopMs, title, description).hashCode()
        return CachedPage(0L, sourceId, channelId, start, stopMs, title!!, description, hash)
    }

    companion object {
        private val FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss", Locale.ROOT)

        /** Trimmed and lower-cased; blank gives null. */
        fun normalizeId(id: String?): String? = id?.trim()?.lowercase(Locale.ROOT)?.ifEmpty { null }

        /**
         * XMLTV time "yyyyMMddHHmmss +hhmm" to epoch ms. Missing seconds or minutes count as
         * zero, a missing offset as UTC; an unreadable time gives null.
         */
        fun parseTime(value: String?): Long? {
            val text = value?.trim()?.takeIf { it.length >= 8 } ?: return null
            val digits = text.takeWhile { it.isDigit() }
            if (digits.length < 8) return null
            val local = runCatching { LocalDateTime.parse(digits.take(14).padEnd(14, '0'), FORMAT) }.getOrNull()
                ?: return null
            val zone = text.substring(digits.length).trim()
            val offset = if (zone.isEmpty() || zone.equals("Z", true) || zone.equals("UTC", true) || zone.equals("GMT", true)) {
                ZoneOffset.UTC
            } else {
                val sign = zone.first()
                val hhmm = zone.drop(1).filter { it.isDigit() }
                if ((sign != '+' && sign != '-') || hhmm.length < 2) return null
                val hours = hhmm.take(2).toInt()
                val minutes = hhmm.drop(2).take(2).toIntOrNull() ?: 0
                runCatching {
                    if (sign == '-') ZoneOffset.ofHoursMinutes(-hours, -minutes) else ZoneOffset.ofHoursMinutes(hours, minutes)
                }.getOrNull() ?: return null
            }
            return local.toInstant(offset).toEpochMilli()
        }
    }
}
