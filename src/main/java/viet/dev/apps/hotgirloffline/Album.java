/*
 * Models one album entry parsed from JSON: the constructor reads id, name, code, versions and the
 * per-version download lists, then asks the activity's preferences which version is already
 * stored. isDifferent compares identity, stored version, code and name, and clone gives a shallow
 * copy that shares the url map.
 */
package viet.dev.apps.hotgirloffline;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One photo album of the config's album list (ERC_ENC_DATA_RCM_JS_ARR), for example
 * {"id":2,"code":"dataUnicornId2Ver","name":"Warm","latestVersion":0,"minLoginCount":0,
 * "urlsByVersion":{"0":[{"url":"...","backupUrl":"..."}]}}. Its data version v is stored once the
 * pref code + "_isLoadedVer_" + v is true.
 */
public class Album implements Cloneable {
    public int id;
    public String name = "";
    public String code = "";
    public int latestVersion;
    public int loadedVersion;
    public int minLoginCount;
    public Map<Integer, List<UrlData>> urlsByVersion = new HashMap<>();

    public Album() {
    }

    public Album(JSONObject json, CoreActivity activity) {
        id = json.optInt("id");
        name = json.optString("name");
        code = json.optString("code");
        latestVersion = json.optInt("latestVersion");
        minLoginCount = json.optInt("minLoginCount");
        JSONObject urls = json.optJSONObject("urlsByVersion");
        if (urls != null) {
            // Each key of urlsByVersion is a version number as text; a key that is not an integer
            // makes parseInt throw NumberFormatException out of the constructor.
            for (Iterator<String> versions = urls.keys(); versions.hasNext(); ) {
                String version = versions.next();
                JSONArray list = urls.optJSONArray(version);
                List<UrlData> urlList = new ArrayList<>();
                // A version mapped to a non-array value yields an empty list, and entries that are
                // not objects are skipped.
                for (int i = 0; list != null && i < list.length(); i++) {
                    JSONObject urlData = list.optJSONObject(i);
                    if (urlData != null) {
                        urlList.add(new UrlData(urlData.optString("url"), urlData.optString("backupUrl")));
                    }
                }
                urlsByVersion.put(Integer.parseInt(version), urlList);
            }
        }
        // Runs last, once code is set, because the preference keys are built from it.
        loadedVersion = getLoadedVersion(activity);
    }

    /**
     * The version whose rows are stored, or -1 when none is.
     */
    public int getLoadedVersion(CoreActivity activity) {
        // Example: code "a" with a_currentVer 3 and a_isLoadedVer_3 true gives 3; if
        // a_isLoadedVer_3 is false, the result is -1.
        int currentVersion = activity.getPrefInt(code + "_currentVer");
        return activity.getPrefBoolean(code + "_isLoadedVer_" + currentVersion) ? currentVersion : -1;
    }

    public int getVersion() {
        return loadedVersion;
    }

    /**
     * Version 0 without download addresses ships with the app.
     */
    public boolean hasEmbeddedData() {
        List<UrlData> urls = urlsByVersion.get(0);
        // A missing version-0 entry also counts as embedded.
        return urls == null || urls.isEmpty();
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(code);
    }

    public boolean isDifferent(Album other) {
        // Name takes part too, so a rename alone makes two albums differ even with equal id and
        // version.
        return id != other.id || loadedVersion != other.loadedVersion || !Objects.equals(code, other.code)
                || !Objects.equals(name, other.name);
    }

    @Override
    public Album clone() {
        try {
            return (Album) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
