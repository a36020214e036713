// Stand-in for Minecraft.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public interface Component {
    String getString();

    static Component m_237113_(String text) { return () -> text; }
    static Component m_237119_() { return m_237113_(""); }

    static Component m_237115_(String key) {
        // Reads only en_us, picked by the key's second segment; Minecraft uses the loaded
        // language.
        InputStream in = Component.class.getResourceAsStream("/assets/" + key.split("\\.")[1] + "/lang/en_us.json");
        JsonObject lang = in == null ? new JsonObject() : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        return m_237113_(lang.has(key) ? lang.get(key).getAsString() : key);
    }
}
