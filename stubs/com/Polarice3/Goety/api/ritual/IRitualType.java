// Stand-in for Goety's IRitualType.
package com.Polarice3.Goety.api.ritual;

public interface IRitualType {
    String getName();
}
