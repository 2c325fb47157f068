package com.mivaro.fetal_music;

/**
 * Array resource ids are type 0x05. hotcities is the only entry, 0x7F050000.
 */
public final class R$array {
    public static final int hotcities = 2131034112;
}
