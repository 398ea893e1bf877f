// Stand-in for the game's ServerLevel (not the game's code): the server's world.
package net.minecraft.server.level;

import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
}
