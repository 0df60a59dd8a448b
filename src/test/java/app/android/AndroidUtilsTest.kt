/*
 * Checks top-level helpers of app.android under Robolectric: finding a ZIP archive's end record,
 * picking an ad unit id from JSON, joining strings with colons, filling a MediaFormat, trace
 * sections, vibration and opening the store page. Each test builds its own input, so the only
 * shared state is the application object.
 */
package app.android

import android.app.Activity
import android.app.Application
import android.content.Context
import android.media.MediaFormat
import java.io.File
import java.io.FileOutputStream
import java.io.RandomAccessFile
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTrace

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AndroidUtilsTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Writes an archive of small text entries and an optional archive comment to a temp file; with
     * no entries and no comment, only the 22-byte end record is written.
     */
    private fun zip(comment: String?, entries: Int): File {
        val file = File.createTempFile("eocd", ".zip").apply { deleteOnExit() }
        ZipOutputStream(FileOutputStream(file)).use { out ->
            repeat(entries) { out.putNextEntry(ZipEntry("e$it.txt")); out.write("text $it".toByteArray()) }
            if (comment != null) out.setComment(comment)
        }
        return file
    }

    @Test
    fun findsEndOfCentralDirectoryBeforeTheComment() {
        val comment = "a comment that ends the archive"
        val file = zip(comment, 2)
        RandomAccessFile(file, "r").use { raf ->
            // The comment fills the whole search window: the record is at its far end.
            val found = findEndOfCentralDirectory(raf, comment.length)!!
            // The record is 22 fixed bytes followed by the 31-character comment, so it starts 53
            // bytes before the end of the file.
            assertEquals(file.length() - 22 - comment.length, found.second)
            // The signature bytes read as this value only if the returned buffer is in
            // little-endian order, which is how the ZIP format stores its fields.
            assertEquals(0x06054b50, found.first.getInt(0))
            // Offset 20 of the record holds the comment length, here 31.
            assertEquals(comment.length, found.first.getShort(20).toInt())
            // A window too small for the comment finds nothing.
            assertEquals(null, findEndOfCentralDirectory(raf, comment.length - 1))
        }
        // An empty archive is the record alone.
        RandomAccessFile(zip(null, 0), "r").use { raf ->
            assertEquals(0L, findEndOfCentralDirectory(raf, 0xffff)!!.second)
        }
    }

    @Test
    fun adUnitIdIsTheFirstEntryIncludedAndNotExcluded() {
        // The first entry includes screens that begin with home but excludes home_debug, the
        // second lists the ho pattern after an unusable one, and the third has only an excluding
        // list.
        val config = JSONObject(
            """{"banner": [
                {"including": ["home"], "excluding": ["home_debug", "["], "effective_ad_unit_id": "A"},
                {"including": ["[", "ho"], "effective_ad_unit_id": "B"},
                {"excluding": ["x"], "effective_ad_unit_id": "C"}]}"""
        )
        assertEquals("A", config.getAdUnitId("home_main", "banner"))
        // Excluded from the first entry; the second matches on its prefix past the bad pattern.
        assertEquals("B", config.getAdUnitId("home_debug", "banner"))
        // The third entry does not exclude settings, yet the result is empty: an entry with no
        // including list is expected to match no screen.
        assertEquals("", config.getAdUnitId("settings", "banner"))
        // A format that is missing from the config gives an empty string, not an error.
        assertEquals("", config.getAdUnitId("home_main", "interstitial"))
    }

    @Test
    fun joinsPartsWithColons() {
        assertEquals("a:null", joinPair("a", null))
        assertEquals("a:b:null", joinTriple("a", "b", null))
    }

    @Test
    fun mediaFormatHelpersSetNumberedBuffersAndSkipUnsetInts() {
        val format = MediaFormat()
        // Each buffer's position in the list becomes the number in its csd key.
        format.setCodecSpecificData(listOf(byteArrayOf(1), byteArrayOf(2, 3)))
        format.setOptionalInt(MediaFormat.KEY_WIDTH, 640)
        // A value of -1 counts as unset, so no height key is written at all.
        format.setOptionalInt(MediaFormat.KEY_HEIGHT, -1)
        assertEquals(1, format.getByteBuffer("csd-0")!!.remaining())
        assertEquals(2, format.getByteBuffer("csd-1")!!.remaining())
        assertEquals(640, format.getInteger(MediaFormat.KEY_WIDTH))
        assertFalse(format.containsKey(MediaFormat.KEY_HEIGHT))
    }

    @Test
    fun traceSectionsBeginAndEnd() {
        beginTraceSection("load")
        assertTrue(ShadowTrace.getCurrentSections().contains("load"))
        endTraceSection()
        assertFalse(ShadowTrace.getCurrentSections().contains("load"))
    }

    @Test
    fun vibrateDefaultsToTwelveMilliseconds() {
        app.vibrate()
        // The vibrator shadow records the duration of the last call; vibrate() is called here with
        // no argument.
        assertEquals(12L, shadowOf(app.getSystemService(Context.VIBRATOR_SERVICE) as android.os.Vibrator).milliseconds)
    }

    @Test
    fun rateAppOpensTheStorePageOnTheWebWithoutPlay() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        activity.rateApp()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", intent.dataString)
    }
}
