/*
 * Runs the plug-in on a console server to check CommandCaller's answers: a console /date, unknown
 * subcommands and a reload by a player without permission are refused, and a permitted reload
 * makes edits of config.yml and language.yml show in the next calendar.
 */
package Commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import TalvoLix.ConsoleRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CommandCallerTest {
	static final String TAG = "{§4§lTheTime§f} ";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void answersWhoMayNotOrCannot() throws Exception {
		ConsoleRun run = new ConsoleRun(folder.getRoot());
		assertEquals("[CONSOLE] " + TAG + "§cOnly a player can open the calendar.\n", run.type("/date"));
		assertEquals("[CONSOLE] " + TAG + "§cUnknown command. Try /TheTime reload\n", run.type("/TheTime foo"));
		// With no arguments the command still reaches CommandCaller, since labels are matched
		// ignoring case, and it falls through to the unknown-command answer.
		assertEquals("[CONSOLE] " + TAG + "§cUnknown command. Try /TheTime reload\n", run.type("/thetime"));
		// Alex is never made op, and op alone grants permissions on this server.
		run.type("join Alex");
		assertEquals("[Alex] " + TAG + "§cYou may not do that.\n", run.type("Alex /TheTime reload"));
	}

	@Test
	public void reloadReadsTheEditedFiles() throws Exception {
		ConsoleRun run = new ConsoleRun(folder.getRoot());
		run.type("join Alex", "op Alex");
		run.edit("config.yml", "Date.daysPerMonth.1", 10);
		run.edit("language.yml", "GuiTexts.calendar.monthNames.1", "Frostmonth");
		assertEquals("[Alex] " + TAG + "§aconfig.yml and language.yml were read again.\n", run.type("Alex /TheTime reload"));
		String printed = run.type("Alex /date");
		assertTrue(printed, printed.startsWith("Alex opened '§8Frostmonth of year 1' with 18 slots\n"));
		assertTrue(printed, printed.contains("\n  11 STAINED_GLASS_PANE:0 x1 §fWednesday, 10. Frostmonth 1\n"));
		assertEquals(10 + 2, printed.split("\n  ").length - 1);
	}
}
