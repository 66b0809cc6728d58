/*
 * Holds the settings that Gson fills from the JSON under "welding". The fossils31, fossils32 and
 * fossils41 strings feed AdRule, and latafat and homeland feed ferrari's layout checks.
 */
package com.belnevio.wallpaper.anime.cute.hd;

public class AppConfig {
    public long chubby;
    public String naresh;
    public long latafat;
    public long shantimay;
    public String complexes;
    public String fossils11;
    public String fossils21;
    public String fossils12;
    public String fossils22;
    public String homeland;
    public long could;
    public long pers;
    public String heater;
    public String fossils31;
    public String fossils41;
    public String fossils32;
    public String fossils42;
}
