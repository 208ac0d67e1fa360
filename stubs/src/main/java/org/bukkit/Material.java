// Stand-in for the Bukkit API: the materials of Minecraft 1.8 to 1.12 that are named here.
package org.bukkit;

public enum Material { AIR, STONE, PAPER, SIGN, SIGN_POST, WALL_SIGN, STAINED_GLASS_PANE }
