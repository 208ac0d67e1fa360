/*
 * Enables the plug-in and holds the message templates and helpers that the two registered listener
 * classes share. onEnable sets the static instance and writes the default config.yml when none
 * exists. format fills ${prefix} and any ${key} taken from a map (map builds one from two arrays),
 * then turns & codes into section-sign codes. getPermissions reads the player's se.* nodes into
 * one map.
 */
package org.ixbetec.se;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	public static Main instance;
	
	public static final String PREFIX = "&8[&6Sign Editor&8]&r";
	/**
	 * Holds no & code: event.Events compares inventory titles with it unformatted.
	 */
	public static final String GUI_TITLE = "Sign Editor";
	public static final String GUI_ITEM_TITLE = "&eLine ${line}";
	public static final String MESSAGE_PERM_USE = "${prefix} &cYou may not edit signs.";
	public static final String MESSAGE_ENTER = "${prefix} &7Type the new text of line ${line} in chat.";
	public static final String MESSAGE_SUCCESS = "${prefix} &7Line ${line} changed from '&r${old_line}&7' to '&r${new_line}&7'.";
	public static final String MESSAGE_PERM_SPECIAL = "${prefix} &cYou may not use format codes.";
	public static final String MESSAGE_PERM_COLOR = "${prefix} &cYou may not use colour codes.";
	public static final String MESSAGE_PERM_SPECIFIC = "${prefix} &cYou may not use the code ${color_code}.";
	
	public static final char[] COLORCODES = "0123456789abcdefklmnor".toCharArray();
	
	public static final ItemStack GUI_BACKGROUND = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
	public static final ItemStack GUI_ITEM = new ItemStack(Material.PAPER, 1, (short) 0);
	
	@Override
	public void onEnable() {
		instance = this;
		saveDefaultConfig();
		// The chat editor first: for an empty hand the anvil editor's menu then replaces it.
		Bukkit.getPluginManager().registerEvents(new org.ixbetec.se.event.Events(), this);
		Bukkit.getPluginManager().registerEvents(new org.ixbetec.se.events.Events(), this);
	}
	
	public static String format(String s) {
		return format(s, new HashMap<String, String>());
	}
	
	public static String format(String s, Map<String, String> values) {
		s = s.replace("${prefix}", PREFIX);
		for(Map.Entry<String, String> e : values.entrySet())
			s = s.replace("${" + e.getKey() + "}", e.getValue());
		return ChatColor.translateAlternateColorCodes('&', s);
	}
	
	/**
	 * Pairs keys[i] with values[i]. If values is shorter than keys, this throws
	 * ArrayIndexOutOfBoundsException; extra values are dropped, and a repeated key keeps its last
	 * value.
	 */
	public static Map<String, String> map(String[] keys, String[] values) {
		Map<String, String> m = new HashMap<String, String>();
		for(int i = 0; i < keys.length; i++)
			m.put(keys[i], values[i]);
		return m;
	}
	
	/**
	 * Gives 26 entries: use, all, color and special, then each of the 22 code characters. Each
	 * entry is keyed without the se. part and is true only if the player has that node.
	 */
	public static Map<String, Boolean> getPermissions(Player p) {
		Map<String, Boolean> m = new HashMap<String, Boolean>();
		for(String key : new String[] { "use", "all", "color", "special" })
			m.put(key, p.hasPermission("se." + key));
		for(char c : COLORCODES)
			m.put(String.valueOf(c), p.hasPermission("se." + c));
		return m;
	}
	
}
