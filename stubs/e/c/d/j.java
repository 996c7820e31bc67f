// Stand-in for the app's Gson under an obfuscated name (e.c.d.j): a(json, type) is fromJson.
// com.google.gson.Gson is final, so this one holds a Gson instead of extending it.
package e.c.d;

import com.google.gson.Gson;

public class j {

    private final Gson gson = new Gson();

    public <T> T a(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
