package com.mivaro.fetal_music;

/**
 * Menu ids are type 0x0B: main is 0x7F0B0000 and maintab is 0x7F0B0001.
 */
public final class R$menu {
    public static final int main = 2131427328;
    public static final int maintab = 2131427329;
}
