// Stand-in for the host's Font; text is kept as strings, not drawn.
package net.minecraft.client.gui;

public class Font {
}
