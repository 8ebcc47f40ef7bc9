// Stand-in for Minecraft 1.20.1's RandomSource (SRG names).
package net.minecraft.util;

public interface RandomSource {
    long m_188505_();
}
