// Stand-in for Minecraft 1.20.1 (see README).
package net.minecraft.network.chat;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.google.gson.Gson;

import io.github.classgraph.ClassGraph;

public final class Component {
	private static Map<String, String> lang;
	private final String text;
	private final Object[] args;
	private final boolean literal;
	private Component(String text, Object[] args, boolean literal) { this.text = text; this.args = args; this.literal = literal; }
	public static Component translatable(String key, Object... args) { return new Component(key, args, false); }
	public static Component m_237115_(String key) { return translatable(key); }
	public static Component literal(String text) { return new Component(text, new Object[0], true); }
	/** The text; a translation key unknown to every assets/(namespace)/lang/en_us.json shows as the key. */
	public String getString() {
		if (literal) return text;
		// Arguments go through String.format, which reads more than the %s and %1$s forms that
		// vanilla translation reads.
		return String.format(Locale.ROOT, lang().getOrDefault(text, text), Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray());
	}
	@SuppressWarnings("unchecked")
	private static synchronized Map<String, String> lang() {
		if (lang == null) {
			lang = new HashMap<>();
			try (var scan = new ClassGraph().acceptPaths("assets").scan()) {
				for (var file : scan.getResourcesWithLeafName("en_us.json")) lang.putAll(new Gson().fromJson(file.getContentAsString(), Map.class));
			} catch (IOException e) { throw new UncheckedIOException(e); }
		}
		return lang;
	}
	@Override public String toString() { return getString(); }
}
