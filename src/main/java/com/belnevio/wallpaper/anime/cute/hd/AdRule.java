package com.belnevio.wallpaper.anime.cute.hd;

public class AdRule {

    long rushedLimit, timeInterval, wideLimit, displayFrequency, interval, dailyLimit;
    String network;
    String unitId;

    // Parses a comma separated line of eight values; falls back to zeros and empty strings
    public AdRule(String data)
    {
        // Needs at least eight fields, and any extra ones are ignored.
        String[] arr = data.split(",");


        // Fields 0 to 5 must be numeric. Spaces are removed anywhere, so " 1 2" reads as 12.
        if (arr.length > 7 && isNumeric(arr[0].replace(" ","")) && isNumeric(arr[1].replace(" ","")) && isNumeric(arr[2].replace(" ","")) && isNumeric(arr[3].replace(" ","")) && isNumeric(arr[4].replace(" ","")) && isNumeric(arr[5].replace(" ",""))) {
            rushedLimit=Long.parseLong(arr[0].replace(" ",""));
            timeInterval=Long.parseLong(arr[1].replace(" ",""));
            wideLimit=Long.parseLong(arr[2].replace(" ",""));
            displayFrequency=Long.parseLong(arr[3].replace(" ",""));
            interval=Long.parseLong(arr[4].replace(" ",""));
            // Raised to 1 when parsed, but the fallback below still leaves it at 0.
            if(interval<1) interval=1;
            dailyLimit=Long.parseLong(arr[5].replace(" ",""));
            // Lower-cased, matching the network name that setNetwork stores.
            network = arr[6].replace(" ", "").toLowerCase();
            unitId = arr[7].replace(" ", "");
        } else {
            rushedLimit=0;
            timeInterval=0;
            wideLimit=0;
            displayFrequency=0;
            interval=0;
            dailyLimit=0;
            network = "";
            unitId = "";
        }
    }

    public boolean isNumeric(String str) {
        try {
            Long.parseLong(str);
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }
}
