package com.mivaro.fetal_music;

/**
 * Animation resource ids. Every id here uses the 0xPPTTEEEE layout: package 0x7F, then type, then
 * entry. Animations are type 0x04, so bottom_in is 0x7F040000 and each following name is one entry
 * higher.
 */
public final class R$anim {
    /**
     * These are compile-time constants, so callers carry a copy of the number. An id only matches
     * the resource table it was built against.
     */
    public static final int bottom_in = 2130968576;
    public static final int bottom_out = 2130968577;
    public static final int head_back = 2130968578;
    public static final int in_leftright = 2130968579;
    public static final int in_rightleft = 2130968580;
    public static final int out_leftright = 2130968581;
    public static final int out_rightleft = 2130968582;
    public static final int slider_tip_anim = 2130968583;
}
