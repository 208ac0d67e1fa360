/*
 * Builds a nine-slot inventory filled with the background item, puts one item per sign line at
 * slots 1, 3, 5 and 7 whose lore shows the line's current text, and opens it for the player.
 * Events maps clicks on those slots back to lines.
 */
package org.ixbetec.se.gui;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.ixbetec.se.Main;

public class Editor {
	
	/**
	 * Each Editor instance gets its own inventory.
	 */
	Inventory inv = Bukkit.createInventory(null, 9, Main.format(Main.GUI_TITLE));
	
	
	public Editor(Player p, Sign s) {
		for(int i = 0; i < 9; i++)
			inv.setItem(i, Main.GUI_BACKGROUND);
		
		inv.setItem(1, createItem(s.getLine(0), 1));
		inv.setItem(3, createItem(s.getLine(1), 2));
		inv.setItem(5, createItem(s.getLine(2), 3));
		inv.setItem(7, createItem(s.getLine(3), 4));
		
		p.openInventory(inv);
	}
	
	private ItemStack createItem(String text, int line) {
		// Cloning keeps the shared template item unchanged.
		ItemStack is = Main.GUI_ITEM.clone();
		
		ItemMeta im = is.getItemMeta();
		im.setDisplayName(Main.format(Main.GUI_ITEM_TITLE, Main.map(new String[] { "line" }, new String[] { String.valueOf(line) })));
		// The leading "§r" resets formatting, so the lore shows the line's own colors.
		im.setLore(Arrays.asList("§r" + text));
		
		is.setItemMeta(im);
		return is;
	}
}
