/*
 * Groups an album with its JSON array, optional URL info, an update flag, type and version numbers
 * and an optional file, and gives the class value semantics by hand: equals and hashCode cover all
 * seven fields, including the private urlInfo.
 */
package viet.dev.apps.hotgirloffline

import java.io.File
import org.json.JSONArray
import org.json.JSONObject

class RcmDownloadData(
    val album: Album,
    val jsonArray: JSONArray,
    private val urlInfo: JSONObject?,
    val hasUpdate: Boolean,
    val typeData: Int,
    val verData: Int,
    val fileData: File?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RcmDownloadData) return false
        if (album != other.album) return false
        if (jsonArray != other.jsonArray) return false
        if (urlInfo != other.urlInfo) return false
        if (hasUpdate != other.hasUpdate) return false
        if (typeData != other.typeData) return false
        if (verData != other.verData) return false
        if (fileData != other.fileData) return false
        return true
    }

    override fun hashCode(): Int {
        var result = album.hashCode()
        result = 31 * result + jsonArray.hashCode()
        // A null urlInfo or fileData hashes as 0, which matches equals treating two nulls as
        // equal.
        result = 31 * result + (urlInfo?.hashCode() ?: 0)
        // A Boolean adds 1 or 0, and each step multiplies the running result by 31 before adding
        // the next field.
        result = 31 * result + (if (hasUpdate) 1 else 0)
        result = 31 * result + typeData
        result = 31 * result + verData
        result = 31 * result + (fileData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DataRcmDLed(album=$album, jsonArray=$jsonArray, urlInfo=$urlInfo, hasUpdate=$hasUpdate, typeData=$typeData, verData=$verData, fileData=$fileData)"
    }


}
