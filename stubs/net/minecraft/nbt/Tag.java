// Stand-in for Minecraft 1.20.1's Tag (SRG names): the NBT type ids and the tags that hold others.
package net.minecraft.nbt;

public interface Tag {
    int TAG_BYTE = 1;
    int TAG_STRING = 8;
    int TAG_LIST = 9;
    int TAG_COMPOUND = 10;

    byte m_7060_();

    Tag m_6426_();
}
