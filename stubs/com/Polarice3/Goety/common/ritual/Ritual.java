// Stand-in for Goety's Ritual: the pedestal search range around an altar.
package com.Polarice3.Goety.common.ritual;

public class Ritual {
    public static final int PEDESTAL_RANGE = 8;
}
