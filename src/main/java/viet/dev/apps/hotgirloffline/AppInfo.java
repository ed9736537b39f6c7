/*
 * Holds one app entry read from a JSON object. It also has fields for a local file, pending and
 * ready flags and a progress value, which the constructor leaves at their defaults.
 */
package viet.dev.apps.hotgirloffline;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfo {
    public String 
            topCategory,
            topCategoryVi,
            iconImgName, 
            iconUrl, 
            packageName, 
            appName, 
            description, 
            descriptionVi;
    
    public int 
            countToShow,
            requireSdkVer;
    
    public File file;
    public boolean pending = false, ready;
    /**
     * Starts at -1 until something assigns a progress.
     */
    public int progress = -1;

    public AppInfo(JSONObject jsonObject) throws JSONException {
        topCategory = jsonObject.optString("top_category");
        topCategoryVi = jsonObject.optString("top_category_vi");
        // getString throws JSONException when a key is missing, so these six keys are required;
        // the optString/optInt keys fall back to an empty string or 0.
        iconImgName = jsonObject.getString("icon_img_name");
        iconUrl = jsonObject.getString("icon_url");
        packageName = jsonObject.getString("package_name");
        appName = jsonObject.getString("app_name");
        description = jsonObject.getString("description");
        descriptionVi = jsonObject.getString("description_vi");
        // When require_sdk_ver is absent, this falls back to 16.
        requireSdkVer = jsonObject.optInt("require_sdk_ver", 16);
        countToShow = jsonObject.optInt("count_to_show");
    }
}
