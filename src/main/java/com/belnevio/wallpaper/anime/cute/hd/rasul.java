package com.belnevio.wallpaper.anime.cute.hd;

public class rasul {

    long feelings, accept, newly, maheepati, chartered, conn;
    String jahan;
    String vacancies;

    // Parses a comma separated line of eight values; falls back to zeros and empty strings
    public rasul(String data)
    {
        // Needs at least eight fields, and any extra ones are ignored.
        String[] arr = data.split(",");


        // Fields 0 to 5 must be numeric. Spaces are removed anywhere, so " 1 2" reads as 12.
        if (arr.length > 7 && isNumeric(arr[0].replace(" ","")) && isNumeric(arr[1].replace(" ","")) && isNumeric(arr[2].replace(" ","")) && isNumeric(arr[3].replace(" ","")) && isNumeric(arr[4].replace(" ","")) && isNumeric(arr[5].replace(" ",""))) {
            feelings=Long.parseLong(arr[0].replace(" ",""));
            accept=Long.parseLong(arr[1].replace(" ",""));
            newly=Long.parseLong(arr[2].replace(" ",""));
            maheepati=Long.parseLong(arr[3].replace(" ",""));
            chartered=Long.parseLong(arr[4].replace(" ",""));
            // Raised to 1 when parsed, but the fallback below still leaves it at 0.
            if(chartered<1) chartered=1;
            conn=Long.parseLong(arr[5].replace(" ",""));
            // Lower-cased, matching the network name that upamanyu stores.
            jahan = arr[6].replace(" ", "").toLowerCase();
            vacancies = arr[7].replace(" ", "");
        } else {
            feelings=0;
            accept=0;
            newly=0;
            maheepati=0;
            chartered=0;
            conn=0;
            jahan = "";
            vacancies = "";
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
