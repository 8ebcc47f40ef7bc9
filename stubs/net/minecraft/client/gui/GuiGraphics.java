// Stand-in for Minecraft 1.20.1's GuiGraphics: nothing is drawn here.
package net.minecraft.client.gui;

public class GuiGraphics {
}
