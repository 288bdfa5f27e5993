// Stand-in for a Minecraft server: loads one plug-in jar, then reads console lines, one server tick each.
package console;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer implements Server, PluginManager, BukkitScheduler, World {
	private final File folder;
	private final PrintStream out;
	private final Map<String, ConsolePlayer> players = new HashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<Consumer<Object>> handlers = new ArrayList<>();
	private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	private JavaPlugin plugin;
	private long tick, fullTime;
	private int lastTask;

	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			out.println("[CONSOLE] " + message);
		}

		public boolean hasPermission(String name) {
			return true;
		}
	};

	/** A server whose plug-ins keep their data under folder/plugins, printing to out. */
	public ConsoleServer(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
	}

	public static void main(String[] args) throws Exception {
		ConsoleServer server = new ConsoleServer(new File("."), System.out);
		server.load(new File(args[0]));
		server.run(new BufferedReader(new InputStreamReader(System.in)));
	}

	/** Reads plugin.yml from the jar, creates its main class and enables it. */
	public void load(File jar) throws Exception {
		ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			commands.put(name.toString().toLowerCase(), new PluginCommand(name.toString()));
		}
		// Replaces any server set before, so each run can load again; Bukkit's setServer refuses a
		// second server.
		Bukkit.setServer(this);
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(folder, "plugins/" + description.get("name")), loader, commands);
		plugin.onEnable();
		out.println("Enabled " + description.get("name"));
	}

	/** Handles each line as one tick until the input ends or says stop. */
	public void run(BufferedReader in) throws IOException {
		for (String line; (line = in.readLine()) != null;) {
			if (line.trim().equals("stop")) {
				plugin.onDisable();
				return;
			}
			try {
				handle(line.trim());
				// Each line counts as exactly one tick, unlike a running server, which ticks on
				// its own about twenty times a second.
				tick();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}

	private void handle(String line) {
		String[] words = line.split("\\s+");
		if (words[0].startsWith("/")) {
			dispatch(console, words);
		} else if (words[0].equals("join") && words.length == 2) {
			fire(new PlayerLoginEvent(players.computeIfAbsent(words[1], ConsolePlayer::new)));
		} else if (words[0].equals("op") && words.length == 2 && players.containsKey(words[1])) {
			players.get(words[1]).op = true;
			out.println("Made " + words[1] + " a server operator");
		} else if (words[0].equals("time") && words.length == 2 && words[1].matches("\\d+")) {
			fullTime = Long.parseLong(words[1]);
			out.println("Set the time to " + fullTime);
		} else if (words[0].equals("click") && words.length == 3 && players.containsKey(words[1]) && words[2].matches("\\d+")) {
			players.get(words[1]).click(Integer.parseInt(words[2]));
		} else if (words.length > 1 && words[1].startsWith("/") && getPlayer(words[0]) != null) {
			dispatch(getPlayer(words[0]), Arrays.copyOfRange(words, 1, words.length));
		} else {
			out.println("Unknown line: " + line);
		}
	}

	private void dispatch(CommandSender sender, String[] words) {
		String label = words[0].substring(1);
		PluginCommand command = commands.get(label.toLowerCase());
		if (command == null) sender.sendMessage("Unknown command. Type \"/help\" for help.");
		else command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
	}

	private void tick() {
		tick++;
		for (Runnable task : new ArrayList<>(tasks.keySet())) {
			if (tasks.get(task) <= tick) {
				tasks.remove(task);
				task.run();
			}
		}
	}

	/** Calls every registered handler whose parameter takes this event. */
	private void fire(Object event) {
		// Handlers run in registration order; Bukkit orders them by EventPriority and skips
		// ignoreCancelled handlers for cancelled events.
		for (Consumer<Object> handler : handlers) handler.accept(event);
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) handlers.add(event -> {
				if (!method.getParameterTypes()[0].isInstance(event)) return;
				try {
					method.invoke(listener, event);
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
			});
		}
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		// A Runnable scheduled again replaces its earlier run, unlike Bukkit, which keeps both as
		// separate tasks.
		tasks.put(task, tick + delay);
		return ++lastTask;
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public BukkitScheduler getScheduler() {
		return this;
	}

	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		// The owner is dropped, unlike Bukkit, whose inventory keeps it as its holder.
		return new ChestInventory(size, title);
	}

	public long getFullTime() {
		return fullTime;
	}

	private static class ChestInventory implements Inventory {
		private final ItemStack[] items;
		private final String title;

		ChestInventory(int size, String title) {
			items = new ItemStack[size];
			this.title = title;
		}

		public void setItem(int index, ItemStack item) {
			items[index] = item;
		}
	}

	private class ConsolePlayer implements Player {
		private final String name;
		private boolean op;
		private ChestInventory open;

		ConsolePlayer(String name) {
			this.name = name;
		}

		public void sendMessage(String message) {
			out.println("[" + name + "] " + message);
		}

		public boolean hasPermission(String permission) {
			// Every permission follows op alone; Bukkit also consults attachments and the defaults
			// declared in plugin.yml.
			return op;
		}

		public World getWorld() {
			return ConsoleServer.this;
		}

		public void openInventory(Inventory inventory) {
			open = (ChestInventory) inventory;
			out.println(name + " opened '" + open.title + "' with " + open.items.length + " slots");
			for (int slot = 0; slot < open.items.length; slot++) {
				if (open.items[slot] != null) out.println("  " + slot + " " + open.items[slot]);
			}
		}

		void click(int slot) {
			if (open == null) {
				out.println(name + " has no inventory open");
				return;
			}
			InventoryClickEvent event = new InventoryClickEvent(this, open);
			fire(event);
			if (event.isCancelled()) {
				out.println(name + "'s click in slot " + slot + " was cancelled");
			} else {
				out.println(name + " took " + open.items[slot] + " from slot " + slot);
				open.items[slot] = null;
			}
		}
	}
}
