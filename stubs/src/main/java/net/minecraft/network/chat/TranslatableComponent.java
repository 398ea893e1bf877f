// Stand-in for the game's TranslatableComponent (not the game's code): English text from the
// loaded mods' lang files, with %s filled by the arguments; an unknown key reads as the key.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class TranslatableComponent implements Component {
    private static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String key;
    private final Object[] args;

    public TranslatableComponent(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    /** Loads assets/<modid>/lang/en_us.json from the classpath, as the game does for each mod. */
    public static void loadLanguage(String modid) throws IOException {
        try (Reader reader = new InputStreamReader(TranslatableComponent.class.getResourceAsStream(
                "/assets/" + modid + "/lang/en_us.json"), StandardCharsets.UTF_8)) {
            LANGUAGE.putAll(new Gson().fromJson(reader, new TypeToken<Map<String, String>>() { }.getType()));
        }
    }

    @Override
    public String getString() {
        Object[] text = Arrays.stream(args).map(arg -> arg instanceof Component c ? c.getString() : arg).toArray();
        return String.format(LANGUAGE.getOrDefault(key, key), text);
    }
}
