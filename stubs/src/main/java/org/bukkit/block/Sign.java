// Stand-in for the Bukkit API.
package org.bukkit.block;

public class Sign {
    private final Block block;
    private final String[] lines;

    Sign(Block block) { this.block = block; lines = block.lines.clone(); }

    public String getLine(int index) { return lines[index]; }

    public void setLine(int index, String line) { lines[index] = line; }

    /**
     * Returns nothing, unlike Bukkit's update(), which returns a boolean.
     */
    public void update() {
        if (!org.bukkit.Bukkit.isPrimaryThread()) throw new IllegalStateException("sign updated off the main thread");
        block.lines = lines.clone();
    }
}
