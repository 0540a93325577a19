/*
 * Sends a randomly chosen, configurable chat message to a player who kills one of a fixed set of
 * mob types, and offers a /guilt command for help, version and reloading the config. On enable the
 * plugin loads config.yml, writes in any default keys it lacks, and registers itself as its own
 * event listener so Bukkit calls onEntityDeath for every entity death. Each death rolls a number
 * from 1 to 5 into a shared field and reads the matching key, such as Cow.Three, under that mob's
 * section. The & colour codes in that text are turned into real ones, and the text is sent only if
 * the killer is a player holding guilt.use or op. Because the death handler calls getConfig() on
 * every event, a /guilt reload changes the messages used by the next death without a restart.
 */
package net.garleza.Guilt;

import java.io.File;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Bat;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.CaveSpider;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Cow;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.Endermite;
import org.bukkit.entity.Ghast;
import org.bukkit.entity.Guardian;
import org.bukkit.entity.Horse;
import org.bukkit.entity.IronGolem;
import org.bukkit.entity.Ocelot;
import org.bukkit.entity.Pig;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.entity.Rabbit;
import org.bukkit.entity.Sheep;
import org.bukkit.entity.Silverfish;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Snowman;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Squid;
import org.bukkit.entity.Villager;
import org.bukkit.entity.Witch;
import org.bukkit.entity.Wolf;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The class is both the plugin's main class and its event listener, which is why onEnable passes
 * this as both arguments to registerEvents.
 */
public class Guilt extends JavaPlugin implements Listener {

	/**
	 * Holds the configuration object returned at enable time. After reloadConfig this field still
	 * refers to that first object, while getConfig() returns the reloaded one, and the death
	 * handler reads through getConfig().
	 */
	FileConfiguration config;
	/**
	 * Location of config.yml inside the plugin's data folder, the same file that saveConfig writes
	 * to.
	 */
	File cfile;

    public void onEnable(){

		// Name and authors come from plugin.yml; getAuthors returns a list, so the authors print
		// in list form such as [name].
		Bukkit.getServer().getLogger().info("[" + this.getDescription().getName() + "]" + " Written By " + this.getDescription().getAuthors() + "  Is Enabled!");
		// Without this registration the @EventHandler method below is never called and no kill
		// message is ever sent.
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		config = getConfig();
		// copyDefaults(true) merges keys from the default config.yml in the plugin jar into the
		// loaded configuration wherever the file on disk lacks them. It must be set before
		// saveConfig, or the missing message keys would not be written out.
		config.options().copyDefaults(true);
		// Writes the merged configuration to disk, so a first start creates config.yml with every
		// default message section present.
		saveConfig();
		// Assigned after saveConfig, when the data folder and config.yml exist on disk.
		cfile = new File(getDataFolder(), "config.yml");

	}

    /**
     * Every path through this method returns true, so Bukkit never prints the usage text from
     * plugin.yml, even for an unknown subcommand or a reload refused for lack of permission.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){

		// Compares the label the sender actually typed, so only /guilt in any letter case is
		// handled; any other alias that reaches this command gets no reply.
		if(commandLabel.equalsIgnoreCase("guilt")){

			// This length check has to come before any args[0] access; a bare /guilt would
			// otherwise throw an ArrayIndexOutOfBoundsException instead of showing the hint.
			if(args.length == 0){

				sender.sendMessage(ChatColor.RED + "Please use /guilt help for a list of commands!");
				return true;
			}
			// Subcommands match case-insensitively, so /guilt HELP works, and any arguments after
			// the first are ignored.
			if(args[0].equalsIgnoreCase("help")){
				// Either the guilt.help node or op status is enough; the sender is refused only
				// when both are missing.
				if(!sender.hasPermission("guilt.help") && !sender.isOp()){

					sender.sendMessage(ChatColor.RED + "You do not have permission for this command!");
					return true;	

				}
				// The help text lists help, version and reload, and those three are the only
				// subcommands handled below.
				sender.sendMessage(ChatColor.AQUA + "~~~~~~| Guilt Command List |~~~~~~");
				sender.sendMessage(ChatColor.GREEN + "/guilt help --> " + ChatColor.DARK_PURPLE + "Shows full command list for Guilt plugin.");
				sender.sendMessage(ChatColor.GREEN + "/guilt version --> " + ChatColor.DARK_PURPLE + "Shows current plugin version number.");
				sender.sendMessage(ChatColor.GREEN + "/guilt reload --> " + ChatColor.DARK_PURPLE + "Reloads Guilt's config.yml");
				return true;
			}
			// Version uses the guilt.admin node, the same one that guards reload, so guilt.help
			// alone does not reveal the version.
			if(args[0].equalsIgnoreCase("version")){
				if(!sender.hasPermission("guilt.admin") && !sender.isOp()){
					sender.sendMessage(ChatColor.RED + "You do not have permission for this command!");
					return true;
				}
				// The version number is read from plugin.yml at run time rather than being stored
				// in this class.
				sender.sendMessage(ChatColor.GREEN + "Guilt is running version " + ChatColor.DARK_PURPLE + this.getDescription().getVersion() + ChatColor.GREEN + " using Bukkit 1.8!");
				return true;
			}
			// A sender without guilt.admin or op gets no message at all here and falls through to
			// return true.
			if(args[0].equalsIgnoreCase("reload")){

				// Written as a positive check, unlike help and version: the reload body runs only
				// when the permission or op test passes.
				if (sender.hasPermission("guilt.admin") || sender.isOp()){
					sender.sendMessage(ChatColor.AQUA + "Guilt is saving configuration");
					// reloadConfig rereads config.yml from disk, so manual edits replace the
					// in-memory messages. Calling saveConfig first would instead overwrite those
					// edits with the old in-memory copy, so the order matters.
					reloadConfig();
					// Saving right after the reload writes back what was just read, with defaults
					// still merged in where keys were missing.
					saveConfig();
					sender.sendMessage(ChatColor.AQUA + "Guilt has finished reloading");
				}
			}
		}
		// Reached by an unknown subcommand such as /guilt foo, by a refused reload, and by a
		// successful reload; none of these send any further reply.
		return true;
	}

    /**
     * One Random instance is shared by all deaths, so rolls for consecutive kills come from a
     * single sequence.
     */
    Random opt = new Random();
    /**
     * Holds the most recent roll. onEntityDeath writes it first and then reads it in the branches,
     * so it lives as an instance field rather than a local variable, and its value between events
     * carries no meaning.
     */
    int number;

    /**
     * Bukkit calls this for every living entity death once onEnable has registered the listener. A
     * type that matches no branch in either chain below, such as a player or a slime, leaves msg
     * unset and nothing is sent.
     */
    @EventHandler
    public void onEntityDeath(EntityDeathEvent e)
    {
        // msg stays empty only if number falls outside 1 to 5, which the roll below never
        // produces.
        String msg = "";
        // The bounds 1 to 1 make this loop body run exactly once per death, so exactly one roll is
        // drawn.
        for (int counter = 1; counter <= 1; ++counter) {
            // nextInt(5) returns 0 through 4, and adding 1 shifts that to 1 through 5. For
            // example, a draw of 3 gives number 4, which selects the Four key in whichever section
            // matches.
            this.number = 1 + this.opt.nextInt(5);
        }
        // First of two independent if/else chains; within a chain the first matching type wins.
        // The hostile-mob chain further down is a separate if, so it is evaluated for every death
        // whatever happened here.
        if (e.getEntity() instanceof Sheep) {
            // The cast is used only to call getKiller; every branch below repeats this same shape
            // with a different config section.
            Sheep s = (Sheep) e.getEntity();

            if (this.number == 1) {
                // '&' is the escape character, so text like &aBaa in Sheep.One becomes green-coded
                // chat. The lookup runs before the killer is known, so it happens even when no
                // player did the killing.
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Sheep.One"));
            } else if (this.number == 2) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Sheep.Two"));
            } else if (this.number == 3) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Sheep.Three"));
            } else if (this.number == 4) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Sheep.Four"));
            } else if (this.number == 5) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Sheep.Five"));
            }

            // getKiller returns a Player or null, so this instanceof acts as a null check: deaths
            // from falls, lava or other mobs send nothing.
            if (s.getKiller() instanceof Player)
            {
                // A killer without guilt.use who is not op still rolls and builds a message, but
                // it is never delivered.
                if(s.getKiller().hasPermission("guilt.use") || s.getKiller().isOp())
                {
                    (s.getKiller()).sendMessage(msg);
                }
            }

        } else if (e.getEntity() instanceof Pig) {
            // Pigs use the Pig section; a roll of 5 reads Pig.Five.
            Pig pg = (Pig) e.getEntity();

            if (this.number == 1) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Pig.One"));
            } else if (this.number == 2) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Pig.Two"));
            } else if (this.number == 3) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Pig.Three"));
            } else if (this.number == 4) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Pig.Four"));
            } else if (this.number == 5) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Pig.Five"));
            }

            // As with sheep, only a player killer holding guilt.use or op receives the pig
            // message.
            if ((pg.getKiller() instanceof Player)) {
                if (pg.getKiller().hasPermission("guilt.use") || pg.getKiller().isOp()) {
                    (pg.getKiller()).sendMessage(msg);
                }
            }

        } else if ((e.getEntity() instanceof Cow)) {
            // Cows read from the Cow section; a roll of 2 reads Cow.Two.
            Cow cow = (Cow) e.getEntity();

            if (this.number == 1) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Cow.One"));
            } else if (this.number == 2) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Cow.Two"));
            } else if (this.number == 3) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Cow.Three"));
            } else if (this.number == 4) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Cow.Four"));
            } else if (this.number == 5) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Cow.Five"));
            }

            // The message is sent only to the killing player, never broadcast to others nearby.
            if ((cow.getKiller() instanceof Player)) {
                if (cow.getKiller().hasPermission("guilt.use") || cow.getKiller().isOp()) {
                    (cow.getKiller()).sendMessage(msg);
                }
            }

        } else if ((e.getEntity() instanceof Chicken)) {
            // Chickens read from the Chicken section with the same five numbered keys.
            Chicken ch = (Chicken) e.getEntity();

            if (this.number == 1) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Chicken.One"));
            } else if (this.number == 2) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Chicken.Two"));
            } else if (this.number == 3) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Chicken.Three"));
            } else if (this.number == 4) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Chicken.Four"));
            } else if (this.number == 5) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Chicken.Five"));
            }

            if ((ch.getKiller() instanceof Player)) {
                if (ch.getKiller().hasPermission("guilt.use") || ch.getKiller().isOp()) {
                    (ch.getKiller()).sendMessage(msg);
                }
            }

        } else if ((e.getEntity() instanceof Wolf)) {
            // Every wolf, tamed or wild, uses the same Wolf section, because the branch checks
            // only the entity type.
            Wolf w = (Wolf) e.getEntity();

            if (this.number == 1) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Wolf.One"));
            } else if (this.number == 2) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Wolf.Two"));
            } else if (this.number == 3) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Wolf.Three"));
            } else if (this.number == 4) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Wolf.Four"));
            } else if (this.number == 5) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Wolf.Five"));
            }

            if ((w.getKiller() instanceof Player)) {
                if (w.getKiller().hasPermission("guilt.use") || w.getKiller().isOp()) {
                    (w.getKiller()).sendMessage(msg);
                }
            }

        } else if ((e.getEntity() instanceof Squid)) {
            // Squid deaths read the Squid section; each of its One to Five keys must exist for the
            // roll that selects it.
            Squid sq = (Squid) e.getEntity();

            if (this.number == 1) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Squid.One"));
            } else if (this.number == 2) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Squid.Two"));
            } else if (this.number == 3) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Squid.Three"));
            } else if (this.number == 4) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Squid.Four"));
            } else if (this.number == 5) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Squid.Five"));
            }

            if ((sq.getKiller() instanceof Player)) {
                if (sq.getKiller().hasPermission("guilt.use") || sq.getKiller().isOp()) {
                    (sq.getKiller()).sendMessage(msg);
                }
            }

        } else if ((e.getEntity() instanceof Ocelot)) {
            // Ocelots read from the Ocelot section; a roll of 1 reads Ocelot.One.
            Ocelot oc = (Ocelot) e.getEntity();

            if (this.number == 1) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Ocelot.One"));
            } else if (this.number == 2) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Ocelot.Two"));
            } else if (this.number == 3) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Ocelot.Three"));
            } else if (this.number == 4) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Ocelot.Four"));
            } else if (this.number == 5) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Ocelot.Five"));
            }

            if ((oc.getKiller() instanceof Player)) {
                if (oc.getKiller().hasPermission("guilt.use") || oc.getKiller().isOp()) {
                    (oc.getKiller()).sendMessage(msg);
                }
            }

        } else if ((e.getEntity() instanceof Horse)) {
            // Horses read from the Horse section with the numbered keys One to Five.
            Horse hr = (Horse) e.getEntity();

            if (this.number == 1) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Horse.One"));
            } else if (this.number == 2) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Horse.Two"));
            } else if (this.number == 3) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Horse.Three"));
            } else if (this.number == 4) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Horse.Four"));
            } else if (this.number == 5) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Horse.Five"));
            }

            if ((hr.getKiller() instanceof Player)) {
                if ((hr.getKiller().hasPermission("guilt.use")) || (hr.getKiller().isOp())) {
                    (hr.getKiller()).sendMessage(msg);
                }
            }

        } else if ((e.getEntity() instanceof Villager)) {
            // Villagers read from the Villager section regardless of the villager's profession.
            Villager vl = (Villager) e.getEntity();

            if (this.number == 1) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Villager.One"));
            } else if (this.number == 2) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Villager.Two"));
            } else if (this.number == 3) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Villager.Three"));
            } else if (this.number == 4) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Villager.Four"));
            } else if (this.number == 5) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Villager.Five"));
            }

            if ((vl.getKiller() instanceof Player)) {
                if ((vl.getKiller().hasPermission("guilt.use")) || (vl.getKiller().isOp())) {
                    (vl.getKiller()).sendMessage(msg);
                }
            }

        } else if ((e.getEntity() instanceof Bat)) {
            // Bats read from the Bat section; each roll chooses one of its five keys.
            Bat bat = (Bat) e.getEntity();

            if (this.number == 1) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Bat.One"));
            } else if (this.number == 2) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Bat.Two"));
            } else if (this.number == 3) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Bat.Three"));
            } else if (this.number == 4) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Bat.Four"));
            } else if (this.number == 5) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Bat.Five"));
            }

            if ((bat.getKiller() instanceof Player)) {
                if ((bat.getKiller().hasPermission("guilt.use")) || (bat.getKiller().isOp())) {
                    (bat.getKiller()).sendMessage(msg);
                }
            }

        } else if ((e.getEntity() instanceof IronGolem)) {
            // Iron golems read from a section named IronGolem, matching the type name.
            IronGolem ig = (IronGolem) e.getEntity();

            if (this.number == 1) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("IronGolem.One"));
            } else if (this.number == 2) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("IronGolem.Two"));
            } else if (this.number == 3) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("IronGolem.Three"));
            } else if (this.number == 4) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("IronGolem.Four"));
            } else if (this.number == 5) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("IronGolem.Five"));
            }

            if ((ig.getKiller() instanceof Player)) {
                if ((ig.getKiller().hasPermission("guilt.use")) || (ig.getKiller().isOp())) {
                    (ig.getKiller()).sendMessage(msg);
                }
            }

        } else if ((e.getEntity() instanceof Snowman)) {
            // The type is Snowman, but its messages live under a section named SnowGolem, so that
            // section name must be used in config.yml.
            Snowman sg = (Snowman) e.getEntity();

            if (this.number == 1) {
                // A roll of 1 reads SnowGolem.One; the key text is case-sensitive in the YAML
                // lookup.
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("SnowGolem.One"));
            } else if (this.number == 2) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("SnowGolem.Two"));
            } else if (this.number == 3) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("SnowGolem.Three"));
            } else if (this.number == 4) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("SnowGolem.Four"));
            } else if (this.number == 5) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("SnowGolem.Five"));
            }

            if ((sg.getKiller() instanceof Player)) {
                if ((sg.getKiller().hasPermission("guilt.use")) || (sg.getKiller().isOp())) {
                    (sg.getKiller()).sendMessage(msg);
                }
            }

        } else if ((e.getEntity() instanceof Rabbit)) {
            // Rabbits read from the Rabbit section, the last branch of the first chain.
            Rabbit bu = (Rabbit) e.getEntity();

            if (this.number == 1) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Rabbit.One"));
            } else if (this.number == 2) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Rabbit.Two"));
            } else if (this.number == 3) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Rabbit.Three"));
            } else if (this.number == 4) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Rabbit.Four"));
            } else if (this.number == 5) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Rabbit.Five"));
            }

            if ((bu.getKiller() instanceof Player)) {
                if ((bu.getKiller().hasPermission("guilt.use")) || (bu.getKiller().isOp())) {
                    (bu.getKiller()).sendMessage(msg);
                }
            }
        }

        // Starts the second chain of hostile mobs. Because it is a plain if rather than else if,
        // it runs for every death, and it would overwrite msg only for an entity that also matched
        // a branch above.
        if ((e.getEntity() instanceof Creeper)) {
            // Creepers read from the Creeper section; a roll of 3 reads Creeper.Three.
            Creeper cr = (Creeper) e.getEntity();

            if (this.number == 1) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Creeper.One"));
            } else if (this.number == 2) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Creeper.Two"));
            } else if (this.number == 3) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Creeper.Three"));
            } else if (this.number == 4) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Creeper.Four"));
            } else if (this.number == 5) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Creeper.Five"));
            }

            if ((cr.getKiller() instanceof Player)) {
                if ((cr.getKiller().hasPermission("guilt.use")) || (cr.getKiller().isOp())) {
                    (cr.getKiller()).sendMessage(msg);
                }
            }

        } else if ((e.getEntity() instanceof Ghast)) {
            // Ghasts read from the Ghast section with the same numbered keys.
            Ghast gh = (Ghast) e.getEntity();

            if (this.number == 1) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Ghast.One"));
            } else if (this.number == 2) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Ghast.Two"));
            } else if (this.number == 3) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Ghast.Three"));
            } else if (this.number == 4) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Ghast.Four"));
            } else if (this.number == 5) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Ghast.Five"));
            }

            if ((gh.getKiller() instanceof Player)) {
                if ((gh.getKiller().hasPermission("guilt.use")) || (gh.getKiller().isOp())) {
                    (gh.getKiller()).sendMessage(msg);
                }
            }

        } else if ((e.getEntity() instanceof PigZombie)) {
            // PigZombie is a subtype of Zombie in Bukkit, so this branch has to stay above the
            // Zombie branch; otherwise pigmen would be sent Zombie messages. Their keys sit under
            // a section named Pigman rather than the type name.
            PigZombie pz = (PigZombie) e.getEntity();

            if (this.number == 1) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Pigman.One"));
            } else if (this.number == 2) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Pigman.Two"));
            } else if (this.number == 3) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Pigman.Three"));
            } else if (this.number == 4) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Pigman.Four"));
            } else if (this.number == 5) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Pigman.Five"));
            }

            if ((pz.getKiller() instanceof Player)) {
                if ((pz.getKiller().hasPermission("guilt.use")) || (pz.getKiller().isOp())) {
                    (pz.getKiller()).sendMessage(msg);
                }
            }

        // CaveSpider is a Spider subtype and has its own messages below
        } else if ((e.getEntity() instanceof Spider) && !(e.getEntity() instanceof CaveSpider)) {
            // Ordinary spiders only; a roll of 4 reads Spider.Four.
            Spider sp = (Spider) e.getEntity();

            if (this.number == 1) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Spider.One"));
            } else if (this.number == 2) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Spider.Two"));
            } else if (this.number == 3) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Spider.Three"));
            } else if (this.number == 4) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Spider.Four"));
            } else if (this.number == 5) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Spider.Five"));
            }

            if ((sp.getKiller() instanceof Player)) {
                if ((sp.getKiller().hasPermission("guilt.use")) || (sp.getKiller().isOp())) {
                    (sp.getKiller()).sendMessage(msg);
                }
            }

        } else if ((e.getEntity() instanceof CaveSpider)) {
            // This branch is reached only because the Spider branch above excludes cave spiders;
            // removing that exclusion would send cave spiders the Spider messages instead.
            CaveSpider csp = (CaveSpider) e.getEntity();

            if (this.number == 1) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("CaveSpider.One"));
            } else if (this.number == 2) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("CaveSpider.Two"));
            } else if (this.number == 3) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("CaveSpider.Three"));
            } else if (this.number == 4) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("CaveSpider.Four"));
            } else if (this.number == 5) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("CaveSpider.Five"));
            }

            if ((csp.getKiller() instanceof Player)) {
                if ((csp.getKiller().hasPermission("guilt.use")) || (csp.getKiller().isOp())) {
                    (csp.getKiller()).sendMessage(msg);
                }
            }

        } else if ((e.getEntity() instanceof Blaze)) {
            // Blazes read from the Blaze section; the first five numbered keys are the only ones
            // used.
            Blaze bl = (Blaze) e.getEntity();

            if (this.number == 1) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Blaze.One"));
            } else if (this.number == 2) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Blaze.Two"));
            } else if (this.number == 3) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Blaze.Three"));
            } else if (this.number == 4) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Blaze.Four"));
            } else if (this.number == 5) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Blaze.Five"));
            }

            if ((bl.getKiller() instanceof Player)) {
                if ((bl.getKiller().hasPermission("guilt.use")) || (bl.getKiller().isOp())) {
                    (bl.getKiller()).sendMessage(msg);
                }
            }

        } else if ((e.getEntity() instanceof Enderman)) {
            // Endermen read from the Enderman section with keys One to Five.
            Enderman en = (Enderman) e.getEntity();

            if (this.number == 1) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Enderman.One"));
            } else if (this.number == 2) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Enderman.Two"));
            } else if (this.number == 3) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Enderman.Three"));
            } else if (this.number == 4) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Enderman.Four"));
            } else if (this.number == 5) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Enderman.Five"));
            }

            if ((en.getKiller() instanceof Player)) {
                if ((en.getKiller().hasPermission("guilt.use")) || (en.getKiller().isOp())) {
                    (en.getKiller()).sendMessage(msg);
                }
            }

        } else if ((e.getEntity() instanceof Silverfish)) {
            // Silverfish read from the Silverfish section; a roll of 2 reads Silverfish.Two.
            Silverfish sf = (Silverfish) e.getEntity();

            if (this.number == 1) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Silverfish.One"));
            } else if (this.number == 2) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Silverfish.Two"));
            } else if (this.number == 3) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Silverfish.Three"));
            } else if (this.number == 4) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Silverfish.Four"));
            } else if (this.number == 5) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Silverfish.Five"));
            }

            if ((sf.getKiller() instanceof Player)) {
                if ((sf.getKiller().hasPermission("guilt.use")) || (sf.getKiller().isOp())) {
                    (sf.getKiller()).sendMessage(msg);
                }
            }

        } else if ((e.getEntity() instanceof Skeleton)) {
            // Any entity of the Skeleton type uses the Skeleton section, since only the type is
            // checked.
            Skeleton sk = (Skeleton) e.getEntity();

            if (this.number == 1) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Skeleton.One"));
            } else if (this.number == 2) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Skeleton.Two"));
            } else if (this.number == 3) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Skeleton.Three"));
            } else if (this.number == 4) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Skeleton.Four"));
            } else if (this.number == 5) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Skeleton.Five"));
            }

            if ((sk.getKiller() instanceof Player)) {
                if ((sk.getKiller().hasPermission("guilt.use")) || (sk.getKiller().isOp())) {
                    (sk.getKiller()).sendMessage(msg);
                }
            }

        } else if ((e.getEntity() instanceof Witch)) {
            // Witches read from the Witch section with the same five keys.
            Witch wt = (Witch) e.getEntity();

            if (this.number == 1) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Witch.One"));
            } else if (this.number == 2) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Witch.Two"));
            } else if (this.number == 3) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Witch.Three"));
            } else if (this.number == 4) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Witch.Four"));
            } else if (this.number == 5) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Witch.Five"));
            }

            if ((wt.getKiller() instanceof Player)) {
                if ((wt.getKiller().hasPermission("guilt.use")) || (wt.getKiller().isOp())) {
                    (wt.getKiller()).sendMessage(msg);
                }
            }

        } else if ((e.getEntity() instanceof Zombie)) {
            // Reached only by zombies that are not pigmen, because PigZombie is matched earlier in
            // this chain.
            Zombie zm = (Zombie) e.getEntity();

            if (this.number == 1) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Zombie.One"));
            } else if (this.number == 2) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Zombie.Two"));
            } else if (this.number == 3) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Zombie.Three"));
            } else if (this.number == 4) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Zombie.Four"));
            } else if (this.number == 5) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Zombie.Five"));
            }

            if ((zm.getKiller() instanceof Player)) {
                if ((zm.getKiller().hasPermission("guilt.use")) || (zm.getKiller().isOp())) {
                    (zm.getKiller()).sendMessage(msg);
                }
            }

        } else if ((e.getEntity() instanceof Endermite)) {
            // Endermites read from the Endermite section; a roll of 5 reads Endermite.Five.
            Endermite em = (Endermite) e.getEntity();

            if (this.number == 1) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Endermite.One"));
            } else if (this.number == 2) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Endermite.Two"));
            } else if (this.number == 3) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Endermite.Three"));
            } else if (this.number == 4) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Endermite.Four"));
            } else if (this.number == 5) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Endermite.Five"));
            }

            if ((em.getKiller() instanceof Player)) {
                if ((em.getKiller().hasPermission("guilt.use")) || (em.getKiller().isOp())) {
                    (em.getKiller()).sendMessage(msg);
                }
            }

        } else if ((e.getEntity() instanceof Guardian)) {
            // Guardians read from the Guardian section and are the last type checked; any later
            // death type falls through both chains unmessaged.
            Guardian gu = (Guardian) e.getEntity();

            if (this.number == 1) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Guardian.One"));
            } else if (this.number == 2) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Guardian.Two"));
            } else if (this.number == 3) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Guardian.Three"));
            } else if (this.number == 4) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Guardian.Four"));
            } else if (this.number == 5) {
                msg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Guardian.Five"));
            }

            if ((gu.getKiller() instanceof Player)) {
                if ((gu.getKiller().hasPermission("guilt.use")) || (gu.getKiller().isOp())) {
                    (gu.getKiller()).sendMessage(msg);
                }
            }

        }
    }

	/**
	 * Only logs shutdown; nothing is saved here, so the configuration on disk is whatever onEnable
	 * or the last reload wrote.
	 */
	@Override
	public void onDisable() {

		// Reads the name and version from plugin.yml, the same source the version subcommand uses.
		Bukkit.getServer().getLogger().info("[" + this.getDescription().getName() + "]" + "  Version " + this.getDescription().getVersion() + "  Is now Disabled");
	}
}
