/*
 * Builds a calendar inventory from the world's full time: getInvHSize gives one 9-slot row per
 * week of the current month, createDefaultGui fills rows with day panes and a trailing week pane,
 * and replaceVars fills each title's placeholders. Date fields are TimeCalculator list entries 4
 * to 7 (day, week, month, year) plus the configured default offsets.
 */
package GuiUtils;

import Configs.SettingConfig;
import Configs.SpechConfig;

import ItemUtils.ItemCreator;

import TalvoLix.main;

import TimeCalculation.TimeCalculator;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class GuiCreator {
	/**
	 * Read from main when the object is constructed, so main must have set these before creating a
	 * GuiCreator.
	 */
	SettingConfig reader = main.getSettingReader();
	SpechConfig trans = main.getSpechReader();
	TimeCalculator time = main.getTimeCalc();

	Inventory invD;

	String DGuiName;

	
	String weekName;
	String dayName;
	String todayName;
	
	public Inventory createDefaultGui(Player player) {
		DGuiName = trans.getGuiTexts("DGuiName");
		todayName = trans.getGuiTexts("todayName");
		dayName = trans.getGuiTexts("dayName");
		weekName = trans.getGuiTexts("weekName");
		
		
		long ticks = player.getWorld().getFullTime();
		int size = getInvHSize(ticks);
		
		int daysPerWeek = reader.getDateData("daysPerWeek");
		// Capped at 7 so that the day columns plus the week pane at column daysPerWeek stay within
		// the 9-slot row; getInvHSize uses the same cap.
		if(daysPerWeek > 7) daysPerWeek = 7;
		
		ArrayList<Integer> daysPerMonthList = reader.getDaysPerMonth();
		int month = Math.toIntExact((Long) time.getTime(ticks).get(6));
		int daysThisMonth = daysPerMonthList.get(month);
		int Day = Math.toIntExact((Long)time.getTime(ticks).get(4) + reader.getDefaults("day"));
		int Week = Math.toIntExact((Long) time.getTime(ticks).get(5) + reader.getDefaults("week"));
		int Month = Math.toIntExact((Long) time.getTime(ticks).get(6) + reader.getDefaults("month"));
		int Year = Math.toIntExact((Long) time.getTime(ticks).get(7) + reader.getDefaults("year"));

		invD = Bukkit.getServer().createInventory(null, size, replaceVars(DGuiName ,Day, Week, Month, Year));
		
		int column = 0;
		// The week pane sits right after the day columns, e.g. slots 7, 16, 25 for a 7-day week.
		int weekSlot = daysPerWeek;
		
		int week = reader.getDefaults("week");
		// Days run from the configured default until they pass daysThisMonth, leaving the last row
		// partly empty.
		int day = reader.getDefaults("day");
		//Rows
		for (int row = 0; size > row * 9; row = row+1) {
			//Week
			invD.setItem(weekSlot,(new ItemCreator(Material.STAINED_GLASS_PANE,replaceVars(weekName ,day, week, Month, Year),1,(short)7)).getItem());
			weekSlot = weekSlot+9;
			
			//Days
			for (long i = 0; i < daysPerWeek; i=i+1) {
				ItemStack item = null;
				if(day <= daysThisMonth) {
				if(checkToday(day , ticks)) {
					item = (new ItemCreator(Material.STAINED_GLASS_PANE,replaceVars(todayName ,day,week,Month,Year), 1, (short) 5)).getItem();
				} else {
					item = (new ItemCreator(Material.STAINED_GLASS_PANE,replaceVars(dayName ,day,week,Month,Year),1,(short)0)).getItem();
				}
				invD.setItem((int) calcSlot(row, column), item);
				column = column+1;
				day++;
				}
			}
			
			week++;
			column = 0;
		}
		// One entry per player: an earlier calendar is dropped before the new one is stored.
		if(main.inventorys.containsKey(player)) main.inventorys.remove(player);
		main.inventorys.put(player, invD);
		
		return invD;
	}

	private long calcSlot(long row, long column) {
		return (row * 9) + column;
	}

	/**
	 * One row per week: e.g. default day 1, 30 days, 7-day weeks steps 1, 8, 15, 22, 29, giving 5
	 * rows or 45 slots.
	 */
	private int getInvHSize(long ticks) {
		ArrayList<Integer> daysPerMonthList = reader.getDaysPerMonth();
		long daysThisMonth = daysPerMonthList.get((int) (long) (Long) time.getTime(ticks).get(6)); // Days this month
		
		long slots = 0;
		long weekDays = reader.getDefaults("day");
		while(weekDays <= daysThisMonth) {
			slots = slots+9;
			// Rows hold at most 7 days, as createDefaultGui fills them.
			weekDays = weekDays + Math.min(reader.getDateData("daysPerWeek"), 7);
		}
		return (int) slots;
	}

	private boolean checkToday(long day, long ticks) {
		boolean isToday = false;
		if(day == ((Long) time.getTime(ticks).get(4)) + reader.getDefaults("day")) isToday = true;
		return isToday;
	}
	
	private String replaceVars(String message,int Day, int Week, int Month, int Year) {
		// Stays -999 when no era range contains Year; if ranges overlap, the highest matching
		// index wins.
		int Era = -999;
		HashMap eraBegin = reader.getEraBegin();
		HashMap eraEnd = reader.getEraEnd();
		for(int i = 1; i<=eraBegin.size();i++) {
			// An era that readerInt rejected leaves its key empty.
			if(!eraBegin.containsKey(i)) continue;
			if(Year >= (Integer)eraBegin.get(i) && Year<= (Integer)eraEnd.get(i)) Era = i;
		}
		
		// Folds Day into 1..daysPerWeek, e.g. day 10 in a 7-day week becomes 3.
		int weekDay=Day;
		while(weekDay > reader.getDateData("daysPerWeek")) weekDay= weekDay-reader.getDateData("daysPerWeek");
		
		ArrayList<String> monthNames = trans.getMonthNames();
		ArrayList<String> dayNames = trans.getDayNames();
		ArrayList<String> eraNames = trans.getEraNames();
		// Name lists are indexed by the values minus their default offsets, so the month name uses
		// the raw month field.
		message = message.replaceAll("%day%",String.valueOf(Day))
				.replaceAll("%week%",String.valueOf(Week))
				.replaceAll("%month%",String.valueOf(Month))
				.replaceAll("%year%",String.valueOf(Year))
				.replaceAll("%era%",String.valueOf(Era))
				.replaceAll("%monthName%",monthNames.get(Month - reader.getDefaults("month")))
				.replaceAll("%dayName%",dayNames.get(weekDay - reader.getDefaults("day")));
		// Era indices start at 1, so eraNames is read at Era - 1; with no era the text null is
		// written.
		if(Era >= 0)message = message.replaceAll("%eraName%", eraNames.get(Era - 1));
		else message = message.replaceAll("%eraName%", "null");
		
		return message;
	}
}
