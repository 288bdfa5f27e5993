/*
 * Checks that the click listener cancels clicks only in the player's calendar, and that joining
 * opens the calendar unless Calendar.openOnJoin is false.
 */
package Listener;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import TalvoLix.ConsoleRun;

import org.bukkit.entity.Player;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ListenerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void clicksAreCancelledOnlyInTheCalendar() throws Exception {
		ConsoleRun run = new ConsoleRun(folder.getRoot());
		run.type("join Alex", "Alex /date");
		String printed = run.type("click Alex 11");
		assertTrue(printed, printed.contains("Alex's click in slot 11 was cancelled"));

		Player alex = run.server.getPlayer("Alex");
		// Replaces the open calendar with a plain chest; its slot 0 is empty, so the uncancelled
		// click takes null.
		alex.openInventory(run.server.createInventory(null, 9, "Chest"));
		printed = run.type("click Alex 0");
		assertTrue(printed, printed.contains("Alex took null from slot 0"));
	}

	@Test
	public void loginOpensTheCalendarWhenOpenOnJoin() throws Exception {
		ConsoleRun run = new ConsoleRun(folder.getRoot());
		assertTrue(run.type("join Alex").startsWith("Alex opened '§8January of year 1'"));

		run.edit("config.yml", "Calendar.openOnJoin", false);
		// A new run enables the plug-in again, so the edited file is read.
		run = new ConsoleRun(folder.getRoot());
		assertFalse(run.type("join Bob").contains("opened"));
	}
}
