// Stand-in for Goety's RitualType: the registered ritual types.
package com.Polarice3.Goety.api.ritual;

import java.util.ArrayList;
import java.util.List;

public final class RitualType {
    private static final List<IRitualType> TYPES = new ArrayList<>();

    public static List<IRitualType> getAllRitualType() {
        return TYPES;
    }
}
