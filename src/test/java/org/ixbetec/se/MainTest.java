/*
 * Loads the built plug-in from target/classes into the scripted Server, places a wall sign at 0 64
 * 0, plays player actions and checks what the server printed. Each test starts without a
 * config.yml, so the plug-in's default config is copied in. The config test writes its own file
 * first, and saveDefaultConfig keeps it.
 */
package org.ixbetec.se;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

/**
 * Plays the plug-in on the stand-in server, as a player does.
 */
public class MainTest {

    /**
     * This is where saveDefaultConfig writes when the plug-in's plugin.yml names it se, relative
     * to the working directory.
     */
    private static final File CONFIG = new File("plugins/se/config.yml");

    /**
     * Runs before each test, so a config written by one test never reaches the next.
     */
    @Before
    public void removeConfig() throws Exception {
        Files.deleteIfExists(CONFIG.toPath());
    }

    /**
     * Starts the server with the built plug-in, places a sign and plays the actions.
     * @return what the server printed
     */
    private static String play(final String... actions) throws Exception {
        // The server and player report only by printing, so output is captured here. The finally
        // block puts System.out back even when an action throws.
        final PrintStream out = System.out;
        final ByteArrayOutputStream seen = new ByteArrayOutputStream();
        System.setOut(new PrintStream(seen, true, "UTF-8"));
        try {
            // Each Server gives Bukkit a new PluginManager, so listeners from an earlier play are
            // not kept.
            final Server server = new Server(new File("target/classes"));
            // The | split keeps the empty trailing lines, giving the four lines Hello, §aGreen, ""
            // and "".
            server.run("place 0 64 0 WALL_SIGN Hello|§aGreen||");
            for (final String action : actions) {
                server.run(action);
            }
        } finally {
            System.setOut(out);
        }
        return seen.toString("UTF-8");
    }

    @Test
    public void startSavesConfigAndBothEditorsAnswer() throws Exception {
        // One right click opens both menus, the chat editor's and then the anvil editor's. With no
        // line picked, chat Hi stays public.
        final String out = play("perm se.use", "sneak on", "right 0 64 0", "chat Hi");
        assertTrue(CONFIG.exists());
        assertTrue(out.contains("[inventory] Sign Editor\n") && out.contains("[inventory] §8Edit sign\n"));
        assertTrue(out.endsWith("<Steve> Hi\n"));
    }

    @Test
    public void chatEditorSetsLineAndClosingEndsIt() throws Exception {
        final String out = play("perm se.use", "perm se.all", "sneak on", "hold STONE", "right 0 64 0", "click 3", "chat &bBlue",
                "look 0 64 0", "right 0 64 0", "close", "chat Public", "look 0 64 0");
        assertTrue(out.contains("1: PAPER x1 \"§eLine 1\" [§rHello]") && out.contains("7: PAPER x1 \"§eLine 4\" [§r]"));
        // The menu closes right after asking for the text.
        assertTrue(out.contains("line 2 in chat.\n[closed] Sign Editor\n"));
        assertTrue(out.contains("Line 2 changed from '§r§aGreen§7' to '§r§bBlue§7'.\n[block] WALL_SIGN Hello|§bBlue||\n"));
        assertTrue(out.endsWith("<Steve> Public\n[block] WALL_SIGN Hello|§bBlue||\n"));
    }

    @Test
    public void anvilEditorSetsLineColouredOnlyWithPermission() throws Exception {
        final String out = play("perm se.use", "sneak on", "right 0 64 0", "click 0", "click 3", "rename &bNew", "click 2",
                "perm se.color", "right 0 64 0", "click 5", "rename &cRed", "click 2", "look 0 64 0");
        assertTrue(out.contains("0: STAINED_GLASS_PANE:7 x1 \" \"") && out.contains("3: PAPER x2 \"§eLine 2\" [§r§aGreen]"));
        // No click inside the plug-in's inventories may be left uncancelled.
        assertFalse(out.contains("[server] took"));
        // The anvil starts with the line's § codes shown as &, and an empty line is named " ".
        assertTrue(out.contains("[inventory] Repairing\n  0: PAPER x1 \"&aGreen\"") && out.contains("0: PAPER x1 \" \"\n"));
        assertTrue(out.contains("[message] §aLine 2 is now: §r§bNew\n"));
        assertTrue(out.endsWith("[block] WALL_SIGN Hello|&bNew|§cRed|\n"));
    }

    @Test
    public void chatEditorChecksCodePermissions() throws Exception {
        // Without se.use the sign is refused. se.all allows "&l&kA". se.color alone refuses "&lC",
        // and with neither node "&aD" is refused. se.a alone allows "&aE" but refuses "&bF".
        final String out = play("sneak on", "hold STONE", "right 0 64 0", "perm se.use",
                "perm se.all", "right 0 64 0", "click 1", "chat &l&kA", "perm -se.all",
                "perm se.color", "right 0 64 0", "click 1", "chat &aB", "right 0 64 0", "click 1", "chat &lC", "perm -se.color",
                "right 0 64 0", "click 1", "chat &aD",
                "perm se.a", "right 0 64 0", "click 1", "chat &aE", "right 0 64 0", "click 1", "chat &bF", "look 0 64 0");
        assertTrue(out.contains("You may not edit signs."));
        assertTrue(out.contains("to '§r§l§kA§7'") && out.contains("to '§r§aB§7'") && out.contains("to '§r§aE§7'"));
        assertTrue(out.contains("You may not use format codes.") && out.contains("You may not use colour codes."));
        assertTrue(out.contains("You may not use the code b."));
        assertTrue(out.endsWith("[block] WALL_SIGN §aE|§aGreen||\n"));
    }

    @Test
    public void noMenuForLeftClickStandingOrOtherBlock() throws Exception {
        // A left click, a right click on stone and a right click while not sneaking must each open
        // nothing.
        final String out = play("perm se.use", "sneak on", "left 0 64 0", "place 1 64 0 STONE", "right 1 64 0", "sneak off",
                "right 0 64 0");
        assertFalse(out.contains("[inventory]"));
    }

    @Test
    public void menuItemsFromConfigFallBackToGlassPane() throws Exception {
        CONFIG.getParentFile().mkdirs();
        // The file is written before the server starts. NONE is no material, so the fill falls
        // back to glass pane but keeps data 5, and name '%d' becomes the line number.
        Files.write(CONFIG.toPath(), "gui: {title: Lines, item: 'paper:3', fill: 'NONE:5', name: '%d'}".getBytes());
        final String out = play("perm se.use", "sneak on", "right 0 64 0");
        assertTrue(out.contains("0: STAINED_GLASS_PANE:5 x1 \" \"") && out.contains("1: PAPER:3 x1 \"1\" [§rHello]"));
    }
}
