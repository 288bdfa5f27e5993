/*
 * Checks the calendar a player sees for the world time and how TimeCalculator splits that time,
 * including rows of seven day panes with a week pane in slot 7 of each row, a ten-day week, and
 * eras in the title.
 */
package GuiUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import TalvoLix.ConsoleRun;
import TalvoLix.main;

import TimeCalculation.TimeCalculator;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CalendarTest {
	static final long DAY = 24000;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void dateOpensTheCurrentMonthWithTodayMarked() throws Exception {
		ConsoleRun run = new ConsoleRun(folder.getRoot());
		// 40 days pass January's 31, so the time is day index 9 of February, shown as the 10th;
		// the extra 5 ticks stay inside that day.
		String printed = run.type("join Alex", "time " + (DAY * 40 + 5), "Alex /date");
		String calendar = printed.substring(printed.lastIndexOf("Alex opened"));
		assertTrue(calendar, calendar.startsWith("Alex opened '§8February of year 1' with 36 slots\n"));
		// 28 day panes plus one week pane for each of the 4 rows.
		assertEquals(32, calendar.split("\n  ").length - 1);
		for (int slot : new int[] {7, 16, 25, 34}) {
			assertTrue(calendar, calendar.contains("\n  " + slot + " STAINED_GLASS_PANE:7 x1 §7Week " + (slot / 9 + 1) + " of February\n"));
		}
		assertTrue(calendar, calendar.contains("\n  11 STAINED_GLASS_PANE:5 x1 §a§lToday: Wednesday, 10. February 1\n"));
		assertTrue(calendar, calendar.contains("\n  33 STAINED_GLASS_PANE:0 x1 §fSunday, 28. February 1\n"));
		assertEquals(1, calendar.split("PANE:5").length - 1);
	}

	@Test
	public void aWeekOfTenDaysFillsRowsOfSevenWithEveryDayOfTheMonth() throws Exception {
		new ConsoleRun(folder.getRoot()).edit("config.yml", "Date.daysPerWeek", 10);
		String printed = new ConsoleRun(folder.getRoot()).type("join Alex");
		assertTrue(printed, printed.contains("Alex opened '§8January of year 1' with 45 slots\n"));
		assertTrue(printed, printed.contains("\n  9 STAINED_GLASS_PANE:0 x1 §fnull, 8. January 1\n"));
		// Day panes go seven to a row whatever the week length: day 31 is index 30, row 30 / 7 =
		// 4, column 2, so slot 4 * 9 + 2 = 38, while its weekday index is 30 % 10 = 0.
		assertTrue(printed, printed.contains("\n  38 STAINED_GLASS_PANE:0 x1 §fMonday, 31. January 1\n"));
	}

	@Test
	public void getTimeCountsAcrossMonthsOfUnequalLengthAndYears() throws Exception {
		new ConsoleRun(folder.getRoot());
		TimeCalculator time = main.getTimeCalc();
		// One tick before day 31 leaves 30 whole days with 23, 39 and 24 left at the hour, minute
		// and second levels; day 30 is still below January's 31, in week 30 / 7 = 4.
		assertEquals(Arrays.asList(0L, 24L, 39L, 23L, 30L, 4L, 0L, 0L), time.getTime(DAY * 31 - 1));
		assertEquals(Arrays.asList(0L, 0L, 0L, 0L, 0L, 0L, 1L, 0L), time.getTime(DAY * 31));
		assertEquals(Arrays.asList(0L, 0L, 0L, 0L, 27L, 3L, 1L, 0L), time.getTime(DAY * 58));
		assertEquals(Arrays.asList(0L, 0L, 0L, 0L, 0L, 0L, 2L, 0L), time.getTime(DAY * 59));
		assertEquals(Arrays.asList(0L, 0L, 0L, 0L, 30L, 4L, 11L, 0L), time.getTime(DAY * 364));
		assertEquals(Arrays.asList(0L, 0L, 0L, 0L, 0L, 0L, 0L, 1L), time.getTime(DAY * 365));
	}

	@Test
	public void eraNamesItsYearsAndRejectedErasAreLeftOut() throws Exception {
		ConsoleRun run = new ConsoleRun(folder.getRoot());
		run.edit("config.yml", "Date.eras", 3);
		int[][] eras = {{0, 100}, {50, 60}, {200, 300}};
		for (int i = 0; i < eras.length; i++) {
			run.edit("config.yml", "Date.eraList." + (i + 1) + ".begin", eras[i][0]);
			run.edit("config.yml", "Date.eraList." + (i + 1) + ".end", eras[i][1]);
		}
		run.edit("language.yml", "GuiTexts.calendar.eraNames.1", "First Age");
		run.edit("language.yml", "GuiTexts.GuiName", "%eraName% %era%, %year%");

		run = new ConsoleRun(folder.getRoot());
		// The second range lies inside the first, and only two eras remain.
		assertEquals(2, main.getSettingReader().getEraBegin().size());
		String printed = run.type("join Alex", "Alex /date", "time " + DAY * 365 * 100, "Alex /date");
		assertTrue(printed, printed.contains("Alex opened 'First Age 1, 1' with 45 slots"));
		assertTrue(printed, printed.contains("Alex opened 'null -999, 101' with 45 slots"));
	}
}
