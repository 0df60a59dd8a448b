/*
 * Top-level Android helpers for several jobs: sharing or copying text, showing toasts, a short
 * vibration, opening the app's store page, picking an ad unit id from regex rules in JSON, filling
 * MediaFormat keys, tracing sections, and finding the ZIP end-of-central-directory record in a
 * file. Java callers see them as static methods of AndroidUtils. getAdUnitId uses
 * hasAtLeastOneRegexMatch for its include and exclude lists. findEndOfCentralDirectory uses
 * checkLittleEndian and the two constants at the end of the file. None of the functions keep state
 * between calls.
 */
@file:JvmName("AndroidUtils")

package app.android

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.MediaFormat
import android.net.Uri
import android.os.Build.VERSION.SDK_INT
import android.os.Trace
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Pair
import android.widget.Toast
import android.util.Log
import androidx.core.content.getSystemService
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException
import kotlin.math.min
import org.json.JSONArray
import org.json.JSONObject

/**
 * Puts the text on the clipboard first, then opens a chooser for a plain-text ACTION_SEND intent.
 * With newTask, the chooser gets FLAG_ACTIVITY_NEW_TASK, which a caller outside an Activity
 * context needs.
 */
@JvmOverloads
fun Context.shareText(text: String, chooserTitle: String?, newTask: Boolean = false) {
    getSystemService<ClipboardManager>()?.setPrimaryClip(ClipData.newPlainText("label", text))
    val intent = Intent().apply {
        action = Intent.ACTION_SEND
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, text)
    }
    startActivity(Intent.createChooser(intent, chooserTitle).apply {
        putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(Intent()))
        // Assigns the flags rather than adding to them, so any flags the chooser intent already
        // had are replaced.
        if (newTask) flags = Intent.FLAG_ACTIVITY_NEW_TASK
    })
}

@JvmOverloads
fun Context.showToast(text: String?, duration: Int = Toast.LENGTH_SHORT) = Toast.makeText(this, text, duration).show()

/**
 * The default is a 12 ms pulse at amplitude 12 on the 1 to 255 scale. Below API 26 the amplitude
 * is dropped, because vibrate(long) takes only a duration.
 */
@JvmOverloads
fun Context.vibrate(milliseconds: Long = 12, amplitude: Int = 12) {
    val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    when {
        SDK_INT >= 26 -> vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, amplitude))
        else -> vibrator.vibrate(milliseconds)
    }
}

/**
 * Returns true as soon as any pattern matches the start of the string. lookingAt anchors at the
 * beginning but not the end, so pattern "ad" accepts "ad_banner" and rejects "top_ad". A null
 * array or null string gives false.
 */
fun JSONArray?.hasAtLeastOneRegexMatch(string: String?): Boolean {
    this ?: return false
    string ?: return false
    repeat(length()) { index ->
        val patten = optString(index)
        try {
            if (Pattern.compile(patten).matcher(string).lookingAt()) return true
        } catch (e: PatternSyntaxException) {
            Log.w("AndroidUtils", "hasAtLeastOneRegexMatch: bad pattern $patten", e)
        }
    }
    return false
}

fun Context.copyToClipboard(text: String, label: String?) {
    getSystemService<ClipboardManager>()?.setPrimaryClip(ClipData.newPlainText(label, text))
}

/**
 * A null part is appended as the text null, so joinPair("a", null) gives "a:null"; joinTriple
 * behaves the same way for each null part.
 */
fun joinPair(first: String, second: String?) = buildString { append(first).append(":").append(second) }

fun joinTriple(first: String, second: String?, third: String?) = buildString { append(first).append(":").append(second).append(":").append(third) }

/**
 * Prefers the Play Store activity found on the device for the market link, and falls back to the
 * https store page only when no such activity is listed.
 */
fun Context.rateApp() {
    val appPackageName = packageName;
    val rateIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName"));

    var marketFound = false;

    //find all applications able to handle our rateIntent
    val otherApps = packageManager.queryIntentActivities(rateIntent, 0);
    for (otherApp in otherApps) {
        //look for Google Play application
        if (otherApp.activityInfo.applicationInfo.packageName == "com.android.vending") {
            val otherAppActivity = otherApp.activityInfo;
            val componentName = ComponentName(otherAppActivity.applicationInfo.packageName, otherAppActivity.name);
            //make sure it does NOT open in the stack of your activity
            rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //task reparenting if needed
            rateIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            //if the Google Play was already open in a search result
            //this make sure it still go to the app page you requested
            rateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            //this make sure only the Google Play app is allowed to
            //intercept the intent
            rateIntent.setComponent(componentName);
            startActivity(rateIntent);
            marketFound = true;
            break;
        }
    }
    if (!marketFound) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")));
    }
}

/**
 * Checks the entries under key in order and returns effective_ad_unit_id from the first entry that
 * is included and not excluded. An entry without including never matches, and a missing excluding
 * list excludes nothing. For example, name "home_banner" with including ["home"] and excluding
 * ["home_b"] is rejected. The result is an empty string when nothing matches or the object or
 * array is absent.
 */
fun JSONObject?.getAdUnitId(name: String?, key: String?): String {
    this ?: return ""
    val typeArray = optJSONArray(key) ?: return ""
    for (i in 0 until typeArray.length()) {
        val typeItem = typeArray.optJSONObject(i) ?: continue
        val including = typeItem.optJSONArray("including")
        val excluding = typeItem.optJSONArray("excluding")
        if (including.hasAtLeastOneRegexMatch(name) && !excluding.hasAtLeastOneRegexMatch(name)) {
            return typeItem.optString("effective_ad_unit_id", "")
        }
    }
    return ""
}

/**
 * Stores each array under csd-0, csd-1 and so on, by list position. ByteBuffer.wrap shares the
 * arrays, so later changes to them show through.
 */
internal fun MediaFormat.setCodecSpecificData(initializationData: List<ByteArray>) {
    for (i in initializationData.indices) {
        setByteBuffer("csd-" + i, ByteBuffer.wrap(initializationData[i]))
    }
}

fun beginTraceSection(sectionName: String) {
    // Trace needs API 18. Sections are recorded only when SDK_INT is at least 18, and each begin
    // needs a matching end.
    if (SDK_INT >= 18) {
        Trace.beginSection(sectionName)
    }
}

fun endTraceSection() {
    if (SDK_INT >= 18) {
        Trace.endSection()
    }
}

/**
 * -1 marks an unset value, and in that case the key is left out of the format.
 */
internal fun MediaFormat.setOptionalInt(name: String, value: Int) {
    if (value != -1) {
        setInteger(name, value)
    }
}

/**
 * Reads only the file tail, large enough for the record plus the largest comment allowed. Returns
 * the record with its comment as a little-endian slice, together with the record's absolute file
 * offset. Returns null if the file is shorter than the record or no valid record is found.
 */
@Throws(IOException::class)
fun findEndOfCentralDirectory(file: RandomAccessFile, maxCommentSize: Int): Pair<ByteBuffer, Long>? {
    val fileSize = file.length()
    if (fileSize < END_OF_CENTRAL_DIR_SIZE) {
        return null
    }
    // For a 100-byte file and maxCommentSize 65535, bufferSize is 78, the buffer covers all 100
    // bytes, and bufferTailPosition is 0.
    val bufferSize = min(maxCommentSize.toLong(), fileSize - END_OF_CENTRAL_DIR_SIZE).toInt()
    val buffer = ByteBuffer.allocate(bufferSize + END_OF_CENTRAL_DIR_SIZE)
    buffer.order(ByteOrder.LITTLE_ENDIAN)
    val bufferTailPosition = fileSize - buffer.capacity()
    file.seek(bufferTailPosition)
    file.readFully(buffer.array(), buffer.arrayOffset(), buffer.capacity())
    checkLittleEndian(buffer)
    // Scan backwards for the end of central directory record whose comment length matches its offset
    var eocdPosition = -1
    val capacity = buffer.capacity()
    if (capacity >= END_OF_CENTRAL_DIR_SIZE) {
        // The comment length is a 16-bit field, so the record cannot start more than 0xffff bytes
        // before the final 22.
        val maxCommentLength = min(capacity - END_OF_CENTRAL_DIR_SIZE, 0xffff)
        for (i in 0..maxCommentLength) {
            val position = capacity - END_OF_CENTRAL_DIR_SIZE - i
            // i is the candidate comment length. The signature must sit i+22 bytes before the end,
            // and the unsigned comment-length field at offset 0x14 must equal i. A signature-like
            // run inside a comment is therefore rejected unless the lengths agree. Scanning from
            // i=0 picks the record nearest the end.
            if (buffer.getInt(position) == END_OF_CENTRAL_DIR_SIGNATURE && i == buffer.getShort(position + 0x14).toInt() and 0xffff) {
                eocdPosition = position
                break
            }
        }
    }
    if (eocdPosition == -1) {
        return null
    }
    buffer.position(eocdPosition)
    return Pair.create(
        buffer.slice().apply {
            order(ByteOrder.LITTLE_ENDIAN)
        },
        bufferTailPosition + eocdPosition,
    )

}

/**
 * Throws IllegalArgumentException through require when the buffer's order is not little-endian.
 */
fun checkLittleEndian(buffer: ByteBuffer) {
    require(buffer.order() == ByteOrder.LITTLE_ENDIAN) { "ByteBuffer byte order must be little endian" }
}

private const val END_OF_CENTRAL_DIR_SIGNATURE = 0x06054b50
/**
 * Fixed size of the record without its trailing comment.
 */
private const val END_OF_CENTRAL_DIR_SIZE = 22
