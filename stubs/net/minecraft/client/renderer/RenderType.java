// Stand-in for Minecraft 1.20.1's RenderType: nothing is rendered here.
package net.minecraft.client.renderer;

public class RenderType {
}
