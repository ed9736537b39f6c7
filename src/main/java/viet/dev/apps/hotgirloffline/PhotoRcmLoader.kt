/*
 * Picks which configured albums need newer item data, fetches each album's JSON item list and
 * stores the items in a database. The fetch uses embedded data, a cached file in filesDir or a
 * download. checkDownloadedData runs the fetches at once on an IO scope and saves the results one
 * by one. It then rebuilds the album list, logs timing and answers the listener on the main
 * thread. The shared state is allAlbums (parsed from config on first use), loadedAlbums (the list
 * callers read), pendingAlbums (a newer list waiting to replace it) and currentIndex. Preference
 * keys built from album code and version record what was downloaded and saved.
 */
package viet.dev.apps.hotgirloffline

import android.database.sqlite.SQLiteStatement
import android.text.TextUtils
import java.io.File
import java.util.Random
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import viet.dev.apps.hotgirloffline.secrets.SecretUtils

class PhotoRcmLoader() {
    /**
     * SupervisorJob keeps one failed child from cancelling its siblings. Once cancel() has run,
     * this scope starts no further work, so later checkDownloadedData calls do nothing.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    fun cancel(){
        try {
            scope.cancel()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Id of the album picked by chooseCurrentAlbum.
     */
    private var currentAlbumId : Int = 0
    /**
     * Stays null while parsing yields nothing, so getAllAlbums parses again on each call until a
     * list is produced; an empty list, once produced, is kept.
     */
    var allAlbums : ArrayList<Album>? =null
    /**
     * Replaced wholesale, never edited in place; after getLoadedAlbums it holds at least one entry
     * because buildAlbumList adds a blank Album when nothing is loaded.
     */
    var loadedAlbums : ArrayList<Album> = ArrayList<Album>()
    /**
     * Set by reportDlResult when the rebuilt list differs from loadedAlbums; taken over by
     * applyPendingAlbums or commitPendingAlbums.
     */
    var pendingAlbums : ArrayList<Album>? = null
    private var currentIndex = 0
    /**
     * Start of the current check, read by formatElapsed; 0 prints "NA".
     */
    private var startTime =0L

    /**
     * remainSpace caps how many albums are fetched, and below 1 the configured maximum is used.
     * The listener gets true only when every selected album saved. It gets false when nothing
     * needs fetching, on error, or when some album saved nothing. It is not called after
     * cancellation.
     */
    fun checkDownloadedData(activity: BaseActivity, remainSpace: Int, listener: ResultCallback<Boolean>){
        scope.launch {
            try {
                startTime = System.currentTimeMillis()
                coroutineScope {
                    val albums = selectAlbumsToDownload(activity, remainSpace)
                    if (albums.isEmpty()) {
                        if (isActive) {
                            withContext(Dispatchers.Main) {
                                listener.onResult(false)
                            }
                        }
                    } else {
                        try {
                            supervisorScope {
                                val deferredList = ArrayList<Deferred<RcmDownloadData?>>()
                                for (album in albums) {
                                    // All fetches start together, but results are awaited in list
                                    // order, so saveAlbumData runs for one album at a time and
                                    // never overlaps its database transactions.
                                    deferredList.add(async { loadAlbumData(activity, album) })
                                }
                                var countNum = 0
                                var loadedIds = ""
                                var errIds = ""
                                for (deferred in deferredList) {
                                    // Stops collecting once the scope is cancelled; the unawaited
                                    // children are cancelled with it.
                                    if (!isActive) break
                                    try {
                                        val result = deferred.await()
                                        // A null result is neither counted nor listed as an error,
                                        // yet it still makes the final answer false because
                                        // countNum stays below albums.size.
                                        if (result != null) {
                                            if (saveAlbumData(activity, result)) {
                                                // Entries accumulate as "_id-version", e.g. album 5
                                                // at version 3 then album 7 at version 2 gives
                                                // "_5-3_7-2".
                                                countNum++
                                                loadedIds = loadedIds + "_" + result.album.id + "-" + result.verData
                                            } else {
                                                errIds = errIds + "_" + result.album.id + "-" + result.verData
                                            }
                                        }
                                    } catch (e: Throwable) {
                                        e.printStackTrace()
                                    }
                                }
                                if (isActive) {
                                    // Runs before the listener so that pendingAlbums is already
                                    // set when the listener reacts.
                                    reportDlResult(activity, albums.size, countNum, loadedIds, errIds)
                                    withContext(Dispatchers.Main) {
                                        listener.onResult(countNum == albums.size)
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                            if (isActive) {
                                withContext(Dispatchers.Main) {
                                    listener.onResult(false)
                                }
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                if(isActive){
                    withContext(Dispatchers.Main) {
                        listener.onResult(false)
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the album list from stored versions and keeps it as pending only when it differs
     * from loadedAlbums. E.g. 2 of 3 saved with one failure logs
     * "DataS:2/3_5-3_7-2_Err_9-1-t:12s". Every error is caught, so a logging failure cannot stop
     * the listener call.
     */
    private fun reportDlResult(context: BaseActivity, allNum: Int,
                               countNum: Int, loadedIds: String, errInf: String){
        try {
            val albums = buildAlbumList(context)
            if(isAlbumListChanged(loadedAlbums, albums)){
                pendingAlbums = albums
            }
            val logMsg : AnalyticsEvent
            if (countNum > 0) {
                logMsg = AnalyticsEvent("TimeDLDataRcm",
                    "DataS:"+countNum+"/"+allNum+
                            loadedIds+(if (TextUtils.isEmpty(errInf)) "" else "_Err$errInf")+
                            "-t:"+formatElapsed(startTime)
                )
            } else {
                logMsg = AnalyticsEvent("TimeDLDataRcm",
                    "DataF:$errInf-t:"+formatElapsed(startTime)
                )
            }
            AnalyticsLogger.logPhotoRcm(logMsg)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * The listener runs before loadedAlbums is swapped, so it still sees the old list. If it
     * throws, the swap is skipped and the pending list is kept. Otherwise pendingAlbums is cleared
     * even when nothing was pending. currentIndex is reset to 0 when it falls outside the new
     * list.
     */
    fun applyPendingAlbums(listener: Action){
        try {
            pendingAlbums?.let {
                listener.run()
                loadedAlbums = it
                if(currentIndex >= it.size) currentIndex = 0
            }
            pendingAlbums = null
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Compares element by element in order, so the same albums in a different order count as a
     * change; one null list and one non-null list also count as changed.
     */
    private fun isAlbumListChanged(
        oldList: ArrayList<Album>?,
        newList: ArrayList<Album>?
    ): Boolean {
        if (oldList == null && newList == null) return false
        if (oldList == null || newList == null || oldList.size != newList.size) return true
        for (i in oldList.indices) {
            if (oldList[i].isDifferent(newList[i])) return true
        }
        return false
    }

    /**
     * Resumes from the rows already stored for this album and version. E.g. 10 items with 4 stored
     * inserts items 4 to 9; 10 or more stored counts as done with no writes. The outcome is saved
     * under "<code>_isLoadedVer_<version>" and the downloaded file is deleted whether or not the
     * save worked.
     */
    private fun saveAlbumData(context: BaseActivity, result : RcmDownloadData) : Boolean{
        var isSuccess = false
        try {
            val album = result.album
            val currentVer = context.getPrefInt(album.code + "_currentVer")
            val itemCount = result.jsonArray.length()
            AlbumLoader.getInstance()
            var index = AlbumLoader.VideoRcmDao.countByAlbum(currentVer, album.id)
            if (index < itemCount) {
                try {
                    var dataType = result.typeData
                    // setTransactionSuccessful is reached only after every item is written;
                    // endTransaction runs in finally either way, so a JSON error part way through
                    // leaves isSuccess false.
                    AlbumLoader.beginTransaction()
                    val insertStatement: SQLiteStatement =
                        AlbumLoader.VideoRcmDao.compileInsert()
                    val updateStatement: SQLiteStatement? =
                        if (result.hasUpdate) AlbumLoader.VideoRcmDao.compileVersionUpdate(album.id) else null

                    var item: JSONObject
                    var video: VideoItem
                    while (index < itemCount) {
                        item = result.jsonArray.getJSONObject(index)
                        video = VideoItem()
                        video.colT = item.optInt("t", 1)
                        video.verData = item.optInt("v")
                        video.idDb = item.optInt("db")
                        // Update items only have t, v and db read, and they go through the update
                        // statement; the full field set below is read only for inserts.
                        if (result.hasUpdate && item.optBoolean("isUpdate")) {
                            AlbumLoader.VideoRcmDao.bindAndUpdate(video, updateStatement)
                        } else {
                            if (item.has("typeData")) {
                                // an item's own type also applies to the items after it
                                val itemType = item.optInt("typeData", -1)
                                // -1 is the fallback when the value isn't an int, so such an entry
                                // leaves the running type unchanged.
                                if (itemType != -1) {
                                    dataType = itemType
                                }
                            }
                            video.idAlbum = album.id
                            video.tUrl = dataType
                            video.idData = item.optString("id")
                            video.colW = item.optInt("w")
                            video.colH = item.optInt("h")
                            video.colL = item.optInt("l")
                            video.colD = item.optInt("d")
                            // Without "p" the order value falls back to the db id.
                            video.indexData = if (item.has("p")) item.optInt("p") else video.idDb
                            video.iV = item.optInt("iV")
                            video.colS = item.optString("s")
                            video.colK = item.optString("k")
                            video.colN = item.optString("n")
                            video.colE = item.optString("e")
                            video.sT = item.optString("sT")
                            video.kT = item.optString("kT")
                            video.nT = item.optString("nT")
                            video.eT = item.optString("eT")
                            AlbumLoader.VideoRcmDao.bindAndInsert(video, insertStatement)
                        }
                        index++
                    }
                    AlbumLoader.setTransactionSuccessful()
                    isSuccess = true
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    AlbumLoader.endTransaction()
                }
            } else {
                isSuccess = true
            }
            context.putPrefBoolean(album.code + "_isLoadedVer_" + currentVer, isSuccess)
            // fileData is null for embedded data, so only downloaded or cached files are removed.
            result.fileData?.delete()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return isSuccess
    }

    /**
     * Tries three sources in turn. Embedded data is used only when the album has some and both its
     * current and latest versions are 0. Next comes the cached file, if the downloaded flag is set
     * and the file exists. Last, each URL listed for the current version is downloaded in turn.
     * Any source is accepted only when "actionAdd" is a non-empty array. Returns null when nothing
     * qualifies or on error.
     */
    private fun loadAlbumData(context: BaseActivity, album: Album): RcmDownloadData?{
        try {
            val currentVer = context.getPrefInt(album.code + "_currentVer")
            if (album.hasEmbeddedData() && currentVer == 0 && album.latestVersion == 0) {
                val jsData: String? = SecretUtils.getInstance().getRcmData(context)
                if (!jsData.isNullOrEmpty()) {
                    var result: JSONObject? = null
                    try {
                        result = JSONObject(jsData)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                    if (result != null) {
                        val actionAdd = result.optJSONArray("actionAdd")
                        if (actionAdd != null && actionAdd.length() > 0) {
                            return RcmDownloadData(
                                album, actionAdd, result.optJSONObject("urlInfo"),
                                result.optBoolean("hasUpdate"),
                                result.optInt("typeData"), currentVer, null
                            )
                        }
                    }
                }
            }
            val file = File(
                context.filesDir,
                album.code + currentVer + ".json"
            )
            // The flag is cleared and any stale file removed before downloading, so an interrupted
            // download is never later taken as complete.
            if (!(context.getPrefBoolean(album.code + "_isDownloadedVer_" + currentVer) && file.exists())) {
                context.putPrefBoolean(album.code + "_isDownloadedVer_" + currentVer,
                    false
                )
                if (file.exists()) {
                    file.delete()
                }
                val urlMap = album.urlsByVersion
                if (urlMap != null) {
                    val urlList: List<UrlData>? = urlMap.get(currentVer)
                    if (!urlList.isNullOrEmpty()) {
                        // URLs are tried in list order, and the first one whose file parses with
                        // items ends the loop by returning; empty URLs are skipped without
                        // logging.
                        for (urlData in urlList) {
                            if (urlData.url.isNullOrEmpty()) continue
                            // On a failed download the partial file is removed so the next URL
                            // writes a fresh one.
                            if (!downloadFile(urlData,
                                    context.filesDir, album.code + currentVer + ".json")) {
                                if (file.exists()) {
                                    file.delete()
                                }
                            }else if (file.exists()){
                                var result: JSONObject? = null
                                try {
                                    result = MediaUtils.readJsonFile(file)
                                } catch (e: Throwable) {
                                    e.printStackTrace()
                                }
                                if (result != null) {
                                    val actionAdd = result.optJSONArray("actionAdd")
                                    if (actionAdd != null && actionAdd.length() > 0) {
                                        // The downloaded flag is set only after the file has
                                        // parsed with items, so the next call can reuse the file
                                        // without downloading.
                                        context.putPrefBoolean(album.code + "_isDownloadedVer_" +
                                                currentVer, true)
                                        return RcmDownloadData(
                                            album, actionAdd,
                                            result.optJSONObject("urlInfo"),
                                            result.optBoolean("hasUpdate"),
                                            result.optInt("typeData"), currentVer, file
                                        )
                                    }
                                }
                            }
                            // Reached for each URL that either failed to download or produced a
                            // file without items.
                            val message = AnalyticsEvent(
                                "DLDataRcm",
                                "F:" + "DB-id:" + album.id +
                                        "-v:" + currentVer
                            )
                            AnalyticsLogger.logPhotoRcm(message)
                        }
                    }
                }
            } else {
                var result: JSONObject? = null
                try {
                    result = MediaUtils.readJsonFile(file)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                if (result != null) {
                    val actionAdd = result.optJSONArray("actionAdd")
                    if (actionAdd != null && actionAdd.length() > 0) {
                        return RcmDownloadData(
                            album, actionAdd, result.optJSONObject("urlInfo"),
                            result.optBoolean("hasUpdate"), result.optInt("typeData"),
                            currentVer, file
                        )
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return null
    }


    /**
     * Any exception from the download is reported as failure, so loadAlbumData just moves on to
     * the next URL.
     */
    private fun downloadFile(urlData: UrlData, path: File, fileName: String): Boolean {
        return try {
            MediaUtils.download(urlData.url, urlData.backupUrl, path, fileName, "dlDataRcmPhoto")
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

    fun getCurrentIndex(): Int {
        return currentIndex
    }

    /**
     * Integer division truncates, e.g. 12,800 ms gives "12s".
     */
    private fun formatElapsed(startMs: Long): String {
        return if (startMs > 0) {
            ((System.currentTimeMillis() - startMs) / 1000)
                .toString() + "s"
        } else "NA"
    }

    /**
     * Keeps albums whose loaded version isn't -1, as clones, so setting loadedVersion never alters
     * the cached allAlbums. When the config hides the albums, nothing is loaded, or an error
     * occurs, a single blank Album is returned, so the list is never empty.
     */
    private fun buildAlbumList(context: BaseActivity): ArrayList<Album> {
        val newLoadedAlbums = ArrayList<Album>()
        try {
            if (!context.getConfigBoolean(ConfigKey.ERC_HIDE_RCM_APP_BOOL)) {
                getAllAlbums(context)?.let {
                    if(it.isNotEmpty()){
                        for(n in it) {
                            val count = n.getLoadedVersion(context)
                            if (count != -1) {
                                val newN = n.clone()
                                newN.loadedVersion = count
                                newLoadedAlbums.add(newN)
                            }
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        if(newLoadedAlbums.isEmpty()){
            newLoadedAlbums.add(newEmptyAlbum())
        }
        return  newLoadedAlbums
    }

    private fun newEmptyAlbum() = Album()

    fun getAllAlbums(activity: BaseActivity): ArrayList<Album>?{
        try {
            if(allAlbums == null){
                allAlbums = parseAlbumsFromPrefs(activity)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return allAlbums
    }

    /**
     * Counts the current session by adding 1 to the stored login count. An album is kept if its
     * minLoginCount is 0 or less or at most that count, e.g. minimum 3 with a stored 2 gives 3, so
     * it shows. Entries that fail to parse or are invalid are skipped. Returns null for empty
     * config, an empty array or bad JSON.
     */
    private fun parseAlbumsFromPrefs(context: BaseActivity): ArrayList<Album>? {
        try {
            val albumsJson = context.getConfigString(ConfigKey.ERC_ENC_DATA_RCM_JS_ARR)
            if (!TextUtils.isEmpty(albumsJson)) {
                val jsonArrayDb = JSONArray(albumsJson)
                if (jsonArrayDb.length() > 0) {
                    val loginThisAppCount: Int =
                        context.getPrefInt("pref_count_login") + 1
                    val result = ArrayList<Album>()
                    var albumObj: JSONObject
                    var album: Album?
                    var maxShowAfter: Int
                    for (i in 0 until jsonArrayDb.length()) {
                        album = null
                        try {
                            albumObj = jsonArrayDb.getJSONObject(i)
                            album = Album(albumObj, context)
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                        if (album != null && album.isValid()) {
                            maxShowAfter = album.minLoginCount
                            if (maxShowAfter <= 0 || maxShowAfter <= loginThisAppCount) {
                                result.add(album)
                            }
                        }
                    }
                    return result
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Takes albums in allAlbums order whose loaded version differs from latestVersion, up to
     * maxCount. E.g. remainSpace 0 with a configured 0 gives max(0, 1) = 1 album.
     */
    private fun selectAlbumsToDownload(context: BaseActivity, remainSpace: Int) : ArrayList<Album>{
        val albumsToCheck = ArrayList<Album>()
        getAllAlbums(context)?.run {
            val maxCount = if(remainSpace < 1){
                max(context.getConfigInt(ConfigKey.ERC_MAX_DL_RCM_AT_ONCE_INT), 1)
            }else remainSpace

            var countDl = 0
            var newAlbum: Album
            var count: Int
            for (album in this){
                count = album.getLoadedVersion(context)
                // countDl is checked first, so once the cap is reached no further albums are
                // added, though the loop still reads each loaded version.
                if (countDl < maxCount && count != album.latestVersion) {
                    newAlbum = album.clone()
                    newAlbum.loadedVersion = count
                    albumsToCheck.add(album)
                    countDl++
                }
            }
        }
        return albumsToCheck
    }

    /**
     * A null list counts as size 0, so true.
     */
    fun hasAtMostOneAlbum(): Boolean =(allAlbums?.size ?: 0) <= 1

    /**
     * Builds the list only when it is empty; afterwards it changes only through the pending-list
     * methods or direct assignment.
     */
    fun getLoadedAlbums(activity: BaseActivity): ArrayList<Album>{
        if(loadedAlbums.isEmpty()){
            loadedAlbums = buildAlbumList(activity)
        }
        return loadedAlbums
    }

    /**
     * Pulls currentIndex back to 0 when the list has shrunk below it; on any error a new blank
     * Album is returned instead of throwing.
     */
    fun getCurrentAlbum(activity : BaseActivity) : Album {
        try {
            if(currentIndex >= getLoadedAlbums(activity).size) currentIndex = 0
            return loadedAlbums[currentIndex]
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return newEmptyAlbum()
    }

    /**
     * nextInt(size) already yields 0 until size-1, and a positive size is needed; getLoadedAlbums
     * supplies one by rebuilding an empty list with the blank entry.
     */
    fun chooseCurrentAlbum(activity : BaseActivity){
        val loadedAlbums = getLoadedAlbums(activity)
        if(activity.getConfigBoolean(ConfigKey.ERC_IS_RANDOM_RCM_BOOL)){
            val aIndexDL = Random().nextInt(loadedAlbums.size)
            currentIndex = aIndexDL
            if(currentIndex >= loadedAlbums.size) currentIndex = 0
        }else{
            currentIndex = 0
        }
        this.currentAlbumId = loadedAlbums[currentIndex].id
    }
    fun setCurrentIndex(index : Int){
        currentIndex = index
    }

    /**
     * Accepts the pending list only when it is longer and starts with the loaded albums unchanged.
     * E.g. loaded [A, B] with pending [A, B, C] is taken and returns true. Pending [A, X, C] is
     * refused and stays pending. Because the list only grows, currentIndex stays valid without a
     * reset.
     */
    fun commitPendingAlbums() : Boolean{
        try {
            val pendings = pendingAlbums
            if(pendings != null && pendings.size > loadedAlbums.size){
                // only a list that keeps the loaded albums unchanged and adds more is taken over
                var isExtension = true
                for(i in 0 until loadedAlbums.size){
                    if(loadedAlbums[i].isDifferent(pendings[i])) {
                        isExtension = false
                        break
                    }
                }

                if (isExtension) {
                    loadedAlbums = pendings
                    pendingAlbums = null
                    return true
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return false
    }
}
