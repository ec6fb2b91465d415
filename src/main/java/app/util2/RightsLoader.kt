/*
 * Parses the bundled asset config/send_rights.json into a list of SddRights with Gson.
 * readAssetText joins the file's lines, and RightsListType provides the generic list type that
 * Gson needs.
 */
package app.util2

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solravo.app.model.sdd.SddRights
import java.io.BufferedReader
import java.io.InputStreamReader

object RightsLoader {

    fun loadSendRights(context: Context): List<SddRights> {
        val jsonStr = readAssetText(context, "config/send_rights.json")
        return Gson().fromJson(jsonStr, RightsListType().type)
    }

    private fun readAssetText(context: Context, fileName: String): String {
        val sb = StringBuilder()
        BufferedReader(InputStreamReader(context.assets.open(fileName))).use { reader ->
            var line = reader.readLine()
            while (line != null) {
                // readLine drops line breaks, so lines are joined with nothing between them, which
                // leaves JSON outside string values unchanged.
                sb.append(line)
                line = reader.readLine()
            }
        }
        return sb.toString()
    }

    class RightsListType : TypeToken<List<SddRights>>()
}
