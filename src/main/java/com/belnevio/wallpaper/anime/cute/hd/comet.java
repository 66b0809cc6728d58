package com.belnevio.wallpaper.anime.cute.hd;

/**
 * Pairs an AppConfig record with a long value. It holds no logic of its own.
 */
public class comet {
    public AppConfig grin;
    public long mangal;
}
