/*
 * Reads the plugin's main config into plain fields that the rest of the plugin queries by key
 * string. These fields hold clock defaults, unit lengths, per-month day counts, era bounds and the
 * calendar open-on-join flag. The constructor only adds the era keys and saves the file, so the
 * fields stay zero and empty until reloadConfig runs readerInt and readerBoolean. readerInt also
 * fills gaps by writing missing month and era entries and saving, so config.yml can change as a
 * side effect of reading it.
 */
package Configs;

import TalvoLix.main;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class SettingConfig {
    /**
     * Fetched once at construction. reloadConfig fetches it again because the plugin's reload
     * swaps in a new configuration object, and reads through the old one would see stale values.
     */
    FileConfiguration config = main.instance.getConfig();
    int secondDefault, minuteDefault, hourDefault, dayDefault, weekDefault, monthDefault, yearDefault;
    int ticksPerSecond, secondsPerMinute, minutesPerHour, hoursPerDay, daysPerWeek, daysPerMonthDefault;
    /**
     * Index 0 holds month 1. readerInt fills it with exactly monthsPerYear entries, and it stays
     * empty when that count is zero or negative.
     */
    ArrayList<Integer> daysPerMonth= new ArrayList<>();
    int monthsPerYear, eras;
    /**
     * These map an era number (Integer) to its begin and end values. Only eras that pass the
     * checks in readerInt are stored, so numbers can be missing and size() can be below eras.
     */
    HashMap eraBegin=new HashMap(), eraEnd=new HashMap();
    boolean openOnJoin;

    public SettingConfig() {
        updateConfig();
        loadConfig();
    }

    public void readerInt(){
        secondDefault=config.getInt("Time.NullPoint.second");
        minuteDefault=config.getInt("Time.NullPoint.minute");
        hourDefault=config.getInt("Time.NullPoint.hour");

        dayDefault=config.getInt("Date.NullPoint.day");
        weekDefault=config.getInt("Date.NullPoint.week");
        monthDefault=config.getInt("Date.NullPoint.month");
        yearDefault=config.getInt("Date.NullPoint.year");

        ticksPerSecond=config.getInt("Time.ticksPerSecond");
        secondsPerMinute=config.getInt("Time.secondsPerMinute");
        minutesPerHour=config.getInt("Time.minutesPerHour");
        hoursPerDay=config.getInt("Time.hoursPerDay");

        daysPerWeek=config.getInt("Date.daysPerWeek");
        daysPerMonthDefault=config.getInt("Date.daysPerMonthDefault");
        monthsPerYear=config.getInt("Date.monthsPerYear");

        eras=config.getInt("Date.eras");


        // Missing month entries are created with the default length, then the months are read again
        boolean configMissing=true;
        // Each pass rebuilds the list from scratch, and a pass that had to write an entry runs
        // again so the list ends up with every month. Example: monthsPerYear 3 with month 2
        // absent; pass one adds months 1 and 3, writes month 2 as daysPerMonthDefault and saves,
        // then pass two reads all three in order.
        while (configMissing){
            configMissing=false;
            daysPerMonth=new ArrayList<>();
            for (int i=1; i<=monthsPerYear; i++){
                if (config.contains("Date.daysPerMonth."+i)){
                    daysPerMonth.add(config.getInt("Date.daysPerMonth."+i));
                }else {
                    configMissing=true;
                    System.out.println("[TheTime] [Error] Couldn't find config section for daysPerMonth! Starting creation of "+i);
                    config.createSection("Date.daysPerMonth."+i);
                    config.set("Date.daysPerMonth."+i, daysPerMonthDefault);
                    main.instance.saveConfig();
                }
            }
        }


        if (eras>0) {
            configMissing=true;
            while (configMissing) {
                configMissing=false;
                eraBegin=new HashMap();
                eraEnd=new HashMap();
                for (int i=1; i<=eras; i++) {
                    if (config.contains("Date.eraList." + i)) {
                        int begin=config.getInt("Date.eraList."+i+".begin"), end=config.getInt("Date.eraList."+i+".end");
                        // An era is dropped, with only a console message, when it ends before it
                        // begins or begins at or before the stored end of the era just before it.
                        // For example, era 1 from 0 to 100 and era 2 from 100 to 200 drops era 2.
                        // The previous-era test is skipped when era i-1 was itself dropped.
                        if (end<begin) System.out.println("{TheTime] Error! Era "+i+" cannot end befor begining!");
                        else if (eraEnd.get(i-1)!=null&&begin<=(int) eraEnd.get(i-1))System.out.println("[TheTime] Error! Era "+i+" cannot begin befor the ending of era"+(i-1)+"!");
                        else {
                            eraBegin.put(i, begin);
                            eraEnd.put(i,end);
                        }
                    }
                    else{
                        // Writes empty begin and end sections and saves, so the next pass finds
                        // this era and the repeat loop can end.
                        configMissing=true;
                        System.out.println("[TheTime] [Error] Couldn't find config section for eraList! Starting creation of "+i);
                        config.createSection("Date.eraList."+i);
                        config.createSection("Date.eraList."+i+".begin");
                        config.createSection("Date.eraList."+i+".end");
                        main.instance.saveConfig();
                    }
                }
            }
        }
    }

    public void readerBoolean(){
        openOnJoin=config.getBoolean("Calendar.openOnJoin");
    }

    public void updateConfig(){
        // Makes sure the era count exists before loadConfig saves the file. A value of 0 means no
        // eras, and readerInt then leaves both era maps empty.
        if (!config.contains("Date.eras")) {
            config.createSection("Date.eras");
            config.set("Date.eras", 0);
        }
        if (!config.contains("Date.eraList")) config.createSection("Date.eraList");
    }

    public ArrayList<Integer> getDaysPerMonth(){
        return daysPerMonth;
    }

    public HashMap getEraBegin(){
        return eraBegin;
    }

    public HashMap getEraEnd(){
        return eraEnd;
    }

    /**
     * Unknown keys print an error and yield 0, the same value an unset default has, so a caller
     * cannot tell the two apart.
     */
    public int getDefaults(String neededDefault){
        int reDefault=0;
        switch (neededDefault){
            case "second":
                reDefault=secondDefault;
                break;
            case "minute":
                reDefault=minuteDefault;
                break;
            case "hour":
                reDefault=hourDefault;
                break;
            case "day":
                reDefault=dayDefault;
                break;
            case "week":
                reDefault=weekDefault;
                break;
            case "month":
                reDefault=monthDefault;
                break;
            case "year":
                reDefault=yearDefault;
                break;
            default:
                System.out.println("[TheTime] [Error] GetDefaults error in "+neededDefault);
        }
        return reDefault;
    }

    /**
     * Like getDefaults, an unknown key prints an error and returns 0.
     */
    public int getTimeData(String neededTimeData){
        int reData=0;
        switch (neededTimeData){
            case "ticksPerSecond":
                reData=ticksPerSecond;
                break;
            case"secondsPerMinute":
                reData=secondsPerMinute;
                break;
            case "minutesPerHour":
                reData=minutesPerHour;
                break;
            case"hoursPerDay":
                reData=hoursPerDay;
                break;
            default:
                System.out.println("[TheTime] [Error] GetTimeData error in "+neededTimeData);
        }
        return reData;
    }

    public int getDateData(String neededDateData){
        int reData=0;
        switch (neededDateData){
            case "daysPerWeek":
                reData=daysPerWeek;
                break;
            // This key gives the shared default length, not any one month's own length, which
            // comes from getDaysPerMonth.
            case "daysPerMonth":
                reData=daysPerMonthDefault;
                break;
            case "monthsPerYear":
                reData=monthsPerYear;
                break;
            default:
                System.out.println("[TheTime] [Error] GetDateData error in "+neededDateData);

        }
        return reData;
    }

    public boolean onPlayerJoin(){
        return openOnJoin;
    }

    private void loadConfig(){
        // Copying defaults makes the save below also write keys from the bundled config that the
        // file on disk lacks.
        main.instance.getConfig().options().copyDefaults(true);
        config.options().copyHeader(true);
        // An unreadable config.yml is not saved over; the server has printed why it failed.
        try {
            File file = new File(main.instance.getDataFolder(), "config.yml");
            // The parse into a throwaway YamlConfiguration only tests that the file on disk is
            // readable, and its result is discarded.
            if (file.exists()) new YamlConfiguration().load(file);
        } catch (IOException | InvalidConfigurationException e) {
            return;
        }
        main.instance.saveConfig();
    }

    /**
     * The order matters here. The collections are cleared, the plugin reloads its config, the file
     * is checked and saved, and the config field is fetched again; only then are the fields read,
     * so readerInt sees the fresh object.
     */
    public void reloadConfig(){
        eraBegin=new HashMap();
        eraEnd=new HashMap();
        daysPerMonth =new ArrayList<>();
        main.instance.reloadConfig();
        loadConfig();
        config =main.instance.getConfig();
        readerInt();
        readerBoolean();
    }
}
