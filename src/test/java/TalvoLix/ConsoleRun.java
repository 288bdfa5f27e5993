package TalvoLix;

import console.ConsoleServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The plug-in of target/classes enabled on the stand-in console, with its server folder in folder.
 */
public class ConsoleRun {
	public final ConsoleServer server;
	public final File dataFolder;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	public ConsoleRun(File folder) throws Exception {
		server = new ConsoleServer(folder, new PrintStream(printed, true, "UTF-8"));
		dataFolder = new File(folder, "plugins/TheTime");
		server.load(new File("target/classes"));
	}

	/** Types the lines into the console and gives back what it printed for them. */
	public String type(String... lines) throws Exception {
		printed.reset();
		server.run(new BufferedReader(new StringReader(String.join("\n", lines))));
		return printed.toString("UTF-8");
	}

	/** Sets one entry of a file in the data folder, as an admin would; null empties it. */
	public void edit(String file, String path, Object value) throws Exception {
		YamlConfiguration yaml = new YamlConfiguration();
		yaml.load(new File(dataFolder, file));
		yaml.set(path, value);
		yaml.save(new File(dataFolder, file));
	}
}
