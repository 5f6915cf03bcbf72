/*
 * Checks the mod against the stubbed game classes: its creative tab lists dust before the lootbox,
 * and using a lootbox returns the expected result, uses up the stack, records the open sound and
 * drops dust only in the server world type. It also checks that the lootbox tooltip adds one gray
 * line.
 */
package dev.norlarex.simple_lootbox;

import static dev.norlarex.simple_lootbox.SimpleLootboxMod.*;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.*;
import org.junit.Test;

public class SimpleLootboxModTest {
	@Test
	public void loadingRegistersTheTabWithDustThenLootbox() {
		class_1761.class_7704 entries = new class_1761.class_7704();
		// The tab is looked up in the stub registry map by the id MODID:lootbox_tab, and its
		// entries callback runs with a null context. The stub entries object is a list that
		// records each item added, so the assertion below also checks their order.
		class_7923.field_44687.get(class_2960.method_60655(MODID, "lootbox_tab")).entries.accept(null, entries);
		assertEquals(List.of(LOOT_DUST, LOOTBOX), entries);
	}

	/**
	 * The user stands at y 64 holding a fresh stack of one lootbox. The use must return
	 * field_5812, take the count from 1 to 0 and record exactly one sound, in both world types. It
	 * returns whatever entities the world received.
	 */
	private static List<class_1297> open(class_1937 world) {
		class_1657 user = new class_1657();
		user.y = 64;
		user.held = new class_1799(LOOTBOX);
		assertEquals(class_1269.field_5812, LOOTBOX.method_7836(world, user, class_1268.field_5808));
		assertEquals(0, user.held.count);
		assertEquals(List.of(LOOTBOX_OPEN), world.sounds);
		return world.entities;
	}

	@Test
	public void openingDropsDustAboveTheUserOnServerWorldOnly() {
		class_1542 drop = (class_1542) open(new class_3218()).get(0);
		assertEquals(LOOT_DUST, drop.stack.item);
		// This is the user's y of 64 plus 1. The delta of 0 demands an exact match.
		assertEquals(65, drop.y, 0);
		// A plain class_1937 rather than class_3218 must get no entity, although the helper still
		// requires the sound and the consumed stack.
		assertEquals(List.of(), open(new class_1937()));
	}

	@Test
	public void tooltipIsOneGrayLine() {
		List<class_2561> lines = new ArrayList<>();
		// Every argument but the line consumer is null, so the tooltip code must not read them.
		LOOTBOX.method_67187(null, null, null, lines::add, null);
		assertEquals(List.of(new class_2561("tooltip.simple_lootbox.lootbox.desc", class_124.field_1080)), lines);
	}
}
