/*
 * Sneak-right-clicking a sign opens the line editor, a click on one of its line slots asks the
 * player for chat input, and the next chat message is checked against color and format permissions
 * and then written to that sign line. State moves through two shared maps: CACHE holds the sign
 * being edited and CACHE_CHAT holds the line waiting for input. Calls run in order: onInteract
 * fills CACHE, invClick and requestInput fill CACHE_CHAT, invClose keeps CACHE while input is
 * pending, and chat clears both.
 */
package org.ixbetec.se.event;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.ixbetec.se.Main;
import org.ixbetec.se.gui.Editor;

public class Events implements Listener {
	
	/**
	 * The location of the sign each player is editing. It is a concurrent map because the chat
	 * handler reads it off the main thread.
	 */
	public static final Map<Player, Location> CACHE = new ConcurrentHashMap<Player, Location>();
	/**
	 * The zero-based sign line (0 to 3) whose replacement text the player's next chat message
	 * supplies.
	 */
	public static final Map<Player, Integer> CACHE_CHAT = new ConcurrentHashMap<Player, Integer>();
	
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		Action a = e.getAction();
		Player p = e.getPlayer();
		Block b = e.getClickedBlock();
		if(p == null || a == null) return;
		
		// isSign returns false for a null block, so b is non-null inside this branch.
		if(a == Action.RIGHT_CLICK_BLOCK && p.isSneaking() && isSign(b)) {
			if(!Main.getPermissions(p).get("use")) {
				p.sendMessage(Main.format(Main.MESSAGE_PERM_USE));
				return;
			}
			
			// Opening a new editor drops any line still waiting from an earlier session, so a
			// later chat message is not captured for the wrong line.
			if(CACHE_CHAT.containsKey(p)) CACHE_CHAT.remove(p);
			CACHE.put(p, b.getLocation());
			new Editor(p, (Sign) b.getState());
		}
	}
	
	@EventHandler
	public void invClick(InventoryClickEvent e) {
		try {
			Player p = (Player) e.getWhoClicked();
			if(!CACHE.containsKey(p)) return;
			Inventory inv = e.getInventory();
			if(!inv.getTitle().equals(Main.GUI_TITLE)) return;
			// Cancelling stops the player from taking or moving the display items.
			e.setCancelled(true);
			int slot = e.getRawSlot();
			
			Block b = p.getWorld().getBlockAt(CACHE.get(p));
			switch(slot) {
			case 1:
				requestInput(p, (Sign) b.getState(), 0);
				break;
			case 3:
				requestInput(p, (Sign) b.getState(), 1);
				break;
			case 5:
				requestInput(p, (Sign) b.getState(), 2);
				break;
			case 7:
				requestInput(p, (Sign) b.getState(), 3);
				break;
			}
			
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	@EventHandler
	public void invClose(InventoryCloseEvent e) {
		try {
			Player p = (Player) e.getPlayer();
			Inventory inv = e.getInventory();
			if(inv.getTitle().equals(Main.GUI_TITLE)) {
				if(!CACHE_CHAT.containsKey(p))
					CACHE.remove(p);
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	private void requestInput(Player p, Sign s, int line) {
		p.sendMessage(Main.format(Main.MESSAGE_ENTER, Main.map(new String[] { "line" }, new String[] { String.valueOf(line + 1) })));
		// This must come before closeInventory, because closing fires invClose, which keeps the
		// CACHE entry only if CACHE_CHAT already holds the player.
		CACHE_CHAT.put(p, line);
		p.closeInventory();
	}
	
	@EventHandler
	public void chat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		// Only a player with a pending line and a known sign has the message taken as input;
		// everyone else chats normally.
		if(CACHE_CHAT.containsKey(p) && CACHE.containsKey(p)) {
			e.setCancelled(true);
			String msg = e.getMessage();
			/* Replace \/ with /
			 * 		   \ with \\
			 */
			msg = msg.replace("\\/", "/").replace("\\", "\\\\");
			
			boolean success = false, color = false, special = false;
			// 0 sends the general format message, 1 the general color message, 2 the message for
			// the one code in failchar.
			int fail = -1;
			char failchar = 0;
			Map<String, Boolean> m = Main.getPermissions(p);
			
			if(!m.get("use")) {
				p.sendMessage(Main.format(Main.MESSAGE_PERM_USE));
				return;
			}
			
			// The "all" permission skips every code check.
			if(!m.get("all")) {
				
				boolean hasFail = false;
				
				color = m.get("color");
				special = m.get("special");
				
				System.out.println(color + ";" + special); // TODO Debug
				
				// Each code matches in either case, so "&L" counts as 'l'. The loop stops at the
				// first denied code.
				for(char c : Main.COLORCODES) {
					if(msg.contains("&" + c) || msg.contains("&" + String.valueOf(c).toUpperCase())) {
						System.out.println("contains " + c); // TODO Debug
						
						// Skip all special colors if allowed
						if(Arrays.asList('l','o','m','n','k','r').contains(c) && special) 
							continue;
						
						boolean anySpecialCodePresent = false;
						// True when c is a format code and the player holds none of the six format
						// permissions.
						if(Arrays.asList('l','o','m','n','k','r').contains(c) && !canUseAnySpecialCodes(m)) {
							anySpecialCodePresent = true;
						}
						
						// Skip all color codes if allowed
						if(Arrays.asList('0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f').contains(c) && color)
							continue;
						
						boolean anyColorCodePresent = false;
						if(Arrays.asList('0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f').contains(c) && !canUseAnyColorCodes(m)) {
							anyColorCodePresent = true;
						}
						
						// Worked example: a player with only "c" sends "&4". canUseAnyColorCodes
						// is true, so fail becomes 2 with failchar '4'. Without any color
						// permission it would be 1.
						boolean perms = m.get(String.valueOf(c));
						if(!perms) {
							if(anySpecialCodePresent) {
								fail = 0;
							} else if(anyColorCodePresent) {
								fail = 1;
							} else {
								fail = 2;
								failchar = c;
							}
							hasFail = true;
							break;
						}
					}
				}
				if(!hasFail) success = true;
			} else {
				success = true;
			}
			
			if(success) {
				// Chat is async, so the sign is changed on the main thread.
				final Location loc = CACHE.get(p);
				final int line = CACHE_CHAT.get(p);
				final String text = msg;
				Bukkit.getScheduler().runTask(Main.instance, () -> {
					Sign s = (Sign) p.getWorld().getBlockAt(loc).getState();
					
					String old = s.getLine(line);
					// Converts the '&' codes into the section-sign codes that signs display.
					s.setLine(line, ChatColor.translateAlternateColorCodes('&', text));
					s.update();
					p.sendMessage(Main.format(Main.MESSAGE_SUCCESS, Main.map(new String[] { "line", "old_line", "new_line" }, new String[] { String.valueOf(line + 1), old, ChatColor.translateAlternateColorCodes('&', text) })));
				});
			} else {
				switch(fail) {
					case 0:
						p.sendMessage(Main.format(Main.MESSAGE_PERM_SPECIAL));
						break;
					case 1:
						p.sendMessage(Main.format(Main.MESSAGE_PERM_COLOR));
						break;
					case 2:
						p.sendMessage(Main.format(Main.MESSAGE_PERM_SPECIFIC, Main.map(new String[] { "color_code" }, new String[] { String.valueOf(failchar) })));
						break;
					default:
						p.sendMessage(Main.format("${prefix} &cAn unexpected error occured."));
						break;
				}
			}
			
			// Both entries are cleared after success or denial alike, so a denied player must open
			// the editor again.
			CACHE_CHAT.remove(p);
			CACHE.remove(p);
		}
	}
	
	/**
	 * True if the player holds at least one of the sixteen color-code permissions.
	 */
	private static boolean canUseAnyColorCodes(Map<String, Boolean> m) {
		if(m.get("0") || m.get("1") || m.get("2") || m.get("3") || m.get("4") || m.get("5")
			|| m.get("6") || m.get("7") || m.get("8") || m.get("9") || m.get("a")
			|| m.get("b") || m.get("c") || m.get("d") || m.get("e") || m.get("f"))
			return true;
		return false;
	}
	
	/**
	 * True if the player holds at least one of the six format-code permissions.
	 */
	private static boolean canUseAnySpecialCodes(Map<String, Boolean> m) {
		if(m.get("r") || m.get("l") || m.get("o") || m.get("m") || m.get("n") || m.get("k"))
			return true;
		return false;
	}
	
	/**
	 * Matches the three legacy sign materials, either standing or wall-mounted.
	 */
	public static boolean isSign(Block b) {
		if(b == null) return false;
		Material m = b.getType();
		if(m == Material.SIGN || m == Material.SIGN_POST || m == Material.WALL_SIGN)
			return true;
		return false;
	}
	
}
