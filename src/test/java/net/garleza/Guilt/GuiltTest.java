/*
 * Exercises the Guilt plug-in end to end. setUp makes a fresh Server, hands it to Bukkit and hooks
 * a handler onto its logger. start then links target/classes into a JUnit temporary folder and
 * loads and enables the plug-in from that link. Commands enter through dispatchCommand and mob
 * deaths through callEvent. Every HostPlayer made by player prints into the one buffer out, which
 * sent drains as lines, while logged messages gather in log; kill messages are checked against the
 * config.yml on the test classpath.
 */
package net.garleza.Guilt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.plugin.Plugin;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

import standin.HostPlayer;
import standin.Mobs;

/**
 * Runs Guilt as the stand-in server loads it: from its compiled classes and plugin.yml, with its
 * data folder in a temporary folder.
 */
public class GuiltTest {

    /**
     * Whole sent lines are compared exactly, so any change to the plug-in's wording or colours
     * breaks these tests.
     */
    private static final String DENIED = "\u00A7cYou do not have permission for this command!";
    private static final List<String> HELP = Arrays.asList(
            "\u00A7b~~~~~~| Guilt Command List |~~~~~~",
            "\u00A7a/guilt help --> \u00A75Shows full command list for Guilt plugin.",
            "\u00A7a/guilt version --> \u00A75Shows current plugin version number.",
            "\u00A7a/guilt reload --> \u00A75Reloads Guilt's config.yml");
    private static final String VERSION = "\u00A7aGuilt is running version \u00A751.0\u00A7a using Bukkit 1.8!";

    /**
     * JUnit gives each test a new empty folder, so no config.yml carries over between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final List<String> log = new ArrayList<>();
    private final Handler logHandler = new Handler() {
        @Override
        public void publish(LogRecord record) {
            log.add(record.getMessage());
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /** The plug-in's own config.yml. */
    private Map<String, Map<String, String>> bundled;
    private Server server;
    private Plugin plugin;
    private File configFile;

    @Before
    public void setUp() throws Exception {
        bundled = yaml(GuiltTest.class.getResourceAsStream("/config.yml"));
        server = new Server();
        // Bukkit holds the server statically, so each test registers its own before loading the
        // plug-in.
        Bukkit.setServer(server);
        server.getLogger().addHandler(logHandler);
        // loadPlugin puts the data folder beside the loaded path and names it from plugin.yml, so
        // the link tmp/classes gives tmp/Guilt/config.yml.
        configFile = new File(tmp.getRoot(), "Guilt/config.yml");
    }

    @After
    public void tearDown() {
        // Logger.getLogger returns one shared logger per name across the JVM, so without this the
        // handlers of earlier tests would keep collecting records.
        server.getLogger().removeHandler(logHandler);
    }

    /** Loads the plug-in from a link to its classes in the temporary folder and enables it. */
    private void start() throws Exception {
        File classes = new File(tmp.getRoot(), "classes");
        // The link makes the data folder land in the temporary folder rather than in target. The
        // path is relative, so tests must run from the project root after compiling, on a file
        // system that allows symbolic links.
        Files.createSymbolicLink(classes.toPath(), Paths.get("target/classes").toAbsolutePath());
        plugin = server.getPluginManager().loadPlugin(classes);
        server.getPluginManager().enablePlugin(plugin);
    }

    private HostPlayer player(boolean op, String... permissions) throws Exception {
        // Autoflush and println give one line per message, and UTF-8 matches the decoding in sent,
        // so the colour sign survives.
        return new HostPlayer(new PrintStream(out, true, "UTF-8"), op, permissions);
    }

    /** The lines sent to this test's players since the last call. */
    private List<String> sent() throws Exception {
        String text = out.toString("UTF-8");
        out.reset();
        // Splitting an empty text would give one empty line. \R also takes \r\n, and trailing
        // empty pieces are dropped, so "a\nb\n" gives [a, b].
        return text.isEmpty() ? Collections.<String>emptyList() : Arrays.asList(text.split("\\R"));
    }

    private void kill(String type, Player killer) throws Exception {
        server.getPluginManager().callEvent(new EntityDeathEvent(Mobs.killed(type, killer)));
    }

    private static Map<String, Map<String, String>> yaml(InputStream in) throws Exception {
        try (InputStream closing = in) {
            return new Yaml().load(closing);
        }
    }

    private void write(Map<String, Map<String, String>> config) throws Exception {
        try (Writer writer = Files.newBufferedWriter(configFile.toPath())) {
            new Yaml().dump(config, writer);
        }
    }

    /** The bundled config.yml section among whose five messages, '&' codes as '§', message is. */
    private String sectionOf(String message) throws Exception {
        // Returns the first section in map order that holds an equal text, else null; for example,
        // a bundled "&aBaa" matches a sent "§aBaa".
        for (Map.Entry<String, Map<String, String>> section : bundled.entrySet()) {
            for (String text : section.getValue().values()) {
                if (text.replace('&', '\u00A7').equals(message)) {
                    return section.getKey();
                }
            }
        }
        return null;
    }

    @Test
    public void enableLogsAndWritesEveryMobKeyToTheDataFolder() throws Exception {
        start();
        assertTrue(log.contains("[Guilt] Written By [garleza]  Is Enabled!"));
        // With no file on disk, the saved file must hold exactly the bundled sections and keys,
        // with nothing missing and nothing added.
        assertEquals(bundled, yaml(new FileInputStream(configFile)));
    }

    @Test
    public void enableKeepsValuesAlreadyOnDisk() throws Exception {
        // write cannot create the data folder, and start has not yet run to make it.
        configFile.getParentFile().mkdirs();
        write(Collections.singletonMap("Sheep", Collections.singletonMap("One", "&aMine")));
        start();
        Map<String, Map<String, String>> onDisk = yaml(new FileInputStream(configFile));
        assertEquals("&aMine", onDisk.get("Sheep").get("One"));
        // Missing keys within a section on disk are filled from the bundled defaults, and missing
        // sections are copied whole.
        assertEquals(bundled.get("Sheep").get("Two"), onDisk.get("Sheep").get("Two"));
        assertEquals(bundled.get("Guardian"), onDisk.get("Guardian"));
    }

    @Test
    public void bareGuiltPointsToHelp() throws Exception {
        start();
        server.dispatchCommand(player(false), "guilt");
        assertEquals(Arrays.asList("\u00A7cPlease use /guilt help for a list of commands!"), sent());
    }

    @Test
    public void helpNeedsGuiltHelpOrOp() throws Exception {
        start();
        server.dispatchCommand(player(false, "guilt.help"), "guilt help");
        assertEquals(HELP, sent());
        server.dispatchCommand(player(false, "guilt.admin", "guilt.use"), "guilt help");
        assertEquals(Arrays.asList(DENIED), sent());
        // dispatchCommand lowercases only the command name, so accepting HELP is up to the
        // plug-in's own subcommand matching.
        server.dispatchCommand(player(true), "guilt HELP");
        assertEquals(HELP, sent());
    }

    @Test
    public void versionNeedsGuiltAdminOrOp() throws Exception {
        start();
        server.dispatchCommand(player(false, "guilt.admin"), "guilt version");
        assertEquals(Arrays.asList(VERSION), sent());
        server.dispatchCommand(player(false, "guilt.help"), "guilt version");
        assertEquals(Arrays.asList(DENIED), sent());
        server.dispatchCommand(player(true), "guilt version");
        assertEquals(Arrays.asList(VERSION), sent());
    }

    /** Every Sheep message on disk set to text. */
    private void editSheepOnDisk(String text) throws Exception {
        Map<String, Map<String, String>> config = yaml(new FileInputStream(configFile));
        // All five keys get the text, so the kill check holds whichever key a kill uses.
        config.get("Sheep").replaceAll((key, old) -> text);
        write(config);
    }

    @Test
    public void reloadTakesEditsMadeOnDisk() throws Exception {
        start();
        editSheepOnDisk("&eEdited");
        server.dispatchCommand(player(false, "guilt.admin"), "guilt reload");
        assertEquals(Arrays.asList("\u00A7bGuilt is saving configuration", "\u00A7bGuilt has finished reloading"), sent());
        kill("Sheep", player(false, "guilt.use"));
        assertEquals(Arrays.asList("\u00A7eEdited"), sent());
        // The reload must leave the edit on disk rather than write the older loaded texts back
        // over it.
        assertEquals("&eEdited", yaml(new FileInputStream(configFile)).get("Sheep").get("Five"));
    }

    @Test
    public void reloadWithoutPermissionDoesNothing() throws Exception {
        start();
        editSheepOnDisk("&eEdited");
        server.dispatchCommand(player(false, "guilt.help"), "guilt reload");
        assertEquals(Collections.emptyList(), sent());
        kill("Sheep", player(false, "guilt.use"));
        // sectionOf gives Sheep only for a bundled text, so this shows the edit was not loaded.
        assertEquals("Sheep", sectionOf(sent().get(0)));
    }

    /**
     * PigZombie reads Pigman (not Zombie), Snowman SnowGolem, CaveSpider its own (not Spider). Sixty
     * kills a mob all but surely roll each of its five keys.
     */
    @Test
    public void eachMobKillSendsOneOfItsOwnFiveMessages() throws Exception {
        start();
        HostPlayer killer = player(false, "guilt.use");
        for (String section : bundled.keySet()) {
            // Section names equal entity interface names except for these two.
            String type = section.equals("Pigman") ? "PigZombie" : section.equals("SnowGolem") ? "Snowman" : section;
            Set<String> seen = new HashSet<>();
            // If each kill picks one of five keys evenly, a given key stays unseen after 60 kills
            // with chance (4/5)^60, about 1.5 in a million.
            for (int kills = 0; kills < 60; kills++) {
                kill(type, killer);
                List<String> messages = sent();
                assertEquals(type, 1, messages.size());
                assertEquals(type, section, sectionOf(messages.get(0)));
                seen.add(messages.get(0));
            }
            assertEquals(type, 5, seen.size());
        }
    }

    @Test
    public void killMessageNeedsAKillerWithGuiltUseOrOp() throws Exception {
        start();
        kill("Sheep", null);
        kill("Sheep", player(false, "guilt.help", "guilt.admin"));
        assertEquals(Collections.emptyList(), sent());
        kill("Sheep", player(true));
        assertEquals("Sheep", sectionOf(sent().get(0)));
        // callEvent logs a handler's exception as "Could not pass ..." rather than throwing it, so
        // only the log shows a failure, for instance in the killer-less kill.
        assertFalse(log.toString(), log.stream().anyMatch(line -> line.startsWith("Could not pass")));
    }

    @Test
    public void disableLogsVersion() throws Exception {
        start();
        server.getPluginManager().disablePlugin(plugin);
        assertTrue(log.contains("[Guilt]  Version 1.0  Is now Disabled"));
    }
}
