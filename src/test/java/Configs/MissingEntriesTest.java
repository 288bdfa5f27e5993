/*
 * Checks how the plug-in treats missing or broken entries: a thirteenth month gets default days
 * and a null name written back, files that are not valid YAML stay as they are while the bundled
 * values apply, and a removed month name is stored as the text null.
 */
package Configs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import TalvoLix.ConsoleRun;
import TalvoLix.main;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MissingEntriesTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void aThirteenthMonthIsWrittenWithDefaults() throws Exception {
		ConsoleRun run = new ConsoleRun(folder.getRoot());
		run.type("join Alex", "op Alex");
		run.edit("config.yml", "Date.monthsPerYear", 13);
		run.type("Alex /TheTime reload");

		assertEquals(Arrays.asList(31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31, 30), main.getSettingReader().getDaysPerMonth());
		assertEquals(13, main.getSpechReader().getMonthNames().size());
		YamlConfiguration config = new YamlConfiguration();
		config.load(new File(run.dataFolder, "config.yml"));
		assertEquals(30, config.getInt("Date.daysPerMonth.13"));
		// 365 days fill the first twelve months exactly (31 + 28 + ... + 31 = 365), so the time
		// lands on day 0 of the thirteenth month, whose name is missing.
		String printed = run.type("time " + 24000 * 365, "Alex /date");
		assertTrue(printed, printed.contains("Alex opened '§8null of year 1' with 45 slots"));
	}

	@Test
	public void unreadableFilesAreKeptAndTheBundledValuesAreUsed() throws Exception {
		File dataFolder = new ConsoleRun(folder.getRoot()).dataFolder;
		for (String file : new String[] {"config.yml", "language.yml"}) {
			// An unclosed flow sequence, so neither file parses as YAML.
			Files.write(new File(dataFolder, file).toPath(), "Date: [".getBytes(StandardCharsets.UTF_8));
		}
		String printed = new ConsoleRun(folder.getRoot()).type("join Alex");

		assertTrue(printed, printed.contains("Alex opened '§8January of year 1' with 45 slots"));
		for (String file : new String[] {"config.yml", "language.yml"}) {
			// Neither broken file was overwritten by the bundled one.
			assertEquals("Date: [", new String(Files.readAllBytes(new File(dataFolder, file).toPath()), StandardCharsets.UTF_8));
		}
	}

	@Test
	public void aRemovedMonthNameIsWrittenAsNull() throws Exception {
		ConsoleRun run = new ConsoleRun(folder.getRoot());
		// Stores the key with a null value rather than dropping it.
		run.edit("language.yml", "GuiTexts.calendar.monthNames.5", null);
		new ConsoleRun(folder.getRoot());

		assertEquals(Arrays.asList("January", "February", "March", "April", "null", "June", "July", "August",
				"September", "October", "November", "December"), main.getSpechReader().getMonthNames());
		YamlConfiguration language = new YamlConfiguration();
		language.load(new File(run.dataFolder, "language.yml"));
		assertEquals("null", language.getString("GuiTexts.calendar.monthNames.5"));
	}
}
