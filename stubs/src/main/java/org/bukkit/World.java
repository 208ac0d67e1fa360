// Stand-in for the Bukkit API: blocks are made as air on first use.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
    private final Map<String, Block> blocks = new HashMap<>();

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + " " + y + " " + z, k -> new Block(new Location(x, y, z)));
    }

    public Block getBlockAt(Location l) { return getBlockAt(l.x, l.y, l.z); }
}
