// Stand-in for Minecraft 1.20.1's AbstractContainerMenu (SRG names).
package net.minecraft.world.inventory;

public class AbstractContainerMenu {
    /** No client listens to the menu here. */
    public void m_38946_() {
    }
}
