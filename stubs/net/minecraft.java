// Stand-in for Minecraft: the game classes the mod calls, as member types, and a start.
package net;

import java.util.*;
import java.util.function.*;
import java.util.regex.*;

import net.fabricmc.api.ModInitializer;

public class minecraft {
	public enum class_124 { field_1080 }
	public enum class_1268 { field_5808 }
	public enum class_1269 { field_5811, field_5812 }
	public enum class_173 { field_22403 }
	public enum class_181 { field_1226 }
	public enum class_1814 { field_8907 }
	public enum class_3419 { field_15248 }
	public static class class_10712 {}
	public static class class_1836 {}

	public record class_2960(String namespace, String path) {
		public static class_2960 method_60655(String namespace, String path) { return new class_2960(namespace, path); }
		@Override
		public String toString() { return namespace + ":" + path; }
	}

	public record class_5321<T>(class_2960 id) {
		/**
		 * The registry argument is ignored, so keys from different registries with the same id are
		 * equal here; the game's keys keep their registry.
		 */
		public static <T> class_5321<T> method_29179(class_5321<?> registry, class_2960 id) { return new class_5321<>(id); }
	}

	public record class_3414(class_2960 id) {
		public static class_3414 method_47908(class_2960 id) { return new class_3414(id); }
	}

	public record class_2561(String key, class_124 formatting) {
		public static class_2561 method_43471(String key) { return new class_2561(key, null); }
		public class_2561 method_27692(class_124 formatting) { return new class_2561(key, formatting); }
	}

	public static class class_2378<T> extends HashMap<class_2960, T> {
		public static <T> T method_10230(class_2378<T> registry, class_2960 id, T entry) { registry.put(id, entry); return entry; }
		public static <T> T method_39197(class_2378<T> registry, class_5321<T> key, T entry) { return method_10230(registry, key.id(), entry); }
	}

	public static class class_7923 {
		public static final class_2378<class_1792> field_41178 = new class_2378<>();
		public static final class_2378<class_3414> field_41172 = new class_2378<>();
		public static final class_2378<class_1761> field_44687 = new class_2378<>();
	}

	public static class class_7924 {
		/**
		 * Both keys are null in this stub, unlike the game, where they name the item and loot
		 * table registries.
		 */
		public static final class_5321<?> field_41197 = null, field_50079 = null;
	}

	public static class class_1297 {
		public double x, y, z;

		public double method_23317() { return x; }
		public double method_23318() { return y; }
		public double method_23321() { return z; }
	}

	public static class class_1542 extends class_1297 {
		public class_1799 stack;

		public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
			this.x = x; this.y = y; this.z = z; this.stack = stack;
		}
	}

	public static class class_1657 extends class_1297 {
		public class_1799 held;

		public class_1799 method_5998(class_1268 hand) { return held; }
		public void method_6104(class_1268 hand) {}
	}

	public static class class_1799 {
		public class_1792 item;
		public int count = 1;

		public class_1799(class_1792 item) { this.item = item; }
		/**
		 * The user is ignored, so the count drops for everyone, unlike the game, which leaves the
		 * stack unchanged for creative-mode players.
		 */
		public void method_57008(int amount, class_1297 user) { count -= amount; }
		public boolean method_7960() { return item == null || count <= 0; }
	}

	public static class class_1792 {
		public class_5321<class_1792> key;

		public class_1792(class_1793 settings) { key = settings.key; }
		public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) { return class_1269.field_5811; }

		public void method_67187(class_1799 stack, class_9635 context, class_10712 displayComponent,
								 Consumer<class_2561> textConsumer, class_1836 type) {}

		public static class class_9635 {}

		public static class class_1793 {
			class_5321<class_1792> key;

			public class_1793 method_7889(int maxCount) { return this; }
			public class_1793 method_7894(class_1814 rarity) { return this; }
			public class_1793 method_63686(class_5321<class_1792> key) { this.key = key; return this; }
		}
	}

	public static class class_1761 {
		public Supplier<class_1799> icon;
		public class_2561 name;
		public BiConsumer<Object, class_7704> entries;

		public class_1761 method_47320(Supplier<class_1799> icon) { this.icon = icon; return this; }
		public class_1761 method_47321(class_2561 name) { this.name = name; return this; }
		public class_1761 method_47317(BiConsumer<Object, class_7704> entries) { this.entries = entries; return this; }
		public class_1761 method_47324() { return this; }

		public static class class_7704 extends ArrayList<class_1792> {
			public void method_45421(class_1792 item) { add(item); }
		}
	}

	public static class class_1937 {
		public List<class_3414> sounds = new ArrayList<>();
		public List<class_1297> entities = new ArrayList<>();

		/**
		 * Only records the sound, unlike the game, which plays it to nearby players.
		 */
		public void method_54762(class_1657 source, double x, double y, double z, class_3414 sound, class_3419 category) {
			sounds.add(sound);
		}

		public void method_8649(class_1297 entity) { entities.add(entity); }
	}

	public static class class_3218 extends class_1937 {
		public class_3218 method_8503() { return this; }
		public class_3218 method_58576() { return this; }

		/**
		 * Reads the table from a classpath JSON file and fails if it is absent, unlike the game,
		 * which gives an empty table for an unknown key.
		 */
		public class_52 method_58295(class_5321<class_52> key) {
			return new class_52(read("/data/" + key.id().namespace() + "/loot_table/" + key.id().path() + ".json"));
		}
	}

	public static class class_8567 {
		public static class class_8568 {
			public class_8568(class_3218 world) {}
			public class_8568 method_51874(class_181 parameter, Object value) { return this; }
			public class_8567 method_51875(class_173 type) { return new class_8567(); }
		}
	}

	/** A loot table's JSON: one stack per item entry; pools, rolls and weights are not modelled. */
	public record class_52(String json) {
		public List<class_1799> method_51878(class_8567 context) {
			List<class_1799> stacks = new ArrayList<>();
			Matcher entry = Pattern.compile("\"name\"\\s*:\\s*\"(\\w+):(\\w+)\"").matcher(json);
			while (entry.find()) {
				stacks.add(new class_1799(class_7923.field_41178.get(class_2960.method_60655(entry.group(1), entry.group(2)))));
			}
			return stacks;
		}
	}

	static String read(String path) {
		return new Scanner(minecraft.class.getResourceAsStream(path), "UTF-8").useDelimiter("\\A").next();
	}

	public static void main(String[] args) throws Exception {
		String main = read("/fabric.mod.json").replaceAll("(?s).*\"main\"\\s*:\\s*\\[\\s*\"([\\w.]+)\".*", "$1");
		((ModInitializer) Class.forName(main).getDeclaredConstructor().newInstance()).onInitialize();
		class_3218 world = new class_3218();
		class_1657 player = new class_1657();
		player.y = 64;
		player.held = new class_1799(class_7923.field_41178.get(class_2960.method_60655("simple_lootbox", "lootbox")));
		System.out.println("Answer: " + player.held.item.method_7836(world, player, class_1268.field_5808));
		System.out.println("Sounds: " + world.sounds);
		for (class_1297 entity : world.entities) {
			System.out.println("Dropped " + ((class_1542) entity).stack.item.key.id() + " at y " + entity.y);
		}
	}
}
