package com.belnevio.wallpaper.anime.cute.hd;

/**
 * Pairs an amarillo record with a long value. It holds no logic of its own.
 */
public class comet {
    public amarillo grin;
    public long mangal;
}
