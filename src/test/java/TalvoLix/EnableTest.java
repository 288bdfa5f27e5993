/*
 * Checks that the first enable writes the bundled config.yml and language.yml, and that a later
 * enable keeps edited entries and shows them in the calendar.
 */
package TalvoLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EnableTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void writesTheBundledFilesAndKeepsEditedOnes() throws Exception {
		ConsoleRun run = new ConsoleRun(folder.getRoot());
		YamlConfiguration config = new YamlConfiguration(), language = new YamlConfiguration();
		config.load(new File(run.dataFolder, "config.yml"));
		language.load(new File(run.dataFolder, "language.yml"));
		assertEquals(28, config.getInt("Date.daysPerMonth.2"));
		assertTrue(config.getBoolean("Calendar.openOnJoin"));
		assertEquals("February", language.getString("GuiTexts.calendar.monthNames.2"));

		run.edit("config.yml", "Date.daysPerMonth.1", 20);
		run.edit("language.yml", "GuiTexts.calendar.monthNames.1", "Frostmonth");
		String printed = new ConsoleRun(folder.getRoot()).type("join Alex");
		// 20 days fill 3 rows of nine slots.
		assertTrue(printed, printed.contains("Alex opened '§8Frostmonth of year 1' with 27 slots"));
		// Day 20 is index 19: row 19 / 7 = 2, column 5, so slot 2 * 9 + 5 = 23.
		assertTrue(printed, printed.contains("  23 STAINED_GLASS_PANE:0 x1 §fSaturday, 20. Frostmonth 1"));
		config.load(new File(run.dataFolder, "config.yml"));
		// Enabling again did not overwrite the edit.
		assertEquals(20, config.getInt("Date.daysPerMonth.1"));
	}
}
