package TimeCalculation;

import Configs.SettingConfig;

import TalvoLix.main;

import java.util.ArrayList;

/**
 * Splits a world's full time into the units of config.yml, each counted from 0.
 */
public class TimeCalculator {
	SettingConfig reader = main.getSettingReader();

	/**
	 * Entries, all Long: 0 tick, 1 second, 2 minute, 3 hour, 4 day within the month, 5 week within
	 * the month, 6 month within the year, 7 whole years.
	 */
	public ArrayList getTime(long ticks) {
		ArrayList time = new ArrayList();
		long rest = ticks;
		String[] units = {"ticksPerSecond", "secondsPerMinute", "minutesPerHour", "hoursPerDay"};
		for (String unit : units) {
			time.add(rest % reader.getTimeData(unit));
			rest = rest / reader.getTimeData(unit);
		}
		
		long daysPerYear = 0;
		for (int days : reader.getDaysPerMonth()) daysPerYear = daysPerYear + days;
		long years = rest / daysPerYear;
		rest = rest % daysPerYear;
		
		long month = 0;
		while (rest >= reader.getDaysPerMonth().get((int) month)) {
			rest = rest - reader.getDaysPerMonth().get((int) month);
			month++;
		}
		time.add(rest);
		time.add(rest / reader.getDateData("daysPerWeek"));
		time.add(month);
		time.add(years);
		return time;
	}
}
