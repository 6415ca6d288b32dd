/*
 * Collects the update-check fields in a string map and turns them into a JSON object for the
 * request body.
 */
package cn.uc.gamesdk.update.resource;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UpdateCheckRequest {

    private Map<String, String> data = new HashMap<String, String>();

    public void setCurrResource(String currResource) {
        data.put("currResource", currResource);
    }

    public void setCurrResourceVer(String currResourceVer) {
        data.put("currResourceVer", currResourceVer);
    }

    public void setUpResource(String upResource) {
        data.put("upResource", upResource);
    }

    public JSONObject getData() {
        // Builds a new object per call; fields never set are left out, and a field set twice keeps
        // its last value.
        return new JSONObject(data);
    }
}
