/*
 * Registers two items, a creative tab listing both, a sound event and a loot table key, all under
 * the simple_lootbox namespace, through static field initializers that run when the class is
 * loaded. Using the lootbox item acts on the held stack, plays the registered sound and, only on a
 * class_3218 world, rolls the simple_lootbox:lootbox table and drops each non-empty result above
 * the user.
 */
package dev.norlarex.simple_lootbox;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_173;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_1814;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8567;

public class SimpleLootboxMod implements ModInitializer {
	public static final String MODID = "simple_lootbox";

	/**
	 * Both items are assigned before the tab field below, so LOOT_DUST and LOOTBOX are set by the
	 * time the tab's icon supplier and entry callback read them.
	 */
	public static final class_1792 LOOT_DUST = registerItem("loot_dust", class_1792:: new, new class_1792.class_1793());

	public static final class_1792 LOOTBOX = registerItem("lootbox", LootBoxItem:: new,
			new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8907));

	public static final class_1761 SIMPLELOOTBOX_TAB = class_2378.method_10230(
			class_7923.field_44687, class_2960.method_60655(MODID, "lootbox_tab"), FabricItemGroup.builder()
			.method_47320(() -> new class_1799(LOOTBOX)).method_47321(class_2561.method_43471("itemGroup.simple_lootbox.lootbox_tab"))
			.method_47317((displayContext, entries) -> {
				entries.method_45421(LOOT_DUST);
				entries.method_45421(LOOTBOX);
			})
			.method_47324()
	);

	public static final class_3414 LOOTBOX_OPEN = registerSoundEvent("lootbox_open");

	/**
	 * Only a key is stored here; getLoot resolves the table from the server's registries on every
	 * opening.
	 */
	public static final class_5321<class_52> LOOTBOX_TABLE = class_5321.method_29179(class_7924.field_50079,
			class_2960.method_60655(MODID, "lootbox"));



	/**
	 * The key is put into the settings before the factory runs, so the item is built already
	 * carrying its key, then registered under that same key; the registered instance is returned.
	 */
	private static class_1792 registerItem(String name, Function<class_1792.class_1793, class_1792> itemFactory, class_1792.class_1793 settings) {
		// Create the item key.
		class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655(MODID, name));

		// Create the item instance.
		class_1792 item = itemFactory.apply(settings.method_63686(itemKey));

		// Register the item.
		return class_2378.method_39197(class_7923.field_41178, itemKey, item);
	}

	/**
	 * One identifier serves as both the registry name and the sound event's id, e.g.
	 * "lootbox_open" becomes simple_lootbox:lootbox_open.
	 */
	private static class_3414 registerSoundEvent( String name ) {
		class_2960 id = class_2960.method_60655( MODID, name );
		return class_2378.method_10230( class_7923.field_41172, id, class_3414.method_47908(id) );
	}

	/**
	 * Left empty because all registration happens in the static initializers, which run when the
	 * loader instantiates this class.
	 */
	@Override
	public void onInitialize() {}


	private static class LootBoxItem extends class_1792 {
		public LootBoxItem(class_1792.class_1793 settings) {
			super(settings);
		}

		@Override
		public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
			user.method_5998(hand).method_57008(1, user);
			world.method_54762(null, user.method_23317(), user.method_23318(), user.method_23321(),
					LOOTBOX_OPEN, class_3419.field_15248);
			user.method_6104(hand);
			// The three calls above run on every world instance, but loot is rolled and spawned
			// only when the world is a class_3218.
			if (world instanceof class_3218) {
				List<class_1799> items = getLoot(user, (class_3218) world);
				for (class_1799 itemStack : items) {
					// Empty stacks from the roll are skipped; every other stack becomes its own
					// entity one block above the user's position.
					if (!itemStack.method_7960()) {
						world.method_8649(new class_1542((class_3218) world,
								user.method_23317(), user.method_23318() + 1, user.method_23321(), itemStack));
					}
				}
			}
			return class_1269.field_5812;
		}

		@Override
		public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent,
								 Consumer<class_2561> textConsumer, class_1836 type) {
			textConsumer.accept(class_2561.method_43471("tooltip.simple_lootbox.lootbox.desc")
					.method_27692(class_124.field_1080));
		}

		private static List<class_1799> getLoot(class_1297 entity, class_3218 world) {
			// Builds the loot parameters from the world, the opening entity and a fixed parameter
			// set, then returns the stacks the table generates.
			class_52 lootTable = world.method_8503().method_58576().method_58295(LOOTBOX_TABLE);
			return lootTable.method_51878((new class_8567.class_8568(world))
					.method_51874(class_181.field_1226, entity).method_51875(class_173.field_22403));
		}
	}
}
